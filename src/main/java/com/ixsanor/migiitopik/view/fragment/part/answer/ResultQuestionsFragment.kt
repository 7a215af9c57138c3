/*
 * Shows the score of a finished practice set, or of a stored past attempt, and records the result.
 * onCreate reads the arguments. initUi loads the practice JSON from QuestionDB (fresh result) or
 * from HistoryDB by idHistory (history), and falls back to an error placeholder when data is
 * missing or unreadable. For a fresh result it sends per-question scores to the server, may send
 * route progress, fills correctQuestion and totalQuestion through getResultNumber, then saves a
 * history entry that reads those counts. checkSendComplete is shared by the two network callbacks,
 * and the cards come back only once both flags are true.
 */
package com.ixsanor.migiitopik.view.fragment.part.answer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentResultQuestionsBinding
import com.ixsanor.migiitopik.model.practice.HistoryPracticeSync
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject.Question
import com.ixsanor.migiitopik.model.route.DetailRoute2
import com.ixsanor.migiitopik.model.route.ResultPracticeEvaluateRouteObject
import com.ixsanor.migiitopik.model.route.RouteJSONObject
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDBItem
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.database.route.TypeRouteDB
import com.ixsanor.migiitopik.viewmodel.database.route.TypeRouteDBItem
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.util.Date
import java.util.Locale
import kotlin.math.max

class ResultQuestionsFragment : BaseFragment() {
    /**
     * Kept across view recreation, so onCreateView reuses the same inflated layout and its state
     * instead of inflating again.
     */
    private var binding: FragmentResultQuestionsBinding? = null
    private var idKind = ""
    /**
     * Passed on to both follow-up screens and stored in each new history entry.
     */
    var numberQuesSet = 0
    var isShowTime = false
    /**
     * Both counts are reset and refilled by getResultNumber; setupResult and addHistory read them
     * afterwards, so getResultNumber must run first.
     */
    private var totalQuestion = 0
    private var correctQuestion = 0
    private var isCompleteQuestionsRoute = false
    var isHistory = false
    var idHistory = ""
    /**
     * Index 0 is set when the practice result reply arrives, index 1 when the route reply arrives
     * with a body; checkShowButton ends the loading state only when both are true.
     */
    private val checkSendComplete = arrayOf(false, false)

    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Missing arguments fall back to empty or false defaults; ID_HISTORY is read only when
     * IS_HISTORY is true, so idHistory stays empty otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            idKind = it.getString("ID_KIND", "")
            numberQuesSet = it.getInt("NUMBER_QUES", 0)
            isHistory = it.getBoolean("IS_HISTORY", false)
            isShowTime = it.getBoolean("SHOW_TIME", false)
            if (isHistory) {
                idHistory = it.getString("ID_HISTORY", "")
            }
        }
    }

    /**
     * On reuse the root may still be attached to the old container, and a view can have only one
     * parent, so it is detached before being returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentResultQuestionsBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * hasInitializedRootView makes the UI setup, result sending and history saving run once per
     * fragment instance, not again each time the reused view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // The back button is pushed below the status bar only when a positive height has been
            // stored.
            if (preferenceHelper.statusBarHeight > 0) {
                (binding!!.btnBack.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    preferenceHelper.statusBarHeight,
                    0,
                    0
                )
            }
            initUi()
            setOnClick()
        }
    }

    /**
     * Reads the attempt for either mode, fills the header and hands the question list on to
     * scoring and saving; any missing or unparseable data stops early at showErrorPlaceholder.
     */
    private fun initUi() {
        if (!isAdded) return
        binding!!.cardAnswer.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30)
        binding!!.cardContinue.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30)

        val htmlTvType: String
        val typeTopik: String
        // The format string receives an HTML fragment: the kind name and, in parentheses, the
        // practice type, both in orange on new lines.
        val format = getString(R.string.complete_practice)

        Log.d("check_id_resquest", "id1 = $idKind")

        typeTopik = globalHelper.geTypeTopikFromIdKind(idKind)
        // An unknown type gives an empty detail, so the header shows "()" after the name.
        val typeDetail = when (typeTopik) {
            "listen" -> getString(R.string.title_listening_practice)
            "read" -> getString(R.string.title_reading_practice)
            "write" -> getString(R.string.title_writing_practice)

            else -> ""
        }

        val name = globalHelper.getNameFromIdKind(requireContext(), idKind)
        htmlTvType = String.format(format, "<br><font color='#FF8000'>$name<br>($typeDetail)</font>")
        binding!!.tvType.text = HtmlCompat.fromHtml(
            htmlTvType,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // The fresh branch reads the attempt from the resultPractice slot of QuestionDB.
        if (!isHistory) {
            val item = QuestionDB.loadDataType(requireContext(), globalHelper.resultPractice)
            if (item?.dataJson.isNullOrEmpty()) {
                showErrorPlaceholder()
                return
            }
            // Malformed JSON becomes null here, which the next check turns into the error
            // placeholder.
            val practiceJsonObject = try {
                Gson().fromJson(item?.dataJson!!, PracticeJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (practiceJsonObject?.questions == null ||
                practiceJsonObject.questions!!.questions.isNullOrEmpty()
            ) {
                showErrorPlaceholder()
                return
            }
            // Sending comes first and only reads the list; setupResult fills the counts that
            // addHistory then stores, so these two must stay in this order.
            sendResultHistory(practiceJsonObject.questions!!.questions!!)
            setupResult(practiceJsonObject.questions!!.questions!!)
            // save practice history
            addHistory(item!!.dataJson!!)
        } else {
            // In history mode the continue button repeats the practice, and nothing is sent or
            // saved as new history.
            binding!!.btnContinue.text = getString(R.string.do_again)
            if (idHistory.isEmpty()) {
                showErrorPlaceholder()
                return
            }
            val item = HistoryDB.loadHistory(requireContext(), idHistory)
            if (item?.dataJson.isNullOrEmpty()) {
                showErrorPlaceholder()
                return
            }
            val practiceJsonObject = try {
                Gson().fromJson(item?.dataJson!!, PracticeJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            if (practiceJsonObject?.questions?.questions.isNullOrEmpty()) {
                showErrorPlaceholder()
                return
            }
            // Writes the stored attempt into the same resultPractice slot the fresh branch reads,
            // so that slot holds this attempt's data.
            QuestionDB.updateDataType(
                requireContext(),
                QuestionDBItem(globalHelper.resultPractice, item?.dataJson!!)
            )
            setupResult(practiceJsonObject?.questions?.questions!!)
        }

    }

    // Send the results of all questions to the server
    private fun sendResultHistory(questionsList: List<Question>) {
        // Collects per-question true and false counts for the route request; the score map below
        // goes to the practice request.
        val questionResultList = ArrayList<ResultPracticeEvaluateRouteObject.Question>()
        // Signed-in users are sent by account id; guests get "android_" followed by the stored
        // device id.
        val idUserTemp: String =
            if (preferenceHelper.statusSignIn > 0) getInfoUser(0) else "android_${preferenceHelper.androidId}"
        // The score map is built by hand as a JSON object from question id to score, for example
        // {"57":0.500,"58":-1.000}.
        var questionResultListTemp = "{"
        var subResultTemp: String
        questionsList.forEach {
            val questionResult = ResultPracticeEvaluateRouteObject.Question()
            questionResult.id = it.id
            var total = 0.0
            var numQuestion = 0
            // Multi-part kinds score each sub-question: qCorrect is 1-based and the answer list
            // 0-based, so qCorrect 3 matches an answer of 2 at the same index.
            when (it.kind) {
                // kinds with several sub-questions
                "110008", "120005", "120007", "210006", "210007", "220005", "220008" -> {
                    val content = it.content
                    if (content != null) {
                        numQuestion = content.size
                        val itemType = object : TypeToken<ArrayList<Int>>() {}.type
                        // With no answer, numQuestion still counts every sub-question while total
                        // stays 0, so the question scores -1.000 and no true/false counts are set.
                        if (it.yourAnswer.isNotEmpty()) {
                            val yourAnswerList = try {
                                Gson().fromJson<ArrayList<Int>>(it.yourAnswer, itemType)
                            } catch (e: JsonSyntaxException) {
                                arrayListOf()
                            }
                            var count = 0
                            var isTrue: Int = 0
                            content.forEach { question ->
                                if (yourAnswerList.isNotEmpty() && question.qCorrect != null) {
                                    val correctAnswer = try {
                                        question.qCorrect!! - 1
                                    } catch (e: NumberFormatException) {
                                        -1
                                    }
                                    val yourAnswer = yourAnswerList.getOrNull(count)
                                    if (correctAnswer >= 0 && yourAnswer != null && correctAnswer == yourAnswer) {
                                        // true answer
                                        total += 1
                                        isTrue += 1
                                    }
                                }
                                count++
                            }
                            // Example: 4 sub-questions with 3 matches give true 3 and false 1.
                            questionResult.set_true(isTrue)
                            questionResult.set_false(numQuestion - isTrue)
                        }
                    }
                }

                // kinds with a single question
                "110001", "110002", "110003", "110004", "110005", "110006", "110007",
                "120001", "120002", "120003", "120004", "120006",
                "210001", "210002", "210003", "210004", "210005",
                "220001", "220002", "220003", "220004", "220006", "220007" -> {
                    // A single question compares the 0-based correct index, as text, with
                    // yourAnswer: qCorrect 2 matches yourAnswer "1".
                    val content = it.content
                    // Without content or a correct answer numQuestion stays 0, so the question is
                    // left out of the score map but still added to questionResultList with no
                    // counts set.
                    if (!content.isNullOrEmpty() && content[0].qCorrect != null) {
                        numQuestion = 1
                        val correctAnswer = try {
                            content[0].qCorrect!! - 1
                        } catch (e: NumberFormatException) {
                            -1
                        }
                        if (correctAnswer >= 0 && correctAnswer.toString() == it.yourAnswer) {
                            // true answer
                            total += 1
                            questionResult.set_true(1)
                            questionResult.set_false(0)
                        } else {
                            questionResult.set_true(0)
                            questionResult.set_false(1)
                        }
                    }
                }

                // other kinds are not scored
                else -> {}
            }
            // score: (2 * correct - total) / total
            val totalPoint = (2 * total - numQuestion) / numQuestion
            // %.3f follows the default locale, which can write a decimal comma; replacing it keeps
            // the value valid JSON, so "0,500" becomes "0.500".
            subResultTemp = "\"${it.id}\":${
                String.format(
                    "%.3f",
                    totalPoint
                ).replace(",", ".")
            }"
            // Unscored questions (no sub-question counted) would give NaN, which is no JSON value.
            if (numQuestion > 0) questionResultListTemp = "$questionResultListTemp$subResultTemp,"
            questionResultList.add(questionResult)
        }
        // Closing the object and dropping the trailing comma turns {"57":0.500,} into
        // {"57":0.500}; with no scored question the result is "{}".
        questionResultListTemp += "}"
        questionResultListTemp = questionResultListTemp.replace(",}", "}")

        // The reply callback only sets the first flag and may queue the result; it never touches
        // the score shown.
        MigiiApiHelper().sendResultPractice(
            idUserTemp,
            preferenceHelper.levelTopik,
            idKind,
            questionResultListTemp,
            getInfoUser(1),
            null,
            object : StringCallback {
                override fun execute(string: String?) {
                    // The first flag is set whatever the reply, so a failed send still lets the
                    // loading state end.
                    checkSendComplete[0] = true
                    checkShowButton()
                    // save the practice history in the app if sending failed (no reply counts as
                    // failed)
                    if (string == null || !string.contains("Success!")) {
                        // Failed sends are appended to a JSON list of HistoryPracticeSync in
                        // preferences, holding level, kind and score map; an unreadable stored
                        // list is replaced by one holding only this entry.
                        val typeCheck = object : TypeToken<ArrayList<HistoryPracticeSync>>() {}.type
                        val historyPracticeSyncObject =
                            HistoryPracticeSync(
                                preferenceHelper.levelTopik,
                                idKind,
                                questionResultListTemp
                            )
                        // An empty pending list starts a new one, so the first failed send is
                        // kept too.
                        val listHistory = if (preferenceHelper.listHistoryPracticeSync.isEmpty()) {
                            arrayListOf()
                        } else try {
                            Gson().fromJson<ArrayList<HistoryPracticeSync>>(
                                preferenceHelper.listHistoryPracticeSync,
                                typeCheck
                            )
                        } catch (e: JsonSyntaxException) {
                            arrayListOf()
                        }
                        listHistory.add(historyPracticeSyncObject)
                        val listHistoryTemp = Gson().toJson(listHistory)
                        preferenceHelper.listHistoryPracticeSync = listHistoryTemp
                    }
                }
            })
        // Send the results of the practice to the server in route mode
        sendResultRoute(questionsList, questionResultList)
    }

    // Send practice results to the server in route mode
    private fun sendResultRoute(
        questionsList: List<Question>,
        questionResultList: ArrayList<ResultPracticeEvaluateRouteObject.Question>
    ) {
        Log.d("check_pos_ques_start", "idKind = $idKind")
        // Route progress is only tracked against the first unfinished route of the current level.
        val detailRoute2 = getDetailRoute2Current()
        var isExits: Boolean = false
        var totalDayPractice: Int = 0
        // isExits becomes true only when that route is a route or bonus of this kind and its first
        // unfinished day has an unfinished practice process for this kind; practicePerDay then
        // sets the daily target, defaulting to 0.
        detailRoute2?.let { detail ->
            if ((detail.type == globalHelper.detailTypeRoute || detail.type == globalHelper.detailTypeBonus) && detail.kind == idKind) {
                detail.detail?.find { it.status == false }
                    ?.let {
                        it.process?.find { detail ->
                            detail.kind == idKind && detail.type == globalHelper.detailProcessTypePractice && detail.status == false
                        }?.let {
                            isExits = true
                            totalDayPractice = it.practicePerDay ?: 0
                        }
                    }
            }
        }
        if (isExits) {
            // kind key of the stored route question data
            val kind: String = if (!idKind.contains("_")) {
                idKind
            } else {
                val positionPlus = idKind.indexOf("_", 0)
                idKind.substring(0, positionPlus)
            }

            // Merges this set into the stored route list: a question already there gets its
            // content replaced, new ids are appended. Stored [A, B] plus [B, C] gives [A, B with
            // new content, C], size 3.
            val listQuestionCurrent: ArrayList<Question>
            if (preferenceHelper.getJsonPracticeRouteCurrent(kind).isEmpty()) {
                listQuestionCurrent = arrayListOf()
                listQuestionCurrent.addAll(questionsList)
            } else {
                var listQuestionCurrentTemp: ArrayList<Question>
                // check data and compare to insert
                val type2 = object : TypeToken<ArrayList<Question>>() {}.type
                // An unreadable stored list is treated like an empty one, so only this set is
                // counted.
                listQuestionCurrentTemp = try {
                    Gson().fromJson(
                        preferenceHelper.getJsonPracticeRouteCurrent(kind),
                        type2
                    )
                } catch (e: JsonSyntaxException) {
                    arrayListOf()
                }
                if (listQuestionCurrentTemp.isEmpty()) {
                    listQuestionCurrent = arrayListOf()
                    listQuestionCurrent.addAll(questionsList)
                } else {
                    val questionsListTemp = ArrayList<Question>()
                    questionsList.forEach {
                        val positionUpdate = listQuestionCurrentTemp.indexOfFirst { question ->
                            it.id!! == question.id
                        }
                        if (positionUpdate != -1) {
                            // reupdate data to main list (listQuestionCurrentTemp)
                            listQuestionCurrentTemp[positionUpdate].content = it.content
                        } else {
                            questionsListTemp.add(it)
                        }
                    }
                    listQuestionCurrentTemp.addAll(questionsListTemp)
                    listQuestionCurrent = listQuestionCurrentTemp
                }
            }

            // The day is complete once the merged count reaches practicePerDay; with 10 needed, 6
            // stored plus 5 new distinct questions gives 11 and completes it. A target of 0 is
            // always met.
            isCompleteQuestionsRoute = listQuestionCurrent.size >= totalDayPractice
            val checkComplete: Boolean = listQuestionCurrent.size >= totalDayPractice
            if (checkComplete) {
                // Level 2 with target 3 gives 2003; getDetailRoute2Current uses the same formula,
                // so the route key matches.
                val levelRoute = (preferenceHelper.levelTopik * 1000) + preferenceHelper.targetRoute
                val resultPracticeRouteObject = ResultPracticeEvaluateRouteObject()
                resultPracticeRouteObject.questions = questionResultList
                // The start time comes from preferences and the end time is now, so the request
                // covers the whole accumulated practice.
                resultPracticeRouteObject.timeStartProcess = preferenceHelper.getTimeStampPracticeRouteCurrent()
                resultPracticeRouteObject.timeEndProcess = Date().time

                // find the current day and its practice process
                var idDay = -1
                var idProcess = -1
                // isExits is only true when detailRoute2 was found, so it is not null here.
                val idRoute = detailRoute2!!.idRoute ?: -1

                // Looks up the same unfinished day and process again to read their ids for the
                // request.
                detailRoute2.detail?.find { it.status == false }?.let {
                    idDay = it.idDay ?: -1
                    it.process?.find { detail -> detail.kind == idKind && detail.status == false && detail.type == globalHelper.detailProcessTypePractice }
                        ?.let { detail ->
                            idProcess = detail.idProcess ?: -1
                        }
                }
                // Without any of the three ids or an access token nothing is sent; the merged list
                // is kept so later sets keep adding to it.
                if (idRoute == -1 || idDay == -1 || idProcess == -1 || getInfoUser(1).isEmpty()) {
                    val listQuestionCurrentJson = Gson().toJson(listQuestionCurrent)
                    preferenceHelper.setJsonPracticeRouteCurrent(listQuestionCurrentJson, kind)
                    checkUpdateRoutePractice(false)
                    showLoading(false)
                    return
                }

                // The callback can run after the fragment is gone, so the kind and an application
                // context are captured now.
                val kindSave = kind
                val appContext = requireContext().applicationContext
                MigiiApiHelper().sendResultRouteTEP(
                    levelRoute,
                    idRoute,
                    idDay,
                    idProcess,
                    Gson().toJson(resultPracticeRouteObject),
                    getInfoUser(1),
                    object : VoidCallback {
                        // Runs when the request starts and hides both cards until the reply.
                        override fun execute() {
                            showLoading(true)
                        }
                    },
                    object : StringCallback {
                        override fun execute(string: String?) {
                            // The reply can arrive after the fragment is detached, when
                            // requireContext would throw, so the stored data uses appContext.
                            if (!string.isNullOrEmpty()) {
                                // A non-empty reply becomes the new route detail under the key
                                // getDetailRoute2Current reads; the stored list and start time are
                                // then cleared so the next day starts from zero.
                                checkSendComplete[1] = true
                                checkShowButton()
                                // update data
                                TypeRouteDB.updateDataType(
                                    appContext,
                                    TypeRouteDBItem("${globalHelper.dataRouteDetail}_${levelRoute}_${preferenceHelper.idUser}", string)
                                )
                                preferenceHelper.setJsonPracticeRouteCurrent("", kindSave)
                                preferenceHelper.setTimeStampPracticeRouteCurrent(0)
                                checkUpdateRoutePractice(true)
                            } else {
                                // An empty reply ends the loading state and, only while still
                                // attached, shows the placeholder and a toast.
                                showLoading(false)
                                if (!isAdded) return
                                showErrorPlaceholder()
                                Toast.makeText(
                                    context,
                                    getString(R.string.something_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                )
            } else {
                // Not yet complete: the merged list is stored so the next set for this kind keeps
                // adding to it.
                val listQuestionCurrentJson = Gson().toJson(listQuestionCurrent)
                preferenceHelper.setJsonPracticeRouteCurrent(listQuestionCurrentJson, kind)
                checkUpdateRoutePractice(false)
                showLoading(false)
            }
        }
    }

    // Notify whether the route practice is complete
    private fun checkUpdateRoutePractice(isComplete: Boolean) {
        // The view model receives true only after the server accepted a completed day.
        if (isComplete) viewModel.setCompletePracticeRoute(true)
        else viewModel.setCompletePracticeRoute(false)
    }

    // First unfinished route of the current level
    private fun getDetailRoute2Current(): DetailRoute2? {
        // Reads the route stored under dataRouteDetail_levelRoute_idUser and returns the first
        // route with status false; no row, bad JSON or no unfinished route gives null.
        val levelRoute = (preferenceHelper.levelTopik * 1000) + preferenceHelper.targetRoute
        val item = TypeRouteDB.loadDataType(
            requireContext(),
            "${globalHelper.dataRouteDetail}_${levelRoute}_${preferenceHelper.idUser}"
        )
        item?.dataJson?.let {
            val routeJsonObject =
                try {
                    Gson().fromJson(it, RouteJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            return routeJsonObject?.route?.route?.route?.find { it?.status == false }
        }
        return null
    }

    /**
     * Recounts correct and total questions from zero with the same matching rules as
     * sendResultHistory, and, outside history mode, updates the per-kind lists of sub-question ids
     * answered correctly and answered at all.
     */
    private fun getResultNumber(questionsList: List<Question>) {
        totalQuestion = 0
        correctQuestion = 0
        // Becomes 1 once any answered sub-question updates those lists, which decides whether the
        // progress events fire.
        var isCheckSetData = 0
        val typeCheckList = object : TypeToken<ArrayList<String>>() {}.type
        // A missing or unreadable stored list starts empty and is overwritten on save.
        val listQuestionCorrectFromJson = if (preferenceHelper.getJsonSubQuestionCorrect(idKind).isEmpty()) {
            arrayListOf()
        } else {
            try {
                Gson().fromJson<ArrayList<String>>(preferenceHelper.getJsonSubQuestionCorrect(idKind), typeCheckList)
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        }
        val listQuestionDidFromJson = if (preferenceHelper.getJsonSubQuestionDid(idKind).isEmpty()) {
            arrayListOf()
        } else {
            try {
                Gson().fromJson<ArrayList<String>>(preferenceHelper.getJsonSubQuestionDid(idKind), typeCheckList)
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        }
        questionsList.forEach {
            when (it.kind) {
                // kinds with several sub-questions
                "110008", "120005", "120007", "210006", "210007", "220005", "220008" -> {
                    val content = it.content
                    // A multi-part question without content adds nothing to the total, unlike a
                    // single question, which is counted before its checks.
                    if (content == null) return@forEach
                    // Every sub-question counts toward the total, answered or not.
                    totalQuestion += content.size
                    val type = object : TypeToken<ArrayList<Int>>() {}.type
                    // With no answer, no sub-question is marked as done.
                    if (it.yourAnswer.isNotEmpty()) {
                        val yourAnswerList = try {
                            Gson().fromJson<ArrayList<Int>>(it.yourAnswer, type)
                        } catch (e: JsonSyntaxException) {
                            arrayListOf()
                        }
                        var count = 0
                        content.forEach { question ->
                            if (yourAnswerList.isNotEmpty() && question.qCorrect != null) {
                                val correctAnswer = try {
                                    question.qCorrect!! - 1
                                } catch (e: NumberFormatException) {
                                    -1
                                }
                                val yourAnswer = yourAnswerList.getOrNull(count)
                                if (correctAnswer >= 0 && yourAnswer != null && correctAnswer == yourAnswer) {
                                    // true answer
                                    correctQuestion += 1
                                    if (!isHistory) {
                                        if (isCheckSetData == 0) isCheckSetData = 1
                                        // In "${it.id}$$count" the first $ is literal, so question
                                        // 57, sub-question 1 gives the id "57$1".
                                        val questionId = "${it.id}$$count"
                                        if (!listQuestionCorrectFromJson.contains(questionId)) {
                                            listQuestionCorrectFromJson.add(questionId)
                                        }
                                        if (!listQuestionDidFromJson.contains(questionId)) {
                                            listQuestionDidFromJson.add(questionId)
                                        }
                                    }
                                } else if (!isHistory) {
                                    // false answer
                                    if (isCheckSetData == 0) isCheckSetData = 1
                                    val questionId = "${it.id}$$count"
                                    // A wrong answer removes an earlier correct mark but stays in
                                    // the done list, so the correct list reflects the latest
                                    // attempt.
                                    if (listQuestionCorrectFromJson.contains(questionId)) {
                                        listQuestionCorrectFromJson.remove(questionId)
                                    }
                                    if (!listQuestionDidFromJson.contains(questionId)) {
                                        listQuestionDidFromJson.add(questionId)
                                    }
                                }
                            }
                            count++
                        }
                    }
                }

                // kinds with a single question
                "110001", "110002", "110003", "110004", "110005", "110006", "110007",
                "120001", "120002", "120003", "120004", "120006",
                "210001", "210002", "210003", "210004", "210005",
                "220001", "220002", "220003", "220004", "220006", "220007" -> {
                    // Counted before the checks, so a question without content or correct answer
                    // still lowers the percentage.
                    totalQuestion += 1
                    val content = it.content
                    if (content == null || content.isEmpty() || content[0].qCorrect == null) return@forEach
                    val correctAnswer = try {
                        content[0].qCorrect!! - 1
                    } catch (e: NumberFormatException) {
                        -1
                    }
                    if (correctAnswer >= 0 && correctAnswer.toString() == it.yourAnswer) {
                        // true answer
                        correctQuestion += 1
                        if (!isHistory) {
                            if (isCheckSetData == 0) isCheckSetData = 1
                            // Single questions use sub-index 0, so they share the id format of
                            // multi-part ones.
                            val questionId = "${it.id}$0"
                            if (!listQuestionCorrectFromJson.contains(questionId)) {
                                listQuestionCorrectFromJson.add(questionId)
                            }
                            if (!listQuestionDidFromJson.contains(questionId)) {
                                listQuestionDidFromJson.add(questionId)
                            }
                        }
                    } else if (!isHistory) {
                        // false answer
                        if (isCheckSetData == 0) isCheckSetData = 1
                        val questionId = "${it.id}$0"
                        if (listQuestionCorrectFromJson.contains(questionId)) {
                            listQuestionCorrectFromJson.remove(questionId)
                        }
                        if (!listQuestionDidFromJson.contains(questionId)) {
                            listQuestionDidFromJson.add(questionId)
                        }
                    }
                }

                // other kinds are not scored
                else -> {}
            }
        }

        // save the list of correct questions
        val json = Gson().toJson(listQuestionCorrectFromJson)
        // Both lists are written back in every mode; in history mode they are saved unchanged.
        preferenceHelper.setJsonSubQuestionCorrect(json, idKind)
        // store the list containing all the questions the user did
        val jsonDid = Gson().toJson(listQuestionDidFromJson)
        preferenceHelper.setJsonSubQuestionDid(jsonDid, idKind)

        // save the user's last result string
        preferenceHelper.setResultQuestionLatest("$correctQuestion${"_"}$totalQuestion", idKind)
        // The recommendation event is sent on every call; the two progress events only when the
        // lists were touched.
        viewModel.setEventProcessRecommendPractice("ON_PROCESS_PRACTICE_RECOMMEND")
        if (isCheckSetData != 0) {
            // process practice
            viewModel.setEventProcessPractice("onProcess_practice")
            // process practice kind
            viewModel.setEventProcessKindPractice("onProcess_kind_practice")
        }
    }

    /**
     * Must run after any code that needs fresh counts, since getResultNumber inside it refills
     * correctQuestion and totalQuestion.
     */
    private fun setupResult(questionsList: List<Question>) {
        getResultNumber(questionsList)

        // Integer division rounds down: 7 of 9 gives 700 / 9 = 77; no questions leaves 0.
        var percent = 0
        binding!!.tvResult.text = String.format(getString(R.string.result_format), correctQuestion, totalQuestion)
        if (totalQuestion != 0) percent = correctQuestion * 100 / totalQuestion
        binding!!.tvPercent.text = String.format(Locale.getDefault(), "%d%%", percent)
        // Progress never drops below 1, so a 0% result still shows a sliver.
        binding!!.pbResult.progress = max(percent, 1)

        // 80% and above is green, 50-79% yellow, below 50% red; 79 is yellow.
        binding!!.pbResult.progressDrawable = when {
            percent > 79 ->
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.curved_progress_bar_green_v2
                )

            percent > 49 ->
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.curved_progress_bar_yellow_v1
                )

            else ->
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.curved_progress_bar_red_v1
                )
        }
        binding!!.ivResult.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (percent < 50) R.drawable.splash_screen_topik_1 else R.drawable.abc
            )
        )

        // Only exact 0 and 100 get their own titles; every other percentage shares one.
        binding!!.tvTitle.text = when (percent) {
            0 -> getString(R.string.goodLuck)
            100 -> getString(R.string.congratulation)
            else -> getString(R.string.try_harder)
        }
    }

    /**
     * Prepends a summary to the preference history so the newest comes first, and stores the full
     * attempt JSON in HistoryDB under the same id, which history mode later loads by idHistory.
     */
    private fun addHistory(dataResult: String) {
        val historyArray: ArrayList<PracticeHistoryResultObject>
        val historyJson = preferenceHelper.getHistoryPractice(true)
        val type = object : TypeToken<List<PracticeHistoryResultObject>>() {}.type

        // An unreadable stored history restarts as an empty list, so saving drops the old
        // summaries.
        historyArray = if (historyJson.isEmpty()) arrayListOf()
        else
            try {
                Gson().fromJson(historyJson, type)
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }

        // The id is chosen against the current summaries, so it is unique among them.
        val idHistoryTemp = checkIdHistory(historyArray)
        historyArray.add(
            0,
            PracticeHistoryResultObject(
                idHistoryTemp,
                idKind,
                correctQuestion,
                totalQuestion,
                numberQuesSet,
                Date().time
            )
        )
        // save data history
        val historyJsonTemp = Gson().toJson(historyArray)
        preferenceHelper.setHistoryPractice(historyJsonTemp, true)

        HistoryDB.insertHistory(
            requireContext(),
            HistoryDBItem(idHistoryTemp, dataResult)
        )
        // update the history list of the main screen
        viewModel.setEventHistory("onHistory_practice")
    }

    // first free history id of the form practice_history_N
    private fun checkIdHistory(historyArray: ArrayList<PracticeHistoryResultObject>): String {
        // Returns the smallest unused number: with ids 1, 2 and 4 taken it gives
        // practice_history_3. The loop ends because the list is finite.
        var idHistoryTemp: String
        var count = 1
        while (true) {
            idHistoryTemp = String.format("practice_history_%d", count)
            idHistoryTemp = if (historyArray.any { it.id == idHistoryTemp }) {
                count++
                continue
            } else {
                break
            }
        }
        return idHistoryTemp
    }

    // find the user's account information
    private fun getInfoUser(type: Int): String {
        // Type 0 returns the user id and 1 the access token; any other type, a null profile or
        // malformed JSON returns "".
        var infoData: Any? = ""
        val userTemp =
            try {
                Gson().fromJson(
                    preferenceHelper.profileUser,
                    UserProfileJSONObject::class.java
                )
            } catch (e: JsonSyntaxException) {
                return ""
            }
        when (type) {
            // Get the actual user id
            0 ->
                infoData =
                    userTemp?.user?.id

            1 ->
                infoData =
                    userTemp?.user?.accessToken

            else -> ""
        }
        // A missing id or token gives "", not the text "null".
        return infoData?.toString() ?: ""
    }

    /**
     * The continue card stays visible, so the user can still start the practice.
     */
    private fun showErrorPlaceholder() {
        binding!!.tvResult.visibility = View.GONE
        binding!!.layoutTitle.visibility = View.GONE
        binding!!.cardAnswer.visibility = View.GONE
        binding!!.tvError.visibility = View.VISIBLE
    }

    /**
     * true hides both cards behind the progress bar; false restores them.
     */
    private fun showLoading(check: Boolean) {
        if (check) {
            binding!!.pbUpdateData.visibility = View.VISIBLE
            binding!!.cardAnswer.visibility = View.GONE
            binding!!.cardContinue.visibility = View.GONE
        } else {
            binding!!.pbUpdateData.visibility = View.GONE
            binding!!.cardAnswer.visibility = View.VISIBLE
            binding!!.cardContinue.visibility = View.VISIBLE
        }
    }

    // region: event onClick button
    private fun setOnClick() {
        // Each action runs after the press animation; going back also asks for interval ads.
        binding?.btnBack?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    navController.popBackStack()
                    viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
                }
            }, 0.96f)
        }
        binding?.cardAnswer?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Navigating only from this destination stops a quick second tap from firing
                    // the action from another screen, where it would not exist.
                    if (navController.currentDestination?.id == R.id.resultQuestionsFragment) {
                        val bundle = Bundle()
                        bundle.putString("ID_KIND", idKind)
                        bundle.putInt("NUMBER_QUES", numberQuesSet)
                        navController.navigate(
                            R.id.action_resultQuestionsFragment_to_answerQuestionFragment,
                            bundle
                        )
                    }
                }
            }, 0.96f)
        }
        binding?.cardContinue?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (navController.currentDestination?.id == R.id.resultQuestionsFragment) {
                        if (isHistory) {
                            // In history mode the stored attempt is copied with all answers
                            // cleared into the questionPractice slot before the questions screen
                            // opens.
                            val item = HistoryDB.loadHistory(requireContext(), idHistory)
                            item?.dataJson?.let { dataJson ->
                                val practiceJsonObject = try {
                                    if (dataJson.isNotEmpty()) Gson().fromJson<PracticeJSONObject>(
                                        dataJson,
                                        PracticeJSONObject::class.java
                                    )
                                    else null
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                                practiceJsonObject?.questions?.questions?.let {
                                    it.forEach { itt ->
                                        itt.yourAnswer = ""
                                        itt.yourAnswer2 = ""
                                    }
                                }
                                QuestionDB.updateDataType(
                                    requireContext(),
                                    QuestionDBItem(
                                        globalHelper.questionPractice,
                                        Gson().toJson(practiceJsonObject)
                                    )
                                )
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("ID_KIND", idKind)
                        bundle.putInt("NUMBER_QUES", numberQuesSet)
                        // The questions screen opens in answering mode, with the timer setting
                        // passed through unchanged.
                        bundle.putBoolean("IS_SHOW_ANSWER", false)
                        bundle.putBoolean("SHOW_TIME", isShowTime)
                        navController.navigate(
                            R.id.action_resultQuestionsFragment_to_questionsFragment,
                            bundle
                        )
                    }
                }
            }, 0.96f)
        }
    }
    // endregion: event onClick button

    override fun onDestroy() {
        Log.d("check_destroy", "des_result")
        super.onDestroy()
    }

    // Both result requests must be finished before the buttons are shown again
    private fun checkCompleteConfig() = checkSendComplete.all { it }
    private fun checkShowButton() {
        if (checkCompleteConfig()) showLoading(false)
    }
}
