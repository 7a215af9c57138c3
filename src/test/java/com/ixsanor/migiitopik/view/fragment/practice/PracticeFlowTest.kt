/*
 * Drives practice end to end on a tall phone-sized screen. AppScreen launches the app with
 * onboarding off, then a skill tile is tapped, and the tests walk the part list, the prepare
 * screen, the question pager, the result screen, the answer sheet and home again. Preferences,
 * QuestionDB and HistoryDB are checked along the way. Most waiting goes through waitFor, which
 * alternates short real sleeps, so replies from the server can land, with 100 ms advances of the
 * main looper. current always resolves to the nav host's primary fragment, so view, text and row
 * read whichever screen is showing when they are called. Some tests skip the server path: they
 * store a question set with openWithSet and navigate straight to a screen.
 */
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
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.dialog.BsPremiumFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsWordFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.ReportQuestionDialogFragment
import com.ixsanor.migiitopik.view.fragment.part.QuestionsFragment
import com.ixsanor.migiitopik.view.fragment.part.answer.ResultQuestionsFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * Practice as the app reaches it: launched to home (onboarding done), a skill tile tapped, then
 * its parts, the prepare screen and the questions, with the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PracticeFlowTest {
    /**
     * Set by openSkill. activity, nav and prefs re-resolve on every access, and prefs builds a new
     * PreferenceHelper on the application each time.
     */
    private lateinit var screen: AppScreen
    private val activity get() = screen.activity as AppCompatActivity
    private val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    private val prefs get() = PreferenceHelper(RuntimeEnvironment.getApplication())

    /** Runs the main looper (with its clock) until the condition holds, 20 s at most. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition()) {
            // check throws an IllegalStateException that names what was awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(5)
            // Each pass moves the app's clock 100 ms while only about 5 ms of real time passes, so
            // delays and countdowns in the app run far faster than wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The app launched to home, and the skill's tile (0 listening, 1 reading) tapped: its part list. */
    private fun openSkill(posType: Int) {
        // With onboarding marked done, the launch lands on home. The tile is found by its title
        // string, taken from the list by posType.
        prefs.isOnBoarding = false
        screen = AppScreen().launch().wait(6.0)
        screen.tap(activity.getString(listOf(R.string.title_listening_practice, R.string.title_reading_practice)[posType]))
        waitFor("part list") { (current as? KindPracticeFragment)?.view != null }
    }

    /**
     * The destination on top of the nav host; either !! fails if there is no nav host or no
     * primary fragment.
     */
    private val current: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = current.requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The row of a list at a position, laid out as on a phone screen. */
    private fun row(listId: Int, position: Int): View {
        val list = view<RecyclerView>(listId)
        // Waits until the adapter has more items than position, so the row exists before layout.
        waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position }
        // A measure with unspecified specs, then a layout 20000 px tall, so the RecyclerView binds
        // enough rows for findViewHolderForAdapterPosition to return the one asked for.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listeningPartsListedWithProgress() {
        // Seeds the first part's progress: two entries done and one correct, each written as an id
        // followed by $0.
        prefs.setJsonSubQuestionDid("[\"1$0\",\"2$0\"]", "110001")
        prefs.setJsonSubQuestionCorrect("[\"1$0\"]", "110001")
        openSkill(0)
        // The listening skill lists 8 parts.
        assertEquals(8, view<RecyclerView>(R.id.rv_kind).adapter!!.itemCount)
        val first = row(R.id.rv_kind, 0)
        assertTrue(first.findViewById<TextView>(R.id.tv_topic).text.startsWith("Part 1 - "))
        assertTrue(first.findViewById<TextView>(R.id.tv_correct_test).text.endsWith("1/2"))
        assertEquals("2", text(R.id.tv_total_ques))
        assertEquals("1", text(R.id.tv_total_correct))
        // 2 of the level's listening sub-questions done (the counts the splash stored)
        val subs = Regex("\"kind\":\"11000\\d\",\"detail\":\\[\\{\"level\":1,\"sub\":(\\d+)")
            .findAll(prefs.numberQuestionJson).sumOf { it.groupValues[1].toInt() }
        assertEquals(200 / subs, view<ProgressBar>(R.id.pb_complete).progress)
    }

    @Test
    fun lockedPartOffersPremium() {
        openSkill(0)
        // Row 7, the last part, carries the lock icon.
        val locked = row(R.id.rv_kind, 7)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.iv_lock).visibility)
        locked.performClick()
        waitFor("premium dialog") { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_looking_more).performClick()
        waitFor("premium sheet") { activity.supportFragmentManager.fragments.any { it is BsPremiumFragment } }
        // Opening the premium sheet does not navigate: the part list stays the destination.
        assertEquals(R.id.kindPracticeFragment, nav.currentDestination!!.id)
    }

    /** The page of the question screen at a pager position, and its question. */
    private fun page(position: Int): Fragment = (current as QuestionsFragment).childFragmentManager.fragments
        .first { it.requireArguments().getInt("POS_FRAGMENT") == position }

    /**
     * Reads the question as passed in the page's JSON_QUESTION argument, so its yourAnswer is the
     * one given to the page, not a later tap.
     */
    private fun question(page: Fragment): PracticeJSONObject.Question =
        Gson().fromJson(page.requireArguments().getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)

    /** Taps the option card of a page: index 0 is card_1. */
    private fun choose(page: Fragment, index: Int) {
        page.requireView().findViewById<View>(listOf(R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4)[index]).performClick()
        // Two seconds of looper time let the delayed steps after a choice, such as moving on, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    /** From home: the skill, its part at a row, the prepare screen with the set loaded, started. */
    private fun startPractice(level: Int, posType: Int, row: Int, pages: Int): QuestionsFragment {
        // The level is stored before launch so that the part list and the loaded set use it.
        prefs.levelTopik = level
        openSkill(posType)
        row(R.id.rv_kind, row).performClick()
        // card_start turns visible once the prepare screen has the set. The pager must then hold
        // exactly pages pages.
        waitFor("question set") { (current as? PreparePracticeFragment)?.view?.findViewById<View>(R.id.card_start)?.visibility == View.VISIBLE }
        view<View>(R.id.card_start).performClick()
        waitFor("question pages") { ((current as? QuestionsFragment)?.sizeFragment ?: 0) == pages }
        return current as QuestionsFragment
    }

    /** The first page answered right, the second wrong, and the practice submitted. */
    private fun answerRightThenWrongAndSubmit(): List<PracticeJSONObject.Question> {
        // Both questions are read before answering; qCorrect is 1-based.
        val set = listOf(question(page(0)), question(page(1)))
        choose(page(0), set[0].content!![0].qCorrect!! - 1)
        // qCorrect % 4 never equals qCorrect - 1 for 1 to 4 (4 gives 0 against 3, 2 gives 2
        // against 1), so this choice is always wrong.
        choose(page(1), set[1].content!![0].qCorrect!! % 4)
        // After the last page is answered, a submit dialog appears; its btn_submit leads to the
        // result screen.
        waitFor("submit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        waitFor("result screen") { (current as? ResultQuestionsFragment)?.view != null }
        return set
    }

    @Test
    fun listeningPracticeHeardAnsweredAndInHomeHistory() {
        val questions = startPractice(1, 0, 0, 2)
        // the audio comes through the downloader into the app's files, and the player shows
        val audio = question(page(0)).general!!.gAudio!!.substringAfterLast('/')
        waitFor("audio player") { page(0).view?.findViewById<View>(R.id.layout_audio)?.visibility == View.VISIBLE }
        // The downloaded audio is a non-empty file somewhere under filesDir, whose name ends with
        // _ and the URL's last segment.
        assertTrue(activity.filesDir.walk().any { it.name.endsWith("_$audio") && it.length() > 0 })
        // The header reads the question_text string followed by 1.
        assertEquals("${activity.getString(R.string.question_text)} 1", questions.binding.tvQuestion.text.toString())
        answerRightThenWrongAndSubmit()
        assertEquals("1/2", text(R.id.tv_result))
        // back home, the practice is at the top of the history
        nav.popBackStack(R.id.homeFragment, false)
        screen.wait(2.0)
        val texts = screen.texts()
        val part = GlobalHelper().getNameFromIdKind(activity, "110001")
        // On home, the part's name is directly followed by 50%, one right of two.
        assertTrue(texts.toString(), texts.windowed(2).contains(listOf(part, "50%")))
    }

    @Test
    fun readingPracticeFromServerScoredAndReviewed() {
        startPractice(1, 1, 0, 2)
        // a read-and-choose page shows its passage above the choices, as words to tap
        val passage = page(0).requireView().findViewById<ViewGroup>(R.id.fr_layout)
        // Whitespace is stripped because the passage's word views together carry the text without
        // it. The isNotEmpty guard keeps an empty text from matching an empty layout.
        val words = question(page(0)).qText().filterNot { it.isWhitespace() }
        waitFor("passage") { words.isNotEmpty() && (0 until passage.childCount).joinToString("") { (passage.getChildAt(it) as TextView).text } == words }
        val (first, second) = answerRightThenWrongAndSubmit()
        assertEquals("50%", text(R.id.tv_percent))
        // Only the first question is stored as correct for the part.
        assertEquals("[\"${first.id}$0\"]", prefs.getJsonSubQuestionCorrect("120001"))
        // The history preference now starts with this practice's record: key practice_history_1,
        // its kind, 1 correct of 2. The matching HistoryDB row holds the question text.
        assertTrue(prefs.getHistoryPractice(true).startsWith("[{\"id\":\"practice_history_1\",\"idKind\":\"120001\",\"correct\":1,\"total\":2"))
        assertTrue(HistoryDB.loadHistory(activity, "practice_history_1")!!.dataJson!!.contains(first.qText()))

        // the answer sheet: one row a question, right and wrong marked
        view<View>(R.id.card_answer).performClick()
        // The answer sheet is the first child fragment of the result screen, and its list is ready
        // once it has an adapter.
        waitFor("answer rows") { current.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_answer)?.adapter != null }
        val sheet = current.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.rv_answer)
        sheet.measure(0, 0); sheet.layout(0, 0, 1080, 2000)
        // Each row's mark is the left compound drawable of tv_number, read as a resource id.
        val marks = (0..1).map { shadowOf(sheet.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_number).compoundDrawables[0]).createdFromResId }
        assertEquals(listOf(R.drawable.ic_ticked, R.drawable.ic_wrong_red), marks)

        // a row reopens its question in review, with the answer given
        sheet.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping row 1 reopens both questions in the pager and selects the second.
        waitFor("review") { nav.currentDestination?.id == R.id.questionsFragment && (current as? QuestionsFragment)?.sizeFragment == 2 }
        waitFor("second page") { (current as? QuestionsFragment)?.posQuestionCurrent == 1 }
        // The review page holds the wrong index chosen earlier.
        assertEquals("${second.content!![0].qCorrect!! % 4}", question(page(1)).yourAnswer)
        assertEquals(R.drawable.ic_wrong_red, shadowOf(page(1).requireView().findViewById<android.widget.ImageView>(R.id.iv_result).drawable).createdFromResId)
        // one press opens a page's explanation, also after another page's was open
        for (position in listOf(1, 0)) {
            (current as QuestionsFragment).binding.viewPager.currentItem = position
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
            view<View>(R.id.btn_explain).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            // isShowExplain is read reflectively from the page. It must be true after a single
            // press, first on page 1 and then on page 0.
            assertTrue(ReflectionHelpers.getField(page(position), "isShowExplain"))
        }

        // back to the answer sheet, its tabs still there; to the result, and practice again: a new set
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // The first pop returns to the answer sheet with its 3 tabs.
        assertEquals(3, view<TabLayout>(R.id.tab_layout).tabCount)
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // After the second pop, card_continue on the result screen loads a fresh set of two, whose
        // first page has no answer.
        view<View>(R.id.card_continue).performClick()
        waitFor("new set") { nav.currentDestination?.id == R.id.questionsFragment && (current as? QuestionsFragment)?.sizeFragment == 2 }
        assertEquals("", question(page(0)).yourAnswer)
    }

    @Test
    fun tappedWordShowsItsMeaning() {
        // Level 2, reading, part row 4, a set of one page.
        val questions = startPractice(2, 1, 4, 1)
        val passage = page(0).requireView().findViewById<ViewGroup>(R.id.fr_layout)
        // Waits until the passage has been tokenized into a separate 낮잠 view.
        waitFor("tokenized passage") { (0 until passage.childCount).any { (passage.getChildAt(it) as? TextView)?.text == "낮잠" } }
        (0 until passage.childCount).map { passage.getChildAt(it) as TextView }.first { it.text == "낮잠" }.performClick()
        val panel = questions.binding.layoutDetailWord
        // The panel's short meaning is filled in by the server's reply.
        waitFor("word meaning") { panel.tvShortMean.text == "nap" }
        assertEquals(View.VISIBLE, panel.relativeDetailWord.visibility)
        assertEquals("낮잠", panel.tvWord.text.toString())
        // the full dictionary sheet, then the panel closes
        panel.btnDetail.performClick()
        // The sheet counts as open once its result list has an adapter.
        waitFor("dictionary sheet") { questions.childFragmentManager.fragments.any { it is BsWordFragment && it.view?.findViewById<RecyclerView>(R.id.rv_result)?.adapter != null } }
        panel.btnClose.performClick()
        // Closing the panel hides it at once, with no looper run in between.
        assertEquals(View.GONE, panel.relativeDetailWord.visibility)
    }

    @Test
    fun questionReportedSavedAndListedInSavedItems() {
        val questions = startPractice(1, 1, 0, 2)
        // The question on the page being shown, which is the one reported and saved.
        val saved = question(page(questions.posQuestionCurrent))
        questions.binding.btnReport.performClick()
        waitFor("report dialog") { questions.childFragmentManager.fragments.any { it is ReportQuestionDialogFragment && it.view != null } }
        val report = questions.childFragmentManager.fragments.first { it is ReportQuestionDialogFragment }
        report.requireView().findViewById<EditText>(R.id.et_report).setText("The second choice is misspelt")
        report.requireView().findViewById<View>(R.id.btn_send).performClick()
        // The toast's text confirms that the report was sent.
        waitFor("report sent") { ShadowToast.getTextOfLatestToast() == "Report sent. Thank you!" }

        questions.binding.btnFavorite.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The favourite button adds the question's id to the user's sync data.
        assertEquals(listOf("${saved.id}"), prefs.dataSyncUser.listQuestion)

        // home's saved questions card opens the saved items, which list it and show it with its answer
        nav.popBackStack(R.id.homeFragment, false)
        // Home's saved_questions card is found by its title string after a two-second wait.
        screen.wait(2.0).tap(activity.getString(R.string.saved_questions))
        waitFor("saved items") { (current as? ReviewSaveFragment)?.view != null }
        // The saved list is the first child of frame_container.
        val list = view<ViewGroup>(R.id.frame_container).getChildAt(0) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue((item as TextView).text.startsWith("Question 1 - "))
        item.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, view<View>(R.id.layout_question).visibility)
        // The fragment in frame_question shows the same question id that was saved.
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

    /** From home's part list, one screen opened with a question set stored under a practice key. */
    private fun openWithSet(key: String, set: List<PracticeJSONObject.Question>, destination: Int, args: Bundle) {
        // Wraps the set as a PracticeJSONObject and stores it under key in QuestionDB. The test
        // then reaches the part list as usual and navigates with args.
        val practice = PracticeJSONObject().apply { this.questions = PracticeJSONObject.Questions().apply { questions = set } }
        QuestionDB.insertDataType(RuntimeEnvironment.getApplication(), QuestionDBItem(key, Gson().toJson(practice)))
        openSkill(0)
        nav.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun singleAndMultiAnswersScored() {
        // 220005 has two sub-questions (right answers 1 and 2, 1-based): [0,0] gets the first only;
        // the writing question is not scored, and the result is still accepted by the server
        val set = questions("220005" to "[0,0]", "220001" to "", "220001" to "", "230001" to "")
        // The first 220001 question gets its right answer (qCorrect - 1); the second stays
        // unanswered. That gives 2 of 4: one of 220005's two sub-questions, plus this one, out of
        // the two 220005 slots and the two 220001 questions.
        set[1].yourAnswer = "${set[1].content!![0].qCorrect!! - 1}"
        openWithSet("resultPractice", set, R.id.resultQuestionsFragment, Bundle().apply { putString("ID_KIND", "220005") })
        waitFor("result") { (current as? ResultQuestionsFragment)?.view != null }
        assertEquals("2/4", text(R.id.tv_result))
        assertEquals("[\"${set[0].id}$0\",\"${set[1].id}$0\"]", prefs.getJsonSubQuestionCorrect("220005"))
        // All 4 scored entries are recorded as done for the part.
        assertEquals(4, Gson().fromJson(prefs.getJsonSubQuestionDid("220005"), List::class.java).size)
        // checkSendComplete[0] turns true once the server has replied. After that, the pending
        // history sync preference is empty.
        waitFor("server reply") { ReflectionHelpers.getField<Array<Boolean>>(current, "checkSendComplete")[0] }
        assertEquals("", prefs.listHistoryPracticeSync)
    }

    @Test
    fun nextUnansweredPageFoundBeforeTheCurrentOne() {
        // The preference is set to true, yet the test below expects no dialog while a page is
        // still open.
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

    @Test
    fun timedPageEndingUnansweredMovesOn() {
        openWithSet("question_practice", questions("120001" to "", "120001" to ""), R.id.questionsFragment,
            Bundle().apply { putString("ID_KIND", "120001"); putInt("NUMBER_QUES", 2); putBoolean("SHOW_TIME", true) })
        // SHOW_TIME is on, and the countdown shows 59s after its first second.
        waitFor("timer") { (current as? QuestionsFragment)?.binding?.tvTime?.text == "59s" }
        // 61 seconds end page 0 unanswered. It is listed in listFragmentSubmit and the pager moves
        // to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val questions = current as QuestionsFragment
        assertEquals(listOf(0), questions.listFragmentSubmit)
        assertEquals(1, questions.binding.viewPager.currentItem)
    }

    /**
     * The text of the question's first content entry; either !! throws if it is missing.
     */
    private fun PracticeJSONObject.Question.qText() = content!![0].qText!!
}
