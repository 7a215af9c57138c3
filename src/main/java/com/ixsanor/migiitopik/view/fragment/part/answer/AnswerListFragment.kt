/*
 * Builds the rows for one results tab from a stored practice record and shows them in a
 * RecyclerView. newInstance puts the tab index in the arguments and the callback in a field, and
 * onCreate reads the index back. onViewCreated loads and parses the stored JSON once, then posts
 * setupAnswer to the main looper. setupAnswer filters questions by tab and form number, turns each
 * kept question or content item into an ObjectResultPractice, and passes the list and the callback
 * to ResultPracticeAdapter.
 */
package com.ixsanor.migiitopik.view.fragment.part.answer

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
import com.ixsanor.migiitopik.databinding.FragmentAnswerListBinding
import com.ixsanor.migiitopik.model.part.ObjectResultPractice
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.adapter.part.ResultPracticeAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class AnswerListFragment : BaseFragment() {

    private var binding: FragmentAnswerListBinding? = null
    /**
     * Sets the filter: 1 keeps only answered questions, and 2 keeps unanswered ones, plus partly
     * answered ones for forms 3, 6 and 8. Any other value keeps all questions.
     */
    private var tabPos = 0
    /**
     * Passed on to ResultPracticeAdapter. It is held only in this field, not in the arguments
     * Bundle, so only the tab index travels through arguments.
     */
    private var answerCallback: IntegerCallback? = null

    private fun setListener(answerCallback: IntegerCallback?) {
        this.answerCallback = answerCallback
    }

    companion object {
        @JvmStatic
        fun newInstance(tabPos: Int, answerCallback: IntegerCallback?): AnswerListFragment =
            AnswerListFragment().apply {
                val arg = Bundle()
                arg.putInt("TAB_POS", tabPos)
                arguments = arg
                setListener(answerCallback)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabPos = it.getInt("TAB_POS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated. On reuse, its root is first detached
        // from its old parent, because a view can have only one parent.
        if (binding == null) {
            binding = FragmentAnswerListBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(
                binding!!.root
            )
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the database load and list setup run only once for a retained root view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            val answerJson =
                QuestionDB.loadDataType(requireContext(), globalHelper.resultPractice)?.dataJson
            // Nothing is shown when there is no record, no JSON, malformed JSON, or an empty
            // question list.
            if (!answerJson.isNullOrEmpty()) {
                val objResult = try {
                    Gson().fromJson(answerJson, PracticeJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (!objResult?.questions?.questions.isNullOrEmpty()) {
                    // Runs in a later main-thread message, so setup happens after onViewCreated
                    // returns.
                    Handler(Looper.getMainLooper()).post {
                        setupAnswer(objResult!!.questions!!.questions!!)
                    }
                }
            }
        }
    }

    private fun setupAnswer(listQuestion: List<PracticeJSONObject.Question>) {
        val listObjectResult = ArrayList<ObjectResultPractice>()
        for (index in listQuestion.indices) {
            val kindNumber = index + 1
            val objQuestion = listQuestion[index]
            val idKind = objQuestion.kind ?: ""
            // An empty string counts as no answer, the same as null.
            val hasAnswer = !objQuestion.yourAnswer.isNullOrEmpty()
            val formatForm = globalHelper.getTypeFragmentFormIdKind(idKind)
            // Forms 3, 6 and 8 get one row per content item, forms 1, 2 and 4 a single row; other forms are skipped
            when (formatForm) {
                3, 6, 8 -> {
                    // Parsed only to count how many parts were answered, for the tab 2 test.
                    // Malformed JSON gives an empty list.
                    val answerObj: ArrayList<Int> =
                        if (hasAnswer)
                            try {
                                Gson().fromJson(
                                    objQuestion.yourAnswer,
                                    object : TypeToken<ArrayList<Int>>() {}.type
                                )
                            } catch (e: JsonSyntaxException) {
                                ArrayList()
                            } else ArrayList()

                    // Example: yourAnswer "[2]" with three content items gives answerObj size 1,
                    // not 3, so tab 2 keeps the question. "[2,0,1]" would be dropped on tab 2,
                    // while tab 1 keeps both.
                    if ((tabPos != 1 || hasAnswer) && (tabPos != 2 || (objQuestion.yourAnswer.isNullOrEmpty() || answerObj.size != objQuestion.content?.size))) {
                        if (objQuestion.content?.isNotEmpty() == true) {
                            for (indexContent in objQuestion.content!!.indices) {
                                val indexAnswerView = indexContent + 1
                                val objQuestionContent = objQuestion.content!![indexContent]
                                val listAnswer: ArrayList<Int> = if (hasAnswer)
                                    try {
                                        Gson().fromJson(
                                            objQuestion.yourAnswer,
                                            object : TypeToken<ArrayList<Int>>() {}.type
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        ArrayList()
                                    } else ArrayList()

                                val objectResultPartOne = ObjectResultPractice()
                                objectResultPartOne.idKind = idKind
                                objectResultPartOne.posQuestion = index
                                // The row title is the question text, then the 1-based question
                                // number, a dot and the 1-based item number, so question index 2
                                // with item index 1 gives "3.2".
                                objectResultPartOne.nameQuestion = "${getString(R.string.question_text)} $kindNumber.$indexAnswerView"
                                // Missing entries become -1, so "[2]" with three items gives the
                                // rows 2, -1 and -1.
                                val yourAnswer =
                                    if (indexContent < listAnswer.size) listAnswer[indexContent] else -1
                                objectResultPartOne.yourChoose = "$yourAnswer"
                                // correctAnswer stays unset when qCorrect is null.
                                objQuestionContent.qCorrect?.let { listCorrect ->
                                    objectResultPartOne.correctAnswer = listCorrect.toString()
                                }
                                // The length of the item text, or 0 when there is none.
                                objectResultPartOne.maxSize = objQuestionContent.qText?.let { listText ->
                                        listText.length
                                    } ?: 0

                                listObjectResult.add(objectResultPartOne)
                            }
                        }
                    }
                }
                // Single-row forms use only the first content item and pass yourAnswer through as
                // stored, which may be null. Tab 2 keeps only the questions with no answer.
                1, 2, 4 -> {
                    if (
                        (tabPos != 1 || hasAnswer) && (tabPos != 2
                                || objQuestion.yourAnswer.isNullOrEmpty())
                    ) {
                        if (objQuestion.content?.isNotEmpty() == true) {
                            val objQuestionContent = objQuestion.content!![0]

                            val objectResultPart = ObjectResultPractice()
                            objectResultPart.idKind = idKind
                            objectResultPart.posQuestion = index
                            objectResultPart.nameQuestion = getString(R.string.question_text) + " " + kindNumber + "." + 1
                            objectResultPart.yourChoose = objQuestion.yourAnswer
                            objQuestionContent.qCorrect?.let { correctAnswerData ->
                                objectResultPart.correctAnswer = correctAnswerData.toString()
                            }
                            objectResultPart.maxSize = objQuestionContent.qText?.let { listText ->
                                    listText.length
                                } ?: run {
                                    0
                                }

                            listObjectResult.add(objectResultPart)
                        }
                    }
                }
            }
        }
        // Setup Recycle You Answer
        if (listObjectResult.isNotEmpty()) {
            // With no rows, no adapter or layout manager is set, so the list stays empty.
            val resultPracticeAdapter =
                ResultPracticeAdapter(requireContext(), listObjectResult, answerCallback)
            binding!!.rvAnswer.let {
                it.layoutManager = LinearLayoutManager(requireContext())
                // Declares that adapter changes do not resize the RecyclerView itself.
                it.setHasFixedSize(true)
                it.adapter = resultPracticeAdapter
            }
        }
    }
}
