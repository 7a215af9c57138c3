/*
 * Builds a titled grid of practice tiles, three to a row, from a list of ObjectPractice entries.
 * Each tile is a square card with an icon, a thin progress bar and an HTML title. Tapping a card
 * runs a scale animation and reports the tile's kind through the IntegerCallback. The tiles built
 * are kept in itemPracticeList so that setProcessKind can later find a tile by kind and set its
 * bar, which means setData must run before any progress is set.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.home.ObjectPractice
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class PracticeHomeItemView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet) {

    private var itemPracticeList = mutableListOf<PracticeTypeItemView>()

    init {
        this.orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * This method only appends: the new header and rows go below any children already in this
     * layout.
     */
    fun setData(title: String, partList: List<ObjectPractice?>, itemClick: IntegerCallback?) {
        // Tiles whose rows were removed from the view (removeAllViews) are dropped, so progress
        // goes to the tiles shown, those of earlier calls included.
        itemPracticeList.removeAll { it.parent?.parent != this }
        initUI(title, partList, itemClick)
    }

    private fun initUI(title: String, partList: List<ObjectPractice?>, itemClick: IntegerCallback?) {
        val globalHelper = GlobalHelper()
        // p is 4dp in pixels, and every margin, padding and size below is a multiple of it.
        val p = globalHelper.convertDpToPixel(4, context)

        // header title
        with(TextView(context)) {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack))
            typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)
            setPadding(p * 4, p * 3, 0, p * 2)
            textSize = 16f
            gravity = Gravity.CENTER
            text = title
            addView(this)
        }
        // Splits the screen width into three tile widths. For example, with widthScreen 1080 and p
        // 12, the width is (1080 - 36) / 3 = 348 px.
        val widthItem = (PreferenceHelper(context).widthScreen - p * 3) / 3
        var activityView: LinearLayout? = null
        // The index counts only non-null entries, so nulls leave no gaps. For example, [a, null,
        // b, c, d] gives a row of a, b, c and then a row holding only d.
        var index = 0
        for (itemPart in partList) {
            itemPart ?: continue
            // start a new row every 3 items
            if (index % 3 == 0) {
                activityView = LinearLayout(context)
                activityView?.apply {
                    orientation = HORIZONTAL
                    with(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
                        setMargins(p * 2, 0, p * 2, 0)
                        layoutParams = this
                    }
                    this@PracticeHomeItemView.addView(this)
                }
            }
            val practice = PracticeTypeItemView(
                context, widthItem, itemPart.image, itemPart.title, itemClick, itemPart.kind
            )
            itemPracticeList.add(practice)
            // activityView is set before this line, because the first kept entry has index 0,
            // which always opens a row.
            activityView!!.addView(practice)
            index++
        }
    }

    /**
     * Only the first tile whose kind matches is updated. With no tiles, or no match, the call does
     * nothing.
     */
    fun setProcessKind(kind: Int, process: Int) {
        if (itemPracticeList.isNullOrEmpty()) return
        for (item in itemPracticeList) {
            if (item.kind == kind) {
                Log.d("check_process", "setProcessKind = $process" + "_" + kind)
                item.setProgress(process)
                break
            }
        }
    }

    /**
     * One tile: a vertical column holding a square card, with the title text below it.
     */
    private class PracticeTypeItemView(context: Context, width: Int, image: String, title: String,
                                       itemClick: IntegerCallback?, val kind: Int) : LinearLayout(context) {

        private var pbProgress: ProgressBar? = null

        init {
            val p = GlobalHelper().convertDpToPixel(4, context)
            orientation = VERTICAL
            layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            // CARD VIEW
            val cardView = CardView(context)
            // The card side is the tile width less its 2p margins on each side, so card and
            // margins fill the tile. For example, 348 - 48 = 300 px.
            val h = width - p * 4
            with(LayoutParams(h, h)) {
                setMargins(p * 2, p, p * 2, p)
                cardView.layoutParams = this
            }
            cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_white_8)
            addView(cardView)
            // RELATIVE LAYOUT
            val imageView = RelativeLayout(context)
            with(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) {
                imageView.layoutParams = this
            }
            val outValue = TypedValue()
            // Resolves the theme's selectableItemBackground so that the card's content shows touch
            // feedback.
            imageView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            imageView.setBackgroundResource(outValue.resourceId)
            cardView.addView(imageView)
            //FRAME LAYOUT
            with(FrameLayout(context)) {
                id = R.id.id_bg
                // The bar track is p tall, inset 2p at the sides and bottom, and pinned to the
                // bottom of the card.
                layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, p).apply {
                    setMargins(p * 2, 0, p * 2, p * 2)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                background = ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_green)
                imageView.addView(this)

                // The progress bar fills the track. Its max is left at the ProgressBar default of
                // 100, so the values passed are percentages.
                pbProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                pbProgress?.apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    isIndeterminate = false
                    progress = 0
                    progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_bar_horizontal_green)
                    addView(pbProgress)
                }
            }

            // ICON
            val icon = ImageView(context)
            // The icon box is half the card wide and 3p taller, with 3p of bottom padding, which
            // lifts the image above the centre. For example, h 300 gives a 150 x 186 box.
            val w = h / 2
            val p6 = p * 3
            with(RelativeLayout.LayoutParams(w, w + p6)) {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                icon.layoutParams = this
            }
            icon.setPadding(0, 0, 0, p6)
            // The drawable is looked up by its name at runtime, so the image string must match a
            // drawable resource name.
            icon.setImageResource(
                context.getResources().getIdentifier(
                    image, "drawable", context.getPackageName()
                )
            )
            imageView.addView(icon)

            // TEXT
            val tvTitle = TextView(context)
            with(tvTitle) {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack))
                typeface = ResourcesCompat.getFont(context, R.font.svn_avo)
                setPadding(p, p, p, p * 2)
                textSize = 12f
                gravity = Gravity.CENTER
                text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
                addView(tvTitle)
            }

            // The click goes through AnimationHelper.scaleAnimation at 0.96 scale, and the
            // callback passed to it reports this tile's kind.
            cardView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        itemClick?.execute(kind)
                    }

                }, 0.96f)
            }
        }

        /**
         * The new value is posted to the bar's message queue, so it is applied on a later pass of
         * the UI thread, not before this call returns.
         */
        fun setProgress(percent: Int) {
            if (pbProgress == null) Log.d("check_process", "null = $kind")
            pbProgress?.apply {
                post {
                    pbProgress?.progress = percent
                }
            }
        }
    }
}
