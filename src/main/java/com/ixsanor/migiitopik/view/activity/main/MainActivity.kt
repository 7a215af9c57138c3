/*
 * Hosts the app's single-activity shell. It sets up the window, watches the keyboard height, runs
 * Google Play Billing subscriptions, shows banner and interval ads, schedules a daily study
 * reminder and routes back presses. Other screens talk to it through string events on
 * HomeItemViewModel; most observers act only on one exact token and then reset the value to "".
 * Billing starts in onCreate. Once connected, querySkuDetails caches prices and sale variants into
 * PreferenceHelper, and querySkuHistory reconciles the stored premium flags with active
 * subscriptions. New purchases, restores and late acknowledgements all end in the same preference
 * writes and emit ON_UPGRADE_PREMIUM.
 */
package com.ixsanor.migiitopik.view.activity.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.downloader.PRDownloader
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ActivityMainBinding
import com.ixsanor.migiitopik.model.JsonNotifyRemind
import com.ixsanor.migiitopik.model.premium.DetailSku
import com.ixsanor.migiitopik.model.premium.PremiumPackageObject
import com.ixsanor.migiitopik.model.premium.SalePercentObject
import com.ixsanor.migiitopik.model.user.TransactionDetails
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.activity.BaseActivity
import com.ixsanor.migiitopik.view.custom_view.dialog.BsFeedbackFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsPremiumFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsPremiumOrderFragment
import com.ixsanor.migiitopik.viewmodel.admod.AdsBanner
import com.ixsanor.migiitopik.viewmodel.admod.AdsInterval
import com.ixsanor.migiitopik.viewmodel.admod.BannerEvent
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.notify.DeviceBootReceiver
import com.ixsanor.migiitopik.viewmodel.notify.ReminderService
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTPurchaseInfo
import java.io.IOException
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * BannerEvent supplies updateContentViewWithBanner, which this class also calls itself with 0
 * whenever ads are removed.
 */
class MainActivity : BaseActivity(), BannerEvent {

    lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped view model; every cross-screen event in this class is a string value set and
     * observed on it.
     */
    val viewModel by viewModels<HomeItemViewModel>()

    private var androidId: String? = null

    /**
     * Time in ms of the last home-screen back press that showed the toast; a second press within
     * 3000 ms of it leaves.
     */
    private var sayBackPress: Long = 0
    /**
     * Last keyboard height reported, 0 while closed; setEventKeyboard fires only when this
     * changes.
     */
    private var keypadHeightFix = 0
    /**
     * Prevents a second order sheet; set before showing and cleared by the sheet's dismiss
     * callback.
     */
    private var isShowPremiumDialog = false

    /**
     * Created in initInAppPurchase; null before that.
     */
    private var billingClient: BillingClient? = null
    /**
     * True only after a successful billing setup, false again on disconnect; purchase, restore and
     * endConnection check it.
     */
    private var isSetupPurchase = false
    /**
     * SKU details from the last successful querySkuDetails; actionPremiumStore looks up the chosen
     * SKU here.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    /**
     * Created only when ON_LOAD_ADS arrives; while null, interval ads are skipped.
     */
    private var adsInterval: AdsInterval? = null

    /**
     * Lets showPremiumBottomSheet open at most one sheet at a time; reset by the sheet's dismiss
     * callback.
     */
    var isShowPremiumBottomSheet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 21 and up the app paints a transparent status bar itself; on 19 and 20 only the
        // translucent flag is available.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for status bar translucent API 19 only!!!
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets the layout extend under the status bar, matching the transparent bar set above.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The device ANDROID_ID, copied into preferences for other code to read.
        androidId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        preferenceHelper.androidId = androidId.toString()

        // Runs on every layout pass to detect the soft keyboard; see globalLayoutListener.
        binding.viewContainer.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Premium users get push auto-init turned off and their messaging token deleted; everyone
        // else gets auto-init on and a token fetch. Each runs on its own thread, and an
        // IOException is only printed.
        if (preferenceHelper.isPremium) {
            val thread = Thread {
                try {
                    FirebaseMessaging.getInstance().isAutoInitEnabled = false
                    FirebaseMessaging.getInstance().deleteToken()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            thread.start()
        } else {
            val thread = Thread {
                try {
                    FirebaseMessaging.getInstance().isAutoInitEnabled = true
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            thread.start()
        }

        // The connection is asynchronous; prices and subscription checks follow in
        // onBillingSetupFinished.
        initInAppPurchase()

        // After a language change, new reminder text is picked once and the flag is cleared.
        if (preferenceHelper.isChangeLanguage) {
            preferenceHelper.isChangeLanguage = false
            setupContentNotify(this@MainActivity, preferenceHelper)
        }

        // Each observer below compares against one exact token and, except the upgrade one, resets
        // the value to "" so a value LiveData delivers again to a new observer is not handled
        // twice.
        viewModel.getEventOnRestart().observe(this) {
            if (it == "ON_RESTART_APP") {
                viewModel.setEventOnRestart("")
                restartApp()
            }
        }
        viewModel.getEventEventSetUpNotify().observe(this) {
            if (it == "ON_EVENT_SETUP_NOTIFY") {
                viewModel.setEventSetUpNotify("")
                setUpNotify()
            }
        }
        viewModel.getEventLoadAds().observe(this) {
            if (it == "ON_LOAD_ADS") {
                viewModel.setEventLoadAds("")
                // The callback given to AdsBanner hides the banner, removes the bottom margin and
                // broadcasts ON_REMOVE_ADS.
                val ads = AdsBanner(
                    applicationContext,
                    this@MainActivity,
                    object : VoidCallback {
                        override fun execute() {
                            binding.containerAdView.adView.visibility = View.GONE
                            updateContentViewWithBanner(0)
                            viewModel.setEventRemoveAds("ON_REMOVE_ADS")
                        }
                    }
                )
                binding.containerAdView.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                ads.createBanner(binding.containerAdView.adView, windowManager, false)

                // Interval ads exist only after banner loading was requested through this event.
                adsInterval = AdsInterval(this)
            }
        }
        // This token is not cleared, so every redelivery of it hides the banner again.
        viewModel.getEventUpgradePremium().observe(this) { e ->
            if (e == "ON_UPGRADE_PREMIUM") {
                binding.containerAdView.adView.visibility = View.GONE
                updateContentViewWithBanner(0)
                viewModel.setEventRemoveAds("ON_REMOVE_ADS")
            }
        }
        // An OutOfMemoryError while showing the ad is printed instead of crashing the activity.
        viewModel.getEventShowIntervalAds().observe(this) {
            if (it == "ON_INTERVAL_ADS") {
                viewModel.setEventShowIntervalAds("")
                try {
                    adsInterval?.showIntervalAds()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }
        // The value is either the restore token or a JSON-encoded PremiumPackageObject; any
        // non-empty value is handled, then cleared.
        viewModel.getEventClickPremium().observe(this) {
            if (it.isNotEmpty()) {
                onPremiumClick(it)
                viewModel.setEventClickPremium("")
            }
        }
        viewModel.getEventShowPremiumBs().observe(this) {
            if (it == "ON_SHOW_PREMIUM_BS") {
                viewModel.setEventShowPremiumBs("")
                showPremiumBottomSheet()
            }
        }
    }

    /**
     * Builds the client with purchasesUpdatedListener for new purchases and with pending purchases
     * enabled, then connects. On OK the current subscriptions are logged, isSetupPurchase is set,
     * and prices plus purchase history are queried. Any other result leaves isSetupPurchase false.
     */
    private fun initInAppPurchase() {
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases here is synchronous, so the result is available immediately.
                    val purchasesResult: Purchase.PurchasesResult? = billingClient?.queryPurchases("subs")
                    Log.d("check_sku", ""+purchasesResult?.purchasesList.toString())
                    val listPurchase: MutableList<Purchase>? = purchasesResult?.purchasesList
                    for (purchase in listPurchase!!) {
                        Log.d("check_sku", "a1 = ${Gson().toJson(purchase)}")
                    }
                    // Set before the queries, so user-triggered purchase and restore flows can
                    // proceed from now on.
                    isSetupPurchase = true
                    querySkuDetails()
                    querySkuHistory()
                }
            }

            override fun onBillingServiceDisconnected() {
                isSetupPurchase = false
            }
        })
    }

    /**
     * Requests details for every subscription SKU and stores regular and sale prices per period in
     * preferences, then emits ON_UPGRADE_PRICE.
     */
    private fun querySkuDetails() {
        Log.d("check_check_query", "querySkuDetailsHSK = ")
        // The list holds the three base SKUs ending in _50, plus the suffixes 10 to 90 for each of
        // 3, 6 and 12 months (i = 1..9). That gives 3 + 27 = 30 entries; i = 5 repeats the three
        // _50 SKUs.
        val skuList = ArrayList<String>()
        skuList.add("migii_topik_3months_50")
        skuList.add("migii_topik_6months_50")
        skuList.add("migii_topik_12months_50")
        var i = 1
        while (i <= 9) {
            skuList.add("migii_topik_3months_" + i * 10)
            skuList.add("migii_topik_6months_" + i * 10)
            skuList.add("migii_topik_12months_" + i * 10)
            i++
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // The result code is ignored; only a non-null detail list is processed.
        billingClient!!.querySkuDetailsAsync(params.build()) { _,
                                                               skuDetailsList ->
            // Process the result.
            if (skuDetailsList != null) {
                // Cached for actionPremiumStore, including SKUs skipped below for an empty price.
                this.skuDetailsList = skuDetailsList
                val arrSale3Month: MutableList<SalePercentObject> = ArrayList()
                val arrSale6Month: MutableList<SalePercentObject> = ArrayList()
                val arrSale12Month: MutableList<SalePercentObject> = ArrayList()

                for (skuDetails in skuDetailsList) {
                    // Overwritten on each SKU, so the currency of the last returned SKU is kept.
                    preferenceHelper.currencyPremium = skuDetails.priceCurrencyCode

                    // SKUs with an empty price string are skipped entirely.
                    if (skuDetails.price.isNotEmpty()) {
                        val sku = skuDetails.sku
                        // The three _50 SKUs are matched first, so they are stored as the regular
                        // price of their period and never land in a sale list.
                        if (sku == "migii_topik_12months_50") {
                            preferenceHelper.setPricePremium(skuDetails.price, 12)
                            preferenceHelper.setPricePremiumOrigin(skuDetails.priceAmountMicros, 12)
                        } else if (sku == "migii_topik_6months_50") {
                            preferenceHelper.setPricePremium(skuDetails.price, 6)
                            preferenceHelper.setPricePremiumOrigin(skuDetails.priceAmountMicros, 6)
                        } else if (sku == "migii_topik_3months_50") {
                            preferenceHelper.setPricePremium(skuDetails.price, 3)
                            preferenceHelper.setPricePremiumOrigin(skuDetails.priceAmountMicros, 3)
                        } else if (sku.contains("migii_topik_3months_")) {
                            val valueSale = sku.replace("migii_topik_3months_", "")
                            var priceInt = 0
                            try {
                                priceInt = valueSale.toInt()
                            } catch (ignored: NumberFormatException) {
                            }

                            if (priceInt > 0) {
                                arrSale3Month.add(
                                    SalePercentObject(
                                        priceInt,
                                        skuDetails.price,
                                        skuDetails.priceAmountMicros
                                    )
                                )
                            }
                        } else if (sku.contains("migii_topik_6months_")) {
                            val valueSale = sku.replace("migii_topik_6months_", "")
                            var priceInt = 0
                            try {
                                priceInt = valueSale.toInt()
                            } catch (ignored: NumberFormatException) {
                            }
                            if (priceInt > 0) {
                                arrSale6Month.add(
                                    SalePercentObject(
                                        priceInt,
                                        skuDetails.price,
                                        skuDetails.priceAmountMicros
                                    )
                                )
                            }
                        } else if (sku.contains("migii_topik_12months_")) {
                            val valueSale = sku.replace("migii_topik_12months_", "")
                            var priceInt = 0
                            try {
                                priceInt = valueSale.toInt()
                            } catch (ignored: NumberFormatException) {
                            }
                            if (priceInt > 0) {
                                arrSale12Month.add(
                                    SalePercentObject(
                                        priceInt,
                                        skuDetails.price,
                                        skuDetails.priceAmountMicros
                                    )
                                )
                            }
                        }
                    }
                }


                // A period with no sale variants stores an empty string; otherwise it stores a
                // JSON array of its SalePercentObject entries.
                preferenceHelper.setPricePremiumSale(
                    if (arrSale3Month.isEmpty()) "" else Gson().toJson(arrSale3Month), 3
                )
                preferenceHelper.setPricePremiumSale(
                    if (arrSale6Month.isEmpty()) "" else Gson().toJson(arrSale6Month), 6
                )
                preferenceHelper.setPricePremiumSale(
                    if (arrSale12Month.isEmpty()) "" else Gson().toJson(arrSale12Month), 12
                )

                // Set whenever a non-null list arrives, even if every sale list is empty.
                preferenceHelper.isSalePremium = true
                viewModel.setEventPriceUpgrade("ON_UPGRADE_PRICE")
            }
        }
    }

    /**
     * Callback from the transfer-payment sheet: 0 opens an order email carrying the user's country
     * code, 1 opens a web page, and any other value does nothing.
     */
    private val clickTransferPayment: IntegerCallback = object : IntegerCallback {
        override fun execute(integer: Int?) {
            if (integer != null && integer == 0) {
                globalHelper.sendEmail(
                    this@MainActivity, getString(R.string.order_migii), preferenceHelper.countryCode
                )
            } else if (integer != null && integer == 1) {
                globalHelper.visit(
                    this@MainActivity,
                    "https://social.example/page"
                )
            }
        }
    }

    /**
     * Reconciles the stored premium flags with active subscriptions after setup. Each PURCHASED
     * subscription is either acknowledged (status 1) or, if already acknowledged, marked premium
     * with its SKU and purchase time (status 2). The last matching purchase decides the final
     * status.
     */
    private fun querySkuHistory() {
        val purchasesResult = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        // Have we been able to query for purchases successfully?
        if (purchasesResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            // 0: nothing purchased, 1: last purchase waits for acknowledgement, 2: last purchase verified
            var purchaseStatus = 0

            val purchaseList: MutableList<Purchase>? = purchasesResult.purchasesList
            if (purchaseList != null) {
                for (purchase: Purchase in purchaseList) {
                    // premium has purchased
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            Log.d("check_sku", "a1 = ${Gson().toJson(purchase)}")
                            // not acknowledged yet: acknowledge it now
                            handlePurchase(purchase)
                            purchaseStatus = 1
                        } else {
                            syncVerifiedGoogle(purchase)

                            val sku = purchase.sku
                            // Writes only when the user is not premium or the stored type does not
                            // contain this SKU, so a matching record is left untouched.
                            if (preferenceHelper.isPremium == false
                                || preferenceHelper.typePremium.contains(sku) == false) {
                                preferenceHelper.isPremium = true
                                preferenceHelper.typePremium = sku
                            }

                            Log.d("check_sku", "a2 = ${Gson().toJson(purchase)}")
                            val purchaseTime = purchase.purchaseTime
                            // Only the three _50 SKUs get a purchase time here; other SKUs set
                            // only isPremium and typePremium.
                            if (sku.contains("migii_topik_12months_50") == true) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_12months_50")
                            } else if (sku.contains("migii_topik_6months_50") == true) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_6months_50")
                            } else if (sku.contains("migii_topik_3months_50") == true) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_3months_50")
                            }

                            purchaseStatus = 2
                        }
                    }
                }
            }

            // No active purchase was found. Regular premium without an account grant is revoked
            // and the activity restarted. Rating premium is revoked only once its end time has
            // passed, and a rating flag without local premium, or alongside account premium, is
            // just cleared.
            if (purchaseStatus == 0) {
                if (preferenceHelper.isPremiumRating == false) {
                    if (preferenceHelper.isPremium == true && preferenceHelper.isPremiumAccount == false) {
                        preferenceHelper.isPremium = false
                        preferenceHelper.typePremium = ""

                        restartApp()
                    }
                } else {
                    Log.d("check_premium", "1")
                    if (preferenceHelper.isPremiumAccount == false && preferenceHelper.isPremium == true) {
                        Log.d("check_premium", "1.1")
                        // Rating premium ends once the current time in ms reaches
                        // timeEndPremiumRating.
                        if (Calendar.getInstance().timeInMillis >= preferenceHelper.timeEndPremiumRating) {
                            Log.d("check_premium", "1.2")
                            preferenceHelper.isPremiumRating = false
                            preferenceHelper.timeEndPremiumRating = 0

                            preferenceHelper.isPremium = false
                            viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                        }
                    } else {
                        Log.d("check_premium", "1.3")
                        preferenceHelper.isPremiumRating = false
                        preferenceHelper.timeEndPremiumRating = 0
                    }
                }
                Log.d("check_premium", "aa")
            } else if (purchaseStatus == 2) {
                viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
            }
        }
    }

    /**
     * The restore token runs querySkuRestore. Anything else is parsed as a PremiumPackageObject,
     * and a JSON syntax error leaves it null so nothing happens.
     */
    private fun onPremiumClick(strSubscript: String) {
        if (strSubscript == "onPremium_restore") {
            querySkuRestore()
        } else {
            var subscript: PremiumPackageObject? = null
            try {
                subscript = Gson().fromJson(strSubscript, PremiumPackageObject::class.java)
            } catch (ignored: JsonSyntaxException) {
            }

            if (subscript != null) {
                // With country code vn, an order sheet offers the store (position 0) or transfer
                // payment (any other position); every other country goes straight to the store.
                if (preferenceHelper.countryCode.lowercase(Locale.getDefault()) == "vn") {
                    if (!isShowPremiumDialog) {
                        isShowPremiumDialog = true
                        val fragmentPremium = BsPremiumOrderFragment.newInstance(
                            subscript.skuId,
                            subscript.title,
                            subscript.priceOrigin,
                            subscript.currency,
                            object : StringPositionCallback {
                                override fun execute(skuId: String?, pos: Int?) {
                                    if (skuId != null && pos != null) {
                                        if (pos == 0) {
                                            actionPremiumStore(skuId)
                                        } else {
                                            val bsFeedbackFragment =
                                                BsFeedbackFragment.newInstance(1, clickTransferPayment)
                                            if (!bsFeedbackFragment.isAdded) {
                                                bsFeedbackFragment.show(
                                                    supportFragmentManager, bsFeedbackFragment.tag
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            object : VoidCallback {
                                override fun execute() {
                                    isShowPremiumDialog = false
                                }
                            }
                        )

                        if (!fragmentPremium.isAdded) {
                            fragmentPremium.show(supportFragmentManager, fragmentPremium.tag)
                        } else {
                            Toast.makeText(this, "error isAdded = ", Toast.LENGTH_LONG).show()
                        }
                    }

                } else {
                    actionPremiumStore(subscript.skuId)
                }
            }
        }
    }

    /**
     * Starts the store purchase flow for skuId. It needs a finished setup and a loaded detail
     * list; if either is missing, or the SKU is not among the details, result dialog 0 is shown
     * instead. The outcome later arrives in purchasesUpdatedListener.
     */
    private fun actionPremiumStore(skuId: String) {
        if (isSetupPurchase && !skuDetailsList.isNullOrEmpty()) {
            val billingClient = billingClient ?: return
            var skuDetail: SkuDetails? = null
            for (skuDetails in skuDetailsList!!) {
                Log.d("chekc_eventclickpre", skuDetails.sku)
                if (skuDetails.sku == skuId) {
                    skuDetail = skuDetails
                    break
                }
            }
            if (skuDetail == null) {
                globalHelper.showDialogPaymentResult(this@MainActivity, 0)
                return
            }

            val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        } else {
            globalHelper.showDialogPaymentResult(this@MainActivity, 0)
        }
    }

    /**
     * User-triggered restore. Unlike querySkuHistory it does not check purchaseState:
     * unacknowledged purchases go to handlePurchase and acknowledged ones mark the user premium.
     * Dialog 2 is shown when nothing was found or the query failed, dialog 3 after a restore;
     * status 1 leaves the dialog to handlePurchase.
     */
    private fun querySkuRestore() {
        if (!isSetupPurchase) {
            globalHelper.showDialogPaymentResult(this@MainActivity, 0)
            return
        }

        val billingClient = billingClient ?: return
        val purchasesResult: Purchase.PurchasesResult? = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (purchasesResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            // 0: nothing purchased, 1: last purchase waits for acknowledgement, 2: last purchase verified
            var purchaseStatus = 0

            val purchaseList: MutableList<Purchase>? = purchasesResult.purchasesList

            // A null list is treated as empty, which gives status 0.
            for (purchase: Purchase in purchaseList ?: emptyList()) {
                if (!purchase.isAcknowledged) {
                    handlePurchase(purchase)
                    purchaseStatus = 1
                } else {
                    syncVerifiedGoogle(purchase)

                    val sku = purchase.sku
                    if (preferenceHelper.isPremium == false
                        || preferenceHelper.typePremium.contains(sku) == false) {
                        preferenceHelper.isPremium = true
                        preferenceHelper.typePremium = sku
                    }

                    val purchaseTime = purchase.purchaseTime
                    if (sku.contains("migii_topik_12months_50") == true) {
                        preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_12months_50")
                    } else if (sku.contains("migii_topik_6months_50") == true) {
                        preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_6months_50")
                    } else if (sku.contains("migii_topik_3months_50") == true) {
                        preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_3months_50")
                    }

                    purchaseStatus = 2
                }
            }

            if (purchaseStatus == 0) {
                globalHelper.showDialogPaymentResult(this@MainActivity, 2)
            } else if (purchaseStatus == 2) {
                viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                globalHelper.showDialogPaymentResult(this@MainActivity, 3)
            }
        } else {
            globalHelper.showDialogPaymentResult(this@MainActivity, 2)
        }
    }

    /**
     * Receives launchBillingFlow results. Only an OK result with at least one purchase is handled.
     * Only its first purchase is reported to the TikTok Business SDK and passed to handlePurchase.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!purchases.isNullOrEmpty()) {
                    //track purchased
                    try {
                        val list = java.util.ArrayList<TTPurchaseInfo>()

                        val purchase = purchases.first()
                        val sku = purchase.sku
                        val purchaseTime = purchase.purchaseTime

                        // Formats the purchase time as day/month/year; for example 0 ms gives
                        // 01/01/1970 in a UTC time zone, and a formatting failure leaves dateStr
                        // empty.
                        val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        var dateStr = ""
                        try {
                            val ts = Timestamp(purchaseTime)
                            val date = Date(ts.time)
                            dateStr = format.format(date)
                        } catch (ignored: Exception) {

                        }
                        val billing =
                            DetailSku(
                                sku,
                                purchaseTime,
                                dateStr
                            )

                        // Any failure while building the tracking payload is logged and does not
                        // stop handlePurchase below.
                        val purchaseInfo = purchase.originalJson
                        val purchaseObject = JSONObject(purchaseInfo)

                        val billingJson = Gson().toJson(billing)
                        val eventObject = JSONObject(billingJson)

                        list.add(TTPurchaseInfo(purchaseObject, eventObject))
                        TikTokBusinessSdk.trackGooglePlayPurchase(list)

                    } catch (e: Exception) {
                        Log.d("LOI", "Failed to track purchase: ${e.message}")
                    }

                    handlePurchase(purchases.first())
                }
            }
        }

    /**
     * Acknowledges a PURCHASED purchase that is not yet acknowledged; pending or already
     * acknowledged purchases are ignored. Only an OK acknowledgement grants premium, stores the
     * purchase time, emits ON_UPGRADE_PREMIUM and shows dialog 1. On failure nothing changes, and
     * a later querySkuHistory or restore sends the purchase here again.
     */
    private fun handlePurchase(purchase: Purchase?) {
        if (purchase == null) return
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)

                billingClient?.let { billing ->
                    billing.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Grant entitlement to the user.
                            val sku = purchase.sku
                            val purchaseTime = purchase.purchaseTime

                            preferenceHelper.isPremium = true
                            preferenceHelper.typePremium = sku
                            // The purchase time is keyed by the period prefix without a suffix, so
                            // every sale variant of a period shares one key.
                            if (sku.contains("migii_topik_3months_")) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_3months_")
                            } else if (sku.contains("migii_topik_6months_")) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_6months_")
                            } else if (sku.contains("migii_topik_12months_")) {
                                preferenceHelper.setPurchasedTime(purchaseTime, "migii_topik_12months_")
                            }

                            viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")

                            globalHelper.showDialogPaymentResult(this@MainActivity, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a new instance and finishes this one, so the whole screen is rebuilt from the stored
     * preferences.
     */
    private fun restartApp() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Keypad height is the root view height minus the bottom of the visible frame. With a 2000 px
     * root and a visible bottom of 1200, 800 exceeds 15% (300), so the keyboard counts as open and
     * 1200 is sent. At a bottom of 1900 the 100 px gap counts as closed and 0 is sent once.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            binding.viewContainer.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.viewContainer.rootView.height
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15) { // keyboard is opened
                if (keypadHeightFix != keypadHeight) {
                    keypadHeightFix = keypadHeight
                    viewModel.setEventKeyboard(r.bottom)
                }
            } else {
                // keyboard is closed
                if (keypadHeightFix != 0) {
                    keypadHeightFix = 0
                    viewModel.setEventKeyboard(0)
                }
            }
        }

    /**
     * On the listed inner screens, back becomes a view-model event for that screen to handle
     * instead of a pop. On home, a double press exits; other destinations use the default back.
     */
    override fun onBackPressed() {

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        when (navController.currentDestination?.id) {
            R.id.kindPracticeFragment -> viewModel.setEventBackKindPractice("ON_BACK_KIND_PRACTICE")
            R.id.preparePracticeFragment -> viewModel.setEventBackKindPractice(
                "ON_BACK_PREPARE_PRACTICE"
            )
            R.id.introduceMigiiFragment -> viewModel.setEventBackKindPractice(
                "ON_BACK_INTRODUCE_HSK"
            )
            R.id.questionsFragment -> viewModel.setEventBackKindPractice("ON_BACK_PRACTICE")
            R.id.examTestFragment -> viewModel.setEventBackKindPractice("ON_BACK_EXAM")
            R.id.testLevelRouteFragment -> viewModel.setEventBackKindPractice(
                "ON_BACK_TEST_LEVEL_ROUTE"
            )
            R.id.evaluateFragment -> viewModel.setEventBackKindPractice("ON_BACK_EVALUATE_ROUTE")
            R.id.routePracticeFragment -> viewModel.setEventBackKindPractice("ON_BACK_PRACTICE_ROUTE")
            R.id.homeFragment -> {
                // A first press at t shows the toast; a press before t + 3000 ms exits, and a
                // later one shows the toast again and restarts the window.
                if (sayBackPress + 3000 > System.currentTimeMillis()) {
                    super.onBackPressed()
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.press_back_once_again),
                        Toast.LENGTH_SHORT
                    ).show()
                    sayBackPress = System.currentTimeMillis()
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Only for a logged-in user whose stored sync signature differs from this purchase's
     * signature; it fills a TransactionDetails with the purchase JSON and signature.
     */
    private fun syncVerifiedGoogle(purchase: Purchase) {
        if (getAccessTokenUser().isNotEmpty()) {
            if (preferenceHelper.signatureStoreSync != purchase.signature) {
                val transactionObject = TransactionDetails()
                transactionObject.data = purchase.originalJson
                transactionObject.signature = purchase.signature
            }
        }
    }

    /**
     * Returns the access token from the stored profile JSON, or "" when the JSON is unparsable or
     * has no user or token.
     */
    private fun getAccessTokenUser(): String {
        var userObject: UserProfileJSONObject? = null
        try {
            userObject = Gson().fromJson(
                preferenceHelper.profileUser,
                UserProfileJSONObject::class.java
            )
        } catch (ignored: JsonSyntaxException) {
        }
        if (userObject?.user != null && userObject.user!!.accessToken != null) {
            return userObject.user!!.accessToken.toString()
        }
        return ""
    }

    /**
     * Applies the reminder setting. When on, it schedules a daily broadcast for ReminderService at
     * the saved time and enables DeviceBootReceiver. When off, it cancels that alarm and disables
     * the receiver. Empty reminder text is filled first.
     */
    private fun setUpNotify() {

        if (preferenceHelper.titleNotifyRemind.isEmpty() ||
            preferenceHelper.contentNotifyRemind.isEmpty()
        ) {
            setupContentNotify(this@MainActivity, preferenceHelper)
        }

        val packageManager = packageManager
        val receiver = ComponentName(this, DeviceBootReceiver::class.java)

        val myIntent = Intent(this, ReminderService::class.java)
        // Request code 100 with this intent identifies the single reminder alarm.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, and newer Android versions
        // demand an explicit mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                this, 100, myIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                this, 100, myIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (preferenceHelper.isNotifyStudyRemind) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            // The saved time is "HH:mm"; "21:30" gives 21:30:01 today, moved to tomorrow if that
            // moment has passed. Input without a colon, or with more than two parts, falls back to
            // 00:00:01; a non-numeric part becomes 0 for that field only.
            val time = preferenceHelper.timeSaveStudyRemind
            var hour = 0
            var minute = 0
            if (time.contains(":")) {
                val timeSplit = time.split(":".toRegex()).toTypedArray()
                if (timeSplit.size == 2) {
                    try {
                        hour = timeSplit[0].toInt()
                    } catch (ignored: NumberFormatException) {
                    }

                    try {
                        minute = timeSplit[1].toInt()
                    } catch (ignored: NumberFormatException) {
                    }
                }
            }

            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = 1
            if (Calendar.getInstance().after(calendar)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // One repeating alarm: an exact alarm under the same PendingIntent would replace it
            // and the reminder would fire only once.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY, pendingIntent
            )
            //turn on BootReceiver
            packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } else {
            //cancel when turn off setting notify
            var currentIntent: PendingIntent? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                currentIntent = PendingIntent.getBroadcast(
                    this, 100, myIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            } else {
                currentIntent = PendingIntent.getBroadcast(
                    this, 100, myIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
            if (currentIntent != null) {
                alarmManager.cancel(pendingIntent)
            }

            //update BootReceiver
            packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Picks the next reminder title and text from the bundled JSON, but only when the language
     * string is vi; other languages leave the stored text unchanged. listContentNotified records
     * shown items as "(stt)" tokens, such as "(1)(2)"; the parentheses stop 1 from matching inside
     * 11.
     */
    private fun setupContentNotify(activity: Context, preferenceHelper: PreferenceHelper) {
        val languageText = activity.getString(R.string.language)
        if (languageText == "vi") {
            var jsonString = ""
            try {
                jsonString = GlobalHelper().getStringFromAsset2(activity, "dataJsonNotify.json")
            } catch (e: IOException) {
            }

            val type = object : TypeToken<ArrayList<JsonNotifyRemind>>() {}.type
            var listData: java.util.ArrayList<JsonNotifyRemind>? = null
            try {
                listData = Gson().fromJson(jsonString, type)
            } catch (ignored: JsonSyntaxException) {
            }

            // A missing, unreadable or empty asset falls back to the string resources.
            if (listData == null || listData.isEmpty()) {
                preferenceHelper.titleNotifyRemind = activity.getString(R.string.title_study_reminder)
                preferenceHelper.contentNotifyRemind = activity.getString(R.string.content_study_reminder)
                Log.d(
                    "check_noti", "3" +
                            "MAIN" + " = ")
            } else {
                var jsonNotSeen = false
                // Takes the first item whose token is not yet recorded, appends its token, and
                // stores its titleVn and desVn (null becomes "").
                for (notifyRemind in listData) {
                    val isShow: Boolean = (preferenceHelper.listContentNotified
                        .contains("(" + notifyRemind.stt + ")"))
                    if (isShow) {
                        continue
                    } else {
                        jsonNotSeen = true
                    }

                    preferenceHelper.listContentNotified =
                        preferenceHelper.listContentNotified + "(" + notifyRemind.stt + ")"
                    preferenceHelper.titleNotifyRemind = notifyRemind.titleVn ?: ""
                    preferenceHelper.contentNotifyRemind = notifyRemind.desVn ?: ""

                    Log.d(
                        "check_noti", "1" +
                                "MAIN" + " = " + notifyRemind.titleVn + "_" +
                                notifyRemind.desVn
                    )
                    break
                }

                // Once a new item is picked the method stops; reaching the code below means every
                // item was already shown.
                if (jsonNotSeen && preferenceHelper.listContentNotified.isNotEmpty()) {
                    return
                }

                // all notifications were shown: start again from the first one
                val last = listData[0]
                preferenceHelper.listContentNotified = "(" + last.stt + ")"
                preferenceHelper.titleNotifyRemind = last.titleVn ?: ""
                preferenceHelper.contentNotifyRemind = last.desVn ?: ""

                Log.d(
                    "check_noti", "2" +
                            "MAIN" + " = " + last.titleVn + "_" + last.desVn
                )
            }
        }
    }

    /**
     * Opens the premium sheet unless one is already showing. A chosen package string goes back
     * through setEventClickPremium, so onPremiumClick handles it like any other premium click.
     */
    private fun showPremiumBottomSheet() {
        if (isShowPremiumBottomSheet) return

        isShowPremiumBottomSheet = true
        val premiumFragment = BsPremiumFragment.newInstance(
            object : StringCallback {
                override fun execute(it: String?) {
                    if (it != null && it.isNotEmpty()) {
                        viewModel.setEventClickPremium(it)
                    }
                }
            },
            object : VoidCallback {
                override fun execute() {
                    isShowPremiumBottomSheet = false
                }
            }
        )
        premiumFragment.show(supportFragmentManager, premiumFragment.tag)
    }

    /**
     * Sets the nav host's bottom margin to the banner height so content stays above the ad; 0
     * gives back the full height.
     */
    override fun updateContentViewWithBanner(height: Int) {
        val fragmentContainer =
            binding.navHostFragment
        val layoutParams =
            fragmentContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, height)
        fragmentContainer.requestLayout()
    }

    /**
     * The billing connection is closed only if setup succeeded, and all PRDownloader downloads are
     * cancelled with the activity.
     */
    override fun onDestroy() {
        if (isSetupPurchase) {
            billingClient?.endConnection()
        }
        PRDownloader.cancelAll()
        super.onDestroy()
    }
}
