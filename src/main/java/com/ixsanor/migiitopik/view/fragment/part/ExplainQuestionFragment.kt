/*
 * Shows a question's explanation, read from a JSON string passed in the fragment arguments.
 * newInstance stores that JSON and a word callback, and onCreate parses the JSON into
 * ObjectDataExplain. onViewCreated then renders it only once. Type 3 shows the text, with its tags
 * stripped, in a plain text view. Type 1 sends the text to a tokenizer service and lays out each
 * returned segment as its own view, and multi-character words pass to the callback when tapped.
 */
package com.ixsanor.migiitopik.view.fragment.part

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentExplainQuestionBinding
import com.ixsanor.migiitopik.model.part.ObjectDataExplain
import com.ixsanor.migiitopik.model.part.ObjectResultTokenizer
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import org.json.JSONObject

class ExplainQuestionFragment : BaseFragment() {
  private var binding: FragmentExplainQuestionBinding? = null
  private var objectExplain: ObjectDataExplain? = null
  /**
   * Set only through newInstance and not saved in the arguments bundle; while null, tapping a
   * token does nothing.
   */
  private var showDetailDialogClick: ShowDetailWordCallback? = null

  companion object {
    private const val EXPLAIN_CONTENT = "EXPLAIN_CONTENT"

    fun newInstance(
      jsonObjectExplain: String,
      showDetailDialogClick: ShowDetailWordCallback?
    ): ExplainQuestionFragment {
      val args = Bundle()
      args.putString(EXPLAIN_CONTENT, jsonObjectExplain)
      val fragment = ExplainQuestionFragment()
      fragment.arguments = args
      fragment.setListener(showDetailDialogClick)
      return fragment
    }
  }

  private fun setListener(showDetailDialogClick: ShowDetailWordCallback?) {
    this.showDetailDialogClick = showDetailDialogClick
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (this.arguments != null) {
      // A missing key yields an empty string, which leaves objectExplain null, as does malformed
      // JSON caught below; nothing is rendered then.
      var jsonValue: String = requireArguments().getString(EXPLAIN_CONTENT, "")
      objectExplain = if (jsonValue.isNotEmpty()) {
        try {
          Gson().fromJson(jsonValue, ObjectDataExplain::class.java)
        } catch (je: JsonSyntaxException) {
          null
        }
      } else {
        null
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding outlives view recreation, so on later calls its root is detached from the old
    // parent first; otherwise adding it again throws IllegalStateException.
    if (binding == null) {
      binding = FragmentExplainQuestionBinding.inflate(inflater, container, false)
    } else {
      val parent = binding!!.root.parent as? ViewGroup
      parent?.removeView(binding!!.root)
    }
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag comes from BaseFragment; rendering once keeps a reused root from repeating the
    // tokenizer request and duplicating views.
    if (!hasInitializedRootView) {
      hasInitializedRootView = true
      if (objectExplain != null)
        initExplain()
    }
  }

  private fun initExplain() {
    // Only types 3 and 1 are handled; any other value leaves both containers as the layout
    // declares them.
    if (objectExplain!!.typeFragment == 3) {
      binding!!.relativeContent.visibility = View.VISIBLE
      if (objectExplain != null) {
        // The underline and g tags are removed as plain text, so "a<g>b</g>" becomes "ab" before
        // display.
        objectExplain!!.content?.let { explainContent ->
          binding?.tvExplain?.text =
            explainContent.replace("<u>", "")
              .replace("</u>", "")
              .replace("<u/>", "")
              .replace("<g>", "")
              .replace("</g>", "")
              .replace("<g/>", "")
        }
      }
      binding!!.rlFlow.visibility = View.GONE
    }

    if (objectExplain!!.typeFragment == 1) {
      binding!!.relativeContent.visibility = View.GONE
      binding!!.rlFlow.visibility = View.VISIBLE
      if (objectExplain != null) {
        objectExplain!!.content?.let { explainContent ->
          convertKoreanLanguageTokenizer(explainContent.replace("<u>", "")
            .replace("</u>", "")
            .replace("<u/>", "")
            .replace("<g>", "")
            .replace("</g>", "")
            .replace("<g/>", ""))
        }
      }
    }
  }

  private fun convertKoreanLanguageTokenizer(text: String) {
    // The request body is {"text": <stripped text>, "type_data": "json"}.
    val jsonObject = JSONObject()
    jsonObject.put("text", text)
    jsonObject.put("type_data","json")
    MigiiApiHelper().getResultTokenizer(
      jsonObject.toString(),
      {
        // Tokenizing failed: show the whole text as a single item
        val tokenizerItem: View = layoutInflater.inflate(R.layout.text_view, null)
        val tv: TextView = tokenizerItem.findViewById(R.id.tvText)
        tv.text = text
        tv.setTextColor(Color.parseColor("#ffffff"))
        binding!!.frLayout.addView(tokenizerItem)
      },
      { rs ->
        if (!isAdded) return@getResultTokenizer
        if (!rs.isNullOrEmpty()) {
          var response: ObjectResultTokenizer? = null
          response = try {
            Gson().fromJson(
              rs,
              ObjectResultTokenizer::class.java
            )
          } catch (je: JsonSyntaxException) {
            null
          }
          // An unparseable response leaves whatever is already in frLayout unchanged.
          if (response == null){
          } else {
            // Cleared first so that each segment appears once, even over the single fallback item.
            binding!!.frLayout.removeAllViews()
            for (res in response.seg!!) {
              val tokenizerItem: View =
                layoutInflater.inflate(R.layout.text_view, null)
              val tv: TextView = tokenizerItem.findViewById(R.id.tvText)
              // Multi-character segments are dark and tappable, passing the word with 200 and -1.
              // For example, "학교" opens detail, while a one-character segment such as "." stays
              // white and inert.
              if (res.word!!.length > 1) {

                tv.text = res.word
                tv.setTextColor(Color.parseColor("#303030"))
                tv.setOnClickListener{showDetailDialogClick?.execute(res.word, 200, -1)}
              }else{
                tv.text = res.word
                tv.setTextColor(Color.parseColor("#ffffff"))
              }
              binding!!.frLayout.addView(tokenizerItem)
            }
          }
        }
      }
    )

  }
}
