/*
 * Shows the answers of a finished exam as one tab per skill, opened at the skill given by
 * TYPE_CLICK. The arguments read in onCreate choose the stored result: a history row when
 * IS_HISTORY and ID_HISTORY are set, otherwise the result saved under the exam's id taken from
 * JSON_EXAM. initUI reads the skill list from that result and builds one
 * KindAnswerExamQuestionFragment per skill, each given answerCallback. A tap on a question reaches
 * answerCallback, which opens the exam screen in answer mode at that question.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentAnswerExamQuestionBinding
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.view.adapter.part.PagerDVAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

/**
 * The answer lists of a finished exam, one tab per skill, opened at the skill tapped in the
 * summary (TYPE_CLICK). A tap on a question opens the exam in review at that question's page.
 */
class AnswerExamQuestionFragment : BaseFragment() {
    private var binding: FragmentAnswerExamQuestionBinding? = null
    private var isHistory = false
    private var idHistory = ""
    private var jsonExam = ""
    private var typeClick = 0
    private var levelTopik = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The answer pages hold answerCallback only in a field, so they are not restored with the
        // saved state: initUI builds them again with it.
        super.onCreate(null)
        // Missing arguments keep the defaults: not history, empty ids, first tab, level 1.
        arguments?.let {
            isHistory = it.getBoolean("IS_HISTORY", false)
            idHistory = it.getString("ID_HISTORY", "")
            jsonExam = it.getString("JSON_EXAM", "")
            typeClick = it.getInt("TYPE_CLICK", 0)
            levelTopik = it.getInt("LEVEL_TOPIK", 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view, like the other exam screens.
        if (binding == null) {
            binding = FragmentAnswerExamQuestionBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The kept binding already holds the tabs after a view re-creation, so the setup runs only
        // once.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Pushes the toolbar below the status bar when its height is known.
            if (preferenceHelper.statusBarHeight > 0) {
                (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                    0, preferenceHelper.statusBarHeight, 0, 0
                )
            }
            binding!!.btnBack.setOnClickListener { navController.popBackStack() }
            initUI()
        }
    }

    private fun initUI() {
        // The skills come from the same stored result the answer lists read.
        val examId = try {
            // Unreadable or null JSON gives exam id 0.
            Gson().fromJson(jsonExam, JSONExamObject.Question::class.java)?.id
        } catch (e: JsonSyntaxException) {
            null
        } ?: 0
        // History results are read by their row id; otherwise the result key is built from the
        // exam id.
        val json = if (isHistory && idHistory.isNotEmpty()) HistoryDB.loadHistory(requireContext(), idHistory)?.dataJson
        else QuestionDB.loadDataType(requireContext(), String.format(globalHelper.resultExam, examId))?.dataJson
        val skills = try {
            Gson().fromJson(json, JSONQuestionExam::class.java)?.questions?.skills
        } catch (e: JsonSyntaxException) {
            // Without a readable skill list no tabs are built and the screen stays empty.
            null
        } ?: return
        val adapter = PagerDVAdapter(childFragmentManager)
        // Each page gets its skill index and the same exam and history data, plus answerCallback
        // so its taps come back here.
        skills.forEachIndexed { index, _ ->
            adapter.addFragment(
                KindAnswerExamQuestionFragment.newInstance(
                    index, jsonExam, isHistory, idHistory, answerCallback, false, true, false
                )
            )
        }
        // Linked before the adapter is set so that setting it fills the tabs.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        binding!!.viewPager.adapter = adapter
        // Keeps every skill page alive, so switching tabs doesn't rebuild the lists.
        binding!!.viewPager.offscreenPageLimit = skills.size
        // Titles are set after the tabs are filled from the adapter, which would replace them. A
        // type of "READ" gives reading, "writ" writing, and anything else, null included,
        // listening.
        skills.forEachIndexed { index, skill ->
            binding!!.tabLayout.getTabAt(index)?.text = getString(
                when ((skill.type ?: "").lowercase()) {
                    "read" -> R.string.title_reading_practice
                    "writ" -> R.string.title_writing_practice
                    else -> R.string.title_listening_practice
                }
            )
        }
        // An index outside the skills leaves the first tab shown.
        if (typeClick in skills.indices) binding!!.viewPager.currentItem = typeClick
    }

    /**
     * Receives the question's index from the answer pages and passes it as POS_QUESTION_START.
     */
    private val answerCallback = IntegerCallback { pos ->
        if (pos == null) return@IntegerCallback
        // Navigating only while this screen is current keeps a second quick tap from starting
        // another navigation after the first one has left.
        if (navController.currentDestination?.id == R.id.answerExamQuestionFragment) {
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_ANSWER", true)
            bundle.putInt("POS_QUESTION_START", pos)
            bundle.putString("JSON_EXAM", jsonExam)
            bundle.putString("ID_HISTORY", idHistory)
            bundle.putInt("LEVEL_TOPIK", levelTopik)
            navController.navigate(R.id.action_answerExamQuestionFragment_to_examTestFragment, bundle)
        }
    }
}
