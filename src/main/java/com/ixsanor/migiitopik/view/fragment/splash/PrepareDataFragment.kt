/*
 * Runs a splash screen's startup work: a five-step chained image animation, alongside caching
 * device metrics, fetching server time, country code, in-house ads and question counts, checking
 * the signed-in user's premium status against the server, and uploading pending practice history.
 * Each task sets its own slot in checkConfig and then asks checkCompleteConfig whether every slot
 * is true; the first time that holds, nextFragment reports 0 through the IntegerCallback passed to
 * newInstance. A 5-second timer started by the last animation step forces that report even if
 * network tasks are still pending. A report that arrives while the fragment is paused is deferred:
 * onResume hides the images and reruns initUI.
 */
package com.ixsanor.migiitopik.view.fragment.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentPrepareDataBinding
import com.ixsanor.migiitopik.model.TimeStampJSONObject
import com.ixsanor.migiitopik.model.practice.HistoryPracticeSync
import com.ixsanor.migiitopik.model.practice.JsonNumberQuestion
import com.ixsanor.migiitopik.model.premium.CheckPremiumObject
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.AdsInHouseApi
import com.ixsanor.migiitopik.viewmodel.utils.api.GetCountryByIpHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PrepareDataFragment : BaseFragment() {
    /**
     * Kept across onCreateView calls so the same view tree is reused instead of reinflated;
     * nothing in this class sets it back to null, so the later `!!` uses depend on onCreateView
     * having run once.
     */
    private var binding: FragmentPrepareDataBinding? = null

    // Completion flags: animation, server time, in-house ads, premium check, history sync, question counts
    private val checkConfig: Array<Boolean> = arrayOf(false, false, false, false, false, false)
    /**
     * Private and called only from newInstance, so a fragment built any other way has a null
     * statusCallback, and nextFragment then only sets isStartNewScreen.
     */
    private fun setListener(statusCallback: IntegerCallback?) {
        this.statusCallback = statusCallback
    }

    /**
     * Receives 0 once, when startup is judged complete.
     */
    private var statusCallback: IntegerCallback? = null
    /**
     * Several completion paths and the 5-second timer can all reach nextFragment; this flag lets
     * the callback fire at most once.
     */
    private var isStartNewScreen = false
    /**
     * True between onPause and onResume; nextFragment checks it to decide whether to report now or
     * defer.
     */
    private var isPause = false
    /**
     * Records that nextFragment was reached while paused, so onResume knows to restart the whole
     * sequence.
     */
    private var isRenew = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the binding already exists, its root may still be attached to an old container, and
        // a View can have only one parent, so it is detached before being returned to be added
        // again.
        if (binding == null) {
            binding = FragmentPrepareDataBinding.inflate(inflater, container, false)
        } else {
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                val group = parent as ViewGroup
                group.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against re-running the animations and network calls when the retained root view
        // is attached again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    private fun initUI() {
        // The animation chain starts 100 ms later on the main looper, while the three data tasks
        // below start immediately and run alongside it.
        Handler(Looper.getMainLooper()).postDelayed({
            startAnimation(
                0
            )
        }, 100)
        // Runs before syncHistoryPractice because it fills androidId synchronously, which the
        // anonymous sync id needs; the server-time request it starts finishes later, so
        // checkPremium may compare against the previously stored timeStamp or the new one,
        // whichever is in place when its callback runs.
        checkDataDevice()
        checkPremium()
        syncHistoryPractice()
    }

    /**
     * Each case reveals one image and starts its animation; cases 0 to 3 register a listener that
     * calls this method with the next code when the animation ends, giving the order ivAvt,
     * ivMigii, ivHsk, ivStar1, ivStar2. Case 4 has no listener and marks slot 0 right after
     * starting, not after it ends.
     */
    private fun startAnimation(code: Int) {
        // Animation callbacks can arrive after the fragment is removed, and requireContext throws
        // once it is detached, so the chain simply stops then.
        if (!isAdded) return
        when (code) {
            0 -> {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_500)
                anim.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        startAnimation(
                            1
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // Made visible here; onResume sets these five views back to INVISIBLE before
                // replaying the chain.
                binding!!.ivAvt.visibility = View.VISIBLE
                binding!!.ivAvt.startAnimation(anim)
            }
            1 -> {
                val anim2 =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_500)
                anim2.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        startAnimation(
                            2
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding!!.ivMigii.visibility = View.VISIBLE
                binding!!.ivMigii.startAnimation(anim2)
            }
            2 -> {
                val anim3 =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300_fromx_20)
                anim3.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        startAnimation(
                            3
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding!!.ivHsk.visibility = View.VISIBLE
                binding!!.ivHsk.startAnimation(anim3)
            }
            3 -> {
                val anim4 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200)
                anim4.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        startAnimation(
                            4
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding!!.ivStar1.visibility = View.VISIBLE
                binding!!.ivStar1.startAnimation(anim4)
            }
            4 -> {
                val anim5 = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_in_200
                )
                binding!!.ivStar2.visibility = View.VISIBLE
                binding!!.ivStar2.startAnimation(anim5)
                Log.d("check_splsh", "0 true")
                // Slot 0 means the animation chain has reached its last step.
                checkConfig[0] = true
                // If every other task already finished, leave at once; otherwise schedule the
                // timeout so slow or failed requests cannot hold the splash screen forever.
                if (checkCompleteConfig()) nextFragment()
                else {
                    if (isAdded) {
                        // Move on after a timeout even if other steps are still pending
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Checked again because the fragment may be gone 5 seconds later. This
                            // call ignores checkConfig, so tasks still pending keep running, and
                            // their own later nextFragment calls are absorbed by isStartNewScreen.
                            if (isAdded) {
                                Log.d(
                                    "check_splsh",
                                    "2  = " + Gson().toJson(checkConfig)
                                )
                                nextFragment()
                            }
                        }, 5000)
                    }
                }
            }
        }
    }

    /**
     * Caches screen metrics only where the stored value is 0, which the code treats as unset,
     * updates launch bookkeeping, then starts the server-time, country/ads and question-count
     * requests; each request's callback sets its own checkConfig slot.
     */
    private fun checkDataDevice() {
        if (preferenceHelper.statusBarHeight == 0) preferenceHelper.statusBarHeight =
            globalHelper.getStatusBarHeight(requireActivity())
        if (preferenceHelper.actionBarHeight == 0) preferenceHelper.actionBarHeight =
            globalHelper.getActionBarSize(requireContext())
        // Re-measured if either dimension is 0. If activity is null, display is null, the metrics
        // keep their default 0 values, and 0 is stored, so the next launch measures again.
        if ((preferenceHelper.widthScreen == 0 || preferenceHelper.heightScreen == 0)) {
            val display = activity?.windowManager?.defaultDisplay
            val metrics =
                DisplayMetrics()
            display?.getMetrics(metrics)
            preferenceHelper.widthScreen = metrics.widthPixels
            preferenceHelper.heightScreen = metrics.heightPixels
        }
        val curTime = Calendar.getInstance().timeInMillis
        // Once the device clock passes nextTimeActiveNotifyPremium, the count is reset to 0 on
        // every launch; a stored 0 means no time is set and the reset never happens.
        if (curTime > preferenceHelper.nextTimeActiveNotifyPremium && preferenceHelper.nextTimeActiveNotifyPremium != 0L) preferenceHelper.selectedPremiumTabCountSale70 =
            0
        // Incremented on every initUI run, including the rerun from onResume.
        preferenceHelper.countOpenApp = preferenceHelper.countOpenApp + 1
        // Resolved once and then kept; if the system returns null or empty, the fixed fallback
        // string is stored, so every such device shares the same id.
        if (preferenceHelper.androidId.isEmpty()) {
            val android_id = Settings.Secure.getString(
                requireActivity().contentResolver, Settings.Secure.ANDROID_ID
            )
            preferenceHelper.androidId = if (android_id == null || android_id.isEmpty()) "migiiTopik123" else android_id
        }
        // Decides where the day boundary and preferenceHelper.timeStamp come from: the server time
        // when it parses to a positive value, otherwise the device clock.
        MigiiApiHelper().getTimeServer(object : StringCallback {
            override fun execute(data: String?) {
                var timeObject: TimeStampJSONObject? = null
                // Malformed JSON leaves timeObject null, which selects the device-clock branch
                // below.
                try {
                    timeObject = Gson().fromJson(data, TimeStampJSONObject::class.java)
                } catch (ignored: JsonSyntaxException) {
                }
                if (timeObject == null || timeObject.user == null || timeObject.user?.time == null || timeObject.user?.time!! <= 0) {
                    // Days are compared as dd/MM/yyyy strings in the default time zone: a stored
                    // string that differs from today's sets isNewDay and replaces it; the same
                    // string clears isNewDay.
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    val date = Date()
                    if (preferenceHelper.dateOfMonth != sdf.format(date)) {
                        preferenceHelper.isNewDay = true
                        preferenceHelper.dateOfMonth = sdf.format(date)
                    } else preferenceHelper.isNewDay = false
                    preferenceHelper.timeStamp = date.time
                } else {
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    // With no stored day yet, it is seeded from the previously stored timeStamp so
                    // the comparison below has a reference; a timeStamp of 0 seeds the day of
                    // epoch 0, so the first server-time run reports a new day.
                    if (preferenceHelper.dateOfMonth.isEmpty()) {
                        preferenceHelper.dateOfMonth =
                            sdf.format(Date(Timestamp(preferenceHelper.timeStamp).time))
                    }
                    // The server value is used as epoch milliseconds, which is what
                    // Timestamp(long) expects.
                    if (sdf.format(Date(Timestamp(timeObject.user?.time!!).time)) != preferenceHelper.dateOfMonth) {
                        preferenceHelper.isNewDay = true
                        preferenceHelper.dateOfMonth =
                            sdf.format(Date(Timestamp(timeObject.user?.time!!).time))
                    } else preferenceHelper.isNewDay = false
                    // This value is what checkPremium compares against premium expiry times.
                    preferenceHelper.timeStamp = timeObject.user?.time!!
                }
                // Set in both branches, so an unreachable time server does not block startup.
                checkConfig[1] = true
                Log.d("check_splsh", "1 true")
                if (checkCompleteConfig()) {
                    nextFragment()
                }
            }
        })
        // The country lookup starts 150 ms later, and the ads request is chained inside its
        // callback, so slot 2 depends on both calls; ads use the fresh country code when one
        // arrives and the previously stored code otherwise.
        Handler(Looper.getMainLooper()).postDelayed({
            GetCountryByIpHelper().getCountryCode(object : StringCallback {
                override fun execute(data: String?) {
                    if (data != null && data.isNotEmpty()) {
                        // Locale.ROOT keeps lowercasing independent of the device language.
                        preferenceHelper.countryCode = data.lowercase(Locale.ROOT)
                    }
                    getAdsInHouse()
                }
            })
        }, 150)
        // Slot 5 is set whether the response is null, unparseable or valid, so this request can
        // only delay startup, never block it.
        MigiiApiHelper().getNumberQuestion(object : StringCallback {
            override fun execute(data: String?) {
                if (data == null) {
                    // When detached the slot stays false, which matters only if the fragment is
                    // attached again.
                    if (isAdded) {
                        checkConfig[5] = true
                        Log.d("check_splsh", "5 true")
                        if (checkCompleteConfig()) {
                            nextFragment()
                        }
                    }
                    return
                }
                var dataTmp: JsonNumberQuestion? = null
                try {
                    dataTmp = Gson().fromJson(data, JsonNumberQuestion::class.java)
                } catch (ignored: JsonSyntaxException) {
                }
                // The raw response is stored only when it parses and carries questions.tag;
                // anything else keeps the previous numberQuestionJson.
                if (dataTmp != null && dataTmp.questions != null && dataTmp.questions!!.tag != null) {
                    preferenceHelper.numberQuestionJson = data
                }
                if (isAdded) {
                    checkConfig[5] = true
                    Log.d("check_splsh", "5.1 true")
                    if (checkCompleteConfig()) {
                        nextFragment()
                    }
                }
            }
        })
    }

    /**
     * Called from the country-code callback, after preferenceHelper.countryCode has had a chance
     * to update.
     */
    fun getAdsInHouse() {
        AdsInHouseApi().getAdsInHouse(
            preferenceHelper.countryCode,
            preferenceHelper.languageDevice,
            "android",
            object : StringCallback {
                override fun execute(data: String?) {
                    // Returns before requireContext, which would throw once detached; slot 2 then
                    // stays false.
                    if (!isAdded) return
                    // Three outcomes: data replaces the cache; an empty reply while online clears
                    // it; an empty reply while offline keeps the old cache so saved ads remain
                    // usable without a network.
                    if (data != null && data.isNotEmpty()) {
                        preferenceHelper.dataAdsInHouse = data
                    } else if (NetworkHelper.isNetWork(requireContext()))
                        preferenceHelper.dataAdsInHouse = ""
                    checkConfig[2] =
                        true
                    if (checkCompleteConfig()) nextFragment()
                }
            }
        )
    }

    /**
     * Only a signed-in user (statusSignIn not 0) with a user in the stored profile is checked
     * against the server; every other path calls completeCheckPremium straight away, so slot 3 is
     * always reached.
     */
    private fun checkPremium() {
        if (preferenceHelper.statusSignIn != 0) {
            val profileUser = Gson().fromJson(
                preferenceHelper.profileUser,
                UserProfileJSONObject::class.java
            )
            if (profileUser.user != null) {
                Log.d("check_splsh", "checkPremium 1")
                MigiiApiHelper().getPremium(
                    profileUser.user!!.accessToken!!,
                    object : ObjectCallback<CheckPremiumObject> {
                        override fun execute(obj: CheckPremiumObject?) {
                            Log.d("check_splsh", "checkPremium 2")
                            // A null response or a server error leaves all local premium flags
                            // untouched.
                            if (obj == null || obj.err != null) {
                                completeCheckPremium()
                                return
                            }
                            // Parsed again inside the callback because the branches below edit
                            // this copy and save it back to profileUser.
                            var userProfile: UserProfileJSONObject? = null
                            try {
                                userProfile = Gson().fromJson(
                                    preferenceHelper.profileUser,
                                    UserProfileJSONObject::class.java
                                )
                            } catch (ignored: JsonSyntaxException) {
                            }
                            // The premium record stored locally, compared with the server's
                            // productId below.
                            val userProfileOld =
                                if (userProfile == null || userProfile.user == null) null else userProfile.user!!.premium
                            val productIDServer =
                                if (obj.user == null || obj.user!!.premium == null) null else obj.user!!.premium!!.productId
                            // True only when the local profile says premium and both product ids
                            // exist and differ, for example local "pre3months" and server
                            // "pre12months"; the code then skips the revoke branch and grants
                            // again from the server record.
                            val isSignedInAnotherAccount =
                                userProfile != null && userProfile.user != null && userProfile.user!!.isPremium == true && productIDServer != null && userProfileOld != null && userProfileOld.productId != productIDServer
                            // Device already premium for the same product: only checks that may
                            // revoke it.
                            if (preferenceHelper.isPremium && !isSignedInAnotherAccount) {
                                // Applies only to account-based premium with a server expiry and
                                // productId; for example timeStamp 1000 against timeExpired 900
                                // clears all three premium values.
                                if (preferenceHelper.isPremiumAccount && obj.user?.premium?.timeExpired != null && obj.user!!.premium!!.productId != null) {
                                    if (preferenceHelper.timeStamp > obj.user?.premium?.timeExpired!!) {
                                        preferenceHelper.isPremium = false
                                        preferenceHelper.isPremiumAccount = false
                                        preferenceHelper.typePremium = ""
                                    }
                                }
                                // The server saying not premium also strips premium from the
                                // stored profile, so the next launch's comparison starts from a
                                // non-premium local state.
                                if (preferenceHelper.isPremiumAccount && obj.user?.isPremium == false) {
                                    preferenceHelper.isPremium = false
                                    preferenceHelper.isPremiumAccount = false
                                    preferenceHelper.typePremium = ""
                                    if (userProfile != null && userProfile.user != null) {
                                        userProfile.user!!.isPremium = false
                                        userProfile.user!!.premium = null
                                        preferenceHelper.profileUser = Gson().toJson(userProfile)
                                    }
                                }
                                completeCheckPremium()
                            } else {
                                // Device not premium, or product changed: premium is granted from
                                // the server record when it has not expired.
                                if (obj.user != null && obj.user!!.premium != null) {
                                    val premium = obj.user!!.premium
                                    // productId goes through toString, so a null id becomes the
                                    // string "null", matches no case, and falls to the generic
                                    // branch below.
                                    when (premium!!.productId.toString()) {
                                        "pre5days", "pre7days", "pre1months", "pre15days" -> if (premium.timeExpired != null) {
                                            val timeExpired = premium.timeExpired!!
                                            // Equal times count as still valid.
                                            if (preferenceHelper.timeStamp <= timeExpired) {
                                                // Only the trial path records typeSkuTrail.
                                                preferenceHelper.typeSkuTrail = premium.productId ?: ""
                                                preferenceHelper.isPremium = true
                                                preferenceHelper.isPremiumAccount = true
                                                // For the trial the expiry itself is stored as the
                                                // purchased time; the paid branches store expiry
                                                // minus their duration instead.
                                                preferenceHelper.setPurchasedTime(
                                                    timeExpired,
                                                    "migii_topik_trial"
                                                )
                                                // The upgrade tab reads the expiry under this key.
                                                preferenceHelper.setPurchasedTimeExpired(timeExpired, "migii_topik_trial")
                                                preferenceHelper.typePremium =
                                                    "migii_topik_trial"
                                                // The profile's premium fields are written only if
                                                // the profile already holds a premium object;
                                                // otherwise just isPremium is set.
                                                userProfile?.let { p ->
                                                    p.user?.let { u ->
                                                        u.isPremium = true
                                                        u.premium?.timeExpired = timeExpired.toDouble()
                                                        u.premium?.purchaseDate = premium.purchaseDate.toString()
                                                        u.premium?.productId = premium.productId
                                                    }
                                                }
                                                preferenceHelper.profileUser = Gson().toJson(userProfile)
                                                completeCheckPremium()
                                            }
                                            // Returning the Unit result ends the callback here, so
                                            // the generic block below runs only for product ids
                                            // not listed in this when.
                                            return completeCheckPremium()
                                        } else {
                                            return completeCheckPremium()
                                        }
                                        "pre3months" -> if (premium.timeExpired != null) {
                                            val timeExpired = premium.timeExpired!!
                                            if (preferenceHelper.timeStamp <= timeExpired) {
                                                preferenceHelper.isPremium = true
                                                preferenceHelper.isPremiumAccount = true
                                                // Purchase time is derived as expiry minus 90 days,
                                                // that is expiry minus 7,776,000,000 ms.
                                                preferenceHelper.setPurchasedTime(
                                                    timeExpired - TimeUnit.DAYS.toMillis(
                                                        90
                                                    ), "migii_topik_3months_"
                                                )
                                                // The expiry is stored under a different key from
                                                // the purchase time above; both keys are used as
                                                // written.
                                                preferenceHelper.setPurchasedTimeExpired(timeExpired, "migii_topik_3months_50")
                                                preferenceHelper.typePremium =
                                                    "migii_topik_3months_"
                                                userProfile?.let { p ->
                                                    p.user?.let { u ->
                                                        u.isPremium = true
                                                        u.premium?.timeExpired = timeExpired.toDouble()
                                                        u.premium?.purchaseDate = premium.purchaseDate.toString()
                                                        u.premium?.productId = premium.productId
                                                    }
                                                }
                                                preferenceHelper.profileUser = Gson().toJson(userProfile)
                                                completeCheckPremium()
                                            }
                                            return completeCheckPremium()
                                        } else {
                                            return completeCheckPremium()
                                        }
                                        "pre6months" -> if (premium.timeExpired != null) {
                                            val timeExpired = premium.timeExpired!!
                                            if (preferenceHelper.timeStamp <= timeExpired) {
                                                preferenceHelper.isPremium = true
                                                preferenceHelper.isPremiumAccount = true
                                                // Expiry minus 180 days, that is minus
                                                // 15,552,000,000 ms.
                                                preferenceHelper.setPurchasedTime(
                                                    timeExpired - TimeUnit.DAYS.toMillis(
                                                        180
                                                    ), "migii_topik_6months_"
                                                )
                                                preferenceHelper.setPurchasedTimeExpired(timeExpired, "migii_topik_6months_50")
                                                preferenceHelper.typePremium =
                                                    "migii_topik_6months_"
                                                userProfile?.let { p ->
                                                    p.user?.let { u ->
                                                        u.isPremium = true
                                                        u.premium?.timeExpired = timeExpired.toDouble()
                                                        u.premium?.purchaseDate = premium.purchaseDate.toString()
                                                        u.premium?.productId = premium.productId
                                                    }
                                                }
                                                preferenceHelper.profileUser = Gson().toJson(userProfile)
                                                completeCheckPremium()
                                            }
                                            return completeCheckPremium()
                                        } else {
                                            return completeCheckPremium()
                                        }
                                        "pre12months" -> if (premium.timeExpired != null) {
                                            val timeExpired = premium.timeExpired!!
                                            if (preferenceHelper.timeStamp <= timeExpired) {
                                                preferenceHelper.isPremium = true
                                                preferenceHelper.isPremiumAccount = true
                                                // Expiry minus 360 days, that is minus
                                                // 31,104,000,000 ms.
                                                preferenceHelper.setPurchasedTime(
                                                    timeExpired - TimeUnit.DAYS.toMillis(
                                                        360
                                                    ), "migii_topik_12months_"
                                                )
                                                preferenceHelper.setPurchasedTimeExpired(timeExpired, "migii_topik_12months_50")
                                                preferenceHelper.typePremium =
                                                    "migii_topik_12months_"
                                                userProfile?.let { p ->
                                                    p.user?.let { u ->
                                                        u.isPremium = true
                                                        u.premium?.timeExpired = timeExpired.toDouble()
                                                        u.premium?.purchaseDate = premium.purchaseDate.toString()
                                                        u.premium?.productId = premium.productId
                                                    }
                                                }
                                                preferenceHelper.profileUser = Gson().toJson(userProfile)
                                                completeCheckPremium()
                                            }
                                            return completeCheckPremium()
                                        } else {
                                            return completeCheckPremium()
                                        }
                                    }
                                    // Any other productId counts as premium only while timeStamp
                                    // has not passed the expiry, and is tagged "sku_custom".
                                    // Like the named SKUs, this path calls completeCheckPremium
                                    // whether or not premium was granted.
                                    if (obj.user?.premium?.timeExpired != null && preferenceHelper.timeStamp <= obj.user!!.premium!!.timeExpired!!) {
                                        // Falls back to the device's current time when the server
                                        // sends no purchase date; this value is written only into
                                        // the stored profile.
                                        val purchaseTime =
                                            if (obj.user?.premium?.purchaseDate != null) obj.user!!.premium!!.purchaseDate else Date().time
                                        preferenceHelper.isPremium = true
                                        preferenceHelper.isPremiumAccount = true
                                        // As with the trial, the expiry itself is stored as the
                                        // purchased time, under the "sku_custom" key.
                                        preferenceHelper.setPurchasedTime(
                                            obj.user!!.premium!!.timeExpired!!,
                                            "sku_custom"
                                        )
                                        preferenceHelper.setPurchasedTimeExpired(obj.user!!.premium!!.timeExpired!!, "sku_custom")
                                        preferenceHelper.typePremium = "sku_custom"
                                        userProfile?.let { p ->
                                            p.user?.let { u ->
                                                u.isPremium = true
                                                u.premium?.timeExpired =
                                                    obj.user?.premium?.timeExpired!!.toDouble()
                                                u.premium?.purchaseDate = purchaseTime.toString()
                                                u.premium?.productId = obj.user?.premium?.productId
                                            }
                                        }
                                        preferenceHelper.profileUser = Gson().toJson(userProfile)
                                    }
                                    completeCheckPremium()
                                } else completeCheckPremium()
                            }
                        }
                    }
                )
            } else completeCheckPremium()
        } else completeCheckPremium()
    }

    /**
     * Can run more than once in a single check; setting slot 3 again changes nothing, and
     * isStartNewScreen keeps the callback to one call.
     */
    private fun completeCheckPremium() {
        checkConfig[3] = true
        Log.d("check_splsh", "3 true" + " = " + "completeCheckPremium")
        if (checkCompleteConfig()) nextFragment()
    }

    private fun syncHistoryPractice() {
        // An empty stored string means nothing to upload, so slot 4 is set immediately.
        if (preferenceHelper.listHistoryPracticeSync.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<HistoryPracticeSync?>?>() {}.type
            var listNew: ArrayList<HistoryPracticeSync?>?
            listNew = try {
                Gson().fromJson(
                    preferenceHelper.listHistoryPracticeSync,
                    type
                )
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
            // Signed-in users send their profile id; others send "android_" plus the androidId
            // that checkDataDevice filled earlier in initUI.
            val idSend =
                if (preferenceHelper.statusSignIn > 0) getInfoUser(0) else "android_" + preferenceHelper.androidId
            // Starts at the last index; each step removes that element, so pos is always the
            // current last index.
            syncHistoryServer(listNew!!.size - 1, listNew, idSend)
        } else {
            checkConfig[4] = true
            Log.d("check_splsh", "4 true")
            if (checkCompleteConfig()) nextFragment()
        }
    }

    /**
     * Recursive send, from the last element to the first. Each non-empty response removes the sent
     * item and sends the new last one; a null or empty response stores the unsent items and ends
     * the step. The stored JSON is cleared only after the
     * list empties, so a run cut short resends every item on the next launch. With 3 items it
     * sends index 2, then 1, then 0, then clears.
     */
    fun syncHistoryServer(pos: Int, listNew: ArrayList<HistoryPracticeSync?>, idSend: String) {
        // Reached once every item has been accepted, or at once for an empty list.
        if (listNew.isEmpty()) {
            preferenceHelper.listHistoryPracticeSync = ""
            checkConfig[4] = true
            Log.d("check_splsh", "4.1 true")
            if (checkCompleteConfig()) nextFragment()
            return
        }
        val kind = listNew[pos]!!.kind
        val process = listNew[pos]!!.process
        val levelHsk = listNew.get(pos)!!.levelHsk
        // The access token is read again from the stored profile for each item.
        MigiiApiHelper().sendResultPractice(
            idSend, levelHsk, kind, process, getInfoUser(1), null,
            object : StringCallback {
                override fun execute(data: String?) {
                    if (data.isNullOrEmpty()) {
                        preferenceHelper.listHistoryPracticeSync = Gson().toJson(listNew)
                        checkConfig[4] = true
                        if (checkCompleteConfig()) nextFragment()
                        return
                    }
                    // Removing the last element shifts nothing, so the next call can take the new
                    // size minus one.
                    listNew.removeAt(pos)
                    syncHistoryServer(listNew.size - 1, listNew, idSend)
                }
            }
        )
    }

    /**
     * typeGet 0 returns the user id and 1 the access token. A missing id becomes the string
     * "null" through toString; a missing token or a malformed profile returns "".
     */
    private fun getInfoUser(typeGet: Int): String {
        val profile: UserProfileJSONObject?
        try {
            profile = Gson().fromJson(
                preferenceHelper.profileUser,
                UserProfileJSONObject::class.java
            )
        } catch (ignored: JsonSyntaxException) {
            return ""
        }
        when (typeGet) {
            0 -> return profile?.user?.id.toString()
            1 -> return profile?.user?.accessToken?.toString() ?: ""
        }
        // Any typeGet other than 0 or 1 also yields "".
        return ""
    }

    /**
     * Does not check checkConfig itself; callers decide whether startup is complete, and the
     * timeout calls it regardless.
     */
    private fun nextFragment() {
        Log.d("check_nex", Gson().toJson(checkConfig))
        // Deferred while paused: onResume sees isRenew and restarts the sequence instead of
        // leaving from the background.
        if (isPause) {
            isRenew = true
            return
        }
        if (!isStartNewScreen) {
            isStartNewScreen = true
            // Called at most once per fragment instance because isStartNewScreen is never reset.
            if (statusCallback != null) statusCallback!!.execute(0)
        }
    }

    /**
     * True only when all six slots are true; any false slot returns false at once.
     */
    private fun checkCompleteConfig(): Boolean {
        for (i in checkConfig) {
            if (!i) return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // initUI replays the animations and repeats every network task and the launch-count
        // increment. checkConfig is not reset, so earlier slots stay true, and isStartNewScreen is
        // still false because the deferred call returned before setting it; once animation step 4
        // runs again, the fragment can leave at once.
        if (isRenew) {
            isRenew = false
            binding!!.ivAvt.visibility = View.INVISIBLE
            binding!!.ivHsk.visibility = View.INVISIBLE
            binding!!.ivMigii.visibility = View.INVISIBLE
            binding!!.ivStar1.visibility = View.INVISIBLE
            binding!!.ivStar2.visibility = View.INVISIBLE
            initUI()
        }
    }

    override fun onPause() {
        super.onPause()
        // From here until onResume, nextFragment defers instead of reporting.
        isPause = true
    }

    companion object {
        @JvmStatic
        fun newInstance(statusCallback: IntegerCallback?): PrepareDataFragment {
            val fragment = PrepareDataFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.setListener(statusCallback)
            return fragment
        }
    }
}
