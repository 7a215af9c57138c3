/*
 * Shows one exam part's answers as a tabbed pager of AnswerListExamFragment pages, configured
 * entirely from the arguments bundle that newInstance writes. onCreate decodes the question JSON
 * and flags, then initUi builds either three pages or, when isShowTime is set, a single page, and
 * wires tabs and pager together. The tab listener methods move a white background between three
 * custom tab views that must be inflated before any tab event arrives. The binding is kept across
 * view recreation so initUi runs once per fragment instance.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentKindAnswerExamQuestionBinding
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.view.adapter.part.PagerDVAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class KindAnswerExamQuestionFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private var binding: FragmentKindAnswerExamQuestionBinding? = null
    private lateinit var tabView1: TextView
    private lateinit var tabView2: TextView
    private lateinit var tabView3: TextView
    /**
     * Not stored in the bundle; set only by newInstance through setListener and forwarded
     * unchanged to every page.
     */
    private var answerCallback: IntegerCallback? = null
    private var indexPart = 0
    /**
     * Stays null when the JSON is absent or malformed; pages then receive an empty string instead
     * of re-serialized JSON.
     */
    private var examObject: JSONExamObject.Question? = null
    private var isHistory: Boolean = false
    private var isShowAnswer: Boolean = false
    /**
     * Remains empty unless isHistory is true, because onCreate reads it only in that case.
     */
    private var idHistory: String = ""
    private var isPreview: Boolean = false
    private var isShowTime: Boolean = false


    private fun setListener(answerCallback: IntegerCallback?) {
        this.answerCallback = answerCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only JsonSyntaxException is caught; a missing string makes Gson return null, which
            // also leaves examObject null.
            examObject = try {
                Gson().fromJson(
                    it.getString(ARG_JSON_EXAM),
                    JSONExamObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = it.getBoolean(ARG_IS_HISTORY,false)
            isShowAnswer = it.getBoolean(ARG_IS_SHOW_ANSWER,false)
            if(isHistory){
                idHistory = it.getString(ARG_ID_HISTORY,"")
            }
            // Defaults to 0 when the key is missing.
            indexPart = it.getInt(ARG_INDEX_PART)
            isPreview = it.getBoolean(ARG_IS_PREVIEW,false)
            isShowTime = it.getBoolean(ARG_IS_SHOW_TIME,false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // A second onCreateView reuses the same binding, so the tabs and pager built earlier
        // survive; detaching from the old parent avoids adding a view that already has one.
        if (binding == null) {
            binding = FragmentKindAnswerExamQuestionBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view, detaching it from its previous parent
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasInitializedRootView comes from BaseFragment and keeps initUi from rebuilding adapters
        // and listeners on reused views.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUi()
        }
    }


    private fun initUi() {
        // Inflated without a parent and attached later as custom views; onTabSelected and
        // onTabUnselected assume these are initialized.
        tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabView1.text = getString(R.string.all)
        tabView2.text = getString(R.string.choose_wrong)
        tabView3.text = getString(R.string.choose_correct)
        // Tab 0 starts highlighted, matching currentItem = 0 set at the end.
        tabView1.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        tabView2.background = null
        tabView3.background = null
        // Tabs are populated from the adapter once it is assigned below, so the getTabAt calls
        // must come after that assignment.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        val adapter = PagerDVAdapter(childFragmentManager)
        // Pages 0, 1 and 2 map to the "all", "choose wrong" and "choose correct" labels; each page
        // gets the same data and differs only by that first argument.
        if(!isShowTime){
            adapter.addFragment(
                AnswerListExamFragment.newInstance(
                    0,
                    answerCallback,
                    indexPart,
                    if (examObject == null) "" else Gson().toJson(examObject),
                    isHistory,
                    idHistory,
                    isPreview,
                    isShowAnswer
                )
            )
            adapter.addFragment(
                AnswerListExamFragment.newInstance(
                    1,
                    answerCallback,
                    indexPart,
                    if (examObject == null) "" else Gson().toJson(examObject),
                    isHistory,
                    idHistory,
                    isPreview,
                    isShowAnswer
                )
            )
            adapter.addFragment(
                AnswerListExamFragment.newInstance(
                    2,
                    answerCallback,
                    indexPart,
                    if (examObject == null) "" else Gson().toJson(examObject),
                    isHistory,
                    idHistory,
                    isPreview,
                    isShowAnswer
                )
            )
        }
        else{
            // With isShowTime only the "all" page exists, so just one tab is created.
            adapter.addFragment(
                AnswerListExamFragment.newInstance(
                    0,
                    answerCallback,
                    indexPart,
                    if (examObject == null) "" else Gson().toJson(examObject),
                    isHistory,
                    idHistory,
                    isPreview,
                    isShowAnswer
                )
            )
        }
        binding!!.viewPager.adapter = adapter
        // Calling onTabSelected directly applies the highlight without waiting for a selection
        // event; with a single page getTabAt(1) and getTabAt(2) return null, so those blocks are
        // skipped.
        binding!!.tabLayout.getTabAt(0)?.let {
            it.customView = tabView1
            onTabSelected(it)
        }
        binding!!.tabLayout.getTabAt(1)?.let {
            it.customView = tabView2
            onTabUnselected(it)
        }
        binding!!.tabLayout.getTabAt(2)?.let {
            it.customView = tabView3
            onTabUnselected(it)
        }
        binding!!.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabLayout))
        binding!!.tabLayout.addOnTabSelectedListener(this)
        binding!!.viewPager.currentItem = 0
        // A limit of 3 keeps all three pages alive instead of recreating them on swipes; a single
        // page needs only 1.
        binding!!.viewPager.offscreenPageLimit = if (isShowTime) 1 else 3
    }


    /**
     * Positions beyond 2 match no branch and change nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val context = requireContext()
            val drawable: Drawable? = context.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.bg_white_8) }
            when (tab.position) {
                0 -> tabView1.background = drawable
                1 -> tabView2.background = drawable
                2 -> tabView3.background = drawable
            }
        }
    }

    /**
     * Clearing the background undoes the highlight set by onTabSelected for the same position.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            when (tab.position) {
                0 -> tabView1.background = null
                1 -> tabView2.background = null
                2 -> tabView3.background = null
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    companion object {
        private const val ARG_INDEX_PART = "INDEX_PART"
        private const val ARG_JSON_EXAM = "JSON_EXAM"
        private const val ARG_IS_HISTORY = "IS_HISTORY"
        private const val ARG_IS_SHOW_ANSWER = "IS_SHOW_ANSWER"
        private const val ARG_ID_HISTORY = "ID_HISTORY"
        private const val ARG_IS_PREVIEW = "IS_PREVIEW"
        private const val ARG_IS_SHOW_TIME = "IS_SHOW_TIME"

        /**
         * The callback cannot go into a Bundle, so it is handed to the instance directly while
         * every other value travels as arguments.
         */
        @JvmStatic
        fun newInstance(
            indexPart: Int,
            jsonExam: String, isHistory: Boolean, idHistory: String,
            answerCallback: IntegerCallback?,
            isPreview: Boolean,
            isShowAnswer: Boolean,
            isShowTime: Boolean
        ): KindAnswerExamQuestionFragment {
            val fragment = KindAnswerExamQuestionFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX_PART, indexPart)
            args.putString(ARG_JSON_EXAM, jsonExam)
            args.putBoolean(ARG_IS_HISTORY, isHistory)
            args.putBoolean(ARG_IS_SHOW_ANSWER, isShowAnswer)
            args.putString(ARG_ID_HISTORY,idHistory)
            args.putBoolean(ARG_IS_PREVIEW, isPreview)
            args.putBoolean(ARG_IS_SHOW_TIME, isShowTime)
            fragment.arguments = args
            fragment.setListener(answerCallback)
            return fragment
        }
    }
}
