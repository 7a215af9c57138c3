/*
 * Displays a list of exam entries as cards, each showing its number, the time limit and pass score
 * for the given level, and a lock icon when the entry is premium-only and the user is not premium.
 * The start and continue buttons are styled from the first status entry whose id matches the exam.
 * The premium flag and the status list can be replaced after construction, and each replacement
 * rebinds every row. A row tap sends the locked flag and the entry serialized to JSON through the
 * callback.
 */
package com.ixsanor.migiitopik.view.adapter.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemExam2Binding
import com.ixsanor.migiitopik.model.exam.ExamStatusObject
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.viewmodel.listener.StringBooleanCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * A null examStatusList is read as empty, so every row then shows the plain start state.
 */
class ExamsTopikAdapter(
    val context: Context,
    private val list: ArrayList<JSONExamObject.Question>,
    val itemClick: StringBooleanCallback?,
    private var examStatusList: List<ExamStatusObject>?,
    var isPremium: Boolean,
    val levelTopik: Int
) :
    RecyclerView.Adapter<ExamsTopikAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemExam2Binding = ItemExam2Binding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.item_exam_2, parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // onBindViewHolder only binds when the position is inside the current list size; otherwise
        // it leaves the holder as it was.
        if (position < itemCount) {
            val data = list[position]
            holder.binding.apply {
                // Rows are numbered from 1, so position 0 shows test 1.
                tvName.text = String.format(context.getString(R.string.test_number), position + 1)
                tvTime.text =
                    String.format(context.getString(R.string.time_number),GlobalHelper().getTimeExam(levelTopik))
                tvPassScore.text = String.format(
                    context.getString(R.string.score_pass),
                    GlobalHelper().getPassScoreExam(levelTopik)
                )
                // The lock shows only when premium is exactly 1 and the user is not premium; a
                // null premium or any other value leaves the row unlocked.
                ivLock.visibility =
                    if (data.premium != null && data.premium == 1 && !isPremium) View.VISIBLE else View.GONE
                var hasExamStatus = false
                // Only the first status entry matching this exam is applied
                for (examStatusObj in examStatusList.orEmpty()) {
                    if (examStatusObj.idExam == data.id) {

                        // An in-progress status takes precedence over any score and shows both
                        // buttons, the second one to continue.
                        if (examStatusObj.isDoing) {
                            //doing
                            holder.binding.tvStart.text = context.getString(R.string.exam_doing)
                            holder.binding.btnStart.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_orange_30)
                            holder.binding.btnStart.visibility = View.VISIBLE

                            holder.binding.btnContinue.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_green_30)
                            holder.binding.tvContinue.text =
                                context.getString(R.string.exam_continue)
                            holder.binding.btnContinue.visibility = View.VISIBLE
                            hasExamStatus = true
                            break
                        }

                        // A positive total marks a finished attempt. The colour comes from the
                        // score: 700 gives green, 500 gives orange, 450 gives orange because it is
                        // not below 450, and 400 gives red.
                        if (examStatusObj.total > 0) {
                            //done
                            holder.binding.apply {
                                btnStart.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        if (examStatusObj.score >= 650) R.drawable.bg_green_30 else if (examStatusObj.score < 450) R.drawable.bg_red_30 else R.drawable.bg_orange_30
                                    )
                                tvStart.text =
                                    String.format("%d / %d", examStatusObj.score, examStatusObj.total)
                                btnStart.visibility = View.VISIBLE

                                tvContinue.text = context.getString(R.string.do_it_again)
                                btnContinue.background =
                                    ContextCompat.getDrawable(context, R.drawable.bg_green_30)
                                btnContinue.visibility = View.VISIBLE
                            }
                        } else {
                            // A matching entry that is neither in progress nor finished looks the
                            // same as having no entry at all.
                            holder.binding.apply {
                                btnStart.background =
                                    ContextCompat.getDrawable(context, R.drawable.bg_green_30)
                                tvStart.text = context.getString(R.string.start)
                                btnStart.visibility = View.VISIBLE

                                btnContinue.visibility = View.GONE
                            }
                        }
                        hasExamStatus = true
                        break
                    }
                }

                // Rows are recycled, so this reset is needed to clear buttons left over from an
                // earlier bind when no status matches.
                if (!hasExamStatus) {
                    holder.binding.apply {
                        btnStart.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_green_30)
                        tvStart.text = context.getString(R.string.start)
                        btnStart.visibility = View.VISIBLE

                        btnContinue.visibility = View.GONE
                    }
                }
            }
            // The lambda reads isPremium when the tap happens, not when the row was bound, so the
            // locked flag sent to the callback follows the latest setPremium1 call.
            holder.itemView.setOnClickListener {
                itemClick?.execute(
                    data.premium != null && data.premium == 1 && !isPremium,
                    Gson().toJson(data)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setPremium1(premium: Boolean) {
        isPremium = premium
        // notifyDataSetChanged rebinds every row, because each lock icon depends on this flag.
        notifyDataSetChanged()
    }

    fun setNewStatusList(examStatusObj: List<ExamStatusObject>?) {
        // Passing null clears all statuses, and every row falls back to the start state.
        examStatusList = examStatusObj
        notifyDataSetChanged()
    }
}
