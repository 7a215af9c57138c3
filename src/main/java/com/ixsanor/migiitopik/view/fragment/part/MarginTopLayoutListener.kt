package com.ixsanor.migiitopik.view.fragment.part

import android.view.ViewTreeObserver
import android.widget.RelativeLayout

/**
 * One-shot layout listener that positions the word-detail panel once its height is measured.
 */
internal class MarginTopLayoutListener(
    private val fragment: QuestionsFragment,
    private val marginTop: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Removing itself first stops later layout passes, including the requestLayout below, from
     * rerunning this.
     */
    override fun onGlobalLayout() {
        // Gỡ bỏ listener để không gọi lặp lại
        fragment.binding!!.layoutDetailWord.relativeDetailWord.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
        // Lấy chiều cao của view đã được đo
        val height = fragment.binding!!.layoutDetailWord.relativeDetailWord.height

        // Lấy LayoutParams hiện tại của view
        val layoutParams =
            fragment.binding!!.layoutDetailWord.relativeDetailWord.layoutParams as RelativeLayout.LayoutParams
        // Kiểm tra nếu phần màn hình bên dưới marginTop không đủ chứa view
        if (fragment.preferenceHelper.heightScreen - marginTop < height) {
            // Not enough room below marginTop, so pin the panel at status bar height plus 264 px.
            layoutParams.setMargins(0, fragment.preferenceHelper.statusBarHeight + 88 * 3, 0, 0)
        } else {
            // Offsets under 264 are pushed down by 264; for example, marginTop 100 gives 364.
            if (marginTop < 88 * 3) {
                layoutParams.setMargins(0, marginTop + 88 * 3, 0, 0)
            } else {
                layoutParams.setMargins(0, marginTop, 0, 0)
            }
        }

        // Đặt lại LayoutParams cho view
        fragment.binding!!.layoutDetailWord.relativeDetailWord.layoutParams = layoutParams

        // Yêu cầu layout lại cho view
        fragment.binding!!.layoutDetailWord.relativeDetailWord.requestLayout()
    }
}
