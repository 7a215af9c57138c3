/*
 * Shows a TOPIK mock-exam result as a certificate screen: it scores the saved answers, records the
 * result, and lets the user share the certificate as an image. Arguments read in onCreate choose
 * between a fresh result and a history view. onViewCreated then runs initUI, which loads the
 * answer JSON from QuestionDB or HistoryDB and hands its skills to setupResult. setupResult fills
 * the score and total fields and listObject1, which setInfoResult renders. For a fresh result,
 * addHistory reads those same fields to sync with the server and update the stored exam status, so
 * it has to run after setupResult.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentResultCertificateTopikBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.exam.ExamStatusObject
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.model.part.ObjectResult1
import com.ixsanor.migiitopik.model.part.ObjectResult2
import com.ixsanor.migiitopik.model.sync.DataSyncPractice
import com.ixsanor.migiitopik.model.sync.JsonResultPostSyncTest
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDBItem
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class ResultCertificateTopikFragment : BaseFragment() {
    private var binding: FragmentResultCertificateTopikBinding? = null
    /**
     * Exam parsed from the JSON_EXAM argument; it is null when the argument is missing or
     * malformed, and the places that use ?: 0 then fall back to exam id 0.
     */
    private var examObject: JSONExamObject.Question? = null
    private var isHistory: Boolean = false
    /**
     * Stays empty unless IS_HISTORY is set; when it is empty in history mode, the result is read
     * from QuestionDB instead of HistoryDB.
     */
    private var idHistory: String = ""
    /**
     * Points earned and available per skill, filled by setupResult; totals add the points of every
     * scored question, while scores add points only for correct answers.
     */
    private var scoreListening = 0f
    private var scoreReading = 0f
    private var scoreWriting = 0f
    private var totalListening = 0f
    private var totalReading = 0f
    private var totalWriting = 0f
    /**
     * A value of 2 hides the level and evaluation blocks and shows TOPIK II; setInfoResult treats
     * any other value like 1.
     */
    private var levelTopik: Int = 1
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Holds one entry per skill, each with per-part correct and total counts; btnAnswer serializes
     * it and passes it to the answer screen.
     */
    private val listObject1: ArrayList<ObjectResult1> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once here; without arguments every field keeps its default.
        arguments?.apply {
            val json = getString("JSON_EXAM")
            // Malformed JSON leaves examObject null instead of throwing.
            examObject = try {
                Gson().fromJson(json, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            levelTopik = getInt("LEVEL_TOPIK", 1)
            // History mode only displays a result: it skips the premium check, the sync, the
            // history insert and the status update.
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            if (isHistory) {
                idHistory = requireArguments().getString("ID_HISTORY", "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a returning fragment reuses the same view tree; its
        // root is first detached from any old parent because a view can have only one parent.
        if (binding == null) {
            binding = FragmentResultCertificateTopikBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while hasInitializedRootView is unset, so later view recreations keep
        // the already filled binding.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Pushes the toolbar below the status bar using the stored height.
            if (preferenceHelper.statusBarHeight > 0 && preferenceHelper.statusBarHeight > 0) {
                (binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams).setMargins(
                    0, preferenceHelper.statusBarHeight, 0, 0
                )
            }
            Log.d("check_id", "id = $idHistory")
            initUI()
            setOnClick()
            // After 500 ms, scrolls the content back to the top; posting on the scroll view makes
            // the scroll run after layout.
            Handler(Looper.getMainLooper()).postDelayed({
                binding!!.nestedScrollView.post { binding!!.nestedScrollView.fullScroll(View.FOCUS_UP) }
            }, 500)
        }
    }

    /**
     * Raises the premium sheet event for non-premium users once at least ten minutes (600000 ms)
     * have passed since the saved timestamp, or when the difference is exactly zero; the timestamp
     * is saved only when the event fires. For example, a stamp set 5 minutes ago gives num =
     * 300000, so nothing happens.
     */
    private fun checkShowBsPremium() {
        if (!isAdded) return
        val timeNow = Calendar.getInstance().timeInMillis
        val num = timeNow - preferenceHelper.timeStampCheckShowBsPremium
        if (num >= 10 * 60 * 1000 || num == 0L) {
            if (!preferenceHelper.isPremium) {
                preferenceHelper.timeStampCheckShowBsPremium = timeNow
                viewModel.setEventShowPremiumBs("ON_SHOW_PREMIUM_BS")
            }
        }
    }

    private fun initUI() {
        binding!!.btnAnswer.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.bg_green_30
        )
        // Fresh result: load the answers saved under this exam's result key, score them, then
        // record them.
        if (!isHistory) {
            checkShowBsPremium()
            val item = QuestionDB.loadDataType(
                requireContext(), String.format(
                    globalHelper.resultExam, examObject?.id ?: 0
                )
            )
            if (!item?.dataJson.isNullOrEmpty()) {
                // Unreadable saved answers give null, and nothing is shown or recorded.
                val jsonQuestionExam = try {
                    Gson().fromJson(item?.dataJson, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (!jsonQuestionExam?.questions?.skills.isNullOrEmpty()) {
                    // Order matters here, because addHistory reads the score and total fields that
                    // setupResult has just filled.
                    setupResult(jsonQuestionExam?.questions!!.skills!!)
                    addHistory(item!!.dataJson!!, jsonQuestionExam.questions!!.skills!!)
                    checkAddResultExamRoute()
                }
            }
        } else {
            // History mode shows the answer button at once and scores the answers only for
            // display.
            showLoading(false)
            // An empty idHistory means the latest saved answers of this exam are used rather than
            // a history record.
            val resultStr = if (idHistory.isEmpty()) {
                val item = QuestionDB.loadDataType(
                    requireContext(), String.format(
                        globalHelper.resultExam, examObject?.id ?: 0
                    )
                )
                if (item?.dataJson.isNullOrEmpty()) "" else item!!.dataJson!!
            } else {
                val item = HistoryDB.loadHistory(requireContext(), idHistory)
                if (item?.dataJson.isNullOrEmpty()) "" else item!!.dataJson!!
            }
            // With nothing stored, the certificate stays unfilled.
            if (resultStr.isEmpty()) return
            val jsonQuestionExam = try {
                Gson().fromJson(resultStr, JSONQuestionExam::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (!jsonQuestionExam?.questions?.skills.isNullOrEmpty()) {
                setupResult(jsonQuestionExam?.questions!!.skills!!)
            }
        }
    }

    private fun checkAddResultExamRoute() {
    }

    /**
     * Walks skill, then part, then question. Each scored question adds its points to the skill
     * total and, when the answer matches, to the skill score. Per-part counts go into listObject1
     * and, for a fresh result, into preferences. Ends by rendering through setInfoResult.
     */
    private fun setupResult(listSkill: List<JSONQuestionExam.Skill>) {
        // Becomes true as soon as one part is scored outside history mode, which raises the
        // practice-recommend event at the end.
        var isEmpty = false
        // Listening and reading are reset so that their sums start from zero.
        scoreListening = 0f
        totalListening = 0f
        scoreReading = 0f
        totalReading = 0f
        for (skill in listSkill) {
            val objectResult1 = ObjectResult1()
            listObject1.add(objectResult1)
            // A skill whose type is "read" in any letter case gets type 1; everything else,
            // including a null type, gets 0.
            objectResult1.type = if ((skill.type ?: "").lowercase(Locale.getDefault()) == "read") 1 else 0
            val listResult2 = ArrayList<ObjectResult2>()
            objectResult1.listObjectResult2 = listResult2
            skill.parts?.let { listPart ->
                for (part in listPart) {
                    val objectResult2 = ObjectResult2()
                    listResult2.add(objectResult2)
                    // A part's kind is the kind of its first question.
                    val kind = part.questions!![0].kind ?: ""
                    objectResult2.idKind = kind
                    var quesCorrect = 0
                    var quesTotalSize = 0
                    for (question in part.questions!!) {
                        when (question.kind ?: "") {
                            // Kinds answered with a single choice
                            "110001", "110002", "110003", "110004", "110005", "110006", "110007",
                            "120001", "120002", "120003", "120004", "120006",
                            "210001", "210002", "210003", "210004", "210005",
                            "220001", "220002", "220003", "220004", "220006", "220007" -> {
                                // Counts as one question worth the point value of its first
                                // content item; the total grows even when the question is
                                // unanswered.
                                quesTotalSize++

                                question.contentQuestion?.let { contentQuestion ->
                                    val f = contentQuestion[0].qPoint!!.toFloat()
                                    when (objectResult1.type) {
                                        0 -> totalListening += f
                                        1 -> totalReading += f
                                        2 -> totalWriting += f
                                    }

                                    // qCorrect is 1-based while yourAnswer holds the 0-based index
                                    // as text, so qCorrect 3 gives correctIndex 2, which matches
                                    // only the answer "2".
                                    if (contentQuestion.isNotEmpty() && contentQuestion[0].qCorrect != null) {
                                        var correctIndex = -1
                                        try {
                                            correctIndex = contentQuestion[0].qCorrect!! - 1
                                        } catch (e: NumberFormatException) {
                                        }
                                        if (correctIndex >= 0 && correctIndex.toString() == question.yourAnswer) {
                                            quesCorrect++
                                            when (objectResult1.type) {
                                                0 -> scoreListening += f
                                                1 -> scoreReading += f
                                                2 -> scoreWriting += f
                                            }
                                        }
                                    }
                                }
                            }

                            // Kinds holding several sub-questions, answered as a JSON list of choices
                            "110008", "120005", "120007", "210006", "210007", "220005", "220008" -> {
                                // Each sub-question counts separately toward the part's question
                                // total and adds its own qPoint to the skill total.
                                question.contentQuestion?.let { contentQuestion ->
                                    quesTotalSize += contentQuestion.size

                                    val type = object : TypeToken<ArrayList<Int>>() {}.type
                                    question.contentQuestion?.forEach {
                                        when (objectResult1.type) {
                                            0 -> totalListening += it.qPoint!!
                                            1 -> totalReading += it.qPoint!!
                                            2 -> totalWriting += it.qPoint!!
                                        }
                                    }

                                    // yourAnswer is a JSON list of 0-based choices, one per
                                    // sub-question in order; unparsable text yields an empty list,
                                    // so no sub-question scores.
                                    if (!question.yourAnswer.isNullOrEmpty()) {
                                        val listChoice: ArrayList<Int?> = try {
                                            Gson().fromJson<ArrayList<Int?>>(question.yourAnswer, type)
                                        } catch (e: JsonSyntaxException) {
                                            arrayListOf()
                                        }
                                        for ((chi, iChild) in contentQuestion.withIndex()) {
                                            // Lists the points of the sub-questions by position,
                                            // so listPoint[chi] is the value of sub-question chi.
                                            val listPoint = arrayListOf<Float>().apply {
                                                question.contentQuestion?.forEach {
                                                    add(it.qPoint!!.toFloat())
                                                }
                                            }
                                            if (iChild.qCorrect != null && listChoice.isNotEmpty()) {
                                                val point = if (listPoint.size > chi) listPoint[chi] else 0f
                                                var correctIndex = -1
                                                try {
                                                    correctIndex = iChild.qCorrect!! - 1
                                                } catch (e: NumberFormatException) {
                                                }
                                                // Example: yourAnswer "[1,0,null]" with qCorrect
                                                // values 2, 1 and 4 gives correct indexes 1, 0 and
                                                // 3, so the first two sub-questions score and the
                                                // third does not.
                                                if (correctIndex >= 0 && chi < listChoice.size && listChoice[chi] == correctIndex) {
                                                    quesCorrect++
                                                    when (objectResult1.type) {
                                                        0 -> scoreListening += point
                                                        1 -> scoreReading += point
                                                        2 -> scoreWriting += point
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // These per-part counts reach the answer screen through listObject1.
                    objectResult2.quesTotal = quesTotalSize
                    objectResult2.quesCorrect = quesCorrect
                    if (!isHistory) {
                        val kindPart = part.questions!![0].kind
                        if (!isEmpty) isEmpty = true
                        // Stores the part's result as "correct_total" under the first question's
                        // kind; for example, 7 right out of 10 gives "7_10".
                        preferenceHelper.setResultQuestionLatest(
                            "${quesCorrect}_${quesTotalSize}", kindPart.toString()
                        )
                    }
                }
            }
        }
        if (isEmpty) {
            viewModel.setEventProcessRecommendPractice("ON_PROCESS_PRACTICE_RECOMMEND")
        }
        setInfoResult()
    }

    /**
     * Fills the certificate: the header by level, user details from the stored profile, the held
     * and valid dates, the per-skill and total scores, the level band and the pass text.
     */
    private fun setInfoResult() = binding!!.apply {
        when (levelTopik) {
            2 -> {
                layoutEvaluate.visibility = View.GONE
                layoutLevel.visibility = View.INVISIBLE
                txtEvaluate.visibility = View.GONE
                txtType.text = "TOPIK II"
            }

            else -> {
                layoutEvaluate.visibility = View.VISIBLE
                layoutLevel.visibility = View.VISIBLE
                txtEvaluate.visibility = View.VISIBLE
                txtType.text = "TOPIK I"
            }
        }

        txtName.text = getInfoUser(0)
        txtGenderEn.text = getInfoUser(1)
        // Locale upper-cases the country code, so a stored "kr" shows as "KR"; an empty code shows
        // nothing.
        txtCountryEn.text = if (getInfoUser(2).isNotEmpty()) Locale("", getInfoUser(2)).country else ""
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, hence the + 1; the held date is today.
        txtHeld.text = "${calendar.get(Calendar.YEAR)}/${
            calendar.get(
                Calendar.MONTH
            ) + 1
        }/${calendar.get(Calendar.DAY_OF_MONTH)}"
        // The valid date is today plus 2 years, 1 month and 8 days, added in that order, with
        // Calendar rolling any overflow into the next field.
        calendar.add(Calendar.YEAR, 2)
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, 8)
        txtValid.text = "${calendar.get(Calendar.YEAR)}/${
            calendar.get(
                Calendar.MONTH
            ) + 1
        }/${calendar.get(Calendar.DAY_OF_MONTH)}"
        // Floats print with a decimal part, for example "45.0/100.0".
        txtScoreListen.text = "$scoreListening/$totalListening"
        txtScoreRead.text = "$scoreReading/$totalReading"
        // Only listening and reading count toward the shown total, the level band and the pass
        // check.
        val total = totalListening + totalReading
        val result = scoreListening + scoreReading
        txtResultTotalScore.text = "$result/$total"
        // Picks the level band from the combined score: 95 gives "1", 150 gives "2", and 60 or 210
        // gives "X".
        when (result) {
            in 80f..139f -> txtResultLevel.text = "1"
            in 140f..200f -> txtResultLevel.text = "2"
            else -> txtResultLevel.text = "X"
        }
        // Passing needs at least the pass score the exam screens show (80 for level 1, 140
        // otherwise).
        if (levelTopik == 1) {
            if (result >= globalHelper.getPassScoreExam(levelTopik)) {
                tvPassed.text = "패스  Passed"
            } else {
                tvPassed.text = "통과하지 못하다  Not Passed"
            }
        } else {
            if (result >= globalHelper.getPassScoreExam(levelTopik)) {
                tvPassed.text = "패스  Passed"
            } else {
                tvPassed.text = "통과하지 못하다  Not Passed"
            }
        }
    }

    /**
     * Builds an ExamHistoryResultObject from the rounded scores and sends it with the answers to
     * the server. It also records this exam's latest score in the stored status list. It is called
     * only for fresh results, after setupResult.
     */
    private fun addHistory(dataJson: String, listSkill: List<JSONQuestionExam.Skill>) {
        // %.0f rounds each float to a whole number before parsing; for example, 72.4 becomes 72.
        val objectHistory = ExamHistoryResultObject(
            "",
            examObject?.name ?: "",
            String.format("%.0f", scoreListening).toInt(),
            String.format("%.0f", totalListening).toInt(),
            String.format("%.0f", scoreReading).toInt(),
            String.format("%.0f", totalReading).toInt(),
            String.format("%.0f", scoreWriting).toInt(),
            String.format("%.0f", totalWriting).toInt(),
            levelTopik,
            Date().time
        )
        objectHistory.idTest = examObject?.id.toString()

        // Send the result to the server; on failure keep it to sync later
        run {
            // Maps each question id to its raw answer. Parts or questions with null lists and
            // questions with null ids are skipped, and a repeated id keeps the last answer.
            val mapAnswer = HashMap<Int, String?>()
            for (skill in listSkill) for (part in skill.parts ?: continue) for (question in part.questions
                ?: continue) mapAnswer[question.id ?: continue] = question.yourAnswer

            // Kept as one object so the same payload can be queued for later sync when the call
            // does not succeed.
            val objectSyncExam = DataSyncPractice(
                level = levelTopik,
                syncType = "test",
                result = Gson().toJson(objectHistory),
                content = Gson().toJson(mapAnswer),
                keyId = examObject?.id.toString()
            )
            MigiiApiHelper().userSyncExamInsert(
                level = objectSyncExam.level,
                syncType = objectSyncExam.syncType,
                result = objectSyncExam.result,
                content = objectSyncExam.content,
                keyId = objectSyncExam.keyId,
                userId = preferenceHelper.getInfoUser(1),
                null,
                object : ObjectCallback<JsonResultPostSyncTest> {
                    override fun execute(obj: JsonResultPostSyncTest?) {
                        // The reply can arrive after the fragment is detached, when requireContext
                        // would throw.
                        if (!isAdded) return
                        // Success is recognised only by a msg containing "Success"; any other
                        // reply, including null, queues the payload instead.
                        if (obj?.msg?.contains("Success") == true) {
                            // The local history record is keyed by the user id the server
                            // returned, not by the exam id.
                            HistoryDB.insertHistory(
                                requireContext(), HistoryDBItem(
                                    idTest = obj.user?.id!!.toString(), dataJson = dataJson
                                )
                            )

                            val type = object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                            // Appends the returned entry to the per-level history list in
                            // preferences; empty or unreadable stored JSON starts a new list.
                            val listHistory: ArrayList<JsonResultPostSyncTest.User?> = if (preferenceHelper.getHisExamV2(levelTopik)
                                    .isNotEmpty()
                            ) try {
                                Gson().fromJson<ArrayList<JsonResultPostSyncTest.User?>>(
                                    preferenceHelper.getHisExamV2(levelTopik), type
                                )
                            } catch (e: JsonSyntaxException) {
                                arrayListOf()
                            } else arrayListOf()
                            listHistory.add(obj.user)
                            preferenceHelper.setHisExamV2(Gson().toJson(listHistory), levelTopik)

                            viewModel.setEventHistory("onHistory_exam")
                        } else {
                            val typeList = object : TypeToken<ArrayList<DataSyncPractice>>() {}.type
                            // Adds this payload to the stored later-sync queue, starting a new
                            // queue when the stored one is empty or unreadable.
                            val listBack: ArrayList<DataSyncPractice> = if (preferenceHelper.listDataSyncPracticeLater.isEmpty()) arrayListOf() else try {
                                Gson().fromJson<ArrayList<DataSyncPractice>>(
                                    preferenceHelper.listDataSyncPracticeLater, typeList
                                )
                            } catch (e: JsonSyntaxException) {
                                arrayListOf()
                            }
                            listBack.add(objectSyncExam)
                            preferenceHelper.listDataSyncPracticeLater = Gson().toJson(listBack)
                        }
                    }
                },
            )
        }

        // Removes the first stored entry with this exam id and appends the new entry at the end,
        // so [A, B, C] with B matching becomes [A, C, B'].
        val typeToken = object : TypeToken<List<ExamStatusObject>>() {}.type
        val newList: MutableList<ExamStatusObject> =
            if (preferenceHelper.examStatusList.isEmpty()) arrayListOf() else try {
                Gson().fromJson<MutableList<ExamStatusObject>>(
                    preferenceHelper.examStatusList, typeToken
                )
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        // Stored points are listening plus reading, truncated by toInt; for example, 87.5 becomes
        // 87.
        val total = totalListening + totalReading
        val result = scoreListening + scoreReading
        if (newList.isNotEmpty()) {
            var exist = false
            var indexExist = 0
            for ((index, objectExam) in newList.withIndex()) {
                if (examObject?.id == objectExam.idExam) {
                    exist = true
                    indexExist = index
                    break
                }
            }
            if (exist) {
                newList.removeAt(indexExist)
            }
            newList.add(
                ExamStatusObject(
                    idExam = examObject?.id ?: 0,
                    resultPoint = result.toInt(),
                    totalPoint = total.toInt(),
                    isHis = false,
                    0
                )
            )
        } else {
            newList.add(
                ExamStatusObject(
                    idExam = examObject?.id ?: 0,
                    resultPoint = result.toInt(),
                    totalPoint = total.toInt(),
                    isHis = false,
                    0
                )
            )
        }
        preferenceHelper.examStatusList = Gson().toJson(newList)
        viewModel.setEventStatusExam("onStatus_exam")
    }

    private fun setOnClick() {
        binding!!.apply {
            icBack.setOnClickListener { navController.popBackStack() }
            btnAnswer.setOnClickListener {
                // Navigates only while this screen is the current destination, so a second quick
                // tap after navigation has started does nothing.
                if (navController.currentDestination?.id == R.id.resultCertificateTopikFragment) {
                    navController.navigate(R.id.action_resultCertificateTopikFragment_to_sumAnswerExamQuestionFragment,
                        Bundle().apply {
                            putBoolean("IS_HISTORY", isHistory)
                            putString("ID_HISTORY", idHistory)
                            putString("JSON_EXAM", Gson().toJson(examObject))
                            // The answer screen gets the exam, the history flags and the per-part
                            // counts built by setupResult.
                            putString("LIST_OBJECT_RESULT_1", Gson().toJson(listObject1))
                            putInt("LEVEL_TOPIK", levelTopik)
                        })
                }
            }
            lineShare.setOnClickListener {
                // shareImageResult is passed as the callback of a press-scale animation to 0.92.
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        shareImageResult()
                    }
                }, 0.92f)
            }
        }
    }

    /**
     * Shows a loading dialog, renders the certificate layout to a bitmap on a background thread
     * and writes it as a PNG, then opens a share chooser for it on the main thread.
     */
    @SuppressLint("InflateParams")
    fun shareImageResult() {
        val builderAlertDialog = AlertDialog.Builder(
            requireActivity(), R.style.fade_out_dialog
        )
        val layoutDialog =
            requireActivity().layoutInflater.inflate(R.layout.layout_loding_share_result, null)
        builderAlertDialog.setView(layoutDialog)
        val dialog = builderAlertDialog.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        // A one-off single-thread executor; calling shutdown after submitting lets the queued task
        // finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            var fileImage: File? = null
            try {
                val bitmap = globalHelper.getBitmapFromView(
                    requireActivity(), binding!!.layoutContrain
                )
                // The file name is fixed, so each share overwrites the previous image in the app's
                // external images folder.
                fileImage = File(requireActivity().getExternalFilesDir("images"), "certificate.png")
                val fileOutput = FileOutputStream(fileImage)
                // A null bitmap clears fileImage so nothing is shared, and an error toast is
                // posted to the main thread.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutput) ?: run {
                    fileImage = null
                    if (!requireActivity().isFinishing) handler.post {
                        Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
                    }
                }
                fileOutput.flush()
                fileOutput.close()
                // Makes the file readable by everyone, not only by the owner.
                fileImage?.setReadable(true, false)
            } catch (e: IOException) {
                fileImage = null
                if (!requireActivity().isFinishing) handler.post {
                    Toast.makeText(
                        activity,
                        R.string.loadingError,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Back on the main thread after 1000 ms, the dialog closes and, if a file was written,
            // the share chooser opens.
            handler.postDelayed({
                dialog.dismiss()
                fileImage?.let {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // NEW_TASK plus the read and write grants let the receiving app open the
                    // content URI.
                    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    shareIntent.type = "image/png"
                    try {
                        // FileProvider turns the file into a content URI under this authority; if
                        // the path is not covered by the provider's configuration it throws, and
                        // the catch shows a toast.
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                requireActivity(), "com.ixsanor.migiitopik.fileprovider", it
                            )
                        )
                        requireActivity().startActivity(
                            Intent.createChooser(
                                shareIntent, "Share image via"
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            activity,
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 1000) // delay in milliseconds
        }
        executor.shutdown()
    }

    /**
     * Parses the stored profile JSON on every call and returns one field as text: 0 is the name, 1
     * the sex, 2 the country and 3 the day of birth. Malformed JSON, a missing field or any other
     * index gives an empty string.
     */
    private fun getInfoUser(value: Int): String {
        var result = ""
        val info = try {
            Gson().fromJson(preferenceHelper.profileUser, UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            return result
        }
        result = when (value) {
            0 -> info?.user?.name ?: ""
            1 -> info?.user?.sex?.toString() ?: ""
            2 -> info?.user?.country ?: ""
            3 -> info?.user?.dayOfBirth?.toString() ?: ""
            else -> ""
        }
        return result
    }

    /**
     * true swaps the answer button for the progress bar; false shows the button again.
     */
    private fun showLoading(boolean: Boolean) {
        binding!!.apply {
            if (boolean) {
                btnAnswer.visibility = View.GONE
                pbUpdateData.visibility = View.VISIBLE
            } else {
                btnAnswer.visibility = View.VISIBLE
                pbUpdateData.visibility = View.GONE
            }
        }
    }
}
