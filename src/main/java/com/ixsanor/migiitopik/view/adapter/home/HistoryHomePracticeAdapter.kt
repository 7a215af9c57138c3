/*
 * Shows a home-screen history list in a RecyclerView, holding either practice results or exam
 * results, with an optional trailing "see more" row. Each setter stores a list, its click
 * listener, the see-more listener and the isPractice and isSeeMore flags, then refreshes every
 * row. getItemCount and getItemViewType read those flags to pick the list and the row kind, and
 * onBindViewHolder hands each row to the matching holder. Tapping a result row passes that object
 * to the listener as a Gson JSON string; tapping see-more passes 1 for practice or 2 for exam.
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
import com.ixsanor.migiitopik.databinding.ItemHistoryExamBinding
import com.ixsanor.migiitopik.databinding.ItemHistoryPracticeBinding
import com.ixsanor.migiitopik.databinding.ItemHistorySeeMoreBinding
import com.ixsanor.migiitopik.model.exam.ExamHistoryResultObject
import com.ixsanor.migiitopik.model.practice.PracticeHistoryResultObject
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

class HistoryHomePracticeAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Only one of the two lists is read at a time, chosen by isPractice; the other keeps whatever
     * it last held.
     */
    private var historyPracticeList : MutableList<PracticeHistoryResultObject>? = null
    private var historyExamList : MutableList<ExamHistoryResultObject>? = null

    private var historyPracticeClickListener: StringCallback? = null
    private var historyExamClickListener: StringCallback? = null
    private var seeMoreListener: IntegerCallback? = null
    private var isPractice = true
    /**
     * When true, one extra row is appended after the data rows and becomes the see-more row.
     */
    private var isSeeMore = false

    /**
     * Any view type other than PRACTICE or EXAM, in practice SEE_MORE, inflates the see-more
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            ItemType.PRACTICE.type ->{
                val binding = ItemHistoryPracticeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderPractice(binding)
            }
            ItemType.EXAM.type ->{
                val binding = ItemHistoryExamBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderExam(binding)
            }
            else ->{
                val binding = ItemHistorySeeMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderSeeMore(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Data rows index the current list directly, so position equals list index; position ==
        // size - 1 marks the last data row, whose divider is hidden. A null list leaves the row
        // unbound.
        if (position < itemCount) {
            when (holder.itemViewType) {
                ItemType.PRACTICE.type -> {
                    historyPracticeList?.let { list ->
                        (holder as ViewHolderPractice).setData(activity, list[position], position == list.size-1, historyPracticeClickListener)
                    }
                }
                ItemType.EXAM.type ->{
                    historyExamList?.let { list->
                        (holder as ViewHolderExam).setData(position, activity, list[position], position == list.size-1, historyExamClickListener)
                    }

                }
                ItemType.SEE_MORE.type ->{
                    (holder as ViewHolderSeeMore).setData(isPractice, seeMoreListener)
                }

            }
        }
    }

    /**
     * Example: three practice results with see-more on give 4 rows, or 3 with it off; a null list
     * counts as 0.
     */
    override fun getItemCount(): Int {
        return if (isPractice){
            (historyPracticeList?.size ?: 0) + if (isSeeMore) 1 else 0
        }else{
            (historyExamList?.size ?: 0) + if (isSeeMore) 1 else 0
        }
    }

    /**
     * Only the final row can be see-more: with four rows and isSeeMore true, position 3 is
     * SEE_MORE and positions 0 to 2 are all PRACTICE or all EXAM, depending on isPractice.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isSeeMore && position == itemCount-1){
            ItemType.SEE_MORE.type
        }else {
            if (!isPractice) ItemType.EXAM.type else ItemType.PRACTICE.type
        }
    }

    class ViewHolderPractice(private val binding: ItemHistoryPracticeBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun setData(
            activity: Activity,
            historyObject: PracticeHistoryResultObject,
            isLastItem: Boolean,
            historyClickListener : StringCallback?
        ) {
            binding.apply {
                // The icon follows the type string GlobalHelper derives from idKind: read, write,
                // or anything else, which gets the listening icon.
                when(GlobalHelper().geTypeTopikFromIdKind(historyObject.idKind)){
                    "read" -> {
                        ivPart.setImageResource(R.drawable.ic_practice_reading)
                    }
                    "write" -> {
                        ivPart.setImageResource(R.drawable.ic_practice_writing)
                    }
                    else ->{
                        ivPart.setImageResource(R.drawable.ic_practice_listening)
                    }
                }
                tvPart.text = GlobalHelper().getNameFromIdKind(activity, historyObject.idKind)
                // Integer percentage, with a zero total mapped to 0 so there is no division by
                // zero. For example, 7 correct of 9 gives 700 / 9 = 77, shown as 77% in yellow,
                // because only values above 79 get the primary color and values above 49 get
                // yellow.
                val percent = if (historyObject.total == 0) 0 else (  (historyObject.correct*100))/historyObject.total
                tvPercent.text = String.format("%d%%", percent)
                tvPercent.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (percent > 79) R.color.colorPrimary else if (percent > 49) R.color.colorYellow else R.color.colorRed
                    )
                )
                viewLine.visibility = if (isLastItem) View.GONE else View.VISIBLE

                // The listener receives the whole result object as JSON, not its position.
                itemHistory.setOnClickListener {
                    val gson = Gson()
                    historyClickListener?.execute(gson.toJson(historyObject))
                }
            }
        }

    }

    class ViewHolderExam(private val binding: ItemHistoryExamBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun setData(
            position: Int,
            activity: Activity,
            examObject: ExamHistoryResultObject,
            isLastItem: Boolean,
            historyClickListener : StringCallback?
        ) {
            binding.apply {
                tvExam.text = examObject.title
                // The badge number is the row's adapter position plus one, so the first row shows
                // 1.
                tvNumberExam.text = (position+1).toString()
                // Score and maximum are each summed over the three sections; for example, 60 + 70
                // + 0 out of 100 + 100 + 100 reads 130/300.
                val totalScore = examObject.scoreListening + examObject.scoreReading + examObject.scoreWriting
                val totalAdd = examObject.totalListening + examObject.totalReading + examObject.totalWriting
                tvResult.text = "$totalScore/$totalAdd"
                // The certificate's TOPIK bands: 140 and up (level 2) uses the primary color, 80 to
                // 139 (level 1) orange, and anything lower red. The number badge below uses the
                // same cut-offs.
                tvResult.setTextColor(
                        ContextCompat.getColor(
                                activity,
                                if (totalScore >= 140) R.color.colorPrimary else if (totalScore >= 80) R.color.colorOrange else R.color.colorRed
                        )
                )
                tvNumberExam.background = ContextCompat.getDrawable(activity,
                        if (totalScore >= 140) R.drawable.bg_green_30 else if (totalScore >= 80) R.drawable.bg_orange_30 else R.drawable.bg_red_30)

                viewLine.visibility = if (isLastItem) View.GONE else View.VISIBLE

                itemHistory.setOnClickListener {
                    val gson = Gson()
                    historyClickListener?.execute(gson.toJson(examObject))
                }
            }
        }

    }

    class ViewHolderSeeMore(private val binding: ItemHistorySeeMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(isPractice: Boolean, seeMoreListener : IntegerCallback?) {
            binding.btnSeeMore.apply {
                // The see-more label is wrapped in u tags and parsed as HTML so that it shows
                // underlined.
                text = HtmlCompat.fromHtml("<u>"+context.getString(R.string.see_more)+"</u>",HtmlCompat.FROM_HTML_MODE_COMPACT)
                setOnClickListener {
                    // The listener call is handed to AnimationHelper.scaleAnimation as its
                    // callback, with 0.96f as the scale argument, rather than run directly in the
                    // click handler.
                    AnimationHelper.scaleAnimation(this, object : VoidCallback{
                        override fun execute() {
                            seeMoreListener?.execute( if (isPractice) 1 else 2)
                        }
                    },0.96f)

                }
            }

        }


    }

    /**
     * Replaces the practice row state and redraws the whole list; the isPractice argument, not the
     * method name, decides which list is counted and bound.
     */
    fun setNewDataPractice(isPractice : Boolean, historyList: MutableList<PracticeHistoryResultObject>, historyClickListener: StringCallback?, isSeeMore : Boolean, seeMoreListener: IntegerCallback?){
        this.isPractice = isPractice
        this.historyPracticeList = historyList
        this.historyPracticeClickListener = historyClickListener
        this.seeMoreListener = seeMoreListener
        this.isSeeMore = isSeeMore
        notifyDataSetChanged()
    }

    /**
     * Same as setNewDataPractice but stores the exam list and listener; the practice list is left
     * as it was.
     */
    fun setNewDataExam(isPractice : Boolean, historyList: MutableList<ExamHistoryResultObject>, historyClickListener: StringCallback?, isSeeMore : Boolean, seeMoreListener: IntegerCallback?){
        this.isPractice = isPractice
        this.historyExamList = historyList
        this.historyExamClickListener = historyClickListener
        this.isSeeMore = isSeeMore
        this.seeMoreListener = seeMoreListener
        notifyDataSetChanged()
    }

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    enum class ItemType(val  type: Int){
        PRACTICE(0),
        EXAM(1),
        SEE_MORE(2)
    }

}
