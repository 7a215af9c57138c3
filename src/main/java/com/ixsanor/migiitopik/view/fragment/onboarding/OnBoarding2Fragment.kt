/*
 * Hosts a three-page onboarding carousel, advances it on a timer, and plays exit animations before
 * reporting which button the user chose. initUI runs once while the binding is kept: it builds the
 * pages, starts the timer and runs the entry animations. setOnClick sends both buttons into the
 * exit chain of animationOnBoarding2, whose steps start each other from onAnimationEnd until
 * finishOnBoarding passes 0 or 1 to the callback given to newInstance. The touch listener, the
 * view lifecycle methods and the timer's own onFinish all share one timer, and onFinish restarts
 * it after every page change.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentOnBoarding2Binding
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class OnBoarding2Fragment : BaseFragment() {

    private lateinit var binding: FragmentOnBoarding2Binding
    /**
     * Holds the next page index computed in onFinish; it is read again from the pager each time.
     */
    private var currentPage = 0
    /**
     * One timer is reused for every auto-advance step; it stays null until setupAutoPager runs.
     */
    private var timer: CountDownTimer? = null
    /**
     * Receives 0 after the login/register exit and 1 after the skip exit.
     */
    private var finishCallback : IntegerCallback? = null

    private fun setListener(finishCallback: IntegerCallback?){
        this.finishCallback = finishCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept when the view is re-created, so a reused root must be removed from
        // its previous parent before it is returned.
        if(!::binding.isInitialized) {
            binding = FragmentOnBoarding2Binding.inflate(inflater, container, false)
        }
        else{
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag comes from BaseFragment. When the kept view is shown again, only the timer is
        // restarted, because initUI has already built the pager.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        } else {
            timer?.start()
        }
    }

    override fun onDestroyView() {
        // Stops auto-advance while the view is gone, so onFinish does not keep moving the pager.
        timer?.cancel()
        super.onDestroyView()
    }

    private fun initUI() {

        binding.btnLoginRegiste.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30)
        // The three pages are in a fixed order. setupAutoPager wraps at index 3, so this count and
        // that constant must change together.
        val fragmentList = ArrayList<OnBoarding2ChildFragment>()
        fragmentList.add(OnBoarding2ChildFragment.newInstance(getString(R.string.tiltle_oboarding_2_1), R.drawable.splash_screen_topik_1))
        fragmentList.add(OnBoarding2ChildFragment.newInstance(getString(R.string.tiltle_oboarding_2_2), R.drawable.splash_screen_topik_2))
        fragmentList.add(OnBoarding2ChildFragment.newInstance(getString(R.string.tiltle_oboarding_2_3), R.drawable.splash_screen_topik_3))

        binding.scaleViewPager.apply {
            // childFragmentManager is used because the pages are nested inside this fragment.
            adapter  = SlideViewPageAdapter(childFragmentManager,fragmentList)
            setCoverWidth(40f)
            setMaxScale(1f)
            setMinScale(0.75f)
            setPageMargin(80)
        }
        binding.dotsIndicator.setViewPager(binding.scaleViewPager)

        setupAutoPager()
        setUpPager()
        // Starts the entry chain: the login/register button slides in, and its end listener then
        // brings up the skip button.
        animationOnBoarding2(true,0,false)
        setOnClick()

    }

    private fun setUpPager() {
        binding.scaleViewPager.apply {
            // Pressing the pager pauses auto-advance, and releasing it restarts a full 2000 ms
            // countdown. Returning false leaves the touch to the pager, so manual swiping still
            // works.
            setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> timer!!.cancel()
                    MotionEvent.ACTION_UP -> timer!!.start()
                }
                return@setOnTouchListener false
            }
        }
    }


    private fun setupAutoPager() {
        // Only onFinish does any work, and it fires 2000 ms after each start.
        timer = object : CountDownTimer(2000, 1500) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                // The current item is read each time, so a manual swipe is respected. Example: on
                // page 2 the next index is 3, which wraps to 0, so the pager returns to the first
                // page.
                currentPage = binding.scaleViewPager.currentItem
                currentPage += 1
                if (currentPage == 3) {
                    currentPage = 0
                }
                // A failed page change is logged and swallowed, so the timer restart below still
                // runs.
                try{
                    binding.scaleViewPager.setCurrentItem(currentPage, true)
                }
                catch (e: OutOfMemoryError){
                    Log.e("error", "OutOfMemoryError")
                }
                catch (e: IllegalStateException){
                    Log.e("error", "IllegalStateException")
                }
                catch (e: IllegalArgumentException){
                    Log.e("error", "IllegalArgumentException")
                }

                // Restarting from onFinish makes the countdown repeat until something cancels it.
                timer!!.start()
            }
        }
        timer!!.start()
    }

    /**
     * Runs one step of the onboarding animation chain.
     * In: 0 = btnLoginRegiste, 1 = btnSkip.
     * Out: 0 = btnSkip, 1 = btnLoginRegiste, 2 = scaleViewPager and dotsIndicator, 3 = tvMainTitle.
    */

    fun animationOnBoarding2(animationIn: Boolean, value: Int, isLogIn: Boolean) {
        // Entry steps run 0 then 1. Exit steps run 0, 1, 2, 3 in that order, each started from the
        // previous animation's end listener, and isLogIn is passed along unchanged to the last
        // step.
        if (animationIn) {
            when (value) {
                0 -> {
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            animationOnBoarding2(true, 1, false)
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    })
                    // The view is made visible before the animation starts, so the slide-in can be
                    // seen.
                    binding.btnLoginRegiste.visibility = View.VISIBLE
                    binding.btnLoginRegiste.startAnimation(animation)
                }
                1 -> {
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                    binding.btnSkip.visibility = View.VISIBLE
                    binding.btnSkip.startAnimation(animation)
                }
            }
        } else {
            when (value) {
                1 -> {
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_300)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            // btn login and register hidden
                            binding.btnLoginRegiste.visibility = View.INVISIBLE

                            animationOnBoarding2(false, 2, isLogIn)
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    })
                    binding.btnLoginRegiste.startAnimation(animation)
                }

                2 ->{

                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(p0: Animation?) {
                            // scaleViewPager hidden
                            binding.dotsIndicator.visibility = View.INVISIBLE
                            // The views are set INVISIBLE rather than GONE, so the layout keeps
                            // their space during the remaining steps.
                            binding.scaleViewPager.visibility   = View.INVISIBLE
                            animationOnBoarding2(false, 3, isLogIn)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                        override fun onAnimationStart(p0: Animation?) {
                            // The dots slide down while the pager fades, because this animation is
                            // started from the fade's onAnimationStart.
                            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down_300)
                            binding.dotsIndicator.startAnimation(animation)
                        }
                    })
                    binding.scaleViewPager.startAnimation(animation)

                }

                3 ->{
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(p0: Animation?) {
                            binding.tvMainTitle.visibility = View.INVISIBLE
                            // This is the last step of the exit chain; nothing else is animated
                            // after the title moves up.
                            finishOnBoarding(isLogIn)
                        }
                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                        override fun onAnimationStart(p0: Animation?) {
                        }
                    })
                    binding.tvMainTitle.startAnimation(animation)

                }

                0 -> {
                    // Every exit begins here, so the skip button is hidden first even when
                    // login/register was tapped.
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down_300)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            binding.btnSkip.visibility = View.INVISIBLE
                            animationOnBoarding2(false, 1, isLogIn)
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    })
                    binding.btnSkip.startAnimation(animation)
                }
            }
        }
    }

    private fun setOnClick() {
        binding.btnSkip.setOnClickListener {
            // Skip first plays a press-scale effect, and the exit chain starts only from the
            // VoidCallback passed to AnimationHelper.scaleAnimation.
            AnimationHelper.scaleAnimation(binding.btnSkip, object : VoidCallback{
                override fun execute() {
                    animationOnBoarding2(false, 0, false)
                }
            }, 0.96f)
        }

        binding.btnLoginRegiste.setOnClickListener {
            // Login/register starts the same exit chain at once, with isLogIn true, so the
            // callback receives 0.
            animationOnBoarding2(false, 0, true)
        }
    }

    private fun finishOnBoarding(isLogIn: Boolean){
        // Example: tapping skip gives isLogIn false and so execute(1), while the login/register
        // button gives execute(0). A null callback makes this do nothing.
        if (isLogIn) {
            finishCallback?.execute(0)
        }
        else{
            finishCallback?.execute(1)
        }
    }



    companion object {

        @JvmStatic
        fun newInstance(finishCallback: IntegerCallback?) = OnBoarding2Fragment().apply {
                arguments = Bundle().apply {
                }
                setListener(finishCallback)
            }
    }
}
