/*
 * Builds the settings screen: it shows the signed-in user's name and avatar from the stored
 * profile JSON and brings the local premium flags into line with the profile's premium entry. It
 * also sends device and locale details to the server when they are missing or out of date, and
 * handles every settings row's click. Shared state lives in preferenceHelper, and changes are
 * announced through the activity-scoped HomeItemViewModel. Navigation such as sign in, register,
 * upgrade and post-sign-out is passed to the host through valueCallback codes. The view is
 * inflated and wired once per binding. After that, the host refreshes the profile area through
 * onEventSignIn.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentSettingBinding
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.model.user.JsonSyncUser
import com.ixsanor.migiitopik.model.user.Top3Android
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.custom_view.dialog.BsFeedbackFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.StudyRemindDialog
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.io.IOException

class SettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * The binding is created once and kept across view destruction, so later onCreateView calls
     * return the same view tree. Its only assignment is in onCreateView, which is why the many !!
     * accesses below rely on the view having been created first.
     */
    private var binding: FragmentSettingBinding? = null

    /**
     * Scoped to the host activity, so the premium, notify and restart events set here reach every
     * observer sharing that activity's instance.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Stops repeated taps on the study row from opening a second reminder dialog. The dialog's
     * dismiss callback clears it.
     */
    var dialogStudyRemindShowing = false
    /**
     * Stops repeated taps from opening a second language dialog. languageListener clears it on
     * every result.
     */
    var isShowDialogLanguage = false
    /**
     * Receives the action codes sent on click: 0 instruction, 1 sign in, 2 register, 3 the upgrade
     * row, 4 after sign-out has cleared local data.
     */
    var valueCallback: IntegerCallback? = null
    /**
     * Called from newInstance. The callback is kept only in this field.
     */
    fun setListener(valueCallback: IntegerCallback?) {
        this.valueCallback = valueCallback
    }

    private var arrayOtherApp: ArrayList<Top3Android>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call. Later calls reuse the cached tree, so any state set on
        // the views earlier stays in place.
        if (binding == null) {
            binding = FragmentSettingBinding.inflate(inflater, container, false)
        } else {
            // Detach the cached root view from its previous parent before reuse
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI and setOnClick run once per cached root, because the reused views already carry
        // their listeners and text. Later profile changes arrive through onEventSignIn instead.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
            setOnClick()
        }
    }

    var mGoogleApiClient: GoogleSignInClient? = null

    /**
     * Rebuilds the sign-in client on every start, asking for an ID token for the app's web client
     * id and the e-mail address. Only the sign-out branch uses it, and only when statusSignIn is
     * 3.
     */
    override fun onStart() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail().build()
        // requireContext would throw while detached, so the client stays unchanged when there is
        // no context.
        if (context != null)
            mGoogleApiClient = GoogleSignIn.getClient(requireContext(), gso)

        super.onStart()
    }

    private fun initUI() {
        setInfoUser()
        setDataOtherApp()
        binding!!.tvVersion.text = "1.0.2"
        // The label is derived from the stored language code, not from the system locale.
        // setLanguage refreshes it later.
        binding!!.tvLanguage.text =
            globalHelper.getLanguageApp(
                requireContext(),
                preferenceHelper.languageDevice
            )
    }


    /**
     * Any statusSignIn above zero counts as signed in. The stored profile is parsed, and then the
     * avatar, premium flags and server-side device info are handled in that order. If the profile
     * cannot be read or has no user, the sign-in layout is shown even though the status says
     * signed in.
     */
    private fun setInfoUser() {
        val statusSignIn = preferenceHelper.statusSignIn
        if (statusSignIn > 0) {
            binding!!.layoutSignin.visibility = View.GONE
            binding!!.tvNameUser.visibility = View.VISIBLE
            binding!!.btnSignout.visibility = View.VISIBLE
            binding!!.btnSignout.text = HtmlCompat.fromHtml("<u>" + getString(R.string.sign_out) + "</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            var objectRootAccount: UserProfileJSONObject? = null
            try {
                // A malformed profile string is swallowed here and leaves objectRootAccount null,
                // which leads to the signed-out layout further down.
                objectRootAccount = Gson().fromJson(
                    preferenceHelper.profileUser,
                    UserProfileJSONObject::class.java
                )
            } catch (e: JsonSyntaxException) {
            }
            val userInfo = objectRootAccount?.user
            if (userInfo != null) {
                binding!!.tvNameUser.text = userInfo.name
                val url = userInfo.avatar
                // A blank or missing avatar URL shows the launcher icon directly. A URL that fails
                // to load falls back to the same icon through Glide's error image.
                if (!url.isNullOrEmpty()) {
                    Glide.with(requireContext()).load(url)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_topik))
                        .error(R.mipmap.ic_launcher_topik)
                        .into(binding!!.ivAvatar)
                } else {
                    binding!!.ivAvatar.setImageResource(R.mipmap.ic_launcher_topik)
                }


                // Premium syncs in two directions. A device that is not premium gains premium from
                // an unexpired account entry. A device whose premium came from the account loses
                // it once that entry has expired.
                if (!preferenceHelper.isPremium) {
                    if (userInfo.premium != null) {
                        // The product id selects which purchase type is stored. A null productId
                        // matches none of the strings and falls into the else branch, so it is
                        // recorded as sku_custom.
                        when (userInfo.premium!!.productId) {
                            "pre5days",
                            "pre7days",
                            "pre15days",
                            "pre1months" -> {
                                // Uses <=, so an expiry equal to the current stamp still counts as
                                // active. For example, timeStamp 1000 and timeExpired 1000 grant
                                // premium. For trial ids, both the purchase time and the expiry
                                // are set to the expiry value.
                                if (userInfo.premium!!.timeExpired != null && preferenceHelper.timeStamp <= userInfo.premium!!.timeExpired!!) {
                                    // typeSkuTrail is written only in this trial branch. The
                                    // longer plans leave it untouched.
                                    preferenceHelper.typeSkuTrail = userInfo.premium!!.productId ?: ""
                                    preferenceHelper.isPremium = true
                                    preferenceHelper.isPremiumAccount = true
                                    preferenceHelper.setPurchasedTime(
                                        userInfo.premium!!.timeExpired!!.toLong(),
                                        "migii_topik_trial"
                                    )
                                    preferenceHelper.setPurchasedTimeExpired(userInfo.premium!!.timeExpired!!.toLong(), "migii_topik_trial")
                                    preferenceHelper.typePremium = "migii_topik_trial"
                                    // Announces the change so observers of the shared view model
                                    // can refresh any premium-dependent UI.
                                    viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                                }
                            }
                            "pre3months" -> {
                                // The purchase time is the expiry minus a fixed offset. Here the
                                // expiry 10000000000 gives 2224000000. The offsets for 3, 6 and 12
                                // months are 3, 6 and 12 times 2592000000, in step with the plan
                                // length.
                                if (userInfo.premium!!.timeExpired != null && preferenceHelper.timeStamp <= userInfo.premium!!.timeExpired!!) {
                                    preferenceHelper.isPremium = true
                                    preferenceHelper.isPremiumAccount = true
                                    preferenceHelper.setPurchasedTime(
                                        userInfo.premium!!.timeExpired!!.toLong() - 7776000000L,
                                        "migii_topik_3months_50"
                                    )
                                    preferenceHelper.setPurchasedTimeExpired(userInfo.premium!!.timeExpired!!.toLong(), "migii_topik_3months_50")
                                    preferenceHelper.typePremium = "migii_topik_3months_50"
                                    viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                                }
                            }
                            "pre6months" -> {
                                if (userInfo.premium!!.timeExpired != null && preferenceHelper.timeStamp <= userInfo.premium!!.timeExpired!!) {
                                    preferenceHelper.isPremium = true
                                    preferenceHelper.isPremiumAccount = true
                                    preferenceHelper.setPurchasedTime(
                                        userInfo.premium!!.timeExpired!!.toLong() - 15552000000L,
                                        "migii_topik_6months_50"
                                    )
                                    preferenceHelper.setPurchasedTimeExpired(userInfo.premium!!.timeExpired!!.toLong(), "migii_topik_6months_50")
                                    preferenceHelper.typePremium = "migii_topik_6months_50"
                                    viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                                }
                            }
                            "pre12months" -> {
                                if (userInfo.premium!!.timeExpired != null && preferenceHelper.timeStamp <= userInfo.premium!!.timeExpired!!) {
                                    preferenceHelper.isPremium = true
                                    preferenceHelper.isPremiumAccount = true
                                    preferenceHelper.setPurchasedTime(
                                        userInfo.premium!!.timeExpired!!.toLong() - 31104000000L,
                                        "migii_topik_12months_50"
                                    )
                                    preferenceHelper.setPurchasedTimeExpired(userInfo.premium!!.timeExpired!!.toLong(), "migii_topik_12months_50")
                                    preferenceHelper.typePremium = "migii_topik_12months_50"
                                    viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                                }
                            }
                            else -> {
                                // Any other product id is stored under the single sku_custom type,
                                // with the expiry used as the purchase time as well.
                                if (userInfo.premium!!.timeExpired != null && preferenceHelper.timeStamp <= userInfo.premium!!.timeExpired!!) {
                                    preferenceHelper.isPremium = true
                                    preferenceHelper.isPremiumAccount = true
                                    preferenceHelper.setPurchasedTime(
                                        userInfo.premium!!.timeExpired!!.toLong(),
                                        "sku_custom"
                                    )
                                    preferenceHelper.setPurchasedTimeExpired(userInfo.premium!!.timeExpired!!.toLong(), "sku_custom")
                                    preferenceHelper.typePremium = "sku_custom"
                                    viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                                }
                            }
                        }
                    }
                } else {
                    // Revokes only when isPremiumAccount shows that the premium came from this
                    // account, so premium set without that flag is left alone. It also needs both
                    // an expiry and a product id. The test is a strict >, so revocation starts
                    // only after the expiry has passed.
                    if (preferenceHelper.isPremiumAccount && userInfo.premium != null && userInfo.premium!!.timeExpired != null && userInfo.premium != null && userInfo.premium!!.productId != null) {
                        if (preferenceHelper.timeStamp > userInfo.premium!!.timeExpired!!) {
                            preferenceHelper.isPremium = false
                            preferenceHelper.isPremiumAccount = false
                            preferenceHelper.typePremium = ""
                            // The same event name is sent for both upgrade and downgrade, and
                            // observers re-read the flags themselves.
                            viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                        }
                    }

                }

                // Avoids repeating the maker's name. Manufacturer "Maker" with model "Maker M1"
                // gives "Maker M1", and model "M1" gives "Maker M1".
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val modelPhone = if (model.startsWith(manufacturer)) {
                    model
                } else {
                    "$manufacturer $model"
                }
                val version = "Android: " + Build.VERSION.RELEASE

                // The server update runs when the profile lacks a country or language, when either
                // differs from the local settings, or when the device info has not been saved yet.
                // Sign-out clears that saved info, so the update runs at least once after each new
                // sign-in.
                if (userInfo.country == null || userInfo.language == null ||
                    userInfo.country != preferenceHelper.countryCode ||
                    userInfo.language != preferenceHelper.languageDevice ||
                    preferenceHelper.getInfoModelPhone(globalHelper.modePhone).isEmpty() ||
                    preferenceHelper.getInfoModelPhone(globalHelper.versionAndroid).isEmpty()
                ) {
                    // A missing access token is sent as an empty string. The version code sent is
                    // the fixed text shown.
                    MigiiApiHelper().updateUserAccountFull(
                        preferenceHelper.countryCode,
                        preferenceHelper.languageDevice,
                        modelPhone,
                        version,
                        "VersionCode: 14",
                        userInfo.accessToken ?: "",
                        null,
                        object : StringCallback {
                            override fun execute(string: String?) {
                                // Success is detected by the substring "Success" in the reply. On
                                // any other reply nothing is saved, so the next setInfoUser call
                                // sends the update again.
                                if (string != null && string.contains("Success")) {
                                    preferenceHelper.setInfoModelPhone(
                                        globalHelper.modePhone,
                                        modelPhone
                                    )
                                    preferenceHelper.setInfoModelPhone(
                                        globalHelper.versionAndroid,
                                        version
                                    )
                                    // userInfo belongs to objectRootAccount, so changing it and
                                    // re-serialising the root saves the new locale and keeps the
                                    // rest of the stored profile intact.
                                    if (userInfo.country == null || userInfo.language == null ||
                                        userInfo.country != preferenceHelper.countryCode ||
                                        userInfo.language != preferenceHelper.languageDevice
                                    ) {
                                        userInfo.country = preferenceHelper.countryCode
                                        userInfo.language = preferenceHelper.languageDevice
                                        preferenceHelper.profileUser = Gson().toJson(
                                            objectRootAccount
                                        )
                                    }
                                }
                            }
                        }
                    )
                }

            } else {
                // Reached when signed in but the profile has no readable user. It shows the
                // sign-in layout with the splash image rather than the launcher icon.
                binding!!.layoutSignin.visibility = View.VISIBLE
                binding!!.tvNameUser.visibility = View.GONE
                binding!!.btnSignout.visibility = View.GONE
                binding!!.ivAvatar.setImageResource(R.drawable.ic_splash)
            }
        } else {
            binding!!.layoutSignin.visibility = View.VISIBLE
            binding!!.tvNameUser.visibility = View.GONE
            binding!!.btnSignout.visibility = View.GONE
            binding!!.ivAvatar.setImageResource(R.mipmap.ic_launcher_topik)
        }
    }


    /**
     * This method only ever hides the row, and initUI runs once per binding. So the row's
     * visibility is set at first setup, and a premium change made later does not hide it here.
     */
    private fun setDataOtherApp() {
        if (preferenceHelper.isPremium) {
            binding!!.itemAppOther.visibility = View.GONE
        }
    }

    private fun setOnClick() {
        binding!!.tvMigiiInstruction.setOnClickListener(this)
        binding!!.layoutLanguage.setOnClickListener(this)
        binding!!.tvShare.setOnClickListener(this)
        binding!!.tvStudy.setOnClickListener(this)
        binding!!.tvRate.setOnClickListener(this)
        binding!!.tvPolicy.setOnClickListener(this)
        binding!!.btnRegister.setOnClickListener(this)
        binding!!.btnSignin.setOnClickListener(this)
        binding!!.layoutEasyKorean.setOnClickListener(this)
        binding!!.layoutJaemy.setOnClickListener(this)
        binding!!.layoutHeyKorean.setOnClickListener(this)
        binding!!.btnSignout.setOnClickListener(this)
        binding!!.btnHideOtherApp.setOnClickListener(this)
        binding!!.tvFeedback.setOnClickListener(this)
        binding!!.tvContact.setOnClickListener(this)
        binding!!.layoutUpgrade.setOnClickListener(this)
    }

    /**
     * Every click first plays a scale animation down to 0.96, and the row's action runs in the
     * animation's completion callback. Every branch below is therefore deferred until
     * AnimationHelper calls execute.
     */
    override fun onClick(p0: View?) {
        p0?.let {
            AnimationHelper.scaleAnimation(p0, object : VoidCallback {
                override fun execute() {
                    when (p0.id) {
                        R.id.tv_migii_instruction -> {
                            valueCallback?.execute(0)
                        }
                        R.id.layout_language -> {
                            if (!isShowDialogLanguage) {
                                isShowDialogLanguage = true
                                globalHelper.showDialogLanguage(
                                    activity,
                                    preferenceHelper.languageDevice,
                                    languageListener
                                )
                            }
                        }
                        R.id.tv_share -> {
                            // Shares plain text whose body is the store listing address, built
                            // from the running package name.
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Migii Topik")
                            shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + activity!!.packageName
                            )
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)))
                        }
                        R.id.tv_rate -> {
                            globalHelper.visitStore(requireActivity())
                        }
                        R.id.tv_policy -> {
                            globalHelper.visit(requireActivity(), "https://publisher.example/apps/app/terms.html")
                        }
                        R.id.tv_study -> {
                            if (!dialogStudyRemindShowing) {
                                // A new dialog is built on each tap, seeded with the stored on/off
                                // flag and reminder time. Its result is passed to setUpStudyRemind
                                // only when both values are non-null.
                                val dialogStudyRemind: StudyRemindDialog = StudyRemindDialog.newInstance(
                                    preferenceHelper.isNotifyStudyRemind,
                                    preferenceHelper.timeSaveStudyRemind,
                                    object: VoidCallback {
                                        override fun execute() {
                                            dialogStudyRemindShowing = false
                                        }
                                    },
                                    object: StringBooleanCallback {
                                        override fun execute(b: Boolean?, str: String?) {
                                            if (b != null && str != null) {
                                                setUpStudyRemind(b, str)
                                            }
                                        }
                                    }
                                )
                                if (!dialogStudyRemind.isAdded) {
                                    dialogStudyRemindShowing = true
                                    dialogStudyRemind.show(childFragmentManager, dialogStudyRemind.tag)
                                }
                            }
                        }
                        R.id.layout_easy_korean -> {
                            globalHelper.easyKoreanStore(requireActivity())
                        }
                        R.id.layout_jaemy -> {
                            globalHelper.jaemyStore(requireActivity())
                        }
                        R.id.layout_heyKorean -> {
                            globalHelper.heyKoreanStore(requireActivity())
                        }
                        R.id.btn_register -> {
                            valueCallback?.execute(2)
                        }
                        R.id.btn_hide_other_app -> {
                            // Hides the promo row for this view only. Nothing is stored, so the
                            // row's state depends on the cached binding and the premium check in
                            // setDataOtherApp.
                            binding!!.itemAppOther.visibility = View.GONE
                        }
                        R.id.tv_feedback -> {
                            globalHelper.sendEmailFeedBack(requireActivity())
                        }
                        R.id.tv_contact -> {
                            // Type 0 is the contact sheet: 0 e-mail, 1 the Facebook page.
                            val bsFeedbackFragment = BsFeedbackFragment.newInstance(0, IntegerCallback {
                                if (it == 0) globalHelper.sendEmailFeedBack(requireActivity())
                                else if (it == 1) globalHelper.visit(requireActivity(), "https://social.example/page")
                            })
                            bsFeedbackFragment.show(childFragmentManager, bsFeedbackFragment.tag)
                        }
                        R.id.layout_upgrade -> {
                            valueCallback?.execute(3)
                        }
                        R.id.btn_signin -> {
                            valueCallback?.execute(1)
                        }
                        R.id.btn_signout -> {
                            // Only the sign-in kind with status 3 has a client session to end.
                            // Every other kind is signed out by clearing local state alone.
                            if (preferenceHelper.statusSignIn == 3 && mGoogleApiClient != null) {
                                mGoogleApiClient!!.signOut()
                            }
                            preferenceHelper.statusSignIn = 0
                            // Premium obtained through the account is dropped together with the
                            // account. Premium without the account flag stays in place.
                            if (preferenceHelper.isPremiumAccount) {
                                preferenceHelper.isPremium = false
                                preferenceHelper.isPremiumAccount = false
                                preferenceHelper.typePremium = ""
                                preferenceHelper.profileUser = ""
                                viewModel.setEventUpgradePremium("ON_UPGRADE_PREMIUM")
                            }
                            preferenceHelper.profileUser = ""
                            preferenceHelper.dataSyncUser = JsonSyncUser.DataSyncUser()
                            // History slots 1 through 6 are cleared for both exams and practice.
                            // Practice history is kept per level under the current level's key.
                            val levelTopik = preferenceHelper.levelTopik
                            for (i in 1..6) {
                                preferenceHelper.setHisExamV2("", i)
                                preferenceHelper.levelTopik = i
                                preferenceHelper.setHistoryPractice("", true)
                            }
                            // Restores the level chosen before the loop. Without this step the
                            // user would be left on level 6 after signing out.
                            preferenceHelper.levelTopik = levelTopik
                            // Emptying the saved device info makes the next signed-in setInfoUser
                            // send the server update again.
                            preferenceHelper.setInfoModelPhone(globalHelper.modePhone, "")
                            preferenceHelper.setInfoModelPhone(globalHelper.versionAndroid, "")
                            preferenceHelper.examStatusList = ""
                            var data: String = ""
                            try {
                                if (activity != null) {
                                    // The practice structure comes from the bundled asset. An
                                    // IOException leaves data empty, and the latest-result reset
                                    // below is then skipped.
                                    data = globalHelper.getStringFromAsset(requireActivity(), "dataJsonTopik.json")
                                }
                            } catch (e: IOException) {
                            }
                            // Clear the latest question results of every practice kind
                            if (data.isNotEmpty()) {
                                // TypeToken keeps the generic list type at runtime, because
                                // ArrayList's element type is erased and Gson would otherwise not
                                // know the item class.
                                val typeProfile = object : TypeToken<ArrayList<ObjectTopik?>?>() {}.type
                                var data1: ArrayList<ObjectTopik>? = null
                                try {
                                    data1 = Gson().fromJson(data, typeProfile)
                                } catch (e: JsonSyntaxException) {
                                }
                                if (data1 != null) {
                                    for (item in data1) {
                                        item.types?.let {
                                            for (type in it) {
                                                if (type != null) {
                                                    type.practiceObject?.let {
                                                        for (topik in it) {
                                                            topik.idKind?.let {
                                                                // The latest-result entry is stored per idKind, so
                                                                // each practice kind found in the asset is cleared
                                                                // one at a time. Entries without an idKind are
                                                                // skipped.
                                                                preferenceHelper.setResultQuestionLatest("", topik.idKind!!)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Sent last, so the host acts on fully cleared preferences. The
                            // profile area is not redrawn by this branch itself.
                            valueCallback?.execute(4)
                        }
                        else -> {
                        }
                    }
                }
            }, 0.96f)
        }
    }

    /**
     * Results can arrive after the fragment is removed, so the isAdded guard drops them. The
     * reminder time is saved only when notifications are on. Turning them off keeps the previous
     * time, which seeds the dialog next time it opens.
     */
    fun setUpStudyRemind(notify: Boolean, checked: String) {
        if (!isAdded) {
            return
        }

        if (notify) {
            preferenceHelper.timeSaveStudyRemind = checked
        }
        preferenceHelper.isNotifyStudyRemind = notify
        viewModel.setEventSetUpNotify("ON_EVENT_SETUP_NOTIFY")
    }

    /**
     * Guarded like setUpStudyRemind. The new code is saved and isChangeLanguage is set before the
     * label is updated and the restart event is sent.
     */
    fun setLanguage(language: String) {
        if (!isAdded) {
            return
        }
        // isChangeLanguage is set before the restart event so the restarted app can tell that the
        // language changed.
        preferenceHelper.languageDevice = language
        preferenceHelper.isChangeLanguage = true
        binding!!.tvLanguage.text =
            globalHelper.getLanguageApp(
                requireContext(),
                language
            )
        viewModel.setEventOnRestart("ON_RESTART_APP")
    }

    /**
     * Entry point for the host after a sign-in finishes. Rerunning setInfoUser also repeats the
     * premium sync and the server update check for the new profile.
     */
    fun onEventSignIn() {
        if (!isAdded) {
            return
        }
        setInfoUser()
    }

    /**
     * The dialog guard is cleared for any result, including null. setLanguage runs only for a
     * different code, so picking the current language triggers no restart.
     */
    private val languageListener = object : StringCallback {
        override fun execute(string: String?) {
            isShowDialogLanguage = false
            string?.let {
                if (preferenceHelper.languageDevice != string) {
                    setLanguage(string)
                }
            }
        }
    }

    /**
     * The arguments Bundle stays empty. The listener is attached directly on the new instance
     * through setListener.
     */
    companion object {
        @JvmStatic
        fun newInstance(valueCallback: IntegerCallback?) =
            SettingFragment().apply {
                arguments = Bundle().apply {
                }
                setListener(valueCallback)
            }
    }
}
