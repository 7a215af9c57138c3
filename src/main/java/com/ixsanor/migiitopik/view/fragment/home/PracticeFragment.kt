/*
 * Builds the home practice screen. It reads a bundled TOPIK JSON asset to create the skill tiles
 * and a recommended-practice carousel, derives percentage progress from answer counts kept in
 * preferences, and shows the saved vocabulary, question and grammar counts. It also chooses which
 * in-house promotion banners to show from an ads JSON string in preferences, and logs their
 * impressions and clicks through AdsInHouseApi. The host must supply its callbacks through
 * newInstance or setListener before the view is created, because initUI copies some of them into
 * child views once. The fields typeBannerShow, checkSwapBanner, checkTimePushNotifySaleClient and
 * sentActionAdsWhenOpenApp carry banner decisions from the display methods to the click handlers
 * and onResume.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentPracticeBinding
import com.ixsanor.migiitopik.model.home.ObjectPractice
import com.ixsanor.migiitopik.model.home.ObjectPreparePractice
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.model.practice.JsonNumberQuestion
import com.ixsanor.migiitopik.model.user.DataAdsInHouse
import com.ixsanor.migiitopik.model.user.Top2Android
import com.ixsanor.migiitopik.view.adapter.practice.RecommendPracticeAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ScrollCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.AdsInHouseApi
import java.io.IOException
import java.util.Locale

/**
 * The fragment keeps its binding and data lists across view recreation. Setup runs once, and later
 * refreshes come only from the public methods, onResume and the view-model event observed in
 * onCreate.
 */
class PracticeFragment : BaseFragment() {
    /**
     * Kept for the fragment's whole life so onCreateView can hand back the same inflated
     * hierarchy. Every UI method dereferences it with !!, so none of them may run before the first
     * onCreateView.
     */
    private var binding: FragmentPracticeBinding? = null
    /**
     * Passed to itemPreparationHome.setData and receives the type key of the tapped preparation
     * tile, such as "exam", "theory", "premium" or "setting".
     */
    internal var itemPrePracticeClick: StringCallback? = null
    private var scrollCallback: ScrollCallback? = null
    private var itemPracticeCallback: IntegerCallback? = null
    /**
     * Called with ("select_tab_premium", 0) by the banner clicks, the sale banner and the lock
     * dialog's confirm button.
     */
    internal var itemTabClick: StringPositionCallback? = null
    private var itemRecommendClick: StringCallback? = null
    private var historyExamStartClickListener: IntegerCallback? = null
    private var historyPracticeClickListener: StringCallback? = null
    private var seeMoreHistoryHomeListener: IntegerCallback? = null
    private var historyExamClickListener: StringCallback? = null
    private var itemSaveClick: IntegerCallback? = null
    private var checkSaleLocalCallback: VoidCallback? = null
    /**
     * Stops repeated taps on a locked item from stacking premium dialogs. Both dialog callbacks
     * clear it again.
     */
    internal var dialogLockShowing = false
    /**
     * Scoped to the activity, so the host and this fragment share the instance. It carries the
     * "onProcess_practice" event that triggers a progress refresh.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * The filtered, sorted subset that the adapter displays. setProcessDataRecommend refills this
     * same list instance, which the adapter also holds.
     */
    private var listRecommendPracticeShow: ArrayList<ObjectTopik.PracticeObject>? = null
    /**
     * Every practice object from all skill types of the current level, before filtering by lock
     * state. It is rebuilt on each getDataPractice call.
     */
    private var listRecommendPracticeOrigin: ArrayList<ObjectTopik.PracticeObject>? = null
    private var adapterPracticeRecommend: RecommendPracticeAdapter? = null
    /**
     * Set once a top banner has been shown. onResume reads it to rotate or re-log that banner.
     */
    private var sentActionAdsWhenOpenApp = false
    /**
     * Stays -1 until checkShowBannerTop1 picks a banner. While it is -1, itemBannerTop1Click
     * returns without doing anything.
     */
    private var typeBannerShow = -1 // 0 : banner top 1, 1: banner top2
    /**
     * True only when both top1Android and subAndroid are valid. onResume then re-runs the
     * selection so the rotation counter moves on.
     */
    private var checkSwapBanner = false
    /**
     * Whether the localized sale banner is currently laid out and visible. It gates the banner's
     * click and keeps its layout from being recomputed.
     */
    private var showBannerSale70 = false
    /**
     * Becomes true when the premium push timestamp lies within the last 24 hours, as tested in
     * checkShowBannerSale70 and getDataSaleOff. While it is set, the in-house top and pager
     * banners are not shown.
     */
    private var checkTimePushNotifySaleClient = false
    /**
     * Last computed saved counts, written by the setNumber* methods and shown in viewIncludeSaved.
     */
    private var numberQuesSaved = 0
    private var numberVocaSaved = 0
    private var numberGramSaved = 0
    /**
     * Stores the host callbacks in fields. Call it before the view is created, because initUI
     * copies the history listeners into itemHistoryHome only once. Callbacks set after that do not
     * reach that child view.
     */
    fun setListener(
        itemPrePracticeClick: StringCallback?,
        scrollCallback: ScrollCallback?,
        itemPracticeCallback: IntegerCallback?,
        itemTabClick: StringPositionCallback?,
        itemRecommendClick: StringCallback?,
        historyExamStartClickListener: IntegerCallback?,
        historyPracticeClickListener: StringCallback?,
        seeMoreHistoryHomeListener: IntegerCallback?,
        historyExamClickListener: StringCallback?,
        itemSaveClick: IntegerCallback,
        checkSaleLocalCallback: VoidCallback?
    ) {
        this.itemPrePracticeClick = itemPrePracticeClick
        this.scrollCallback = scrollCallback
        this.itemPracticeCallback = itemPracticeCallback
        this.itemTabClick = itemTabClick
        this.itemRecommendClick = itemRecommendClick
        this.historyExamStartClickListener = historyExamStartClickListener
        this.historyPracticeClickListener = historyPracticeClickListener
        this.seeMoreHistoryHomeListener = seeMoreHistoryHomeListener
        this.historyExamClickListener = historyExamClickListener
        this.itemSaveClick = itemSaveClick
        this.checkSaleLocalCallback = checkSaleLocalCallback
    }

    /**
     * Bottom padding and UI setup happen only the first time a view is created for this instance,
     * since the reused binding already holds that state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            if (preferenceHelper!!.actionBarHeight > 0) {
                // The bottom padding is twice the stored action bar height. For example, a height
                // of 56 gives 112 pixels. A non-positive height leaves the padding untouched.
                binding!!.linearParent.setPadding(
                    0, 0, 0,
                    preferenceHelper!!.actionBarHeight * 2
                )
            }
            initUI()
            setOnClick()
        }
    }

    /**
     * Inflates the binding only on the first call. Later calls return the same root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A reused root may still be attached to the old container. Android throws if a view that
        // already has a parent is added to another, so it is detached first.
        if (binding == null) {
            binding = FragmentPracticeBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Observed with the fragment as lifecycle owner, so the observer lives until the fragment
        // is destroyed, not just the view. The event is cleared to "" before handling, so LiveData
        // redelivering its last value to an observer does not repeat the refresh.
        viewModel.getEventProcessPractice().observe(this, Observer { event ->
            when (event) {
                "onProcess_practice" -> {
                    viewModel.setEventProcessPractice("")
                    setProcessPractice()
                }
            }
        })
    }

    /**
     * Order matters here. setData first builds the lists that the progress and banner code read.
     * checkShowBannerSale70 then sets checkTimePushNotifySaleClient, which getDataSaleOff reads to
     * decide whether to hide the in-house banners.
     */
    private fun initUI() {
        setData()
        // `oldScrollY in 1 until scrollY` is true only when scrolling down from a non-zero offset.
        // For example, old 40 and new 60 gives true. Old 0, or scrolling back up from 60 to 40,
        // gives false. The second argument is always 0.
        binding!!.nestedPractice.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            scrollCallback?.execute(
                oldScrollY in 1 until scrollY, 0
            )
        })
        // Copies the current listener fields into the history view. These are values, so a later
        // setListener does not update them.
        binding!!.itemHistoryHome.apply {
            historyPracticeClickListener = this@PracticeFragment.historyPracticeClickListener
            historyExamClickListener = this@PracticeFragment.historyExamClickListener
            seeMoreHistoryHomeListener = this@PracticeFragment.seeMoreHistoryHomeListener
            historyStartClickListener = this@PracticeFragment.historyStartClickListener
        }
        checkSaleLocalCallback?.execute()
        checkShowBannerSale70(preferenceHelper!!.isPremium)
        getDataSaleOff()
    }

    /**
     * For a non-premium user with stored ads JSON, this decides between hiding the banners (recent
     * sale push) and filling the pager from top2Android before picking a top banner. Premium users
     * have all three banner layouts hidden.
     */
    private fun getDataSaleOff() {
        if (preferenceHelper!!.dataAdsInHouse.isNotEmpty() && !preferenceHelper!!.isPremium) {
            // Malformed JSON becomes null, and a null result falls through to the branches that
            // hide the pager.
            val dataAdsInHouse: DataAdsInHouse? = try {
                //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
                Gson().fromJson(
                    preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            } // them saleAndroid
            if (dataAdsInHouse?.ads != null && !dataAdsInHouse.ads!!.saleAndroid.isNullOrEmpty()) {
                val listSale = dataAdsInHouse.ads!!.saleAndroid
                // A timestamp of 0 means no push is recorded. The elapsed time must lie strictly
                // between 0 and 86,400,000 ms. For example, a push 2 hours ago gives 7,200,000 and
                // counts. A timestamp in the future gives a negative value and does not count.
                if (listSale != null && preferenceHelper!!.timeStampPushNotifyPremium != 0L) {
                    val checkTime =
                        System.currentTimeMillis() - preferenceHelper!!.timeStampPushNotifyPremium
                    if (checkTime > 0 && checkTime < 24 * 60 * 60 * 1000) {
                        // check sale 12 tháng
                        for (item in listSale) {
                            // Only a sale entry whose premium value is "pre12months" sets the
                            // flag. Other sale entries are ignored here.
                            if (item.premium == "pre12months") {
                                checkTimePushNotifySaleClient = true
                                break
                            }
                        }
                    }
                }
            }
            // When the flag is set, checkShowBannerTop1 is not called, so typeBannerShow stays at
            // its previous value and the top banner stays hidden.
            if (checkTimePushNotifySaleClient) {
                binding!!.itemBannerHome.visibility = View.GONE
                binding!!.itemBannerViewpager.visibility = View.GONE
            } else {
                if (dataAdsInHouse?.ads != null && !dataAdsInHouse.ads!!.top2Android.isNullOrEmpty()) {
                    val listData = ArrayList<Top2Android>()
                    val listCheck = dataAdsInHouse.ads?.top2Android
                    // Items without an action or an image are skipped entirely. A "link" item
                    // needs a link, a "package" item needs a package that is not installed, and a
                    // "premium" item always qualifies. The impression is logged for every item
                    // that has an action and an image, whether or not it was added to listData.
                    for (item in listCheck!!) {
                        // loai bo truong hop khong co image hoac Action
                        if (item.action != null && !item.image.isNullOrEmpty()) {
                            if (item.action == "link" && !item.link.isNullOrEmpty()) {
                                listData.add(item)
                            } else if (item.action == "package" &&
                                !item._package.isNullOrEmpty()
                            ) {
                                if (!globalHelper!!.isAppInstalled(
                                        requireActivity(), item._package
                                    )
                                ) {
                                    //chua cai thi hien banner len
                                    listData.add(item)
                                }
                            } else if (item.action == "premium") {
                                listData.add(item)
                            }
                            var nameIs = ""
                            if (item.name != null) {
                                nameIs = item.name!!
                            }
                            // gọi api ghi nhận tracking log hiển thị banner
                            AdsInHouseApi().postAdsInhouseAction(
                                preferenceHelper!!.getInfoUser(0),
                                dataAdsInHouse.ads!!.adGroupId.toString(),
                                dataAdsInHouse.ads!!.adId,
                                2,
                                0,
                                nameIs,
                                null
                            )
                        }
                    }
                    // Taps in the pager come back through itemBannerPagerClick as the JSON of the
                    // tapped Top2Android.
                    binding!!.itemBannerViewpager.setDataSaleOff(
                        listData,
                        itemBannerPagerClick, preferenceHelper!!.isPremium
                    )
                } else {
                    binding!!.itemBannerViewpager.visibility = View.GONE
                }
                // Runs only on the non-sale path, after the pager is set up, and chooses between
                // top1Android and subAndroid.
                checkShowBannerTop1()
            }
        } else {
            // A non-premium user with no stored ads JSON lands here too. Their banner visibility
            // is left as the layout set it.
            if (preferenceHelper!!.isPremium) {
                binding!!.layoutBanner.visibility = View.GONE
                binding!!.itemBannerHome.visibility = View.GONE
                binding!!.itemBannerViewpager.visibility = View.GONE
            }
        }
    }

    /**
     * Validates both top banners, then shows one of them. When both are valid they alternate
     * through a counter in preferences keyed by globalHelper.bannerTop1. The choice goes into
     * typeBannerShow, and the impression is logged.
     */
    private fun checkShowBannerTop1() {
        if (preferenceHelper!!.dataAdsInHouse.isNotEmpty() && !preferenceHelper!!.isPremium
            && !checkTimePushNotifySaleClient
        ) {
            val dataAdsInHouse: DataAdsInHouse? = try {
                //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
                Gson().fromJson(
                    preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val ads = dataAdsInHouse?.ads
            // A banner counts only when the ads object exists and that banner has both an image
            // and an action.
            val checkTopData1 =
                ads != null && ads.top1Android != null && ads.top1Android!!.image != null && ads.top1Android!!.action != null
            val checkTopData2 =
                ads != null && ads.subAndroid != null && ads.subAndroid!!.image != null && ads.subAndroid!!.action != null

            // "link" needs a non-empty link, "premium" always passes, "package" needs a non-empty
            // package that is not installed, and any other action fails.
            val check1 = if (checkTopData1) {
                when (ads!!.top1Android!!.action) {
                    "link" -> {
                        !ads.top1Android!!.link.isNullOrEmpty()
                    }
                    "premium" -> {
                        true
                    }
                    "package" -> {
                        !ads.top1Android!!._package.isNullOrEmpty() && !globalHelper!!.isAppInstalled(
                            requireActivity(), ads.top1Android!!._package
                        )
                    }
                    else -> {
                        false
                    }
                }
            } else false

            val check2 = if (checkTopData2) {
                when (ads!!.subAndroid!!.action) {
                    "link" -> {
                        !ads.subAndroid!!.link.isNullOrEmpty()
                    }
                    "premium" -> {
                        true
                    }
                    "package" -> {
                        !ads.subAndroid!!._package.isNullOrEmpty() && !globalHelper!!.isAppInstalled(
                            requireActivity(), ads.subAndroid!!._package
                        )
                    }
                    else -> {
                        false
                    }
                }
            } else false
            // Rotation: counter values 0 to 4 show top1Android and increment the counter, and 5
            // shows subAndroid and resets it to 0. For example, a stored 4 shows top1 and stores
            // 5, and the next call shows the sub banner and stores 0. So the sub banner appears
            // once after every five top1 showings.
            if (check1 && check2) {
                // hiện như ban đầu
                checkSwapBanner = true
                binding!!.itemBannerHome.visibility = View.VISIBLE
                if (preferenceHelper!!.getValueShowBanner(globalHelper!!.bannerTop1) < 5) {
                    // hiện banner top1
                    val value = preferenceHelper!!.getValueShowBanner(globalHelper!!.bannerTop1)
                    preferenceHelper!!.setValueShowBanner(
                        value + 1,
                        globalHelper!!.bannerTop1
                    )
                    // Remembered so a later tap or onResume acts on the same banner that was
                    // drawn.
                    typeBannerShow = 0
                    binding!!.itemBannerHome.setDataSaleOff(
                        ads!!.top1Android!!.image!!,
                        itemBannerTop1Click,
                        itemBannerPagerClick,
                        preferenceHelper!!.isPremium
                    )
                    var nameStrIs = ""
                    if (ads.top1Android!!.name != null) {
                        nameStrIs = ads.top1Android!!.name!!
                    }
                    // gọi api ghi nhận tracking log hiển thị banner
                    AdsInHouseApi().postAdsInhouseAction(
                        preferenceHelper!!.getInfoUser(0),
                        ads.adGroupId.toString(),
                        ads.adId,
                        1,
                        0,
                        nameStrIs,
                        null
                    )
                    // Set in every branch that shows a banner, so onResume knows there is
                    // something to rotate or re-log.
                    if (!sentActionAdsWhenOpenApp) {
                        sentActionAdsWhenOpenApp = true
                    }
                } else {
                    // hiển thị banner top2
                    preferenceHelper!!.setValueShowBanner(0, globalHelper!!.bannerTop1)
                    typeBannerShow = 1
                    binding!!.itemBannerHome.setDataSaleOff(
                        ads!!.subAndroid!!.image!!,
                        itemBannerTop1Click,
                        itemBannerPagerClick,
                        preferenceHelper!!.isPremium
                    )
                    var nameIs = ""
                    if (ads.subAndroid!!.name != null) {
                        nameIs = ads.subAndroid!!.name!!
                    }
                    AdsInHouseApi().postAdsInhouseAction(
                        preferenceHelper!!.getInfoUser(0),
                        ads.adGroupId.toString(),
                        ads.adId,
                        4,
                        0,
                        nameIs,
                        null
                    )
                    if (!sentActionAdsWhenOpenApp) {
                        sentActionAdsWhenOpenApp = true
                    }
                }
            } else if (check1) {
                // chỉ hiện top1
                checkSwapBanner = false
                binding!!.itemBannerHome.visibility = View.VISIBLE
                typeBannerShow = 0
                binding!!.itemBannerHome.setDataSaleOff(
                    ads!!.top1Android!!.image!!,
                    itemBannerTop1Click,
                    itemBannerPagerClick,
                    preferenceHelper!!.isPremium
                )
                var nameIs = ""
                if (ads.top1Android!!.name != null) {
                    nameIs = ads.top1Android!!.name!!
                }
                AdsInHouseApi().postAdsInhouseAction(
                    preferenceHelper!!.getInfoUser(0),
                    ads.adGroupId.toString(),
                    ads.adId,
                    1,
                    0,
                    nameIs,
                    null
                )
                if (!sentActionAdsWhenOpenApp) {
                    sentActionAdsWhenOpenApp = true
                }
            } else if (check2) {
                // chi hien top 2
                checkSwapBanner = false
                binding!!.itemBannerHome.visibility = View.VISIBLE
                typeBannerShow = 1
                binding!!.itemBannerHome.setDataSaleOff(
                    ads!!.subAndroid!!.image!!,
                    itemBannerTop1Click,
                    itemBannerPagerClick,
                    preferenceHelper!!.isPremium
                )
                var nameIs = ""
                if (ads.subAndroid!!.name != null) {
                    nameIs = ads.subAndroid!!.name!!
                }
                AdsInHouseApi().postAdsInhouseAction(
                    preferenceHelper!!.getInfoUser(0),
                    ads.adGroupId.toString(),
                    ads.adId,
                    4,
                    0,
                    nameIs,
                    null
                )
                if (!sentActionAdsWhenOpenApp) {
                    sentActionAdsWhenOpenApp = true
                }
            } else {
                checkSwapBanner = false
                binding!!.itemBannerHome.visibility = View.GONE
            }
        } else {
            checkSwapBanner = false
            binding!!.itemBannerHome.visibility = View.GONE
        }
    }

    /**
     * Re-parses the ads JSON at tap time, acts on the banner recorded in typeBannerShow, logs the
     * click, then moves the rotation counter. A top1 tap stores 5 and a sub tap stores 0.
     */
    private val itemBannerTop1Click = VoidCallback {
        if (typeBannerShow == -1) {
            return@VoidCallback
        }
        val checkS = preferenceHelper!!.dataAdsInHouse
        if (checkS.isEmpty()) {
            return@VoidCallback
        }
        val dataAdsInHouse: DataAdsInHouse? = try {
            //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
            Gson().fromJson(
                preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }
        // Nothing happens on this branch when the parsed JSON, its ads or top1Android is null,
        // because apply then never runs.
        if (typeBannerShow == 0) {
            // banner 1
            dataAdsInHouse?.ads?.top1Android?.apply {
                when (action) {
                    "link" -> {
                        if (!link.isNullOrEmpty()) {
                            globalHelper!!.visit(requireActivity(), link!!)
                        }
                    }
                    "premium" -> {
                        itemTabClick?.execute("select_tab_premium", 0)
                    }
                    "package" -> {
                        if (!_package.isNullOrEmpty()) {
                            // An installed package opens nothing, but the click is still logged
                            // below.
                            if (!globalHelper!!.isAppInstalled(
                                    requireActivity(), _package
                                )
                            ) {
                                // Builds the store listing address from the package id.
                                globalHelper!!.visit(
                                    requireActivity(),
                                    "https://play.google.com/store/apps/details?id=${_package}"
                                )
                            }
                        }
                    }
                }
                // This block runs only when dataAdsInHouse and its ads were non-null, so these !!
                // cannot throw.
                AdsInHouseApi().postAdsInhouseAction(
                    preferenceHelper!!.getInfoUser(0), dataAdsInHouse!!.ads!!.adGroupId.toString(),
                    dataAdsInHouse.ads!!.adId, 1, 1, if (name != null) name!! else "", null
                )

                // Storing 5 makes the next checkShowBannerTop1 with both banners valid pick
                // subAndroid.
                preferenceHelper!!.setValueShowBanner(5, globalHelper!!.bannerTop1)
            }
        } else if (typeBannerShow == 1) {
            // banner 2
            dataAdsInHouse?.ads?.subAndroid?.apply {
                when (action) {
                    "link" -> {
                        if (!link.isNullOrEmpty()) {
                            globalHelper!!.visit(requireActivity(), link!!)
                        }
                    }
                    "premium" -> {
                        itemTabClick?.execute("select_tab_premium", 0)
                    }
                    "package" -> {
                        if (!_package.isNullOrEmpty()) {
                            if (!globalHelper!!.isAppInstalled(
                                    requireActivity(), _package
                                )
                            ) {
                                globalHelper!!.visit(
                                    requireActivity(),
                                    "https://play.google.com/store/apps/details?id=${_package}"
                                )
                            }
                        }
                    }
                }
                AdsInHouseApi().postAdsInhouseAction(
                    preferenceHelper!!.getInfoUser(0), dataAdsInHouse!!.ads!!.adGroupId.toString(),
                    dataAdsInHouse.ads!!.adId, 4, 1,
                    if (name != null) name!! else "", null
                )
                // Resetting to 0 gives top1Android the next five showings.
                preferenceHelper!!.setValueShowBanner(0, globalHelper!!.bannerTop1)
            }
        }
    }
    /**
     * The action argument is the JSON of a Top2Android from the pager. Null, empty and
     * "trackerEvent" values are ignored. Malformed JSON is caught, and nothing opens or gets
     * logged.
     */
    private val itemBannerPagerClick = StringDoubleCallback { action, _ ->
        if (action.isNullOrEmpty()) {
            return@StringDoubleCallback
        }
        if (action == "trackerEvent") {
            return@StringDoubleCallback
        }
        try {
            val top2Android = Gson().fromJson(action, Top2Android::class.java)
            when (top2Android.action) {
                "link" -> {
                    top2Android.link?.run {
                        globalHelper!!.visit(requireActivity(), this)
                    }
                }
                "premium" -> {
                    itemTabClick?.execute("select_tab_premium", 0)
                }
                "package" -> {
                    // Unlike the top banners, a pager "package" item opens the store page without
                    // checking whether the app is installed.
                    top2Android._package?.run {
                        globalHelper!!.visit(
                            requireActivity(),
                            "https://play.google.com/store/apps/details?id=$this"
                        )
                    }
                }
            }
            // The click is logged only when the item has an action and ads JSON is still stored.
            // The ad group and ad id come from the stored data, not from the tapped item.
            if (top2Android.action != null && preferenceHelper!!.dataAdsInHouse.isNotEmpty()) {
                // goi api ghi nhận tracking log hiển thị banner
                val dataAdsInHouse: DataAdsInHouse? = try {
                    //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
                    Gson().fromJson(
                        preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (dataAdsInHouse?.ads != null) {
                    var nameIs = ""
                    if (top2Android.name != null) {
                        nameIs = top2Android.name!!
                    }
                    AdsInHouseApi().postAdsInhouseAction(
                        preferenceHelper!!.getInfoUser(0),
                        dataAdsInHouse.ads!!.adGroupId.toString(),
                        dataAdsInHouse.ads!!.adId,
                        2,
                        1, nameIs, null
                    )
                }
            }
        } catch (e: JsonSyntaxException) {
        }
    }

    /**
     * initUI runs in onViewCreated before the first onResume, so the flag can already be true on
     * the first resume. In swap mode the selection is re-run, which advances the rotation counter
     * and logs. Otherwise the same banner's impression is logged again.
     */
    override fun onResume() {
        super.onResume()
        if (sentActionAdsWhenOpenApp && preferenceHelper!!.dataAdsInHouse.isNotEmpty()) {
            val dataAdsInHouse: DataAdsInHouse? = try {
                //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
                Gson().fromJson(
                    preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            if (dataAdsInHouse != null && !preferenceHelper!!.isPremium && !checkTimePushNotifySaleClient) {
                if (checkSwapBanner) {
                    checkShowBannerTop1()
                } else {
                    val ads = dataAdsInHouse.ads
                    // A typeBannerShow of -1 matches neither branch, so nothing is logged.
                    when (typeBannerShow) {
                        0 -> {
                            // banner 1
                            val adsAction = ads?.top1Android
                            var nameIs = ""
                            if (adsAction?.name != null) {
                                nameIs = adsAction.name!!
                            }
                            AdsInHouseApi().postAdsInhouseAction(
                                preferenceHelper!!.getInfoUser(0),
                                ads!!.adGroupId.toString(),
                                ads.adId,
                                1,
                                0,
                                nameIs,
                                null
                            )
                        }
                        1 -> {
                            val adsAction = ads?.subAndroid
                            var adNameTop2 = ""
                            if (adsAction?.name != null) {
                                adNameTop2 = adsAction.name!!
                            }
                            AdsInHouseApi().postAdsInhouseAction(
                                preferenceHelper!!.getInfoUser(0),
                                ads!!.adGroupId.toString(),
                                ads.adId,
                                4,
                                0,
                                adNameTop2,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the sale banner when the fragment is detached or the user is premium. Otherwise it may
     * set checkTimePushNotifySaleClient and shows a language-specific sale image.
     */
    private fun checkShowBannerSale70(isPremium: Boolean) {
        if (!isAdded || isPremium) {
            binding!!.layoutBanner.visibility = View.GONE
            showBannerSale70 = false
            return
        }
        val checkS = preferenceHelper!!.dataAdsInHouse
        val dataAdsInHouse: DataAdsInHouse? = if (checkS.isEmpty()) {
            null
        } else {
            try {
                //Chuyển đổi chuỗi JSON thành đối tượng DataAdsInHouse
                Gson().fromJson(
                    preferenceHelper!!.dataAdsInHouse, DataAdsInHouse::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        } // them saleAndroid
        // With a sale list present, the push must be recent and a "pre12months" entry must exist.
        // With no sale list, a push within the last 24 hours is enough to set the flag.
        if (dataAdsInHouse?.ads != null && !dataAdsInHouse.ads!!.saleAndroid.isNullOrEmpty()) {
            val listSale = dataAdsInHouse.ads!!.saleAndroid
            if (listSale != null && preferenceHelper!!.timeStampPushNotifyPremium != 0L) {
                val checkTime =
                    System.currentTimeMillis() - preferenceHelper!!.timeStampPushNotifyPremium
                if (checkTime > 0 && checkTime < 24 * 60 * 60 * 1000) {
                    // check sale 12 tháng
                    for (item in listSale) {
                        if (item.premium == "pre12months") {
                            checkTimePushNotifySaleClient = true
                            break
                        }
                    }
                }
            }
        } else if (preferenceHelper!!.timeStampPushNotifyPremium != 0L) {
            val currentTimeLong = System.currentTimeMillis() // (milliseconds)
            val checkTimeSubtract =
                currentTimeLong - preferenceHelper!!.timeStampPushNotifyPremium
            if (checkTimeSubtract > 0 && checkTimeSubtract < 24 * 60 * 60 * 1000
            ) {
                checkTimePushNotifySaleClient = true
            }
        }
        // The layout is computed only on the change from hidden to shown. Later calls with the
        // flag still set leave the banner as it is.
        if (!showBannerSale70 && checkTimePushNotifySaleClient) {
            showBannerSale70 = true
            // The width is the screen width minus eight padding units, and the height follows a
            // 22:67 ratio. For example, if convertDpToPixel returns 8 on a 1080-pixel-wide screen:
            // 1080 - 64 = 1016, and 1016 * 22 / 67 = 333 by integer division. The 32-pixel side
            // margins use up the 64 pixels removed.
            val paddingIs = globalHelper!!.convertDpToPixel(4, requireContext())
            val widthIs = (preferenceHelper!!.widthScreen - paddingIs * 8)
            val heightIs = widthIs * 22 / 67
            val paramsLayoutIs = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightIs)
            paramsLayoutIs.setMargins(paddingIs * 4, paddingIs * 2, paddingIs * 4, 0)
            binding!!.layoutBanner.layoutParams = paramsLayoutIs
            // Only "vi" and "en" have an image. Any other language resource value keeps the banner
            // hidden and clears showBannerSale70.
            if (getString(R.string.language) == "vi") {
                binding!!.ivBanner.setImageResource(R.drawable.banner_70_vn)
                binding!!.layoutBanner.visibility = View.VISIBLE
            } else if (getString(R.string.language) == "en") {
                binding!!.ivBanner.setImageResource(R.drawable.banner_70_en)
                binding!!.layoutBanner.visibility = View.VISIBLE
            } else {
                showBannerSale70 = false
                binding!!.layoutBanner.visibility = View.GONE
            }
        } else if (!checkTimePushNotifySaleClient) {
            showBannerSale70 = false
            binding!!.layoutBanner.visibility = View.GONE
        }
    }

    /**
     * Practice data goes first, because getDataPractice fills the recommended lists and computes
     * progress. The preparation tiles and saved counts come after it.
     */
    private fun setData() {
        getDataPractice()
        getPreparation()
        setDataSave()
    }

    /**
     * Builds the fixed preparation tiles in display order. Each tile holds a title, a drawable
     * name and the key that itemPrePracticeClick receives.
     */
    private fun getPreparation() {
        if (!isAdded) {
            return
        }
        val listPred = ArrayList<ObjectPreparePractice>()
        listPred.add(
            ObjectPreparePractice(
                getString(R.string.title_exam),
                "ic_exam", "exam"
            )
        )
        // The theory tile appears only when the stored device language is "vi", so other languages
        // see three tiles.
        if (preferenceHelper!!.languageDevice == "vi") {
            listPred.add(
                ObjectPreparePractice(
                    getString(R.string.title_theory),
                    "ic_theory", "theory"
                )
            )
        }
        listPred.add(
            ObjectPreparePractice(
                getString(R.string.title_premium),
                "ic_premium", "premium"
            )
        )
        listPred.add(
            ObjectPreparePractice(
                getString(R.string.title_setting),
                "ic_settings", "setting"
            )
        )
        if (listPred.isNotEmpty()) {
            binding!!.itemPreparationHome.visibility = View.VISIBLE
            binding!!.itemPreparationHome.setData(
                getString(R.string.title_practice_exam),
                listPred,
                itemPrePracticeClick
            )
        } else {
            binding!!.itemPreparationHome.visibility = View.GONE
        }
    }

    /**
     * Reads the current level's entry from the bundled asset. It builds the skill tiles with
     * indices 0 (listening), 1 (reading) and 2 (writing), gathers every practice object into
     * listRecommendPracticeOrigin, builds the carousel, and finally refreshes progress.
     */
    private fun getDataPractice() {
        if (!isAdded) {
            return
        }
        var jsonDataTopik = ""
        // A read error leaves the string empty, and the empty-string check below then hides the
        // carousel and preparation block.
        try {
            if (activity != null) {
                jsonDataTopik = globalHelper!!.getStringFromAsset(
                    requireActivity(),
                    "dataJsonTopik.json"
                )
            }
        } catch (e: IOException) {
        }
        // A TypeToken keeps the generic element type, which Gson needs to build an ArrayList of
        // ObjectTopik.
        val listType = object : TypeToken<ArrayList<ObjectTopik?>?>() {}.type
        if (jsonDataTopik.isEmpty()) {
            binding!!.itemRecommendPractice.root.visibility = View.GONE
            binding!!.itemPreparationHome.visibility = View.GONE
        }
        val listDataTopik: ArrayList<ObjectTopik?>? = try {
            //Chuyển đổi chuỗi JSON thành mảng đối tượng
            Gson().fromJson(jsonDataTopik, listType)
        } catch (e: JsonSyntaxException) {
            null
        }
        // levelTopik is 1-based, so level 3 reads element 2. A level at or beyond the list size
        // takes the else branch and hides both blocks.
        if (listDataTopik != null && preferenceHelper!!.levelTopik - 1 < listDataTopik.size) {
            val objectTopikLatest = listDataTopik[preferenceHelper!!.levelTopik - 1]!!
            val listIcon = ArrayList<ObjectPractice>()
            // Fresh lists on every call, so a level change does not mix practice objects from the
            // old level.
            listRecommendPracticeOrigin = ArrayList()
            listRecommendPracticeShow = ArrayList()
            objectTopikLatest.types?.let {
                for (item in it) {
                    // The type is compared with globalHelper's practice constants. Unmatched types
                    // add no tile but still contribute their practice objects below.
                    if (item!!.type != null) {
                        when (item.type) {
                            globalHelper!!.practiceListen -> {
                                listIcon.add(
                                    ObjectPractice(
                                        getString(R.string.title_listening_practice),
                                        "ic_practice_listening", 0
                                    )
                                )
                            }
                            globalHelper!!.practiceRead -> {
                                listIcon.add(
                                    ObjectPractice(
                                        getString(R.string.title_reading_practice),
                                        "ic_practice_reading", 1
                                    )
                                )
                            }
                            globalHelper!!.practiceWrite -> {
                                listIcon.add(
                                    ObjectPractice(
                                        getString(R.string.title_writing_practice),
                                        "ic_practice_writing", 2
                                    )
                                )
                            }
                        }
                    }
                    if (!item.practiceObject.isNullOrEmpty()) {
                        if (listRecommendPracticeOrigin != null) {
                            listRecommendPracticeOrigin!!.addAll(item.practiceObject!!)
                        }
                    }
                }
            }
            if (listIcon.isNotEmpty()) {
                // Clears children left by an earlier call, since onChangeLevelTopik runs this
                // method again.
                binding!!.itemPracticeHome.removeAllViews()
                binding!!.itemPracticeHome.visibility = View.VISIBLE
                binding!!.itemPracticeHome.setData(
                    getString(R.string.title_practice),
                    listIcon, itemPracticeClick
                )
            } else {
                binding!!.itemPracticeHome.visibility = View.GONE
            }
            if (!listRecommendPracticeOrigin.isNullOrEmpty()) {
                // Fills listRecommendPracticeShow before the adapter is built on it. A new adapter
                // is created on each call.
                setProcessDataRecommend()
                adapterPracticeRecommend = RecommendPracticeAdapter(
                    requireContext(),
                    preferenceHelper!!.isPremium,
                    itemPracticeRecommendClick,
                    listRecommendPracticeShow!!
                )
                binding!!.itemRecommendPractice.root.visibility = View.VISIBLE
                binding!!.itemRecommendPractice.rvRecommend.apply {
                    // The carousel scrolls horizontally. Nested scrolling is turned off so the
                    // enclosing NestedScrollView handles vertical movement.
                    layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    setHasFixedSize(true)
                    adapter = adapterPracticeRecommend
                    isNestedScrollingEnabled = false
                }
            } else {
                binding!!.itemRecommendPractice.root.visibility = View.GONE
            }
        } else {
            binding!!.itemPracticeHome.visibility = View.GONE
            binding!!.itemRecommendPractice.root.visibility = View.GONE
        }
        // Runs even when the asset or level lookup failed. In that case listRecommendPracticeShow
        // may be null and only the stored totals are read.
        setProcessPractice()
    }

    /**
     * For each skill, progress is the number of answered sub-questions over the shown recommended
     * items, divided by that skill's total for the current level from numberQuestionJson, in
     * integer percent. For example, 45 listening answers against a total of 150 gives 4500 / 150 =
     * 30. Locked items left out for non-premium users contribute nothing.
     */
    private fun setProcessPractice() {
        if (preferenceHelper!!.numberQuestionJson.isEmpty()) {
            return
        }
        // Malformed JSON leaves this null, so the counts are still summed but no tile progress is
        // set.
        var jsonAllQuestion: JsonNumberQuestion? = null
        try {
            //Chuyển đổi chuỗi JSON thành đối tượng JsonNumberQuestion
            val dataJsonQ = preferenceHelper!!.numberQuestionJson
            jsonAllQuestion = Gson().fromJson(
                dataJsonQ,
                JsonNumberQuestion::class.java
            )
        } catch (e: JsonSyntaxException) {
        }
        var numberDoListen = 0
        var numberDoRead = 0
        var numberDoWrite = 0

        //tong so cau hoi da lam
        if (listRecommendPracticeShow != null) {
            // Only the size of each stored array is used, so the elements are read as Any.
            val typeQSub = object : TypeToken<java.util.ArrayList<Any>?>() {}.type
            for (item in listRecommendPracticeShow!!) {
                val idKinds = if (item.idKind != null) item.idKind!! else ""
                // The result decides which skill's count the item's stored answers add to. Any
                // other result adds nothing.
                when (globalHelper!!.geTypeTopikFromIdKind(idKinds)) {
                    "listen" -> {
                        // An empty stored string or malformed JSON counts as zero answered
                        // sub-questions for that item.
                        val listSubQuestion: ArrayList<*> = if (preferenceHelper!!.getJsonSubQuestionDid(idKinds).isEmpty()) {
                            ArrayList<Any?>()
                        } else {
                            try {
                                Gson().fromJson(
                                    preferenceHelper!!.getJsonSubQuestionDid(idKinds),
                                    typeQSub
                                )
                            } catch (e: JsonSyntaxException) {
                                ArrayList<Any>()
                            }
                        }
                        numberDoListen += listSubQuestion.size
                    }
                    "read" -> {
                        val listSubQuestion: ArrayList<*> = if (preferenceHelper!!.getJsonSubQuestionDid(idKinds).isEmpty()) {
                            ArrayList<Any?>()
                        } else {
                            try {
                                Gson().fromJson(
                                    preferenceHelper!!.getJsonSubQuestionDid(idKinds),
                                    typeQSub
                                )
                            } catch (e: JsonSyntaxException) {
                                ArrayList<Any>()
                            }
                        }
                        numberDoRead += listSubQuestion.size
                    }
                    "write" -> {
                        val listSubQuestion: ArrayList<*> = if (preferenceHelper!!.getJsonSubQuestionDid(idKinds).isEmpty()) {
                            ArrayList<Any?>()
                        } else {
                            try {
                                Gson().fromJson(
                                    preferenceHelper!!.getJsonSubQuestionDid(idKinds),
                                    typeQSub
                                )
                            } catch (e: JsonSyntaxException) {
                                ArrayList<Any>()
                            }
                        }
                        numberDoWrite += listSubQuestion.size
                    }
                }
            }
        }
        val levelCurrent = preferenceHelper!!.levelTopik
        // Tag names are matched case-insensitively. Locale.ROOT keeps lowercasing independent of
        // the device locale.
        if (jsonAllQuestion != null && jsonAllQuestion.questions != null && jsonAllQuestion.questions!!.tag != null) {
            for (tags in jsonAllQuestion.questions!!.tag!!) {
                if (tags.tag == null) {
                    continue
                }
                when (tags.tag!!.lowercase(Locale.ROOT)) {
                    "writing" -> {
                        if (tags.detail == null) {
                        } else {
                            // Uses the first detail whose level equals the current level. Entries
                            // with a null level are skipped.
                            for (det in tags.detail!!) {
                                if (det.level == null) {
                                    continue
                                }
                                if (det.level != levelCurrent) {
                                    continue
                                }
                                // A null or zero total gives 0 instead of dividing. Integer
                                // division truncates, so 7 of 150 gives 700 / 150 = 4.
                                val processW = if (det.sub != null) {
                                    if (det.sub == 0) {
                                        0
                                    } else {
                                        (numberDoWrite * 100) / det.sub!!
                                    }
                                } else {
                                    0
                                }
                                // Index 2 is writing, matching the tile index chosen in
                                // getDataPractice.
                                binding!!.itemPracticeHome.setProcessKind(2, processW)
                                break
                            }
                        }
                    }
                    "reading" -> {
                        if (tags.detail == null) {
                        } else {
                            for (det in tags.detail!!) {
                                if (det.level == null) {
                                    continue
                                }
                                if (det.level != levelCurrent) {
                                    continue
                                }
                                val processR = if (det.sub != null) {
                                    if (det.sub == 0) {
                                        0
                                    } else {
                                        (numberDoRead * 100) / det.sub!!
                                    }
                                } else {
                                    0
                                }
                                // Index 1 is reading.
                                binding!!.itemPracticeHome.setProcessKind(1, processR)
                                break
                            }
                        }
                    }
                    "listening" -> {
                        if (tags.detail == null) {
                        } else {
                            for (det in tags.detail!!) {
                                if (det.level == null) {
                                    continue
                                }
                                if (det.level != levelCurrent) {
                                    continue
                                }
                                val processL = if (det.sub != null) {
                                    if (det.sub == 0) {
                                        0
                                    } else {
                                        (numberDoListen * 100) / det.sub!!
                                    }
                                } else {
                                    0
                                }
                                // Index 0 is listening.
                                binding!!.itemPracticeHome.setProcessKind(0, processL)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-applies the premium state to both banner views. For a non-premium user both are set
     * visible here, whatever visibility was chosen earlier. The recommended list is rebuilt
     * because premium changes which locked items are shown.
     */
    fun onUpgradePremium() {
        if (binding != null) {
            binding!!.itemBannerHome.setPremium(preferenceHelper!!.isPremium)
            binding!!.itemBannerHome.visibility =
                if (preferenceHelper!!.isPremium) View.GONE else View.VISIBLE
            binding!!.itemBannerViewpager.setIsPremium(preferenceHelper!!.isPremium)
            binding!!.itemBannerViewpager.visibility =
                if (preferenceHelper!!.isPremium) View.GONE else View.VISIBLE
            checkShowBannerSale70(preferenceHelper!!.isPremium)
        }
        setProcessDataRecommend()
    }

    /**
     * Refreshes history tab 1 and rebuilds tiles, carousel and progress for the newly stored
     * level.
     */
    fun onChangeLevelTopik() {
        if (!isAdded) {
            return
        }
        // update lich su
        binding!!.itemHistoryHome.updateHistory(1)
        getDataPractice()
    }

    /**
     * Indices 0 to 2 are the skill tiles built in getDataPractice and each sends its own tracking
     * event. Every value, including a null or an unknown one, is still forwarded to the host.
     */
    private val itemPracticeClick = IntegerCallback { value ->
        when (value) {
            0 -> {
                trackerEvent("home_click_practice_listening", "Home_Click_Practice_Listening")
            }
            1 -> {
                trackerEvent("home_click_practice_reading", "Home_Click_Practice_Reading")
            }
            2 -> {
                trackerEvent("home_click_practice_writing", "Home_Click_Practice_Writing")
            }
            else -> {
            }
        }
        itemPracticeCallback?.execute(value)
    }

    fun onEventSignIn() {
    }

    /**
     * Re-reads everything that depends on the signed-in user's synced data: recommended progress,
     * skill progress, the current history tab and the three saved counts.
     */
    fun onEventSignInOut() {
        if (!isAdded) {
            return
        }
        setProcessDataRecommend() // hiển thị đúng tiến trình các bài practice recommend
        setProcessPractice() // hiển thị đúng tiến trình exam practice
        getHisPracticeAndExam()
        // cap nhap sync save
        setNumberVocabularySave()
        setNumberGrammarSave()
        setNumberQuestionSave()
    }

    /**
     * The position indexes listRecommendPracticeShow. An item whose isLock is not false, including
     * null, opens the premium dialog for non-premium users. Any other item is sent to the host as
     * its Gson JSON. Positions out of range are ignored.
     */
    private val itemPracticeRecommendClick = IntegerCallback { value ->
        value?.run {
            if (listRecommendPracticeShow != null && this < listRecommendPracticeShow!!.size) {
                val practiceObject = listRecommendPracticeShow!![this]
                if (practiceObject.isLock != false && !preferenceHelper!!.isPremium) {
                    if (!dialogLockShowing) {
                        dialogLockShowing = true
                        globalHelper!!.showDialogPremiumLock(
                            requireActivity(), lockDialogConfirmCallback,
                            lockDialogCancelCallback
                        )
                    }
                } else {
                    itemRecommendClick?.execute(Gson().toJson(practiceObject))
                }
            }
        }
    }
    /**
     * Clears the dialog guard and switches the host to the premium tab.
     */
    private val lockDialogConfirmCallback = VoidCallback {
        dialogLockShowing = false
        itemTabClick?.execute("select_tab_premium", 0)
    }
    private val lockDialogCancelCallback = VoidCallback {
        dialogLockShowing = false
    }

    /**
     * Reloads whichever history tab the child view reports as currently selected.
     */
    private fun getHisPracticeAndExam() {
        binding!!.itemHistoryHome.updateHistory(binding!!.itemHistoryHome.tabHistoryCurrent)
    }

    /**
     * Reloads the history block when tab (1 practice, 2 exam) is the one shown.
     */
    fun refreshHistory(tab: Int) {
        // Before the first onCreateView the binding is null and the call does nothing.
        binding?.itemHistoryHome?.updateHistory(tab)
    }

    fun setUpSectionRoute(openSectionRouteView: Boolean) {
    }

    /**
     * Recomputes each practice object's percentage from the stored "answered_total" string. For
     * example, "12_40" gives 1200 / 40 = 30. A missing underscore, more than two parts, a zero
     * total or non-numeric parts give 0. Non-premium users keep only items whose isLock is exactly
     * false. The progress is written onto the shared objects, so it also appears in
     * listRecommendPracticeOrigin.
     */
    fun setProcessDataRecommend() {
        if (listRecommendPracticeOrigin != null) {
            // Cleared in place because the adapter was built on this same list instance.
            listRecommendPracticeShow!!.clear()
            for (item in listRecommendPracticeOrigin!!) {
                // set process
                val result = preferenceHelper!!.getResultQuestionLatest(
                    if (item.idKind != null) item.idKind!! else ""
                )
                if (result.contains("_")) {
                    val part: Array<String> = result.split("_".toRegex()).toTypedArray()
                    if (part.size == 2 && part[1].trim() != "0") {
                        try {
                            val process = (part[0].toInt() * 100) / part[1].toInt()
                            item.processRecommend = process
                        } catch (e: NumberFormatException) {
                            item.processRecommend = 0
                        }
                    } else {
                        item.processRecommend = 0
                    }
                } else {
                    item.processRecommend = 0
                }
                if (preferenceHelper!!.isPremium) {
                    listRecommendPracticeShow!!.add(item)
                } else {
                    if (item.isLock == false) {
                        listRecommendPracticeShow!!.add(item)
                    }
                }
            }
            if (listRecommendPracticeShow != null) {
                // Sorts ascending by progress, then by idKind, then reverses. The result is
                // highest progress first, with ties in descending idKind order. For example,
                // progress values 0, 30 and 10 end up as 30, 10, 0.
                listRecommendPracticeShow!!.sortWith(
                    compareBy<ObjectTopik.PracticeObject> { it.processRecommend }.thenBy { it.idKind }
                )
                // lấy từ trên xuống
                listRecommendPracticeShow!!.reverse()
            }
            if (adapterPracticeRecommend != null) {
                adapterPracticeRecommend!!.setNewList(
                    listRecommendPracticeShow!!,
                    preferenceHelper!!.isPremium
                )
            }
        }
    }

    /**
     * The sale banner reacts only while showBannerSale70 is true and runs its action after a scale
     * animation. The saved buttons send 0 for vocabulary, 1 for questions and 2 for grammar to
     * itemSaveClick.
     */
    private fun setOnClick() {
        binding!!.layoutBanner.setOnClickListener { view ->
            if (!showBannerSale70) {
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(view, bannerSale70ClickCallback, 0.99f)
        }
        binding!!.viewIncludeSaved.btnVocabSaved.setOnClickListener {
            itemSaveClick?.execute(0)
        }
        binding!!.viewIncludeSaved.btnQuesSaved.setOnClickListener {
            itemSaveClick?.execute(1)
        }
        binding!!.viewIncludeSaved.btnStartGrammar.setOnClickListener {
            itemSaveClick?.execute(2)
        }
        binding!!.itemSectionRouteId.tvStartPracticeSectionRoute.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(
                view,
                startPracticeSectionCallback,
                0.96f
            )
        }
        binding!!.itemSectionRouteId.tvStartTestSectionRoute.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(
                view,
                startTestSectionCallback,
                0.96f
            )
        }
    }

    private val startTestSectionCallback = VoidCallback {
    }
    private val startPracticeSectionCallback = VoidCallback {
    }

    /**
     * Applies the three button backgrounds, then fills all three saved counts.
     */
    private fun setDataSave() {
        // set background view save
        binding!!.viewIncludeSaved.btnVocabSaved.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_green_4_stroke_white
        )
        binding!!.viewIncludeSaved.btnQuesSaved.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_blue_4_stroke_white
        )
        binding!!.viewIncludeSaved.btnStartGrammar.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_orange_4_stroke_white
        )
        setNumberVocabularySave()
        setNumberQuestionSave()
        setNumberGrammarSave()
    }

    /**
     * A value of 2 is only forwarded. A value of 1 is forwarded and also scrolls the page back to
     * the top. Null and any other value are ignored.
     */
    private val historyStartClickListener = IntegerCallback { integerCallbackIn ->
        if (integerCallbackIn == null) return@IntegerCallback
        when (integerCallbackIn) {
            2 -> {
                historyExamStartClickListener?.execute(2)
            }
            1 -> {
                historyExamStartClickListener?.execute(1)
                binding!!.nestedPractice.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * Counts the synced vocabulary words found in the local theory database. Any exception,
     * including a database failure, falls back to the raw size of the synced list.
     */
    fun setNumberVocabularySave() {
        if (!isAdded) {
            return
        }
        numberVocaSaved = 0
        val listSSOldVoca = preferenceHelper!!.dataSyncUser.listVocab

        // get voca from database
        try {
            val theoryDatabase = TheoryDB(requireContext())
            numberVocaSaved =
                theoryDatabase.getSizeVocabFromListWordLocal(requireContext(), listSSOldVoca)
        } catch (e: java.lang.Exception) {
            Log.d("check_theory", "loi1 = " + e.message)
            numberVocaSaved = listSSOldVoca.size
        }
        binding!!.viewIncludeSaved.tvNumberVocab.text = numberVocaSaved.toString()
    }

    /**
     * The count is the size of the synced question list, with no database lookup. Unlike the
     * vocabulary count, this method has no isAdded check.
     */
    fun setNumberQuestionSave() {
        numberQuesSaved = 0
        numberQuesSaved = preferenceHelper!!.dataSyncUser.listQuestion!!.size
        binding!!.viewIncludeSaved.tvNumberQuestion.text = numberQuesSaved.toString()
    }

    /**
     * requireContext is inside the try, so a detached fragment also falls back to the synced list
     * size instead of a database count.
     */
    fun setNumberGrammarSave() {
        val listSSOldGra = preferenceHelper!!.dataSyncUser.listGrammar
        try {
            val theoryDatabase = TheoryDB(requireContext())
            numberGramSaved =
                theoryDatabase.getSizeGrammarFromListIdLocal(requireContext(), listSSOldGra)
        } catch (e: java.lang.Exception) {
            Log.d("check_theory", "loi2 = " + e.message)
            numberGramSaved = listSSOldGra.size
        }
        binding!!.viewIncludeSaved.tvNumberGrammar.text = numberGramSaved.toString()
    }

    /**
     * Opens the premium tab through the host. setOnClick attaches it to the sale banner through
     * the scale animation.
     */
    private val bannerSale70ClickCallback = VoidCallback {
        itemTabClick?.execute("select_tab_premium", 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            itemPrePracticeClick: StringCallback?,
            scrollCallback: ScrollCallback?,
            itemPracticeCallback: IntegerCallback?,
            itemTabClick: StringPositionCallback?,
            itemRecommendClick: StringCallback?,
            historyExamStartClickListener: IntegerCallback?,
            historyPracticeClickListener: StringCallback?,
            seeMoreHistoryHomeListener: IntegerCallback?,
            historyExamClickListener: StringCallback?,
            itemSaveClick: IntegerCallback,
            checkSaleLocalCallback: VoidCallback?
        ): PracticeFragment {
            val fragment = PracticeFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.setListener(
                itemPrePracticeClick,
                scrollCallback,
                itemPracticeCallback,
                itemTabClick,
                itemRecommendClick,
                historyExamStartClickListener,
                historyPracticeClickListener,
                seeMoreHistoryHomeListener,
                historyExamClickListener,
                itemSaveClick,
                checkSaleLocalCallback
            )
            return fragment
        }
    }
}
