/*
 * Shows the steps in a horizontal list, and tapping a title swaps the description text and
 * illustration below it; the first step is shown when the view opens. A back event arrives through
 * the activity-scoped HomeItemViewModel, which lets the activity close this screen. The binding
 * lives only as long as the view, so `showStep` reaches it with safe calls.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentIntroduceMigiiBinding
import com.ixsanor.migiitopik.view.adapter.setting.TopikStepAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel

/**
 * The instructions screen reached from Settings: three steps of use, then one row per part of the
 * app whose description shows below when tapped.
 */
class IntroduceMigiiFragment : BaseFragment() {
    private var binding: FragmentIntroduceMigiiBinding? = null
    private val viewModel: HomeItemViewModel by activityViewModels()

    /**
     * Each Triple holds a title string, a description string and an illustration drawable. A list
     * index is the position the adapter reports.
     */
    private val steps = listOf(
        Triple(R.string.title_practice, R.string.introduce_content_practice, R.drawable.ic_practice_listening),
        Triple(R.string.title_exam, R.string.introduce_content_exam, R.drawable.ic_exam),
        Triple(R.string.title_premium, R.string.introduce_content_premium, R.drawable.ic_premium),
        Triple(R.string.title_setting, R.string.introduce_content_setting, R.drawable.ic_settings)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MainActivity's back press on this screen arrives as this event.
        viewModel.getEventBackKindPractice().observe(this) {
            if (it == "ON_BACK_INTRODUCE_HSK") {
                // The event is cleared before popping. LiveData hands its latest value to each new
                // observer, so a value left in this activity-scoped model would pop the next
                // instance of this screen as soon as it starts observing.
                viewModel.setEventBackKindPractice("")
                navController.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntroduceMigiiBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `navController` is also used by the back-event observer set in `onCreate`, so that pop
        // relies on this assignment having run.
        navController = Navigation.findNavController(view)
        binding!!.apply {
            btnCancel.setOnClickListener { navController.popBackStack() }
            rvHskStep.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // TopikStepAdapter reports the row's position, which indexes steps.
            rvHskStep.adapter = TopikStepAdapter(requireContext(), steps.map { getString(it.first) }, IntegerCallback { pos ->
                if (pos != null) showStep(pos)
            })
        }
        // Fills the content before any tap, so the area below the list is never blank.
        showStep(0)
    }

    private fun showStep(position: Int) {
        // A position outside the list is ignored; with four entries, position 4 changes nothing.
        val step = steps.getOrNull(position) ?: return
        binding?.tvStepContent?.text = getString(step.second)
        binding?.imgMinhHoa?.setImageResource(step.third)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the safe calls in `showStep` do nothing, so a late adapter callback cannot
        // touch a dead view.
        binding = null
    }
}
