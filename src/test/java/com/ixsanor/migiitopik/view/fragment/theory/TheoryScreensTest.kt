/*
 * Drives the theory screens under Robolectric in two ways: through the whole app from home via
 * AppScreen, or by opening one destination of nav_graph directly inside the small Host activity.
 * The helpers pump the main looper. idleUntil polls a condition with real sleeps plus 50 ms of
 * looper time, for up to 20 seconds, so background database reads and replacement-server calls can
 * land. theory() and flashCards() copy vi.db into filesDir before opening their fragment, so the
 * fragment's queries read the shipped data. setUp points GlobalHelper.URL_SERVER at the
 * replacement server and reset clears it, so every test runs between that pair.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.awaitOnMain
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.adapter.theory.TheoryFlashcardVocabAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryGrammarFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryVocFragment
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextView
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The theory screens reached from home, then as the navigation graph opens them in a host holding the
 * app's NavHostFragment, on the shipped theory database (src/main/assets/vi.db) and the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TheoryScreensTest {
    /**
     * Minimal activity whose only content is a NavHostFragment. open() puts a graph on it, so a
     * single destination runs without the app's own activity. setTheme comes before super.onCreate
     * so that views inflated later use AppTheme.
     */
    class Host : AppCompatActivity() {
        lateinit var nav: NavHostFragment
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            val frame = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(frame)
            nav = NavHostFragment()
            // commitNow attaches nav at once, so its navController is ready when open() reads it
            // right after setup(). Marking nav as the primary navigation fragment makes it the
            // fragment that receives back handling.
            supportFragmentManager.beginTransaction().add(frame.id, nav).setPrimaryNavigationFragment(nav).commitNow()
        }
    }

    /**
     * Application context used by every helper; assets, filesDir, preferences and system services
     * are all read through it.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var host: Host

    @Before
    fun setUp() {
        // The app's API calls are built on this base URL, so they reach the replacement server.
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
        // Gives every data source a default MediaInfo, so ShadowMediaPlayer accepts whatever
        // source a screen hands it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun reset() {
        // Cleared so that no later test reaches the server through a URL left over from this one.
        GlobalHelper.URL_SERVER = null
    }

    /**
     * The final assert evaluates the condition once more, so a condition met just at the deadline
     * still passes, and a timeout fails with a message rather than hanging.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The sleep gives background threads real time to run while the looper is paused;
            // idleFor then advances the main looper's clock by 50 ms and runs whatever is due.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("condition not met in time", condition())
    }

    /**
     * Builds a new Host on each call and replaces host. The graph's startDestination is
     * overridden, so the given destination opens first, with args as its arguments.
     */
    private fun open(destination: Int, args: Bundle? = null): Fragment {
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        val controller = host.nav.navController
        val graph = controller.navInflater.inflate(R.xml.nav_graph)
        graph.startDestination = destination
        controller.setGraph(graph, args)
        // Runs the pending navigation transaction, so the fragment exists and has a view before
        // current() reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return current()
    }

    /**
     * The fragment the NavHostFragment currently shows; the !! throws if nothing has been shown
     * yet.
     */
    private fun current(): Fragment = host.nav.childFragmentManager.primaryNavigationFragment!!

    /**
     * Overwrites any earlier copy, so each test starts from the shipped rows.
     */
    private fun copyShippedDatabase() {
        context.assets.open("vi.db").use { input -> File(context.filesDir, "vi.db").outputStream().use { input.copyTo(it) } }
    }

    private fun theory(): TheoryFragment {
        copyShippedDatabase()
        val theory = open(R.id.theoryFragment) as TheoryFragment
        // Both parts are needed because the pager adapter and the vocabulary rows fill
        // asynchronously; binding!! assumes the fragment still has its view.
        idleUntil { theory.binding!!.viewPager.adapter != null && words(theory).isNotEmpty() }
        return theory
    }

    /**
     * Index 0 picks the VocabularyFragment child and any other index picks the GrammarFragment.
     * The first term flips which type matches, and the second term skips other children, such as
     * detail sheets. For index 1, the first child that is not a VocabularyFragment but is a
     * GrammarFragment is chosen; first throws if there is none.
     */
    private fun page(theory: TheoryFragment, index: Int): View =
        theory.childFragmentManager.fragments.first { it is VocabularyFragment == (index == 0) && (it is VocabularyFragment || it is GrammarFragment) }.requireView()

    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun words(theory: TheoryFragment): List<String> = texts(page(theory, 0).findViewById(R.id.rv_theory_vocab), R.id.tv_word)

    /** Opens the spinner's dropdown and taps the row at position. */
    private fun choose(spinner: SpinnerTextView, position: Int) {
        spinner.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dropdown is the most recently shown PopupWindow, and its content view is the
        // RecyclerView of options.
        val list = shadowOf(context).latestPopupWindow.contentView as RecyclerView
        // The rows bind after the popup shows, so this waits until the requested position exists.
        idleUntil { list.childCount > position }
        // The click goes to the tv_spinner view inside the row, not to the row itself.
        list.getChildAt(position).findViewById<View>(R.id.tv_spinner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View) {
        view.performClick()
        // A full second of looper time also runs work the click posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Home as the app reaches it in Vietnamese, the language that shows the theory tile. */
    private fun home(): AppScreen {
        // Both preferences are written before launch so the first screens read them.
        PreferenceHelper(context).languageDevice = "vi"
        PreferenceHelper(context).isOnBoarding = false
        return AppScreen().launch().wait(6.0)
    }

    /**
     * Reads the app's own nav controller from nav_host_fragment; the result is null when there is
     * no current destination.
     */
    private fun destination(screen: AppScreen) =
        Navigation.findNavController(screen.activity, R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun theTheoryTileDownloadsAndUnzipsTheDatabaseThenOpensTheTheoryScreen() {
        // filesDir has no vi.db here, so the tile first leads to the download destination.
        val screen = home().tap(context.getString(R.string.title_theory))
        assertEquals(R.id.theoryDownloadFragment, destination(screen))
        screen.tap(context.getString(R.string.download)).wait(5.0)
        assertEquals(R.id.theoryFragment, destination(screen))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("학생", "선생님", "교실")))
        // Every SQLite 3 file begins with these 15 header bytes, so this checks that the unzipped
        // database was written and not the archive.
        assertEquals("SQLite format 3", File(context.filesDir, "vi.db").readBytes().copyOf(15).decodeToString())
        // The archive is removed once it has been unpacked.
        assertFalse(File(context.filesDir, "vi.zip").exists())
    }

    @Test
    fun theSavedCountDownloadsFirstThenListsTheSavedWordsAndFollowsASave() {
        // Without the database, the saved-vocabulary tile also goes through the download screen
        // before reaching the saved list.
        val screen = home().tap(context.getString(R.string.saved_vocabulary)).tap(context.getString(R.string.download)).wait(2.0)
        assertEquals(R.id.reviewSaveFragment, destination(screen))
        assertTrue(screen.texts().contains(context.getString(R.string.saved_vocabulary)))
        // Back on home, the theory screen is opened and the first "save" control is tapped, so
        // home's count shows one word and the saved list then shows 학생.
        screen.back().tap(context.getString(R.string.title_theory)).tap(context.getString(R.string.save)).back()
        assertEquals("1", screen.activity.findViewById<TextView>(R.id.tv_number_vocab).text.toString())
        screen.tap(context.getString(R.string.saved_vocabulary))
        assertTrue(screen.texts().contains("학생"))
    }

    @Test
    fun downloadWithoutANetworkMarksTheButtonWithTheError() {
        // With no active network, the download button takes its no-connection path.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val download = open(R.id.theoryDownloadFragment).requireView()
        val button = download.findViewById<TextView>(R.id.btn_download_theory)
        tap(button)
        assertEquals(context.getString(R.string.no_connection), download.findViewById<TextView>(R.id.tv_error).text.toString())
        assertEquals(context.getString(R.string.loadingError), button.error.toString())
        // The error keeps the user on the download destination.
        assertEquals(R.id.theoryDownloadFragment, host.nav.navController.currentDestination?.id)
    }

    @Test
    fun vocabularyByLevelAndLessonWithTheLessonResetOnALevelChange() {
        val theory = theory()
        val page = page(theory, 0)
        assertEquals(listOf("학생", "선생님", "교실"), words(theory))
        val lesson = page.findViewById<SpinnerTextView>(R.id.sp_select_lesson)
        assertEquals("Bài 1: 학교 - Trường học", lesson.text.toString())
        choose(lesson, 1)
        // Waits for the first word of lesson 2, because the list reloads asynchronously after the
        // choice.
        idleUntil { words(theory).firstOrNull() == "어머니" }
        assertEquals("Bài 2: 가족 - Gia đình", lesson.text.toString())
        // From the last lesson of level 1 to level 2: lesson 1 of level 2, with level 2's lesson names.
        choose(page.findViewById(R.id.sp_select_level), 1)
        idleUntil { words(theory) == listOf("음식", "맛있다", "식당") }
        assertEquals("Bài 1: 음식 - Ẩm thực", lesson.text.toString())
    }

    @Test
    fun grammarListByLevel() {
        val theory = theory()
        val list = page(theory, 1).findViewById<RecyclerView>(R.id.rv_theory_grammar)
        // Level 1 has exactly two grammar points in the shipped database.
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("V + 고 싶다", "A/V + 아요/어요"), texts(list, R.id.tv_title_1))
        // Row 2 of the grammar page's spinner switches the list; the wait covers the asynchronous
        // reload.
        choose(page(theory, 1).findViewById(R.id.sp_select_lesson), 2)
        idleUntil { texts(list, R.id.tv_title_1).firstOrNull() == "V + 는 동안" }
    }

    @Test
    fun grammarListsStillLoadAfterTheScreenIsRecreated() {
        copyShippedDatabase()
        val screen = home().tap(context.getString(R.string.title_theory)).wait(2.0)
        // recreate destroys and rebuilds the activity, so the old fragment instances are gone and
        // are looked up again below.
        screen.controller.recreate()
        // The cast is needed to reach supportFragmentManager from AppScreen's activity.
        val nav = (screen.activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val theory = nav.childFragmentManager.primaryNavigationFragment as TheoryFragment
        // Waits until the rebuilt TheoryFragment is attached and its grammar page has a view
        // again, before page() reads it.
        idleUntil { theory.isAdded && theory.childFragmentManager.fragments.any { it is GrammarFragment && it.view != null } }
        val list = page(theory, 1).findViewById<RecyclerView>(R.id.rv_theory_grammar)
        idleUntil { list.childCount == 2 }
        choose(page(theory, 1).findViewById(R.id.sp_select_lesson), 2)
        idleUntil { texts(list, R.id.tv_title_1).firstOrNull() == "V + 는 동안" }
    }

    @Test
    fun detailSheetsOfAWordAndAGrammarPoint() {
        val theory = theory()
        tap(page(theory, 0).findViewById<RecyclerView>(R.id.rv_theory_vocab).getChildAt(0))
        // The word sheet is shown in theory's childFragmentManager; single() fails if none or more
        // than one is open.
        val voc = theory.childFragmentManager.fragments.filterIsInstance<BsTheoryVocFragment>().single().requireView()
        assertEquals("학생", voc.findViewById<TextView>(R.id.tv_word).text.toString())
        assertEquals("/hak-saeng/", voc.findViewById<TextView>(R.id.tv_romaja).text.toString())
        assertEquals(View.VISIBLE, voc.findViewById<View>(R.id.layout_content).visibility)
        // The first word's meaning list has one entry.
        assertEquals(1, voc.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
        (theory.childFragmentManager.fragments.single { it is BsTheoryVocFragment } as BsTheoryVocFragment).dismiss()
        // Lets the dismissal finish, so the later lookup finds only the grammar sheet.
        shadowOf(Looper.getMainLooper()).idle()

        val grammarList = page(theory, 1).findViewById<RecyclerView>(R.id.rv_theory_grammar)
        idleUntil { grammarList.childCount > 0 }
        tap(grammarList.getChildAt(0))
        val gram = theory.childFragmentManager.fragments.filterIsInstance<BsTheoryGrammarFragment>().single().requireView()
        assertEquals("V + 고 싶다", gram.findViewById<TextView>(R.id.tv_title_word).text.toString())
        assertTrue(gram.findViewById<TextView>(R.id.txt_explain).text.isNotEmpty())
    }

    @Test
    fun saveAndUnsaveAWordAndAGrammarPointLocallyThenSyncedWhenSignedIn() {
        val prefs = PreferenceHelper(context)
        val theory = theory()
        val vocab = page(theory, 0).findViewById<RecyclerView>(R.id.rv_theory_vocab)
        val grammar = page(theory, 1).findViewById<RecyclerView>(R.id.rv_theory_grammar)
        idleUntil { grammar.childCount > 0 }
        // While signed out, saves are kept in dataSyncUser: words by their text, grammar points by
        // id as a string; grammar row 1 is id "2".
        tap(vocab.getChildAt(0).findViewById(R.id.btn_save))
        tap(grammar.getChildAt(1).findViewById(R.id.btn_save))
        assertEquals(listOf("학생"), prefs.dataSyncUser.listVocab)
        assertEquals(listOf("2"), prefs.dataSyncUser.listGrammar)
        // Tapping save a second time on the same word removes it again.
        tap(vocab.getChildAt(0).findViewById(R.id.btn_save))
        assertEquals(emptyList<String>(), prefs.dataSyncUser.listVocab)

        // Signed in: the list is kept once the server took it.
        val user = awaitOnMain<UserProfileJSONObject> { done ->
            MigiiApiHelper().registerEmail("Mai", "mai@mail.test", "secret1", "", null) { done(it) }
        }!!
        // The stored profile together with statusSignIn = 1 is what the app reads as signed in.
        prefs.profileUser = Gson().toJson(user)
        prefs.statusSignIn = 1
        tap(vocab.getChildAt(2).findViewById(R.id.btn_save))
        // The earlier unsave left listVocab empty, so after saving row 2 (교실) it holds exactly
        // that word; the wait covers the server round trip.
        idleUntil { prefs.dataSyncUser.listVocab == listOf("교실") }
        tap(grammar.getChildAt(1).findViewById(R.id.btn_save))
        // Grammar id "2" was saved earlier, so this tap unsaves it and leaves the list empty.
        idleUntil { prefs.dataSyncUser.listGrammar.isEmpty() }
    }

    @Test
    fun aWordIsSpokenFromItsRow() {
        val theory = theory()
        // Row 1 is 선생님, whose speaker button is tapped.
        tap(page(theory, 0).findViewById<RecyclerView>(R.id.rv_theory_vocab).getChildAt(1).findViewById(R.id.btn_speaker))
        val audio = File(context.filesDir, "en/선생님.mp3")
        // Passes once the word's audio has been written under filesDir with at least one byte.
        idleUntil { audio.exists() && audio.length() > 0 }
    }

    /**
     * edit runs on the copied database before the fragment opens, so the fragment reads the
     * changed rows; use closes that connection first. The wait requires an adapter and at least
     * one card view.
     */
    private fun flashCards(args: Bundle, edit: (SQLiteDatabase) -> Unit = {}): Pair<TheoryFlashCardFragment, CardStackView> {
        copyShippedDatabase()
        SQLiteDatabase.openDatabase(File(context.filesDir, "vi.db").path, null, SQLiteDatabase.OPEN_READWRITE).use(edit)
        val cards = open(R.id.theoryFlashCardFragment, args) as TheoryFlashCardFragment
        val stack = cards.requireView().findViewById<CardStackView>(R.id.card_stack_view)
        idleUntil { stack.adapter != null && stack.childCount > 0 }
        return cards to stack
    }

    private fun cardWords(stack: CardStackView): List<String> {
        val adapter = stack.adapter as TheoryFlashcardVocabAdapter
        // Reads every adapter item, not only the cards on screen; the !! fails on a missing item
        // or word.
        return (0 until adapter.itemCount).map { adapter.getVocabObject(it)!!.word!! }
    }

    /**
     * Synthesises one drag across the middle of the stack: down at the centre, a move to the
     * halfway point, a move to 1 px inside the edge, and up there. For a width of 400, the right
     * swipe goes 200 → 299.5 → 399, and all events share one timestamp.
     */
    private fun swipe(stack: CardStackView, toRight: Boolean) {
        val time = SystemClock.uptimeMillis()
        val x = stack.width / 2f
        val y = stack.height / 2f
        val to = if (toRight) stack.width.toFloat() - 1 else 1f
        for ((action, ex) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to (x + to) / 2,
                MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            stack.dispatchTouchEvent(MotionEvent.obtain(time, time, action, ex, y, 0))
        }
        // Runs the swipe animation and its callbacks before the counters are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun flashCardsRightIsRememberedLeftComesBackShuffleKeepsTheRest() {
        val (cards, stack) = flashCards(Bundle().apply {
            putInt("TYPE", 0)
            putIntegerArrayList("infoVocabList", arrayListOf(1, 1, -1))
        })
        val view = cards.requireView()
        // With these arguments the deck holds the three words of level 1's first lesson, in order.
        assertEquals(listOf("학생", "선생님", "교실"), cardWords(stack))
        // The top card is the stack's last child.
        val top = stack.getChildAt(stack.childCount - 1)
        tap(top.findViewById(R.id.front_view))
        // Tapping the front flips the ViewFlipper to its second child, the back of the card.
        assertEquals(1, top.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild)
        swipe(stack, true)
        // A right swipe counts the card as remembered.
        assertEquals("1", view.findViewById<TextView>(R.id.tv_remember).text.toString())
        swipe(stack, false)
        assertEquals("1", view.findViewById<TextView>(R.id.tv_review).text.toString())
        // A left swipe counts it for review and appends that card, 선생님, to the end of the deck.
        assertEquals(listOf("학생", "선생님", "교실", "선생님"), cardWords(stack))
        tap(view.findViewById(R.id.btn_shuffle_exchange))
        // Shuffle keeps only the cards not yet swiped, 교실 and the appended 선생님, in any order,
        // hence the sort.
        assertEquals(listOf("교실", "선생님"), cardWords(stack).sorted())
        swipe(stack, true)
        swipe(stack, true)
        // Swiping both remaining cards right finishes the deck and shows the closing message.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_great_job).visibility)
    }

    @Test
    fun wordsWithEmptyOrNoContentStillMakeCardsWithoutAMeaningList() {
        val (_, stack) = flashCards(Bundle().apply {
            putInt("TYPE", 0)
            putIntegerArrayList("infoVocabList", arrayListOf(1, 1, -1))
        }) {
            // One word gets empty content and another gets NULL; both must still make cards.
            it.execSQL("UPDATE words SET content = ? WHERE word = ?", arrayOf("", "학생"))
            it.execSQL("UPDATE words SET content = NULL WHERE word = ?", arrayOf("선생님"))
        }
        assertEquals(listOf("학생", "선생님", "교실"), cardWords(stack))
        // Finds the card view by the word on its front, since the stack's child order is not the
        // deck order.
        val card = (0 until stack.childCount).map { stack.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.front_tv_word).text.toString() == "선생님" }
        // A word with NULL content shows no meaning list.
        assertEquals(View.GONE, card.findViewById<View>(R.id.rv_content).visibility)
    }

    @Test
    fun savedWordsAsFlashCards() {
        val (_, stack) = flashCards(Bundle().apply {
            putInt("TYPE", 1)
            // TYPE 1 takes the words from LIST_WORD, a JSON array; the set comparison leaves the
            // order unchecked.
            putString("LIST_WORD", "[\"어머니\",\"식당\"]")
        })
        assertEquals(setOf("어머니", "식당"), cardWords(stack).toSet())
    }
}
