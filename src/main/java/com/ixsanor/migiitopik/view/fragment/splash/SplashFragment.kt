/*
 * Runs the first-launch flow inside one host fragment. It first shows a data-preparation child,
 * then goes either straight to the home screen or through two onboarding pages, an optional
 * register page and a level picker. Each child gets a callback that sets posFragment and calls
 * changeFragment, which swaps the child in frameContainer with a fade. startHomeScreen ends the
 * flow: it clears the onboarding flag, asks the activity-scoped view model to load ads and
 * navigates home.
 */
package com.ixsanor.migiitopik.view.fragment.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentSplashBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.onboarding.OnBoarding1Fragment
import com.ixsanor.migiitopik.view.fragment.onboarding.OnBoarding2Fragment
import com.ixsanor.migiitopik.view.fragment.onboarding.OnBoardingChooseLevelFragment
import com.ixsanor.migiitopik.view.fragment.onboarding.RegisterOnBoardFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel

class SplashFragment : BaseFragment() {

    private var binding: FragmentSplashBinding? = null
    /**
     * Only the callbacks change this value, and changeFragment reads it. A value outside 0 to 4
     * matches no branch, so the current child stays.
     */
    private var posFragment = 0 // 0: prepare, 1: Onboarding1, 2: Onboarding 2, 3: Register Fragment, 4: chooseLevel
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()
    private var fragment: Fragment? = null


    // Custom Event
    private var statusCallback = object : IntegerCallback {
        // Only 0 moves on: to onboarding page 1 while the onboarding flag is still set, otherwise
        // directly home.
        override fun execute(integer: Int?) {
            if (integer == null) return

            if (integer == 0) {
                if (preferenceHelper.isOnBoarding) {
                    posFragment = 1
                    changeFragment()
                } else {
                    startHomeScreen()
                }
            }
        }
    }

    private val remindCallback = object : IntegerDoubleCallback {
            // Stores the reminder time as zero-padded hours and minutes, so 7 and 5 give "07:05",
            // then raises the setup-notify event. The isAdded check skips this once the fragment
            // is detached.
            override fun execute(value1: Int?, value2: Int?) {
                if (value1 == null && value2 == null) return
                if (isAdded) {
                    preferenceHelper.timeSaveStudyRemind = "%02d:%02d".format(value1, value2)
                    viewModel.setEventSetUpNotify("ON_EVENT_SETUP_NOTIFY")
                }
            }
    }

    private val finishOnboarding2 = object : IntegerCallback {
        // 0 opens the register page (step 3), 1 skips it and opens the level picker (step 4), and
        // other values are ignored.
        override fun execute(integer: Int?) {
            if (integer == null) return

            if (integer == 0) {
                posFragment = 3
                changeFragment()
            } else if (integer == 1) {
                posFragment = 4
                changeFragment()
            }
        }
    }

    private val eventFragmentRegisterLoginCallback = object : IntegerCallback {
        override fun execute(integer: Int?) {
            if (integer == null) return

            // chuyển sang màn chọn level
            if (integer == 0) {
                posFragment = 4
                changeFragment()
            }

        }
    }

    // callback lắng nghe sự kiện chọn level và start sang home
    private val chooseLevelCallback = object : IntegerCallback {
        // Any non-null value is saved as the level with no range check, then the flow leaves for
        // home.
        override fun execute(integer: Int?) {
            if (integer == null) return

            preferenceHelper.levelTopik = integer
            startHomeScreen()
        }

    }


    private lateinit var deviceId: String
    private var isGetDeviceId = true
    /**
     * The first binding is kept. When the view is requested again, its root is first removed from
     * its old parent, because a view cannot be attached to two parents.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (binding == null) binding = FragmentSplashBinding.inflate(inflater, container, false) else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs once, so a reused view keeps the child already shown instead of restarting at
        // the current step.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            navController = Navigation.findNavController(view)
            initData()
            changeFragment()

            Log.d("check_splsh","splash")
        }
    }

    private fun initData() {

    }

    private fun changeFragment() {
        // Each step creates a new child that replaces whatever is in frameContainer.
        // commitAllowingStateLoss lets the swap run even after state was saved, but that swap may
        // then not be restored.
        val ft = childFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.fade_in_300,
            R.anim.fade_out_300,
            R.anim.fade_in_300,
            R.anim.fade_out_300
        )

        when (posFragment) {
            // Prepare data
            0 -> {
                fragment = PrepareDataFragment.newInstance(statusCallback)
                ft.replace(binding!!.frameContainer.id, fragment!! as PrepareDataFragment)
                ft.commitAllowingStateLoss()
            }

            // Trang giới thiệu phần mềm
            1 -> {
                // Page 1 advances to page 2 only on value 1. It also receives remindCallback to
                // report a reminder time.
                fragment = OnBoarding1Fragment.newInstance(
                    object : IntegerCallback {
                        override fun execute(integer: Int?) {
                            if (integer == null) return

                            if (integer == 1) {
                                posFragment = 2
                                changeFragment()
                            }
                        }
                    }, remindCallback
                )

                ft.replace(binding!!.frameContainer.id, fragment!! as OnBoarding1Fragment)
                ft.commitAllowingStateLoss()
            }

            // Trang introduction tiếp theo
            2 -> {
                fragment = OnBoarding2Fragment.newInstance(finishOnboarding2)
                ft.replace(binding!!.frameContainer.id, fragment!! as OnBoarding2Fragment)
                ft.commitAllowingStateLoss()
            }

            // Register Fragment
            3 -> {
                fragment = RegisterOnBoardFragment.newInstance(eventFragmentRegisterLoginCallback)
                ft.replace(binding!!.frameContainer.id, fragment!! as RegisterOnBoardFragment)
                ft.commitAllowingStateLoss()
            }

            // TOPIK level fragment
            4 -> {
                fragment = OnBoardingChooseLevelFragment.newInstance(chooseLevelCallback)
                ft.replace(binding!!.frameContainer.id, fragment!! as OnBoardingChooseLevelFragment)
                ft.commitAllowingStateLoss()
            }
        }
    }

    private fun startHomeScreen() {
        // With the flag cleared, a later preparation result of 0 goes straight home.
        if (preferenceHelper.isOnBoarding) {
            preferenceHelper.isOnBoarding = false
        }
        viewModel.setEventLoadAds("ON_LOAD_ADS")

        val direction = SplashFragmentDirections.actionSplashFragmentToHomeFragment()
        // Navigation happens only while splash is the current destination, so a repeated call
        // after leaving does not run the splash action from another screen.
        if (navController.currentDestination?.id == R.id.splashFragment) {
            navController.navigate(direction)
        }
    }


}
