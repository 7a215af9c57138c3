/*
 * Reads the stored exam JSON back through QuestionDB, builds one KindAnswerExamQuestionFragment
 * page per skill in a PagerDVAdapter, and titles each tab from the skill's type. The two display
 * flags travel in the arguments bundle, while newInstance sets the two callbacks straight into
 * fields. A tap in any page runs itemClick, which closes the sheet and then forwards the position;
 * onDismiss reports every close, that one included, to dismissListener.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentBsAnswerChooseExamBinding
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.view.adapter.part.PagerDVAdapter
import com.ixsanor.migiitopik.view.fragment.exam.answer.KindAnswerExamQuestionFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * The answer overview during an exam: one tab per skill of the exam the test screen stored under
 * answerPreviewExam, each listing the questions with the answers given so far. A tap on a
 * question closes the sheet and sends the question's page index.
 */
class BsAnswerChooseExamFragment : BottomSheetDialogFragment() {
    private var binding: FragmentBsAnswerChooseExamBinding? = null
    /**
     * Both stay false when the sheet has no arguments.
     */
    private var isShowAnswer = false
    private var isShowTime = false
    private var answerCallback: IntegerCallback? = null
    private var dismissListener: VoidCallback? = null

    private fun setListener(answerCallback: IntegerCallback?, dismissListener: VoidCallback?) {
        this.answerCallback = answerCallback
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than onViewCreated.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            isShowAnswer = it.getBoolean(KEY_SHOW_ANSWER, false)
            isShowTime = it.getBoolean(KEY_SHOW_TIME, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBsAnswerChooseExamBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result gives a null json, and Gson returns null for null input, so the chain
        // below ends in null and the sheet stays empty.
        val json = QuestionDB.loadDataType(requireContext(), GlobalHelper().answerPreviewExam)?.dataJson
        // The elvis applies to the whole try, so malformed JSON and a missing skills list both
        // return early with no pages.
        val skills = try {
            Gson().fromJson(json, JSONQuestionExam::class.java)?.questions?.skills
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        val adapter = PagerDVAdapter(childFragmentManager)
        skills.forEachIndexed { index, _ ->
            adapter.addFragment(
                KindAnswerExamQuestionFragment.newInstance(
                    index, "", false, "", itemClick, true, isShowAnswer, isShowTime
                )
            )
        }
        // The tabs are linked first so they follow the adapter once it is set; the titles loop
        // must run after that, since getTabAt gives null before the tabs exist and the safe call
        // would skip every title.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        binding!!.viewPager.adapter = adapter
        // Keeps every skill page alive: with three skills the limit is 3, more than the two
        // neighbours any page has.
        binding!!.viewPager.offscreenPageLimit = skills.size
        skills.forEachIndexed { index, skill ->
            binding!!.tabLayout.getTabAt(index)?.text = getString(
                when ((skill.type ?: "").lowercase()) {
                    "read" -> R.string.title_reading_practice
                    "writ" -> R.string.title_writing_practice
                    else -> R.string.title_listening_practice
                }
            )
        }
    }

    /**
     * Initialised with the instance, so it already exists when onViewCreated hands it to the
     * pages. Dismissing first closes the sheet before the caller acts on the position.
     */
    private val itemClick = IntegerCallback { pos ->
        dismiss()
        answerCallback?.execute(pos)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super on every dismissal, whatever closed the sheet.
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_SHOW_ANSWER = "IS_SHOW_ANSWER"
        private const val KEY_SHOW_TIME = "IS_SHOW_TIME"

        fun newInstance(
            isShowAnswer: Boolean,
            isShowTime: Boolean,
            answerCallback: IntegerCallback?,
            dismissListener: VoidCallback?
        ): BsAnswerChooseExamFragment {
            val fragment = BsAnswerChooseExamFragment()
            // The flags go in the bundle, which the framework keeps with the fragment and onCreate
            // reads back.
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_SHOW_ANSWER, isShowAnswer)
                putBoolean(KEY_SHOW_TIME, isShowTime)
            }
            // Listeners live only in fields, like the other sheets.
            fragment.setListener(answerCallback, dismissListener)
            return fragment
        }
    }
}
