/*
 * One-shot global layout listener that places the word-detail panel once its measured height is
 * known. It unregisters itself first. It then compares the panel height with the room left below
 * marginTop on the stored screen height, sets the panel's top margin from that, and requests a new
 * layout.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.widget.RelativeLayout
import android.view.ViewTreeObserver

class ShowDetailDialogLayoutListener(
    private val fragment: ExamTestFragment,
    private val marginTop: Int
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.binding!!.apply {
            // Removed on the first callback so later layout passes, including the one that
            // requestLayout below triggers, do not reposition the panel again.
            layoutDetailWord.relativeDetailWord.viewTreeObserver
                .removeOnGlobalLayoutListener(this@ShowDetailDialogLayoutListener)
            val height = layoutDetailWord.relativeDetailWord.height
            val params = layoutDetailWord.relativeDetailWord.layoutParams as RelativeLayout.LayoutParams
            val heightScreen = fragment.preferenceHelper.heightScreen
            // Example with heightScreen 2000 and height 300: marginTop 1800 leaves 200 < 300, so
            // the top margin becomes statusBarHeight+264; marginTop 100 fits and becomes 364;
            // marginTop 500 stays 500.
            if(heightScreen-marginTop < height) {
                params.setMargins(0, fragment.preferenceHelper.statusBarHeight+264, 0, 0)
            }
            else {
                if(marginTop < 264)
                    params.setMargins(0, marginTop + 264, 0, 0)
                else params.setMargins(0, marginTop, 0, 0)
            }
            layoutDetailWord.relativeDetailWord.layoutParams = params
            layoutDetailWord.relativeDetailWord.requestLayout()
        }
    }
}
