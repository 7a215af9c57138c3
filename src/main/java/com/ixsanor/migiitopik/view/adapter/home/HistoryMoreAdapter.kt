/*
 * Shows a full list of history records in a RecyclerView, either practice results or exam results,
 * never both at once. The caller picks the mode and supplies data through setupDataPractice or
 * setupDataExam. The isPractice flag then drives both getItemCount and getItemViewType, so every
 * row uses the same layout. Each view holder fills its row from one record: scores or a percentage
 * colored into three bands, a relative time, and a click handler. That handler serializes the
 * record to JSON with Gson and passes it to the supplied StringCallback.
 */
package com.ixsanor.migiitopik.view.adapter.home

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemHistoryExamMoreBinding
import com.ixsanor.migiitopik.databinding.ItemHistoryPracticeMoreBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import java.util.Date

/**
 * The activity is the context for every color, drawable, string and time text resolved in a bound
 * row.
 */
class HistoryMoreAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Practice and exam lists are kept side by side, and switching modes does not clear the other
     * one. A null list counts as zero rows.
     */
    private var historyPracticeList: List<PracticeHistoryResultObject>? = null
    private var historyPracticeClickListener: StringCallback? = null
    private var historyExamList: List<ExamHistoryResultObject>? = null
    private var historyExamClickListener: StringCallback? = null
    /**
     * Defaults to true, so before any setup call the adapter measures the practice list, which is
     * still null, and reports zero rows.
     */
    private var isPractice = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the practice row. Every other value inflates the exam row, and
        // getItemViewType only ever gives 1 as that other value.
        if (viewType == 0) {
            val view = ItemHistoryPracticeMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolderPractice(view)

        }
        val view = ItemHistoryExamMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderExam(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < itemCount) {
            // Dispatches on the holder's view type rather than on isPractice. The two agree
            // because a mode change goes through notifyDataSetChanged, which rebinds every holder
            // with a fresh type.
            when (holder.itemViewType) {
                0-> {
                    historyPracticeList?.let {
                        (holder as ViewHolderPractice).setData(activity,
                            historyPracticeList!![position], historyPracticeClickListener)
                    }

                }
                1-> {
                    historyExamList?.let {
                        (holder as ViewHolderExam).setData(activity,
                            historyExamList!![position], historyExamClickListener)
                    }
                    
                }
            }
        }
    }

    /**
     * Counts only the list for the current mode. For example, with isPractice false, 5 practice
     * records and 3 exam records, the list shows 3 rows.
     */
    override fun getItemCount(): Int {
        return if (isPractice) {
            historyPracticeList?.size ?: 0
        }
        else historyExamList?.size ?: 0
    }

    /**
     * Returns one type for every position, so the list never mixes layouts. A mode change relies
     * on the full refresh in the setup methods to rebuild holders of the new type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isPractice) {
            0
        }
        else 1
    }


    /**
     * Replaces the practice list and listener, takes the mode from the argument, then refreshes
     * the whole list. Passing false here stores practice data but displays the exam list.
     */
    fun setupDataPractice(isPractice: Boolean, historyList: List<PracticeHistoryResultObject>,
                          historyClickListener: StringCallback?) {
        this.isPractice = isPractice
        this.historyPracticeList = historyList
        this.historyPracticeClickListener =historyClickListener
        notifyDataSetChanged()
    }

    /**
     * Mirrors setupDataPractice for exam records. The mode still comes from the argument, so
     * callers pass false for these rows to be shown.
     */
    fun setupDataExam(isPractice: Boolean, historyList: List<ExamHistoryResultObject>,
                      historyClickListener: StringCallback?) {
        this.isPractice = isPractice
        this.historyExamList = historyList
        this.historyExamClickListener =historyClickListener
        notifyDataSetChanged()
    }


    /**
     * Binds one exam record: section scores as HTML with bold labels, an optional writing row, a
     * colored total, the click callback and the elapsed time.
     */
    class ViewHolderExam(private val binding: ItemHistoryExamMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setData(
            activity: Activity, historyObject: ExamHistoryResultObject,
            historyClickListener: StringCallback?
        ) {
            binding.tvExam.text = historyObject.title
            // Flag 0 is the legacy HTML mode. The bold label is followed by score/total, for
            // example 45/100.
            binding.tvListening.text = HtmlCompat.fromHtml(
                "<b>Listening:</b>  "
                        + historyObject.scoreListening + "/" + historyObject.totalListening, 0
            )
            binding.tvReading.text = HtmlCompat.fromHtml(
                "<b>Reading:</b>  "
                        + historyObject.scoreReading + "/" + historyObject.totalReading, 0
            )
            // The writing row appears only when levelHSK is 1 or 2. Otherwise it is set to GONE,
            // so it takes no space and a recycled row shows no writing text from an earlier
            // record.
            if (historyObject.levelHSK == 1 || historyObject.levelHSK == 2) {
                binding.tvWriting.text = HtmlCompat.fromHtml(
                    "<b>Writing  :</b>  "
                            + historyObject.scoreWriting + "/" + historyObject.totalWriting, 0
                )
                binding.tvWriting.visibility = View.VISIBLE
            } else {
                binding.tvWriting.visibility = View.GONE
            }
            // Only listening and reading count toward the total. Writing is left out even when
            // shown. The certificate's TOPIK bands: for example, 60 + 40 = 100 falls in the 80–139
            // band (level 1), giving orange text and background.
            val total = historyObject.scoreListening + historyObject.scoreReading
            binding.tvResult.text = total.toString()
            // The text color and the background below must use the same thresholds, or text and
            // frame would disagree. For example, a total of 79 gives red text on the red stroke
            // drawable.
            binding.tvResult.setTextColor(
                ContextCompat.getColor(
                    activity, if (total >= 140) R.color.colorPrimary
                    else if (total >= 80) R.color.colorOrange else R.color.colorRed
                )
            )
            binding.tvResult.background = ContextCompat.getDrawable(
                activity,
                if (total >= 140) {
                    R.drawable.bg_green_v6
                } else if (total >= 80) R.drawable.bg_orange_v4 else R.drawable.bg_red_stroke_120
            )
            // The listener is replaced on every bind. The record is serialized only when tapped,
            // and a null callback makes the tap do nothing.
            binding.itemHistory.setOnClickListener {
                if (historyClickListener != null) {
                    val gson = Gson()
                    historyClickListener.execute(gson.toJson(historyObject))
                }
            }
            // Elapsed time is measured against the clock at bind time, in epoch milliseconds, so
            // the text only changes when the row is bound again.
            binding.tvTimeHistory.text = GlobalHelper().convertTimeHistory(
                activity,
                historyObject.time, Date().time
            )
        }
    }

    /**
     * Binds one practice record. A typeHistory of 0 or 2 fills the row the same way, 1 marks an
     * entrance test, and any other value leaves every view untouched.
     */
    class ViewHolderPractice(private val binding: ItemHistoryPracticeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun setData(
            activity: Activity, historyObject: PracticeHistoryResultObject,
            historyClickListener: StringCallback?
        ) {
            when (historyObject.typeHistory) {
                0 -> {
                    // Picks the icon from the type string returned for idKind. Any unrecognised
                    // value falls back to the listening icon.
                    when (GlobalHelper().geTypeTopikFromIdKind(historyObject.idKind)) {
                        "read" -> binding.ivPart.setImageResource(R.drawable.ic_practice_reading)
                        "write" -> binding.ivPart.setImageResource(R.drawable.ic_practice_writing)
                        "listen" -> binding.ivPart.setImageResource(R.drawable.ic_practice_listening)
                        else -> binding.ivPart.setImageResource(R.drawable.ic_practice_listening)
                    }
                    // These six idKind values get their name from getNameFromIdKindV2, and every
                    // other value from getNameFromIdKind.
                    binding.tvPart.text =
                        if (historyObject.idKind == "410003_1" || historyObject.idKind == "410003_2" ||
                            historyObject.idKind == "420003_1" || historyObject.idKind == "420003_2" ||
                            historyObject.idKind == "510002_1" || historyObject.idKind == "510002_2"
                        )
                            GlobalHelper().getNameFromIdKindV2( activity,historyObject.idKind)
                        else GlobalHelper().getNameFromIdKind(activity,historyObject.idKind)
                    binding.tvNumber.text =
                        String.format(
                            "%s %d", activity.getString(R.string.number_questions),
                            historyObject.number_ques
                        )
                    // The percentage is an integer and truncated: 7 correct of 9 gives 700 / 9 =
                    // 77, shown as 77% in yellow. A total of 0 yields 0 instead of dividing by
                    // zero.
                    val result =
                        if (historyObject.total == 0) 0 else historyObject.correct * 100 / historyObject.total
                    binding.tvPercent.text = String.format("%d%%", result)
                    // Bands: above 79 uses the primary color, 50 to 79 yellow, and 49 or below
                    // red. The progress drawable below uses the same cut-offs.
                    binding.tvPercent.setTextColor(
                        ContextCompat.getColor(
                            activity, if (result > 79) R.color.colorPrimary else if (result > 49) R.color.colorYellow else R.color.colorRed
                        )
                    )
                    // The bar shows the same truncated percentage as the text.
                    binding.pbResult.setProgress(result)
                    binding.pbResult.progressDrawable =
                        ContextCompat.getDrawable(
                            activity,
                            if (result > 79) R.drawable.curved_progress_bar_green_v2 else if (result > 49) R.drawable.curved_progress_bar_yellow_v1 else R.drawable.curved_progress_bar_red_v1
                        )
                    // The record is serialized only when tapped, and a null callback makes the tap
                    // do nothing.
                    binding.itemHistory.setOnClickListener {
                        val gson = Gson()
                        historyClickListener?.execute(gson.toJson(historyObject))
                    }
                    binding.tvTimeHistory.text = GlobalHelper().convertTimeHistory(
                        activity,
                        historyObject.time, Date().time
                    )
                }
                1 -> {
                    binding.ivPart.setImageResource(R.drawable.ic_submit_exam)
                    // The entrance test label is joined to idKind with a space and trimmed, so an
                    // empty idKind leaves no trailing space.
                    binding.tvPart.text =
                        (activity.getString(R.string.entrance_test) + " " + historyObject.idKind).trim()
                    binding.tvNumber.text = String.format(
                        "%s %d",
                        activity.getString(R.string.number_questions), historyObject.number_ques
                    )
                    // Same percentage rule as the type 0 branch. For example, 0 correct of 0
                    // questions shows 0% in red.
                    val result =
                        if (historyObject.total == 0) 0 else historyObject.correct * 100 / historyObject.total
                    binding.tvPercent.text = String.format("%d%%", result)
                    binding.tvPercent.setTextColor(
                        ContextCompat.getColor(
                            activity, if (result > 79) R.color.colorPrimary else if (result > 49) R.color.colorYellow else R.color.colorRed
                        )
                    )
                    binding.pbResult.progress = result
                    binding.pbResult.progressDrawable =
                        ContextCompat.getDrawable(
                            activity,
                            if (result > 79) R.drawable.curved_progress_bar_green_v2 else if (result > 49) R.drawable.curved_progress_bar_yellow_v1 else R.drawable.curved_progress_bar_red_v1
                        )
                    binding.itemHistory.setOnClickListener {
                        historyClickListener?.execute(Gson().toJson(historyObject))
                    }
                    binding.tvTimeHistory.text = GlobalHelper().convertTimeHistory(
                        activity,
                        historyObject.time, Date().time
                    )
                }
                // Fills the row exactly as typeHistory 0 does, so a change to one branch must be
                // copied to the other for the two to stay alike.
                2 -> {
                    when (GlobalHelper().geTypeTopikFromIdKind(historyObject.idKind)) {
                        "read" -> binding.ivPart.setImageResource(R.drawable.ic_practice_reading)
                        "write" -> binding.ivPart.setImageResource(R.drawable.ic_practice_writing)
                        "listen" -> binding.ivPart.setImageResource(R.drawable.ic_practice_listening)
                        else -> binding.ivPart.setImageResource(R.drawable.ic_practice_listening)
                    }
                    binding.tvPart.text =
                        if (historyObject.idKind == "410003_1" || historyObject.idKind == "410003_2" ||
                            historyObject.idKind == "420003_1" || historyObject.idKind == "420003_2" ||
                            historyObject.idKind == "510002_1" || historyObject.idKind == "510002_2"
                        )
                            GlobalHelper().getNameFromIdKindV2(activity, historyObject.idKind )
                        else GlobalHelper().getNameFromIdKind(activity,historyObject.idKind)
                    binding.tvNumber.text =
                        String.format(
                            "%s %d", activity.getString(R.string.number_questions),
                            historyObject.number_ques
                        )
                    val result =
                        if (historyObject.total == 0) 0 else historyObject.correct * 100 / historyObject.total
                    binding.tvPercent.text = String.format("%d%%", result)
                    binding.tvPercent.setTextColor(
                        ContextCompat.getColor(
                            activity, if (result > 79) R.color.colorPrimary else if (result > 49) R.color.colorYellow else R.color.colorRed
                        )
                    )
                    binding.pbResult.setProgress(result)
                    binding.pbResult.progressDrawable =
                        ContextCompat.getDrawable(
                            activity,
                            if (result > 79) R.drawable.curved_progress_bar_green_v2 else if (result > 49) R.drawable.curved_progress_bar_yellow_v1 else R.drawable.curved_progress_bar_red_v1
                        )
                    binding.itemHistory.setOnClickListener {
                        val gson = Gson()
                        historyClickListener?.execute(gson.toJson(historyObject))
                    }
                    binding.tvTimeHistory.text = GlobalHelper().convertTimeHistory(
                       activity,
                        historyObject.time, Date().time
                    )
                }
            }
        }
    }
}
