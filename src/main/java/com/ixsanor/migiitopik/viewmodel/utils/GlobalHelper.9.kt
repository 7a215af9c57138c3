package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GlobalHelper {
    private var timeRemain: Int = 0

    // Counts the remaining sale time down by one second and re-schedules itself every second
    private fun setTimeSale(
        activity: Activity,
        tvHour: TextView,
        txHour: TextView,
        tvMin: TextView,
        txMin: TextView,
        tvSecond: TextView,
        txSecond: TextView,
    ) {
        // Re-posting happens only while time remains, so the loop stops by itself at zero. The
        // count is decremented before display: 3725 shows 01:02:04.
        if (timeRemain > 0) {
            timeRemain--
            val second = timeRemain % 60
            val min = (timeRemain / 60) % 60
            // Hours wrap modulo 24, so spans of a day or more show only the leftover hours.
            val hour = (timeRemain / 3600) % 24
            tvHour.text =
                if (hour < 10) {
                    "0$hour"
                } else {
                    hour.toString()
                }

            tvMin.text =
                if (min < 10) {
                    "0$min"
                } else {
                    min.toString()
                }

            tvSecond.text =
                if (second < 10) {
                    "0$second"
                } else {
                    second.toString()
                }

            txHour.text =
                if (hour < 2) {
                    activity.getString(R.string.hour)
                } else {
                    activity.getString(R.string.hours)
                }

            txMin.text =
                if (min < 2) {
                    activity.getString(R.string.min)
                } else {
                    activity.getString(R.string.mins)
                }

            txSecond.text =
                if (second < 2) {
                    activity.getString(R.string.second)
                } else {
                    activity.getString(R.string.seconds)
                }


            // Each tick posts one new runnable to the main looper, keeping the activity and views
            // referenced until the count ends.
            Handler(Looper.getMainLooper()).postDelayed(timer@{
                this.setTimeSale(
                    activity,
                    tvHour,
                    txHour,
                    tvMin,
                    txMin,
                    tvSecond,
                    txSecond
                )
            }, 1000)
        }
    }

    companion object {
        fun hideKeyboard(activity: Activity) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view a fresh View stands in so the call still has a view to take a
            // token from.
            val view: View = activity.currentFocus ?: View(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun shakeAnimation(context: Context?, view: View, animationListener: VoidCallback?) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                // The callback runs when the shake finishes, not when it starts.
                override fun onAnimationEnd(animation: Animation?) {
                    animationListener?.execute()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(shake)
        }
    }

    fun getTextDesKindPractice(
        activity: Activity?,
        idKindCheck: String,
        levelTopik: Int,
        languageDevice: String,
    ): String {
        var dataObjects: ArrayList<ObjectTopik>?
        try {
            val json = if (activity != null) getStringFromAsset(
                activity,
                "dataJsonTopik.json"
            ) else ""
            val gson = Gson()
            val type = object : TypeToken<ArrayList<ObjectTopik>>() {}.type
            // An empty asset, or a null activity, yields "" before parsing.
            if (json.isEmpty()) return ""
            dataObjects = gson.fromJson(json, type)
        } catch (e: IOException) {
            return ""
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is not fatal: the null list falls through to the final "".
            dataObjects = null
        }

        // levelTopik is 1-based: level 1 reads element 0.
        if (dataObjects != null && levelTopik - 1 < dataObjects.size) {
            val objectTopik = dataObjects[levelTopik - 1]
            val typeObjects = objectTopik.types ?: return ""
            for (typeObjectTopik in typeObjects) {
                val items = typeObjectTopik?.practiceObject ?: continue
                for (item in items) {
                    // The first item whose idKind matches wins; "vi" picks the Vietnamese title,
                    // any other language the Korean one.
                    if (item.idKind != null && item.idKind == idKindCheck) {
                        return if (languageDevice == "vi") {
                            item.titleVN ?: ""
                        } else {
                            item.titleKO ?: ""
                        }
                    }
                }
            }
        }

        return ""
    }

    fun getTimeSentenceFromKind(kind: String, size: Int): Float {
        // Kind codes are trimmed before matching; the result is size times a fixed per-item value,
        // e.g. "110004" with size 3 gives 270. Unknown kinds give 0.
        return when (kind.trim()) {
            "110001", "110002", "220001" -> size * 30f
            "110003", "110005", "120001", "120002", "120003", "210001", "210002", "210003", "220002", "220003" ->
                size * 60f

            "110004", "120004", "210004" -> size * 90f
            "110006", "120006", "210005", "210006", "220004", "220006" -> size * 120f
            "110007", "120005" -> size * 150f
            "110008", "210007", "220005", "220007" -> size * 180f
            "120007" -> size * 240f
            "220008" -> size * 360f
            else -> 0f
        }
    }

    fun convertTimeHistory(context: Context, timeHistory: Long, timeCurrent: Long): String {
        // A history time later than the current time is shown as "just now" rather than as a
        // negative span.
        if (timeHistory > timeCurrent) return context.getString(R.string.just_now)
        val calendarHistory: Calendar = Calendar.getInstance()
        calendarHistory.time = Date(timeHistory)
        calendarHistory.set(Calendar.HOUR_OF_DAY, 0)
        calendarHistory.set(Calendar.MINUTE, 0)
        calendarHistory.set(Calendar.SECOND, 0)
        // Seconds from local midnight of the history day to now, so "today" means the same
        // calendar day rather than the last 24 hours: 23:50 seen at 00:10 next day gives 87000
        // here and falls to the yesterday branch.
        val timeDistancedDay = (timeCurrent / 1000) - (calendarHistory.time.time / 1000)
        if (timeDistancedDay < 86400) {
            val timeDistanced = (timeCurrent - timeHistory) / 1000
            if (timeDistanced < 60)
                return context.getString(R.string.just_now)
            else if (timeDistanced < 3600)
                return String.format(
                    Locale.getDefault(),
                    context.getString(if (timeDistanced < 120) R.string.minute_ago else R.string.minutes_ago),
                    timeDistanced / 60
                )
            return String.format(
                Locale.getDefault(),
                context.getString(if (timeDistanced < 7200) R.string.hour_ago else R.string.hours_ago),
                timeDistanced / 3600
            )
        } else if (timeDistancedDay < 172800) {
            val simpleDateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            return String.format(
                Locale.getDefault(),
                context.getString(R.string.yesterday_time),
                simpleDateFormat.format(Date(timeHistory)).toString()
            )
        } else if (timeDistancedDay < 604800) {
            return SimpleDateFormat(
                "EEE, h:mm a", Locale.getDefault()
            ).format(Date(timeHistory)).toString()
        }
        val calendarHistoryYear: Calendar = Calendar.getInstance()
        calendarHistoryYear.time = Date(timeHistory)
        val getYearHistory = calendarHistoryYear.get(Calendar.YEAR)

        val calendarCurrentYear: Calendar = Calendar.getInstance()
        calendarCurrentYear.time = Date(timeCurrent)
        val getYearCurrent = calendarCurrentYear.get(Calendar.YEAR)

        // The year is printed only when it differs from the current year; the resource language
        // picks day-first order for "vi".
        val dateFormat: SimpleDateFormat = if (getYearHistory == getYearCurrent) {
            when (context.getString(R.string.language)) {
                "vi" -> {
                    SimpleDateFormat("d MMMM", Locale.getDefault())
                }
                else -> {
                    SimpleDateFormat("MMM d", Locale.getDefault())
                }
            }
        } else {
            when (context.getString(R.string.language)) {
                "vi" -> {
                    SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                }
                else -> {
                    SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                }
            }
        }
        return dateFormat.format(Date(timeHistory)).toString()
    }

    fun getPassScoreExam(levelTopik: Int): Int {
        // Level 1 uses one threshold; every other level, including out-of-range values, uses the
        // other.
        return if (levelTopik == 1) 80 else 140
    }

    fun getTimeExam(levelTopik: Int): Int {
        return if (levelTopik == 1) 100 else 130
    }
}
