/*
 * Gathers app-wide helpers used by the screens: preference key strings, unit conversion, asset and
 * internal-file reading and writing, zip extraction, lookups keyed by six-digit practice kind ids,
 * ruby-markup text conversion, audio playback and a family of AlertDialogs. Most dialog methods
 * follow one pattern: inflate a layout, set a transparent window background, let buttons record a
 * choice in a local variable and dismiss, then report that choice from the dismiss listener, so
 * the caller hears once per close, however it happened. The instance keeps two pieces of mutable
 * state: the MediaPlayer reused by playAudio, and timeRemain, which showDialogSale70 seeds,
 * setTimeSale counts down and the sale dialog's dismiss handler zeroes. Some helpers reach members
 * of another instance through PreferenceHelper.globalHelper.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.viewmodel.listener.BooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.Integer2Callback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper.Companion.scaleAnimation
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipInputStream


class GlobalHelper {
    /**
     * Seconds left on the sale countdown. showDialogSale70 sets it and setTimeSale decrements it
     * once per tick, re-scheduling itself only while it is above zero. The sale dialog's dismiss
     * handler sets it to 0, so the next pending tick finds nothing left and ends the loop.
     */
    private var timeRemain: Int = 0
    /**
     * Plain string constants that callers pass around as keys and identifiers. Inside this class
     * only idVoice, typeImagePractice and typeAudioPractice are read, so changing any value here
     * changes the string every caller uses.
     */
    val preferenceNameApp = "eup.mobi.migii.topik"
    val languageDevice = "language_device"
    val isChangeLanguage = "isChangeLanguage"
    val androidId = "android_id"
    val widthScreen = "width_screen"
    val heightScreen = "height_screen"
    val statusBarHeight = "status_bar_height"
    val actionBarHeight = "action_bar_height"
    val listDataSyncPracticeLater = "listDataSyncPracticeLater"
    val timeStampCheckShowBsPremium = "timeStampCheckShowBsPremium"
    val valueShowBanner = "valueShowBanner"
    val bannerTop1 = "bannerTop1"
    val infoModelPhone = "infoModelPhone"
    val modePhone = "modePhone"
    val versionAndroid = "versionAndroid"
    val listQuestion = "listQuestion"
    val dataSyncUser = "dataSyncUser"
    val hisPracticeV2 = "hisPracticeV2"
    val hisExamV2 = "hisExamV2"

    /**
     * These are var, unlike the neighbouring keys. Their values equal the skill strings
     * geTypeTopikFromIdKind returns, so comparisons between the two agree only while these keep
     * their initial values.
     */
    var practiceListen = "listen"
    var practiceRead = "read"
    var practiceWrite = "write"
    val purchaseTimeExpired = "purchaseTimeExpired"
    val dataAdsInHouse = "dataAdsInHouse"
    val levelTopik = "levelTopik"
    val showGuideLine = "showGuideLine"
    val levelTheoryTopik = "levelTheoryTopik"
    val numberQuestionStart = "numberQuestionStart"
    val timeSaveStudyRemind = "timeSaveStudyRemind"
    val isNotifyStudyRemind = "isNotifyStudyRemind"
    val contentNotifyRemind = "contentNotifyRemind"
    val titleNotifyRemind = "titleNotifyRemind"
    val nextTimeNotifyRemind = "nextTimeNotifyRemind"
    val dateOfMonth = "dateOfMonth"
    val isNewDay = "isNewDay"
    val dateToday = "dateToday"
    val timeStamp = "timeStamp"
    val countryCode = "countryCode"
    val dataSaleOff = "dataSaleOff"
    val isOnBoarding = "isOnBoarding"
    val statusSignIn = "statusSignIn"
    val profileUser = "profileUser"
    val banner = "banner"
    val interstitial = "interstitial"
    val defaultIdBanner = "YOUR_ADMOB_BANNER_UNIT_ID"
    val defaultIdInter = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
    val idAdsReward = "ca-app-pub-3940256099942544/5224354917"
    val intervalAdsInter = "intervalAdsInter"
    val defaultIntervaladsinter = 300 * 1000
    val defaultAdpress = 60 * 60 * 1000
    val heightBanner = "heightBanner"
    val lastTimeClickAds = "lastTimeClickAds"
    val lastTimeShowAdsInter = "lastTimeShowAdsInter"
    val adpress = "adpress"
    val idBanner = "idBanner"
    val idInterstitial = "idInterstitial"
    val currencyPremium = "currencyPremium"
    val isPremium = "isPremium"
    val pricePremium = "pricePremium"
    val pricePremiumOrigin = "pricePremiumOrigin"
    val pricePremiumSale = "pricePremiumSale"
    val isSaling = "isSaling"
    val typePremium = "typePremium"
    val typeSkuTrail = "typeSkuTrail"
    val isPremiumAccount = "isPremiumAccount"
    val deviceId = "deviceId"
    val purchaseTime = "purchaseTime"

    val isPremiumRating = "isPremiumRating"
    val timeEndPremiumRating = "timeEndPremiumRating"

    val listGrammar = "listGrammar"
    val listVocab = "listVocab"
    val isShowDialogSubmitPractice = "isShowDialogSubmitPractice"
    val questionPractice = "question_practice"
    val resultPractice = "resultPractice"
    val questionExam = "question_exam"
    // Formatted with the exam id by their callers, so each exam keeps its own slot.
    val questionExamContinue = "questionExamContinue_%d"
    val resultExam = "resultExam_%d"
    val answerPreviewExam = "answer_preview_exam"
    /**
     * Private, yet getTypeDownload reads them through PreferenceHelper.globalHelper. Kotlin allows
     * that because private visibility is checked per class, not per instance.
     */
    private val typeImagePractice = "images_migii_practice"
    private val typeAudioPractice = "audio_migii_practice"
    val idsDid = "ids_did"
    val idsDidCorrect = "ids_did_correct"
    val historyPractice = "history_practice"
    val resultQuestionLatest = "resultQuestionLatest"
    val listHistoryPracticeSync = "listHistoryPracticeSync"
    val countOpenApp = "countOpenApp"
    val examStatusList = "examStatusList"
    val jsonTest = "jsonTest"
    val theoryLesson = "theoryLesson"
    val theoryLevel = "theoryLevel"
    val jsonlevelHSKDownloaded = "jsonlevelHSKDownloaded"
    val levelHSKDownloaded = "levelHSKDownloaded"
    val partKindDownloaded = "partKindDownloaded"
    val numberQuestionJson = "numberQuestionJson"
    val jsonSubQuestionCorrect = "jsonSubQuestionCorrect"
    val jsonSubQuestionDid = "jsonSubQuestionDid"
    val isNotifyPremium = "isNotifyPremium"
    val selectedPremiumTabCountSale70 = "selectedPremiumTabCountSale70"
    val timeNotifyPremium = "timeNotifyPremium"
    val timeStampPushNotifyPremium = "timeStampPushNotifyPremium"
    val nextTimeActiveNotifyPremium = "nextTimeActiveNotifyPremium"
    val titleNotifyPremium = "titleNotifyPremium"
    val contentNotifyPremium = "contentNotifyPremium"
    val listContentNotified = "listContentNotified"
    val idsQuestionUnlockExplain = "idsQuestionUnlockExplain"
    val valueUnlockExplain = "valueUnlockExplain"
    val signatureStoreSync = "signatureStoreSync"
    val typeGrammar = "typeGrammar"
    val typeVocabulary = "typeVocabulary"
    val typeQuestion = "typeQuestion"
    val jonVocabGramQuesSaved = "jonVocabGramQuesSaved"

    /**
     * Writes under the idVoice key through setSharePreference. While that returns null, the ?.
     * chain stops at its first step and nothing is stored.
     */
    fun saveIdVoice(value: Int) {
        setSharePreference()?.edit()
            ?.putInt(idVoice, value)
            ?.apply()
    }

    /**
     * Reads the idVoice key with VOICE_MALE_KO as the default. It also returns VOICE_MALE_KO when
     * no preferences object is available, which with setSharePreference as shown is every call.
     */
    fun getIdVoice(): Int {
        return setSharePreference()?.getInt(idVoice, GlobalHelper.VOICE_MALE_KO) ?: GlobalHelper.VOICE_MALE_KO
    }

    /**
     * GlobalHelper holds no Context, so no preferences file is reachable from here; the voice id is
     * kept by PreferenceHelper.idVoice.
     */
    private fun setSharePreference(): SharedPreferences? = null

    val isDidIntroduceRoute = "isDidIntroduceRoute"
    val isDidChooseTargetScoreRoute = "isDidChooseTargetScoreRoute"
    val isDidTestLevelRoute = "isDidTestLevelRoute"
    val isDidChooseScoreRouteFragment = "isDidChooseScoreRouteFragment"
    val isFirstOverViewRouteFragment = "isFirstOverViewRouteFragment"
    val targetRoute = "targetRoute"
    val dataRouteDetail = "dataRouteDetail"
    val jsonTestLevelSyncLate = "jsonTestLevelSyncLate"

    val detailTypeRoute = "route"
    val detailTypeBonus = "bonus"
    val detailTypeTest = "test"

    val detailProcessTypePractice = "practice"
    val detailProcessTypeEvaluate = "evaluate"
    val detailProcessTypeHSK = "hsk"

    val jsonPracticeRouteCurrent = "jsonPracticeRouteCurrent"
    val timeStampPracticeRouteCurrent = "timeStampPracticeRouteCurrent"
    val timeStampExamRouteCurrent = "timeStampExamRouteCurrent"

    /**
     * The key used by saveIdVoice and getIdVoice. It is declared after them, but all property
     * initialisers run during construction, before any method call can read it.
     */
    val idVoice = "icVoice"
    /**
     * One player per GlobalHelper instance, created with the object and reused by every playAudio
     * call, so starting a new clip cuts off the one before it.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Looks up the framework's status_bar_height dimension by name. Returns 0 when no such
     * resource exists, so callers should read 0 as unknown rather than as a real height.
     */
    fun getStatusBarHeight(activity: Activity): Int {
        var result = 0
        val resourceId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getActionBarSize(context: Context): Int {
        // Calculate ActionBar Height
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        // Reads the theme's actionBarSize attribute as a pixel dimension, truncated to Int, or 0
        // when the theme does not define it. recycle must come after the read because TypedArray
        // instances are pooled and reused.
        val size = array.getDimension(0, 0f).toInt()
        array.recycle()

        return size
    }

    /**
     * Scales dp by densityDpi / 160 (DENSITY_DEFAULT) and truncates. At 480 dpi the factor is 3,
     * so 16 dp gives 48 px. At 420 dpi, 15 dp gives 39.375, returned as 39.
     */
    fun convertDpToPixel(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val resizeDp = dp.toFloat()
        val px = resizeDp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px.toInt()
    }

    /**
     * Delegates to TypedValue, which also applies the user's font scale, so the result can differ
     * from convertDpToPixel for the same number. The Float is returned unrounded.
     */
    fun convertSpToPixel(sp: Float, context: Context): Float {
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
        // Closing the BufferedReader also closes the InputStreamReader and the asset stream it
        // wraps.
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

    /**
     * Animates the view's layout height from currentHeight to newHeight, in pixels. Each frame
     * writes the value into the existing LayoutParams and requests a layout pass. The view must
     * already have LayoutParams, or the first update fails.
     */
    fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Int) {
        val slideAnimator = ValueAnimator
            .ofInt(currentHeight, newHeight)
            .setDuration(duration.toLong())

        slideAnimator.addUpdateListener { animation ->
            // Update Height
            val value = animation.animatedValue as Int

            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }

        // The AnimatorSet holds only this one animator. It is there to apply the
        // accelerate-decelerate interpolator.
        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }


    /**
     * Same height animation as slideView, plus a completion hook. The hook runs from the update
     * listener whenever a frame's value equals newHeight, which includes the final frame. If the
     * animator is cancelled before reaching newHeight, the hook does not run.
     */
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

            // The check sits inside the update listener rather than in an end listener, so it
            // depends on the animated value itself reaching newHeight.
            if (value == newHeight && completeListener != null) completeListener.execute()
        }

        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }

    /**
     * Premium-lock prompt. The "looking more" card dismisses and then calls moreListener; the
     * underlined skip text only dismisses. dismissListener runs after every close, so the "looking
     * more" path triggers both callbacks.
     */
    fun showDialogPremiumLock(
        activity: Activity,
        moreListener: VoidCallback?,
        dismissListener: VoidCallback?
    ) {
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_premium_lock, null)
        builder.setView(view)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnLookingMore = view.findViewById<CardView>(R.id.btn_looking_more)
        val cardTitle = view.findViewById<CardView>(R.id.card_title)
        val tvCancelDialog = view.findViewById<TextView>(R.id.tv_cancel_dialog)

        cardTitle.background =
            ContextCompat.getDrawable(activity, R.drawable.bg_dialog_premium_lock)
        btnLookingMore.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_30)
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

        // The skip label is built as HTML so that the <u> tag underlines the localized string. The
        // string is inserted unescaped, so any markup inside the translation is also interpreted.
        tvCancelDialog.text = HtmlCompat.fromHtml(
            "<u>" + activity.getString(R.string.skip) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        tvCancelDialog.setOnClickListener { dialog.dismiss() }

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

        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    /**
     * Opens the store page for this package. A direct startActivity is tried first. On
     * ActivityNotFoundException or NullPointerException the trace is printed and control falls
     * through to visit with the same URL, which checks resolution before starting and so does
     * nothing instead of throwing.
     */
    fun visitStore(activity: Activity) {
        try {
            val packageName = activity.packageName
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.ixsanor.migiitopik")
                )
            )
            return
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        visit(activity, "https://play.google.com/store/apps/details?id=com.ixsanor.migiitopik")
    }

    /**
     * Same try-then-visit pattern as visitStore for another listing. The early return skips the
     * fallback once the first start succeeds.
     */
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

    /**
     * Same pattern again with a different listing id. Four copies of this flow exist, so a change
     * to the fallback logic has to be repeated in each.
     */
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

    /**
     * Language picker. The initial radio check is made before the change listeners are attached,
     * so pre-selecting the current language does not dismiss the dialog at once. Picking a radio
     * stores its code and dismisses. A back or outside-tap close reports languageDevice unchanged.
     * For a code other than en or vi, no radio starts checked.
     */
    fun showDialogLanguage(
        activity: Activity?,
        languageDevice: String,
        languageListener: StringCallback?
    ) {
        if (activity == null) return

        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_language, null)
        val rbEnglish = view.findViewById<AppCompatRadioButton>(R.id.rd_english)
        val rbVietnam = view.findViewById<AppCompatRadioButton>(R.id.rd_vietnam)
        builder.setView(view)

        val dialog = builder.create()
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Shared by both radio listeners and the dismiss listener. The dismiss listener reads
        // whatever was written last.
        var language = languageDevice

        // The checks run before setOnCheckedChangeListener below. Reordering them would make the
        // pre-check fire a listener and close the dialog immediately.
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

        // Fires for every kind of close, so a non-null languageListener always receives a code,
        // even when the user picked nothing.
        dialog.setOnDismissListener { dialog1 ->
            if (languageListener != null) {
                languageListener.execute(language)
            }
        }

        dialog.show()
    }

    /**
     * Only en has a name of its own. vi, null and every other code give the Vietnamese name.
     */
    fun getLanguageApp(context: Context, languageCode: String?): String {
        return if (languageCode == "en") {
            context.resources.getString(R.string.english)
        } else if (languageCode == "vi") {
            context.resources.getString(R.string.vietnam)
        } else
            context.resources.getString(R.string.vietnam)
    }

    /**
     * Quit confirmation. The quit button calls quitListener with 1 and then dismisses; cancel only
     * dismisses. dismissListener runs on every close, including the quit path, so callers that
     * handle both must tell them apart themselves.
     */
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
                        // quitListener runs before dismiss, so it sees the dialog still showing.
                        if (quitListener != null) {
                            quitListener.execute(1)
                        }
                        dialog.dismiss()
                    }
                },
                0.96f
            )
        }

        // Registered after the buttons are wired but before show. It runs for button, back and
        // outside-tap closes alike.
        dialog.setOnDismissListener { dialog1 ->
            if (dismissListener != null) {
                dismissListener.execute()
            }
        }

        dialog.show()
    }

    /**
     * The continue card is the only button. dismissListener fires on that close and on back or
     * outside-tap closes alike.
     */
    fun showDialogStopExam(activity: Activity?, dismissListener: VoidCallback?) {
        if (activity == null) return

        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_stop_exam, null)
        val cardContinue = view.findViewById<CardView>(R.id.card_continue)
        builder.setView(view)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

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

    /**
     * Returns false for null or empty input. Otherwise the pattern, anchored by ^ and $, must
     * match the whole string: a local part with dots allowed only between runs of permitted
     * characters, then @, then one or more dot-ended labels and a final label of 2 to 6 ASCII
     * letters. A domain with no dot fails.
     */
    fun validate(email: String?): Boolean {
        if (email.isNullOrEmpty()) return false

        val regex = "^[\\w!#\$%&’*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&’*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
        // The pattern is compiled again on every call. Because the expression is constant, the
        // result depends only on the input.
        val pattern = Pattern.compile(regex)
        return pattern.matcher(email).find()
    }

    /**
     * Returns timeEnd minus timeServer in the same unit; wrapping the values in Date and reading
     * them back changes nothing. The result is negative once the server time has passed the end.
     */
    fun getTimeSale(timeEnd: Long, timeServer: Long): Long {
        val date_end = Date(timeEnd)
        val date_current = Date(timeServer)
        return date_end.time - date_current.time
    }

    /**
     * expires_on must be a format string with one %s slot. The purchase time, read as epoch
     * milliseconds, is rendered as day/month/year in the default locale and time zone, then placed
     * into that slot.
     */
    fun getTextExpires(expires_on: String, timePurchase: Long): String {
        val date = Date(timePurchase)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val txtDate = dateFormat.format(date)

        return String.format(expires_on, txtDate)
    }

    private fun dismissStopExamDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun onStopExamDismiss(quitListener: VoidCallback?, d: DialogInterface) {
        quitListener?.execute()
    }

    /**
     * One-button outcome dialog for a purchase or restore. The close card only dismisses, and no
     * callback is offered, so callers are not told when it closes.
     */
    fun showDialogPaymentResult(activity: Activity, result: Int) {
        Log.d("handleQuerySkuRestore", "glo1 = $result")
        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_payment_result, null)

        val btnClose: CardView = dialogView.findViewById(R.id.btn_close)
        val tvClose = dialogView.findViewById<TextView>(R.id.tv_close)
        val ivResult = dialogView.findViewById<ImageView>(R.id.iv_result)
        val tvResult = dialogView.findViewById<TextView>(R.id.tv_result)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        Log.d("handleQuerySkuRestore", "glo2 = $result")
        // 0: payment failed, 1: payment succeeded, 3: restore succeeded, other: restore failed
        when (result) {
            // The failure cases (0 and the else branch) use the red close button with white text.
            // The success cases (1 and 3) use the green one with blue text and share the same
            // content string; only their title and image differ.
            0 -> {
                ivResult.setImageResource(R.drawable.img_payment_fail)
                tvResult.setText(R.string.payment_fail)
                tvContent.setText(R.string.payment_fail_content)
                btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_red_30)
                tvClose.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            }
            1 -> {
                ivResult.setImageResource(R.drawable.img_payment_success)
                tvResult.setText(R.string.payment_success)
                tvContent.setText(R.string.payment_success_content)
                btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_v7)
                tvClose.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue))
            }
            3 -> {
                ivResult.setImageResource(R.drawable.img_payment_restore)
                tvResult.setText(R.string.payment_restore_success)
                tvContent.setText(R.string.payment_success_content)
                btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_v7)
                tvClose.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue))
            }
            else -> {
                ivResult.setImageResource(R.drawable.img_payment_restore_fail)
                tvResult.setText(R.string.payment_restore_fail)
                tvContent.setText(R.string.payment_fail_content)
                btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_red_30)
                tvClose.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            }
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Offers premium or a rewarded unlock. premiumRewedCallback receives 0 for the premium button
     * and 1 for the reward button, each after dismiss. Cancel and back send nothing to it, but
     * dismissListener runs after every close.
     */
    fun showDialogUnlockExplain (
        activity: Activity,
        existAds: Boolean,
        countUnloc: Int,
        premiumRewedCallback: IntegerCallback?,
        dismissListener: VoidCallback?
    ) {
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_premium_reward, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val cardImage = dialogView.findViewById<CardView>(R.id.card_image)
        val btnPremium = dialogView.findViewById<CardView>(R.id.btn_update_premium)
        val btnReward = dialogView.findViewById<CardView>(R.id.btn_rewards)
        val btnCancel = dialogView.findViewById<CardView>(R.id.btn_cancel)
        val tvSeeReward = dialogView.findViewById<TextView>(R.id.tv_not_ads)
        val tvSeeAds = dialogView.findViewById<TextView>(R.id.tv_see_ads)
        // The remaining unlock count is appended in brackets, so a count of 3 shows as the see_ads
        // text followed by " (3)".
        tvSeeAds.text = activity.resources.getString(R.string.see_ads)  + " (" + countUnloc + ")"

        //B1: card header
        cardImage.background = ContextCompat.getDrawable(
            activity, R.drawable.bg_dialog_premium_lock)

        //B2: button cancel
        btnCancel.background = ContextCompat.getDrawable(activity, R.drawable.bg_circle_white_120)
        btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                    }
                }, 0.96f
            )
        }

        //B3: button premium
        btnPremium.background = ContextCompat.getDrawable(activity, R.drawable.bg_yellow_v1)
        btnPremium.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                        premiumRewedCallback?.execute(0)
                    }
                }, 0.96f
            )
        }

        //B4: button reward
        btnReward.background = ContextCompat.getDrawable(activity,
            if (existAds && countUnloc > 0) R.drawable.bg_green_30
            else R.drawable.bg_gray_30
        )
        // The reward path needs both existAds and a positive count; otherwise the tap leaves the
        // dialog open. With count left but no ad, tvSeeReward is shown (for example, existAds
        // false and count 2 makes it visible). With no count left, it is hidden. The button's gray
        // or green background was chosen from the same condition when the dialog was built.
        btnReward.setOnClickListener {
            if (!existAds || countUnloc <= 0) {
                if (countUnloc > 0) tvSeeReward.visibility = View.VISIBLE
                else tvSeeReward.visibility = View.GONE
                return@setOnClickListener
            }

            // Hidden again before the press animation, so a notice shown by an earlier failed tap
            // is cleared on the successful path.
            tvSeeReward.visibility = View.GONE
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                        premiumRewedCallback?.execute(1)
                    }
                }, 0.96f
            )
        }

        // Runs after every close, including the premium and reward paths, so those paths reach
        // both callbacks.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }

        dialog.show()
    }

    /**
     * Delete confirmation for route scores. It reports 1 when continue was pressed and 0 on
     * cancel, back or outside tap. The report is made only from the dismiss listener, so it
     * arrives once per dialog.
     */
    fun showDialogDeleteScoreRoute (
        activity: Activity?,
        quitListener: IntegerCallback?
    ) {
        if (activity == null) return
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_reset_score_route, null)

        val tvCancel: TextView = dialogView.findViewById(R.id.btn_cancel)
        val tvContinue: TextView = dialogView.findViewById(R.id.btn_continue)

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Starts at 0, so any close that does not pass through the continue button reports 0.
        var valueClick = 0

        tvCancel.setOnClickListener { view: View? ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    valueClick = 0
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        tvContinue.setOnClickListener { view: View? ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    valueClick = 1
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener {
            quitListener?.execute(valueClick)
        }

        dialog.show()
    }

    /**
     * Summary shown after a route lesson's practice, offering evaluate or explain.
     * startEvaluateCallback gets 1 only from the evaluate card; the explain card and any other
     * close give 0. timeEvaluate is divided by 60 with integer division before display, so 150
     * shows as 2 and 59 as 0.
     */
    fun showDialogRouteEvaluate (
        activity: Activity?,
        day: Int,
        posKind: Int,
        kindPractice: String,
        numberQuestionPractice: Int,
        timeEvaluate: Int,
        startEvaluateCallback: IntegerCallback?
    ) {
        if (activity == null) return
        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_route_complete_practice, null)

        val tvDay: TextView = dialogView.findViewById(R.id.tv_day)
        val tvKind: TextView = dialogView.findViewById(R.id.tv_kind)
        val tvPractice: TextView = dialogView.findViewById(R.id.tv_practice)
        val tvTimeEvaluate: TextView = dialogView.findViewById(R.id.tv_time)
        val btnEvaluate: CardView = dialogView.findViewById(R.id.btn_evaluate)
        val btnExplain: CardView = dialogView.findViewById(R.id.btn_explain)


        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnEvaluate.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_blue_30)
        btnExplain.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_blue_30_v2)

        //set button day
        val dayText = String.format(activity.getString(R.string.day_number), day)
        tvDay.setText(Html.fromHtml("<u>$dayText</u>", Html.FROM_HTML_MODE_COMPACT))

        //set button kind
        val kindName = when (kindPractice) {
            "410003_1",
            "410003_2",
            "420003_1",
            "420003_2",
            "510002_1",
            "510002_2" -> {
                // Split ids with a _1 or _2 suffix have names only in getNameFromIdKindV2; the
                // plain lookup would return an empty string for them.
                getNameFromIdKindV2(activity, kindPractice)
            }
            else -> {
                getNameFromIdKind(activity, kindPractice)
            }
        }
        // The kind line reads as "<lesson label>: <kind name>", with posKind filling the
        // lesson_number pattern.
        val lesView = String.format(activity.getString(R.string.lesson_number), posKind)
        tvKind.text = String.format("%s: %s", lesView, kindName)

        //set button practice
        val txtPractice = String.format(activity.getString(R.string.number_question), numberQuestionPractice)
        tvPractice.text = String.format("%s: %s", activity.getString(R.string.practice_text), txtPractice)

        //set button time evaluate
        tvTimeEvaluate.text = String.format(activity.getString(R.string.time_number_2), (timeEvaluate/60))

        // Starts at 0, so a back or outside-tap close is reported the same way as the explain
        // card.
        var valueDismiss = 0

        btnExplain.setOnClickListener {
            valueDismiss = 0
            dialog.dismiss()
        }
        btnEvaluate.setOnClickListener {
            valueDismiss = 1
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            startEvaluateCallback?.execute(valueDismiss)
        }

        dialog.show()
    }
    /**
     * The close card dismisses after its press animation. dismissListener defaults to null and,
     * when given, runs for any kind of close.
     */
    fun showDialogCompleteRoute(activity: Activity, dismissListener: VoidCallback? = null) {
        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val dialogView =
                activity.layoutInflater.inflate(R.layout.dialog_complete_all_route, null)

        val btnClose = dialogView.findViewById<CardView>(R.id.btn_close)
        btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_30)


        builder.setView(dialogView)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        btnClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener {
            dismissListener?.execute()
        }

        dialog.show()
    }

    /**
     * Reset or restore confirmation for one route kind. isReset picks both the title and the body
     * string. The body is a format string filled with the kind's name and then parsed as HTML.
     * quitListener gets 1 for continue and 0 for any other close, once, from the dismiss listener.
     */
    fun showDialogResetIdRoute(isReset: Boolean, activity: Activity?, idKind: String, quitListener: Integer2Callback?) {
        if (activity == null) {
            return
        }

        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val dialogView =
                activity.layoutInflater.inflate(R.layout.dialog_reset_kind_route, null)

        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val btnContinue = dialogView.findViewById<TextView>(R.id.btn_continue)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)

        var valueClick = 0 // 0: Cancel, 1: Continue

        // Same split-id list as in showDialogRouteEvaluate. A new split id must be added to both
        // lists and to getNameFromIdKindV2 to get a name.
        val nameRoute = if (idKind in listOf("410003_1", "410003_2", "420003_1", "420003_2", "510002_1", "510002_2")){
            getNameFromIdKindV2(activity, idKind)
        } else {
            getNameFromIdKind(activity, idKind)
        }
        // The kind name is inserted before HTML parsing, so markup in the name would be
        // interpreted along with the string resource.
        tvContent.text = HtmlCompat.fromHtml(String.format(activity.getString(if(isReset) R.string.reset_route_content else R.string.restore_content), nameRoute), HtmlCompat.FROM_HTML_MODE_COMPACT)
        tvTitle.text = activity.getString(if (isReset) R.string.reset_route_title else R.string.restore_title)

        builder.setView(dialogView)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    valueClick = 0
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        btnContinue.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    valueClick = 1
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener {
            quitListener?.execute(valueClick)
        }

        dialog.show()
    }
    
    /**
     * Opens an email chooser with a fixed recipient and the given subject. A missing email app is
     * caught and only printed.
     */
    fun sendEmail(activity: Activity, subject: String?, countryCode: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:contact@mailbox.example") // only email app should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // The comparison lower-cases countryCode first, so VN and vn both select the Vietnamese
        // template of labelled blank fields. Any other code sends only the version line.
        if (countryCode.lowercase(Locale.getDefault()) == "vn") {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    "%s \n%s: \n\n%s: \n%s: \n%s: ",
                    "App version: 14",
                    "Thông tin đặt mua Migii Topik",
                    "Họ Tên",
                    "Số Điện Thoại",
                    "Email"
                )
            )
        } else {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "App version: 1.0.2 "
            )
        }
        try {
            // createChooser shows the picker even when a default mail app exists.
            // ActivityNotFoundException can still occur when no app handles mailto at all.
            activity.startActivity(Intent.createChooser(intent, "Send email using:"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Same chooser flow as sendEmail, with a fixed feedback subject and a version-only body.
     */
    fun sendEmailFeedBack(activity: Activity) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:contact@mailbox.example") // only email app should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Migii TOPIK")
        intent.putExtra(Intent.EXTRA_TEXT, "App version: 1.0.2 ")

        try {
            activity.startActivity(Intent.createChooser(intent, "Send email using:"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // Logs a long message in chunks of 3500 characters
    fun logAll(key: String, mess: String) {
        val c = 3500
        var pos = 0
        val len = mess.length
        // The loop emits full chunks only while more than one chunk's worth remains; the tail is
        // always logged after it. For 8000 characters it logs 0–3500 and 3500–7000, stops because
        // 7000 is not below 4500, then logs the last 1000. An empty message logs one empty line.
        while (pos < len - c) {
            val sub = mess.substring(pos, pos + c)
            Log.d(key, sub)
            pos += c
        }
        val sub = mess.substring(pos)
        Log.d(key, sub)
    }

    /**
     * Renders HTML into the TextView and redirects its links. Each URLSpan is swapped for a
     * ClickableSpan that passes the link's URL to callback instead of opening it.
     * LinkMovementMethod must be set, or the spans receive no taps.
     */
    fun setTextViewHTML(text: TextView, html: String, callback: StringCallback) {
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Copied into a SpannableStringBuilder so that setSpan and removeSpan can be used on it
        // regardless of which Spanned type fromHtml returned.
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span, callback)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        callback: StringCallback
    ) {
        // Start, end and flags are read before the URLSpan is removed, because a removed span
        // reports -1 for both positions. The replacement covers exactly the same characters with
        // the same flags.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback.execute(span.url)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

     // Maps a route id kind to the type of fragment used for it; 0 when unknown
     fun getTypeFragmentFormIdKind(idKind: String): Int {
        // Trims, then removes ASCII spaces and the full-width ideographic space, so " 110 005"
        // becomes "110005" and maps to 2. Several kinds share a code: 110005 and 210001 both give
        // 2, and the one-character id "1" gives 5.
        val kind = idKind.trim().replace(" ", "").replace("　", "")
        return when(kind) {
            "110001", "110002", "110003", "110004", "110006", "110007"-> {
                1
            }
            "110005"-> {
                2
            }
            "110008"-> {
                3
            }
            "120001", "120002", "120003", "120004", "120006" -> {
                4
            }
            "120005", "120007" -> {
                8
            }
            "1" -> {
                5
            }
            "210001" -> {
                2
            }
            "210002", "210003", "210004", "210005" -> {
                1
            }
            "210006" -> {
                3
            }
            "210007" -> {
                3
            }
            "220001", "220002", "220003", "220004", "220006", "220007" -> {
                4
            }
            "220005", "220008" ->{
                6
            }
            "230001", "230002", "230003"->{
                7
            }
            else -> 0
        }
    }


    /**
     * Returns the short Korean instruction line for a kind id, compared exactly without trimming.
     * The writing kinds (230xxx) and any unknown id give an empty string.
     */
    fun getTitleKoShortFromKind(idKind: String): String {
        return when (idKind) {
            "110001" -> "듣고 물음에 맞는 대답을 고르기"
            "110002" -> "듣고 이어지는 말을 고르기"
            "110003" -> "여기는 어디입니까?"
            "110004" -> "다음은 무엇에 대해 말하고 있습니까?"
            "110005" -> "듣고 알맞은 그림을 고르기"
            "110006" -> "듣고 대화 내용과 같은 것을 고르기"
            "110007" -> "듣고 여자의 중심 생각을 고르기"
            "110008" -> "듣고 물음에 답하기"
            "120001" -> "무엇에 대한 이야기입니까?"
            "120002" -> "(   )에 들어갈 가장 알맞은 것을 고르기"
            "120003" -> "읽고 맞지 않는 것을 고르기"
            "120004" -> "내용과 같은 것이나 중심 생각을 고르기"
            "120005" -> "읽고 물음에 답하기"
            "120006" -> "순서대로 맞게 나열한 것을 고르기"
            "120007" -> "읽고 물음에 답하기"
            "210001" -> "듣고 알맞은 그림을 고르기"
            "210002" -> "듣고 이어질 수 있는 말을 고르기"
            "210003" -> "듣고 여자가 이어서 할 행동으로 알맞은 것을 고르기"
            "210004" -> "듣고 내용과 일치하는 것을 고르기"
            "210005" -> "듣고 남자의 중심 생각을 고르기"
            "210006" -> "듣고 물음에 답하기"
            "210007" -> "듣고 물음에 답하기"
            "220001" -> "(   )에 들어갈 가장 알맞은 것을 고르기"
            "220002" -> "밑줄 친 부분이나 글 또는 그래프의 내용과 같은 것을 고르기"
            "220003" -> "주제로 가장 알맞은 것을 고르기"
            "220004" -> "순서대로 맞게 배열한 것을 고르기"
            "220005" -> "읽고 물음에 답하기"
            "220006" -> "가장 잘 설명한 것을 고르기"
            "220007" -> "가장 알맞은 곳을 고르기"
            "220008" -> "다음을 읽고 물음에 답하기"
            else -> ""
        }
    }

    /**
     * Default question count for the practice picker, per kind. The long-passage kinds on the last
     * branch share 3. Ids not listed, such as 210005 and the 230xxx writing kinds, give 0, so
     * callers must handle a zero default.
     */
    fun getNumberDefaultSpinnerPractice(idKind: String): Int {
        return when (idKind) {
            "110001" -> 10
            "110002" -> 5
            "110003" -> 10
            "110004" -> 10
            "110005" -> 5
            "110006" -> 10
            "110007" -> 7
            "120001" -> 7
            "120002" -> 10
            "120003" -> 7
            "120004" -> 10
            "120006" -> 5
            "210001" -> 7
            "210002" -> 10
            "210003" -> 10
            "210004" -> 10
            "220001" -> 10
            "220002" -> 10
            "220003" -> 10
            "220004" -> 7
            "220005" -> 7
            "220006" -> 7
            "220007" -> 7
            "110008", "120005", "120007", "210006", "210007", "220008" -> 3
            else -> 0
        }
    }

    // Turns <ruby>base<rt>reading</rt></ruby> into {base;reading} and strips the remaining HTML
    fun htlm2Furigana(html: String): String {
            var furigana = html.replace("<ruby>".toRegex(), "{")
            furigana = furigana.replace("<rt>".toRegex(), ";")
            furigana = furigana.replace("</rt></ruby>".toRegex(), "}")
            // The three replacements use Regex, but none of their patterns contain special
            // characters, so they behave as literal replacements. "</rt></ruby>" is matched only
            // when the two closing tags are adjacent. fromHtml then drops any other tags and
            // decodes entities, for example &amp; becomes &.
            return HtmlCompat.fromHtml(furigana, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    /**
     * Submit confirmation for practice. submitListener receives the checkbox state, read at the
     * moment submit is pressed, before dismiss. Cancel passes nothing. dismissListener runs after
     * every close, so the submit path triggers both callbacks.
     */
    fun showDialogSubmitPractice(activity: Activity?, isShow: Boolean, submitListener: BooleanCallback?, dismissListener: VoidCallback?) {
        if (activity == null) return
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(activity, R.style.right_right_dialog)
        val aInflater = activity.layoutInflater
        val dialogLayout = aInflater.inflate(R.layout.dialog_submit_practice, null)

        val cancelButton: TextView = dialogLayout.findViewById(R.id.btn_cancel)
        val submitButton: TextView = dialogLayout.findViewById(R.id.btn_submit)
        val checkBox: CheckBox = dialogLayout.findViewById(R.id.checkbox_submit)

        builder.setView(dialogLayout)
        alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The box starts checked exactly when isShow is false, so the value passed back is the
        // inverse of isShow unless the user toggles it.
        checkBox.isChecked = !isShow

        cancelButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                alertDialog.dismiss()
            }
        }, 0.96f) }

        submitButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                // Read inside the animation callback, so a toggle made during the press animation
                // is included.
                submitListener?.execute(checkBox.isChecked)
                alertDialog.dismiss()
            }
        }, 0.96f) }

        alertDialog.setOnDismissListener { dismissListener?.execute() }

        alertDialog.show()
    }

    /**
     * Exam variant without the checkbox. Submit calls submitListener and then dismisses, cancel
     * only dismisses, and dismissListener runs on every close.
     */
    fun showDialogSubmitExam(activity: Activity?, submitListener: VoidCallback?, dismissListener: VoidCallback?) {
        if (activity == null) return
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(activity, R.style.right_right_dialog)
        val aInflater = activity.layoutInflater
        val dialogLayout = aInflater.inflate(R.layout.dialog_submit_exam, null)

        val cancelButton: TextView = dialogLayout.findViewById(R.id.btn_cancel)
        val submitButton: TextView = dialogLayout.findViewById(R.id.btn_submit)

        builder.setView(dialogLayout)
        alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                alertDialog.dismiss()
            }
        }, 0.96f) }

        submitButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                submitListener?.execute()
                alertDialog.dismiss()
            }
        }, 0.96f) }

        alertDialog.setOnDismissListener { dismissListener?.execute() }

        alertDialog.show()
    }

    /**
     * Three-way exit dialog. The quit button reports 1, the save button reports 2, and cancel only
     * dismisses. Each button handler is a private method below.
     */
    fun showDialogQuitExam(activity: Activity?, quitListener: IntegerCallback?, dismissListener: VoidCallback?) {
        if (activity == null) return
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val aInflater = activity.layoutInflater
        val dialogLayout = aInflater.inflate(R.layout.dialog_confirm_quit_save, null)

        val cancelButton: TextView = dialogLayout.findViewById(R.id.btn_cancel)
        val quitButton: TextView = dialogLayout.findViewById(R.id.btn_quit)
        val saveButton: TextView = dialogLayout.findViewById(R.id.btn_save)

        builder.setView(dialogLayout)
        alertDialog = builder.create()

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelButton.setOnClickListener { view -> showDialogQuitExamDismissClick(alertDialog, view) }

        quitButton.setOnClickListener { view -> showDialogQuitExamFirstOptionClick(quitListener, alertDialog, view) }

        saveButton.setOnClickListener { view -> showDialogQuitExamSecondOptionClick(quitListener, alertDialog, view) }

        // Runs for every close, whichever button caused it, so after quit or save the caller
        // receives both quitListener and dismissListener.
        alertDialog.setOnDismissListener { di -> showDialogQuitExamDismissed(dismissListener, di) }

        alertDialog.show()
    }





    private fun showDialogQuitExamDismissClick(dialog: AlertDialog, ivQuitPracticeDismiss: View?) {
        AnimationHelper.scaleAnimation(
            view = ivQuitPracticeDismiss,
            dialog::dismiss,
            scale = 0.96f
        )
    }

    /**
     * quitListener runs before dismiss inside the animation callback, so it sees the dialog still
     * open. The value 1 sets this button apart from the save button's 2.
     */
    private fun showDialogQuitExamFirstOptionClick(
        quitListener: IntegerCallback?,
        dialog: AlertDialog,
        tvQuitPracticeFirstOption: View?
    ) {
        AnimationHelper.scaleAnimation(
            view = tvQuitPracticeFirstOption,
            animationListener = {
                quitListener?.execute(1)
                dialog.dismiss()
            },
            scale = 0.96f
        )


    }

    /**
     * Mirror of the quit option, reporting 2 instead of 1.
     */
    private fun showDialogQuitExamSecondOptionClick(
        quitListener: IntegerCallback?,
        dialog: AlertDialog,
        tvQuitPracticeSecondOption: View?
    ) {
        AnimationHelper.scaleAnimation(
            view = tvQuitPracticeSecondOption,
            animationListener = {
                quitListener?.execute(2)
                dialog.dismiss()
            },
            scale = 0.96f
        )
    }

    /**
     * The DialogInterface argument is not read; the listener fires on every close of the dialog.
     */
    private fun showDialogQuitExamDismissed(dismissListener: VoidCallback?, dialogInterface: DialogInterface?) {
        dismissListener?.execute()
    }

    // Maps a practice kind id to its skill type; unknown ids give an empty string.
    fun geTypeTopikFromIdKind(idKind: String) = when (idKind) {
        "110001", "110002",
        "110003", "110004",
        "110005", "110006",
        "110007", "110008"
        -> "listen"

        "120001", "120002",
        "120003", "120004",
        "120005", "120006",
        "120007",
        -> "read"

        "210001", "210002",
        "210003", "210004",
        "210005", "210006",
        "210007"
        -> "listen"

        "220001",
        "220002", "220003",
        "220004", "220005",
        "220006", "220007",
        "220008",
        -> "read"

        "230001",
        "230002",
        "230003",

        -> "write"
        else -> ""
    }
    /**
     * Picks the white icon variant for a kind id. Any unlisted id, including the 230xxx writing
     * kinds, gets the ic_fill_empty drawable rather than null.
     */
    fun getIconWhiteRecommendPracticeFromID(context: Context, id: String): Drawable? {
        return when (id) {
            "110001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_1)
            }
            "110002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_2)
            }
            "110003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_3)
            }
            "110004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_4)
            }
            "110005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_5)
            }
            "110006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_6)
            }
            "110007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_7)
            }
            "110008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_8)
            }


            "120001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_1)
            }
            "120002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_2)
            }
            "120003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_3)
            }
            "120004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_4)
            }
            "120005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_5)
            }
            "120006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_6)
            }
            "120007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_7)
            }


            "210001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_1)

            }
            "210002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_2)

            }
            "210003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_3)

            }
            "210004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_4)

            }
            "210005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_5)

            }
            "210006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_6)

            }
            "210007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_7)

            }


            "220001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_1)

            }
            "220002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_2)

            }
            "220003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_3)

            }
            "220004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_4)

            }
            "220005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_5)

            }
            "220006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_6)

            }
            "220007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_7)

            }
            "220008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_8)

            }


            else -> {
                ContextCompat.getDrawable(context, R.drawable.ic_fill_empty)
            }
        }
    }

    /**
     * Coloured counterpart of getIconWhiteRecommendPracticeFromID, with the same set of ids and
     * the same ic_fill_empty fallback.
     */
    fun getIconRecommendPracticeFromID(context: Context, id: String): Drawable? {

        return when (id) {
            "110001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_1)
            }
            "110002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_2)
            }
            "110003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_3)
            }
            "110004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_4)
            }
            "110005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_5)
            }
            "110006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_6)
            }
            "110007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_7)
            }
            "110008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_8)
            }


            "120001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_1)
            }
            "120002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_2)
            }
            "120003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_3)
            }
            "120004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_4)
            }
            "120005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_5)
            }
            "120006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_6)
            }
            "120007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_7)
            }


            "210001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_1)

            }
            "210002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_2)

            }
            "210003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_3)

            }
            "210004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_4)

            }
            "210005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_5)

            }
            "210006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_6)

            }
            "210007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_6)

            }


            "220001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_1)

            }
            "220002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_2)

            }
            "220003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_3)

            }
            "220004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_4)

            }
            "220005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_5)

            }
            "220006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_6)

            }
            "220007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_7)

            }
            "220008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_8)

            }


            else -> {
                ContextCompat.getDrawable(context, R.drawable.ic_fill_empty)
            }
        }
    }



    /**
     * Localized name for a plain six-digit kind id. A null context, or an id not listed here
     * (including the split _1/_2 ids), gives an empty string. Some ids share a string: 110005 and
     * 210001 both use name_show_8, 120006 and 220004 both use name_show_16, and 110008 and 210006
     * both use name_show_7.
     */
    fun getNameFromIdKind(context: Context?, idKind: String): String {
        if (context == null) return ""

        return when (idKind) {
            //TỪ VỰNG
            "110001" -> {
                context.getString(R.string.name_show_1)
            }

            "110002" -> {
                context.getString(R.string.name_show_2)
            }

            "110003" -> {
                context.getString(R.string.name_show_3)
            }

            "110004" -> {
                context.getString(R.string.name_show_4)
            }

            "110005" -> {
                context.getString(R.string.name_show_8)
            }

            "110006" -> {
                context.getString(R.string.name_show_5)
            }

            "110007" -> {
                context.getString(R.string.name_show_6)
            }

            "110008" -> {
                context.getString(R.string.name_show_7)
            }


            // Nghe hiểu
            "120001" -> {
                context.getString(R.string.name_show_10)
            }

            "120002" -> {
                context.getString(R.string.name_show_11)
            }

            "120003" -> {
                context.getString(R.string.name_show_12)
            }

            "120004" -> {
                context.getString(R.string.name_show_13)
            }

            "120005" -> {
                context.getString(R.string.name_show_15)
            }

            "120006" -> {
                context.getString(R.string.name_show_16)
            }

            "120007" -> {
                context.getString(R.string.name_show_31)
            }

            // Ngữ pháp
            "210001" -> {
                context.getString(R.string.name_show_8)
            }

            "210002" -> {
                context.getString(R.string.name_show_2)
            }

            "210003" -> {
                context.getString(R.string.name_show_17)
            }

            "210004" -> {
                context.getString(R.string.name_show_18)
            }

            "210005" -> {
                context.getString(R.string.name_show_19)
            }

            "210006" -> {
                context.getString(R.string.name_show_7)
            }

            "210007" -> {
                context.getString(R.string.name_show_20)
            }

            // Đọc hiểu
            "220001" -> {
                context.getString(R.string.name_show_21)
            }

            "220002" -> {
                context.getString(R.string.name_show_22)
            }

            "220003" -> {
                context.getString(R.string.name_show_23)
            }

            "220004" -> {
                context.getString(R.string.name_show_16)
            }

            "220005" -> {
                context.getString(R.string.name_show_24)
            }

            "220006" -> {
                context.getString(R.string.name_show_25)
            }

            "220007" -> {
                context.getString(R.string.name_show_26)
            }

            "220008" -> {
                context.getString(R.string.name_show_27)
            }

            //Viết

            "230001" -> {
                context.getString(R.string.name_show_14)
            }

            "230002" -> {
                context.getString(R.string.name_show_29)
            }

            "230003" -> {
                context.getString(R.string.name_show_30)
            }


            else -> ""
        }

    }

    /**
     * Names the split kinds by reusing a base string and appending " 1" or " 2" from the id's
     * suffix. For example, 420003_2 gives name_show_10 followed by " 2".
     */
    fun getNameFromIdKindV2(context: Context?, idKind: String): String {
        if (context == null) return ""

        return when (idKind) {
// NGHE HIỂU ý A
            "410003_1" -> {
                context.getString(R.string.name_show_13) + " 1"
            }

// NGHE HIỂU ý B
            "410003_2" -> {
                context.getString(R.string.name_show_13) + " 2"
            }

// NGHE TRẢ LỜI ý A
            "420003_1" -> {
                context.getString(R.string.name_show_10) + " 1"
            }

// NGHE TRẢ LỜI ý B
            "420003_2" -> {
                context.getString(R.string.name_show_10) + " 2"
            }

// NGỮ PHÁP Ý A
            "510002_1" -> {
                context.getString(R.string.name_show_17) + " 1"
            }

// NGỮ PHÁP Ý B
            "510002_2" -> {
                context.getString(R.string.name_show_17) + " 2"
            }

            else -> ""
        }

    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash. A URL
     * ending in a slash gives an empty name, and any query string is kept as part of the name.
     */
    fun convertUrlName(url: String): String {
        var name = url

        val index = url.lastIndexOf("/")

        if (index != -1) {
            name = url.substring(index + 1)
        }

        return name
    }


    /**
     * Builds filesDir/type/idQuestion_name. For example, id 12, type audio_migii_practice_3 and a
     * URL ending in a.mp3 give <filesDir>/audio_migii_practice_3/12_a.mp3. The id prefix keeps
     * same-named files from different questions apart. No directory is created here.
     */
    fun convertUrlToPathFile(context: Context, type: String, urlOrigin: String, idQuestion: Int): String {
        return context.filesDir.toString() + "/" + type + "/" + idQuestion + "_" + PreferenceHelper.globalHelper.convertUrlName(urlOrigin)
    }

    /**
     * Turns bracket markup into ruby tags. When the text contains both [[ and ]], only
     * double-bracket groups are matched; otherwise single-bracket groups are. For example, "a
     * [x|y] b" becomes "a <ruby>x<rt>y</rt></ruby> b".
     */
    fun regexStringToTagRuby(string: String): String {
        var stringResult = string
        val pattern: Pattern
        val matcher: Matcher

        // TAO BIEU THUC CHINH PHU HOP VOI CAU
        val regex = if (string.contains("[[") && string.contains("]]"))  "\\[\\[.*?]]" else "\\[.*?]"
        pattern = Pattern.compile(regex)

        //REGEX CÂU
        matcher = pattern.matcher(string)

//        CHAY TAT CA KET QUA REGEX CUA CAU
        while (matcher.find()) {

            // Every bracket is stripped from the group, including any single brackets nested
            // inside a double-bracket group.
            val replacement = matcher.group()
                .replace("[[", "")
                .replace("]]", "")
                .replace("[", "")
                .replace("]", "")

            // Only a group that splits on | into exactly two parts becomes ruby. A group with no |
            // or with several is kept as its inner text without brackets, so "[x|y|z]" turns into
            // "x|y|z".
            val sub = if (replacement.contains("|")) {
                val data = replacement.split("\\|".toRegex())
                    .toTypedArray()

                if (data.size == 2) "<ruby>${data[0]}<rt>${data[1]}</rt></ruby>"
                else replacement
            } else replacement

            // The match comes from the original string, but String.replace changes every
            // occurrence in stringResult. A repeated group is therefore converted on its first
            // match, and later matches of it find nothing left to replace.
            val regString = matcher.group()
                stringResult = stringResult.replace(regString, sub)
        }

        return stringResult
    }

    /**
     * Keeps only the base text. Bracket markup is first turned into ruby, then the ruby wrappers
     * and each <rt>…</rt> reading are deleted, so "[x|y]z" becomes "xz".
     */
    fun convertTextChineseWord(string: String): String {
        var stringResult = regexStringToTagRuby(string).replace("<ruby>", "").replace("</ruby>", "")

        // The non-greedy .*? ends each match at the nearest </rt>, so two readings in one string
        // are removed separately instead of taking the text between them along.
        val pattern: Pattern = Pattern.compile("<rt>.*?</rt>")
        val matcher = pattern.matcher(stringResult)

        while (matcher.find()) {
            stringResult = stringResult.replace(matcher.group(), "")
        }

        return stringResult
    }

    /**
     * Same stripping as convertTextChineseWord, applied to text already in ruby form, without the
     * bracket conversion step.
     */
    fun removePinyinFromTagRuby(string: String): String {
        var stringResult = string.replace("<ruby>", "").replace("</ruby>", "")

        val pattern: Pattern = Pattern.compile("<rt>.*?</rt>")
        val matcher = pattern.matcher(stringResult)

        while (matcher.find()) {
            stringResult = stringResult.replace(matcher.group(), "")
        }

        return stringResult
    }

    /**
     * Plays a URL or path through the shared mediaPlayer. A running clip is stopped, the player is
     * reset, given the new source and prepared asynchronously. When preparation completes, onStart
     * runs and playback begins; onFinish runs at completion. IOException and IllegalStateException
     * are only logged, not reported to the callbacks.
     */
    fun playAudio(audioUrl: String, onStart: VoidCallback?, onFinish: VoidCallback?) {
        try {
            //stop if playing
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }


            // reset returns the player to the idle state, which setDataSource requires whether or
            // not a clip was just stopped.
            mediaPlayer.reset()

            mediaPlayer.setDataSource(audioUrl)
            mediaPlayer.prepareAsync()

            val volume = (1 - Math.log(0.toDouble()) / Math.log(100.toDouble())).toFloat()

            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.isLooping = false

            // Both callbacks are plain listeners on the single player, so each call replaces the
            // ones registered by the previous call.
            mediaPlayer.setOnPreparedListener {
                onStart?.execute()
                mediaPlayer.start()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
            }

            mediaPlayer.setOnCompletionListener {
                onFinish?.execute()
            }
        } catch (e: IOException) {
            Log.e("error", "IOException_playAudio")
        } catch (e: IllegalStateException) {
            Log.e("error", "IllegalStateException_playAudio")
        }
    }

    /**
     * Loads the up or down rotation resource and forces a linear interpolator, overriding any
     * interpolator the resource declares.
     */
    fun animate(activity: Activity, up: Boolean): Animation {
        val rotate = AnimationUtils.loadAnimation(activity, if (up) R.anim.rotate_up else R.anim.rotate_down)
        rotate.interpolator = LinearInterpolator()

        return rotate
    }



    /**
     * Login prompt that reports 1 for login, 2 for later and 0 for any other close, once, from the
     * dismiss listener. isLoginRoute switches between the general title and body and the
     * route-specific ones.
     */
    fun showDialogRequestLogin(activity: Activity, loginListener: IntegerCallback?, hasLater: Boolean, isLoginRoute: Boolean){
        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val layoutInflater: LayoutInflater = activity.layoutInflater
        @SuppressLint("InflateParams")
        val view: View = layoutInflater.inflate(R.layout.dialog_request_login, null)

        val title = view.findViewById<TextView>(R.id.tv_title)
        val content = view.findViewById<TextView>(R.id.tv_content)
        val btnLogin = view.findViewById<CardView>(R.id.btn_login)
        val btnLater = view.findViewById<TextView>(R.id.btn_later)
        btnLogin.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_30)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Captured by the button lambdas and read only in the dismiss listener, so the last button
        // pressed before the close decides the value.
        var isLogin = 0
        btnLogin.setOnClickListener {
            isLogin = 1
            alertDialog.dismiss()
        }

        // The later link is made visible and wired only when hasLater is true. Otherwise it keeps
        // whatever visibility the layout gives it and has no click handler.
        if (hasLater) {
            btnLater.visibility = View.VISIBLE
            btnLater.text = HtmlCompat.fromHtml("<u>${activity.getString(R.string.later)}</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            btnLater.setOnClickListener {
                isLogin = 2
                alertDialog.dismiss()
            }
        }

        // SET NỘI DUNG TIÊU ĐỀ
        if (!isLoginRoute) {
            title.text = activity.getString(R.string.request_login_title)
            content.text = activity.getString(R.string.request_login_content)
        } else {
            title.text = activity.getString(R.string.title_login_route)
            content.text = activity.getString(R.string.content_login_route)
        }


        alertDialog.setOnDismissListener {
            loginListener?.execute(isLogin)
        }
        alertDialog.show()
    }



    /**
     * Builds a folder-type name from the image or audio base name and the fragment flag. Type 1
     * with flag 3 gives audio_migii_practice_3. Type 0, and any other type, gives the image base.
     */
    fun getTypeDownload(flagFragment: Int, type: Int): String {
        return when (type) {
            0 -> {
                PreferenceHelper.globalHelper.typeImagePractice + "_" + flagFragment
            }
            1 -> {
                PreferenceHelper.globalHelper.typeAudioPractice + "_" + flagFragment
            }
            else -> PreferenceHelper.globalHelper.typeImagePractice + "_" + flagFragment
        }
    }

    /**
     * Builds the theory archive URL from URL_SERVER when it is set, otherwise from a fixed base.
     * Both branches produce the same path, so the language code has no effect on the result.
     */
    fun getUrlDownloadTheory(languageCode: String): String {
        return when (languageCode) {
            "vi" -> {
                (URL_SERVER ?: "https://content-api.example/") + "theory/vi/vi.zip"
            }
            else -> {
                (URL_SERVER ?: "https://content-api.example/") + "theory/vi/vi.zip"
            }
        }
    }

    /**
     * Returns the file-name part of that URL, the text after its last slash: vi.zip.
     */
    fun getNameTheoryDB(languageCode: String): String {
        val str = getUrlDownloadTheory(languageCode)
        val index = str.lastIndexOf("/")
        return str.substring(index + 1, str.length)
    }

    /**
     * Extracts zipFile into targetDirectory. Returns true on success and false on any IOException,
     * which includes an entry whose resolved path leaves the target. Entries are written as they
     * are read, so a failure can leave earlier entries on disk. percentCallback receives progress
     * as a percentage of the compressed file consumed.
     */
    fun unzip(zipFile: File, targetDirectory: File?, percentCallback: IntegerCallback?): Boolean {
        try {
            val length = zipFile.length()

            val fis = FileInputStream(zipFile)
            val inChannel = fis.channel
            val zis = ZipInputStream(BufferedInputStream(fis))
            // use closes the ZipInputStream, and through it the buffered stream and the
            // FileInputStream, on both normal exit and exceptions.
            zis.use { _ ->
            val buffer = ByteArray(8192)
            // With a null target, entries resolve against the process working directory, and the
            // containment check uses that directory's canonical path.
            val basePath = (targetDirectory ?: File("")).canonicalPath
            while (true) {
                val ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                val filePath = file.canonicalPath
                // Canonical paths resolve .. and symbolic links, so an entry such as ../x lands
                // outside basePath and is refused. The separator is appended so that a sibling
                // folder whose name only starts with the target's name is not accepted.
                if (filePath != basePath && !filePath.startsWith(basePath + File.separator))
                    throw IOException("Entry is outside of the target directory: " + ze.name)
                val dir = if (ze.isDirectory) file else file.parentFile
                // Missing parent folders are created as needed. If mkdirs fails and the folder
                // still does not exist, the whole extraction stops.
                if (dir != null && !dir.isDirectory && !dir.mkdirs())
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                // Directory entries need only the folder created above, so there are no bytes to
                // copy for them.
                if (ze.isDirectory)
                    continue
                FileOutputStream(file).use {
                    while (true) {
                        val count = zis.read(buffer)
                        if (count == -1) break
                        it.write(buffer, 0, count)
                        // progress is based on how far the compressed source file has been read
                        val position = inChannel.position()
                        // The channel position counts bytes the buffered stream has pulled from
                        // disk, which can run ahead of decompression. For example, 250 of 1000
                        // compressed bytes read reports 25. It is sent after every buffer write,
                        // so the same percentage may arrive many times.
                        percentCallback?.execute((position * 100L / length).toInt())
                    }
                }
            }
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    /**
     * Level 1 gives 40 for listening and 60 otherwise; any other level gives 60 and 70. type is
     * compared case-insensitively, and anything other than listen takes the second value.
     */
    fun getTimeSkillExam(levelTopik: Int, type: String): Int {
        return if (levelTopik == 1) {
            if (type.lowercase() == "listen") 40 else 60
        } else {
            if (type.lowercase() == "listen") 60 else 70
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap. On OutOfMemoryError or any Exception, a
     * loading-error toast is shown unless the activity is finishing, and null is returned.
     */
    fun getBitmapFromView(activity: Activity?, view: View): Bitmap? {
        if (activity == null)
            return null

        // A view with no laid-out size is replaced by the window's decor view, so the capture may
        // cover the whole window instead of the view asked for.
        val viewCurrent = if (view.width > 0 && view.height > 0)
            view
        else
            activity.window.decorView

        try {
            val returnedBitmap = Bitmap.createBitmap(
                viewCurrent.width,
                viewCurrent.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(returnedBitmap)

            // The background, or white when there is none, is painted first so that transparent
            // areas come out filled rather than transparent in the bitmap.
            val bgDrawable = viewCurrent.background
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas)
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE)
            }

            viewCurrent.draw(canvas)
            return returnedBitmap
        } catch (e: OutOfMemoryError) {
            // The toast is skipped while the activity is finishing, since the screen is going
            // away.
            if (!activity.isFinishing)
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } catch (e: Exception) {
            if (!activity.isFinishing)
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
        return null
    }

    /**
     * Writes data to a file under filesDir. FileWriter opens in overwrite mode, so earlier content
     * is replaced; append only adds to this fresh writer. Parent folders are not created, so a
     * path into a missing folder makes createNewFile throw and the method return false.
     * OutOfMemoryError also yields false.
     */
    fun writeDataToInternal(activity: Activity, filePath: String, data: String): Boolean {
        try {
            val dataFile = File(activity.filesDir, filePath)
            if (!dataFile.exists()) {
                dataFile.createNewFile()
            }

            val writer = FileWriter(dataFile)
            writer.append(data)
            writer.flush()
            writer.close()

            return true
        } catch (_: IOException) {
        } catch (_: OutOfMemoryError) {
        }
        return false
    }

    /**
     * Deletes a file or a whole folder tree under filesDir. A missing path is ignored, and failed
     * deletions are not reported.
     */
    fun deleteData(activity: Activity, path: String) {
        val fileOrDirectory = File(activity.filesDir, path)

        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory)
                fileOrDirectory.listFiles()?.forEach {
                    deleteRecursive(it)
                }

            fileOrDirectory.delete()
        }
    }

    /**
     * Children are deleted first because File.delete cannot remove a folder that still has
     * entries.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            fileOrDirectory.listFiles()?.forEach {
                deleteRecursive(it)
            }

        fileOrDirectory.delete()
    }

    /**
     * Reads a filesDir file as one string with line breaks removed. Returns an empty string when
     * the file is missing or when reading throws IOException.
     */
    fun readData(activity: Activity, path: String): String {
        var result = ""

        val dataFile = File("${activity.filesDir}/$path")
        if (dataFile.exists()) {
            try {
                val text = StringBuilder()
                val fileInputStream: InputStream = FileInputStream(dataFile)
                val br = BufferedReader(InputStreamReader(fileInputStream))
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    text.append(line)
                }
                br.close()

                result = text.toString()
            } catch (e: IOException) {
            }
        }

        return result
    }

    /**
     * Treats an app as installed when the package manager returns a launch intent for it, so an
     * installed package without a launcher entry counts as absent. A null packageName throws from
     * the !!.
     */
    fun isAppInstalled(activity: Activity, packageName: String?): Boolean {
        val pm = activity.packageManager
        val app = pm.getLaunchIntentForPackage(packageName!!)
        return app != null
    }

    /**
     * Strings of length 0 or 1 are simply upper-cased. "1ab" finds a at index 1 and gives "1Ab".
     * If no Latin letter or đ occurs, index stays 2 and the first two characters are upper-cased,
     * so "é1" gives "É1". Only the lower-case đ is matched, not Đ.
     */
    fun toUpCaseFirstWord(string: String): String {
        return if (string.length > 1) {
            // upper-case everything up to and including the first Latin letter
            var index = 2
            for ((i, c) in string.toCharArray().withIndex()) {
                if (c in 'a'..'z' || c in 'A'..'Z' || c == 'đ') {
                    index = i + 1
                    break
                }
            }
            string.substring(0, index).uppercase() + string.substring(index)
        } else {
            string.uppercase()
        }
    }

    /**
     * Maps a part-of-speech abbreviation, matched case-insensitively, to its localized label.
     * Unknown abbreviations give an empty string.
     */
    fun getKindWord(context: Context, sign: String): String {
        return when (sign.lowercase()) {
            "n" -> {
                context.getString(R.string.kind_n)
            }
            "v" -> {
                context.getString(R.string.kind_v)
            }
            "adj" -> {
                context.getString(R.string.kind_adj)
            }
            "adv" -> {
                context.getString(R.string.kind_adv)
            }
            "pro" -> {
                context.getString(R.string.kind_pro)
            }
            "stt" -> {
                context.getString(R.string.kind_stt)
            }
            "conj" -> {
                context.getString(R.string.kind_conj)
            }
            "dist" -> {
                context.getString(R.string.kind_dist)
            }
            "intj" -> {
                context.getString(R.string.kind_intj)
            }
            "numb" -> {
                context.getString(R.string.kind_numb)
            }
            "onom" -> {
                context.getString(R.string.kind_onom)
            }
            "part" -> {
                context.getString(R.string.kind_part)
            }
            "pref" -> {
                context.getString(R.string.kind_pref)
            }
            "prep" -> {
                context.getString(R.string.kind_prep)
            }
            "suff" -> {
                context.getString(R.string.kind_suff)
            }
            "time" -> {
                context.getString(R.string.kind_time)
            }
            "nlocal" -> {
                context.getString(R.string.kind_nlocal)
            }
            "class" -> {
                context.getString(R.string.kind_class)
            }
            "mpart" -> {
                context.getString(R.string.kind_mpart)
            }
            "idioms" -> {
                context.getString(R.string.kind_idioms)
            }
            "punct" -> {
                context.getString(R.string.kind_punct)
            }
            "locativ" -> {
                context.getString(R.string.kind_locativ)
            }
            else -> ""
        }
    }

    private fun onLoginOptionOneClick(isLogin: IntArray, dialog: AlertDialog, view: View) {
        isLogin[0] = 1
        dialog.dismiss()
    }

    private fun onLoginOptionTwoClick(isLogin: IntArray, dialog: AlertDialog, view: View) {
        isLogin[0] = 2
        dialog.dismiss()
    }

    private fun onLoginDismissed(
        callback: IntegerCallback?,
        isLogin: IntArray,
        di: DialogInterface
    ) {
        callback?.execute(isLogin[0])
    }

    /**
     * Sale offer with a live countdown. time seeds timeRemain, and the first tick runs at once,
     * already one second down, so 3600 shows 00:59:59. The get-it card calls getListener and then
     * dismisses.
     */
    fun showDialogSale70(
        activity: Activity,
        language: String,
        time: Int,
        getListener: VoidCallback?
    ) {

        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)

        val viewCurrent = activity.layoutInflater.inflate(R.layout.dialog_sale_70, null)

        val tvHour = viewCurrent.findViewById<TextView>(R.id.tv_hour)
        val txHour = viewCurrent.findViewById<TextView>(R.id.tx_hour)
        val tvMin = viewCurrent.findViewById<TextView>(R.id.tv_min)
        val txMin = viewCurrent.findViewById<TextView>(R.id.tx_min)
        val tvSecond = viewCurrent.findViewById<TextView>(R.id.tv_second)
        val txSecond = viewCurrent.findViewById<TextView>(R.id.tx_second)
        val ivSale = viewCurrent.findViewById<ImageView>(R.id.iv_sale)
        val btnGetIt = viewCurrent.findViewById<CardView>(R.id.btn_get_it)

        builder.setView(viewCurrent)

        val dialog = builder.create()

        if ((dialog.window != null)) {
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }

        btnGetIt.background = ContextCompat.getDrawable(activity, R.drawable.bg_yellow_v2)

        // Only vi and en set an image; any other language keeps the image from the layout.
        when (language) {
            "vi" -> {
                ivSale.setImageResource(R.drawable.bg_sale_vi)
            }
            "en" -> {
                ivSale.setImageResource(R.drawable.bg_sale_en)
            }
        }

        // Stored on the instance, not on the dialog, so a second sale dialog shown while one is
        // open would drive the same counter.
        timeRemain = time

        setTimeSale(activity, tvHour, txHour, tvMin, txMin, tvSecond, txSecond)

        btnGetIt.setOnClickListener {
            getListener?.execute()
            dialog.dismiss()
        }

        // Zeroing here is what stops the countdown. The ticks are posted to a Handler that is
        // never cancelled, and the next tick checks timeRemain first.
        dialog.setOnDismissListener {
            timeRemain = 0
        }

        dialog.show()
    }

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
        // Each run decrements first and then displays, so the value shown is the time left after
        // this tick. When the value reaches 0, one more tick is posted; that tick finds 0 and
        // stops. Hours wrap at 24: starting from 90000, the first tick shows 00:59:59.
        if (timeRemain > 0) {
            timeRemain--
            val second = timeRemain % 60
            val min = (timeRemain / 60) % 60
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

            // The unit words use the singular below 2, so both 0 and 1 take the singular string.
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


            // Posts to the main looper so the TextViews are updated on the UI thread. No reference
            // to the handler is kept, so the chain ends only when timeRemain is 0.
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


    /**
     * Looks up one practice kind's title in the bundled dataJsonTopik.json asset. levelTopik is
     * 1-based and selects the entry at levelTopik - 1. The first item whose idKind equals
     * idKindCheck wins, giving the Vietnamese title for vi and titleKO for any other language. A
     * null activity, a read failure, missing types or no match gives an empty string.
     */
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
            if (json.isEmpty()) return ""
            dataObjects = gson.fromJson(json, type)
        } catch (e: IOException) {
            return ""
        } catch (e: JsonSyntaxException) {
            // A parse error leaves dataObjects null, which the check below turns into an empty
            // result.
            dataObjects = null
        }

        if (dataObjects != null && levelTopik - 1 < dataObjects.size) {
            val objectTopik = dataObjects[levelTopik - 1]
            val typeObjects = objectTopik.types ?: return ""
            // Null type entries and types without practice items are skipped rather than ending
            // the search.
            for (typeObjectTopik in typeObjects) {
                val items = typeObjectTopik?.practiceObject ?: continue
                for (item in items) {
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

    /**
     * Scales the question count by a per-kind factor after trimming the id. For example, 220008
     * with 3 questions gives 1080f, and 110001 with 10 gives 300f. Unknown ids give 0f.
     */
    fun getTimeSentenceFromKind(kind: String, size: Int): Float {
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

    /**
     * Formats a past time relative to timeCurrent, both in epoch milliseconds. A time later than
     * timeCurrent shows as just now. Choosing the format depends on the distance from the start of
     * the history time's day, with hour, minute and second zeroed.
     */
    fun convertTimeHistory(context: Context, timeHistory: Long, timeCurrent: Long): String {
        if (timeHistory > timeCurrent) return context.getString(R.string.just_now)
        val calendarHistory: Calendar = Calendar.getInstance()
        calendarHistory.time = Date(timeHistory)
        calendarHistory.set(Calendar.HOUR_OF_DAY, 0)
        calendarHistory.set(Calendar.MINUTE, 0)
        calendarHistory.set(Calendar.SECOND, 0)
        // Both values are divided by 1000 before subtracting, so the distance is in whole seconds
        // from that day's start. Below 86400 means timeCurrent is still on the history time's
        // calendar day.
        val timeDistancedDay = (timeCurrent / 1000) - (calendarHistory.time.time / 1000)
        // On the same day: under a minute is just now, under an hour gives minutes, otherwise
        // hours, each using the singular string below twice the unit. For 10:00 to 11:30 the
        // distance is 5400 seconds, which is at least 3600 and below 7200, so hour_ago is filled
        // with 1.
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
            // The previous calendar day shows yesterday plus a clock time. Anything up to a week
            // back shows weekday and clock time. Both use the default locale.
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

        // Older times show day and month, adding the year only when it differs from timeCurrent's
        // year. The language string resource picks day-first order for vi and month-first for
        // everything else.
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
        return if (levelTopik == 1) 80 else 140
    }

    /**
     * Only level 1 is special-cased, giving 100. Every other level gives 130, matching how
     * getPassScoreExam splits levels.
     */
    fun getTimeExam(levelTopik: Int): Int {
        return if (levelTopik == 1) 100 else 130
    }

    companion object {
        /**
         * Voice ids. VOICE_MALE_KO is the value getIdVoice falls back to.
         */
        const val VOICE_MALE_KO = 18
        const val VOICE_FEMALE_KO = 14
        const val URL_THEORY_VI = "https://topik-api.example/topiks/theory/vi/vi.zip"
        const val URL_THEORY_EN = "https://topik-api.example/topiks/theory/vi/vi.zip"
        // When set (a run or test points it at the replacement server, e.g. "http://127.0.0.1:<port>/",
        // also through -Dmigii.server=...), this base URL replaces every web host the app calls.
        var URL_SERVER: String? = System.getProperty("migii.server")
        /**
         * When nothing has focus, a new View stands in so the call always has a View to take a
         * token from, although that View is not attached to any window.
         */
        fun hideKeyboard(activity: Activity) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view: View = activity.currentFocus ?: View(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Plays the shake animation resource on view and runs animationListener when it ends.
         * Start and repeat events are ignored.
         */
        fun shakeAnimation(context: Context?, view: View, animationListener: VoidCallback?) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    animationListener?.execute()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(shake)
        }
    }
}
