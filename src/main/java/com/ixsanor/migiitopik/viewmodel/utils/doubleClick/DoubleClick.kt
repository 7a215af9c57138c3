package com.ixsanor.migiitopik.viewmodel.utils.doubleClick

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * A click listener that tells a second tap within interval ms apart as a double click; a single
 * click is reported only once interval has passed with no second tap.
 */
class DoubleClick(
    private val listener: DoubleClickListener,
    private val interval: Long = 250L
) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var clicks = 0

    override fun onClick(view: View) {
        clicks++
        if (clicks == 2) {
            clicks = 0
            handler.removeCallbacksAndMessages(null)
            listener.onDoubleClick(view)
            return
        }
        handler.postDelayed({
            if (clicks == 1) listener.onSingleClick(view)
            clicks = 0
        }, interval)
    }
}
