/*
 * Tap-target sequence listener whose finish, step and cancel handlers are all empty, so running
 * the guide sequence with it triggers no follow-up work.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class OnTabSelectGuideListener: TapTargetSequence.Listener {
    override fun onSequenceFinish() {}

    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}

    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
