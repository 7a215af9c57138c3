/*
 * Asks for the target exam with three buttons, each reporting a fixed level through a callback
 * that `newInstance` hands in. The first tap shows a waiting cover and forwards the level. The
 * binding is kept across view recreation, and the `hasInitializedRootView` flag makes sure the
 * button listeners are wired only once. The callback lives on the instance and not in the
 * arguments, so a fragment rebuilt by the system only shows the cover when tapped.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixsanor.migiitopik.databinding.FragmentOnBoardingChooseLevelBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

/**
 * Last onboarding step: the exam the user prepares for. TOPIK I, TOPIK II and EPS report 1, 2 and
 * 3, the same levels as the route's level chooser.
 */
class OnBoardingChooseLevelFragment : BaseFragment() {

    private var binding: FragmentOnBoardingChooseLevelBinding? = null
    private var chooseLevelCallback: IntegerCallback? = null

    private fun setListener(chooseLevelCallback: IntegerCallback?) {
        this.chooseLevelCallback = chooseLevelCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentOnBoardingChooseLevelBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view is reused across view recreations, so its listeners are set only the first
        // time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            binding!!.apply {
                btnTopik1.setOnClickListener { chooseLevel(1) }
                btnTopik2.setOnClickListener { chooseLevel(2) }
                btnTopikEps.setOnClickListener { chooseLevel(3) }
            }
        }
    }

    private fun chooseLevel(level: Int) {
        // The waiting cover takes further taps while the splash moves on to home.
        binding!!.relativeWaiting.visibility = View.VISIBLE
        // With no callback the tap only shows the cover.
        chooseLevelCallback?.execute(level)
    }

    companion object {
        fun newInstance(chooseLevelCallback: IntegerCallback?): OnBoardingChooseLevelFragment {
            val fragment = OnBoardingChooseLevelFragment()
            fragment.setListener(chooseLevelCallback)
            return fragment
        }
    }
}
