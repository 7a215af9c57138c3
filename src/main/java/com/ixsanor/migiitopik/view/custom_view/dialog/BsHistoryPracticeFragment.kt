/*
 * Shows a bottom sheet of saved history, either practice results or exam results, read as JSON
 * through PreferenceHelper and listed by HistoryMoreAdapter. newInstance puts the tab into the
 * arguments bundle and keeps three callbacks in fields. onCreate restores the tab, and
 * onViewCreated wires the close button and calls setupUI, which chooses the title, the stored
 * string and the Gson element type by tab. Tapping a row dismisses the sheet and then passes the
 * row's id to the practice or exam callback, and every dismissal also fires the dismiss callback
 * from onDismiss.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogHistoryPracticeBsBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.view.adapter.home.HistoryMoreAdapter
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class BsHistoryPracticeFragment : BottomSheetDialogFragment() {

    private var binding: DialogHistoryPracticeBsBinding? = null
    /**
     * 1 selects practice history; any other value, including the default 0, selects exam history.
     */
    private var tabHistory = 0
    private var historyHomeClickListener: StringCallback? = null
    private var historyExamClickListener: StringCallback? = null
    private var dismissListener: VoidCallback? = null
    private fun setListener(
        homeListener: StringCallback?,
        examListener: StringCallback?,
        listener: VoidCallback?
    ) {
        historyHomeClickListener = homeListener
        historyExamClickListener = examListener
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            // requireArguments cannot throw inside this let, because the arguments were just
            // checked to be non-null.
            tabHistory = requireArguments().getInt(TAB_HISTORY, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogHistoryPracticeBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses from the callback given to AnimationHelper.scaleAnimation with scale 0.9, so
        // onDismiss and the dismiss callback follow.
        binding!!.btnClose.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    dismiss()
                }
            }, 0.9f)
        }
        setupUI()
    }

    private fun setupUI() {
        // With no activity, neither PreferenceHelper nor the adapter can be built, so the sheet is
        // left with no title and no list.
        if (activity == null) {
            return
        }
        binding!!.apply {
            tvTitle.text = getString(if (tabHistory == 1) R.string.history_practice else R.string.history_exam)
            // Exam history is the list the home tab shows (hisExamV2 of the current level).
            val preferenceHelper = PreferenceHelper(requireActivity())
            val prefHistory = if (tabHistory == 1) preferenceHelper.getHistoryPractice(true)
            else preferenceHelper.getHisExamV2(preferenceHelper.levelTopik)
            // The Type token must agree with the element type declared in the matching branch
            // below. fromJson with a reflective Type is unchecked, so a mismatch would not fail
            // here but later, where an element is read.
            val type =
                if (tabHistory == 1) object : TypeToken<List<PracticeHistoryResultObject>>() {}.type
                else object : TypeToken<List<ExamHistoryResultObject>>() {}.type
            if (tabHistory == 1) {
                // An empty stored string and malformed JSON both give an empty list instead of an
                // exception.
                val listHistory: List<PracticeHistoryResultObject> =
                    if (prefHistory.isEmpty()) ArrayList()
                    else try {
                        Gson().fromJson(prefHistory, type)
                    } catch (e: JsonSyntaxException) {
                        ArrayList()
                    }
                // When the list is empty, no adapter is attached, so the sheet shows only its
                // title and close button.
                if (listHistory.isNotEmpty()) {
                    rvHistory.setHasFixedSize(true)
                    rvHistory.layoutManager = LinearLayoutManager(requireActivity())
                    val adapter = HistoryMoreAdapter(requireActivity())
                    rvHistory.adapter = adapter
                    adapter.setupDataPractice(true, listHistory, object : StringCallback {
                        override fun execute(id: String?) {
                            dismiss()
                            // Dismiss comes before the callback, and a null id reaches this
                            // listener as an empty string.
                            historyHomeClickListener?.execute(id ?: "")
                        }
                    })
                }
            } else {
                val listHistory: List<ExamHistoryResultObject> =
                    if (prefHistory.isEmpty()) ArrayList()
                    else try {
                        Gson().fromJson(prefHistory, type)
                    } catch (e: JsonSyntaxException) {
                        ArrayList()
                    }
                if (listHistory.isNotEmpty()) {
                    rvHistory.setHasFixedSize(true)
                    rvHistory.layoutManager = LinearLayoutManager(requireActivity())
                    val adapter = HistoryMoreAdapter(requireActivity())
                    rvHistory.adapter = adapter
                    // asReversed gives a reversed view without copying, so the last stored entry
                    // shows first: a stored order of A, B, C is listed as C, B, A.
                    adapter.setupDataExam(false, listHistory.asReversed(), object : StringCallback {
                        override fun execute(id: String?) {
                            dismiss()
                            // Unlike the practice branch, the id is passed on as it is, so this
                            // listener may receive null.
                            historyExamClickListener?.execute(id)
                        }
                    })
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every way the sheet closes, whether by the close button, a row tap or any other
        // dismissal, and runs before the base class handles it.
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAB_HISTORY = "TAB_HISTORY"

        fun newInstance(
            tabHistory: Int,
            historyHomeClickListener: StringCallback?,
            historyExamClickListener: StringCallback?,
            dismissListener: VoidCallback?
        ): BsHistoryPracticeFragment {
            val args = Bundle()
            args.putInt(TAB_HISTORY, tabHistory)
            val fragment = BsHistoryPracticeFragment()
            fragment.arguments = args
            fragment.setListener(historyHomeClickListener, historyExamClickListener, dismissListener)
            return fragment
        }
    }
}
