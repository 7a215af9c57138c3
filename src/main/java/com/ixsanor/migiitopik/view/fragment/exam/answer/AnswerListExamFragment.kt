/*
 * Shows, as a list, the answer sheet for one skill of a finished, previewed or past exam. The
 * arguments given to newInstance are read in onCreate. Once the view exists, initUi loads the
 * stored exam JSON from QuestionDB or HistoryDB, parses it and posts setUpRecyclerView to the main
 * looper. That method works out the starting question number from the earlier skills, then adds
 * one title row per part and, through setupAnswer, one row per question or sub-question, filtered
 * by tabPos. Both methods build up listResult and indexQuestionStart in order before
 * ResultExamAdapter is attached.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentAnswerListExamBinding
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.model.part.ObjectResultPractice
import com.ixsanor.migiitopik.view.adapter.exam.ResultExamAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

class AnswerListExamFragment : BaseFragment() {

    private var binding: FragmentAnswerListExamBinding? = null
    private var isHistory = false
    private var isPreview = false
    private var isShowAnswer = false
    /**
     * Selects the filter: 0 keeps every answer row, 1 keeps only rows judged wrong, 2 keeps only
     * rows judged correct.
     */
    private var tabPos = 0
    /**
     * Index into the parsed exam's skills list, taken from the INDEX_PART argument.
     */
    private var indexSkill = 0
    private var idHistory = ""
    /**
     * Only its id is used, to build the result record key; when this is null the key uses 0.
     */
    private var examObject: JSONExamObject.Question? = null
    private var answerCallback: IntegerCallback? = null
    /**
     * Rows handed to the adapter in display order, mixing title rows with answer rows.
     */
    private val listResult: ArrayList<ObjectResultPractice> = ArrayList()

    /**
     * Running question counter, starting at 1; setUpRecyclerView raises it past the earlier
     * skills, and setupAnswer adds one per question.
     */
    private var indexQuestionStart = 1

    companion object {
        @JvmStatic
        fun newInstance(
            tabPos: Int,
            answerCallback: IntegerCallback?,
            indexPart: Int,
            jsonExam: String,
            isHistory: Boolean,
            idHistory: String,
            isPreview: Boolean,
            isShowAnswer: Boolean,
        ): AnswerListExamFragment {
            val fragment = AnswerListExamFragment()
            Bundle().run {
                putInt("TAB_POS", tabPos)
                putInt("INDEX_PART", indexPart)
                putString("JSON_EXAM", jsonExam)
                putBoolean("IS_HISTORY", isHistory)
                putString("ID_HISTORY", idHistory)
                putBoolean("IS_PREVIEW", isPreview)
                putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                fragment.arguments = this
            }
            // The callback is not put in the Bundle; it is kept only in a field.
            fragment.setListener(answerCallback)
            return fragment
        }
    }

    private fun setListener(answerCallback: IntegerCallback?) {
        this.answerCallback = answerCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            val jsonExam = getString("JSON_EXAM")
            // Malformed JSON leaves examObject null, so the record key falls back to id 0.
            examObject = try {
                Gson().fromJson(jsonExam, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = getBoolean("IS_HISTORY", false)
            // idHistory stays empty unless this is a history view, and initUi treats an empty id
            // as "use the current result record".
            if (isHistory) {
                idHistory = getString("ID_HISTORY", "")
            }
            indexSkill = getInt("INDEX_PART")
            tabPos = getInt("TAB_POS", 0)
            isPreview = getBoolean("IS_PREVIEW", false)
            isShowAnswer = getBoolean("IS_SHOW_ANSWER", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentAnswerListExamBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.run {
                removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the list once per fragment instance; running initUi again would append rows to
        // listResult a second time and push the counter further.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUi()
        }
    }

    private fun initUi() {
        var jsonExam: JSONQuestionExam? = null
        if (isPreview) {
            // Preview reads the record stored under the answerPreviewExam key instead of a
            // per-exam result.
            val examDB = QuestionDB.loadDataType(requireContext(), GlobalHelper().answerPreviewExam)
            if (!examDB?.dataJson.isNullOrEmpty()) {
                jsonExam = try {
                    Gson().fromJson(examDB!!.dataJson, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                if (!jsonExam?.questions?.skills.isNullOrEmpty()) {
                    // Setup is posted to run on a later main-loop pass; if parsing fails or there
                    // are no skills, nothing is shown.
                    Handler(Looper.getMainLooper()).post {
                        setUpRecyclerView(jsonExam?.questions?.skills!!)
                    }
                }
            }

        } else {

            if (!isHistory) {
                // The result record key is the resultExam pattern formatted with the exam id.
                val examDB = QuestionDB.loadDataType(requireContext(), String.format(globalHelper.resultExam, examObject?.id ?: 0))
                if (!examDB?.dataJson.isNullOrEmpty()) {
                    jsonExam = try {
                        Gson().fromJson(examDB!!.dataJson, JSONQuestionExam::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }

                    if (!jsonExam?.questions?.skills.isNullOrEmpty()) {
                        Handler(Looper.getMainLooper()).post {
                            setUpRecyclerView(jsonExam?.questions?.skills!!)
                        }
                    }
                }
            } else {
                var jsonFlo: String?

                if (idHistory.isEmpty()) {
                    // With no history id, the current result record is used; otherwise the saved
                    // history entry is used. A missing record yields an empty string and no list.
                    jsonFlo = QuestionDB.loadDataType(requireContext(), String.format(globalHelper.resultExam, examObject?.id ?: 0))?.dataJson ?: ""
                } else {
                    jsonFlo = HistoryDB.loadHistory(requireContext(), idHistory)?.dataJson ?: ""
                }


                if (jsonFlo.isNotEmpty()) {
                    jsonExam = try {
                        Gson().fromJson(jsonFlo, JSONQuestionExam::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }

                    if (!jsonExam?.questions?.skills.isNullOrEmpty()) {
                        Handler(Looper.getMainLooper()).post {
                            setUpRecyclerView(jsonExam?.questions?.skills!!)
                        }
                    }
                }
            }
        }
    }

    private fun setUpRecyclerView(listSkill: List<JSONQuestionExam.Skill>) {
        // An out-of-range skill index produces no rows and no adapter.
        if (indexSkill >= (listSkill.size)) return
        // Question numbering continues after the questions of the preceding skills
        if (indexSkill > 0) {
            // Example: with indexSkill 1 and skill 0 holding parts of 10 and 5 questions, the
            // counter becomes 1 + 15 + 1 = 17.
            for (tmp in 0 until indexSkill) {
                listSkill[tmp]?.parts?.forEach { part ->
                    if (part?.questions == null) return@forEach
                    indexQuestionStart += part?.questions?.size ?: 0
                }

                // This extra step per skill is undone in the labels, which subtract indexSkill, so
                // the first row above is labelled 16 while posQuestion stays 17.
                indexQuestionStart++
            }
        }
        listSkill[indexSkill]?.parts?.forEach { part ->
            val titleAnswer = ObjectResultPractice().apply {
                idKind = "TITLE"
                title = globalHelper.getNameFromIdKind(requireContext(), part?.questions?.firstOrNull()?.kind ?: "")
            }

            listResult.add(titleAnswer)

            if (part?.questions == null) return@forEach

            setupAnswer(part?.questions!!)
        }

        // The adapter is attached only when at least one row exists.
        if (listResult.isNotEmpty()) {
            binding!!.rvAnswer.run {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                adapter = ResultExamAdapter(requireContext(), listResult, isPreview, isShowAnswer, answerCallback)
            }
        }
    }

    private fun setupAnswer(listQuestion: List<JSONQuestionExam.Question?>) {
        listQuestion.forEach { question ->
            val kind = question?.kind ?: ""
            val typeKind = globalHelper.getTypeFragmentFormIdKind(kind)
            // These kinds hold several sub-questions, and yourAnswer is a JSON int array with one
            // choice per sub-question.
            if (typeKind == 3 || typeKind == 6 || typeKind == 8) {
                question?.contentQuestion?.forEachIndexed { index, qQuestion ->
                    val yourAnswer = object : TypeToken<ArrayList<Int>>() {}.type
                    // The array is reparsed for each sub-question; empty or malformed text gives
                    // an empty list, so every sub-question shows "-1".
                    val listQYourAnswer: ArrayList<Int> = if (question?.yourAnswer!!.isNotEmpty()) {
                        try {
                            Gson().fromJson<ArrayList<Int>>(question?.yourAnswer, yourAnswer)
                        } catch (e: JsonSyntaxException) {
                            ArrayList()
                        }
                    } else {
                        ArrayList()
                    }
                    val objectResultPractice = ObjectResultPractice().apply {
                        idKind = kind
                        posQuestion = indexQuestionStart
                        // Example: with a counter of 17, indexSkill 1 and index 0, the label ends
                        // in "16.1".
                        nameQuestion = getString(R.string.question_text) + " " + (indexQuestionStart - indexSkill) + "." + (index + 1)
                        // A sub-question with no entry in the array is marked "-1".
                        yourChoose = if (index < listQYourAnswer.size) listQYourAnswer[index].toString() else "-1"
                        if (qQuestion.qCorrect != null) {
                            correctAnswer = qQuestion.qCorrect.toString()
                        }
                        // Length of the question text, or 0 when the text is null or empty.
                        maxSize = if (qQuestion.qText?.isNotEmpty() == true) qQuestion.qText?.length!! else 0
                    }
                    if (tabPos == 0) { //All
                        listResult.add(objectResultPractice)
                    } else {
                        var your = -1
                        try {
                            your = objectResultPractice.yourChoose.toInt()
                        } catch (e: NumberFormatException) {
                        }

                        var answer = -1
                        try {
                            // The correct answer is stored 1-based while the choice is 0-based, so
                            // qCorrect 3 matches choice 2. Values that do not parse stay -1.
                            answer = objectResultPractice.correctAnswer.toInt() - 1
                        } catch (e: NumberFormatException) {
                        }

                        // An empty yourAnswer never counts as correct, so unanswered rows show
                        // under tab 1 and never under tab 2.
                        val check = answer == your && question?.yourAnswer!!.isNotEmpty()

                        if (!check && tabPos == 1) {
                            listResult.add(objectResultPractice)
                        } else if (check && tabPos == 2) {
                            listResult.add(objectResultPractice)
                        }
                    }

                }
            } else if (typeKind == 1 || typeKind == 2 || typeKind == 4) {
                // A question with no content adds no row, but the counter still advances below.
                if (question?.contentQuestion.isNullOrEmpty()) {

                } else {
                    // Single-answer kinds use only the first content item, take yourAnswer as-is
                    // as the choice, and always get the ".1" suffix.
                    val qQuestion = question?.contentQuestion!![0]
                    val objectResultPractice = ObjectResultPractice().apply {
                        idKind = kind
                        posQuestion = indexQuestionStart
                        nameQuestion = getString(R.string.question_text) + " " + (indexQuestionStart - indexSkill) + ".1"
                        yourChoose = question?.yourAnswer ?: ""
                        if (qQuestion.qCorrect != null) {
                            correctAnswer = qQuestion.qCorrect.toString()
                        }
                    }

                    if (tabPos == 0) {
                        listResult.add(objectResultPractice)
                    } else {
                        var your = -1
                        try {
                            your = objectResultPractice.yourChoose.toInt()
                        } catch (e: NumberFormatException) {
                        }

                        var answer = -1
                        try {
                            answer = objectResultPractice.correctAnswer.toInt() - 1
                        } catch (e: NumberFormatException) {
                        }

                        val check = answer == your && question?.yourAnswer!!.isNotEmpty()

                        if (!check && tabPos == 1) {
                            listResult.add(objectResultPractice)
                        } else if (check && tabPos == 2) {
                            listResult.add(objectResultPractice)
                        }
                    }
                }
            }

            // Advances once per question for every kind, including unlisted types and empty
            // content, so the numbering follows question positions; sub-questions share one
            // number.
            indexQuestionStart++
        }
    }
}
