/*
 * Shows the premium upgrade screen. It has an auto-advancing pager of review pages and a carousel
 * of 3-, 6- and 12-month packages, whose prices and sale percents come from preferences and an
 * in-house ads JSON. A countdown shows while a sale runs, and users who already hold a plan see a
 * card with their plan and its expiry instead. Control starts in onViewCreated, which calls initUI
 * once; initUI builds the pager and the carousel (setupPremiumPackage, which runs setSalePremium
 * and then setTimeSale) and then picks the premium or free layout. setSalePremium writes the
 * shared seconds counter timeRemain, which setTimeSale counts down once a second, and it
 * overwrites carousel entries with sale prices. When the activity-scoped view model posts
 * "ON_UPGRADE_PRICE", setPricePremium reruns the plan and price logic.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentUpgradeBinding
import com.ixsanor.migiitopik.model.premium.PremiumPackageObject
import com.ixsanor.migiitopik.model.premium.SalePercentObject
import com.ixsanor.migiitopik.model.user.DataAdsInHouse
import com.ixsanor.migiitopik.model.user.SaleAndroid
import com.ixsanor.migiitopik.view.adapter.upgrade.PremiumPackageAdapter
import com.ixsanor.migiitopik.view.adapter.upgrade.UpgradeReviewPagerAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.upgrade.UpgradeReviewFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.ScrollCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class UpgradeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Kept beyond the view's lifetime so onCreateView can hand back the same, already built view
     * tree instead of inflating a new one.
     */
    private var binding: FragmentUpgradeBinding? = null
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Drives the review pager's auto-advance. A touch down cancels it, a touch up restarts it, and
     * each finish restarts it again.
     */
    private var timer: CountDownTimer? = null
    /**
     * Index of the review page to show next; it wraps to 0 after index 3 because the pager holds
     * four pages.
     */
    private var currentPagerReview = 0
    /**
     * Called as (percent, months) whenever a package's stored sale price list parses, before a
     * matching price entry is looked for.
     */
    private var percentSaleCallback: IntegerDoubleCallback? = null
    private var scrollCallback: ScrollCallback? = null
    /**
     * Created in setupPremiumPackage. Before that, the ?. calls in setPricePremium and
     * setSalePremium do nothing.
     */
    private var premiumPackageAdapter: PremiumPackageAdapter? = null
    /**
     * Built only when a sale list entry matches the sale percent, e.g. "migii_topik_3months_" plus
     * 30 gives "migii_topik_3months_30". These ids keep their value across later calls.
     */
    private var packagePremiumMonth3 = ""
    private var packagePremiumMonth6 = ""
    private var packagePremiumMonth12 = ""
    /**
     * Seconds left on the sale countdown. setSalePremium sets it, and setTimeSale counts it down
     * and only acts while it is above 0.
     */
    private var timeRemain = 0
    /**
     * Created on the first countdown tick with that thread's looper, then reused for every
     * one-second re-post.
     */
    private var handlerCountTime: Handler? = null

    /**
     * Passed to globalHelper.setTextViewHTML for the report-payment text. Only the string
     * "report_payment" acts: it opens an email with the order subject and the stored country code,
     * and any other string is ignored.
     */
    private val orderPremiumVNListener: StringCallback = object : StringCallback {
        override fun execute(string: String?) {
            when (string) {
                "report_payment" -> {
                    globalHelper.sendEmail(
                        requireActivity(),
                        getString(R.string.order_migii),
                        preferenceHelper.countryCode
                    )
                }
            }
        }
    }

    /**
     * Receives a package id from the carousel adapter. Null or empty ids are dropped. The tracker
     * event is chosen by substring, testing 12, then 6, then 3 months, so "migii_topik_6months_50"
     * logs the 6-month event. The full id, including one with no known prefix, is then forwarded
     * to the view model's premium click event.
     */
    private val itemPremiumClick: StringCallback = object : StringCallback {
        override fun execute(string: String?) {
            if (string == null || string.isEmpty()) {
                return
            }
            if (string.contains("migii_topik_12months_")) {
                trackerEvent("premium_screen_click_12months", "Premium Screen_Click_12months")
            }else if (string.contains("migii_topik_6months_")){
                trackerEvent("premium_screen_click_6months", "Premium Screen_Click_6months")
            }else if (string.contains("migii_topik_3months_")){
                trackerEvent("premium_screen_click_3months", "Premium Screen_Click_3months")
            }
            viewModel.setEventClickPremium(string)
        }
    }

    /**
     * The price observer is tied to the fragment lifecycle rather than the view's, so it stays
     * registered while the view is torn down and rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        viewModel.getEventPriceUpgrade().observe(this) {
            when (it.toString()) {
                "ON_UPGRADE_PRICE" -> {
                    // The event is reset to "" before the prices are reapplied. A LiveData
                    // redelivers its last value to observers, so leaving "ON_UPGRADE_PRICE" in
                    // place would run setPricePremium again on every redelivery.
                    viewModel.setEventPriceUpgrade("")
                    setPricePremium()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused root may still be attached to the previous container. Android refuses to add a
        // view that already has a parent, so the root is detached before it is returned.
        if (binding == null) {
            binding = FragmentUpgradeBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasInitializedRootView belongs to BaseFragment and makes initUI and the click setup run
        // only once per kept binding. Rebuilding the view therefore keeps the existing pager,
        // carousel and countdown.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // A bottom padding of twice the stored action bar height is added only when that
            // height is known (above 0).
            if (preferenceHelper.actionBarHeight > 0){
                binding!!.linearParent.setPadding(0, 0, 0, preferenceHelper.actionBarHeight * 2)
            }
            initUI()
            setOnClick()
        }
    }

    /**
     * The order matters: setupPremiumPackage must run first, because it creates the adapter and
     * computes and starts the countdown. The layout branch below then shows or hides that
     * carousel.
     */
    private fun initUI() {
        if (context == null) {
            return
        }
        setupViewPagerReview()
        setupPremiumPackage()
        // The plan tiers are checked by substring of typePremium from longest to shortest, and the
        // local isPremium stops a lower tier from overwriting a match. The expiry is always looked
        // up under the fixed "_50" id of the matched tier, so "migii_topik_6months_70" reads the
        // expiry of "migii_topik_6months_50".
        if (preferenceHelper.isPremium) {
            // Any countdown already ticking then ends on its next tick: 1 drops to 0, and
            // setTimeSale hides the timer views.
            timeRemain = 1
            var isPremium = false
            binding!!.btnRestore.visibility = View.INVISIBLE
            binding!!.tvReportPayment.visibility = View.GONE
            if (preferenceHelper.typePremium.contains("migii_topik_12months_")) {
                isPremium = true
                binding!!.tvUpgradePackage.text = getString(R.string.annual)
                binding!!.tvCancel.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.cardUpgraded.visibility = View.VISIBLE
                // A stored expiry above 0 is shown as formatted text; 0 or less hides the expiry
                // line.
                if (preferenceHelper.getPurchasedTimeExpired("migii_topik_12months_50") > 0) {
                    binding!!.tvExpire.visibility = View.VISIBLE
                    val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_12months_50")
                    binding!!.tvExpire.text =
                        globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                }
            }
            if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_6months_")) {
                isPremium = true
                binding!!.tvUpgradePackage.text = getString(R.string.semiannual)
                binding!!.tvCancel.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.cardUpgraded.visibility = View.VISIBLE
                if (preferenceHelper.getPurchasedTimeExpired("migii_topik_6months_50") > 0) {
                    binding!!.tvExpire.visibility = View.VISIBLE
                    val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_6months_50")
                    binding!!.tvExpire.text =
                        globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                }
            }
            if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_3months_")) {
                isPremium = true
                binding!!.tvUpgradePackage.text = getString(R.string.quarterly)
                binding!!.tvCancel.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.cardUpgraded.visibility = View.VISIBLE
                if (preferenceHelper.getPurchasedTimeExpired("migii_topik_3months_50") > 0) {
                    binding!!.tvExpire.visibility = View.VISIBLE
                    val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_3months_50")
                    binding!!.tvExpire.text =
                        globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                }
            }
            // The trial card appears only when no monthly tier matched. Every other case,
            // including monthly holders, falls to the else branch that hides it.
            if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_trial")) {
                binding!!.cardPre5day.visibility = View.VISIBLE

                if (preferenceHelper.getPurchasedTimeExpired("migii_topik_trial") > 0) {
                    binding!!.tvTextExpired5Days.visibility = View.VISIBLE
                    binding!!.tvExpired5Days.visibility = View.VISIBLE
                    // The trial expiry is a millisecond timestamp, shown as dd/MM/yyyy in the
                    // device's default locale.
                    val date =
                        Date(preferenceHelper.getPurchasedTimeExpired("migii_topik_trial"))
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val dateExpired = sdf.format(date)
                    binding!!.tvExpired5Days.text = dateExpired

                    // Picks the trial-length label. An unknown value leaves tvTrialDay with
                    // whatever text it already had.
                    when (preferenceHelper.typeSkuTrail) {

                        "pre5days" -> {
                            binding!!.tvTrialDay.text = getString(R.string.trial_5_day)
                        }

                        "pre7days" -> {
                            binding!!.tvTrialDay.text = getString(R.string.trial_7_day)
                        }

                        "pre1months" -> {
                            binding!!.tvTrialDay.text = getString(R.string.trial_1_month)
                        }

                        "pre15days" -> {
                            binding!!.tvTrialDay.text = getString(R.string.trial_15_day)
                        }

                        else -> {}
                    }


                } else {
                    binding!!.tvTextExpired5Days.visibility = View.INVISIBLE
                    binding!!.tvExpired5Days.visibility = View.INVISIBLE
                }
            } else {
                binding!!.cardPre5day.visibility = View.GONE
            }
            // A custom plan is shown only when none of the 12-, 6- or 3-month tiers matched. The
            // trial check above does not set isPremium, so a trial match does not block this
            // branch.
            if (!isPremium && preferenceHelper.typePremium.contains("sku_custom")) {
                binding!!.tvUpgradePackage.text = getString(R.string.premium)
                binding!!.tvCancel.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.cardUpgraded.visibility = View.VISIBLE
                if (preferenceHelper.getPurchasedTimeExpired("sku_custom") > 0) {
                    binding!!.tvExpire.visibility = View.VISIBLE
                    val expiredTime = preferenceHelper.getPurchasedTimeExpired("sku_custom")
                    binding!!.tvExpire.text =
                        globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                }
            }
        } else {
            // Free users get the package carousel and the restore button; the upgraded and trial
            // cards are hidden.
            binding!!.tvCancel.visibility = View.GONE
            binding!!.rvPremiumPackage.visibility = View.VISIBLE
            binding!!.cardUpgraded.visibility = View.GONE
            binding!!.btnRestore.visibility = View.VISIBLE
            binding!!.cardPre5day.visibility = View.GONE
            // The country code is lowercased before the comparison, so "VN" and "vn" both hide the
            // report-payment link. Every other code shows it.
            val isVNLanguage = preferenceHelper.countryCode.lowercase(Locale.getDefault()) == "vn"
            if (isVNLanguage) {
                binding!!.tvReportPayment.visibility = View.GONE
            } else {
                binding!!.tvReportPayment.visibility = View.VISIBLE
                globalHelper.setTextViewHTML(binding!!.tvReportPayment, getString(R.string.happend_payment), orderPremiumVNListener)
            }
        }
        // show is true only while scrolling down from a position below the very top: oldScrollY 10
        // to scrollY 30 gives true, while starting at 0 or scrolling up gives false.
        binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            var show = false
            if (oldScrollY in 1 until scrollY) {
                show = true
            }
            scrollCallback?.execute(show, 2)
        })
    }

    /**
     * Builds exactly four pages. setupAutoPagerReview wraps at the literal 4, so adding or
     * removing a page means changing that constant too. The pages go through childFragmentManager,
     * so they belong to this fragment.
     */
    private fun setupViewPagerReview() {
        if (!isAdded) {
            return
        }
        val listTackItem: MutableList<UpgradeReviewFragment> = ArrayList()
        listTackItem.add(
            UpgradeReviewFragment.newInstance(
                "unlock_premium",
                getString(R.string.upgrade_review_title_1),
                getString(R.string.upgrade_review_content_1)
            )
        )

        listTackItem.add(
            UpgradeReviewFragment.newInstance(
                "use_offline",
                getString(R.string.upgrade_review_title_4),
                getString(R.string.upgrade_review_content_4)
            )
        )

        listTackItem.add(
            UpgradeReviewFragment.newInstance(
                "cut_ads",
                getString(R.string.upgrade_review_title_3),
                getString(R.string.upgrade_review_content_3)
            )
        )

        listTackItem.add(
            UpgradeReviewFragment.newInstance(
                "splash_screen_topik_2",
                getString(R.string.upgrade_review_title_2),
                getString(R.string.upgrade_review_content_2)
            )
        )
        val pagerUpgradeReview = UpgradeReviewPagerAdapter(childFragmentManager, listTackItem)
        binding!!.viewPagerReview.adapter = pagerUpgradeReview
        setupEventViewPagerReview()
    }

    /**
     * Reapplies the plan cards and the base carousel prices, then lets setSalePremium lay sale
     * prices over them. When the fragment is not attached, it posts "ON_UPGRADE_PRICE" again after
     * 2000 ms so the observer in onCreate retries. It keeps retrying this way until the fragment
     * is attached.
     */
    fun setPricePremium() {
        if (!isAdded) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    viewModel.setEventPriceUpgrade("ON_UPGRADE_PRICE")
                }, 2000)
            return
        }
        var isPremium = false
        // For 12-month holders, only the plan card is refreshed. Everyone else gets the 12-month
        // carousel entry repriced, either from the push sale or back to the base price.
        if (preferenceHelper.typePremium.contains("migii_topik_12months_")) {
            isPremium = true
            binding!!.tvUpgradePackage.text = getString(R.string.annual)
            binding!!.tvCancel.visibility = View.VISIBLE
            binding!!.rvPremiumPackage.visibility = View.GONE
            binding!!.cardUpgraded.visibility = View.VISIBLE
            if (preferenceHelper.getPurchasedTimeExpired("migii_topik_12months_50") > 0) {
                binding!!.tvExpire.visibility = View.VISIBLE
                val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_12months_50")
                binding!!.tvExpire.text = globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)

            } else {
                binding!!.tvExpire.visibility = View.GONE
            }
        } else {
            var isCheckSale = false
            val timeNowMilis = System.currentTimeMillis()
            val timePush = preferenceHelper.timeStampPushNotifyPremium
            val timeCalculate = timeNowMilis - timePush
            // The push sale counts only if a timestamp is stored and it lies strictly within the
            // last 86,400,000 ms. Example: a push 3 hours ago gives an elapsed time of 10,800,000,
            // so the sale applies.
            if (timePush != 0L && timeCalculate > 0 && timeCalculate < 24 * 60 * 60 * 1000) {
                isCheckSale = true
            }
            if (isCheckSale) {
                // Malformed stored JSON yields null here, and the 12-month entry is then left as
                // it was.
                val listType = object : TypeToken<List<SalePercentObject>>() {}.type
                val listPercent: List<SalePercentObject>? = try {
                    Gson().fromJson(
                        preferenceHelper.getPricePremiumSale(12),
                        listType
                    )
                } catch (ex: JsonSyntaxException) {
                    null
                }
                if (listPercent != null) {
                    // The 70% callback fires as soon as the list parses, even if no entry turns
                    // out to have percent 70.
                    percentSaleCallback?.execute(70, 12)
                    var priceSale = preferenceHelper.getPricePremium(12)
                    var priceOrigin = 0L
                    // Looks for the entry with percent 70. Without a match, the regular price and
                    // an origin of 0 are kept, and the adapter is updated only if an earlier call
                    // already filled packagePremiumMonth12.
                    for (item in listPercent) {
                        if (item.percent == 70) {
                            priceSale = (item.price)
                            priceOrigin = (item.priceOrigin)
                            packagePremiumMonth12 = "migii_topik_12months_" + item.percent
                            break
                        }
                    }
                    if (packagePremiumMonth12.isNotEmpty()) {
                        premiumPackageAdapter?.setNewData(
                            packagePremiumMonth12,
                            priceSale,
                            70,
                            priceOrigin
                        )
                    }
                }
            } else {
                // With no push sale, the 12-month entry goes back to its "_50" id, regular price,
                // percent 0 and original price.
                premiumPackageAdapter?.setNewData(
                    "migii_topik_12months_50",
                    preferenceHelper.getPricePremium(12),
                    0,
                    preferenceHelper.getPricePremiumOrigin(12)
                )
            }
        }

        // The 6- and 3-month tiers have no push sale path: non-holders always get the base price,
        // and setSalePremium may replace it afterwards.
        if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_6months_")) {
            isPremium = true
            binding!!.tvUpgradePackage.text = getString(R.string.semiannual)
            binding!!.tvCancel.visibility = View.VISIBLE
            binding!!.rvPremiumPackage.visibility = View.GONE
            binding!!.cardUpgraded.visibility = View.VISIBLE
            if (preferenceHelper.getPurchasedTimeExpired("migii_topik_6months_50") > 0) {
                binding!!.tvExpire.visibility = View.VISIBLE
                val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_6months_50")
                binding!!.tvExpire.text = globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
            } else {
                binding!!.tvExpire.visibility = View.GONE
            }
        } else {
            premiumPackageAdapter?.setNewData(
                "migii_topik_6months_50",
                preferenceHelper.getPricePremium(6),
                0,
                preferenceHelper.getPricePremiumOrigin(6)
            )
        }

        if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_3months_")) {
            binding!!.tvUpgradePackage.text = getString(R.string.quarterly)
            binding!!.tvCancel.visibility = View.VISIBLE
            binding!!.rvPremiumPackage.visibility = View.GONE
            binding!!.cardUpgraded.visibility = View.VISIBLE
            if (preferenceHelper.getPurchasedTimeExpired("migii_topik_3months_50") > 0) {
                binding!!.tvExpire.visibility = View.VISIBLE
                val expiredTime = preferenceHelper.getPurchasedTimeExpired("migii_topik_3months_50")
                binding!!.tvExpire.text =
                    globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)
            } else {
                binding!!.tvExpire.visibility = View.GONE
            }
        } else {
            premiumPackageAdapter?.setNewData(
                "migii_topik_3months_50",
                preferenceHelper.getPricePremium(3),
                0,
                preferenceHelper.getPricePremiumOrigin(3)
            )
        }
        // Same trial card logic as in initUI. Because the 3-month branch above does not set
        // isPremium, a 3-month holder whose type also contains "migii_topik_trial" reaches this
        // branch.
        if (!isPremium && preferenceHelper.typePremium.contains("migii_topik_trial")) {
            binding!!.cardPre5day.visibility = View.VISIBLE

            if (preferenceHelper.getPurchasedTimeExpired("migii_topik_trial") > 0) {
                binding!!.tvTextExpired5Days.visibility = View.VISIBLE
                binding!!.tvExpired5Days.visibility = View.VISIBLE
                val date =
                    Date(preferenceHelper.getPurchasedTimeExpired("migii_topik_trial"))
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val dateExpired = sdf.format(date)
                binding!!.tvExpired5Days.text = dateExpired

                when (preferenceHelper.typeSkuTrail) {
                    "pre5days" -> {
                        binding!!.tvTrialDay.text = getString(R.string.trial_5_day)
                    }
                    "pre7days" -> {
                        binding!!.tvTrialDay.text = getString(R.string.trial_7_day)
                    }
                    "pre1months" -> {
                        binding!!.tvTrialDay.text = getString(R.string.trial_1_month)
                    }
                    "pre15days" -> {
                        binding!!.tvTrialDay.text = getString(R.string.trial_15_day)
                    }
                    else -> {}

                }


            } else {
                binding!!.tvTextExpired5Days.visibility = View.INVISIBLE
                binding!!.tvExpired5Days.visibility = View.INVISIBLE
            }
        } else {
            binding!!.cardPre5day.visibility = View.GONE
        }
        if (!isPremium && preferenceHelper.typePremium.contains("sku_custom")) {
            binding!!.tvUpgradePackage.text = getString(R.string.premium)
            binding!!.tvCancel.visibility = View.VISIBLE
            binding!!.rvPremiumPackage.visibility = View.GONE
            binding!!.cardUpgraded.visibility = View.VISIBLE
            if (preferenceHelper.getPurchasedTimeExpired("sku_custom") > 0) {
                binding!!.tvExpire.visibility = View.VISIBLE
                val expiredTime = preferenceHelper.getPurchasedTimeExpired("sku_custom")
                binding!!.tvExpire.text = globalHelper.getTextExpires(getString(R.string.expires_on), expiredTime)

            } else {
                binding!!.tvExpire.visibility = View.GONE
            }
        }
        // Must run last, so that in-house sale prices overwrite the base prices written above.
        setSalePremium()
    }

    /**
     * Creates the carousel adapter that the sale and price methods later update. The items are
     * ordered 6, 12, 3 months, and scrolling to position 1 centers the 12-month item. Every item
     * starts with percent 0 and the base prices.
     */
    fun setupPremiumPackage() {
        val currencyPremium = preferenceHelper.currencyPremium
        val premiumPackageList: ArrayList<PremiumPackageObject> = ArrayList<PremiumPackageObject>()
        premiumPackageList.add(
            PremiumPackageObject(
                "migii_topik_6months_",
                getString(R.string.semiannual),
                preferenceHelper.getPricePremium(6),
                0,
                preferenceHelper.getPricePremiumOrigin(6),
                currencyPremium
            )
        )
        premiumPackageList.add(
            PremiumPackageObject(
                "migii_topik_12months_",
                getString(R.string.annual),
                preferenceHelper.getPricePremium(12),
                0,
                preferenceHelper.getPricePremiumOrigin(12),
                currencyPremium
            )
        )
        premiumPackageList.add(
            PremiumPackageObject(
                "migii_topik_3months_",
                getString(R.string.quarterly),
                preferenceHelper.getPricePremium(3),
                0,
                preferenceHelper.getPricePremiumOrigin(3),
                currencyPremium
            )
        )

        premiumPackageAdapter =
            PremiumPackageAdapter(requireContext(), premiumPackageList, itemPremiumClick)
        binding!!.rvPremiumPackage.adapter = premiumPackageAdapter
        binding!!.rvPremiumPackage.setItemTransitionTimeMillis(150)
        // Items scale between 0.75 and 1.1 as they move through the carousel, with a 150 ms
        // transition between them.
        binding!!.rvPremiumPackage.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .setMaxScale(1.1f)
                .build()
        )
        binding!!.rvPremiumPackage.scrollToPosition(1)
        binding!!.rvPremiumPackage.setNestedScrollingEnabled(false)

        for (obj in premiumPackageList) {
            Log.d("check_premiumPackageList_ud", Gson().toJson(obj))
        }
        // The sale prices and timeRemain must be in place before setTimeSale, because setTimeSale
        // only starts the countdown when timeRemain is already above 0.
        setSalePremium()
        setTimeSale()

    }

    /**
     * Reads the in-house ads JSON and applies its Android sales to the carousel, then computes
     * timeRemain. A malformed JSON, or one with no sale list, leaves only the push-sale path. When
     * neither path sets timeRemain, it keeps its previous value.
     */
    fun setSalePremium() {
        var isCheckSale = false
        var dataAds: DataAdsInHouse? = try {
            Gson().fromJson(
                preferenceHelper.dataAdsInHouse,
                DataAdsInHouse::class.java
            )
        } catch (ex: JsonSyntaxException) {
            null
        }
        val saleAndroidList: List<SaleAndroid>? = if (dataAds != null) dataAds.ads?.saleAndroid else null
        if (saleAndroidList != null && !saleAndroidList.isEmpty()) {
            val timeNowMilis = System.currentTimeMillis()
            val timePush = preferenceHelper.timeStampPushNotifyPremium
            // After more than 24 hours, the stored push timestamp is cleared to 0 so later calls
            // skip the window. Elapsed times that are negative or exactly 24 hours leave it as it
            // is.
            if (timePush != 0L) {
                val timeCalculate = timeNowMilis - timePush
                // A premium push within the last 24 hours turns the 12-month sale into 70%
                if (timeCalculate > 0 && timeCalculate < 24 * 60 * 60 * 1000) {
                    isCheckSale = true
                    if (saleAndroidList.isNotEmpty()) {
                        // The push sale changes only the freshly parsed pre12months entry, setting
                        // its percent to "70". Without such an entry there is no push sale.
                        val saleMonth12 = saleAndroidList.firstOrNull { it.premium == "pre12months" }
                        if (saleMonth12 == null) {
                            isCheckSale = false
                        } else {
                            saleMonth12.percent = 70.toString()
                        }
                    }
                } else if (timeCalculate > 24 * 60 * 60 * 1000) {
                    preferenceHelper.timeStampPushNotifyPremium = 0
                }
            }
            if (!saleAndroidList.isEmpty()) {
                val listType = object : TypeToken<List<SalePercentObject>>() {}.type

                for (sale in saleAndroidList) {
                    // A percent that is missing or not numeric becomes 0 and is skipped along with
                    // anything below 1. "30" becomes 30; "abc" is skipped.
                    val percentSale = sale.percent?.toIntOrNull() ?: 0
                    if (percentSale < 1) {
                        continue
                    }
                    sale.premium?.let {
                        when (it) {
                            "pre3months" -> {
                                // A tier is skipped when a premium user already holds it, or when
                                // no sale price list is stored for it.
                                if ((preferenceHelper.isPremium && preferenceHelper.typePremium.contains(
                                        "migii_topik_3months_"
                                    )) || preferenceHelper.getPricePremiumSale(3)
                                        .isEmpty()
                                ) {
                                    return@let
                                }
                                val listPercent: List<SalePercentObject>? = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(3),
                                        listType
                                    )
                                } catch (ex: JsonSyntaxException) {
                                    return@let
                                }
                                if (listPercent == null) {
                                    return@let
                                }
                                percentSaleCallback?.execute(percentSale, 3)
                                var priceSale = preferenceHelper.getPricePremium(3)
                                var priceOrigin = 0L
                                // Finds the price entry whose percent equals the sale percent.
                                // Without a match, the regular price and an origin of 0 remain,
                                // and the adapter is updated only if packagePremiumMonth3 was
                                // filled earlier.
                                for (item in listPercent) {
                                    if (item.percent == percentSale) {
                                        priceSale = (item.price)
                                        priceOrigin = (item.priceOrigin)
                                        packagePremiumMonth3 = "migii_topik_3months_" + item.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth3.isNotEmpty()) {
                                    premiumPackageAdapter?.setNewData(packagePremiumMonth3, priceSale,
                                        percentSale, priceOrigin)
                                }
                            }
                            "pre6months" -> {
                                // Same steps as the 3-month case, using the 6-month sale list and
                                // the packagePremiumMonth6 id.
                                if ((preferenceHelper.isPremium && preferenceHelper.typePremium.contains(
                                        "migii_topik_6months_"
                                    )) || preferenceHelper.getPricePremiumSale(6)
                                        .isEmpty()
                                ) {
                                    return@let
                                }
                                val listPercent: List<SalePercentObject>? = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(6),
                                        listType
                                    )
                                } catch (ex: JsonSyntaxException) {
                                    return@let
                                }
                                if (listPercent == null) {
                                    return@let
                                }
                                percentSaleCallback?.execute(percentSale, 6)
                                var priceSale = preferenceHelper.getPricePremium(6)
                                var priceOrigin = 0L
                                for (item in listPercent) {
                                    if (item.percent == percentSale) {
                                        priceSale = (item.price)
                                        priceOrigin = (item.priceOrigin)
                                        packagePremiumMonth6 = "migii_topik_6months_" + item.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth6.isNotEmpty()) {
                                    premiumPackageAdapter?.setNewData(packagePremiumMonth6, priceSale,
                                        percentSale, priceOrigin)
                                }
                            }
                            "pre12months" -> {
                                // Same steps again for 12 months. Under a push sale this percent
                                // is the 70 set above, so the lookup searches for the 70% entry.
                                if ((preferenceHelper.isPremium && preferenceHelper.typePremium.contains(
                                        "migii_topik_12months_"
                                    )) || preferenceHelper.getPricePremiumSale(12)
                                        .isEmpty()
                                ) {
                                    return@let
                                }
                                val listPercent: List<SalePercentObject>? = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(12),
                                        listType
                                    )
                                } catch (ex: JsonSyntaxException) {
                                    return@let
                                }
                                if (listPercent == null) {
                                    return@let
                                }
                                percentSaleCallback?.execute(percentSale, 12)
                                var priceSale = preferenceHelper.getPricePremium(12)
                                var priceOrigin = 0L

                                for (item in listPercent) {
                                    if (item.percent == percentSale) {
                                        priceSale = (item.price)
                                        priceOrigin = (item.priceOrigin)
                                        packagePremiumMonth12 = "migii_topik_12months_" + item.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth12.isNotEmpty()) {
                                    premiumPackageAdapter?.setNewData(packagePremiumMonth12, priceSale,
                                        percentSale, priceOrigin)
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // Under a push sale, the countdown runs to the end of the 24-hour window. Example:
                // a push exactly 1 hour ago gives 86400 - 3600 = 82800 seconds, and integer
                // division drops the leftover milliseconds.
                if (isCheckSale) {
                    timeRemain = (86400 -
                            (System.currentTimeMillis() - preferenceHelper.timeStampPushNotifyPremium) / 1000).toInt()
                } else {
                    val endTime = dataAds?.ads?.endAndroid
                    val currentTime = dataAds?.ads?.timeServer
                    if (endTime != null && endTime != 0L && currentTime != null && currentTime != 0L) {
                        // Without a push sale, the countdown comes from the server's sale end
                        // time, and only when both end and server time are non-zero. getTimeSale
                        // gives milliseconds; timeRemain counts seconds.
                        timeRemain = (globalHelper.getTimeSale(endTime, currentTime) / 1000).toInt()
                    }
                }
            } else {
                if (isCheckSale) {
                    timeRemain = (86400 -
                            (System.currentTimeMillis() - preferenceHelper.timeStampPushNotifyPremium) / 1000).toInt()
                }
            }
        } else {
            // With no in-house sale list, only the push window can set the countdown, and the
            // carousel prices stay unchanged.
            val timeNowMilis = System.currentTimeMillis()
            val timePush = preferenceHelper.timeStampPushNotifyPremium
            if (timePush != 0L) {
                val timeCalculate = timeNowMilis - timePush
                if (timeCalculate > 0 && timeCalculate < 24 * 60 * 60 * 1000) {
                    isCheckSale = true
                } else if (timeCalculate > 24 * 60 * 60 * 1000) {
                    preferenceHelper.timeStampPushNotifyPremium = 0
                }
            }
            if (isCheckSale) {
                timeRemain = (86400 -
                        (System.currentTimeMillis() - preferenceHelper.timeStampPushNotifyPremium) / 1000).toInt()
            }
        }
    }

    /**
     * One countdown tick. It does nothing when the fragment is detached or timeRemain is 0 or
     * below, and then the offer views keep their current visibility.
     */
    private fun setTimeSale() {
        if (!isAdded) return
        if (timeRemain > 0) {
            // The counter is decremented before it is split into parts. Example: 90061 becomes
            // 90060, giving day 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1 and seconds 0, shown
            // as "01", "01", "01", "00".
            --timeRemain
            binding!!.tvOfferMytest.visibility = View.VISIBLE
            binding!!.tvOffer.visibility = View.VISIBLE
            binding!!.layoutTime.visibility = View.VISIBLE
            val seconds = timeRemain % 60
            val minutes = timeRemain / 60 % 60
            val hours = timeRemain / 3600 % 24
            val day = timeRemain / 86400
            // Values below 10 get a leading zero; larger values are shown as they are, so 120 days
            // shows "120".
            if (day < 10) {
                binding!!.tvDay.text = "0$day"
            } else {
                binding!!.tvDay.text = day.toString()
            }
            if (hours < 10) {
                binding!!.tvHour.text = "0$hours"
            } else {
                binding!!.tvHour.text = hours.toString()
            }
            if (minutes < 10) {
                binding!!.tvMin.text = "0$minutes"
            } else {
                binding!!.tvMin.text = minutes.toString()
            }
            if (seconds < 10) {
                binding!!.tvSecond.text = "0$seconds"
            } else {
                binding!!.tvSecond.text = seconds.toString()
            }

            // The singular label is used for 0 and 1, the plural label from 2 upward.
            binding!!.txDay.text =
                getString(if (day < 2) R.string.day else R.string.days)
            binding!!.txHour.text =
                getString(if (hours < 2) R.string.hour else R.string.hours)
            binding!!.txMin.text =
                getString(if (minutes < 2) R.string.min else R.string.mins)
            binding!!.txSecond.text =
                getString(if (seconds < 2) R.string.second else R.string.seconds)
            // Re-posts itself every 1000 ms while time remains and the user is not premium. When
            // the count reaches 0, or the user has become premium, the offer views are hidden and
            // no further tick is posted.
            if (timeRemain >= 1 && !preferenceHelper.isPremium) {
                if (handlerCountTime == null) {
                    handlerCountTime = Handler(Looper.myLooper()!!)
                }
                handlerCountTime!!.postDelayed({ setTimeSale() }, 1000)
            } else {
                binding!!.tvOfferMytest.visibility = View.GONE
                binding!!.tvOffer.visibility = View.GONE
                binding!!.layoutTime.visibility = View.GONE
            }
        }
    }

    /**
     * The touch listener returns false, so the pager still receives every touch and swiping keeps
     * working while the auto-advance is paused.
     */
    private fun setupEventViewPagerReview() {
        setupAutoPagerReview()
        binding!!.viewPagerReview.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> timer?.cancel()
                MotionEvent.ACTION_UP -> timer?.start()
            }
            false
        }
        binding!!.dotsIndicator.setViewPager(binding!!.viewPagerReview)
    }

    /**
     * Cancels any earlier timer first, so only one advance loop runs at a time. Each 3-second
     * timer ignores its ticks and, on finish, moves one page forward and starts itself again. The
     * next page is taken from the pager's current item, so a manual swipe moves the starting
     * point.
     */
    private fun setupAutoPagerReview() {
        timer?.cancel()
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                currentPagerReview = binding!!.viewPagerReview.currentItem
                currentPagerReview = currentPagerReview + 1
                // Four pages sit at indices 0 to 3: from page 3 the next index, 4, wraps back to
                // 0.
                if (currentPagerReview == 4) {
                    currentPagerReview = 0
                }
                try {
                    binding!!.viewPagerReview.setCurrentItem(currentPagerReview, true)
                } catch (ex: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (ex: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                }

                // Restarting inside onFinish is what keeps the pages cycling; the timer is not
                // started again anywhere else.
                timer!!.start()
            }
        }.start()
    }

    /**
     * The restore button is the only view routed to onClick.
     */
    private fun setOnClick() {
        binding!!.btnRestore.setOnClickListener(this)
    }

    /**
     * Rebuilds the review pager, the carousel and the plan layout after the premium state changes.
     * It needs the binding created in onCreateView, and it returns without doing anything when
     * there is no context.
     */
    fun onUpgradePremium() {
        initUI()
    }

    /**
     * The restore request is sent after the button's 0.96 scale animation, and only for users who
     * are not premium at that moment.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val id = v.id
        if (id == R.id.btn_restore) {
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (!preferenceHelper.isPremium) {
                        viewModel.setEventClickPremium("onPremium_restore")
                    }
                }
            }, 0.96f)
        }
    }

    /**
     * Either callback may be null; every use goes through ?., so a missing callback just skips
     * that notification.
     */
    fun setListener(percentSaleCallback: IntegerDoubleCallback?, scrollCallback: ScrollCallback?) {
        this.percentSaleCallback = percentSaleCallback
        this.scrollCallback = scrollCallback
    }

    companion object {
        @JvmStatic
        fun newInstance(
            percentSaleCallback: IntegerDoubleCallback?,
            scrollCallback: ScrollCallback?
        ): UpgradeFragment {
            // The arguments bundle stays empty; the callbacks are handed over through setListener
            // instead of the bundle.
            val fragment = UpgradeFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.setListener(percentSaleCallback, scrollCallback)
            return fragment
        }
    }

}
