package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.Integer2Callback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.util.Locale

class GlobalHelper {
    fun showDialogCompleteRoute(activity: Activity, dismissListener: VoidCallback? = null) {
        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val dialogView =
                activity.layoutInflater.inflate(R.layout.dialog_complete_all_route, null)

        val btnClose = dialogView.findViewById<CardView>(R.id.btn_close)
        btnClose.background = ContextCompat.getDrawable(activity, R.drawable.bg_green_30)


        builder.setView(dialogView)
        val dialog = builder.create()

        // A transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        btnClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        // Runs on any dismissal, not only the close button.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }

        dialog.show()
    }

    fun showDialogResetIdRoute(isReset: Boolean, activity: Activity?, idKind: String, quitListener: Integer2Callback?) {
        // With no activity, no dialog is shown and quitListener is never called.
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

        // Stays 0 when the dialog is closed without a button, for example by back press, so the
        // listener reports Cancel.
        var valueClick = 0 // 0: Cancel, 1: Continue

        // These six id kinds are resolved with getNameFromIdKindV2; all others use
        // getNameFromIdKind.
        val nameRoute = if (idKind in listOf("410003_1", "410003_2", "420003_1", "420003_2", "510002_1", "510002_2")){
            GlobalHelper().getNameFromIdKindV2(activity, idKind)
        } else {
            GlobalHelper().getNameFromIdKind(activity, idKind)
        }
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
                    // This is set before dismiss() because the dismiss listener reads it.
                    valueClick = 1
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        // This runs for every way the dialog closes, so quitListener gets exactly one value per
        // shown dialog.
        dialog.setOnDismissListener {
            quitListener?.execute(valueClick)
        }

        dialog.show()
    }
    
    fun sendEmail(activity: Activity, subject: String?, countryCode: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:contact@mailbox.example") // only email app should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // Lowercasing first lets "VN" and "vn" both select the Vietnamese purchase template.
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
        // With no app that handles mailto, the exception is only printed and nothing is shown.
        try {
            activity.startActivity(Intent.createChooser(intent, "Send email using:"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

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
        // Only full 3500-character chunks are logged here. For 8000 characters, 0–3500 and
        // 3500–7000 are logged and the tail 7000–8000 is left for below. An empty or exactly
        // 3500-character message skips the loop.
        while (pos < len - c) {
            val sub = mess.substring(pos, pos + c)
            Log.d(key, sub)
            pos += c
        }
        // Always logs the remainder once, even when it is empty.
        val sub = mess.substring(pos)
        Log.d(key, sub)
    }

    fun setTextViewHTML(text: TextView, html: String, callback: StringCallback) {
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span, callback)
        }
        text.text = strBuilder
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        callback: StringCallback
    ) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // This still reads the removed span's url, which the closure keeps.
                callback.execute(span.url)
            }
        }
        // The clickable span takes the URL span's exact range and flags before the URL span is
        // removed. Taps then go to the callback instead of the URL span's default handler.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

     // Maps a route id kind to the type of fragment used for it; 0 when unknown
     fun getTypeFragmentFormIdKind(idKind: String): Int {
        // Strips ASCII spaces and full-width ideographic spaces, so padded ids still match.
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

}
