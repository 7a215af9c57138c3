/*
 * Plays a short press-style pulse on a view: it scales the view toward a target and back, then
 * runs an optional callback when the animation ends.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.view.View
import android.view.animation.Interpolator

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

import kotlin.math.sin

class AnimationHelper {

    /**
     * This uses a half sine wave, sin(π·input), so the fraction goes 0 → 1 → 0. With input 0.5 it
     * gives 1, which is the full target scale. At input 1 it gives 0, so the view ends at its
     * starting size.
     */
    private class CycleInterpolator : Interpolator {
        private val mCycles = 0.5f
        override fun getInterpolation(input: Float): Float {
            return sin(2f * mCycles.toDouble() * Math.PI * input).toFloat()
        }
    }

    companion object {
        private const val duration = 100L
        private const val scaleDefault = 0.94F
        fun scaleAnimation(
            view: View?,
            animationListener: VoidCallback?,
            scale: Float
        ) {
            // With no view there is nothing to animate, but the callback still fires right away so
            // the caller's flow goes on.
            if (view == null) {
                animationListener?.execute()
                return
            }
            ViewCompat.animate(view)
                .setDuration(duration)
                .scaleX(if (scale == 0F) scaleDefault else scale)
                .scaleY(if (scale == 0F) scaleDefault else scale)
                .setInterpolator(CycleInterpolator())
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                    }

                    // The callback runs only on a normal end. A cancelled animation never calls
                    // it.
                    override fun onAnimationEnd(view: View) {
                        animationListener?.execute()
                    }

                    override fun onAnimationCancel(view: View) {
                    }
                })
                .withLayer()
                .start()
        }
    }
}
