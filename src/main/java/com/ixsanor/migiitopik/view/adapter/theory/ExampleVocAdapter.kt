/*
 * Shows vocabulary examples looked up by integer id. Each row holds one id, and binding reads the
 * example from TheoryDB, then fills in the sentence, its meaning and its pronunciation. The
 * speaker icon next to the sentence sends that sentence to the speak callback. Fields that are
 * null or empty are hidden, and when the lookup returns nothing, every field is hidden and the
 * speaker listener is cleared.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemExampleVocBinding
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ExampleVocAdapter(val context: Context, private val listInt: List<Int>, val speakText: StringCallback?) : RecyclerView.Adapter<ExampleVocAdapter.ExampleVocHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleVocHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_example_voc, parent, false)
        return ExampleVocHolder(view)
    }

    override fun onBindViewHolder(holder: ExampleVocHolder, position: Int) {
        if (position < itemCount){
            val item = holder.binding

            val int = listInt[position]
            // A TheoryDB instance is created on every bind, and the lookup runs inside
            // onBindViewHolder, once for each row shown.
            val db = TheoryDB(context)
            item.apply {
                if (int != null){
                    // getExample may return null for an id, and that case is handled by the else
                    // branch below.
                    val example = db.getExample(context, int)
                    if (example != null){
                        if (!example.e.isNullOrEmpty()){
                            tvE.visibility = View.VISIBLE
                            ivSpeaker.visibility = View.VISIBLE
                            tvE.text = example.e
                            ivSpeaker.setOnClickListener {
                                // The elvis fallback only satisfies the nullable type, because
                                // this listener is set only after e was found non-empty.
                                speakText?.execute(example.e ?: "")
                            }
                        } else {
                            tvE.visibility = View.GONE
                            ivSpeaker.visibility = View.GONE
                        }

                        if (!example.m.isNullOrEmpty()){
                            tvM.visibility = View.VISIBLE
                            // toString drops the spans that fromHtml produces, so markup in m is
                            // decoded to plain text rather than shown as styling.
                            tvM.text = Html.fromHtml(example.m).toString()
                        } else
                            tvM.visibility = View.GONE

                        if (!example.p_e.isNullOrEmpty()){
                            tvPE.visibility = View.VISIBLE
                            // The pronunciation is wrapped in slashes, so a p_e of "abc" shows as
                            // "/abc/"; the string template also turns the decoded text into plain
                            // text.
                            tvPE.text = "/${Html.fromHtml(example.p_e)}/"
                        } else
                            tvPE.visibility = View.GONE
                    } else {
                        // When the lookup finds nothing, all fields are hidden, so a recycled row
                        // shows no stale example.
                        tvE.visibility = View.GONE
                        ivSpeaker.visibility = View.GONE
                        // Clearing the listener stops a recycled row's speaker from reading an
                        // earlier example.
                        ivSpeaker.setOnClickListener(null)
                        tvM.visibility = View.GONE
                        tvPE.visibility = View.GONE
                    }
                }


            }
        }
    }

    override fun getItemCount(): Int {
        return listInt.size
    }

    class ExampleVocHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemExampleVocBinding.bind(view)
    }
}
