/*
 * Binds a list of vocabulary entries to item_vocabulary rows and marks a row starred when its word
 * appears in a separate list of saved words. Each row shows the word, its romaja, and the hanja
 * and short meaning when present. Clicks go to three optional callbacks: both speaker buttons send
 * the word, the row sends the whole entry as Gson JSON, and the save button sends the row
 * position. Callers replace the entries with setNewData, and refresh one row's star with
 * setNewListVocabSavedPos after changing the saved list.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemVocabularyBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * listVoc and listVocabSaved are reassigned by the setters below, so binding always reads
 * whichever list the adapter was last given.
 */
class TheoryVocabAdapter(
    val context: Context,
    private var listVoc: ArrayList<TheoryVocabObject>,
    private var listVocabSaved: ArrayList<String>,
    private val speakerListener: StringCallback?,
    private val itemClickListener: StringCallback?,
    private val itemClickSave: IntegerCallback?
) : RecyclerView.Adapter<TheoryVocabAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_vocabulary, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards against a position past the current list size; in that case the holder keeps its
        // previous content.
        if (position < itemCount) {
            val obj: TheoryVocabObject = listVoc[position]
            holder.setData(
                position,
                obj,
                speakerListener,
                itemClickListener,
                itemClickSave,
                listVocabSaved
            )
        }
    }

    override fun getItemCount(): Int {
        return listVoc.size
    }

    fun setNewData(vocabList: List<TheoryVocabObject>) {
        // The cast needs the argument to be an ArrayList at runtime, and any other List
        // implementation throws ClassCastException. The caller's list object itself is stored, so
        // the caller's later edits show on the next bind.
        listVoc = vocabList as ArrayList<TheoryVocabObject>
        notifyDataSetChanged()
    }

    fun setNewListVocabSavedPos(listVocabSaved: ArrayList<String>, position: Int) {
        this.listVocabSaved = listVocabSaved
        // Only the given row is rebound; other rows keep the star they were drawn with until they
        // are bound again.
        notifyItemChanged(position)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemVocabularyBinding.bind(view)
        val dp4 = GlobalHelper().convertDpToPixel(4, view.context)

        fun setData(
            position: Int,
            vocabObject: TheoryVocabObject,
            speakerListener: StringCallback?,
            itemClickListener: StringCallback?,
            itemClickSave: IntegerCallback?,
            listVocabSaved: ArrayList<String>
        ) {
            with(binding) {
                tvWord.text = vocabObject.word
                tvRomaja.text = "/${vocabObject.romaja}/"
                if (!vocabObject.hanja.isNullOrEmpty()) {
                    tvHanja.text = "[${vocabObject.hanja}]"
                } else {
                    tvHanja.text = ""
                }
                if (!vocabObject.short_mean.isNullOrEmpty()) {
                    tvMean.text = vocabObject.short_mean
                } else {
                    tvMean.text = ""
                }
                btnSpeaker.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoidCallback { // play audio
                        speakerListener?.execute(vocabObject.word) }, 0.96f)
                }
                btnSpeakerRight.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoidCallback { // play audio
                        speakerListener?.execute(vocabObject.word) }, 0.96f)
                }
                // Starred state is matched by word text, so two entries with the same word share
                // one star state.
                val isCouple: Boolean = listVocabSaved.contains(vocabObject.word)
                btnSave.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        if (isCouple) R.drawable.ic_star else R.drawable.ic_unstar_black
                    )
                )
                itemView.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoidCallback { itemClickListener?.execute(Gson().toJson(vocabObject)) }, 0.96f)
                }
                btnSave.setOnClickListener {
                    // Sends the position that was passed to setData, which is the row's index when
                    // it was last bound.
                    itemClickSave?.execute(position)
                }
            }
        }
    }
}
