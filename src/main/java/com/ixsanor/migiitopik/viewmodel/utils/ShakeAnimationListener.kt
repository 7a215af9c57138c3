/*
 * Turns the end of a view Animation into an optional VoidCallback. The start and repeat events are
 * ignored, so the callback runs once each time the animation finishes.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.view.animation.Animation

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ShakeAnimationListener(private val animationListener: VoidCallback?) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) {
        animationListener?.execute()
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
