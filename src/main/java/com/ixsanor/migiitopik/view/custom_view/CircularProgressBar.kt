/*
 * Draws the full grey track first and the green arc on top, both inset by half the stroke; setting
 * progress clamps it and redraws.
 */
package com.ixsanor.migiitopik.view.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with progress (0 to 100) over a grey track.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * 6 dp in pixels: at density 3.0 the stroke is 18 px.
     */
    private val strokeWidth = 6f * resources.displayMetrics.density
    private val paintTrack = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        color = Color.parseColor("#E0E0E0")
    }
    /**
     * The copy constructor keeps the track's style, width and anti-aliasing; only the colour
     * changes.
     */
    private val paintProgress = Paint(paintTrack).apply { color = Color.parseColor("#4CAF50") }
    private val rect = RectF()

    var progress = 0f
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100, -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting by half of it keeps the ring inside the
        // view: 9 px for an 18 px stroke.
        val half = strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        canvas.drawArc(rect, 0f, 360f, false, paintTrack)
        // -90 degrees is twelve o'clock and positive sweeps run clockwise: progress 25 sweeps 90
        // degrees, ending at three o'clock.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, paintProgress)
    }
}
