/*
 * Exercises the exam screens two ways: reached from home's exam tab after a second launch, with
 * data from the replacement server, or opened directly by starting the app's navigation graph at a
 * chosen destination with arguments. Both paths keep the displayed activity in the `activity`
 * field. `current` digs out the fragment on screen through two levels of primary navigation
 * fragments, and `view` finds views inside it. Time is simulated: waitFor and settle advance the
 * main looper's clock while real time passes only in short sleeps, which lets a 100-minute exam
 * timer run out in a test. The server URL is set before each test and cleared after it.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.view.adapter.exam.ExamPagerAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsPremiumFragment
import com.ixsanor.migiitopik.view.custom_view.theory.ItemDesPartExam
import com.ixsanor.migiitopik.view.fragment.exam.answer.AnswerExamQuestionFragment
import com.ixsanor.migiitopik.view.fragment.exam.answer.AnswerListExamFragment
import com.ixsanor.migiitopik.view.fragment.exam.answer.KindAnswerExamQuestionFragment
import com.ixsanor.migiitopik.view.fragment.exam.answer.ResultCertificateTopikFragment
import com.ixsanor.migiitopik.view.fragment.exam.answer.SumAnswerExamQuestionFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The exam jobs from home's exam tab, as the app reaches it (a second launch, pointed at the
 * replacement server); the rules they rest on with the screen opened directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ExamFlowTest {
    /**
     * Both setup paths reassign these fields; screen is set only by examListFromHome, which the
     * recreate test needs.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var screen: AppScreen

    @Before
    fun pointAtReplacementServer() {
        // The first read of baseUrl starts the server process, and later tests in the same class
        // loader reuse it.
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
    }

    @After
    fun reset() {
        // The URL is a global, so clearing it stops it carrying into test classes that expect the
        // default server.
        GlobalHelper.URL_SERVER = null
    }

    /** Runs the main looper (with its clock) until the condition holds, 20 s at most. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline uses wall time. Each round sleeps 5 ms so background work can progress,
        // then advances the looper's clock by 100 ms, so simulated time runs about twenty times
        // faster than real time.
        val deadline = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Home's exam tab: the level's card opens its exam list, loaded from the server. */
    private fun examListFromHome(level: Int): RecyclerView {
        PreferenceHelper(RuntimeEnvironment.getApplication()).isOnBoarding = false
        screen = AppScreen().launch().wait(6.0)
        activity = screen.activity as AppCompatActivity
        // Setting selectedItemId acts like a tap on the bottom navigation and switches to the exam
        // tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_exam
        // The level picks the card title by index: level 1 gives title_exam_topik_1 and level 2
        // gives title_exam_topik_2.
        screen.wait(2.0).tap(activity.getString(listOf(R.string.title_exam_topik_1, R.string.title_exam_topik_2)[level - 1]))
        waitFor("exam list") { current is LevelExamTopikFragment && current.view != null }
        val list = view<RecyclerView>(R.id.rv_test)
        // The server's list has two exams. The tests rely on row 0 being the free exam and row 1
        // being locked.
        waitFor("exam rows") { list.adapter?.itemCount == 2 }
        return list
    }

    /** The app's navigation graph in an activity, started at one of the exam screens. */
    private fun open(destination: Int, args: Bundle) {
        // A bare AppCompatActivity hosts a NavHostFragment with the app's graph, and the graph's
        // start destination is overridden so the screen under test opens first with args.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        // Making the host the primary navigation fragment is what `current` relies on. Without it
        // the first `!!` there throws.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { startDestination = destination }, args)
        // Idling runs the pending navigation transaction so the destination fragment exists before
        // anything looks it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The outer primary fragment is the nav host; its child manager's primary fragment is the
     * destination currently shown.
     */
    private val current: Fragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = current.requireView().findViewById(id)

    @Test
    fun levelListsItsExamsAndLockedOneOffersPremium() {
        val list = examListFromHome(1)
        val locked = list.row(1)
        // The lock icon marks row 1 as a premium exam. Tapping it opens a dialog whose "look more"
        // button must bring up BsPremiumFragment.
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.iv_lock).visibility)
        locked.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_looking_more).performClick()
        waitFor("premium sheet") { activity.supportFragmentManager.fragments.any { it is BsPremiumFragment } }
        // the free exam opens its prepare screen, loaded from the server
        list.row(0).performClick()
        waitFor("prepare screen") { current is ExamPrepareFragment && current.view != null }
        waitFor("question count") { view<View>(R.id.tv_numer_question).visibility == View.VISIBLE }
    }

    /** A stored result of single-choice questions worth the given points, answered right or not. */
    private fun storeResult(idExam: Int, listen: List<Pair<Int, Boolean>>, read: List<Pair<Int, Boolean>>) {
        // Builds a skill with one part of single-choice questions, each with its q_point and a
        // q_correct of 2. yourAnswer is "1" for a pair marked right and "0" otherwise, and the
        // asserted scores count only the pairs marked right.
        fun skill(type: String, kind: String, questions: List<Pair<Int, Boolean>>) =
            """{"type":"$type","parts":[{"questions":[""" + questions.joinToString(",") { (point, right) ->
                """{"id":1,"kind":"$kind","content":[{"q_point":$point,"q_correct":2}],"yourAnswer":"${if (right) 1 else 0}"}"""
            } + "]}]}"
        // The result is stored under resultExam formatted with the exam id, where the certificate
        // screen looks it up. Kind 110001 is used for listening and 120001 for reading.
        QuestionDB.insertDataType(activity, QuestionDBItem(String.format(GlobalHelper().resultExam, idExam),
            """{"questions":{"id":$idExam,"skills":[${skill("listen", "110001", listen)},${skill("read", "120001", read)}]}}"""))
    }

    private fun certificate(level: Int, listen: List<Pair<Int, Boolean>>, read: List<Pair<Int, Boolean>>): List<String> {
        // A first activity exists only to give storeResult a context; open then replaces it with
        // the one showing the certificate.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        storeResult(7, listen, read)
        // The id 7 in JSON_EXAM must match the stored result's id, and LEVEL_TOPIK selects the
        // pass score and level bands.
        open(R.id.resultCertificateTopikFragment, Bundle().apply {
            putString("JSON_EXAM", """{"id":7,"name":"Test 07"}""")
            putInt("LEVEL_TOPIK", level)
        })
        waitFor("certificate") { current is ResultCertificateTopikFragment }
        // Returns the listening score, reading score, level and pass text, in that order.
        return listOf(R.id.txt_score_listen, R.id.txt_score_read, R.id.txt_result_level, R.id.tvPassed).map { view<TextView>(it).text.toString() }
    }

    @Test
    fun certificateScoresEachSkillWithLevelBandsAndPassAtTheShownPassScore() {
        // TOPIK I: exactly the pass score 80 is level 1 and passed; 140 is level 2; 60 is neither
        assertEquals(listOf("40.0/50.0", "40.0/50.0", "1", "패스  Passed"),
            certificate(1, listOf(40 to true, 10 to false), listOf(40 to true, 10 to false)))
        // Listening 40+40 of 100 and reading 60 of 100 make 140, which reaches level 2. The case
        // above is 40+40=80 of 100 (each skill 40 of 50), exactly the pass score. The case below
        // is 20+40=60, below 80, so level "X".
        assertEquals(listOf("80.0/100.0", "60.0/100.0", "2", "패스  Passed"),
            certificate(1, listOf(40 to true, 40 to true, 20 to false), listOf(60 to true, 40 to false)))
        assertEquals(listOf("20.0/100.0", "40.0/100.0", "X", "통과하지 못하다  Not Passed"),
            certificate(1, listOf(20 to true, 80 to false), listOf(40 to true, 60 to false)))
        // TOPIK II passes at its shown pass score 140, not below it
        assertEquals("통과하지 못하다  Not Passed", certificate(2, listOf(70 to true), listOf(69 to true))[3])
        // At TOPIK II, 70+69=139 fails and 70+70=140 passes, so the pass score itself counts as
        // passed.
        assertEquals("패스  Passed", certificate(2, listOf(70 to true), listOf(70 to true))[3])
    }

    /**
     * One second of looper time lets the delayed effects of a click, such as paging and redraws,
     * finish.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private val test get() = current as ExamTestFragment

    /** Turns the exam to a page and gives back that page's view. */
    private fun page(index: Int): View {
        // Turns the pager and waits until that page's fragment has a view, since pages are created
        // lazily by the adapter.
        test.binding.viewPager.currentItem = index
        val pager = test.binding.viewPager.adapter as ExamPagerAdapter
        waitFor("page $index") { pager.getItem(index).view != null }
        settle()
        return pager.getItem(index).requireView()
    }

    private fun View.tapCard(option: Int) {
        // Options 0 to 3 map to the four answer cards of a single-question page.
        findViewById<View>(listOf(R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4)[option]).performClick()
        settle()
    }

    private fun View.tapRow(row: Int, option: Int) {
        // Pages with several questions list them as rows of rv_choose. A row's holder exists only
        // once the list has bound it, hence the wait.
        val rows = findViewById<RecyclerView>(R.id.rv_choose)
        waitFor("row $row") { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<View>(listOf(R.id.relative_1, R.id.relative_2, R.id.relative_3, R.id.relative_4)[option]).performClick()
        settle()
    }

    private fun startExam101(timed: Boolean) {
        examListFromHome(1).row(0).performClick()
        waitFor("exam loaded") { current is ExamPrepareFragment && view<View>(R.id.tv_numer_question).visibility == View.VISIBLE }
        // The timer switch must be set on the prepare screen before start, because the test screen
        // reads it when it opens.
        view<androidx.appcompat.widget.SwitchCompat>(R.id.sc_count_time).isChecked = timed
        view<View>(R.id.btn_start).performClick()
        waitFor("test screen") { current is ExamTestFragment && test.binding.viewPager.adapter != null }
    }

    @Test
    fun timedExamAnsweredAndSubmittedGivesTheCertificateOfThoseAnswers() {
        startExam101(timed = true)
        // pages: 0 listening, 1-4 its questions, 5 reading, 6-9 its questions
        page(1).tapCard(0); page(2).tapCard(1); page(3).tapCard(1)
        // Pages 4 and 9 each hold two questions as rows, so they are answered row by row.
        page(4).apply { tapRow(0, 0); tapRow(1, 1) }
        page(6).tapCard(0); page(7).tapCard(0); page(8).tapCard(0)
        page(9).apply { tapRow(0, 1); tapRow(1, 0) }
        // every question answered: the submit dialog
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        waitFor("certificate") { current is ResultCertificateTopikFragment && current.view != null }
        // Listening 100 and reading 20 give 120 of 200. That passes TOPIK I's 80 but stays below
        // 140, so the level is 1.
        assertEquals(listOf("100.0/100.0", "20.0/100.0", "120.0/200.0", "1", "패스  Passed"),
            listOf(R.id.txt_score_listen, R.id.txt_score_read, R.id.txt_result_total_score, R.id.txt_result_level, R.id.tvPassed)
                .map { view<TextView>(it).text.toString() })
    }

    @Test
    fun quitAndSaveThenContinueRestoresTheAnswersThePageAndTheTimeLeft() {
        startExam101(timed = true)
        page(1).tapCard(0)
        page(3)
        // back on the listening description, its table keeps its three rows
        assertEquals(3, page(0).findViewById<ViewGroup>(R.id.linear_des).run { (0 until childCount).count { getChildAt(it) is ItemDesPartExam } })
        page(3)
        // Thirty minutes of looper time pass on the running exam clock before quitting, so the
        // saved time left is checked on continue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        test.binding.btnBack.performClick(); settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save).performClick()
        waitFor("continue offered") { current is ExamPrepareFragment && view<View>(R.id.linear_continue).visibility == View.VISIBLE }
        assertEquals("Continue", view<TextView>(R.id.tv_continue).text.toString())
        view<View>(R.id.btn_continue).performClick()
        waitFor("continued test") { current is ExamTestFragment && test.binding.viewPager.adapter != null }
        // Continuing restores the page that was open when the exam was saved.
        waitFor("saved page") { test.binding.viewPager.currentItem == 3 }
        // 69 whole minutes were left: the saved count (minutes left + 1) starts the clock again
        assertTrue(test.binding.tvTime.text.toString() in "01:09:00".."01:10:00")
        // The card answered on page 1 before quitting comes back in colorGray_7, showing the saved
        // answer was restored.
        assertEquals(ContextCompat.getColor(activity, R.color.colorGray_7),
            page(1).findViewById<CardView>(R.id.card_1).cardBackgroundColor.defaultColor)
    }

    /** Exam 101 from home, the first listening question answered right, the second wrong, then submitted. */
    private fun certificateOfExam101() {
        // Only the first two listening questions are answered, so the submit button's dialog
        // appears with questions still open. The listening score comes out as 20 of 100.
        startExam101(timed = true)
        page(1).tapCard(0); page(2).tapCard(0)
        test.binding.btnSubmit.performClick(); settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        waitFor("certificate") { current is ResultCertificateTopikFragment && current.view != null }
    }

    @Test
    fun lastResultOfAnExamNeverSyncedShowsItsCertificate() {
        certificateOfExam101()
        view<View>(R.id.ic_back).performClick()
        // The prepare screen offers the last unsynced result under the show_last_result label on
        // the same continue button.
        waitFor("last result offered") { current is ExamPrepareFragment && view<TextView>(R.id.tv_continue).text == activity.getString(R.string.show_last_result) }
        view<View>(R.id.btn_continue).performClick()
        waitFor("certificate") { current is ResultCertificateTopikFragment && current.view != null }
        assertEquals("20.0/100.0", view<TextView>(R.id.txt_score_listen).text.toString())
    }

    private fun RecyclerView.row(index: Int): View {
        // Measuring and laying out the list at 1080×4000 makes it bind holders. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        measure(0, 0); layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun answerSummaryAndSkillListShowRightAndWrongAndReviewOpensTheQuestion() {
        certificateOfExam101()
        view<View>(R.id.btn_answer).performClick()
        waitFor("summary") { current is SumAnswerExamQuestionFragment && current.view != null }
        val skills = view<RecyclerView>(R.id.rv_resule)
        // One right answer out of the five listening questions.
        assertEquals("1/5", skills.row(0).findViewById<TextView>(R.id.tv_number_correct_parent).text.toString())
        skills.row(0).performClick()
        val all = listeningAnswers()
        // a title row, then question 1 (right) and question 2 (wrong)
        fun mark(row: Int) = shadowOf(all.row(row).findViewById<TextView>(R.id.tv_number).compoundDrawables[0]).createdFromResId
        assertEquals(listOf(R.drawable.ic_ticked, R.drawable.ic_wrong_red), listOf(mark(1), mark(2)))
        all.row(2).performClick()
        waitFor("review") { current is ExamTestFragment && test.binding.viewPager.adapter != null }
        // Review opens the exam screen at the tapped question's page, which is page 2 here.
        waitFor("question 2") { test.binding.viewPager.currentItem == 2 }
        assertEquals(R.drawable.ic_wrong_red, shadowOf(page(2).findViewById<android.widget.ImageView>(R.id.iv_result).drawable).createdFromResId)
    }

    /** The answer lists of a skill: the listening part's list of all its questions. */
    private fun listeningAnswers(): RecyclerView {
        waitFor("answer lists") { current is AnswerExamQuestionFragment && current.view != null }
        settle()
        // The answer screen nests fragments: the listening part's fragment (INDEX_PART 0), then
        // its first tab's list (TAB_POS 0).
        val listening = current.childFragmentManager.fragments.filterIsInstance<KindAnswerExamQuestionFragment>()
            .first { it.requireArguments().getInt("INDEX_PART") == 0 }
        return listening.childFragmentManager.fragments.filterIsInstance<AnswerListExamFragment>()
            .first { it.requireArguments().getInt("TAB_POS") == 0 }.requireView().findViewById(R.id.rv_answer)
    }

    @Test
    fun answerListsStillOpenTheQuestionAfterTheScreenIsRecreated() {
        certificateOfExam101()
        view<View>(R.id.btn_answer).performClick()
        waitFor("summary") { current is SumAnswerExamQuestionFragment && current.view != null }
        view<RecyclerView>(R.id.rv_resule).row(0).performClick()
        listeningAnswers()
        // Recreating gives a new activity instance, so the field is reassigned before the nested
        // fragments are looked up again.
        screen.controller.recreate()
        activity = screen.activity as AppCompatActivity
        listeningAnswers().row(2).performClick()
        waitFor("review") { current is ExamTestFragment && test.binding.viewPager.adapter != null }
    }

    @Test
    fun certificateImageIsSharedThroughTheFileProvider() {
        certificateOfExam101()
        view<View>(R.id.line_share).performClick()
        // Sharing starts a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
        waitFor("chooser") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.ixsanor.migiitopik.fileprovider", uri.authority)
        // The shared image is first written to certificate.png under the app's external "images"
        // directory, served through the file provider's authority.
        assert(File(activity.getExternalFilesDir("images"), "certificate.png").length() > 0)
    }

    @Test
    fun timerEndSubmitsTheExam() {
        startExam101(timed = true)
        page(1).tapCard(0)
        // A hundred minutes of looper time run the timed exam's clock out. The exam is then
        // submitted with only page 1 answered, giving 20 of 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(100))
        waitFor("certificate") { current is ResultCertificateTopikFragment && current.view != null }
        assertEquals("20.0/100.0", view<TextView>(R.id.txt_score_listen).text.toString())
    }
}
