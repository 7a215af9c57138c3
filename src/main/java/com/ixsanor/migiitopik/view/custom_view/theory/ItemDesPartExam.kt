/*
 * Builds one column of a three-column exam description table. setData first gives the view a third
 * of the screen width, then fills it. The index (0, 1 or 2) picks the header text and which side
 * dividers show. The first string of the list goes into tvType, and every later string becomes a
 * 50-high centred row in layoutNamePart, with 1-high grey dividers between rows. Rows are appended
 * without clearing layoutNamePart first.
 */
package com.ixsanor.migiitopik.view.custom_view.theory

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemViewDesPartExamBinding
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

class ItemDesPartExam(context: Context) : LinearLayout(context) {
    private var binding: ItemViewDesPartExamBinding =
        ItemViewDesPartExamBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(index: Int, widthScreen: Int, listString: ArrayList<String>) {
        // For example, a widthScreen of 1080 gives each column 360, so three columns fill the row.
        layoutParams = LayoutParams(widthScreen / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
        initUI(index, listString)
    }

    private fun initUI(index: Int, listString: ArrayList<String>) {
        // Columns 0 and 1 show the right divider and column 2 hides both, so separators fall only
        // between columns. Any other index leaves the header and dividers as inflated.
        when (index) {
            0 -> {
                binding.tvName.text = context.getString(R.string.content_exam)
                binding.viewLeft.visibility = View.GONE
                binding.viewRight.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvName.text = context.getString(R.string.number_ques)
                binding.viewLeft.visibility = View.GONE
                binding.viewRight.visibility = View.VISIBLE
            }
            2 -> {
                binding.tvName.text = context.getString(R.string.time)
                binding.viewLeft.visibility = View.GONE
                binding.viewRight.visibility = View.GONE
            }
            else -> {
            }
        }
        // listString must not be empty, or this index throws.
        binding.tvType.text = listString[0]
        // Both heights are computed once before the loop and reused for every row and divider.
        val heightDivider = GlobalHelper().convertDpToPixel(1, context)
        val heightTextview = GlobalHelper().convertDpToPixel(50, context)
        for ((index, value) in listString.withIndex()) {
            // the first entry is already shown in tvType
            if (index == 0) {
                continue
            }
            val textview = TextView(context)
            textview.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightTextview)
            textview.gravity = Gravity.CENTER
            textview.setTextColor(ContextCompat.getColor(textview.context, R.color.colorTextBlack))
            textview.typeface = ResourcesCompat.getFont(textview.context, R.font.svn_avo)
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textview.text = value
            binding.layoutNamePart.addView(textview)
            // A divider goes only between rows. For a list of 4, rows come from entries 1 to 3,
            // with dividers after entries 1 and 2 and none after the last.
            if(index != listString.size - 1) {
                val view = View(context)
                view.layoutParams =
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDivider)
                view.setBackgroundColor(Color.parseColor("#d2d2d2"))
                binding.layoutNamePart.addView(view)
            }
        }
    }
}
