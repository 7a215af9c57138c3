/*
 * Handles the daily reminder alarm. Each broadcast posts a notification from the title and content
 * already stored in PreferenceHelper, then prepares the text for the next reminder and stores it
 * back, so a user sees text chosen before this broadcast, such as by the previous run. For the
 * "vi" language the next text comes from a bundled JSON list walked in order, with the entries
 * already used recorded in a preference string. For any other language it is a random vocabulary
 * word from TheoryDB at the saved TOPIK level. When no list or word is available, the generic
 * study reminder strings are stored instead.
 */
package com.ixsanor.migiitopik.viewmodel.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.JsonNotifyRemind
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.view.activity.main.MainActivity
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import java.io.IOException
import java.util.Calendar
import java.util.Random

class ReminderService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val pref = PreferenceHelper(context)
        val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val alarmIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings back a MainActivity already in the task rather than
        // stacking a new copy on top of it.
        alarmIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent: PendingIntent =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    PendingIntent.getActivity(
                            context,
                            0,
                            alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE
                    )
                }else{
                    PendingIntent.getActivity(
                            context,
                            0,
                            alarmIntent,
                            0
                    )
                }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "default",
                    "Daily Notification",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Daily Notification"
            notificationManager.createNotificationChannel(channel)
        }

        // The custom layout shows the stored title and content, and DecoratedCustomViewStyle keeps
        // the system header and icon around it.
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_reminder)
        remoteViews.setTextViewText(R.id.tv_title, pref.titleNotifyRemind)
        remoteViews.setTextViewText(R.id.tv_content, pref.contentNotifyRemind)

        val builder = NotificationCompat.Builder(context, "default")
        builder.setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_splash_push_notify)
                .setCustomContentView(remoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // A NullPointerException while building or posting is logged and swallowed, so the next
        // reminder text is still prepared below.
        try {
            notificationManager.notify(1, builder.build())
        }catch (e : NullPointerException){
            Log.d("check_bro","ReminderService ignored")
        }

        Calendar.getInstance().add(Calendar.DATE, 1)

        //setup content again
        setupContentNotify(context, pref)
    }

    /**
     * Writes the next reminder's title and content into preferences; it posts no notification
     * itself.
     */
    private fun setupContentNotify(context: Context, preferenceHelper: PreferenceHelper) {
        // The language comes from a string resource, so it follows the locale the app's resources
        // resolve to.
        val check = context.getString(R.string.language) == "vi"
        if (check) {
            // A missing or unreadable asset becomes an empty string, which Gson parses to null, so
            // the default texts are stored below.
            val content = try {
                GlobalHelper().getStringFromAsset2(context, "dataJsonNotify.json")
            } catch (e: IOException) {
                ""
            }

            val itemType = object : TypeToken<ArrayList<JsonNotifyRemind>>() {

            }.type

            // Malformed JSON yields null here instead of throwing.
            val listDataTemp : ArrayList<JsonNotifyRemind>? = try {
                Gson().fromJson<ArrayList<JsonNotifyRemind>>(content, itemType)
            }catch (e : JsonSyntaxException){
                null
            }

            if (listDataTemp.isNullOrEmpty()) {
                preferenceHelper.titleNotifyRemind = context.getString(R.string.title_study_reminder)
                preferenceHelper.contentNotifyRemind = context.getString(R.string.content_study_reminder)
                Log.d("check_noti", "3 = " )
                return
            }

            var hasNext = false

            // Takes the first entry in file order whose stt is not recorded yet, appends its
            // marker, and stores its Vietnamese title and description, using an empty string for
            // either one when it is null.
            for (i in listDataTemp) {
                // Used entries are kept as stt values in parentheses, e.g. "(1)(2)"; the
                // parentheses stop stt 1 from matching inside "(12)".
                if (preferenceHelper.listContentNotified.contains("(" + i.stt + ")")) {
                    continue
                }
                preferenceHelper.listContentNotified =
                    preferenceHelper.listContentNotified + "(" + i.stt + ")"
                preferenceHelper.titleNotifyRemind = i.titleVn ?: ""
                preferenceHelper.contentNotifyRemind = i.desVn ?: ""
                Log.d("check_noti", "1 = " + i.titleVn + "_" + i.desVn )
                hasNext = true
                break
            }
            // When every entry is already recorded, the cycle restarts from the first entry. With
            // stt 1, 2, 3 and the record "(1)(2)(3)", the record becomes "(1)" and entry 1 is
            // stored; the next run picks entry 2.
            if (!hasNext || preferenceHelper.listContentNotified.isEmpty()) {
                preferenceHelper.listContentNotified = "(" + listDataTemp[0].stt + ")"
                preferenceHelper.titleNotifyRemind = (listDataTemp[0].titleVn ?: "")
                preferenceHelper.contentNotifyRemind = (listDataTemp[0].desVn ?: "")
                Log.d("check_noti", "2 = " + listDataTemp[0].titleVn + "_" + listDataTemp[0].desVn )

            }

        } else {
            val db = TheoryDB(context)
            // Counts the vocabulary rows for the saved level; zero leaves nothing to pick from.
            val max = db.getVocabTotalLocal(context, preferenceHelper.levelTopik)
            if (max == 0) {
                preferenceHelper.titleNotifyRemind = context.getString(R.string.title_study_reminder)
                preferenceHelper.contentNotifyRemind = context.getString(R.string.content_study_reminder)
                Log.d("check_noti", "4" )
                return
            }

            // nextInt gives a value from 0 to max - 1, which is passed as the id for the lookup at
            // the same level.
            val random = Random().nextInt(max)
            val vocabularyObject = db.getVocabularyByIdLocal(context, random, preferenceHelper.levelTopik)
            if(vocabularyObject != null){
                // A word is used only when both the word and its romaja are non-empty; otherwise
                // the default texts are stored.
                if(!vocabularyObject.word.isNullOrEmpty() && !vocabularyObject.romaja.isNullOrEmpty()){
                    // For the word 사랑 with romaja sarang, the title becomes 사랑「sarang」.
                    val title = "${vocabularyObject.word}「${vocabularyObject.romaja}」"
                    // content holds a list of Content, each with its means; the first mean is shown.
                    val mean = try {
                        Gson().fromJson(vocabularyObject.content, Array<TheoryVocabObject.Content>::class.java)
                            ?.firstOrNull()?.means?.firstOrNull()?.mean
                    }catch (e:JsonSyntaxException){
                        null
                    }

                    // When no meaning can be read, the title still shows the word and the generic
                    // reminder becomes the body.
                    val content = mean?.toString() ?: context.getString(R.string.content_study_reminder)
                    preferenceHelper.titleNotifyRemind = title
                    preferenceHelper.contentNotifyRemind = content
                    Log.d("check_noti", "5 = " + title + "_" + content )
                    return
                }
            }

            // This point is reached when the lookup returns null or the word lacks word or romaja
            // text.
            preferenceHelper.titleNotifyRemind = context.getString(R.string.title_study_reminder)
            preferenceHelper.contentNotifyRemind = context.getString(R.string.content_study_reminder)
            Log.d("check_noti", "6 = null")
        }

    }
}
