/*
 * Shows one grammar point as a bottom sheet, built from a JSON string passed in the arguments.
 * newInstance puts the JSON in the bundle and keeps the speaker and dismiss callbacks in fields,
 * and onCreate reads the JSON back. onViewCreated hands over to setupUI, which uses Gson to parse
 * the JSON into a TheoryGrammarObject. It fills the title, key, meaning and category texts and,
 * when there are explanations, adds one ItemViewExplainsGrammar that receives the speaker
 * callback. A progress bar covers the content until filling ends, and onDismiss reports every
 * closing.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogTheoryGrammarBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.view.custom_view.theory.ItemViewExplainsGrammar
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class BsTheoryGrammarFragment : BottomSheetDialogFragment() {

    private var binding: DialogTheoryGrammarBinding? = null
    private var json: String? = null
    private var dismissListener: VoidCallback? = null
    private var speakerListener: StringCallback? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (arguments != null) {
            // The default makes a missing key read as an empty string, which setupUI treats the
            // same as having no data.
            json = requireArguments().getString(KEY_JSON, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogTheoryGrammarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        if (context == null || !isAdded) {
            return
        }

        // Returns before the placeholder or the close button is touched, so the layout stays as it
        // was inflated.
        if (json.isNullOrEmpty()) {
            return
        }

        // From here the spinner is shown and the content hidden. The close handler is wired before
        // parsing, so the user can still leave if parsing fails.
        showPlaceHolder(true, false)
        binding!!.btnClose.setOnClickListener { dismiss() }

        var data: TheoryGrammarObject? = null
        try {
            data = Gson().fromJson(json, TheoryGrammarObject::class.java)
        } catch (ignored: JsonSyntaxException) {
        }

        // Malformed JSON is swallowed above, and a JSON null literal also gives null, so in both
        // cases the sheet stays on the spinner.
        if (data == null) return

        binding!!.tvTitleWord.text = data.title ?: ""
        binding!!.tvKeyWord.text = data.key ?: ""
        binding!!.tvTitle2.text = data.mean ?: ""
        binding!!.tvCatgory.text = data.category ?: ""

        if (!data.explains.isNullOrEmpty()) {
            val grammar = ItemViewExplainsGrammar(requireContext())
            grammar.setData(data.explains, speakerListener)
            binding!!.layoutContent.addView(grammar)
        }

        showPlaceHolder(false, true)
    }

    /**
     * The two flags pick one of three outcomes: loading true shows only the spinner, loading false
     * with content true shows only the content, and both false change nothing.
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
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_JSON = "JSON"

        fun newInstance(
            json: String,
            speakerListener: StringCallback?,
            dismissListener: VoidCallback?,
        ): BsTheoryGrammarFragment {
            val bundle = Bundle()
            bundle.putString(KEY_JSON, json)
            val dialog = BsTheoryGrammarFragment()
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
