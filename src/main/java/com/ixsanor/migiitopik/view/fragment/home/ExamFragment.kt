/*
 * Lists the two TOPIK exam levels and passes a tapped row to a callback supplied by the creator.
 * newInstance sets that callback on the instance directly and gives it an empty arguments bundle.
 * The binding is kept after the view is destroyed. initUI runs only while hasInitializedRootView
 * is false, so the adapter built then stays on the reused RecyclerView.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentExamBinding
import com.ixsanor.migiitopik.model.exam.ObjectExamTopik
import com.ixsanor.migiitopik.view.adapter.exam.ExamTopikAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class ExamFragment : BaseFragment() {
    private var binding: FragmentExamBinding? = null
    private var levelTopikClick: IntegerCallback? = null

    /**
     * The adapter takes this reference when initUI builds it, so the callback must be set before
     * then for taps to reach it.
     */
    fun setListener(levelHskClick: IntegerCallback?) {
        levelTopikClick = levelHskClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentExamBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view; detach it from its previous parent first
            val parent = binding!!.root.parent
            // Adding a view that still has a parent throws IllegalStateException, so the root is
            // detached before it is returned.
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the flag is set, the retained root already holds its adapter, so setup is skipped.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    fun onEventSignIn() {

    }

    fun onUpgradePremium() {

    }

    private fun initUI() {
        val list = ArrayList<ObjectExamTopik>()
        // Each row pairs a fixed level label with a localized title from resources.
        list.add(ObjectExamTopik("TOPIK I", resources.getString(R.string.title_exam_topik_1)))
        list.add(ObjectExamTopik("TOPIK II", resources.getString(R.string.title_exam_topik_2)))
        binding!!.rvExam.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvExam.setHasFixedSize(true)
        val examTopikAdapter = ExamTopikAdapter(requireContext(), list, levelTopikClick)
        binding!!.rvExam.adapter = examTopikAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(levelTopikClick: IntegerCallback?): ExamFragment {
            val fragment = ExamFragment()
            val args = Bundle()
            fragment.arguments = args
            // The callback is set on the instance directly, because an object like this is not
            // stored in the arguments bundle.
            fragment.setListener(levelTopikClick)
            return fragment
        }
    }
}
