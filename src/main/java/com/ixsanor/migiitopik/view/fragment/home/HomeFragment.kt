/*
 * Hosts the five home tabs on a pager and turns their callbacks into page switches, navigation and
 * dialogs. setupPager creates the tab fragments, or finds them again after a restore, and hands
 * each the callback properties declared below. The bottom navigation and selectPage both switch
 * pages through showPage. Events from the activity-scoped view model and EventBus save events are
 * passed on to the tab fragments. Every navigation goes through navigate, which acts only while
 * home is the current destination.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentHomeBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.model.route.TestLevelRouteObject
import com.ixsanor.migiitopik.view.adapter.home.HomePagerAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsHistoryPracticeFragment
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.listener.BooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.DetailItemRouteClickListener
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.ScrollCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Home: the tabs practice (0), exam (1), premium (2), settings (3) and route (4) on a pager that
 * doesn't swipe, switched by the bottom navigation; the toolbar shows the TOPIK level. The tabs
 * report taps through callbacks, and this fragment navigates from them.
 */
class HomeFragment : BaseFragment() {
    /**
     * Null between onDestroyView and the next onCreateView, which is why callbacks and observers
     * read it with ?.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Scoped to the activity, so other screens post into the same events observed here.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()

    /**
     * The tab fragments live as long as this fragment, so a re-created view reuses them instead of
     * making new ones.
     */
    var practiceFragment: PracticeFragment? = null
    var examFragment: ExamFragment? = null
    var upgradeFragment: UpgradeFragment? = null
    var settingFragment: SettingFragment? = null
    var routeFragment: RouteFragment? = null

    /**
     * Last page index reported by the route tab through changeToolBarCallback.
     */
    var posFragmentRoute = 0
    /**
     * Set when the sale dialog is shown, so checkSaleLocalCallback doesn't open a second one.
     */
    var dialogSaleLocalShowing = false
    /**
     * Guards showDialogPremiumLock the same way; while true, further unlock requests are ignored.
     */
    var isShowDialogLock = false
    /**
     * While true, further see-more taps open no new sheet.
     */
    var isShowSeeMoreDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, not the view, so the observers stay across view
        // re-creation and must cope with a null binding.
        observeEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        setupPager()
        setupToolbar()
        // An item missing from TAB_IDS gives -1, which showPage ignores; returning true marks the
        // item as checked.
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showPage(TAB_IDS.indexOf(item.itemId))
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone.
        binding = null
    }

    /**
     * The tab fragments are kept across view re-creation; those the fragment manager restored
     * (found by the pager's tags) get their callbacks again, as fields don't survive a restore.
     */
    private fun setupPager() {
        // Order of lookup: the kept field, then the fragment the manager restored under the
        // pager's tag, then a new instance. Only found fragments go through apply to get their
        // listeners again.
        practiceFragment = (practiceFragment ?: findTab(0) as? PracticeFragment)?.apply {
            setListener(
                itemPrePracticeClick, scrollCallback, itemPracticeCallback, itemTabClick,
                itemRecommendClick, historyExamStartClickListener, historyPracticeClickListener,
                seeMoreHistoryHomeListener, historyExamClickListener, itemSaveClick, checkSaleLocalCallback
            )
        } ?: PracticeFragment.newInstance(
            itemPrePracticeClick, scrollCallback, itemPracticeCallback, itemTabClick,
            itemRecommendClick, historyExamStartClickListener, historyPracticeClickListener,
            seeMoreHistoryHomeListener, historyExamClickListener, itemSaveClick, checkSaleLocalCallback
        )
        examFragment = (examFragment ?: findTab(1) as? ExamFragment)?.apply { setListener(levelTopikClick) }
            ?: ExamFragment.newInstance(levelTopikClick)
        upgradeFragment = (upgradeFragment ?: findTab(2) as? UpgradeFragment)?.apply {
            setListener(percentSaleCallback, scrollCallback)
        } ?: UpgradeFragment.newInstance(percentSaleCallback, scrollCallback)
        settingFragment = (settingFragment ?: findTab(3) as? SettingFragment)?.apply { setListener(settingCallback) }
            ?: SettingFragment.newInstance(settingCallback)
        routeFragment = (routeFragment ?: findTab(4) as? RouteFragment)?.apply {
            setListener(
                scrollCallback, requestLoginListener, changeToolBarCallback, testLevelRouteCallback,
                detailTypeClick, unlockCallback, startFragmentExamClick, reloadSectionRouteListener
            )
        } ?: RouteFragment.newInstance(
            scrollCallback, requestLoginListener, changeToolBarCallback, testLevelRouteCallback,
            detailTypeClick, unlockCallback, startFragmentExamClick, reloadSectionRouteListener
        )
        val adapter = HomePagerAdapter(childFragmentManager)
        // The list order sets the pager positions 0 to 4, which findTab and TAB_IDS rely on; each
        // field was assigned just above, so the !! can't fail.
        listOf(practiceFragment, examFragment, upgradeFragment, settingFragment, routeFragment)
            .forEach { adapter.addPager(it!!) }
        // Keeps all five tabs alive, so switching pages never rebuilds them.
        binding!!.viewPager.offscreenPageLimit = adapter.count
        binding!!.viewPager.adapter = adapter
    }

    /**
     * Follows the tag form FragmentPagerAdapter gives its pages, view id and position.
     */
    private fun findTab(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$position")

    private fun setupToolbar() {
        binding!!.apply {
            setLabelLevel()
            // Premium users don't see the upgrade icon.
            icPremium.visibility = if (preferenceHelper.isPremium) View.GONE else View.VISIBLE
            val chooseLevel = View.OnClickListener { ChooseLevelTopikCallback(this@HomeFragment).execute() }
            tvLabelLevel.setOnClickListener(chooseLevel)
            icChooseLevel.setOnClickListener(chooseLevel)
            icPremium.setOnClickListener { selectTabPremium() }
            icTrackingRouteMap.setOnClickListener { RouteFragmentOpenCallback(this@HomeFragment).execute() }
        }
    }

    private fun setLabelLevel() {
        binding?.tvLabelLevel?.text = getString(
            when (preferenceHelper.levelTopik) {
                2 -> R.string.topik_2
                3 -> R.string.topik_eps
                else -> R.string.topik_1
            }
        )
    }

    /**
     * Checks the page's item in the bottom navigation, whose listener shows the page; the route
     * page has no item and is shown directly.
     */
    fun selectPage(position: Int) {
        val binding = binding ?: return
        // Positions 0 to 3 have menu items, and selecting one runs the listener that calls
        // showPage; 4 (route) has none and is shown directly.
        if (position in TAB_IDS.indices) binding.bottomNavigation.selectedItemId = TAB_IDS[position]
        else showPage(position)
    }

    private fun showPage(position: Int) {
        val binding = binding ?: return
        // -1 comes from a menu item missing from TAB_IDS.
        if (position < 0) return
        // Jumps without the slide animation.
        binding.viewPager.setCurrentItem(position, false)
        // Brings back a bottom navigation that scrollCallback had slid away.
        binding.bottomNavigation.translationY = 0f
    }

    fun selectTabPremium() {
        selectPage(2)
    }

    private fun navigate(actionId: Int, args: Bundle? = null) {
        // From any other destination the home actions don't exist and the navigation would fail,
        // for example when a second tap arrives after the first has already left home.
        if (navController.currentDestination?.id == R.id.homeFragment) {
            navController.navigate(actionId, args)
        }
    }

    /**
     * The theory database is downloaded once; until then theory and the saved words and grammar
     * go through the download screen, which forwards with POS_FRAGMENT (-1: theory).
     */
    private fun theoryDownloaded() =
        File(requireContext().filesDir, getString(R.string.theory_db_name)).exists()

    private fun observeEvents() {
        viewModel.getEventUpgradePremium().observe(this) {
            // Unlike the other events this one isn't cleared, so it runs again whenever the
            // observer receives the value anew.
            if (it == "ON_UPGRADE_PREMIUM") {
                binding?.icPremium?.visibility = if (preferenceHelper.isPremium) View.GONE else View.VISIBLE
                practiceFragment?.onUpgradePremium()
                examFragment?.onUpgradePremium()
                upgradeFragment?.onUpgradePremium()
                routeFragment?.onUpgradePremium()
            }
        }
        viewModel.getEventChangeLevel().observe(this) {
            if (it == "ON_CHANGE_LEVEL") {
                // Cleared first, so the handled value isn't applied again when the observer
                // receives it again.
                viewModel.setEventChangeLevel("")
                setLabelLevel()
                practiceFragment?.onChangeLevelTopik()
                routeFragment?.changeLevelRoute(false)
            }
        }
        viewModel.getEventHistory().observe(this) {
            // Practice and exam history reload their own lists; any other value, the cleared one
            // included, is ignored and not cleared.
            when (it) {
                "onHistory_practice" -> practiceFragment?.refreshHistory(1)
                "onHistory_exam" -> practiceFragment?.refreshHistory(2)
                else -> return@observe
            }
            viewModel.setEventHistory("")
        }
        viewModel.getEventProcessRecommendPractice().observe(this) {
            if (it == "ON_PROCESS_PRACTICE_RECOMMEND") {
                viewModel.setEventProcessRecommendPractice("")
                practiceFragment?.setProcessDataRecommend()
            }
        }
        viewModel.getEventTypeSaved().observe(this) {
            // 1 means the saved-question count changed; it is reset to 0 once handled.
            if (it == 1) {
                viewModel.setTypeSaved(0)
                practiceFragment?.setNumberQuestionSave()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun eventTypeSave(event: EBusTypeSave?) {
        // A null event or any other state changes nothing.
        when (event?.stateChange) {
            EBusTypeSave.StateChange.VOCAB -> practiceFragment?.setNumberVocabularySave()
            EBusTypeSave.StateChange.GRAM -> practiceFragment?.setNumberGrammarSave()
            EBusTypeSave.StateChange.QUES -> practiceFragment?.setNumberQuestionSave()
            EBusTypeSave.StateChange.SIGN_IN -> onSignInOut()
            else -> {}
        }
    }

    /**
     * Used both for the sign-in event and for settings value 4 after sign-out.
     */
    private fun onSignInOut() {
        practiceFragment?.onEventSignInOut()
        examFragment?.onEventSignIn()
        settingFragment?.onEventSignIn()
        routeFragment?.onEventSignIn()
    }

    private fun showDialogPremiumLock(more: VoidCallback, dismiss: VoidCallback) {
        if (!isShowDialogLock) {
            isShowDialogLock = true
            globalHelper.showDialogPremiumLock(requireActivity(), more, dismiss)
        }
    }

    // ---- practice tab ----

    private val itemPrePracticeClick = StringCallback { type ->
        when (type) {
            "exam" -> selectPage(1)
            "premium" -> selectTabPremium()
            "setting" -> selectPage(3)
            "route" -> selectPage(4)
            "theory" -> if (theoryDownloaded()) navigate(R.id.action_homeFragment_to_theoryFragment)
            else navigate(R.id.action_homeFragment_to_theoryDownloadFragment, bundleOf("POS_FRAGMENT" to -1))
        }
    }

    /**
     * Scrolling down slides the bottom navigation out of sight; scrolling up brings it back.
     */
    private val scrollCallback = ScrollCallback { scrollDown, _ ->
        binding?.bottomNavigation?.apply {
            // Moves the bar down by its own height, enough to take it fully off screen, over 150
            // ms.
            animate().translationY(if (scrollDown) height.toFloat() else 0f).setDuration(150).start()
        }
    }

    /**
     * The practice kind's index goes on as POS_TYPE.
     */
    private val itemPracticeCallback = IntegerCallback { pos ->
        if (pos != null) navigate(R.id.action_homeFragment_to_kindPracticeFragment, bundleOf("POS_TYPE" to pos))
    }

    private val itemTabClick = StringPositionCallback { key, _ ->
        if (key == "select_tab_premium") selectTabPremium()
    }

    /**
     * A null or empty JSON opens nothing.
     */
    private val itemRecommendClick = StringCallback { json ->
        if (!json.isNullOrEmpty()) {
            navigate(R.id.action_homeFragment_to_preparePracticeFragment, bundleOf("JSON_TYPE" to json))
        }
    }

    /**
     * The start button of an empty history: 1 (practice, the tab already scrolled to the skills),
     * 2 (exam) opens the exam tab.
     */
    private val historyExamStartClickListener = IntegerCallback { tab ->
        if (tab == 2) selectPage(1)
    }

    private val historyPracticeClickListener = StringCallback { json ->
        val history = try {
            Gson().fromJson(json, PracticeHistoryResultObject::class.java)
        } catch (e: JsonSyntaxException) {
            // Unreadable or null JSON opens nothing.
            null
        } ?: return@StringCallback
        navigate(
            R.id.action_homeFragment_to_resultQuestionsFragment, bundleOf(
                "ID_KIND" to history.idKind, "NUMBER_QUES" to history.number_ques,
                "IS_HISTORY" to true, "ID_HISTORY" to history.id
            )
        )
    }

    /**
     * The certificate reloads the stored result by ID_HISTORY (the server's row id) and takes the
     * exam's id and name from JSON_EXAM.
     */
    private val historyExamClickListener = StringCallback { json ->
        val history = try {
            Gson().fromJson(json, ExamHistoryResultObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return@StringCallback
        val exam = JSONExamObject.Question().apply {
            // A non-numeric test id gives a null exam id.
            id = history.idTest.toIntOrNull()
            name = history.title
        }
        navigate(
            R.id.action_homeFragment_to_resultCertificateTopikFragment, bundleOf(
                "JSON_EXAM" to Gson().toJson(exam), "LEVEL_TOPIK" to preferenceHelper.levelTopik,
                "IS_HISTORY" to true, "ID_HISTORY" to history.id
            )
        )
    }

    private val seeMoreHistoryHomeListener = IntegerCallback { tab ->
        if (tab != null && !isShowSeeMoreDialog) {
            isShowSeeMoreDialog = true
            val sheet = BsHistoryPracticeFragment.newInstance(
                tab, historyPracticeClickListener, historyExamClickListener, SeeMoreHistoryDismissCallback(this)
            )
            sheet.show(childFragmentManager, sheet.tag)
        }
    }

    /**
     * 0 vocabulary, 1 questions, 2 grammar. Saved words and grammar are read from the theory
     * database, so without it the download screen comes first and forwards with POS_FRAGMENT.
     */
    private val itemSaveClick = IntegerCallback { type ->
        if (type == null) return@IntegerCallback
        // Questions (1) never need the theory database; vocabulary 0 without it, for example, goes
        // to the download screen with POS_FRAGMENT 0.
        if (type != 1 && !theoryDownloaded()) {
            navigate(R.id.action_homeFragment_to_theoryDownloadFragment, bundleOf("POS_FRAGMENT" to type))
        } else {
            navigate(R.id.action_homeFragment_to_reviewSaveFragment, bundleOf("POS_FRAGMENT" to type))
        }
    }

    /**
     * The local sale dialog runs for a day after a premium push, counting down the rest of it.
     */
    private val checkSaleLocalCallback = VoidCallback {
        val timePush = preferenceHelper.timeStampPushNotifyPremium
        val passed = System.currentTimeMillis() - timePush
        // 0 means no push was recorded. A push 2 hours ago gives passed 7,200,000 ms, inside the
        // day, and the dialog counts down (86,400,000 − 7,200,000) / 1000 = 79,200 seconds.
        if (timePush != 0L && passed in 1 until DAY_MILLIS && !preferenceHelper.isPremium && !dialogSaleLocalShowing) {
            dialogSaleLocalShowing = true
            globalHelper.showDialogSale70(
                requireActivity(), getString(R.string.language), ((DAY_MILLIS - passed) / 1000).toInt(),
                BannerSale70Callback(this)
            )
        }
    }

    // ---- exam, premium and settings tabs ----

    private val levelTopikClick = IntegerCallback { pos ->
        if (pos != null) navigate(R.id.action_homeFragment_to_levelExamTopikFragment, bundleOf("LEVEL_EXAM" to pos + 1))
    }

    /**
     * A running sale is shown on the premium item of the bottom navigation.
     */
    private val percentSaleCallback = IntegerDoubleCallback { percent, _ ->
        binding?.bottomNavigation?.menu?.findItem(R.id.nav_premium)?.title =
            if (percent != null && percent > 0) getString(R.string.title_premium) + " -$percent%" else getString(R.string.title_premium)
    }

    /**
     * 0 instructions, 1 sign in, 2 register, 3 the upgrade row, 4 after sign-out.
     */
    private val settingCallback = IntegerCallback { value ->
        when (value) {
            0 -> navigate(R.id.action_homeFragment_to_introduceMigiiFragment)
            // The value itself (1 or 2) tells the screen which form to show.
            1, 2 -> navigate(R.id.action_homeFragment_to_registerSignInFragment, bundleOf("VIEW_SIGN_IN" to value))
            3 -> selectTabPremium()
            4 -> onSignInOut()
        }
    }

    // ---- route tab ----

    private val requestLoginListener = IntegerCallback {
        // Given settingCallback as its callback, so its results go through the same values as the
        // settings tab.
        globalHelper.showDialogRequestLogin(requireActivity(), settingCallback, true, true)
    }

    private val changeToolBarCallback = IntegerCallback { pos ->
        if (pos != null) posFragmentRoute = pos
    }

    /**
     * The route object passed in isn't used; the screen opens without arguments.
     */
    private val testLevelRouteCallback = ObjectCallback<TestLevelRouteObject> {
        navigate(R.id.action_homeFragment_to_testLevelRouteFragment)
    }

    /**
     * Null or false opens the evaluation screen.
     */
    private val detailTypeClick = DetailItemRouteClickListener { isPractice, _, _, _, _, _ ->
        navigate(if (isPractice == true) R.id.action_homeFragment_to_routePracticeFragment else R.id.action_homeFragment_to_evaluateFragment)
    }

    private val unlockCallback = VoidCallback {
        showDialogPremiumLock(UnlockSelectPremiumCallback(this), UnlockDismissLockCallback(this))
    }

    private val startFragmentExamClick = StringPositionCallback { json, level ->
        navigate(R.id.action_homeFragment_to_examPrepareFragment, bundleOf("JSON_EXAM" to json, "LEVEL_TOPIK" to (level ?: 1)))
    }

    private val reloadSectionRouteListener = BooleanCallback { open ->
        practiceFragment?.setUpSectionRoute(open == true)
    }

    companion object {
        /**
         * One day, 86,400,000 ms.
         */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        /**
         * The order matches the pager positions 0 to 3; the route tab has no item.
         */
        private val TAB_IDS = listOf(R.id.nav_practice, R.id.nav_exam, R.id.nav_premium, R.id.nav_setting)
    }
}
