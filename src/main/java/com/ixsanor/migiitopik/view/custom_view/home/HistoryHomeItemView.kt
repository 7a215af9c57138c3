/*
 * Shows the user's practice or exam history on the home screen as two tabs. The open tab lists the
 * newest few entries, or shows an empty message and a start button when there are none. Each tab
 * switch reads the stored JSON string from PreferenceHelper, parses it with Gson and feeds up to
 * four entries into one shared adapter. The host sets the public callback properties, which are
 * called from list clicks, the "see more" row and the start button. updateHistory lets the host
 * reload the tab that is on screen.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemViewHistoryHomeBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.view.adapter.home.HistoryHomePracticeAdapter
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

// Tabs: 1 = practice history, 2 = exam history
class HistoryHomeItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Created on the first non-empty load and reused for both tabs; each load replaces its data.
     */
    private var historyHomeAdapter: HistoryHomePracticeAdapter? = null
    private val binding: ItemViewHistoryHomeBinding

    var historyPracticeClickListener: StringCallback? = null
    var historyExamClickListener: StringCallback? = null
    var historyStartClickListener: IntegerCallback? = null
    var seeMoreHistoryHomeListener: IntegerCallback? = null

    /**
     * Starts at 0, which matches no tab, so the first switchHistoryTab(1, false) in init is not
     * skipped.
     */
    internal var tabHistoryCurrent = 0

    init {
        binding = ItemViewHistoryHomeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnStartHistory.background = ContextCompat.getDrawable(context, R.drawable.bg_green_4)

        binding.btnPracticeHistory.setOnClickListener {
            switchHistoryTab(1, false)
        }
        binding.btnExamHistory.setOnClickListener {
            switchHistoryTab(2, false)
        }
        binding.btnStartHistory.setOnClickListener {
            // The callback runs after the press animation and reports which tab is open, so the
            // host knows what to start.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    historyStartClickListener?.execute(tabHistoryCurrent)
                }
            }, 0.96f)
        }

        switchHistoryTab(1, false)
    }

    private fun switchHistoryTab(tab: Int, isUpdate: Boolean) {
        // Tapping the tab that is already open does nothing; isUpdate forces the stored history to
        // be read again.
        if (tabHistoryCurrent != tab || isUpdate) {
            tabHistoryCurrent = tab

            binding.btnPracticeHistory.setTextColor(
                ContextCompat.getColor(context, if (tab == 1) R.color.colorPrimary else R.color.colorGray)
            )
            binding.viewPracticeHistory.visibility = if (tab == 1) VISIBLE else INVISIBLE


            binding.btnExamHistory.setTextColor(
                ContextCompat.getColor(context, if (tab == 2) R.color.colorPrimary else R.color.colorGray)
            )
            binding.viewExamHistory.visibility = if (tab == 2) VISIBLE else INVISIBLE

            val historyString: String = PreferenceHelper(context).let {
                if (tab == 1) {
                    it.getHistoryPractice(tab == 1)
                } else {
                    // Exam history is looked up by the stored levelTopik, so it follows whatever
                    // level is currently saved.
                    it.getHisExamV2(it.levelTopik)
                }
            }

            // The TypeToken keeps the list's element type, which Gson needs to build typed objects
            // rather than generic maps.
            val type =
                if (tab == 1) object : TypeToken<List<PracticeHistoryResultObject>>() {}.type
                else object : TypeToken<List<ExamHistoryResultObject>>() {}.type


            if (tab == 1) {
                val listHistory: List<PracticeHistoryResultObject> =
                    if (historyString.isEmpty()) ArrayList()
                    else {
                        // A stored string that is not valid JSON yields an empty list, so the tab
                        // shows its empty state instead of crashing.
                        try {
                            Gson().fromJson<List<PracticeHistoryResultObject>>(historyString, type)
                        } catch (ex: JsonSyntaxException) {
                            ArrayList()
                        }
                    }

                if (listHistory.isNotEmpty()) {
                    binding.tvNotAny.visibility = GONE
                    binding.btnStartHistory.visibility = GONE
                    binding.rvHistory.visibility = VISIBLE

                    val listShowFirst = arrayListOf<PracticeHistoryResultObject>()
                    for (p in listHistory) {
                        listShowFirst.add(p)
                        // The check runs after each add, so at most four entries are kept; with
                        // ten stored entries the first four are shown.
                        if (listShowFirst.size > 3) break
                    }

                    if (historyHomeAdapter == null) {
                        binding.rvHistory.setHasFixedSize(true)
                        // With nested scrolling off, the list moves with its parent instead of
                        // scrolling on its own.
                        binding.rvHistory.isNestedScrollingEnabled = false
                        binding.rvHistory.layoutManager = LinearLayoutManager(context)
                        historyHomeAdapter = HistoryHomePracticeAdapter(context as Activity)
                        binding.rvHistory.adapter = historyHomeAdapter
                    }

                    // The wrappers read the listener properties at click time, so a listener
                    // assigned after loading still gets the click. The "see more" flag is true
                    // only when entries were left out: four entries give false, five give true.
                    historyHomeAdapter!!.setNewDataPractice(
                        true,
                        listShowFirst,
                        object: StringCallback {
                            override fun execute(string: String?) {
                                historyPracticeClickListener?.execute(string)
                            }
                        },
                        listHistory.size > 4,
                        object: IntegerCallback {
                            override fun execute(integer: Int?) {
                                seeMoreHistoryHomeListener?.execute(integer)
                            }
                        }
                    )
                } else {
                    binding.tvNotAny.visibility = VISIBLE
                    binding.tvNotAny.text = context.getString(
                        if (tab == 1) R.string.any_practice else R.string.any_exam
                    )
                    binding.btnStartHistory.visibility = VISIBLE
                    binding.rvHistory.visibility = GONE
                }
            } else {
                val listHistory: List<ExamHistoryResultObject> =
                    if (historyString.isEmpty()) ArrayList()
                    else {
                        try {
                            Gson().fromJson<List<ExamHistoryResultObject>>(historyString, type)
                        } catch (ex: JsonSyntaxException) {
                            ArrayList()
                        }
                    }

                if (listHistory.isNotEmpty()) {
                    binding.tvNotAny.visibility = GONE
                    binding.btnStartHistory.visibility = GONE
                    binding.rvHistory.visibility = VISIBLE

                    val listShowFirst = arrayListOf<ExamHistoryResultObject>()
                    // Exam results are appended as they come, so the newest are read from the end.
                    for (p in listHistory.asReversed()) {
                        listShowFirst.add(p)
                        // Same limit of four; with six stored results, the last four are shown
                        // with the most recent first.
                        if (listShowFirst.size > 3) break
                    }

                    if (historyHomeAdapter == null) {
                        binding.rvHistory.setHasFixedSize(true)
                        binding.rvHistory.isNestedScrollingEnabled = false
                        binding.rvHistory.layoutManager = LinearLayoutManager(context)
                        historyHomeAdapter = HistoryHomePracticeAdapter(context as Activity)
                        binding.rvHistory.adapter = historyHomeAdapter
                    }

                    // Unlike the practice tab, historyExamClickListener is passed as it stands
                    // when the tab loads, so a listener set later takes effect only on the next
                    // load.
                    historyHomeAdapter!!.setNewDataExam(
                        false,
                        listShowFirst,
                        historyExamClickListener,
                        listHistory.size > 4,
                        object: IntegerCallback {
                            override fun execute(integer: Int?) {
                                seeMoreHistoryHomeListener?.execute(integer)
                            }
                        }
                    )
                } else {
                    binding.tvNotAny.visibility = VISIBLE
                    binding.tvNotAny.text = context.getString(R.string.any_exam)
                    binding.btnStartHistory.visibility = VISIBLE
                    binding.rvHistory.visibility = GONE
                }
            }
        }
    }

    fun updateHistory(tabUpdate: Int) {
        // A reload for a tab that is not shown is ignored; that tab reads fresh data anyway when
        // the user switches to it, because every switch re-reads preferences.
        if (tabUpdate == tabHistoryCurrent) {
            switchHistoryTab(tabHistoryCurrent, true)
        }
    }
}
