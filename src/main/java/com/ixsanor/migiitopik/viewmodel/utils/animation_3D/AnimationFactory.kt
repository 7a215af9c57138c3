package com.ixsanor.migiitopik.viewmodel.utils.animation_3D

import android.graphics.Camera
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ViewAnimator

/**
 * Card flips between the children of a ViewAnimator (e.g. a ViewFlipper), turning around the
 * vertical axis.
 */
object AnimationFactory {
    enum class FlipDirection { LEFT_RIGHT, RIGHT_LEFT }

    /**
     * Turns the shown child away for half of duration, then turns the next child (the previous one
     * for RIGHT_LEFT) in for the other half.
     */
    fun flipTransition(viewAnimator: ViewAnimator, dir: FlipDirection, duration: Long) {
        val sign = if (dir == FlipDirection.LEFT_RIGHT) 1f else -1f
        val half = duration / 2
        val outAnimation = FlipAnimation(0f, 90f * sign).apply {
            this.duration = half
            interpolator = AccelerateInterpolator()
        }
        val inAnimation = FlipAnimation(-90f * sign, 0f).apply {
            this.duration = half
            startOffset = half
            interpolator = DecelerateInterpolator()
        }
        viewAnimator.outAnimation = outAnimation
        viewAnimator.inAnimation = inAnimation
        if (dir == FlipDirection.LEFT_RIGHT) viewAnimator.showNext() else viewAnimator.showPrevious()
    }

    /**
     * Rotates a view around its vertical centre line from fromDegrees to toDegrees.
     */
    private class FlipAnimation(private val fromDegrees: Float, private val toDegrees: Float) :
        Animation() {
        private val camera = Camera()
        private var centerX = 0f
        private var centerY = 0f

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            centerX = width / 2f
            centerY = height / 2f
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
            val matrix = t.matrix
            camera.save()
            camera.rotateY(degrees)
            camera.getMatrix(matrix)
            camera.restore()
            matrix.preTranslate(-centerX, -centerY)
            matrix.postTranslate(centerX, centerY)
        }
    }
}
