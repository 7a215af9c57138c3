/*
 * Shows either an email registration form or a sign-in form (email or Google) and animates between
 * them. Button handlers validate the fields and call MigiiApiHelper with a pre callback and a post
 * callback. The pre callback sets isLoading and shows progress. The post callback stores the
 * returned profile as JSON in preferenceHelper. After email sign-in or Google sign-in succeeds,
 * the fragment pops itself off the back stack; after registration succeeds, it syncs user data,
 * resends queued practice results and animates to the sign-in form. The shared fields isLoading,
 * signInStatus, isLayoutSignIn and screenHeight tie the click handlers, callbacks, keyboard
 * observer and animation chains together. onCreate registers the keyboard observer, and
 * onViewCreated sets up the views and the Google client once, before any button can be tapped.
 */
package com.ixsanor.migiitopik.view.fragment.user

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentRegisterSignInBinding
import com.ixsanor.migiitopik.model.sync.DataSyncPractice
import com.ixsanor.migiitopik.model.sync.JsonResultPostSyncTest
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper

import org.greenrobot.eventbus.EventBus

/**
 * The binding and its views are kept for the fragment's whole life, so form contents and
 * visibility states carry over when its view is created again.
 */
class RegisterSignInFragment : BaseFragment() {
    /**
     * Inflated only once; onCreateView hands back the same root on later calls.
     */
    private var binding: FragmentRegisterSignInBinding? = null
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Comes from the "VIEW_SIGN_IN" argument. A value of 2 opens the registration form; any other
     * value, including the default 0 when no arguments are given, opens the sign-in form.
     */
    private var viewSignIn: Int = 0
    /**
     * The last positive value received from the keyboard event, or 0 when there is none. Handlers
     * treat a value above 0 as "keyboard shown" before calling hideKeyboard.
     */
    private var screenHeight = 0
    /**
     * Stays null unless Google Play services reports SUCCESS in setupSignInGoogle.
     */
    private var mGoogleApiClient: GoogleSignInClient? = null
    /**
     * Passed to startActivityForResult for the Google sign-in intent, and matched again in
     * onActivityResult.
     */
    private val signInGoogleCode = 100
    /**
     * True while the sign-in form is the active one. The keyboard observer reads it to decide
     * whether to hide layoutNotHasAccount or layoutHasAccount, and which top padding to apply.
     */
    internal var isLayoutSignIn = false
    /**
     * The email sign-in button sets this to 1 and both Google buttons set it to 3. onPostSignIn
     * saves it as statusSignIn on success and uses it to pick the error toast. Registration never
     * changes it.
     */
    private var signInStatus = 0
    /**
     * Set by the pre callbacks and cleared by the post callbacks. While it is true, the register
     * and sign-in click handlers return at once, so a second request cannot start.
     */
    private var isLoading = false

    /**
     * Swaps the register button for its progress bar. INVISIBLE keeps the button's space, so the
     * layout does not jump.
     */
    private val onPreRegister = object : VoidCallback {
        override fun execute() {
            isLoading = true
            binding!!.btnRegister.setVisibility(View.INVISIBLE)
            binding!!.pbRegister.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Handles the registration response on three paths. A null response means the request failed.
     * A response with a user means success. Otherwise the code checks the error message, and only
     * "Email already exists" gets an inline warning.
     */
    private val onPostRegister = object : ObjectCallback<UserProfileJSONObject> {
        override fun execute(obj: UserProfileJSONObject?) {
            // The response can arrive after the fragment has been detached, and
            // requireContext/requireActivity would then throw, so the callback returns early.
            if (!isAdded) return
            isLoading = false
            binding!!.btnRegister.setVisibility(View.VISIBLE)
            binding!!.pbRegister.setVisibility(View.GONE)
            if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())

            // A null object is treated as a failed request: the button comes back and a generic
            // registration error toast is shown.
            if (obj == null) {
                isLoading = false
                binding!!.btnRegister.setVisibility(View.VISIBLE)
                binding!!.pbRegister.setVisibility(View.GONE)
                Toast.makeText(requireContext(), getString(R.string.register_error), Toast.LENGTH_SHORT).show()
                return
            }

            // Success is decided by getUser() being non-null, not by the absence of an error.
            val user = obj!!.getUser()
            if (user != null) {
                // The button stays hidden because the registration form is about to animate out.
                binding!!.btnRegister.setVisibility(View.INVISIBLE)
                // The whole response is stored as JSON, and statusSignIn is set to 1, the same
                // value an email sign-in stores.
                preferenceHelper.profileUser = Gson().toJson(obj)
                preferenceHelper.statusSignIn = 1
                Toast.makeText(requireContext(), R.string.register_success, Toast.LENGTH_SHORT).show()

                // Sends the serialized dataSyncUser for the new account. Whatever string comes
                // back, including null, the callback then resends the queued practice results.
                val migiiApiHelper = MigiiApiHelper()
                val json = Gson().toJson(preferenceHelper.dataSyncUser)
                migiiApiHelper.updateSyncUser(json, preferenceHelper.getInfoUser(1), null, object : StringCallback {
                    override fun execute(string: String?) {
                        syncHisPracticeAndExam(0)
                    }
                })
                if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())
                // Set before the animation starts, so a keyboard event that arrives mid-transition
                // already treats the sign-in layout as active.
                isLayoutSignIn = true
                // Starts the register out-chain with isSwap true, so its last step starts the
                // sign-in in-chain.
                startAnimationRegister(false, 0, true)
            } else {
                // A missing error, a missing message or any other message text falls through to
                // the generic toast below.
                val err = obj.getErr()
                if (err?.getMessage() != null) {
                    val message = err.getMessage()
                    if (message == "Email already exists") {
                        isLoading = false
                        binding!!.btnRegister.setVisibility(View.VISIBLE)
                        binding!!.pbRegister.setVisibility(View.GONE)
                        binding!!.tvWarningEmail.setVisibility(View.VISIBLE)
                        binding!!.tvWarningEmail.setText(getString(R.string.email_already_exists))
                        return
                    }
                }
                isLoading = false
                binding!!.btnRegister.setVisibility(View.VISIBLE)
                binding!!.pbRegister.setVisibility(View.GONE)
                Toast.makeText(requireContext(), getString(R.string.register_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows progress on btnSignIn only for an email attempt (signInStatus 1). A Google attempt
     * shares this callback but leaves the button as it is.
     */
    private val onPreSignIn = object : VoidCallback {
        override fun execute() {
            isLoading = true
            if (signInStatus == 1) {
                binding!!.btnSignIn.setVisibility(View.INVISIBLE)
                binding!!.pbSignIn.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Handles both email and Google sign-in responses. A null object means the request failed, and
     * a null getErr() means success.
     */
    private val onPostSignIn = object : ObjectCallback<UserProfileJSONObject> {
        override fun execute(obj: UserProfileJSONObject?) {
            if (!isAdded) return
            isLoading = false
            // For an email attempt, puts the sign-in button back in place of its progress bar.
            if (signInStatus == 1 || signInGoogleCode == 3) {
                binding!!.btnSignIn.setVisibility(View.VISIBLE)
                binding!!.pbSignIn.setVisibility(View.GONE)
            }
            // Unlike the registration path, the keyboard is hidden here whether or not
            // screenHeight says it is shown.
            GlobalHelper.hideKeyboard(requireActivity())

            if (obj == null) {
                if (signInStatus == 1 || signInGoogleCode == 3) {
                    isLoading = false
                    binding!!.btnSignIn.setVisibility(View.VISIBLE)
                    binding!!.pbSignIn.setVisibility(View.GONE)
                }
                Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
                return
            }

            // Success is judged by the absence of an error object, unlike registration, which
            // checks getUser().
            if (obj!!.getErr() == null) {
                preferenceHelper.profileUser = Gson().toJson(obj)
                // Saves the method used, so the stored value is 1 after an email sign-in and 3
                // after a Google sign-in.
                preferenceHelper.statusSignIn = signInStatus
                // Broadcasts a SIGN_IN state change on the default EventBus, so subscribers
                // elsewhere can react to the new login.
                EventBus.getDefault().post(EBusTypeSave(EBusTypeSave.StateChange.SIGN_IN))
                Toast.makeText(requireContext(), R.string.login_success, Toast.LENGTH_SHORT).show()
                // Leaves the screen by popping the back stack 300 ms later on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    navController!!.popBackStack()
                }, 300)
            } else {
                isLoading = false
                if (signInStatus == 1 || signInGoogleCode == 3) {
                    binding!!.btnSignIn.setVisibility(View.VISIBLE)
                    binding!!.pbSignIn.setVisibility(View.GONE)
                }
                // A rejected sign-in resets the stored status to 0.
                preferenceHelper.statusSignIn = 0
                // A Google attempt (3) gets the generic "something wrong" message; an email
                // attempt gets the "account not correct" message.
                if (signInStatus == 3) {
                    Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.account_not_correct), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads the initial form choice and subscribes to the keyboard event from the activity-scoped
     * HomeItemViewModel. The observer's owner is the fragment itself, not the view lifecycle, so
     * it stays registered while the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) viewSignIn = bundle.getInt("VIEW_SIGN_IN")

        // A positive event is used as the height in pixels for viewContainer. Zero restores the
        // full layout, and negative values match neither branch and are ignored.
        viewModel.getEventKeyboard().observe(this, { event ->
            if (event > 0) {
                // Acts only when the height changes. For example, the events 800, 800, 0 first
                // shrink the container and hide the decorations, then ignore the repeat, then
                // restore everything.
                if (screenHeight != event) {
                    screenHeight = event
                    setHeightScreen(event)
                    if (isLayoutSignIn) {
                        if (binding != null) binding!!.layoutNotHasAccount.setVisibility(View.GONE)
                        // The sign-in form gets 64 dp of top padding and the registration form
                        // gets 32 dp, converted to pixels by globalHelper.
                        binding!!.relativeNested.setPadding(0, globalHelper.convertDpToPixel(64, requireContext()), 0, 0)
                    } else {
                        if (binding != null) binding!!.layoutHasAccount.setVisibility(View.GONE)
                        binding!!.relativeNested.setPadding(0, globalHelper.convertDpToPixel(32, requireContext()), 0, 0)
                    }
                    // Hides the background images and ivMigii to make room while the keyboard is
                    // up.
                    binding!!.let {
                        it.bgOnboarding51.setVisibility(View.GONE)
                        it.bgOnboard52.setVisibility(View.GONE)
                        it.bgOnboard53.setVisibility(View.GONE)
                        it.ivMigii.setVisibility(View.GONE)
                    }
                }
            } else if (event == 0 && screenHeight != 0) {
                screenHeight = 0
                setHeightScreen(event)
                if (isLayoutSignIn) {
                    if (binding != null) binding!!.layoutNotHasAccount.setVisibility(View.VISIBLE)
                } else {
                    if (binding != null) binding!!.layoutHasAccount.setVisibility(View.VISIBLE)
                }
                // Undoes the padding and brings back the decorations hidden in the positive
                // branch.
                binding!!.relativeNested.setPadding(0, 0, 0, 0)
                binding!!.let {
                    it.bgOnboarding51.setVisibility(View.VISIBLE)
                    it.bgOnboard52.setVisibility(View.VISIBLE)
                    it.bgOnboard53.setVisibility(View.VISIBLE)
                    it.ivMigii.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * Sizes viewContainer to the given pixel height, or to MATCH_PARENT when it is 0. New
     * FrameLayout.LayoutParams replace whatever params the layout set, so margins and gravity from
     * the XML are not carried over.
     */
    private fun setHeightScreen(height: Int) {
        if (!isAdded) return
        if (height == 0) {
            binding!!.viewContainer.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            binding!!.viewContainer.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
    }

    /**
     * Returns the kept root. Before returning it, the root is detached from any parent it still
     * has, because a View can have only one parent and adding it again would throw
     * IllegalStateException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentRegisterSignInBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * The hasInitializedRootView flag makes setup, click listeners and the initial form choice run
     * only for the first view creation. Later creations keep whatever state the views were left
     * in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            initUi()
            setOnClick()
            // Only one of linearRegister and linearLogin is visible at start, chosen by the
            // VIEW_SIGN_IN argument.
            if (viewSignIn == 2) {
                isLayoutSignIn = false
                binding!!.linearRegister.setVisibility(View.VISIBLE)
                binding!!.linearLogin.setVisibility(View.GONE)
            } else {
                isLayoutSignIn = true
                binding!!.linearLogin.setVisibility(View.VISIBLE)
                binding!!.linearRegister.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets up the Google client, the button backgrounds and the policy text.
     */
    private fun initUi() {
        if (!isAdded) return
        setupSignInGoogle()
        binding!!.btnRegister.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30))
        binding!!.btnSignIn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30_v2))
        binding!!.btnLoginGoogle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black))
        binding!!.btnLoginGoogle2.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black))
        // The policy string is parsed as HTML. LinkMovementMethod makes its links respond to taps.
        binding!!.tvPolicyRegister.setText(HtmlCompat.fromHtml(getString(R.string.register_agree_text), HtmlCompat.FROM_HTML_MODE_COMPACT))
        binding!!.tvPolicyRegister.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Creates the Google sign-in client only when Play services is available. requestIdToken makes
     * the returned account carry the ID token that handleResult sends to the server; requestEmail
     * also asks for the email address.
     */
    private fun setupSignInGoogle() {
        val googleApi = GoogleApiAvailability.getInstance()
        val code = googleApi.isGooglePlayServicesAvailable(requireContext())
        if (code == ConnectionResult.SUCCESS) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            mGoogleApiClient = GoogleSignIn.getClient(requireActivity(), options)
        }
    }

    /**
     * A chain of steps for showing or hiding the registration form, where each step starts the
     * next one from its animation-end listener. The in-chain runs 0 to 3. The out-chain runs 0,
     * then -1, then 1, then 2. With isSwap true, the last out step starts the sign-in in-chain.
     * For example, tapping btnHasAccount calls (false, 0, true): the title slides up, the subtitle
     * slides out, ivMigii fades out, the form fades out, and then startAnimationLogIn(true, 0,
     * true) runs.
     */
    internal fun startAnimationRegister(animationIn: Boolean, animationState: Int, isSwap: Boolean) {
        if (animationIn) {
            when (animationState) {
                0 -> {
                    val fadeIn300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    fadeIn300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            startAnimationRegister(true, 1, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.ivMigii.setVisibility(View.VISIBLE)
                    binding!!.ivMigii.startAnimation(fadeIn300)
                }
                1 -> {
                    // A swap skips the bgOnboard52 bottom-up animation and moves straight to the
                    // title step.
                    if (isSwap) {
                        startAnimationRegister(true, 2, true)
                    } else {
                        val bottomUp = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                        bottomUp.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(p0: Animation?) {}
                            override fun onAnimationEnd(p0: Animation?) {
                                startAnimationRegister(true, 2, isSwap)
                            }
                            override fun onAnimationRepeat(p0: Animation?) {}
                        })
                        binding!!.bgOnboard52.setVisibility(View.VISIBLE)
                        binding!!.bgOnboard52.startAnimation(bottomUp)
                    }
                }
                2 -> {
                    val topDown = AnimationUtils.loadAnimation(requireContext(), R.anim.top_down_300)
                    topDown.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.tvTitleSignIn2.setVisibility(View.VISIBLE)
                            startAnimationRegister(true, 3, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    // The shared tvCreateAccount and tvTitleSignIn2 views get the registration
                    // texts here. The subtitle is made visible only when the title animation ends.
                    binding!!.tvCreateAccount.setText(getString(R.string.create_account))
                    binding!!.tvCreateAccount.setVisibility(View.VISIBLE)
                    binding!!.tvCreateAccount.startAnimation(topDown)
                    binding!!.tvTitleSignIn2.setText(getString(R.string.tv_title_register))
                }
                3 -> {
                    val fadeIn300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    binding!!.linearRegister.setVisibility(View.VISIBLE)
                    // The out-chain hid every child of the form, so they are shown again before
                    // the form fades in.
                    hideViewRegister(false)
                    binding!!.linearRegister.startAnimation(fadeIn300)
                }
            }
        } else {
            // The out-chain order is 0, then -1, then 1, then 2, not numeric order. Any other
            // state matches no branch and does nothing.
            when (animationState) {
                -1 -> {
                    val slideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_300)
                    slideOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.tvTitleSignIn2.setVisibility(View.INVISIBLE)
                            startAnimationRegister(false, 1, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.tvTitleSignIn2.startAnimation(slideOut)
                }
                0 -> {
                    val topUp = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    topUp.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.tvCreateAccount.setVisibility(View.INVISIBLE)
                            startAnimationRegister(false, -1, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.tvCreateAccount.startAnimation(topUp)
                }
                1 -> {
                    val fadeOut300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOut300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.ivMigii.setVisibility(View.INVISIBLE)
                            startAnimationRegister(false, 2, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.ivMigii.startAnimation(fadeOut300)
                }
                2 -> {
                    val fadeOut300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOut300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.linearRegister.setVisibility(View.GONE)
                            hideViewRegister(true)
                            // With isSwap false, the chain ends with the registration form hidden
                            // and starts nothing else.
                            if (isSwap) startAnimationLogIn(true, 0, true)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.linearRegister.startAnimation(fadeOut300)
                }
            }
        }
    }

    /**
     * The chain for the sign-in form, with the same listener-driven stepping. The in-chain runs 0,
     * 1, 2: ivMigii fades in, the title drops in with the log_in text, then the form and
     * layoutNotHasAccount appear. The out-chain runs only 0 then 2. Its end starts the
     * registration in-chain when isSwap is true; for example, btnNotHasAccount leads to
     * startAnimationRegister(true, 0, true).
     */
    internal fun startAnimationLogIn(animationIn: Boolean, animationState: Int, isSwap: Boolean) {
        if (animationIn) {
            when (animationState) {
                0 -> {
                    val fadeIn300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    fadeIn300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            startAnimationLogIn(true, 1, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.ivMigii.setVisibility(View.VISIBLE)
                    binding!!.ivMigii.startAnimation(fadeIn300)
                }
                1 -> {
                    val topDown = AnimationUtils.loadAnimation(requireContext(), R.anim.top_down_300)
                    topDown.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            startAnimationLogIn(true, 2, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.tvCreateAccount.setText(getString(R.string.log_in))
                    binding!!.tvCreateAccount.setVisibility(View.VISIBLE)
                    binding!!.tvCreateAccount.startAnimation(topDown)
                }
                2 -> {
                    binding!!.tvTitleSignIn2.setText(getString(R.string.tv_title_sign_in))
                    binding!!.tvTitleSignIn2.setVisibility(View.VISIBLE)
                    binding!!.linearLogin.setVisibility(View.VISIBLE)
                    hideViewLogin(false)
                    // The final in step starts no further animation, so the chain ends here.
                    binding!!.linearLogin.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300))
                    binding!!.layoutNotHasAccount.setVisibility(View.VISIBLE)
                }
            }
        } else {
            when (animationState) {
                0 -> {
                    val topUp = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    topUp.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            // One top-up animation on ivMigii stands for the whole header. Once it
                            // ends, the logo, subtitle and title are all hidden together.
                            binding!!.ivMigii.setVisibility(View.INVISIBLE)
                            binding!!.tvTitleSignIn2.setVisibility(View.INVISIBLE)
                            binding!!.tvCreateAccount.setVisibility(View.INVISIBLE)
                            startAnimationLogIn(false, 2, isSwap)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.ivMigii.startAnimation(topUp)
                }
                2 -> {
                    val fadeOut300 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOut300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding!!.linearLogin.setVisibility(View.GONE)
                            hideViewLogin(true)
                            binding!!.layoutNotHasAccount.setVisibility(View.GONE)
                            binding!!.tvTitleSignIn2.setVisibility(View.GONE)
                            if (isSwap) startAnimationRegister(true, 0, true)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    binding!!.linearLogin.startAnimation(fadeOut300)
                }
            }
        }
    }

    /**
     * Wires every button in the fragment. The register and sign-in handlers validate their fields
     * in a fixed order and stop at the first failure.
     */
    private fun setOnClick() {
        binding!!.btnRegister.setOnClickListener {
            // Ignores taps while a request is in flight.
            if (isLoading) return@setOnClickListener
            if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())
            // Clears old warnings first, so only the warning for the newest failure is shown.
            resetWaringRegister()
            // The register checks run in this order: name empty, email empty, email format,
            // password empty, password shorter than 6, confirmation empty, confirmation mismatch.
            // Each failure shows a warning and plays a 0.96 scale animation on the field.
            if (binding!!.edtNameRegister.getText().length == 0) {
                binding!!.tvWarningName.setVisibility(View.VISIBLE)
                binding!!.tvWarningName.setText(getString(R.string.can_not_null))
                AnimationHelper.scaleAnimation(binding!!.edtNameRegister, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            if (binding!!.edtEmailRegister.getText().length == 0) {
                binding!!.tvWarningEmail.setVisibility(View.VISIBLE)
                binding!!.tvWarningEmail.setText(getString(R.string.can_not_null))
                AnimationHelper.scaleAnimation(binding!!.edtEmailRegister, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            // The email is trimmed only for this check. The untrimmed text is what gets sent.
            if (!globalHelper.validate(binding!!.edtEmailRegister.getText().toString().trim())) {
                binding!!.tvWarningEmail.setVisibility(View.VISIBLE)
                binding!!.tvWarningEmail.setText(getString(R.string.invalid_email))
                AnimationHelper.scaleAnimation(binding!!.edtEmailRegister, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            if (binding!!.edtPassRegister1.getText().length == 0) {
                binding!!.tvWarningPass1.setVisibility(View.VISIBLE)
                binding!!.tvWarningPass1.setText(getString(R.string.can_not_null))
                AnimationHelper.scaleAnimation(binding!!.edtPassRegister1, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            // For example, a 5-character password such as "abc12" fails here with
            // invalid_password, while 6 characters pass.
            if (binding!!.edtPassRegister1.getText().toString().length < 6) {
                binding!!.tvWarningPass1.setVisibility(View.VISIBLE)
                binding!!.tvWarningPass1.setText(getString(R.string.invalid_password))
                AnimationHelper.scaleAnimation(binding!!.edtPassRegister1, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            if (binding!!.edtPassRegister2.getText().length == 0) {
                binding!!.tvWarningPass2.setVisibility(View.VISIBLE)
                binding!!.tvWarningPass2.setText(getString(R.string.can_not_null))
                AnimationHelper.scaleAnimation(binding!!.edtPassRegister2, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            // Compares the full strings, so any difference counts as a mismatch, including
            // trailing spaces.
            if (binding!!.edtPassRegister2.getText().toString() != binding!!.edtPassRegister1.getText().toString()) {
                binding!!.tvWarningPass2.setVisibility(View.VISIBLE)
                binding!!.tvWarningPass2.setText(getString(R.string.match_submit_password))
                AnimationHelper.scaleAnimation(binding!!.edtPassRegister2, object : VoidCallback {
                    override fun execute() {}
                }, 0.96f)
                return@setOnClickListener
            }
            // Checks connectivity before sending. The phone field is optional; it is sent trimmed
            // and may be empty.
            if (NetworkHelper.isNetWork(requireContext())) {
                val migiiApiHelper = MigiiApiHelper()
                migiiApiHelper.registerEmail(
                    binding!!.edtNameRegister.getText().toString(),
                    binding!!.edtEmailRegister.getText().toString(),
                    binding!!.edtPassRegister1.getText().toString(),
                    binding!!.edtPhoneRegister.getText().toString().trim(),
                    onPreRegister,
                    onPostRegister
                )
            } else {
                Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
            }
        }

        // Validates email then password the same way as registration but plays no scale animation,
        // and sends through the shared sign-in callbacks.
        binding!!.btnSignIn.setOnClickListener {
            if (isLoading) return@setOnClickListener
            if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())
            resetWaringSignIn()
            // Marks the attempt as an email sign-in before validation, so the value stays 1 even
            // when a check below stops the attempt.
            signInStatus = 1
            if (binding!!.edtEmailSignIn.getText().length == 0) {
                binding!!.tvErrorEmailSignIn.setVisibility(View.VISIBLE)
                binding!!.tvErrorEmailSignIn.setText(getString(R.string.can_not_null))
                return@setOnClickListener
            }
            if (!globalHelper.validate(binding!!.edtEmailSignIn.getText().toString().trim())) {
                binding!!.tvErrorEmailSignIn.setVisibility(View.VISIBLE)
                binding!!.tvErrorEmailSignIn.setText(getString(R.string.invalid_email))
                return@setOnClickListener
            }
            if (binding!!.edtPassSignIn.getText().length == 0) {
                binding!!.tvErrorPassSignIn.setVisibility(View.VISIBLE)
                binding!!.tvErrorPassSignIn.setText(getString(R.string.can_not_null))
                return@setOnClickListener
            }
            if (binding!!.edtPassSignIn.getText().toString().length < 6) {
                binding!!.tvErrorPassSignIn.setVisibility(View.VISIBLE)
                binding!!.tvErrorPassSignIn.setText(getString(R.string.invalid_password))
                return@setOnClickListener
            }
            if (NetworkHelper.isNetWork(requireContext())) {
                MigiiApiHelper().signInEmail(
                    binding!!.edtEmailSignIn.getText().toString(),
                    binding!!.edtPassSignIn.getText().toString(),
                    onPreSignIn,
                    onPostSignIn
                )
            } else {
                Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
            }
        }

        // Switches from registration to sign-in after the button's scale animation. isLayoutSignIn
        // flips before the transition so keyboard handling follows the new form.
        binding!!.btnHasAccount.setOnClickListener { view ->
            if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    isLayoutSignIn = true
                    startAnimationRegister(false, 0, true)
                }
            }, 0.96f)
        }

        // Switches from sign-in to registration by running the sign-in out-chain with isSwap true.
        binding!!.btnNotHasAccount.setOnClickListener { view ->
            if (screenHeight > 0) GlobalHelper.hideKeyboard(requireActivity())
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    isLayoutSignIn = false
                    startAnimationLogIn(false, 0, true)
                }
            }, 0.96f)
        }

        // Marks the attempt as Google (3) and launches the Google account picker; its result
        // arrives in onActivityResult.
        binding!!.btnLoginGoogle.setOnClickListener {
            signInStatus = 3
            val signInIntent = mGoogleApiClient!!.getSignInIntent()
            startActivityForResult(signInIntent, signInGoogleCode)
        }

        binding!!.btnLoginGoogle2.setOnClickListener {
            signInStatus = 3
            val signInIntent = mGoogleApiClient!!.getSignInIntent()
            startActivityForResult(signInIntent, signInGoogleCode)
        }
    }

    /**
     * Reacts only to the Google request code. resultCode is not used because the outcome,
     * cancellation included, is read from the Task the library builds from the intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInGoogleCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleResult(task)
        }
    }

    /**
     * Turns the Google result into a server sign-in. getResult throws ApiException when the task
     * failed, which is caught and reported with a toast. A null account returns without any
     * message.
     */
    private fun handleResult(completedTask: Task<GoogleSignInAccount>) {
        if (!isAdded) return
        try {
            // When the account is null, the method returns here and shows nothing to the user.
            val account = completedTask.getResult(ApiException::class.java) ?: return
            val tokenGoogle = account!!.getIdToken()
            // Sends the ID token through the same pre and post callbacks as email sign-in. Because
            // signInStatus is 3, the pre callback leaves btnSignIn untouched.
            if (tokenGoogle != null) {
                Log.d("check_sign_in", "tokenGoogle received")
                MigiiApiHelper().signInGoogle(tokenGoogle, onPreSignIn, onPostSignIn)
            } else {
                Log.d("check_sign_in", "null")
                Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
            }
        } catch (e: ApiException) {
            Log.d("check_sign_in", e.toString())
            Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the four registration warnings before a new validation pass. The text of each warning
     * is set again only when it is shown.
     */
    private fun resetWaringRegister() {
        binding!!.tvWarningName.setVisibility(View.GONE)
        binding!!.tvWarningEmail.setVisibility(View.GONE)
        binding!!.tvWarningPass1.setVisibility(View.GONE)
        binding!!.tvWarningPass2.setVisibility(View.GONE)
    }

    /**
     * The sign-in counterpart, hiding the email and password error texts.
     */
    private fun resetWaringSignIn() {
        binding!!.tvErrorEmailSignIn.setVisibility(View.GONE)
        binding!!.tvErrorPassSignIn.setVisibility(View.GONE)
    }

    /**
     * Hides or shows every child of the registration form, including btnLoginGoogle2 and
     * layoutHasAccount. The animation chains call it so that the form's children match the form's
     * own visibility.
     */
    private fun hideViewRegister(isHide: Boolean) {
        if (isHide) {
            binding!!.edtNameRegister.setVisibility(View.GONE)
            binding!!.edtEmailRegister.setVisibility(View.GONE)
            binding!!.edtPhoneRegister.setVisibility(View.GONE)
            binding!!.edtPassRegister1.setVisibility(View.GONE)
            binding!!.edtPassRegister2.setVisibility(View.GONE)
            binding!!.btnRegister.setVisibility(View.GONE)
            binding!!.tvFillRegister.setVisibility(View.GONE)
            binding!!.linearOrRegister.setVisibility(View.GONE)
            binding!!.btnLoginGoogle2.setVisibility(View.GONE)
            binding!!.layoutHasAccount.setVisibility(View.GONE)
        } else {
            binding!!.edtNameRegister.setVisibility(View.VISIBLE)
            binding!!.edtEmailRegister.setVisibility(View.VISIBLE)
            binding!!.edtPhoneRegister.setVisibility(View.VISIBLE)
            binding!!.edtPassRegister1.setVisibility(View.VISIBLE)
            binding!!.edtPassRegister2.setVisibility(View.VISIBLE)
            binding!!.btnRegister.setVisibility(View.VISIBLE)
            binding!!.tvFillRegister.setVisibility(View.VISIBLE)
            binding!!.linearOrRegister.setVisibility(View.VISIBLE)
            binding!!.btnLoginGoogle2.setVisibility(View.VISIBLE)
            binding!!.layoutHasAccount.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides or shows every child of the sign-in form, including btnLoginGoogle and
     * layoutNotHasAccount, for the sign-in animation chain.
     */
    private fun hideViewLogin(isHide: Boolean) {
        if (isHide) {
            binding!!.edtEmailSignIn.setVisibility(View.GONE)
            binding!!.edtPassSignIn.setVisibility(View.GONE)
            binding!!.btnSignIn.setVisibility(View.GONE)
            binding!!.lineOrSignIn.setVisibility(View.GONE)
            binding!!.btnLoginGoogle.setVisibility(View.GONE)
            binding!!.layoutNotHasAccount.setVisibility(View.GONE)
        } else {
            binding!!.edtEmailSignIn.setVisibility(View.VISIBLE)
            binding!!.edtPassSignIn.setVisibility(View.VISIBLE)
            binding!!.btnSignIn.setVisibility(View.VISIBLE)
            binding!!.lineOrSignIn.setVisibility(View.VISIBLE)
            binding!!.btnLoginGoogle.setVisibility(View.VISIBLE)
            binding!!.layoutNotHasAccount.setVisibility(View.VISIBLE)
        }
    }

    internal fun syncHisPracticeAndExam(typeAction: Int) {
        // The exam results kept in listDataSyncPracticeLater (their sync failed, e.g. while signed
        // out) are sent again under the new account; one the server refuses again is queued again.
        val typeList = object : TypeToken<ArrayList<DataSyncPractice>>() {}.type
        // Reads the stored queue each time it is called. A blank or malformed value yields an
        // empty list instead of throwing, so a bad stored value cannot stop the sync.
        fun queued(): ArrayList<DataSyncPractice> = try {
            Gson().fromJson<ArrayList<DataSyncPractice>>(preferenceHelper.listDataSyncPracticeLater, typeList)
        } catch (e: JsonSyntaxException) {
            null
        } ?: arrayListOf()
        val listSync = queued()
        // The queue is cleared before sending, so each stored item is sent once per call. Only the
        // failures are written back, by the callbacks.
        preferenceHelper.listDataSyncPracticeLater = ""
        for (item in listSync) {
            // Each item is sent in its own request with the current user's info from
            // getInfoUser(1).
            MigiiApiHelper().userSyncExamInsert(
                item.level, item.syncType, item.result, item.content, item.keyId, preferenceHelper.getInfoUser(1), null,
                object : ObjectCallback<JsonResultPostSyncTest> {
                    override fun execute(obj: JsonResultPostSyncTest?) {
                        // Success means the msg contains "Success". A null response, a null msg or
                        // any other text puts the item back in the queue.
                        if (obj?.msg?.contains("Success") == true) return
                        // Re-reads the stored list when the callback runs and appends the item, so
                        // each failure is added to those already stored. For example, if 3 items
                        // are queued and only the second fails, the queue ends up holding just
                        // that second item.
                        preferenceHelper.listDataSyncPracticeLater = Gson().toJson(queued().apply { add(item) })
                    }
                })
        }
    }
}
