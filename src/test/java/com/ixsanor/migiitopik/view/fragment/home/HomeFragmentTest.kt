/*
 * Tests home and its tabs as reached by a second launch, with onboarding already done. State is
 * seeded through PreferenceHelper, either before launchHome so the splash and home read it on
 * start, or afterwards followed by an event posted on the activity-scoped HomeItemViewModel so
 * home reloads. Checks then read visible texts, the navigation controller's destination and
 * arguments, or specific views such as progress bars and countdown fields. Tab switches set the
 * bottom navigation's selected item and wait two seconds.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.view.custom_view.home.PracticeHomeItemView
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Home as the app reaches it: a second launch (onboarding done) goes from the splash to home,
 * with the data prepared from the assets and the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One helper is shared by the whole test, so values seeded here are what the launched app
     * reads.
     */
    private val prefs = PreferenceHelper(context)

    private fun launchHome(): AppScreen {
        prefs.isOnBoarding = false
        val screen = AppScreen().launch().wait(6.0)
        // Every test starts by asserting that the launch really reached home, so later failures
        // are not splash or onboarding issues.
        assertEquals(R.id.homeFragment, nav(screen).currentDestination?.id)
        return screen
    }

    private fun nav(screen: AppScreen): NavController = Navigation.findNavController(screen.activity, R.id.nav_host_fragment)

    private fun tab(screen: AppScreen, itemId: Int): AppScreen {
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        return screen.wait(2.0)
    }

    /**
     * The visible texts serve as the failure message, which shows what was on screen instead.
     */
    private fun has(screen: AppScreen, stringId: Int) =
        assertTrue(screen.texts().toString(), screen.texts().contains(context.getString(stringId)))

    /** The card of the practice tile at index (tiles sit in rows under the header). */
    private fun practiceTile(screen: AppScreen, index: Int): ViewGroup {
        // Child 0 of the practice view is its header and child 1 is the row of tiles.
        val row = screen.activity.findViewById<PracticeHomeItemView>(R.id.item_practice_home).getChildAt(1) as ViewGroup
        return row.getChildAt(index) as ViewGroup
    }

    private fun recommendProgress(screen: AppScreen, position: Int): Int {
        val list = screen.activity.findViewById<RecyclerView>(R.id.rv_recommend)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ProgressBar>(R.id.pb_recommend).progress
    }

    private fun viewModel(screen: AppScreen) =
        ViewModelProvider(screen.activity as AppCompatActivity).get(HomeItemViewModel::class.java)

    @Test
    fun eachTabShowsItsContent() {
        val screen = launchHome()
        has(screen, R.string.title_listening_practice)
        has(screen, R.string.title_history)
        has(screen, R.string.title_practice_exam)
        has(tab(screen, R.id.nav_exam), R.string.title_exam_topik_2)
        has(tab(screen, R.id.nav_premium), R.string.annual)
        has(tab(screen, R.id.nav_setting), R.string.sign_in)
    }

    @Test
    fun aPracticeSkillOpensItsPartList() {
        val screen = launchHome()
        // Tile 1's card opens the part list with POS_TYPE 1, the tile's index.
        practiceTile(screen, 1).getChildAt(0).performClick()
        screen.wait(2.0)
        assertEquals(R.id.kindPracticeFragment, nav(screen).currentDestination?.id)
        assertEquals(1, nav(screen).currentBackStackEntry!!.arguments!!.getInt("POS_TYPE"))
    }

    @Test
    fun anExamLevelOpensItsExamList() {
        val screen = tab(launchHome(), R.id.nav_exam)
        screen.tap(context.getString(R.string.title_exam_topik_2)).wait(2.0)
        assertEquals(R.id.levelExamTopikFragment, nav(screen).currentDestination?.id)
        assertEquals(2, nav(screen).currentBackStackEntry!!.arguments!!.getInt("LEVEL_EXAM"))
    }

    @Test
    fun thePremiumTabShowsPackagesAndABuyStaysUnpaid() {
        val screen = tab(launchHome(), R.id.nav_premium)
        has(screen, R.string.semiannual)
        screen.tap(context.getString(R.string.annual)).wait(2.0)
        assertFalse(prefs.isPremium)
        has(tab(screen, R.id.nav_premium), R.string.restore_purchase)
    }

    @Test
    fun signOutClearsTheAccountAndHistory() {
        prefs.statusSignIn = 1
        prefs.profileUser = """{"user":{"id":7,"name":"Kim Minji","email":"kim@example.com","accessToken":"t"}}"""
        // Practice history, exam history and a latest result are stored so sign-out can be shown
        // to clear each of them to an empty string.
        prefs.setHistoryPractice("""[{"id":"practice_history_1","idKind":"110001","correct":3,"total":5,"number_ques":5,"time":1}]""", true)
        prefs.setHisExamV2("""[{"id":3,"keyId":"12","title":"TOPIK 83","scoreListening":60,"totalListening":100,"scoreReading":70,"totalReading":100,"time":1}]""", 1)
        prefs.setResultQuestionLatest("3_5", "110001")
        val screen = tab(launchHome(), R.id.nav_setting)
        assertTrue(screen.texts().contains("Kim Minji"))
        screen.tap(context.getString(R.string.sign_out)).wait(2.0)
        assertEquals(0, prefs.statusSignIn)
        assertEquals("", prefs.getHistoryPractice(true))
        assertEquals("", prefs.getHisExamV2(1))
        assertEquals("", prefs.getResultQuestionLatest("110001"))
        has(screen, R.string.sign_in)
    }

    @Test
    fun registeringFromSettingsSendsTheExamResultsKeptToSyncLater() {
        val refused = """{"level":1,"syncType":"test","result":"not a result","content":"{}","keyId":"102"}"""
        // The first queued exam result is valid and is sent on registration. The second carries an
        // invalid result, is refused, and must be the only entry left.
        prefs.listDataSyncPracticeLater = """[{"level":1,"syncType":"test","result":"{\"idTest\":\"101\"}","content":"{}","keyId":"101"},$refused]"""
        val screen = tab(launchHome(), R.id.nav_setting).tap(context.getString(R.string.register))
        screen.type("Full name", "Learner").type("Email", "kept${System.nanoTime()}@mail.test")
            .type("Password", "secret1").type("Confirm password", "secret1").tap("Register").wait(3.0)
        assertEquals(1, prefs.statusSignIn)
        assertEquals("[$refused]", prefs.listDataSyncPracticeLater)
    }

    @Test
    fun theLevelChooserChangesTheLevelAndThePracticeTabFollows() {
        val screen = launchHome()
        // Writing practice is not shown at level 1 and appears only after switching to TOPIK II.
        assertFalse(screen.texts().contains(context.getString(R.string.title_writing_practice)))
        screen.tap(context.getString(R.string.topik_1)).wait(2.0)
        assertEquals(R.id.chooseLevelTopikFragment, nav(screen).currentDestination?.id)
        screen.tap(context.getString(R.string.topik_2)).wait(3.0)
        assertEquals(R.id.homeFragment, nav(screen).currentDestination?.id)
        assertEquals(2, prefs.levelTopik)
        has(screen, R.string.topik_2)
        has(screen, R.string.title_writing_practice)
    }

    @Test
    fun recommendationsAreSortedByProgressHighestFirst() {
        // A latest result is stored as correct_total, so "5_10" gives 50 and "9_10" gives 90. The
        // list is expected in the order 90, 50.
        prefs.setResultQuestionLatest("5_10", "120002")
        prefs.setResultQuestionLatest("9_10", "110003")
        val screen = launchHome()
        assertEquals(90, recommendProgress(screen, 0))
        assertEquals(50, recommendProgress(screen, 1))
    }

    @Test
    fun lockedPartsAreRecommendedOnlyToPremiumUsers() {
        val screen = launchHome()
        val list = screen.activity.findViewById<RecyclerView>(R.id.rv_recommend)
        // TOPIK I has 15 parts in the asset, 2 of them locked.
        assertEquals(13, list.adapter!!.itemCount)
        prefs.isPremium = true
        viewModel(screen).setEventUpgradePremium("ON_UPGRADE_PREMIUM")
        screen.wait(1.0)
        assertEquals(15, list.adapter!!.itemCount)
    }

    @Test
    fun skillProgressComesFromTheStoredCounts() {
        val screen = launchHome()
        // The stored counts give level 2 eight sub-questions and level 1 twenty. Only level 1's
        // twenty count here: 5 of 20 gives 25, whereas 5 of 8 would not.
        prefs.numberQuestionJson = """{"Questions":{"tag":[{"tag":"listening","detail":[{"level":2,"sub":8},{"level":1,"sub":20}]}]}}"""
        prefs.setJsonSubQuestionDid("[1,2,3,4]", "110001")
        prefs.setJsonSubQuestionDid("[5]", "110002")
        viewModel(screen).setEventProcessPractice("onProcess_practice")
        screen.wait(1.0)
        val progress = practiceTile(screen, 0).findViewById<View>(R.id.id_bg) as ViewGroup
        // (4 + 1) done of the 20 sub-questions of level 1.
        assertEquals(25, (progress.getChildAt(0) as ProgressBar).progress)
    }

    /** A server sale of 30% on the annual package; end_android and timeServer are milliseconds. */
    private fun saleAds(endAfterMillis: Long): String {
        // The server clock and the sale end share the same "now", so the time left is exactly the
        // given offset.
        val now = System.currentTimeMillis()
        return """{"Err":null,"Ads":{"ad_id":1,"ad_group_id":1,"timeServer":$now,"end_android":${now + endAfterMillis},""" +
            """"sale_android":[{"premium":"pre12months","percent":"30"}]}}"""
    }

    @Test
    fun theSaleCountdownShowsTheTimeLeftUntilTheServerSaleEnds() {
        val screen = tab(launchHome(), R.id.nav_premium)
        // Two hours and thirty seconds left shows as "00" days and "02" hours.
        prefs.dataAdsInHouse = saleAds(2 * 60 * 60 * 1000L + 30_000)
        viewModel(screen).setEventUpgradePremium("ON_UPGRADE_PREMIUM")
        screen.wait(1.0)
        assertEquals("00", screen.activity.findViewById<TextView>(R.id.tv_day).text.toString())
        assertEquals("02", screen.activity.findViewById<TextView>(R.id.tv_hour).text.toString())
    }

    @Test
    fun aSaleWhosePricesArriveAfterTheTabIsShownReachesTheAnnualCard() {
        val screen = tab(launchHome(), R.id.nav_premium)
        prefs.dataAdsInHouse = saleAds(60_000L)
        // The sale price is stored after the tab is already shown, and the price event must push
        // it onto the annual card.
        prefs.setPricePremiumSale("""[{"percent":30,"price":"₫ 700.000","priceOrigin":700000000000}]""", 12)
        viewModel(screen).setEventPriceUpgrade("ON_UPGRADE_PRICE")
        screen.wait(1.0)
        has(screen, R.string.annual)
        assertTrue(screen.texts().toString(), screen.texts().contains("₫ 700.000"))
    }

    @Test
    fun examHistoryScoresAreColouredByTheTopikLevelBands() {
        // Listening 80 plus reading 70 makes 150 of 200, which is expected in colorPrimary.
        prefs.setHisExamV2("""[{"id":3,"keyId":"12","title":"TOPIK 83","scoreListening":80,"totalListening":100,"scoreReading":70,"totalReading":100,"time":1}]""", 1)
        val screen = launchHome().tap(context.getString(R.string.history_exam))
        val result = screen.activity.findViewById<TextView>(R.id.tv_result)
        assertEquals("150/200", result.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), result.currentTextColor)
    }
}
