/*
 * Builds each kind of question page through its newInstance factory, hands it to a
 * PracticePagerAdapter inside a bare host activity, and acts as the parent screen around it. The
 * callback fields record what each page saves, advances, times and looks up, and completeDownloads
 * fetches every requested file and reports it to the adapter. Most tests run a page in answering
 * mode first, then a second instance in review mode with a given yourAnswer, and check card
 * colours, result icons and the recorded lists. completeDownloads comes after show, because the
 * requests it serves are recorded while show lays the pages out.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.adapter.exam.ExamPagerAdapter
import com.ixsanor.migiitopik.view.adapter.part.PracticePagerAdapter
import com.ixsanor.migiitopik.view.custom_view.part.QuestionsViewPager
import com.ixsanor.migiitopik.view.fragment.exam.ExamDescPartFragment
import com.nex3z.flowlayout.FlowLayout
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.FloatCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Each page type built by newInstance as QuestionsFragment builds it, held by the practice pager
 * and driven through it; this test plays the parent (downloads, page selection, callbacks).
 */
@RunWith(RobolectricTestRunner::class)
class QuestionPagesTest {
    /**
     * The activity's only content is a QuestionsViewPager. The theme is set before super.onCreate
     * so the pages' themed views can inflate. A pager adapter backed by a FragmentManager adds its
     * pages into the container by id, so the pager is given a generated one.
     */
    class Host : AppCompatActivity() {
        lateinit var pager: QuestionsViewPager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            pager = QuestionsViewPager(this).apply { id = View.generateViewId() }
            setContentView(pager)
        }
    }

    /**
     * One request captured from DownloadFileListener: the position of the page that asked, the
     * file URL, the target folder, the id used in the file name, and the flag that
     * completeDownloads hands back to setDownloaded.
     */
    private class Download(val pos: Int, val url: String, val folder: String, val id: Int, val flag: Int)

    /**
     * These lists are fields rather than locals, so they keep what the first page recorded across
     * a second show in the same test. listenTextPage relies on this: after the review tap, saved
     * still holds only the first page's "1".
     */
    private val saved = ArrayList<String?>()
    private val advanced = ArrayList<Int?>()
    private val timers = ArrayList<Float?>()
    private val words = ArrayList<String?>()
    private val downloads = ArrayList<Download>()
    /**
     * Only the position is recorded; the boolean is dropped.
     */
    private val next = IntegerBooleanCallback { pos, _ -> advanced.add(pos) }
    private val save = StringPositionCallback { answer, _ -> saved.add(answer) }
    private val download = DownloadFileListener { pos, url, folder, id, flag -> downloads.add(Download(pos, url, folder, id, flag)) }
    private val timer = FloatCallback { timers.add(it) }
    private val detail = ShowDetailWordCallback { word, _, _ -> words.add(word) }
    /**
     * The default ObjectData, serialized once and passed to every page as its practice argument;
     * readAnswerPage builds its own copy with setContinueExam(true).
     */
    private val practice = Gson().toJson(ObjectData())
    private lateinit var host: Host
    private lateinit var adapter: PracticePagerAdapter

    @Before
    fun pointAtServer() {
        // Runs before each test so that requests the pages make go to
        // ReplacementServerProcess.baseUrl.
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
    }

    /**
     * Re-reads the whole data set on every call, takes the first question of the kind, overwrites
     * its yourAnswer and re-serializes it to the JSON the factories take. The empty default leaves
     * the page unanswered, and first throws if no question of that kind exists.
     */
    private fun question(kind: String, yourAnswer: String = ""): String {
        val all: List<PracticeJSONObject.Question> = Gson().fromJson(File("stubs/server/data/questions.json").readText(),
            object : TypeToken<List<PracticeJSONObject.Question>>() {}.type)
        return Gson().toJson(all.first { it.kind == kind }.apply { this.yourAnswer = yourAnswer })
    }

    /**
     * Advances the main looper's clock by ms, running posted and delayed tasks that fall due
     * within that span; the default is one second.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun show(vararg pages: Fragment) {
        // A fresh Host on every call means the review instance starts in a new activity with a new
        // adapter. The idle afterwards lets the pager attach the pages and create their views.
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        adapter = PracticePagerAdapter(host.supportFragmentManager, arrayListOf(*pages))
        host.pager.adapter = adapter
        idle()
    }

    /** The parent's part: each requested file is fetched from the server to the path the page reads. */
    private fun completeDownloads() {
        for (d in downloads) {
            // The path is folder/id_lastSegment under filesDir: for example, a request with id 7
            // for .../q1.mp3 is saved as <folder>/7_q1.mp3.
            val file = File(host.filesDir, "${d.folder}/${d.id}_${d.url.substringAfterLast('/')}")
            file.parentFile!!.mkdirs()
            URL(d.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            // Gives the shadow player a 3000 ms duration for this file. This is the 0:03 the
            // listening pages display.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(file.path)), ShadowMediaPlayer.MediaInfo(3000, 0))
            // Tells the adapter that the file requested by page d.pos is in place, passing the
            // currently shown item and the request's flag.
            adapter.setDownloaded(d.pos, d.url, host.pager.currentItem, d.flag)
        }
        // Cleared so that a later call handles only requests made since this one.
        downloads.clear()
        idle()
    }

    /** Waits for the tokenizer's reply from the server. */
    private fun awaitViews(group: FlowLayout) {
        // Waits up to 20 s of wall time and stops once the layout has at least two children. It
        // does not fail on timeout; the assertions that follow do. The sleep gives the server
        // reply time to arrive off the main thread, and idle(50) runs whatever it posts.
        val deadline = System.currentTimeMillis() + 20000
        while (group.childCount < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle(50)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The card's background colour in its default state, compared with resolved colour resources.
     */
    private fun View.card(id: Int) = findViewById<CardView>(id).cardBackgroundColor.defaultColor
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle(2000) }
    /**
     * The resource id the ImageView's drawable was created from, as recorded by its shadow.
     */
    private fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    private fun color(id: Int) = ContextCompat.getColor(host, id)
    private fun View.rows(): RecyclerView = findViewById(R.id.rv_choose)
    /**
     * row is the adapter position of a sub-question, and option 0 to 3 selects relative_1 to
     * relative_4. The !! fails if that row has not been laid out.
     */
    private fun RecyclerView.option(row: Int, option: Int) =
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(listOf(R.id.relative_1, R.id.relative_2, R.id.relative_3, R.id.relative_4)[option])
    /**
     * The resource id of this view's background drawable, used to tell the selected, right and
     * wrong marks apart.
     */
    private fun View.mark() = shadowOf(background).createdFromResId

    @Test
    fun listenTextPage() {
        // The first boolean is false here and true for the review instance below. The two zeros
        // are the page positions.
        val page = ListenAndChooseTextAnswerFragment.newInstance(question("110001"), practice, false, true, 0, 0,
            next, download, save, detail, timer, null)
        show(page)
        // Exactly one download request has been made by the time the page is shown.
        assertEquals(1, downloads.size)
        completeDownloads()
        val v = page.requireView()
        assertEquals("네, 학교에 가요.", v.text(R.id.tv_content_1))
        assertEquals("0:03", v.text(R.id.tv_duration))
        // By this point the page has reported its time once, as 30.
        assertEquals(listOf(30f), timers)
        adapter.playAudio(0)
        idle()
        assertEquals(R.drawable.ic_pause, v.image(R.id.btn_play_audio))
        // a wrong choice is saved as its card index and marked at once beside the right card
        v.tap(R.id.card_2)
        // card_2 is saved as "1", so the saved index is 0-based. The page's position, 0, goes
        // through next.
        assertEquals(listOf("1"), saved)
        assertEquals(listOf(0), advanced)
        assertEquals(color(R.color.colorRed), v.card(R.id.card_2))
        assertEquals(color(R.color.colorPrimary), v.card(R.id.card_1))
        adapter.showExplain(0)
        idle()
        assertEquals(2, v.findViewById<TabLayout>(R.id.tab_layout).tabCount)

        // The review instance gets "1" as its given answer. Tapping card_3 in review adds nothing
        // to saved, which still holds only the first page's entry.
        val review = ListenAndChooseTextAnswerFragment.newInstance(question("110001", "1"), practice, true, false, 0, 0,
            next, download, save, detail, timer, null)
        show(review)
        completeDownloads()
        review.requireView().tap(R.id.card_3)
        assertEquals(listOf("1"), saved)
        assertEquals(R.drawable.ic_wrong_red, review.requireView().image(R.id.iv_result))
        // In review, the right card_1 turns colorPrimaryDark, where the answering page above
        // painted it colorPrimary.
        assertEquals(color(R.color.colorPrimaryDark), review.requireView().card(R.id.card_1))
    }

    @Test
    fun picturePage() {
        val page = ListenAndChooseThePictureCorrecctFragment.newInstance(question("110005"), practice, false, true, 0, 0, 2,
            next, download, save, detail, timer, null, null)
        show(page)
        // This page makes several requests, with flags 0 and -1 both present.
        assertEquals(setOf(0, -1), downloads.map { it.flag }.toSet())
        completeDownloads()
        val v = page.requireView()
        // the question text is shown word by word, and a tap looks the word up
        val text = v.findViewById<FlowLayout>(R.id.fl_layout)
        assertEquals(6, text.childCount)
        text.getChildAt(0).performClick()
        assertEquals(listOf("다음"), words)
        v.tap(R.id.card_3)
        // card_3 is saved as "2" and, being the right answer (the review below shows it ticked),
        // is painted colorPrimary.
        assertEquals(listOf("2"), saved)
        assertEquals(color(R.color.colorPrimary), v.card(R.id.card_3))

        val review = ListenAndChooseThePictureCorrecctFragment.newInstance(question("110005", "2"), practice, true, false, 0, 0, 2,
            next, download, save, detail, timer, null, null)
        show(review)
        completeDownloads()
        assertEquals(R.drawable.ic_ticked, review.requireView().image(R.id.iv_result))
    }

    @Test
    fun listenMultiPage() {
        val page = ListenChooseMultiTextFragment.newInstance(question("110008"), 10, practice, false, true, 0, 0,
            next, download, save, detail, timer, null)
        show(page)
        completeDownloads()
        val v = page.requireView()
        assertEquals("0:03", v.text(R.id.tv_duration))
        // The adapter labels this page 11-12 using the 10 passed to the factory; readShortPage's 4
        // gives 5-6.
        assertEquals("11-12", adapter.getTextQuestion(0))
        // answering the second sub-question first keeps the first slot empty
        v.rows().option(1, 1).performClick()
        idle()
        // The answer is saved as a JSON array holding one option index per sub-question, with -1
        // for an unanswered one. checkPosFragmentNotComplete returns the page's position while any
        // slot is empty, and -1 once all are filled.
        assertEquals("[-1,1]", saved.last())
        assertEquals(0, adapter.checkPosFragmentNotComplete(0))
        v.rows().option(0, 0).performClick()
        idle()
        assertEquals("[0,1]", saved.last())
        // next fires only once both sub-questions have an answer.
        assertEquals(listOf(0), advanced)
        assertEquals(-1, adapter.checkPosFragmentNotComplete(0))

        // The given answer is [0,2]. Row 1's choice 2 is marked red beside the right option 1 in
        // green, and row 0's choice 0 is right and marked green.
        val review = ListenChooseMultiTextFragment.newInstance(question("110008", "[0,2]"), 10, practice, true, false, 0, 0,
            next, download, save, detail, timer, null)
        show(review)
        completeDownloads()
        val rows = review.requireView().rows()
        assertEquals(R.drawable.bg_red_8, rows.option(1, 2).mark())
        assertEquals(R.drawable.bg_green_8, rows.option(1, 1).mark())
        assertEquals(R.drawable.bg_green_8, rows.option(0, 0).mark())
    }

    @Test
    fun readAnswerPage() {
        // a continued exam: the saved choice of the text question is painted; the picture
        // question's timer starts only once its picture has arrived
        val exam = Gson().toJson(ObjectData().apply { setContinueExam(true) })
        // For this page type the timer callback comes last, after a null and an empty lambda.
        // Positions 0 and 1 are the two pages' places in the pager.
        val text = ReadAndChooseAnswerFragment.newInstance(question("120001", "2"), exam, false, false, 0, 1,
            next, download, save, detail, null, {}, timer)
        val picture = ReadAndChooseAnswerFragment.newInstance(question("120003"), exam, false, false, 1, 1,
            next, download, save, detail, null, {}, timer)
        show(text, picture)
        // The continued exam paints the saved "2" on card_3 in colorGray_7.
        assertEquals(color(R.color.colorGray_7), text.requireView().card(R.id.card_3))
        // Cleared so that only the picture page's timer start is counted.
        timers.clear()
        host.pager.currentItem = 1
        adapter.requestShowTime(1)
        // Asking for the time before the picture has arrived reports nothing.
        assertEquals(listOf<Float?>(), timers)
        completeDownloads()
        assertEquals(listOf(60f), timers)
        picture.requireView().tap(R.id.card_3)
        assertEquals(listOf("2"), saved)
        // next carries this page's position, 1.
        assertEquals(listOf(1), advanced)

        // This text-only review completes no downloads. An empty given answer shows the warning
        // icon.
        val review = ReadAndChooseAnswerFragment.newInstance(question("120001", ""), practice, true, false, 0, 0,
            next, download, save, detail, null, {}, timer)
        show(review)
        assertEquals(R.drawable.ic_warning_2, review.requireView().image(R.id.iv_result))
    }

    @Test
    fun readMultiPage() {
        // This factory takes no download listener, and its callbacks come in a different order.
        val page = ReadAndChooseMultiAnswerFragment.newInstance(question("220005"), 0, practice, false, true, 0, 0,
            next, save, timer, detail)
        show(page)
        val v = page.requireView()
        // the passage is tokenized once: each segment shown one time
        val passage = v.findViewById<FlowLayout>(R.id.fr_layout)
        awaitViews(passage)
        val shown = (0 until passage.childCount).joinToString("") { (passage.getChildAt(it) as TextView).text }
        // Splitting on the segment and subtracting one counts its occurrences, so 1 means the
        // passage was added only once.
        assertEquals(1, shown.split("낮잠을").size - 1)
        v.rows().option(1, 1).performClick()
        idle()
        assertEquals("[-1,1]", saved.last())
        // On this page, a choice made while answering is marked green at once.
        assertEquals(R.drawable.bg_green_8, v.rows().option(1, 1).mark())
    }

    @Test
    fun readShortPage() {
        // The second boolean is false here, where the listening pages pass true.
        val page = ReadShortParagraphChooseMutilAnswerFragment.newInstance(question("120005"), 4, practice, false, false, 0, 0,
            next, save, timer, detail)
        show(page)
        val v = page.requireView()
        assertEquals("5-6", adapter.getTextQuestion(0))
        v.rows().option(0, 0).performClick()
        idle()
        // The first choice is marked bg_gray_v7_8 and is not judged yet, unlike readMultiPage's
        // immediate green.
        assertEquals(R.drawable.bg_gray_v7_8, v.rows().option(0, 0).mark())
        v.rows().option(1, 3).performClick()
        idle()
        assertEquals("[0,3]", saved.last())
        assertEquals(listOf(0), advanced)

        // The given answer is [1,2]. Row 0's choice 1 is marked red beside the right option 0 in
        // green.
        val review = ReadShortParagraphChooseMutilAnswerFragment.newInstance(question("120005", "[1,2]"), 4, practice, true, false, 0, 0,
            next, save, timer, detail)
        show(review)
        val rows = review.requireView().rows()
        assertEquals(R.drawable.bg_red_8, rows.option(0, 1).mark())
        assertEquals(R.drawable.bg_green_8, rows.option(0, 0).mark())
    }

    @Test
    fun everyChoiceKindHasAPageType() {
        val all: List<PracticeJSONObject.Question> = Gson().fromJson(File("stubs/server/data/questions.json").readText(),
            object : TypeToken<List<PracticeJSONObject.Question>>() {}.type)
        for (q in all) {
            // This maps each kind string to a page-type number. The failure message names the kind
            // and the type it mapped to.
            val type = GlobalHelper().getTypeFragmentFormIdKind(q.kind!!)
            // writing kinds (23xxxx) have no page; every other kind has one of the six
            if (q.kind!!.startsWith("23")) assertTrue(type !in listOf(1, 2, 3, 4, 6, 8))
            else assertTrue("${q.kind} -> $type", type in listOf(1, 2, 3, 4, 6, 8))
        }
    }

    @Test
    fun examPagerAnswersDescriptionPagesNeutrally() {
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        // A description page first, then a question page placed at position 1.
        val exam = ExamPagerAdapter(host.supportFragmentManager, arrayListOf(ExamDescPartFragment(),
            ReadAndChooseAnswerFragment.newInstance(question("120001"), practice, false, false, 1, 0, next, download, save, detail, null, {}, timer)))
        assertTrue(exam.checkFragmentDes(0))
        // The description page counts as complete (-1), while the unanswered question returns its
        // own position, 1.
        assertEquals(null, exam.getQuestionObject(0))
        assertEquals(-1, exam.checkPosFragmentNotComplete(0))
        assertEquals(1, exam.checkPosFragmentNotComplete(1))
    }

    @Test
    fun timedPracticePagerIgnoresSwipes() {
        show(ReadAndChooseAnswerFragment.newInstance(question("120001"), practice, false, false, 0, 0, next, download, save, detail, null, {}, timer),
            ReadAndChooseAnswerFragment.newInstance(question("120002"), practice, false, false, 1, 0, next, download, save, detail, null, {}, timer))
        host.pager.setPagingEnabled(false)
        // A single ACTION_DOWN at (300, 100), fed first to the disabled pager and then to the
        // enabled one.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 100f, 0)
        // With paging off, the pager neither intercepts nor consumes the touch. With paging on,
        // onTouchEvent consumes the same down.
        assertTrue(!host.pager.onInterceptTouchEvent(down) && !host.pager.onTouchEvent(down))
        host.pager.setPagingEnabled(true)
        assertTrue(host.pager.onTouchEvent(down))
    }
}
