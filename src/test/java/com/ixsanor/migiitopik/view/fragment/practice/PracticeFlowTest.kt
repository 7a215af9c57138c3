package com.ixsanor.migiitopik.view.fragment.practice

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.dialog.BsWordFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.ReportQuestionDialogFragment
import com.ixsanor.migiitopik.view.fragment.part.QuestionsFragment
import com.ixsanor.migiitopik.view.fragment.part.answer.ResultQuestionsFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PracticeFlowTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController
    private val prefs get() = PreferenceHelper(RuntimeEnvironment.getApplication())

    @Before
    fun pointAtReplacementServer() {
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
    }

    @After
    fun reset() {
        GlobalHelper.URL_SERVER = null
    }

    /** Runs the main looper (with its clock) until the condition holds, 20 s at most. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The app's navigation graph in an activity, started at the skill's part list. */
    private fun openSkill(posType: Int) {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { startDestination = R.id.kindPracticeFragment },
            Bundle().apply { putInt("POS_TYPE", posType) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val current: Fragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = current.requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The row of a list at a position, laid out as on a phone screen. */
    private fun row(listId: Int, position: Int): View {
        val list = view<RecyclerView>(listId)
        waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The question counts the splash stores, from the server. */
    private fun storeNumberQuestion() {
        var reply: String? = null
        MigiiApiHelper().getNumberQuestion { reply = it }
        waitFor("question counts") { reply != null }
        prefs.numberQuestionJson = reply!!
    }

    @Test
    fun listeningPartsListedWithProgress() {
        storeNumberQuestion()
        prefs.setJsonSubQuestionDid("[\"1$0\",\"2$0\"]", "110001")
        prefs.setJsonSubQuestionCorrect("[\"1$0\"]", "110001")
        openSkill(0)
        assertEquals(8, view<RecyclerView>(R.id.rv_kind).adapter!!.itemCount)
        val first = row(R.id.rv_kind, 0)
        assertTrue(first.findViewById<TextView>(R.id.tv_topic).text.startsWith("Part 1 - "))
        assertTrue(first.findViewById<TextView>(R.id.tv_correct_test).text.endsWith("1/2"))
        assertEquals("2", text(R.id.tv_total_ques))
        assertEquals("1", text(R.id.tv_total_correct))
        // 2 of the level's listening sub-questions done
        val subs = Regex("\"kind\":\"11000\\d\",\"detail\":\\[\\{\"level\":1,\"sub\":(\\d+)")
            .findAll(prefs.numberQuestionJson).sumOf { it.groupValues[1].toInt() }
        assertEquals(200 / subs, view<ProgressBar>(R.id.pb_complete).progress)
    }

    @Test
    fun lockedPartOffersPremium() {
        openSkill(0)
        val locked = row(R.id.rv_kind, 7)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.iv_lock).visibility)
        locked.performClick()
        waitFor("premium dialog") { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_looking_more).performClick()
        waitFor("premium sheet event") {
            ViewModelProvider(activity)[HomeItemViewModel::class.java].getEventShowPremiumBs().value == "ON_SHOW_PREMIUM_BS"
        }
        assertEquals(R.id.kindPracticeFragment, nav.currentDestination!!.id)
    }

    /** The page of the question screen at a pager position, and its question. */
    private fun page(position: Int): Fragment = (current as QuestionsFragment).childFragmentManager.fragments
        .first { it.requireArguments().getInt("POS_FRAGMENT") == position }

    private fun question(page: Fragment): PracticeJSONObject.Question =
        Gson().fromJson(page.requireArguments().getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)

    /** Taps the option card of a reading page: index 0 is card_1. */
    private fun choose(page: Fragment, index: Int) {
        page.requireView().findViewById<View>(listOf(R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4)[index]).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    @Test
    fun readingPracticeFromServerScoredAndReviewed() {
        openSkill(1)
        row(R.id.rv_kind, 0).performClick()
        waitFor("prepare screen") { nav.currentDestination?.id == R.id.preparePracticeFragment }
        waitFor("question set") { view<View>(R.id.card_start).visibility == View.VISIBLE }
        assertEquals("7", text(R.id.sp_question))
        view<View>(R.id.card_start).performClick()
        waitFor("question pages") { nav.currentDestination?.id == R.id.questionsFragment && (current as? QuestionsFragment)?.sizeFragment == 2 }
        // the first question answered right, the second wrong
        val first = question(page(0))
        choose(page(0), first.content!![0].qCorrect!! - 1)
        val second = question(page(1))
        choose(page(1), second.content!![0].qCorrect!! % 4)
        waitFor("submit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        waitFor("result screen") { nav.currentDestination?.id == R.id.resultQuestionsFragment }
        assertEquals("1/2", text(R.id.tv_result))
        assertEquals("50%", text(R.id.tv_percent))
        assertEquals("[\"${first.id}$0\"]", prefs.getJsonSubQuestionCorrect("120001"))
        val history = prefs.getHistoryPractice(true)
        assertTrue(history, history.startsWith("[{\"id\":\"practice_history_1\",\"idKind\":\"120001\",\"correct\":1,\"total\":2"))
        assertTrue(HistoryDB.loadHistory(activity, "practice_history_1")!!.dataJson!!.contains(first.qText()))

        // the answer sheet: one row a question, right and wrong marked
        view<View>(R.id.card_answer).performClick()
        waitFor("answer sheet") { nav.currentDestination?.id == R.id.answerQuestionFragment }
        waitFor("answer rows") { current.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_answer)?.adapter != null }
        val sheet = current.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.rv_answer)
        sheet.measure(0, 0); sheet.layout(0, 0, 1080, 2000)
        val marks = (0..1).map { shadowOf(sheet.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_number).compoundDrawables[0]).createdFromResId }
        assertEquals(listOf(R.drawable.ic_ticked, R.drawable.ic_wrong_red), marks)

        // a row reopens its question in review, with the answer given
        sheet.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("review") { nav.currentDestination?.id == R.id.questionsFragment && (current as? QuestionsFragment)?.sizeFragment == 2 }
        waitFor("second page") { (current as? QuestionsFragment)?.posQuestionCurrent == 1 }
        assertEquals("${second.content!![0].qCorrect!! % 4}", question(page(1)).yourAnswer)
        assertEquals(R.drawable.ic_wrong_red, shadowOf(page(1).requireView().findViewById<android.widget.ImageView>(R.id.iv_result).drawable).createdFromResId)

        // back to the result, and practice again: a new set from the server
        nav.popBackStack(); nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.card_continue).performClick()
        waitFor("new set") { nav.currentDestination?.id == R.id.questionsFragment && (current as? QuestionsFragment)?.sizeFragment == 2 }
        assertEquals("", question(page(0)).yourAnswer)
    }

    /** A practice of a kind of the level's reading parts, opened up to its question screen. */
    private fun startPractice(level: Int, posType: Int, row: Int): QuestionsFragment {
        prefs.levelTopik = level
        openSkill(posType)
        row(R.id.rv_kind, row).performClick()
        waitFor("question set") { (current as? PreparePracticeFragment)?.view?.findViewById<View>(R.id.card_start)?.visibility == View.VISIBLE }
        view<View>(R.id.card_start).performClick()
        waitFor("question pages") { ((current as? QuestionsFragment)?.sizeFragment ?: 0) > 0 }
        return current as QuestionsFragment
    }

    @Test
    fun tappedWordShowsItsMeaning() {
        val questions = startPractice(2, 1, 4)
        val passage = page(0).requireView().findViewById<ViewGroup>(R.id.fr_layout)
        waitFor("tokenized passage") { (0 until passage.childCount).any { (passage.getChildAt(it) as? TextView)?.text == "낮잠" } }
        (0 until passage.childCount).map { passage.getChildAt(it) as TextView }.first { it.text == "낮잠" }.performClick()
        val panel = questions.binding.layoutDetailWord
        waitFor("word meaning") { panel.tvShortMean.text == "nap" }
        assertEquals(View.VISIBLE, panel.relativeDetailWord.visibility)
        assertEquals("낮잠", panel.tvWord.text.toString())
        // the full dictionary sheet, then the panel closes
        panel.btnDetail.performClick()
        waitFor("dictionary sheet") { questions.childFragmentManager.fragments.any { it is BsWordFragment && it.view?.findViewById<RecyclerView>(R.id.rv_result)?.adapter != null } }
        panel.btnClose.performClick()
        assertEquals(View.GONE, panel.relativeDetailWord.visibility)
    }

    @Test
    fun questionReportedSavedAndListedInSavedItems() {
        val questions = startPractice(1, 1, 0)
        val saved = question(page(questions.posQuestionCurrent))
        questions.binding.btnReport.performClick()
        waitFor("report dialog") { questions.childFragmentManager.fragments.any { it is ReportQuestionDialogFragment && it.view != null } }
        val report = questions.childFragmentManager.fragments.first { it is ReportQuestionDialogFragment }
        report.requireView().findViewById<EditText>(R.id.et_report).setText("The second choice is misspelt")
        report.requireView().findViewById<View>(R.id.btn_send).performClick()
        waitFor("report sent") { ShadowToast.getTextOfLatestToast() == "Report sent. Thank you!" }

        questions.binding.btnFavorite.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf("${saved.id}"), prefs.dataSyncUser.listQuestion)

        // the saved items screen lists it and shows it with its answer
        nav.navigate(R.id.reviewSaveFragment, Bundle().apply { putInt("POS_FRAGMENT", 1) })
        waitFor("saved items") { current is ReviewSaveFragment }
        val list = view<ViewGroup>(R.id.frame_container).getChildAt(0) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue((item as TextView).text.startsWith("Question 1 - "))
        item.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, view<View>(R.id.layout_question).visibility)
        assertEquals("${saved.id}", question(current.childFragmentManager.findFragmentById(R.id.frame_question)!!).id.toString())
    }

    /** Questions of the server's data set, by kind, with the answers given. */
    private fun questions(vararg kindAnswers: Pair<String, String>): List<PracticeJSONObject.Question> {
        val all: List<PracticeJSONObject.Question> = Gson().fromJson(File("stubs/server/data/questions.json").readText(),
            object : TypeToken<List<PracticeJSONObject.Question>>() {}.type)
        val used = HashSet<Int>()
        return kindAnswers.map { (kind, answer) ->
            all.first { it.kind == kind && used.add(it.id!!) }.apply { yourAnswer = answer }
        }
    }

    /** The graph started at one screen, with a question set stored under a practice key. */
    private fun openWithSet(key: String, set: List<PracticeJSONObject.Question>, destination: Int, args: Bundle) {
        val practice = PracticeJSONObject().apply { this.questions = PracticeJSONObject.Questions().apply { questions = set } }
        QuestionDB.insertDataType(RuntimeEnvironment.getApplication(), QuestionDBItem(key, Gson().toJson(practice)))
        openSkill(0)
        nav.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun singleAndMultiAnswersScored() {
        // 220005 has two sub-questions (right answers 1 and 2, 1-based): [0,0] gets the first only
        val set = questions("220005" to "[0,0]", "220001" to "", "220001" to "")
        set[1].yourAnswer = "${set[1].content!![0].qCorrect!! - 1}"
        openWithSet("resultPractice", set, R.id.resultQuestionsFragment, Bundle().apply { putString("ID_KIND", "220005") })
        waitFor("result") { (current as? ResultQuestionsFragment)?.view != null }
        assertEquals("2/4", text(R.id.tv_result))
        assertEquals("[\"${set[0].id}$0\",\"${set[1].id}$0\"]", prefs.getJsonSubQuestionCorrect("220005"))
        assertEquals(4, Gson().fromJson(prefs.getJsonSubQuestionDid("220005"), List::class.java).size)
    }

    @Test
    fun nextUnansweredPageFoundBeforeTheCurrentOne() {
        prefs.isShowDialogSubmitPractice = true
        openWithSet("question_practice", questions("120001" to "", "120001" to "", "120002" to "", "120002" to ""), R.id.questionsFragment,
            Bundle().apply { putString("ID_KIND", "120001"); putInt("NUMBER_QUES", 4) })
        waitFor("question pages") { (current as? QuestionsFragment)?.sizeFragment == 4 }
        val pager = (current as QuestionsFragment).binding.viewPager
        // the last page answered first, then the first; then page 2, leaving page 1 open
        for (position in listOf(3, 0, 2)) {
            pager.currentItem = position
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            choose(page(position), 0)
        }
        assertEquals(1, pager.currentItem)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    private fun PracticeJSONObject.Question.qText() = content!![0].qText!!
}
