/*
 * Shows a bottom sheet that offers premium subscription packages. At the top is a carousel of four
 * feature reviews that advances on its own; below it is a scaled horizontal list of three
 * packages. Each package starts with the prices stored in PreferenceHelper. setNewData then
 * overwrites entries in the adapter when a stored sale list or a recent premium push notification
 * applies. Picking a package sends its type to the buy listener and closes the sheet, and every
 * dismissal fires the dismiss listener. The carousel timer runs from onViewCreated until
 * onDestroyView.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogUpgradePremiumBsBinding
import com.ixsanor.migiitopik.model.premium.PremiumPackageObject
import com.ixsanor.migiitopik.model.premium.SalePercentObject
import com.ixsanor.migiitopik.model.user.DataAdsInHouse
import com.ixsanor.migiitopik.view.adapter.upgrade.PremiumPackageAdapter
import com.ixsanor.migiitopik.view.adapter.upgrade.UpgradeReviewPagerAdapter
import com.ixsanor.migiitopik.view.fragment.upgrade.UpgradeReviewSmallFragment
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class BsPremiumFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Every later access uses !!, so the setup methods below depend on the
     * view having been inflated first.
     */
    private var binding: DialogUpgradePremiumBsBinding? = null
    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var premiumPackageAdapter: PremiumPackageAdapter
    /**
     * Drives the carousel. A touch on the pager cancels it, lifting the finger restarts it, and
     * onDestroyView cancels it and drops it.
     */
    private var timer: CountDownTimer? = null

    /**
     * Reloaded from the pager's current item on every timer finish, so a manual swipe sets where
     * the next automatic step starts.
     */
    private var currentPagerReview = 0

    /**
     * Product ids with a sale percent appended, empty until a sale entry matches. Nothing here
     * clears them, so once one is filled, its isNotEmpty check below passes on every later sale
     * pass.
     */
    private var packagePremiumMonth12 = ""
    private var packagePremiumMonth6 = ""
    private var packagePremiumMonth3 = ""
    /**
     * Assigned only through newInstance. Either may be null, and every call goes through ?.
     */
    private var buyListener: StringCallback? = null
    private var dismissListener: VoidCallback? = null

    /**
     * Private so the listeners can be supplied only by newInstance.
     */
    private fun setListener(
        buyListener: StringCallback?,
        dismissListener: VoidCallback?,
    ) {
        this.buyListener = buyListener
        this.dismissListener = dismissListener
    }

    /**
     * Handed to the adapter as its click callback. A null or empty type is ignored. Otherwise the
     * type goes to buyListener and dismiss() follows, which reaches onDismiss, so a purchase fires
     * the buy listener first and the dismiss listener second.
     */
    private val itemPremiumClick = object : StringCallback {
        override fun execute(type: String?) {

            if (type.isNullOrEmpty()) return

            buyListener?.execute(type)

            dismiss()
        }
    }

    companion object {
        /**
         * Creates the sheet and stores both callbacks on the new instance before it is shown.
         */
        fun newInstance(
            buyListener: StringCallback?,
            dismissListener: VoidCallback?,
        ): BsPremiumFragment {
            val frag = BsPremiumFragment()
            frag.setListener(buyListener, dismissListener)
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the bottom-sheet theme is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = DialogUpgradePremiumBsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the sheet at once if it is no longer attached to a context, before any setup
        // reads resources or preferences.
        if (context == null) {
            dismiss()
            return
        }

        // Must come before setupPremiumPackage. Reading the lateinit preferenceHelper earlier
        // would throw UninitializedPropertyAccessException.
        preferenceHelper = PreferenceHelper(requireContext())

        // The close button plays a 0.96 scale animation, and dismiss runs only in the animation's
        // completion callback.
        binding!!.btnClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dismiss()
                }
            }, 0.96f)
        }

        // The carousel is built before the packages; neither depends on the other.
        setupViewPagerReview()

        setupPremiumPackage()
    }

    /**
     * Builds four review pages. Each page gets a string key plus a title and content resource. The
     * page count must stay in step with the wrap-around check in the timer.
     */
    private fun setupViewPagerReview() {

        if (!isAdded) return

        val list = arrayListOf<UpgradeReviewSmallFragment>()
        list.add(
            UpgradeReviewSmallFragment.newInstance(
                "unlock_premium",
                getString(R.string.upgrade_review_title_1),
                getString(R.string.upgrade_review_content_1)
            )
        )
        list.add(
            UpgradeReviewSmallFragment.newInstance(
                "splash_screen_topik_2",
                getString(R.string.upgrade_review_title_2),
                getString(R.string.upgrade_review_content_2)
            )
        )
        list.add(
            UpgradeReviewSmallFragment.newInstance(
                "cut_ads",
                getString(R.string.upgrade_review_title_3),
                getString(R.string.upgrade_review_content_3)
            )
        )
        list.add(
            UpgradeReviewSmallFragment.newInstance(
                "use_offline",
                getString(R.string.upgrade_review_title_4),
                getString(R.string.upgrade_review_content_4)
            )
        )

        // childFragmentManager is used because the pages are fragments nested inside this dialog
        // fragment.
        binding!!.viewPagerReview.adapter = UpgradeReviewPagerAdapter(
            childFragmentManager,
            list
        )

        setupEventViewPagerReview()
    }

    private fun setupEventViewPagerReview() {

        // The timer starts before the touch listener is attached, so the carousel already runs on
        // first display.
        setupAutoPagerReview()

        // Pauses auto-advance while the user holds the pager and resumes it on release or cancel.
        binding!!.viewPagerReview.setOnTouchListener { _, event ->
            when (event.action) {
                //Touching viewpager, temporarily suspending auto-scroll
                MotionEvent.ACTION_DOWN -> {
                    timer?.cancel()
                }
                //Letting go of viewpager, resuming auto-scroll
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    timer?.start()
                }
            }
            // Returns false so the event is not consumed and the pager still handles the swipe
            // itself.
            false
        }

        // The indicator is attached after the adapter is set so it can read the page count.
        binding!!.dotsIndicator.setViewPager(binding!!.viewPagerReview)
    }

    private fun setupAutoPagerReview() {

        // The timer finishes after 3000 ms; the 1000 ms ticks do nothing. onFinish restarts the
        // same timer, so the pages step every three seconds until it is cancelled.
        timer = object : CountDownTimer(3000, 1000) {

            override fun onTick(mills: Long) {}

            override fun onFinish() {
                // Example: on the last page, index 3, the value becomes 4 and wraps to 0, so the
                // carousel returns smoothly to the first review.
                currentPagerReview = binding!!.viewPagerReview.currentItem
                currentPagerReview++

                if (currentPagerReview == 4) currentPagerReview = 0

                // Page changes can throw while the fragment state is changing. Such errors are
                // logged and the loop keeps running.
                try {
                    binding!!.viewPagerReview.setCurrentItem(currentPagerReview, true)
                } catch (e: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (e: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                }
                // Restarts the countdown, giving the next step in three seconds.
                timer!!.start()
            }
        }.start()
    }

    private fun setupPremiumPackage() {

        if (!isAdded) return

        // One currency value is shared by all three packages.
        val currency = preferenceHelper.currencyPremium

        // The list order is 6, 12 and then 3 months. The fourth constructor argument, 0, is the
        // starting sale percent for each package.
        val packageList = arrayListOf<PremiumPackageObject>()

        packageList.add(
            PremiumPackageObject(
                "migii_topik_6months_",
                getString(R.string.semiannual),
                preferenceHelper.getPricePremium(6),
                0,
                preferenceHelper.getPricePremiumOrigin(6),
                currency
            )
        )

        packageList.add(
            PremiumPackageObject(
                "migii_topik_12months_",
                getString(R.string.annual),
                preferenceHelper.getPricePremium(12),
                0,
                preferenceHelper.getPricePremiumOrigin(12),
                currency
            )
        )

        packageList.add(
            PremiumPackageObject(
                "migii_topik_3months_",
                getString(R.string.quarterly),
                preferenceHelper.getPricePremium(3),
                0,
                preferenceHelper.getPricePremiumOrigin(3),
                currency
            )
        )

        premiumPackageAdapter = PremiumPackageAdapter(
            requireContext(),
            packageList,
            itemPremiumClick
        )

        binding!!.rvPremiumPackage.adapter = premiumPackageAdapter

        binding!!.rvPremiumPackage.setItemTransitionTimeMillis(150)
        binding!!.rvPremiumPackage.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .setMaxScale(1.1f)
                .build()
        )
        // Position 1 is the annual package, so it sits centered and at full scale when the sheet
        // opens.
        binding!!.rvPremiumPackage.scrollToPosition(1)

        // Writes each package as JSON to the debug log.
        for (premiumPackage in packageList) {
            val check = Gson().toJson(premiumPackage)
            Log.d("check_premiumPackageList_bs", check)
        }

        // setSalePremium runs first and may reset an expired push timestamp to 0. setPricePremium
        // then reads that timestamp, rebuilds the base prices and calls setSalePremium again at
        // its end.
        setSalePremium()
        setPricePremium()
    }

    private fun setPricePremium() {

        if (!isAdded) return

        // Within a day of the premium push notification, the annual package gets the 70% sale price
        val isPushNotify =
            if (preferenceHelper.timeStampPushNotifyPremium != 0L) {
                // Example: a notification stored two hours ago gives an offset of 7,200,000 ms,
                // below 86,400,000 ms, so the 70% annual price applies. A timestamp in the future
                // gives a negative offset and no sale.
                val newTimeStamp = System.currentTimeMillis()
                val offset = newTimeStamp - preferenceHelper.timeStampPushNotifyPremium
                offset > 0 && offset < 24*60*60*1000L
            } else false

        if (isPushNotify) {
            // A TypeToken is needed because Gson cannot read the generic List element type from a
            // plain class.
            val type = object : TypeToken<List<SalePercentObject>>() {}.type
            // A malformed stored sale list yields null, and the annual package then keeps whatever
            // the adapter already shows.
            val listPremiumSale = try {
                Gson().fromJson<List<SalePercentObject>>(
                    preferenceHelper.getPricePremiumSale(12),
                    type
                )
            } catch (e: JsonSyntaxException) {null}
            // Only the entry whose percent is exactly 70 is used. Without a match, price and
            // priceOrigin stay at the base values and the product id stays as it was.
            if (listPremiumSale != null) {
                var price = preferenceHelper.getPricePremium(12)
                var priceOrigin = 0L
                for (salePercent in listPremiumSale) {
                    if (salePercent.percent == 70) {
                        price = salePercent.price
                        priceOrigin = salePercent.priceOrigin
                        packagePremiumMonth12 = "migii_topik_12months_" + salePercent.percent
                        break
                    }
                }
                if (packagePremiumMonth12.isNotEmpty()) {
                    premiumPackageAdapter.setNewData(
                        packagePremiumMonth12,
                        price,
                        70,
                        priceOrigin
                    )
                }
            }
        } else {
            // Outside the notification window the annual package is reset to its stored prices
            // with percent 0.
            premiumPackageAdapter.setNewData(
                "migii_topik_12months_50",
                preferenceHelper.getPricePremium(12),
                0,
                preferenceHelper.getPricePremiumOrigin(12)
            )
        }

        // The 6- and 3-month packages are always reset to their stored prices here, before
        // setSalePremium reapplies any sale.
        premiumPackageAdapter.setNewData(
            "migii_topik_6months_50",
            preferenceHelper.getPricePremium(6),
            0,
            preferenceHelper.getPricePremiumOrigin(6)
        )

        premiumPackageAdapter.setNewData(
            "migii_topik_3months_50",
            preferenceHelper.getPricePremium(3),
            0,
            preferenceHelper.getPricePremiumOrigin(3)
        )

        // Sales are applied last so they overwrite the base prices set just above.
        setSalePremium()
    }

    private fun setSalePremium() {

        // Without stored in-house ad data there is no sale to apply, and the base prices stand.
        if (preferenceHelper.dataAdsInHouse.isNullOrEmpty()) return

        // Bad JSON in the stored ad data is treated as no data.
        val dataAds = try {
            Gson().fromJson(preferenceHelper.dataAdsInHouse, DataAdsInHouse::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        if (dataAds == null) return

        // Shared by all sale entries and overwritten for each one in the loop.
        var percent = 0

        dataAds.ads?.saleAndroid?.let { saleList ->
            if (saleList.isNotEmpty()) {

                // Within 24 hours of the premium push notification, the annual entry's percent is
                // forced to "70" before the loop reads it. Only the first pre12months entry is
                // changed.
                if (preferenceHelper.timeStampPushNotifyPremium != 0L) {
                    val newTimeStamp = System.currentTimeMillis()
                    val offset = newTimeStamp - preferenceHelper.timeStampPushNotifyPremium
                    if (offset > 0 && offset < 24*60*60*1000L) {
                        for (sale in saleList) {
                            if (sale.premium == "pre12months") {
                                sale.percent = "70"
                                break
                            }
                        }
                    } else if (offset > 24*60*60*1000L) {
                        // Once the window has passed, the timestamp is cleared, so later calls
                        // here and in setPricePremium skip the notification sale. An offset of
                        // exactly 24 hours matches neither branch.
                        preferenceHelper.timeStampPushNotifyPremium = 0
                    }
                }

                val type = object : TypeToken<List<SalePercentObject>>() {}.type

                // Each sale entry maps to one package by its premium key. Entries with unknown
                // keys are skipped.
                saleList.forEach { saleObj ->
                    percent = try {
                        // Example: "30" gives 30. Null or non-numeric text such as "abc" gives 0,
                        // which the check below skips.
                        saleObj.percent?.toInt() ?: 0
                    } catch (e: NumberFormatException) { 0 }

                    // Percents of 0 or below mean no sale for this entry.
                    if (percent < 1) {
                        return@forEach
                    }
                    when (saleObj.premium) {
                        "pre3months" -> {
                            // A user who already holds a 3-month premium of this product line sees
                            // no 3-month sale.
                            if (preferenceHelper.isPremium && preferenceHelper.typePremium.contains("migii_topik_3months_")) {
                                return@forEach
                            }
                            // The stored sale list holds one price pair per percent. The entry
                            // whose percent equals the advertised one supplies the price, the
                            // original price and the product id suffix.
                            if (preferenceHelper.getPricePremiumSale(3).isNotEmpty()) {
                                val listPremiumSale = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(3),
                                        type
                                    )
                                } catch (e: JsonSyntaxException) {null}
                                if (listPremiumSale == null) return@forEach
                                var price = preferenceHelper.getPricePremium(3)
                                var priceOrigin = 0L
                                for (salePercent in listPremiumSale) {
                                    if (salePercent.percent == percent) {
                                        price = salePercent.price
                                        priceOrigin = salePercent.priceOrigin
                                        packagePremiumMonth3 = "migii_topik_3months_" + salePercent.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth3.isNotEmpty()) {
                                    premiumPackageAdapter.setNewData(
                                        packagePremiumMonth3,
                                        price,
                                        percent,
                                        priceOrigin
                                    )
                                }
                            }
                        }
                        "pre6months" -> {
                            // Same flow as the 3-month case, using the 6-month prices and id.
                            if (preferenceHelper.isPremium && preferenceHelper.typePremium.contains("migii_topik_6months_")) {
                                return@forEach
                            }
                            if (preferenceHelper.getPricePremiumSale(6).isNotEmpty()) {
                                val listPremiumSale = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(6),
                                        type
                                    )
                                } catch (e: JsonSyntaxException) {null}
                                if (listPremiumSale == null) return@forEach
                                var price = preferenceHelper.getPricePremium(6)
                                var priceOrigin = 0L
                                for (salePercent in listPremiumSale) {
                                    if (salePercent.percent == percent) {
                                        price = salePercent.price
                                        priceOrigin = salePercent.priceOrigin
                                        packagePremiumMonth6 = "migii_topik_6months_" + salePercent.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth6.isNotEmpty()) {
                                    premiumPackageAdapter.setNewData(
                                        packagePremiumMonth6,
                                        price,
                                        percent,
                                        priceOrigin
                                    )
                                }
                            }
                        }
                        "pre12months" -> {
                            // Same flow for the annual package. Inside the notification window the
                            // percent here is already 70.
                            if (preferenceHelper.isPremium && preferenceHelper.typePremium.contains("migii_topik_12months_")) {
                                return@forEach
                            }
                            if (preferenceHelper.getPricePremiumSale(12).isNotEmpty()) {
                                val listPremiumSale = try {
                                    Gson().fromJson<List<SalePercentObject>>(
                                        preferenceHelper.getPricePremiumSale(12),
                                        type
                                    )
                                } catch (e: JsonSyntaxException) {null}
                                if (listPremiumSale == null) return@forEach
                                var price = preferenceHelper.getPricePremium(12)
                                var priceOrigin = 0L
                                for (salePercent in listPremiumSale) {
                                    if (salePercent.percent == percent) {
                                        price = salePercent.price
                                        priceOrigin = salePercent.priceOrigin
                                        packagePremiumMonth12 = "migii_topik_12months_" + salePercent.percent
                                        break
                                    }
                                }
                                if (packagePremiumMonth12.isNotEmpty()) {
                                    premiumPackageAdapter.setNewData(
                                        packagePremiumMonth12,
                                        price,
                                        percent,
                                        priceOrigin
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the loop before the view goes away, so onFinish no longer fires and touches the
        // binding.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Runs on every dismissal: close button, package purchase, outside tap or back press.
        dismissListener?.execute()

        super.onDismiss(dialog)
    }
}
