package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.BooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

object GlobalHelper {

    /**
     * Unknown kinds return an empty string. 120005 and 120007 share the same title.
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
     * Unknown kinds, and kinds not listed, return 0. The kinds with the shared "답하기" titles
     * default to 3.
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
            // Order matters: "<rt>" never matches "</rt>", and "</rt></ruby>" is replaced only as
            // an adjacent pair, so "<ruby>A<rt>b</rt></ruby>" becomes "{A;b}". The patterns hold
            // no regex metacharacters, so they match literally.
            var furigana = html.replace("<ruby>".toRegex(), "{")
            furigana = furigana.replace("<rt>".toRegex(), ";")
            furigana = furigana.replace("</rt></ruby>".toRegex(), "}")
            // fromHtml then removes any tags left over, such as a lone "</rt>", and decodes
            // entities, so the result is plain text.
            return HtmlCompat.fromHtml(furigana, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    fun showDialogSubmitPractice(activity: Activity?, isShow: Boolean, submitListener: BooleanCallback?, dismissListener: VoidCallback?) {
        // With no activity nothing is shown and neither listener is ever called.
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
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The checkbox starts checked when isShow is false, and its state at submit time is what
        // submitListener receives.
        checkBox.isChecked = !isShow

        // The dismiss happens inside the callback given to AnimationHelper.scaleAnimation with
        // scale 0.96f, not directly on click.
        cancelButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                alertDialog.dismiss()
            }
        }, 0.96f) }

        submitButton.setOnClickListener { view -> AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                // The submit callback runs before dismiss, so dismissListener always fires after
                // it.
                submitListener?.execute(checkBox.isChecked)
                alertDialog.dismiss()
            }
        }, 0.96f) }

        // This fires on every dismissal, including cancel, back and touches outside, not only
        // after submit.
        alertDialog.setOnDismissListener { dismissListener?.execute() }

        alertDialog.show()
    }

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
                // As with the practice dialog, submitListener runs before the dismiss and its
                // listener.
                submitListener?.execute()
                alertDialog.dismiss()
            }
        }, 0.96f) }

        alertDialog.setOnDismissListener { dismissListener?.execute() }

        alertDialog.show()
    }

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

        cancelButton.setOnClickListener { view -> showDialogQuitExamLambda44(alertDialog, view) }

        // Quit and save both report through the same quitListener.
        quitButton.setOnClickListener { view -> showDialogQuitExamLambda45(quitListener, alertDialog, view) }

        saveButton.setOnClickListener { view -> showDialogQuitExamLambda46(quitListener, alertDialog, view) }

        alertDialog.setOnDismissListener { di -> showDialogQuitExamLambda47(dismissListener, di) }

        alertDialog.show()
    }

}
