/*
 * Plays a two-screen onboarding sequence built from chained view animations, then reports
 * completion through callbacks. Each animation method acts as a small state machine: its step
 * number picks which views to show or hide, and most steps start the next step from their
 * animation's end listener, so one call plays a whole chain. The first screen plays in when the
 * view is created, and its start button plays it out and hands over to the second screen, which
 * asks a yes/no question. "No" plays out and calls finishCallback. "Yes" swaps the texts and shows
 * a time picker set to the current time; its save button stores the switch state, passes hour and
 * minute to remindCallback when the switch is on, then plays out and finishes the same way.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentOnBoarding1Binding
import com.ixsanor.migiitopik.view.custom_view.timepicker.TimePicker
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both screens live in one binding, as layoutOnboarding11 and layoutOnboarding12, and are swapped
 * by visibility rather than by fragment transactions.
 */
class OnBoarding1Fragment : BaseFragment() {
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
     * every method below dereferences it with !!, so they must only run after the first
     * onCreateView.
     */
    private var binding: FragmentOnBoarding1Binding? = null
    /**
     * Receives 1 when either branch of the flow ends; stays null unless set through newInstance,
     * and then nothing is reported.
     */
    private var finishCallback: IntegerCallback? = null
    /**
     * Receives the picked hour and minute on save, only when the reminder switch is checked.
     */
    private var remindCallback: IntegerDoubleCallback? = null

    /**
     * Only newInstance calls this; the callbacks are not stored in the arguments Bundle.
     */
    private fun setListener(finishCallback: IntegerCallback?, remindCallback: IntegerDoubleCallback?) {
        this.finishCallback = finishCallback
        this.remindCallback = remindCallback
    }

    /**
     * Returns the same root on every call after the first, so any view state set by the animations
     * survives.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // First call inflates without attaching (false), leaving attachment to the fragment
        // manager.
        if (binding == null) {
            binding = FragmentOnBoarding1Binding.inflate(
                inflater,
                container,
                false
            )
        } else {
            // Reuse the already inflated view after detaching it from its old parent
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        // Never null here, because both branches above leave binding set.
        return binding!!.root
    }

    /**
     * Wires the intro and the click listeners once per inflated root, not once per onViewCreated
     * call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the flag before starting the chain, so a later onViewCreated with the reused root
        // neither restarts the intro nor re-adds listeners.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initOnBoarding1()
            setOnClick()
        }
    }

    /**
     * Sets the start button's background in code and then plays the first screen's intro from step
     * 0.
     */
    private fun initOnBoarding1() {
        binding!!.layoutOnboarding11.btnStart.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30)

        // Starts the chain 0 → 1 → 2; the later steps are triggered by animation callbacks, not by
        // this call.
        animationOnBoarding1(true, 0)
    }

    /**
     * animationIn true plays steps 0 to 2 of the first screen's intro; false plays the exit, steps
     * 0 to 3, ending in the handover to the second screen. Other step values do nothing.
     */
    private fun animationOnBoarding1(animationIn: Boolean, value: Int) {
        // Each step may run from an animation callback or a delayed post after the fragment has
        // been removed; returning here keeps requireContext from throwing IllegalStateException.
        if (!isAdded) return
        if (animationIn) {
            when (value) {
                // Step 0: the avatar fades in over fade_in_200, and its end starts step 1.
                0 -> {
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // iv1 is made visible only once the avatar's fade actually begins,
                            // without an animation of its own.
                            binding!!.layoutOnboarding11.iv1.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // Chains to the title and description slide-in.
                            animationOnBoarding1(true, 1)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding11.ivAvt.visibility = View.VISIBLE
                    binding!!.layoutOnboarding11.ivAvt.startAnimation(fadeInAnimation)
                }

                // Step 1: title and description slide in from the right together; after a 300 ms
                // pause the button step follows.
                1 -> {
                    val slideInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // A second instance is loaded for the description so the title's
                            // instance, which carries the chaining listener, only drives tvTitle1;
                            // starting it in onAnimationStart keeps both texts in step.
                            val animSlideInRight300 =
                                AnimationUtils.loadAnimation(
                                    requireContext(),
                                    R.anim.slide_in_right_300
                                )
                            binding!!.layoutOnboarding11.tvDes1.startAnimation(animSlideInRight300)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // Posted on the main looper, so step 2 runs on the UI thread 300 ms
                            // after the title lands; the isAdded check covers removal during that
                            // wait.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                animationOnBoarding1(
                                    true,
                                    2
                                )
                            }, 300)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    // Both texts are made visible before either animation starts, so neither
                    // flashes in at its final position.
                    binding!!.layoutOnboarding11.tvTitle1.visibility = View.VISIBLE
                    binding!!.layoutOnboarding11.tvDes1.visibility = View.VISIBLE
                    binding!!.layoutOnboarding11.tvTitle1.startAnimation(slideInAnimation)
                }

                // Step 2 ends the intro: the start button rises, and its empty listener means
                // nothing follows until the button is tapped.
                2 -> {
                    val bottomUpAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                    bottomUpAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding11.btnStart.visibility = View.VISIBLE
                    binding!!.layoutOnboarding11.btnStart.startAnimation(bottomUpAnimation)
                }
            }
        } else {
            // Exit chain, run in order 0 → 1 → 2 → 3: avatar, texts, button, then the cross-fade
            // to the second screen. Each view is hidden only when its own animation ends, so it
            // doesn't snap back after the animation.
            when (value) {
                0 -> {
                    // Step 0: the avatar fades out, is set INVISIBLE (still taking layout space),
                    // and then step 1 runs.
                    val fadeOutAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding11.ivAvt.visibility = View.INVISIBLE
                            animationOnBoarding1(false, 1)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding11.ivAvt.startAnimation(fadeOutAnimation)
                }

                // Step 1: the title and description slide out to the right together, using the
                // same pattern as the intro's step 1.
                1 -> {
                    val slideOutRightAnimation =
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.slide_out_right_300
                        )
                    slideOutRightAnimation.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // The description starts its own fresh slide-out as soon as the
                            // title's begins, so both move together.
                            binding!!.layoutOnboarding11.tvDes1.startAnimation(
                                AnimationUtils.loadAnimation(
                                    requireContext(),
                                    R.anim.slide_out_right_300
                                )
                            )
                        }

                        // Both texts are hidden only after the title's animation ends; the
                        // description is assumed to finish at the same time because it uses the
                        // same resource.
                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding11.tvTitle1.visibility = View.INVISIBLE
                            binding!!.layoutOnboarding11.tvDes1.visibility = View.INVISIBLE
                            animationOnBoarding1(false, 2)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })

                    binding!!.layoutOnboarding11.tvTitle1.startAnimation(slideOutRightAnimation)
                }

                // Step 2: the start button drops out, which also makes it untappable once
                // INVISIBLE.
                2 -> {
                    val bottomDownAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down_300)
                    bottomDownAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding11.btnStart.visibility = View.INVISIBLE
                            animationOnBoarding1(false, 3)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding11.btnStart.startAnimation(bottomDownAnimation)
                }

                // Step 3 cross-fades the screens: the first fades out while the second is made
                // visible and fades in at the same time, and the second screen's own intro starts
                // only after the fade-out ends.
                3 -> {
                    val fadeOutAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            // GONE rather than INVISIBLE, so the first screen no longer takes
                            // layout space or receives touches.
                            binding!!.layoutOnboarding11.relativeOnboarding11.visibility =
                                View.GONE
                            setOnBoarding12()
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding11.relativeOnboarding11.startAnimation(
                        fadeOutAnimation
                    )

                    // The second screen's container appears now, though its children are still
                    // hidden until animationOnBoarding2 reveals them.
                    binding!!.layoutOnboarding12.relativeOnboarding12.visibility = View.VISIBLE
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    binding!!.layoutOnboarding12.relativeOnboarding12.startAnimation(fadeInAnimation)
                }
            }
        }
    }

    /**
     * Sets the second screen's button and icon backgrounds in code, then starts its intro at step
     * 0.
     */
    private fun setOnBoarding12() {
        binding!!.layoutOnboarding12.btnYes.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30)
        binding!!.layoutOnboarding12.btnSave.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30_v2)
        binding!!.layoutOnboarding12.btnNo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_stroke_30)
        binding!!.layoutOnboarding12.iconNotifyOnboard1.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_blue_120)
        binding!!.layoutOnboarding12.iconNotifyOnboard2.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_blue_120)

        animationOnBoarding2(true, 0, false)
    }

    /**
     * animationIn true plays the second screen's intro, steps 0 to 3; false plays its exit, steps
     * 0 to 3. isNotify is only read in the exit: it is carried unchanged through steps 0 to 2, and
     * at step 2 it chooses between the time-picker branch (true) and finishing (false).
     */
    private fun animationOnBoarding2(animationIn: Boolean, value: Int, isNotify: Boolean) {
        if (!isAdded) return
        if (animationIn) {
            when (value) {
                // Step 0: the title slides in from the left; Yes slides from the left and No from
                // the right at the same moment.
                0 -> {
                    val slideInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left_300)
                    val animSlideInLef300 =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left_300)
                    val animSlideInRight300 =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    // Once the title starts, the description is shown and started with
                    // animSlideInLef300, the same instance already started on btnYes below.
                    slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            binding!!.layoutOnboarding12.tvDes2.visibility = View.VISIBLE
                            binding!!.layoutOnboarding12.tvDes2.startAnimation(animSlideInLef300)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // The intro always passes false here; isNotify only matters in the
                            // exit chain.
                            animationOnBoarding2(true, 1, false)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })

                    binding!!.layoutOnboarding12.tvTitle2.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.tvTitle2.startAnimation(slideInAnimation)
                    binding!!.layoutOnboarding12.btnYes.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.btnYes.startAnimation(animSlideInLef300)
                    binding!!.layoutOnboarding12.btnNo.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.btnNo.startAnimation(animSlideInRight300)
                }

                // Step 1: the phone image rises over bottom_up_500, and then step 2 follows.
                1 -> {
                    val bottomUpAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_500)
                    bottomUpAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2(true, 2, false)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.ivPhone.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.ivPhone.startAnimation(bottomUpAnimation)
                }

                // Step 2: the notification layout fades in, and then the icon step follows.
                2 -> {
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2(true, 3, false)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.layoutNotify.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.layoutNotify.startAnimation(fadeInAnimation)
                }

                // Step 3 ends the intro: the icon fades in with no listener, and the screen waits
                // for Yes or No.
                3 -> {
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    binding!!.layoutOnboarding12.iconNotifyOnboard1.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.iconNotifyOnboard1.startAnimation(fadeInAnimation)
                }
            }
        } else {
            // Exit chain, started by Yes (isNotify true) or No (isNotify false) from setOnClick.
            when (value) {
                // Step 0: Yes slides out left and No slides out right; both are hidden when Yes's
                // 500 ms animation ends.
                0 -> {
                    val animSlideOutRight500 =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_500)
                    val animSlideOutLeft500 =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_500)
                    animSlideOutLeft500.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // No starts its slide as soon as Yes's begins, so the two leave
                            // together.
                            binding!!.layoutOnboarding12.btnNo.startAnimation(animSlideOutRight500)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.btnNo.visibility = View.INVISIBLE
                            binding!!.layoutOnboarding12.btnYes.visibility = View.INVISIBLE
                            animationOnBoarding2(false, 1, isNotify)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })

                    binding!!.layoutOnboarding12.btnYes.startAnimation(animSlideOutLeft500)
                }

                // Step 1: the phone image fades out and is hidden, and isNotify passes on to step
                // 2.
                1 -> {
                    val fadeOutAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.ivPhone.visibility = View.INVISIBLE
                            animationOnBoarding2(false, 2, isNotify)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.ivPhone.startAnimation(fadeOutAnimation)
                }

                // Step 2: the notification layout fades out, and the branch is chosen at its end.
                2 -> {
                    val fadeOutAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // The icon is hidden immediately rather than faded with the layout,
                            // since it is a child that sits on top of it.
                            binding!!.layoutOnboarding12.iconNotifyOnboard1.visibility =
                                View.INVISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.layoutNotify.visibility = View.INVISIBLE
                            // Yes: the title and description, which were never hidden in this
                            // chain, get new texts and stay on screen for the time-picker step.
                            // No: the flow ends here with nothing else hidden.
                            if (isNotify) {
                                // The template interpolates only the resource string, so the text
                                // is exactly that string.
                                binding!!.layoutOnboarding12.tvTitle2.text =
                                    "${getString(R.string.time_best_for_you)}"
                                binding!!.layoutOnboarding12.tvDes2.text =
                                    "${getString(R.string.time_best_for_you_des)}"
                                animationOnBoarding2(false, 3, true)
                            } else {
                                finishOnBoarding1()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.layoutNotify.startAnimation(fadeOutAnimation)
                }

                // Step 3: the time-picker container fades in and then hands control to
                // animationOnBoarding2Yes, whose step 0 begins the picker's own reveal.
                3 -> {
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 0)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.layoutTimePicker.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.layoutTimePicker.startAnimation(fadeInAnimation)
                }
            }
        }
    }

    /**
     * Picker branch of the second screen: animationIn true reveals the save UI in steps 0 to 5,
     * and false removes it in steps 0 to 4 before finishing. Unlike the other two methods,
     * animations are loaded with context rather than requireContext, so the isAdded check is the
     * only thing guarding against a detached fragment.
     */
    private fun animationOnBoarding2Yes(animationIn: Boolean, value: Int) {
        if (!isAdded) return
        if (animationIn) {
            when (value) {
                // Step 0: the save button rises into view first.
                0 -> {
                    val slideInAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.bottom_up_300)
                    slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 1)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.btnSave.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.btnSave.startAnimation(slideInAnimation)
                }

                // Step 1: the save-time description slides in from the right.
                1 -> {
                    val slideInRightAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.slide_in_right_300)
                    slideInRightAnimation.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 2)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.tvDesSaveTime.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.tvDesSaveTime.startAnimation(
                        slideInRightAnimation
                    )
                }

                // Step 2: the picker card appears.
                2 -> {
                    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 3)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.cardTimePicker.visibility = View.VISIBLE
                    // Runs before the fade starts, so the picker and the tvTimeSave label already
                    // show the current time when the card becomes visible.
                    setTimePicker()
                    binding!!.layoutOnboarding12.cardTimePicker.startAnimation(fadeInAnimation)
                }

                // Step 3: the second phone image rises.
                3 -> {
                    val bottomUpAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up_300)
                    bottomUpAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 4)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.ivPhone2.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.ivPhone2.startAnimation(bottomUpAnimation)
                }

                // Step 4: the second notification layout fades in.
                4 -> {
                    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            animationOnBoarding2Yes(true, 5)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.layoutNotify2.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.layoutNotify2.startAnimation(fadeInAnimation)
                }

                // Step 5 ends the reveal: the icon fades in with no listener, and the screen waits
                // for the save button.
                5 -> {
                    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
                    binding!!.layoutOnboarding12.iconNotifyOnboard2.visibility = View.VISIBLE
                    binding!!.layoutOnboarding12.iconNotifyOnboard2.startAnimation(fadeInAnimation)
                }
            }
        } else {
            // Exit chain started only by the save button, in order: texts, save button with its
            // description, notification, phone, then the card, after which the flow finishes.
            when (value) {
                // Step 0: the title plays slide_out_right_300 while the description plays
                // slide_out_left_300, started when the title's begins; both are hidden at the
                // title's end.
                0 -> {
                    val slideInAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.slide_out_right_300)
                    val animSlideOutLeft300 =
                        AnimationUtils.loadAnimation(context, R.anim.slide_out_left_300)

                    slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            binding!!.layoutOnboarding12.tvDes2.startAnimation(animSlideOutLeft300)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.tvTitle2.visibility = View.INVISIBLE
                            binding!!.layoutOnboarding12.tvDes2.visibility = View.INVISIBLE
                            animationOnBoarding2Yes(false, 1)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.tvTitle2.startAnimation(slideInAnimation)
                }

                // Step 1: btnSave slides out right while tvDesSaveTime plays bottom_down_300,
                // started at the same moment; both are hidden at btnSave's end.
                1 -> {
                    val slideInRightAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.bottom_down_300)
                    val animSlideOutRight300 =
                        AnimationUtils.loadAnimation(context, R.anim.slide_out_right_300)
                    animSlideOutRight300.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            binding!!.layoutOnboarding12.tvDesSaveTime.startAnimation(
                                slideInRightAnimation
                            )
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.btnSave.visibility = View.INVISIBLE
                            binding!!.layoutOnboarding12.tvDesSaveTime.visibility = View.INVISIBLE
                            animationOnBoarding2Yes(false, 2)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.btnSave.startAnimation(animSlideOutRight300)
                }

                // Step 2: layoutNotify2 fades out, and both it and its icon are hidden at the end.
                2 -> {
                    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.iconNotifyOnboard2.visibility = View.INVISIBLE
                            binding!!.layoutOnboarding12.layoutNotify2.visibility = View.INVISIBLE
                            animationOnBoarding2Yes(false, 3)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.layoutNotify2.startAnimation(fadeInAnimation)
                }

                // Step 3: the second phone image drops out and is hidden.
                3 -> {
                    val bottomDownAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_down_300)
                    bottomDownAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.ivPhone2.visibility = View.INVISIBLE
                            animationOnBoarding2Yes(false, 4)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.ivPhone2.startAnimation(bottomDownAnimation)
                }

                // Step 4: the picker card fades out and is hidden, and then finishCallback fires,
                // the same end point as the "No" branch.
                4 -> {
                    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_300)
                    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            binding!!.layoutOnboarding12.cardTimePicker.visibility = View.INVISIBLE
                            finishOnBoarding1()
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding!!.layoutOnboarding12.cardTimePicker.startAnimation(fadeInAnimation)
                }
            }
        }
    }

    /**
     * Each button starts an exit chain; the chains themselves decide what comes next, so these
     * handlers only pick the entry point.
     */
    private fun setOnClick() {
        // Plays out the first screen, ending in the handover to the second.
        binding!!.layoutOnboarding11.btnStart.setOnClickListener {
            animationOnBoarding1(false, 0)
        }
        // true sends the exit through the text swap and the time picker.
        binding!!.layoutOnboarding12.btnYes.setOnClickListener {
            animationOnBoarding2(false, 0, true)
        }
        // false makes the exit finish directly after step 2.
        binding!!.layoutOnboarding12.btnNo.setOnClickListener {
            animationOnBoarding2(false, 0, false)
        }
        // Save disables itself first, so further taps cannot start the exit chain again while it
        // plays.
        binding!!.layoutOnboarding12.btnSave.setOnClickListener {
            binding!!.layoutOnboarding12.btnSave.isEnabled = false
            // Stored whether or not the switch is on, so turning it off saves false.
            preferenceHelper.isNotifyStudyRemind = binding!!.layoutOnboarding12.scRemind.isChecked
            // With the switch off, remindCallback is not called at all, and only the stored
            // preference reflects the choice.
            if (binding!!.layoutOnboarding12.scRemind.isChecked) {
                // Passes the picker's hour and minute as two Ints. For example, 9:05 gives
                // execute(9, 5); a null callback is skipped silently.
                remindCallback?.execute(
                    binding!!.layoutOnboarding12.timePicker.getHour(),
                    binding!!.layoutOnboarding12.timePicker.minute
                )
            }
            // The exit chain runs after the preference write and the callback, so both happen
            // before finishCallback fires at its last step.
            animationOnBoarding2Yes(false, 0)
        }
    }

    /**
     * Both branches of the flow end here with the value 1.
     */
    private fun finishOnBoarding1() {
        finishCallback?.execute(1)
    }

    /**
     * Seeds the picker and label from the device clock. At 09:05 the label reads "09:05", the
     * split gives ["09", "05"], and the picker gets hour 9 and minute 5.
     */
    private fun setTimePicker() {
        // HH is the 24-hour field, so hour values run from 0 to 23 before they reach the picker.
        val sdfTimeNow = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = sdfTimeNow.format(Date())
        binding!!.layoutOnboarding12.tvTimeSave.text = currentTime
        val formTime = currentTime.split(":")
        // Any string that doesn't split into exactly two parts, or a part that won't parse, falls
        // back to 0, so the picker always receives a numeric value.
        if (formTime.size == 2) {
            binding!!.layoutOnboarding12.timePicker.hour = try {
                formTime[0].toInt()
            } catch (e: NumberFormatException) {
                0
            }
            binding!!.layoutOnboarding12.timePicker.minute = try {
                formTime[1].toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            binding!!.layoutOnboarding12.timePicker.hour = 0
            binding!!.layoutOnboarding12.timePicker.minute = 0
        }
        // Rebuilds an HH:mm label from each selection. Hour 9 and minute 5 give "9:", then "09:",
        // then "09:05"; hour 14 and minute 30 give "14:30" with no padding.
        binding!!.layoutOnboarding12.timePicker.setTimeSelectListener(object :
            TimePicker.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                var time = "$hour:"
                if (hour < 10) {
                    time = "0$time"
                }
                if (minute < 10) {
                    time += "0$minute"
                } else {
                    time += minute
                }
                // Only rewrites the label when the formatted time differs from what it shows.
                if (binding!!.layoutOnboarding12.tvTimeSave.text != time) {
                    binding!!.layoutOnboarding12.tvTimeSave.text = time
                }
            }
        })
    }

    /**
     * The supported way to create this fragment, since it is the only path that sets the
     * callbacks.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            finishCallback: IntegerCallback?,
            remindCallback: IntegerDoubleCallback?,
        ): OnBoarding1Fragment {
            // The arguments Bundle is left empty; the callbacks go straight onto the instance
            // instead.
            val args = Bundle()
            val fragment = OnBoarding1Fragment()
            fragment.arguments = args
            // Called before the fragment is returned, so both callbacks are in place before any
            // click listener can fire.
            fragment.setListener(finishCallback, remindCallback)
            return fragment
        }
    }
}
