/*
 * Shows one vocabulary entry as a bottom sheet, built from a JSON string passed in the arguments.
 * newInstance stores the JSON in the bundle and the speaker and dismiss callbacks in fields, and
 * onCreate reads the JSON back. setUpUI, run from onViewCreated, uses Gson to parse the JSON into
 * a TheoryVocabObject. The entry's plain fields fill text views, while its snym and content fields
 * are themselves JSON strings, parsed a second time into lists for two RecyclerViews. The speaker
 * callback goes to the speaker button and to the content adapter, and onDismiss reports every
 * closing.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogTheoryVocBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject.Content
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject.Snym
import com.ixsanor.migiitopik.view.adapter.theory.ContentVocAdapter
import com.ixsanor.migiitopik.view.adapter.theory.SnymVocAdapter
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class BsTheoryVocFragment : BottomSheetDialogFragment() {

    private var binding: DialogTheoryVocBinding? = null
    private var json: String? = null
    private var dismissListener: VoidCallback? = null
    private var speakerListener: StringCallback? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (arguments != null) {
            // A missing key reads as an empty string, which setUpUI treats the same as having no
            // data.
            json = requireArguments().getString(KEY_JSON, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogTheoryVocBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        if (context == null || !isAdded) {
            return
        }

        if (json.isNullOrEmpty()) {
            return
        }

        // The spinner stays up and the content stays hidden until the last step. The close handler
        // is wired first, so a later early return still leaves the user a way out.
        showPlaceHolder(true, false)
        binding!!.btnClose.setOnClickListener { dismiss() }

        var vocObj: TheoryVocabObject? = null
        try {
            vocObj = Gson().fromJson(json, TheoryVocabObject::class.java)
        } catch (ignored: JsonSyntaxException) {
        }

        // Malformed JSON is ignored above, and a JSON null literal also yields null, so in either
        // case the sheet stays on the spinner.
        if (vocObj == null) {
            return
        }

        binding!!.tvTitleWord.text = vocObj.word
        binding!!.tvWord.text = vocObj.word

        // Empty readings use INVISIBLE, which keeps their space in the layout, unlike the GONE
        // used for the pronunciation and hanviet rows below. For example, a romaja of "abc" shows
        // as "/abc/".
        if (vocObj.romaja.isNullOrEmpty()) {
            binding!!.tvRomaja.visibility = View.INVISIBLE
        } else {
            binding!!.tvRomaja.visibility = View.VISIBLE
            binding!!.tvRomaja.text = "/${vocObj.romaja}/"
        }

        if (vocObj.hanja.isNullOrEmpty()) {
            binding!!.tvHanja.visibility = View.INVISIBLE
        } else {
            binding!!.tvHanja.visibility = View.VISIBLE
            binding!!.tvHanja.text = "/${vocObj.hanja}/"
        }

        binding!!.tvShortMean.text = vocObj.short_mean ?: ""

        if (vocObj.pronunciation.isNullOrEmpty()) {
            binding!!.layoutPronunciation.visibility = View.GONE
        } else {
            binding!!.layoutPronunciation.visibility = View.VISIBLE
            binding!!.tvPronunciation.text = vocObj.pronunciation
        }

        if (vocObj.hanviet.isNullOrEmpty()) {
            binding!!.layoutHanviet.visibility = View.GONE
        } else {
            binding!!.layoutHanviet.visibility = View.VISIBLE
            binding!!.tvHanviet.text = vocObj.hanviet
        }

        binding!!.btnSpeaker.setOnClickListener {
            // A null word still triggers the callback, which then receives an empty string.
            speakerListener?.execute(vocObj.word ?: "")
        }

        val snymJson = vocObj.snym
        // A null snym leaves the list as the layout defines it. An empty or malformed one still
        // shows the list, but with an empty adapter.
        if (snymJson != null) {
            // The TypeToken keeps the element type List<Snym>, which Gson needs because a plain
            // class literal cannot carry it.
            val snymType = object : TypeToken<List<Snym>>() {}.type
            var snymList: List<Snym>? = null
            if (!snymJson.isEmpty()) {
                try {
                    snymList = Gson().fromJson(snymJson, snymType)
                } catch (ignored: JsonSyntaxException) {
                }
            }
            binding?.rvSnym?.visibility = View.VISIBLE
            binding?.rvSnym?.run {
                layoutManager = LinearLayoutManager(context)
                adapter = SnymVocAdapter(context, snymList ?: emptyList())
            }
        }

        // This local shadows the json field and holds the nested content JSON, which is handled
        // the same way as snym.
        val json = vocObj.content
        if (json != null) {
            val type = object : TypeToken<List<Content>>() {}.type
            var data: List<Content>? = null
            if (!json.isEmpty()) {
                try {
                    data = Gson().fromJson(json, type)
                } catch (ignored: JsonSyntaxException) {
                }
            }
            binding?.rvContent?.visibility = View.VISIBLE
            binding?.rvContent?.run {
                layoutManager = LinearLayoutManager(context)
                adapter = ContentVocAdapter(context, data ?: emptyList(), speakerListener)
            }
        }

        // Reached only when parsing succeeded, so this is the only place where the content
        // replaces the spinner.
        showPlaceHolder(false, true)
    }

    /**
     * Loading true shows just the spinner, loading false with content true shows just the content,
     * and both false leave visibility unchanged.
     */
    private fun showPlaceHolder(loading: Boolean, content: Boolean) {
        if (loading) {
            binding!!.layoutContent.visibility = View.GONE
            binding!!.pbLoading.visibility = View.VISIBLE
        } else if (content) {
            binding!!.layoutContent.visibility = View.VISIBLE
            binding!!.pbLoading.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every closing. The callbacks are held only in fields, so a sheet that the system
        // rebuilds from its arguments has neither of them.
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_JSON = "JSON"

        fun newInstance(
            json: String,
            speakerListener: StringCallback?,
            dismissListener: VoidCallback?,
        ): BsTheoryVocFragment {
            val bundle = Bundle()
            bundle.putString(KEY_JSON, json)
            val dialog = BsTheoryVocFragment()
            dialog.arguments = bundle
            dialog.setListener(speakerListener, dismissListener)
            return dialog
        }
    }

    private fun setListener(speakerListener: StringCallback?, dismissListener: VoidCallback?) {
        this.speakerListener = speakerListener
        this.dismissListener = dismissListener
    }
}
