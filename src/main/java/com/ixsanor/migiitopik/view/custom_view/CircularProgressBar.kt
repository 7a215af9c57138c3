package com.ixsanor.migiitopik.view.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Round progress ring drawn behind a percentage text (item_sum_answer_exam). Nothing sets a value
 * on it in the code, so it draws the empty ring only.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paintRing = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a tenth of the smaller side, and the ring is inset by half of it so it is
        // not clipped.
        val size = minOf(width, height).toFloat()
        paintRing.strokeWidth = size / 10
        canvas.drawCircle(width / 2f, height / 2f, (size - paintRing.strokeWidth) / 2, paintRing)
    }
}
