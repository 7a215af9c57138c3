/*
 * Lists grammar points as rows with a title, a meaning and a star. The star is filled when the
 * item's id, as a string, is in listGramSaved. A row tap runs a scale animation and then sends the
 * whole item as JSON to itemClick. A star tap sends the bound position to itemClickSave; the
 * caller then passes the updated saved list to setNewListGramSavedPos to redraw that row.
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
import com.ixsanor.migiitopik.databinding.ItemGrammarTheoryBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class TheoryGrammarAdapter(
    val context: Context,
    private var listGram: ArrayList<TheoryGrammarObject>,
    val itemClick: StringCallback?,
    private var listGramSaved: ArrayList<String>,
    private val itemClickSave: IntegerCallback?
) :
    RecyclerView.Adapter<TheoryGrammarAdapter.GrammarViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_grammar_theory, parent, false)
        return GrammarViewHolder(view)
    }

    override fun onBindViewHolder(holder: GrammarViewHolder, position: Int) {

        if (position < itemCount) {
            val grammar = listGram[position]
            holder.binding.let {
                it.tvTitle1.text = grammar.title
                it.tvTitle2.text = grammar.mean
                // The icon is set only for a non-null id, so a row with a null id keeps the
                // recycled holder's icon.
                grammar.id?.let { id ->
                    it.btnSave.setImageDrawable(
                        ContextCompat.getDrawable(context,
                            if (listGramSaved.contains(id.toString()))
                                R.drawable.ic_star
                            else
                                R.drawable.ic_unstar_black)
                    )
                }
                it.itemView.setOnClickListener {
                    AnimationHelper.scaleAnimation(it,object : VoidCallback{
                        override fun execute() {
                            // The item is serialized at tap time, after the animation callback
                            // fires.
                            itemClick?.execute(Gson().toJson(grammar))}
                    },0.96f)
                }
                it.btnSave.setOnClickListener {
                    itemClickSave?.execute(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listGram.size
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    fun setNewData(grammarList: ArrayList<TheoryGrammarObject>) {
        this.listGram = grammarList
        notifyDataSetChanged()
    }

    /**
     * Only the row at position is rebound; other rows pick up the new saved list on their next
     * bind.
     */
    fun setNewListGramSavedPos(lisGramSaved: ArrayList<String>, position: Int) {
        this.listGramSaved = lisGramSaved
        notifyItemChanged(position)
    }


    class GrammarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds to the view inflated in onCreateViewHolder.
         */
        val binding = ItemGrammarTheoryBinding.bind(view)

    }
}
