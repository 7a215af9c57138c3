package com.ixsanor.migiitopik.view.fragment.part

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Countdown ticking each second; when it finishes it records the question, then advances or shows
 * results.
 */
internal open class QuestionsCountDownTimer(private val fragment: QuestionsFragment, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,000 ms shows 01:02:05; hours are not wrapped.
        val seconds = (millisUntilFinished / 1000).toInt() % 60
        val minutes = (millisUntilFinished / (1000 * 60)).toInt() % 60
        val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
        fragment.binding!!.tvTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onFinish() {
        fragment.timerCountdown?.cancel()

        fragment.binding!!.tvTime.visibility = View.INVISIBLE

        // With no current question, the timer ends without recording or navigating.
        if (fragment.posQuestionCurrent == RecyclerView.NO_POSITION) return

        // Thêm vị trí của câu hỏi hiện tại nếu chưa có trong danh sách để theo dõi
        if (!fragment.listFragmentSubmit.contains(fragment.posQuestionCurrent)) {
            fragment.listFragmentSubmit.add(fragment.posQuestionCurrent)
        }

        // Nếu tất cả các câu hỏi đã được trả lời, hiển thị kết quả, nếu chưa mở câu hỏi tiếp theo
        if (fragment.listFragmentSubmit.size == fragment.sizeFragment) {
            fragment.showAnswerPractice()
        } else {
            // Paging to the next question waits 200 ms on the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                { fragment.binding!!.viewPager.setCurrentItem(fragment.posQuestionCurrent + 1, true) },
                200
            )
        }
    }
}
