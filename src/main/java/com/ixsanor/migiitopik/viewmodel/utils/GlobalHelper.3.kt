package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class GlobalHelper() {
    fun validate(email: String?): Boolean {
        // Null and empty input are rejected before any regex work.
        if (email.isNullOrEmpty()) return false

        // Both anchors are in the pattern, so find() only succeeds when the whole address matches.
        // The domain must end in 2 to 6 letters.
        val regex = "^[\\w!#\$%&’*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&’*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(email).find()
    }

    fun getTimeSale(timeEnd: Long, timeServer: Long): Long {
        val date_end = Date(timeEnd)
        val date_current = Date(timeServer)
        // Remaining milliseconds. The value is negative once the server time is past the end, e.g.
        // end 10_000, server 4_000 gives 6_000.
        return date_end.time - date_current.time
    }

    /**
     * expires_on must be a format string with one %s slot, which receives the purchase date as
     * dd/MM/yyyy.
     */
    fun getTextExpires(expires_on: String, timePurchase: Long): String {
        val date = Date(timePurchase)
        // A new formatter is built on each call, using the device locale and time zone.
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

        // Closing only dismisses the dialog. No result is reported back.
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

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
        // The count is appended in brackets, e.g. a count of 3 gives the see_ads text followed by
        // " (3)".
        tvSeeAds.text = activity.resources.getString(R.string.see_ads)  + " (" + countUnloc + ")"

        //B1: card header
        cardImage.background = ContextCompat.getDrawable(
            activity, R.drawable.bg_dialog_premium_lock)

        //B2: button cancel
        btnCancel.background = ContextCompat.getDrawable(activity, R.drawable.bg_circle_white_120)
        // The animation finishes before the dismiss and callback run, so quick taps still show the
        // press effect.
        btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback() {
                    override fun execute() {
                        dialog.dismiss()
                        dismissListener?.execute()
                    }
                }, 0.96f
            )
        }

        //B3: button premium
        btnPremium.background = ContextCompat.getDrawable(activity, R.drawable.bg_yellow_v1)
        btnPremium.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback() {
                    override fun execute() {
                        dialog.dismiss()
                        // 0 means the premium option was chosen. The reward button reports 1.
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
        btnReward.setOnClickListener {
            // The reward option is inactive without ads or with no unlocks left. The hint is shown
            // only when unlocks remain but no ad is available. The gray background above uses the
            // same condition.
            if (!existAds || countUnloc <= 0) {
                if (countUnloc > 0) tvSeeReward.visibility = View.VISIBLE
                else tvSeeReward.visibility = View.GONE
                return@setOnClickListener
            }

            tvSeeReward.visibility = View.GONE
            AnimationHelper.scaleAnimation(
                it,
                object : VoidCallback() {
                    override fun execute() {
                        dialog.dismiss()
                        premiumRewedCallback?.execute(1)
                    }
                }, 0.96f
            )
        }

        // Every way of closing the dialog runs dismissListener through this listener, including
        // the premium and reward paths.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }

        dialog.show()
    }

    fun showDialogDeleteScoreRoute (
        activity: Activity?,
        quitListener: IntegerCallback?
    ) {
        // With no activity, nothing is shown and quitListener is never called.
        if (activity == null) return
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_reset_score_route, null)

        val tvCancel: TextView = dialogView.findViewById(R.id.btn_cancel)
        val tvContinue: TextView = dialogView.findViewById(R.id.btn_continue)

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This is set before dismiss() in each handler, so the dismiss listener reports the last
        // choice. Back or outside-tap dismissals report 0.
        var valueClick = 0

        tvCancel.setOnClickListener { view: View? ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback() {
                override fun execute() {
                    valueClick = 0
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        tvContinue.setOnClickListener { view: View? ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback() {
                override fun execute() {
                    valueClick = 1
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener {
            // Reports 1 for continue, and 0 for cancel or any other dismissal.
            quitListener?.execute(valueClick)
        }

        dialog.show()
    }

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
        // FROM_HTML_MODE_COMPACT needs API 24 or later. The <u> tag underlines the day label.
        tvDay.setText(Html.fromHtml("<u>$dayText</u>", Html.FROM_HTML_MODE_COMPACT))

        //set button kind
        val kindName = when (kindPractice) {
            "410003_1",
            "410003_2",
            "420003_1",
            "420003_2",
            "510002_1",
            "510002_2" -> {
                GlobalHelper().getNameFromIdKindV2(activity, kindPractice)
            }
            else -> {
                GlobalHelper().getNameFromIdKind(activity, kindPractice)
            }
        }
        val lesView = String.format(activity.getString(R.string.lesson_number), posKind)
        tvKind.text = String.format("%s: %s", lesView, kindName)

        //set button practice
        val txtPractice = String.format(activity.getString(R.string.number_question), numberQuestionPractice)
        tvPractice.text = String.format("%s: %s", activity.getString(R.string.practice_text), txtPractice)

        //set button time evaluate
        tvTimeEvaluate.text = String.format(activity.getString(R.string.time_number_2), (timeEvaluate/60))

        // 0 for explain or any other dismissal, 1 for evaluate. It is read by the dismiss listener
        // after the click sets it.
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
}
