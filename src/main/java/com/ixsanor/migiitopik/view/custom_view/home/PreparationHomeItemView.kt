/*
 * Builds a titled grid of preparation tiles, four to a row, from a list of ObjectPreparePractice
 * entries. Each tile is a square card filled with a padded icon, with an HTML title below it.
 * Tapping a card runs a scale animation and then passes the entry's type string to the
 * StringCallback. Tiles with the images ic_route or ic_theory also get a small corner badge. No
 * references to tiles are kept, so after setData the grid can only be rebuilt, not updated.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.home.ObjectPreparePractice
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class PreparationHomeItemView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet) {

    init {
        this.orientation = VERTICAL
        layoutParams = LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each call appends a new header and rows below any existing children; nothing is cleared
     * here.
     */
    fun setData(title: String, preparationList: MutableList<ObjectPreparePractice>, itemClickListener: StringCallback?) {
        initUI(title, preparationList, itemClickListener)
    }

    private fun initUI(title: String, preparationList: MutableList<ObjectPreparePractice>, itemClickListener: StringCallback?) {
        val globalHelper = GlobalHelper()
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

        // Splits the screen width into four tile widths. For example, with widthScreen 1080 and p
        // 12, the width is (1080 - 48) / 4 = 258 px.
        val widthItem = (PreferenceHelper(context).widthScreen - p * 4) / 4
        var activityView: LinearLayout? = null
        // Rows follow the list index directly, since the list holds no nulls. Index 0 always opens
        // the first row, so activityView is set before the first tile is added.
        preparationList.forEachIndexed { index, itemPart ->
            // start a new row every 4 items
            if (index % 4 == 0) {
                activityView = LinearLayout(context)
                activityView?.apply {
                    orientation = HORIZONTAL
                    with(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
                        setMargins(p * 2, 0, p * 2, 0)
                        layoutParams = this
                    }
                    this@PreparationHomeItemView.addView(this)
                }
            }
            with(
                PreparationTypeItemView(
                    context, widthItem, itemPart.image, itemPart.title, itemClickListener, itemPart.type
                )
            ) {
                activityView!!.addView(this)
            }
        }
    }

    /**
     * One tile: a vertical column with a square card and a title. It keeps no state after init.
     */
    private class PreparationTypeItemView(context: Context, width: Int, image: String, title: String,
                                          itemClickListener: StringCallback?, type: String
    ) : LinearLayout(context) {
        init {
            val p = GlobalHelper().convertDpToPixel(4, context)
            orientation = VERTICAL
            layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            // CARD VIEW
            val cardView = CardView(context)
            // The card side is the tile width less its 2p side margins. For example, 258 - 48 =
            // 210 px.
            val h = width - p * 4
            with(LayoutParams(h, h)) {
                setMargins(p * 2, p, p * 2, p)
                cardView.layoutParams = this
            }
            cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_white_8)
            addView(cardView)
            // ICON
            val icon = ImageView(context)
            icon.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Padding of a quarter of the card side on every edge draws the image in the middle
            // half. For example, 210 gives k = 52 and leaves 106 px for the image.
            val k = h / 4
            icon.setPadding(k, k, k, k)

            icon.setImageResource(
                context.getResources().getIdentifier(image, "drawable", context.packageName)
            )
            // ic_route gets the ic_hot badge and ic_theory gets ic_free. The badge is a square one
            // ninth of the screen width, in the card's top-end corner. It is added before the
            // icon, so the icon, as a later child of the card, is drawn over it.
            if (image == "ic_route" || image == "ic_theory") {
                val d = p / 2
                val iconFree = ImageView(context)
                val params = FrameLayout.LayoutParams(
                    PreferenceHelper(context).widthScreen / 9, PreferenceHelper(context).widthScreen / 9
                )
                iconFree.setImageResource(if (image == "ic_route") R.drawable.ic_hot else R.drawable.ic_free)
                params.gravity = Gravity.TOP or Gravity.END
                iconFree.layoutParams = params
                cardView.addView(iconFree, params)
            }
            val outValue = TypedValue()
            // The touch feedback is set on the icon, which fills the whole card, so the feedback
            // covers the full card area.
            this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            icon.setBackgroundResource(outValue.resourceId)
            cardView.addView(icon)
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

            // The tile reports its type string only through the animation callback, after the 0.96
            // scale run by AnimationHelper.
            cardView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        itemClickListener?.execute(type)
                    }
                }, 0.96f)
            }
        }
    }
}
