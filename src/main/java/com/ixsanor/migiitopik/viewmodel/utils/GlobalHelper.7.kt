package com.ixsanor.migiitopik.viewmodel.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

class GlobalHelper(private val mediaPlayer: MediaPlayer) {

    /**
     * Returns "" for a null context or an unknown id. Some ids share a label: 110005 and 210001
     * both use name_show_8, and 120006 and 220004 both use name_show_16.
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
     * Adds the "_1"/"_2" part of the id to the label as " 1"/" 2".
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
     * Returns the text after the last "/". With no "/" the whole string comes back, and with a
     * trailing "/" the result is empty.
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
     * For example, type "audio", question 12 and ".../a.mp3" give "<filesDir>/audio/12_a.mp3". The
     * id prefix keeps same-named files from different questions apart.
     */
    fun convertUrlToPathFile(context: Context, type: String, urlOrigin: String, idQuestion: Int): String {
        return context.filesDir.toString() + "/" + type + "/" + idQuestion + "_" + PreferenceHelper.globalHelper.convertUrlName(urlOrigin)
    }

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

            val replacement = matcher.group()
                .replace("[[", "")
                .replace("]]", "")
                .replace("[", "")
                .replace("]", "")

            // "[漢|kan]" becomes "<ruby>漢<rt>kan</rt></ruby>". A group with no "|", or with more
            // than one, keeps its inner text with the brackets removed.
            val sub = if (replacement.contains("|")) {
                val data = replacement.split("\\|".toRegex())
                    .toTypedArray()

                if (data.size == 2) "<ruby>${data[0]}<rt>${data[1]}</rt></ruby>"
                else replacement
            } else replacement

            val regString = matcher.group()
                stringResult = stringResult.replace(regString, sub)
        }

        return stringResult
    }

    /**
     * Keeps only the base text of each ruby group, so "[漢|kan]字" becomes "漢字".
     */
    fun convertTextChineseWord(string: String): String {
        var stringResult = regexStringToTagRuby(string).replace("<ruby>", "").replace("</ruby>", "")

        val pattern: Pattern = Pattern.compile("<rt>.*?</rt>")
        val matcher = pattern.matcher(stringResult)

        while (matcher.find()) {
            stringResult = stringResult.replace(matcher.group(), "")
        }

        return stringResult
    }

    /**
     * Does the same for text that already has ruby tags: "<ruby>漢<rt>kan</rt></ruby>" becomes "漢".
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

    fun playAudio(audioUrl: String, onStart: VoidCallback?, onFinish: VoidCallback?) {
        try {
            //stop if playing
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }


            // reset() returns the player to the Idle state, the only state from which
            // setDataSource() is accepted, so it must run before a new source is set.
            mediaPlayer.reset()

            mediaPlayer.setDataSource(audioUrl)
            // Preparation finishes in the background. Playback starts only in the prepared
            // listener, so onStart fires just before sound begins.
            mediaPlayer.prepareAsync()

            // The result is converted to a float and used for both the left and right channel.
            val volume = (1 - Math.log(0.toDouble()) / Math.log(100.toDouble())).toFloat()

            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.isLooping = false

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
     * Replaces whatever interpolator the animation resource sets, so the arrow turns at a constant
     * speed.
     */
    fun animate(activity: Activity, up: Boolean): Animation {
        val rotate = AnimationUtils.loadAnimation(activity, if (up) R.anim.rotate_up else R.anim.rotate_down)
        rotate.interpolator = LinearInterpolator()

        return rotate
    }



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
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 0 means the dialog was closed some other way, 1 means login was pressed, and 2 means
        // "later" was pressed.
        var isLogin = 0
        btnLogin.setOnClickListener {
            isLogin = 1
            alertDialog.dismiss()
        }

        // When hasLater is false, the button keeps the visibility set by the layout and gets no
        // click handler.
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


        // Every way of closing the dialog passes through here, so the listener is told exactly
        // once with the last choice.
        alertDialog.setOnDismissListener {
            loginListener?.response(isLogin)
        }
        alertDialog.show()
    }

}
