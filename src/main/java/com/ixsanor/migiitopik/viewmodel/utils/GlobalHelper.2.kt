package com.ixsanor.migiitopik.viewmodel.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper.Companion.scaleAnimation
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class GlobalHelper internal constructor() {
    val detailProcessTypeEvaluate: String
    val detailProcessTypeHSK: String
    val jsonPracticeRouteCurrent: String
    val timeStampPracticeRouteCurrent: String
    val timeStampExamRouteCurrent: String
    val idVoice: String

    fun getStatusBarHeight(activity: Activity): Int {
        var result = 0
        val resourceId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the resource was not found, in which case 0 is returned.
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getActionBarSize(context: Context): Int {
        // Calculate ActionBar Height
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        // Returns 0 when the theme does not define actionBarSize.
        val size = array.getDimension(0, 0f).toInt()
        // The typed array must be recycled after reading and cannot be used afterwards.
        array.recycle()

        return size
    }

    fun convertDpToPixel(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val resizeDp = dp.toFloat()
        // Scales by densityDpi / 160 and truncates; for example 16 dp at 480 dpi gives 16 * 3.0 =
        // 48 px, and at 240 dpi 15 dp gives 22 px, not 22.5.
        val px = resizeDp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px.toInt()
    }

    fun convertSpToPixel(sp: Float, context: Context): Float {
        // The result includes the user's font scale, unlike convertDpToPixel.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }

    @Throws(IOException::class)
    fun getStringFromAsset(activity: Activity, path: String?): String {
        val sb = StringBuilder()

        // Open file
        val asset = activity.assets
        // A null path throws a NullPointerException here; a missing asset throws an IOException to
        // the caller.
        val `is` = asset.open(path!!)
        val breader: BufferedReader?
        //check for api level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            breader =
                BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
        } else {
            breader = BufferedReader(InputStreamReader(`is`))
        }

        var line: String?

        // Read contents of file, one line at a time
        while ((breader.readLine().also { line = it }) != null) {
            sb.append(line)
        }
        breader.close()

        return sb.toString()
    }

    @Throws(IOException::class)
    fun getStringFromAsset2(context: Context, path: String?): String {
        val sb = StringBuilder()

        // Open file
        val asset = context.assets
        val `is` = asset.open(path!!)
        val breader: BufferedReader?
        //check for api level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            breader =
                BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
        } else {
            breader = BufferedReader(InputStreamReader(`is`))
        }

        var line: String?

        // Read contents of file, one line at a time
        while ((breader.readLine().also { line = it }) != null) {
            sb.append(line)
        }
        breader.close()

        return sb.toString()
    }

    fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Int) {
        val slideAnimator = ValueAnimator
            .ofInt(currentHeight, newHeight)
            .setDuration(duration.toLong())

        slideAnimator.addUpdateListener { animation ->
            // Update Height
            val value = animation.animatedValue as Int

            // The view must already have layout params, so it must be attached to a parent or have
            // had them set; heights are in pixels.
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }

        val animationSet = AnimatorSet()
        // The interpolator set on the AnimatorSet applies to the animators it plays.
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }


    fun slideViewVertical(
        view: View,
        currentHeight: Int,
        newHeight: Int,
        duration: Int,
        completeListener: VoidCallback?
    ) {
        val slideAnimator = ValueAnimator
            .ofInt(currentHeight, newHeight)
            .setDuration(duration.toLong())

        slideAnimator.addUpdateListener { animation ->
            // Update Height
            val value = animation.animatedValue as Int

            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()

            // Runs on every frame whose value equals newHeight, so it runs on the last frame and
            // can also run on an earlier frame that rounds to newHeight; if currentHeight equals
            // newHeight it runs on every frame.
            if (value == newHeight && completeListener != null) completeListener.execute()
        }

        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }

    fun showDialogPremiumLock(
        activity: Activity,
        moreListener: VoidCallback?,
        dismissListener: VoidCallback?
    ) {
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_premium_lock, null)
        builder.setView(view)

        val dialog = builder.create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnLookingMore = view.findViewById<CardView>(R.id.btn_looking_more)
        val cardTitle = view.findViewById<CardView>(R.id.card_title)
        val tvCancelDialog = view.findViewById<TextView>(R.id.tv_cancel_dialog)

        cardTitle.background =
            ContextCompat.getDrawable(activity, R.drawable.bg_dialog_premium_lock)
        btnLookingMore.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_30)
        // The dialog is dismissed only after the press animation finishes, then moreListener runs.
        btnLookingMore.setOnClickListener { v ->
            scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                        if (moreListener != null) moreListener.execute()
                    }
                },
                0.96f
            )
        }

        tvCancelDialog.text = HtmlCompat.fromHtml(
            "<u>" + activity.getString(R.string.skip) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Cancel dismisses at once without the scale animation.
        tvCancelDialog.setOnClickListener { dialog.dismiss() }

        // Runs however the dialog closes, including after the "more" button, so dismissListener
        // also fires on that path.
        dialog.setOnDismissListener { dialog1 ->
            if (dismissListener != null) dismissListener.execute()
        }

        dialog.show()
    }

    fun visit(activity: Activity, url: String) {
        var address = url
        var uri = Uri.parse(address)
        if (!address.startsWith("http://") && !address.startsWith("https://")) address =
            "http://$address"

        uri = Uri.parse(address)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // When no app can handle the intent nothing happens and no error is reported.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    fun visitStore(activity: Activity) {
        try {
            val packageName = activity.packageName
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.ixsanor.migiitopik")
                )
            )
            // A successful launch returns here so the fallback below never runs.
            return
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // The fallback opens the same store URL through visit(), which does nothing if no app can
        // handle it.
        visit(activity, "https://play.google.com/store/apps/details?id=com.ixsanor.migiitopik")
    }

    fun jaemyStore(activity: Activity) {
        try {
            val packageName = activity.packageName
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.jaemy.koreandictionary")
                )
            )
            return
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        visit(activity, "https://play.google.com/store/apps/details?id=com.jaemy.koreandictionary")
    }

    fun heyKoreanStore(activity: Activity) {
        try {
            val packageName = activity.packageName
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.eup.heykorea")
                )
            )
            return
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        visit(activity, "https://play.google.com/store/apps/details?id=com.eup.heykorea")
    }

    fun easyKoreanStore(activity: Activity) {
        try {
            val packageName = activity.packageName
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=mobi.eup.easykorean")
                )
            )
            return
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        visit(activity, "https://play.google.com/store/apps/details?id=mobi.eup.easykorean")
    }

    fun showDialogLanguage(
        activity: Activity?,
        languageDevice: String,
        languageListener: StringCallback?
    ) {
        // Returns without showing anything when there is no activity, so languageListener is never
        // called.
        if (activity == null) return

        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_language, null)
        val rbEnglish = view.findViewById<AppCompatRadioButton>(R.id.rd_english)
        val rbVietnam = view.findViewById<AppCompatRadioButton>(R.id.rd_vietnam)
        builder.setView(view)

        val dialog = builder.create()
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Starts as the device language, so closing the dialog without picking an option reports
        // that language unchanged.
        var language = languageDevice

        // The saved choice is checked before the listeners are attached, so this initial check
        // does not dismiss the dialog.
        if (languageDevice == "en") rbEnglish.isChecked = true
        else if (languageDevice == "vi") rbVietnam.isChecked = true

        rbEnglish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                language = "en"
                dialog.dismiss()
            }
        }
        rbVietnam.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                language = "vi"
                dialog.dismiss()
            }
        }

        // Runs on every close, including back press or an outside tap, so the listener always
        // receives a language.
        dialog.setOnDismissListener { dialog1 ->
            if (languageListener != null) {
                languageListener.execute(language)
            }
        }

        dialog.show()
    }

    fun getLanguageApp(context: Context, languageCode: String?): String {
        // Any code other than "en", including null, maps to the Vietnamese label.
        return if (languageCode == "en") {
            context.resources.getString(R.string.english)
        } else if (languageCode == "vi") {
            context.resources.getString(R.string.vietnam)
        } else
            context.resources.getString(R.string.vietnam)
    }

    fun showDialogConfirmQuit(
        activity: Activity?,
        quitListener: IntegerCallback?,
        dismissListener: VoidCallback?
    ) {
        if (activity == null) return

        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm_quit, null)
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
        val btnQuit = view.findViewById<TextView>(R.id.btn_quit)
        builder.setView(view)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        btnCancel.setOnClickListener { v ->
            scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                    }
                },
                0.96f
            )
        }
        btnQuit.setOnClickListener { v ->
            scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        // The quit callback always receives 1 and runs before dismiss, so it
                        // happens ahead of the dismissListener call.
                        if (quitListener != null) {
                            quitListener.execute(1)
                        }
                        dialog.dismiss()
                    }
                },
                0.96f
            )
        }

        // Also runs after Cancel, after Quit and on back press, so callers cannot tell from this
        // callback which one closed the dialog.
        dialog.setOnDismissListener { dialog1 ->
            if (dismissListener != null) {
                dismissListener.execute()
            }
        }

        dialog.show()
    }

    fun showDialogStopExam(activity: Activity?, dismissListener: VoidCallback?) {
        if (activity == null) return

        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_stop_exam, null)
        val cardContinue = view.findViewById<CardView>(R.id.card_continue)
        builder.setView(view)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only this card closes the dialog directly; the back press also closes it, and both reach
        // dismissListener.
        cardContinue.setOnClickListener { v ->
            scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                    }
                },
                0.96f
            )
        }

        dialog.setOnDismissListener { dialog1 ->
            if (dismissListener != null)
                dismissListener.execute()
        }

        dialog.show()
    }

}
