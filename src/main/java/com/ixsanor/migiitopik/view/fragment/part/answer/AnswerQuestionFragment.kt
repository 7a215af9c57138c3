/*
 * Shows a question set's answers as a three-tab pager, where each page is an answer list and
 * tapping an entry opens the question screen in answer-review mode. The kind id and question count
 * arrive as fragment arguments in onCreate and are passed on with every navigation. The binding
 * outlives view destruction, so onCreateView reattaches the old root and onViewCreated sets up
 * only once. Each tab's highlight is held in its own custom tab view, which the selection
 * callbacks update by tab position.
 */
package com.ixsanor.migiitopik.view.fragment.part.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import com.google.android.material.tabs.TabLayout
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentAnswerQuestionBinding
import com.ixsanor.migiitopik.view.adapter.part.PagerDVAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class AnswerQuestionFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    private var binding: FragmentAnswerQuestionBinding? = null
    private var numberQuesSet: Int = 0
    private var tabView1: TextView? = null
    private var tabView2: TextView? = null
    private var tabView3: TextView? = null
    private var idKind = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the kind empty and the count at zero, and both are forwarded
        // unchanged when a question is opened.
        arguments?.let {
            idKind = it.getString("ID_KIND") ?: ""
            numberQuesSet = it.getInt("NUMBER_QUES", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse the existing root view, detaching it from its previous parent (also, not let: a
        // root with no parent gave null and a new binding that was never set up)
        binding?.also {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        } ?: run {
            binding = FragmentAnswerQuestionBinding.inflate(inflater, container, false)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag stops the nav controller lookup, pager and click listener from being set up
        // again when the reused root view comes back through onViewCreated.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            initUI()
            setOnclick()
        }
    }

    private fun initUI() {
        // Without a context no tab views or drawables can be inflated, so the screen is popped
        // instead of built.
        if(context == null){
            navController.popBackStack()
            return
        }
        // Pushes the toolbar below the stored status bar height, and a height of zero or less
        // leaves the margins alone.
        if (preferenceHelper.statusBarHeight > 0) {
            val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView1!!.text = getString(R.string.all)
        tabView2!!.text = getString(R.string.ticked)
        tabView3!!.text = getString(R.string.not_tick)
        tabView1!!.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        tabView2!!.background = null
        tabView3!!.background = null
        with(binding!!){
            // Linking first makes the tab layout rebuild its tabs when the adapter is set below,
            // so getTabAt only finds tabs after that assignment.
            tabLayout.setupWithViewPager(viewPager)
            val mSectionsPagerAdapter = PagerDVAdapter(childFragmentManager)

            // Page order must match tab indices 0, 1 and 2, which the selection callbacks map to
            // tabView1, tabView2 and tabView3, and every page shares one callback.
            mSectionsPagerAdapter.addFragment(AnswerListFragment.newInstance(0, answerCallback))
            mSectionsPagerAdapter.addFragment(AnswerListFragment.newInstance(1, answerCallback))
            mSectionsPagerAdapter.addFragment(AnswerListFragment.newInstance(2, answerCallback))

            viewPager.adapter = mSectionsPagerAdapter
            // The callbacks are called by hand because the listener is only registered afterwards,
            // so tab 0 gets the highlight and the other two are cleared.
            tabLayout.getTabAt(0)?.let {
                it.customView = tabView1
                onTabSelected(it)
            }
            tabLayout.getTabAt(1)?.let {
                it.customView = tabView2
                onTabUnselected(it)
            }
            tabLayout.getTabAt(2)?.let {
                it.customView = tabView3
                onTabUnselected(it)
            }
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabLayout.addOnTabSelectedListener(this@AnswerQuestionFragment)
            binding!!.viewPager.currentItem = 0
            // A limit of 3 covers the two neighbours any of the three pages has, so all pages stay
            // created while swiping.
            viewPager.offscreenPageLimit = 3
        }
    }

    /**
     * Receives a question id from a list page and opens the question screen at that position with
     * answers shown.
     */
    private val answerCallback = object : IntegerCallback {
        override fun execute(integer: Int?) {
            integer?.let { idQuestion ->
                if (navController.currentDestination?.id == R.id.answerQuestionFragment) {
                    val bundle = Bundle()
                    bundle.putInt("POS_QUESTION_START", idQuestion)
                    bundle.putString("ID_KIND", idKind)
                    bundle.putInt("NUMBER_QUES", numberQuesSet)
                    bundle.putBoolean("IS_SHOW_ANSWER", true)
                    navController.navigate(
                        R.id.action_answerQuestionFragment_to_questionsFragment,
                        bundle
                    )
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Positions outside 0 to 2 match no branch and change nothing, and the same holds in
            // onTabUnselected.
            val bgDraw = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
            when (tab.position) {
                0 -> tabView1?.background = bgDraw
                1 -> tabView2?.background = bgDraw
                2 -> tabView3?.background = bgDraw
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            when (tab.position) {
                0 -> tabView1?.background = null
                1 -> tabView2?.background = null
                2 -> tabView3?.background = null
            }
        }
    }

    private fun setOnclick() {
        binding!!.btnBack.setOnClickListener {
            // The pop runs inside the callback handed to the animation helper along with the scale
            // factor 0.96.
            AnimationHelper.scaleAnimation(it, VoidCallback {
                navController.popBackStack()
            }, 0.96f)
        }
    }
}
