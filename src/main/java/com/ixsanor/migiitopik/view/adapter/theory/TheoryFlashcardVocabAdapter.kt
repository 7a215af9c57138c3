/*
 * Shows vocabulary flashcards in a RecyclerView, each card a two-sided ViewFlipper that flips on
 * tap, with the word on the front and romaja, hanja, meaning and a nested content list on the
 * back. Speaker and see-more taps hand the card's word to the two StringCallbacks. heightItem is
 * shared by all holders: the first laid-out card sets it, and flip handlers compare summed child
 * heights against it. addItem and shuffleListItem change the backing list, and the caller drives
 * them by position.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.databinding.ItemTheoryFlashcardVocabBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.animation_3D.AnimationFactory
import java.util.Locale

class TheoryFlashcardVocabAdapter(
    val context: Context,
    private var vocabList: MutableList<TheoryVocabObject>,
    private val speakerListener: StringCallback,
    private val onCallbackClickSeemore: StringCallback
) : RecyclerView.Adapter<TheoryFlashcardVocabAdapter.ViewHolder>() {
    /**
     * Root height of a laid-out card, in pixels, shared by every holder; 0 means not measured yet.
     */
    var heightItem = 0

    override fun getItemCount(): Int {
        return vocabList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(vocabList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTheoryFlashcardVocabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Appends the item at position again at the end, so the same card comes back later; for
     * example, with 5 items, addItem(2) makes 6 and notifies index 5. A position outside the list
     * throws.
     */
    fun addItem(position: Int) {
        vocabList.add(vocabList[position])
        notifyItemInserted(itemCount - 1)
    }

    fun getVocabObject(position: Int): TheoryVocabObject? {
        // Only the upper bound is checked, so a negative position still throws.
        return if (position < itemCount) {
            vocabList[position]
        } else null
    }

    /**
     * Shuffles the items from position onward and keeps only those, so earlier cards drop out; for
     * example, with 10 items and position 3, old items 3..9 become 0..6 in random order. An
     * out-of-range position does nothing.
     */
    fun shuffleListItem(position: Int) {
        if (position >= 0 && position < itemCount) {
            vocabList.subList(position, itemCount).shuffle()
            vocabList = vocabList.subList(position, itemCount)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val binding: ItemTheoryFlashcardVocabBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so every view and listener is set again here, and each listener
         * captures this object.
         */
        fun setData(theoryVocabObject: TheoryVocabObject) {
            with(binding) {
                frontTvWord.text = theoryVocabObject.word?.capitalize(Locale.getDefault())
                frontTvPronounce.text = "/" + theoryVocabObject.romaja + "/"
                backTvWord.text = theoryVocabObject.word?.capitalize(Locale.getDefault())

                //romaja
                if (theoryVocabObject.romaja.isNullOrEmpty()) {
                    backTvRomaja.visibility = View.GONE
                } else {
                    backTvRomaja.visibility = View.VISIBLE
                    backTvRomaja.text = "/" + theoryVocabObject.romaja + "/"
                }

                //hanja
                if (theoryVocabObject.hanja.isNullOrEmpty()) {
                    backTvHanja.visibility = View.GONE
                } else {
                    backTvHanja.visibility = View.VISIBLE
                    backTvHanja.text = "/" + theoryVocabObject.hanja + "/"
                }

                //mean
                backTvShortMean.text =
                    theoryVocabObject.short_mean?.capitalize(Locale.getDefault())

                //speaker
                backBtnSpeaker.setOnClickListener {
                    speakerListener.execute(theoryVocabObject.word)
                }
                tvSeeMore.setOnClickListener {
                    onCallbackClickSeemore.execute(theoryVocabObject.word)
                }
                frontBtnSpeaker.setOnClickListener {
                    speakerListener.execute(theoryVocabObject.word)
                }

                //layout content
                layoutMean.removeAllViews()
                rvContent.visibility = View.GONE
                theoryVocabObject.content?.let {
                    val typeContent = object : TypeToken<List<TheoryVocabObject.Content>>() {}.type
                    // An empty string or malformed JSON gives null instead of throwing, and an
                    // empty list then.
                    val listContent: MutableList<TheoryVocabObject.Content>? =
                        if (it.isEmpty()) {
                            null
                        } else try {
                            Gson().fromJson(it, typeContent)
                        } catch (exception: JsonSyntaxException) {
                            null
                        }

                    //adapter rv content
                    binding.rvContent.visibility = View.VISIBLE
                    binding.rvContent.run {
                        layoutManager = LinearLayoutManager(context)
                        adapter = ContentVocabularyFlashcardAdapter(
                            context,
                            listContent ?: emptyList(),
                            this@TheoryFlashcardVocabAdapter.speakerListener
                        )
                    }
                }

                //flip card
                viewFlipper.displayedChild = 0
                frontView.setOnClickListener {
                    flipCard()
                    val childCount: Int = layoutMean.childCount
                    // isEllipsized lives on the model, so the measuring pass runs at most once per
                    // vocab object, not once per tap.
                    if (!theoryVocabObject.isEllipsized) {
                        // Waits for the layout after the flip so heights are real; the listener
                        // removes itself and runs once.
                        relativeTop.getViewTreeObserver()
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    relativeTop.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                                    // The running height starts at 16dp plus the top section and
                                    // adds each mean child; a child at which the total equals
                                    // heightItem exactly becomes INVISIBLE but keeps its space.
                                    // Example: heightItem 800, top 200 plus 32px, children 300
                                    // then 268 gives 532, then 800, so the second is hidden.
                                    var height: Int =
                                        GlobalHelper().convertDpToPixel(16, context) + relativeTop.height
                                    if (childCount > 0) { //check if layout mean empty
                                        for (childPosition in 0 until childCount) {
                                            val view = layoutMean[childPosition]
                                            height += view.height
                                            if (height == heightItem) {
                                                view.visibility = View.INVISIBLE
                                            }
                                        }
                                    }
                                    theoryVocabObject.isEllipsized = true
                                }
                            })
                    }
                }
                backView.setOnClickListener {
                    flipCard()
                }

                // Every holder bound before the first layout registers its own listener; each one
                // writes root.height.
                if (heightItem == 0) {
                    root.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            heightItem = root.height
                        }
                    })
                }
            }
        }

        /**
         * Flips between the flipper's two children, left to right, with 300 as the duration
         * argument.
         */
        private fun flipCard() {
            AnimationFactory.flipTransition(
                binding.viewFlipper,
                AnimationFactory.FlipDirection.LEFT_RIGHT,
                300
            )
        }
    }
}
