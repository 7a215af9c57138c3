/*
 * Lets the user pick a TOPIK level, then returns to the previous screen. The binding is inflated
 * once and its root is reused when the view is recreated. onViewCreated wires the buttons only on
 * the first pass, guarded by BaseFragment's hasInitializedRootView flag. A click stores the level
 * in preferenceHelper and, only if it differs from the stored one, posts an event on the
 * activity-scoped HomeItemViewModel.
 */
package com.ixsanor.migiitopik.view.fragment.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentChooseLevelTopikBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel

class ChooseLevelTopikFragment : BaseFragment() {

    private var binding: FragmentChooseLevelTopikBinding? = null

    /**
     * Scoped to the host activity, so fragments of the same activity receive the level-change
     * event.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentChooseLevelTopikBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            initUi()
            setOnClick()
        }
    }

    private fun setOnClick() {
        binding!!.apply {
            btnTopik1.setOnClickListener { finishClick(1) }
            btnTopik2.setOnClickListener { finishClick(2) }
            btnTopikEps.setOnClickListener { finishClick(3) }
        }
    }

    private fun finishClick(pos: Int) {
        // Acting only while this screen is current keeps a second tap during the pop from popping
        // another entry.
        val destinationInCurrentNavGraph = navController.currentDestination?.id == R.id
            .chooseLevelTopikFragment
        if (destinationInCurrentNavGraph) {
            if (pos != preferenceHelper.levelTopik) {
                preferenceHelper.levelTopik = pos
                viewModel.setEventChangeLevel("ON_CHANGE_LEVEL")
            }
            navController.popBackStack()
        }
    }

    private fun initUi() {

    }

}
