/*
 * Drives the onboarding account screen that switches between a registration form and a login form,
 * each shown through a chain of view animations. The two animation methods call each other:
 * `startAnimationRegister` and `startAnimationLogIn` run their "out" sequence, and when swapping,
 * the last step starts the other form's "in" sequence. Click handlers check the form fields, then
 * call `MigiiApiHelper` with a pre-callback that sets `isLoading` and a post-callback that stores
 * the returned profile in `preferenceHelper` and reports through `eventCallback`. Google sign-in
 * goes through `startActivityForResult`, `onActivityResult` and `handleResult`, then reaches the
 * same sign-in callbacks. An activity-scoped keyboard value resizes the container and hides the
 * decoration while the value is positive.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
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
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentRegisterOnBoardBinding
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper

/**
 * Holds one view binding for the fragment's whole life, plus a few flags that tie the click
 * handlers, the network callbacks and the keyboard observer together.
 */
class RegisterOnBoardFragment : BaseFragment() {

    /**
     * Request code for the Google sign-in activity; `onActivityResult` ignores any result that
     * does not carry this code.
     */
    private val signInGoogleCode = 100
    /**
     * Scoped to the host activity, so the keyboard event LiveData is shared with the activity and
     * with any other fragment that uses the same view model.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()

    /**
     * Stays null when Google Play services are unavailable; both Google buttons then return
     * without starting anything.
     */
    private var mGoogleApiClient: GoogleSignInClient? = null
    /**
     * Records the sign-in method: 0 at start, 1 for email, 3 for Google. `onPreSignIn` and
     * `onPostSignIn` branch on it, and a successful sign-in stores it as
     * `preferenceHelper.statusSignIn`.
     */
    private var signInStatus = 0

    /**
     * Set by the pre-callbacks and cleared by the post-callbacks; the register and sign-in buttons
     * ignore taps while it is true, so only one request runs at a time.
     */
    private var isLoading = false
    /**
     * Last keyboard value applied by the observer; 0 means the layout is at full height. The click
     * handlers also read it to decide whether to hide the keyboard.
     */
    private var screenHeight = 0

    /**
     * Created once in `onCreateView` and reused when the view is recreated; every later
     * `binding!!` relies on it being set by then.
     */
    private var binding: FragmentRegisterOnBoardBinding? = null
    /**
     * Receives `execute(0)` after a successful register or sign-in and when a "later" button is
     * tapped; 0 is the only value passed here.
     */
    internal var eventCallback: IntegerCallback? = null
    /**
     * True while the login form is showing. The keyboard observer reads it to pick which footer to
     * hide and how much top padding to add.
     */
    internal var isLayoutSignIn = false

    /**
     * Used only by `newInstance`. The callback is not put in the arguments Bundle, so an instance
     * created any other way keeps a null `eventCallback`, and the safe calls on it do nothing.
     */
    private fun setListener(eventCallback: IntegerCallback?) {
        this.eventCallback = eventCallback
    }

    /**
     * The observer is registered with the fragment itself as lifecycle owner, not the view, so it
     * lasts as long as the fragment and matches the binding, which is also kept across view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getEventKeyboard().observe(this) {
            // A positive value is a height for the container. For example, 700 after 0 sets the
            // container height to 700 px, adds the top padding and hides the logo and backgrounds.
            // Another 700 changes nothing because of the inequality check.
            if (it > 0) {
                if (screenHeight != it) {
                    screenHeight = it
                    setHeightScreen(screenHeight)
                    // The login form gets 64 dp of top padding and loses its footer. The register
                    // form gets 32 dp and loses its footer.
                    if (isLayoutSignIn) {
                        binding?.linearLayoutNotHasAccount?.visibility = View.GONE
                        binding!!.relativeNested.setPadding(0, globalHelper.convertDpToPixel(64, requireContext()), 0, 0)
                    } else {
                        binding!!.relativeNested.setPadding(0, globalHelper.convertDpToPixel(32, requireContext()), 0, 0)
                        binding?.layoutHasAccount?.visibility = View.GONE
                    }

                    binding!!.let {
                        it.bgOnboarding51.visibility = View.GONE
                        it.bgOnboard52.visibility = View.GONE
                        it.bgOnboard53.visibility = View.GONE
                        it.ivMigii.visibility = View.GONE
                    }
                }
            } else {
                // Only a change from a nonzero value back to 0 restores the layout. Negative
                // values match neither branch and are ignored.
                if (it == 0 && screenHeight != 0) {
                    screenHeight = 0
                    setHeightScreen(screenHeight)
                    if (isLayoutSignIn) {
                        binding?.let { it.linearLayoutNotHasAccount.visibility = View.VISIBLE }
                    } else {
                        binding?.let { it.layoutHasAccount.visibility = View.VISIBLE }
                    }
                    // Removes the padding added while the keyboard value was positive, then shows
                    // the decoration hidden in that branch again.
                    binding!!.relativeNested.setPadding(0, 0, 0, 0)
                    binding!!.let {
                        it.bgOnboarding51.visibility = View.VISIBLE
                        it.bgOnboard52.visibility = View.VISIBLE
                        it.bgOnboard53.visibility = View.VISIBLE
                        it.ivMigii.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Returns early when the fragment is detached, because the binding may not be usable then.
     */
    private fun setHeightScreen(height: Int) {
        if (!this.isAdded) return
        // A height of 0 is not applied literally: it stands for "no keyboard" and restores
        // MATCH_PARENT. Any other value becomes a fixed pixel height inside the FrameLayout.
        if (height == 0) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding!!.viewContainer.layoutParams = params
        } else {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height
            )
            binding!!.viewContainer.layoutParams = params
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first call inflates the binding. Later calls reuse it, but the old root may still be
        // attached to a previous container, so it is detached first; a view cannot be added to a
        // second parent while it still has one.
        if (binding == null) {
            binding = FragmentRegisterOnBoardBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * Because the root view is reused, this runs again on each view recreation. The base class's
     * `hasInitializedRootView` flag limits setup, listeners and the intro animation to the first
     * time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this.hasInitializedRootView) {
            this.hasInitializedRootView = true
            initUi()
            setOnClick()
            // The screen always opens on the registration form with the full intro (logo,
            // background, title, form). `isSwap` is false so the background step is played.
            startAnimationRegister(true, 0, false)
        }
    }

    /**
     * The Google client is built first so the Google buttons wired in `setOnClick` find it already
     * set.
     */
    private fun initUi() {
        if (!this.isAdded) return
        setupSignInGoogle()
        binding!!.let {
            it.btnRegister.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30)
            it.btnSignIn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30_v2)
            it.btnLoginGoogle.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black)
            it.btnLoginGoogle2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black)
            // The agreement text is a string resource holding HTML. `LinkMovementMethod` makes the
            // links it contains respond to taps; without it they would display but do nothing.
            val htmlAsSpanned = HtmlCompat.fromHtml(
                getString(R.string.register_agree_text),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            it.tvPolicyRegister.text = htmlAsSpanned
            it.tvPolicyRegister.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupSignInGoogle() {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS (missing, outdated or disabled services) leaves
        // `mGoogleApiClient` null, and the Google buttons then stay inert.
        if (googleAPI.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
            // `requestIdToken` is needed because `handleResult` sends only the ID token to the
            // server. Without it the account's `idToken` comes back null and the user sees the
            // sign-in error toast.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            mGoogleApiClient = GoogleSignIn.getClient(requireActivity(), gso)
        }
    }
    /**
     * In: 0 -> logo, 1 -> background, 2 -> titles, 3 -> register form
     * Out: 0 -> -1 -> 1 -> 2, then the login form when swapping
     * **/
    internal fun startAnimationRegister(animationIn: Boolean, value: Int, isSwap: Boolean) {
        // Each step starts the next one from its `onAnimationEnd`, so a full sequence runs from a
        // single call with `value` 0. In the "in" direction, step 2 advances from the title's
        // animation end only, and step 3 ends the chain. In the "out" direction, `isSwap` is
        // checked only at the final step.
        if (animationIn) {
            when (value) {
                0 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            startAnimationRegister(true, 1, isSwap)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        it.ivMigii.visibility = View.VISIBLE
                        it.ivMigii.startAnimation(anim)
                    }
                }
                1 -> {
                    // During a swap, step 1 is skipped. The "out" sequence never hides
                    // `bgOnboard52`, so it is still on screen and does not need to slide up again.
                    if (isSwap) {
                        startAnimationRegister(true, 2, true)
                    } else {
                        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                        anim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                startAnimationRegister(true, 2, isSwap)
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                        binding!!.let {
                            it.bgOnboard52.visibility = View.VISIBLE
                            it.bgOnboard52.startAnimation(anim)
                        }
                    }
                }
                // Step 2 runs two animations at once. Only the heading's top-down animation has a
                // listener, so its end alone starts step 3; the slide-in of `tvTitleSignIn2` runs
                // alongside it.
                2 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_down_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            startAnimationRegister(true, 3, isSwap)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        // `tvCreateAccount` and `tvTitleSignIn2` are shared with the login form,
                        // so the register texts are set here each time rather than once in the
                        // layout.
                        it.tvCreateAccount.text = getString(R.string.create_account)
                        it.tvCreateAccount.visibility = View.VISIBLE
                        it.tvCreateAccount.startAnimation(anim)
                    }
                    val animationSlideLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    binding!!.let {
                        it.tvTitleSignIn2.text = getString(R.string.tv_title_register)
                        it.tvTitleSignIn2.visibility = View.VISIBLE
                        it.tvTitleSignIn2.startAnimation(animationSlideLeft)
                    }

                }
                // The last "in" step has no listener; nothing follows the form's fade-in.
                3 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    binding!!.let {
                        it.linearRegister.visibility = View.VISIBLE
                        // The field visibilities are reset before the fade. The "out" sequence
                        // sets them all to GONE, so a swap back would otherwise show an empty
                        // form.
                        hideViewRegister(false)
                        it.linearRegister.startAnimation(anim)
                    }
                }
            }
        } else {
            // The "out" steps are ordered by their listeners, not by value: a call with 0 chains
            // to -1, then 1, then 2. Each step sets its view to INVISIBLE only after its animation
            // ends, so the view does not jump back when the animation stops.
            when (value) {
                -1 -> {
                    val animationSlideLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_300)
                    animationSlideLeft.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.tvTitleSignIn2.visibility = View.INVISIBLE
                                startAnimationRegister(false, 1, isSwap)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.tvTitleSignIn2.startAnimation(animationSlideLeft) }
                }
                // Entry point used by `btnHasAccount`: the heading moves up and out first.
                0 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.tvCreateAccount.visibility = View.INVISIBLE
                                startAnimationRegister(false, -1, isSwap)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.tvCreateAccount.startAnimation(anim) }
                }
                // The logo fades out here. The register "out" sequence therefore removes the logo,
                // while the login "out" sequence leaves it in place.
                1 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.ivMigii.visibility = View.INVISIBLE
                                startAnimationRegister(false, 2, isSwap)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.ivMigii.startAnimation(anim) }
                }
                // Final step. `linearRegister` and its fields become GONE, not INVISIBLE, so they
                // take no space while the login form is shown.
                2 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.linearRegister.visibility = View.GONE
                                hideViewRegister(true)
                                // With `isSwap` false the chain stops at a blank form area; both
                                // callers in this class pass true.
                                if (isSwap) {
                                    // swap
                                    startAnimationLogIn(true, 0, true)
                                }
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.linearRegister.startAnimation(anim) }
                }
            }
        }
    }
    /**
     * In: 0 -> logo, 1 -> header, 2 -> title, 3 -> login form
     * Out: 0 -> 1 -> 2, then the register form when swapping
     * **/
    internal fun startAnimationLogIn(animationIn: Boolean, value: Int, isSwap: Boolean) {
        // Mirrors `startAnimationRegister`, but this "in" sequence has no background step. Its
        // "out" steps run 0 (title), 1 (heading) and then 2 (form), and never fade the logo.
        if (animationIn) {
            when (value) {
                // When reached through a swap, the logo was already made invisible by the register
                // "out" sequence, so it fades back in here.
                0 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            startAnimationLogIn(true, 1, isSwap)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        it.ivMigii.visibility = View.VISIBLE
                        it.ivMigii.startAnimation(anim)
                    }
                }
                1 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_down_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            startAnimationLogIn(true, 2, isSwap)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        // Reuses the heading view that the register sequence labels "create
                        // account", so the text must be replaced before the view appears.
                        it.tvCreateAccount.text = getString(R.string.log_in)
                        it.tvCreateAccount.visibility = View.VISIBLE
                        it.tvCreateAccount.startAnimation(anim)
                    }
                }
                2 -> {
                    val animationSlideLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    animationSlideLeft.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            startAnimationLogIn(true, 3, isSwap)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        it.tvTitleSignIn2.text = getString(R.string.tv_title_sign_in)
                        it.tvTitleSignIn2.visibility = View.VISIBLE
                        it.tvTitleSignIn2.startAnimation(animationSlideLeft)
                    }
                }
                // Unlike register step 3, this step has a listener: the footer that links to
                // registration appears only after the form has faded in.
                3 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.linearLayoutNotHasAccount.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let {
                        it.linearLogin.visibility = View.VISIBLE
                        // Restores the fields hidden by the previous "out" sequence before the
                        // form becomes visible.
                        hideViewLogin(false)
                        it.linearLogin.startAnimation(anim)
                    }
                }
            }
        } else {
            // Only values 0, 1 and 2 are handled; `btnNotHasAccount` starts at 0, and the chain
            // continues through 1 to 2.
            when (value) {
                2 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Besides the form, the footer and the title are set to GONE here, so
                            // none of the login-only views remain when the register form comes in.
                            binding!!.let {
                                it.linearLogin.visibility = View.GONE
                                hideViewLogin(true)
                                it.linearLayoutNotHasAccount.visibility = View.GONE
                                it.tvTitleSignIn2.visibility = View.GONE
                                if (isSwap) {
                                    // swap
                                    startAnimationRegister(true, 0, true)
                                }
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.linearLogin.startAnimation(anim) }
                }
                1 -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.tvCreateAccount.visibility = View.INVISIBLE
                                startAnimationLogIn(false, 2, isSwap)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.tvCreateAccount.startAnimation(anim) }
                }
                // Entry step of the login "out" sequence: the title slides out to the left first,
                // then the chain moves to the heading.
                0 -> {
                    val animationSlideLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_300)
                    animationSlideLeft.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding!!.let {
                                it.tvTitleSignIn2.visibility = View.INVISIBLE
                                startAnimationLogIn(false, 1, isSwap)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    binding!!.let { it.tvTitleSignIn2.startAnimation(animationSlideLeft) }
                }
            }
        }
    }

    /**
     * Wires every button on both forms. The register and sign-in handlers check fields in a fixed
     * order and stop at the first failure; only a fully valid form with a network connection
     * reaches the API.
     */
    private fun setOnClick() {
        binding!!.let {
            it.btnRegister.setOnClickListener {
                // Taps during a running request are dropped, so a second registration cannot be
                // sent before `onPostRegister` clears the flag.
                if (isLoading) return@setOnClickListener
                // A positive `screenHeight` means the keyboard layout is active, so the keyboard
                // is closed before a warning or the progress bar is shown.
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                // All four warnings are cleared first, so only the warning for the current first
                // failure stays visible.
                resetWaringRegister()
                // Checks run in the order name, email, password, confirmation. For example, an
                // empty name with a bad email shows only the name warning.
                if (binding!!.edtNameRegister.text.isEmpty()) {
                    binding!!.tvWarningName.visibility = View.VISIBLE
                    binding!!.tvWarningName.text = getString(R.string.can_not_null)
                    // Applies a brief scale to the field to draw attention to it (0.96 factor);
                    // the completion callback is empty because nothing follows.
                    AnimationHelper.scaleAnimation(binding!!.edtNameRegister, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                if (binding!!.edtEmailRegister.text.isEmpty()) {
                    binding!!.tvWarningEmail.visibility = View.VISIBLE
                    binding!!.tvWarningEmail.text = getString(R.string.can_not_null)
                    AnimationHelper.scaleAnimation(binding!!.edtEmailRegister, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                // The email is trimmed for this check only. The value sent later is the untrimmed
                // text, and the phone is the only field trimmed before sending.
                if (!globalHelper.validate(binding!!.edtEmailRegister.text.toString().trim())) {
                    binding!!.tvWarningEmail.visibility = View.VISIBLE
                    binding!!.tvWarningEmail.text = getString(R.string.invalid_email)
                    AnimationHelper.scaleAnimation(binding!!.edtEmailRegister, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                if (binding!!.edtPassRegister1.text.isEmpty()) {
                    binding!!.tvWarningPass1.visibility = View.VISIBLE
                    binding!!.tvWarningPass1.text = getString(R.string.can_not_null)
                    AnimationHelper.scaleAnimation(binding!!.edtPassRegister1, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                // Passwords shorter than six characters are rejected. For example, "abc12" (5
                // characters) shows `invalid_password`, while "abc123" passes.
                if (binding!!.edtPassRegister1.text.toString().length < 6) {
                    binding!!.tvWarningPass1.visibility = View.VISIBLE
                    binding!!.tvWarningPass1.text = getString(R.string.invalid_password)
                    AnimationHelper.scaleAnimation(binding!!.edtPassRegister1, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                if (binding!!.edtPassRegister2.text.isEmpty()) {
                    binding!!.tvWarningPass2.visibility = View.VISIBLE
                    binding!!.tvWarningPass2.text = getString(R.string.can_not_null)
                    AnimationHelper.scaleAnimation(binding!!.edtPassRegister2, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }
                // The confirmation must equal the first password character for character, with no
                // trimming on either side.
                if (binding!!.edtPassRegister2.text.toString() != binding!!.edtPassRegister1.text.toString()) {
                    binding!!.tvWarningPass2.visibility = View.VISIBLE
                    binding!!.tvWarningPass2.text = getString(R.string.match_submit_password)
                    AnimationHelper.scaleAnimation(binding!!.edtPassRegister2, object : VoidCallback {
                        override fun execute() {
                        }
                    }, 0.96f)
                    return@setOnClickListener
                }

                // The phone field is sent but never checked, so it may be empty. Without a
                // connection only a toast appears and `isLoading` stays unchanged.
                if (NetworkHelper.isNetWork(requireContext())) {
                    MigiiApiHelper()
                        .registerEmail(
                            binding!!.edtNameRegister.text.toString(),
                            binding!!.edtEmailRegister.text.toString(),
                            binding!!.edtPassRegister1.text.toString(),
                            binding!!.edtPhoneRegister.text.toString().trim(),
                            onPreRegister,
                            onPostRegister
                        )
                    return@setOnClickListener
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding!!.let {
            // Same guard and keyboard handling as registration. The sign-in warnings have no scale
            // animation.
            it.btnSignIn.setOnClickListener {
                if (isLoading) return@setOnClickListener
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                resetWaringSignIn()
                // Set before validation, so a failed check still leaves the method marked as
                // email. `onPreSignIn` needs the value 1 to show the progress bar.
                signInStatus = 1
                // Checks run in the order email empty, email format, password empty, password
                // length under six, each stopping at its first failure.
                if (binding!!.edtEmailSignIn.text.isEmpty()) {
                    binding!!.tvErrorEmailSignIn.visibility = View.VISIBLE
                    binding!!.tvErrorEmailSignIn.text = getString(R.string.can_not_null)
                    return@setOnClickListener
                }
                if (!globalHelper.validate(binding!!.edtEmailSignIn.text.toString().trim())) {
                    binding!!.tvErrorEmailSignIn.visibility = View.VISIBLE
                    binding!!.tvErrorEmailSignIn.text = getString(R.string.invalid_email)
                    return@setOnClickListener
                }
                if (binding!!.edtPassSignIn.text.isEmpty()) {
                    binding!!.tvErrorPassSignIn.visibility = View.VISIBLE
                    binding!!.tvErrorPassSignIn.text = getString(R.string.can_not_null)
                    return@setOnClickListener
                }
                if (binding!!.edtPassSignIn.text.toString().length < 6) {
                    binding!!.tvErrorPassSignIn.visibility = View.VISIBLE
                    binding!!.tvErrorPassSignIn.text = getString(R.string.invalid_password)
                    return@setOnClickListener
                }
                // Sign-in sends the email untrimmed, as it does in registration; the pre- and
                // post-callbacks are shared with Google sign-in.
                if (NetworkHelper.isNetWork(requireContext())) {
                    MigiiApiHelper()
                        .signInEmail(
                            binding!!.edtEmailSignIn.text.toString(),
                            binding!!.edtPassSignIn.text.toString(),
                            onPreSignIn,
                            onPostSignIn
                        )
                    return@setOnClickListener
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()

                }
            }
        }

        binding!!.let {
            // Switches to the login form. `isLayoutSignIn` is set only after the button's scale
            // animation finishes, and then the register "out" sequence runs with swapping on.
            it.btnHasAccount.setOnClickListener {
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                AnimationHelper.scaleAnimation(binding!!.btnHasAccount, object : VoidCallback {
                    override fun execute() {
                        // Must be set before or during the swap, because the keyboard observer may
                        // fire while the login form is coming in and reads this flag.
                        isLayoutSignIn = true
                        startAnimationRegister(false, 0, true)
                    }
                }, 0.96f)
            }
        }


        binding!!.let {
            it.btnNotHasAccount.setOnClickListener {
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                AnimationHelper.scaleAnimation(binding!!.btnNotHasAccount, object : VoidCallback {
                    override fun execute() {
                        // Switches back by running the login "out" sequence with swapping, which
                        // ends in the register "in" sequence.
                        isLayoutSignIn = false
                        startAnimationLogIn(false, 0, true)
                    }
                }, 0.96f)
            }
        }

        binding!!.let {
            // Both "later" buttons report `execute(0)`, the same value used after a successful
            // sign-in, so the receiver cannot tell skipping from signing in.
            it.btnLaterSignIn.setOnClickListener {
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                AnimationHelper.scaleAnimation(binding!!.btnLaterSignIn, object : VoidCallback {
                    override fun execute() {
                        eventCallback?.execute(0)
                    }
                }, 0.96f)
            }
        }

        binding!!.let {
            it.btnLaterRegister.setOnClickListener {
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                AnimationHelper.scaleAnimation(binding!!.btnLaterRegister, object : VoidCallback {
                    override fun execute() {
                        eventCallback?.execute(0)
                    }
                }, 0.96f)
            }
        }

        binding!!.let {
            // `signInStatus` becomes 3 even when the client is null and the listener returns
            // without starting sign-in.
            it.btnLoginGoogle.setOnClickListener {
                signInStatus = 3
                // The Elvis return leaves the tap with no effect when Play services were
                // unavailable at setup.
                val signInIntent: Intent = mGoogleApiClient?.signInIntent ?: return@setOnClickListener
                startActivityForResult(signInIntent, signInGoogleCode)
            }
        }

        binding!!.let {
            it.btnLoginGoogle2.setOnClickListener {
                signInStatus = 3
                val signInIntent: Intent = mGoogleApiClient?.signInIntent ?: return@setOnClickListener
                startActivityForResult(signInIntent, signInGoogleCode)
            }
        }

    }

    /**
     * Hides only the registration warnings; text fields and their content are left as they are.
     */
    private fun resetWaringRegister() {
        binding!!.let {
            it.tvWarningName.visibility = View.GONE
            it.tvWarningEmail.visibility = View.GONE
            it.tvWarningPass1.visibility = View.GONE
            it.tvWarningPass2.visibility = View.GONE
        }
    }

    /**
     * Hides the two sign-in error labels before a new round of validation.
     */
    private fun resetWaringSignIn() {
        binding!!.let {
            it.tvErrorEmailSignIn.visibility = View.GONE
            it.tvErrorPassSignIn.visibility = View.GONE
        }
    }

    /**
     * Only the Google sign-in request code is handled; any other request code is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInGoogleCode) {
            // Builds a Task from the returned Intent. A failed or cancelled sign-in shows up as an
            // ApiException when `handleResult` reads the result.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleResult(task)
        }
    }

    /**
     * Runs before the registration request. It swaps the button for the progress bar and blocks
     * further taps through `isLoading`.
     */
    private val onPreRegister: VoidCallback = object : VoidCallback {
        override fun execute() {
            isLoading = true
            binding!!.let {
                it.btnRegister.visibility = View.INVISIBLE
                it.pbRegister.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called with the registration response, or with null when no usable response is available.
     * The `isAdded` check keeps it from touching views or the context after the fragment has been
     * removed.
     */
    private val onPostRegister: ObjectCallback<UserProfileJSONObject?> = object : ObjectCallback<UserProfileJSONObject?> {
        override fun execute(obj: UserProfileJSONObject?) {
            // The detached check comes before `isLoading` is cleared, so a response that arrives
            // after detachment leaves the flag as it was.
            if (!isAdded) return
            isLoading = false
            binding!!.let {
                it.btnRegister.visibility = View.VISIBLE
                it.pbRegister.visibility = View.GONE
                if (screenHeight > 0) {
                    GlobalHelper.hideKeyboard(requireActivity())
                }
                // There are three outcomes: a user object means success, a non-null object without
                // a user is a server-side refusal, and null means a generic failure toast.
                if (obj != null) {
                    if (obj.user != null) {
                        // The button was just made visible above; it is hidden again so it cannot
                        // be tapped during the 300 ms wait before `eventCallback` fires.
                        it.btnRegister.visibility = View.INVISIBLE
                        preferenceHelper.profileUser = Gson().toJson(obj)
                        // Registration always records status 1, the same value as email sign-in.
                        preferenceHelper.statusSignIn = 1

                        Toast.makeText(requireContext(), R.string.register_success, Toast.LENGTH_SHORT).show()
                        // The callback is posted on the main looper with a 300 ms delay and runs
                        // even if the fragment has been removed in the meantime.
                        Handler(Looper.getMainLooper()).postDelayed({
                            eventCallback?.execute(0)
                        }, 300)
                    } else {
                        // Only this exact message text produces a field warning. Any other error,
                        // or an error with a null message, leaves the form unchanged with no
                        // feedback.
                        if (obj.err?.message != null && obj.err!!.message == "Email already exists") {
                            it.tvWarningEmail.visibility = View.VISIBLE
                            it.tvWarningEmail.text = getString(R.string.email_already_exists)
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.register_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shared by email and Google sign-in. Only email sign-in (status 1) swaps in the progress bar,
     * but both paths set `isLoading`.
     */
    private val onPreSignIn: VoidCallback = object : VoidCallback {
        override fun execute() {
            isLoading = true
            if (signInStatus == 1) {
                binding!!.let {
                    it.btnSignIn.visibility = View.INVISIBLE
                    it.pbSignIn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles the response for both sign-in methods. On success, the stored status reflects how
     * the user signed in: 1 for email, 3 for Google.
     */
    private val onPostSignIn: ObjectCallback<UserProfileJSONObject?> = object : ObjectCallback<UserProfileJSONObject?> {
        override fun execute(obj: UserProfileJSONObject?) {
            if (!isAdded) return
            isLoading = false
            // Undoes the button swap that `onPreSignIn` made for email sign-in.
            if (signInStatus == 1 || signInGoogleCode == 3) {
                binding!!.let {
                    it.btnSignIn.visibility = View.VISIBLE
                    it.pbSignIn.visibility = View.GONE
                }
            }
            // The keyboard is hidden on every response, without checking `screenHeight` as the
            // other handlers do.
            GlobalHelper.hideKeyboard(requireActivity())
            if (obj != null) {
                // Success is decided by the absence of `err`, unlike registration, which checks
                // for a user object.
                if (obj.err == null) {
                    preferenceHelper.profileUser = Gson().toJson(obj)
                    // The stored value is the method number. For example, a Google sign-in stores
                    // 3, and a later read of `statusSignIn` tells it apart from email's 1.
                    preferenceHelper.statusSignIn = signInStatus
                    Toast.makeText(requireContext(),
                        R.string.sign_in_successful,
                        Toast.LENGTH_SHORT).show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        eventCallback?.execute(0)
                    },300)
                } else {
                    // A refused sign-in resets the stored status to 0. The stored profile JSON is
                    // left unchanged.
                    preferenceHelper.statusSignIn = 0
                    // The message depends on the method: Google failures get the generic
                    // `something_wrong` toast, and email failures get `account_not_correct`.
                    if (signInStatus == 3) {
                        Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.account_not_correct), Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Turns the Google result into a server sign-in. It sends the ID token only and reuses the
     * email sign-in callbacks with `signInStatus` already set to 3.
     */
    private fun handleResult(completedTask: Task<GoogleSignInAccount>) {
        if (!isAdded) return
        try {
            // `getResult` throws ApiException when the sign-in failed or was cancelled. A null
            // account returns silently with no toast.
            val account: GoogleSignInAccount = completedTask.getResult(ApiException::class.java) ?: return
            val idToken = account.idToken
            // A null token leads to the same error toast as an exception; no request is sent.
            if (idToken != null) {
                MigiiApiHelper()
                    .signInGoogle(
                        idToken,
                        onPreSignIn,
                        onPostSignIn
                    )
            } else {
                Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
            }
        } catch (e: ApiException) {
            Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows or hides every child of the register form together. `btnLoginGoogle2` is made visible
     * in both branches, so its visibility is left to its container.
     */
    private fun hideViewRegister(isHide: Boolean) {
        if (isHide) {
            binding!!.let {
                it.edtNameRegister.visibility = View.GONE
                it.edtEmailRegister.visibility = View.GONE
                it.edtPhoneRegister.visibility = View.GONE
                it.edtPassRegister1.visibility = View.GONE
                it.edtPassRegister2.visibility = View.GONE
                it.btnRegister.visibility = View.GONE
                it.tvFillRegister.visibility = View.GONE
                it.linearOrRegister.visibility = View.GONE
                it.btnLoginGoogle2.visibility = View.VISIBLE
                it.layoutHasAccount.visibility = View.GONE
            }
        } else {
            binding!!.let {
                it.edtNameRegister.visibility = View.VISIBLE
                it.edtEmailRegister.visibility = View.VISIBLE
                it.edtPhoneRegister.visibility = View.VISIBLE
                it.edtPassRegister1.visibility = View.VISIBLE
                it.edtPassRegister2.visibility = View.VISIBLE
                it.btnRegister.visibility = View.VISIBLE
                it.tvFillRegister.visibility = View.VISIBLE
                it.linearOrRegister.visibility = View.VISIBLE
                it.btnLoginGoogle2.visibility = View.VISIBLE
                it.layoutHasAccount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows or hides the login form's children. `layoutNotHasAccount` here is a separate view from
     * `linearLayoutNotHasAccount`, which the login animations and the keyboard observer control.
     */
    private fun hideViewLogin(isHide: Boolean) {
        if (isHide) {
            binding!!.let {
                it.edtEmailSignIn.visibility = View.GONE
                it.edtPassSignIn.visibility = View.GONE
                it.btnSignIn.visibility = View.GONE
                it.lineOrSignIn.visibility = View.GONE
                it.btnLoginGoogle.visibility = View.GONE
                it.layoutNotHasAccount.visibility = View.GONE
            }
        } else {
            binding!!.let {
                it.edtEmailSignIn.visibility = View.VISIBLE
                it.edtPassSignIn.visibility = View.VISIBLE
                it.btnSignIn.visibility = View.VISIBLE
                it.lineOrSignIn.visibility = View.VISIBLE
                it.btnLoginGoogle.visibility = View.VISIBLE
                it.layoutNotHasAccount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Factory used to create the fragment together with its completion listener.
     */
    companion object {
        @JvmStatic
        fun newInstance(eventCallback: IntegerCallback?) =
            RegisterOnBoardFragment().apply {
                // The arguments Bundle is empty, and the callback goes only into the field through
                // `setListener`.
                arguments = Bundle()
                setListener(eventCallback)
            }
    }
}
