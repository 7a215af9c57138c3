/*
 * Shows a bottom sheet that looks up one word through MigiiApiHelper and lists the matches.
 * newInstance puts the word and language in the arguments and sets the two callbacks directly on
 * the instance. onCreate reads the arguments back, and onViewCreated starts the lookup. The
 * progress bar stays up until a parsed response arrives. Results fill a RecyclerView whose adapter
 * gets the speaker callback, and the dismiss callback runs when the sheet closes.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogWordBinding
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.view.adapter.word.ResultWordAdapter
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper

class BsWordFragment : BottomSheetDialogFragment() {
    private var binding:DialogWordBinding?=null
    private var speakerListener: StringCallback? = null
    private var dismissListener: VoidCallback? = null
    private var string:String?=null
    /**
     * Defaults to "en", but onCreate replaces it with the "LANG" argument, or with an empty string
     * if that key is missing.
     */
    private var lang:String?="en"
    private fun setListener(speakerListener: StringCallback?, dismissListener: VoidCallback?) {
        this.speakerListener = speakerListener
        this.dismissListener = dismissListener
    }

    companion object {
        fun newInstance(
            string: String,
            lang:String,
            speakerListener: StringCallback?,
            dismissListener: VoidCallback?
        ): BsWordFragment {
            val fragment = BsWordFragment()
            val bundle = Bundle()
            bundle.putString("TEXTSTRING", string)
            bundle.putString("LANG",lang)
            fragment.arguments = bundle
            fragment.setListener(speakerListener, dismissListener)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Runs only when arguments were set, as newInstance does. Otherwise lang stays "en",
        // string stays null, and setUpUI stops at its empty check.
        arguments?.apply {
            lang=getString("LANG","")
            string=getString("TEXTSTRING","")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        binding= DialogWordBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }
    /**
     * Returns early when the fragment is detached or has no word. Otherwise it shows the loader,
     * wires the close button and calls getWordByWord with the type "word" and the numbers 1 and
     * 10.
     */
    private fun setUpUI(){
        if(context==null||!isAdded) return
        if(string.isNullOrEmpty()) return
        showPlaceHolder(true,false)
        binding!!.btnClose.setOnClickListener { dismiss() }
        if(!string.isNullOrEmpty()) binding!!.tvTitleWord.text=string
        // The first lambda runs before the request and keeps the loader shown. The second receives
        // the response text and does nothing to the views once the fragment is no longer added.
        MigiiApiHelper().getWordByWord(string!!,lang!!,"word",1,10,{
            showPlaceHolder(true,false)
        },{
            if(!isAdded) return@getWordByWord
            if(!it.isNullOrEmpty()){
                var searchObject:SearchWordObject?=null
                try {
                    searchObject = Gson().fromJson(it, SearchWordObject::class.java)
                }catch (e:JsonSyntaxException){
                    // malformed response: nothing is shown
                }
                // A failed parse leaves searchObject null and ends the callback here, so the
                // loader stays visible and the content stays hidden.
                searchObject?:return@getWordByWord
                searchObject.data?.apply {
                    if(!results.isNullOrEmpty()){
                        binding!!.rvResult.apply {
                            this.visibility=View.VISIBLE
                            layoutManager=LinearLayoutManager(context)
                            val wordAdapter=ResultWordAdapter(context,results!!,speakerListener)
                            // The Sino-Vietnamese row reads the device language from it.
                            wordAdapter.preferenceHelper=PreferenceHelper(context)
                            adapter=wordAdapter
                        }
                    }
                }
                // Reached even when data or results is null or empty. In that case the content
                // layout appears with the list left at whatever visibility the layout defines.
                showPlaceHolder(false,true)
            }
        })
    }

    /**
     * Runs the dismiss callback before the base class handles the dismissal, whatever closed the
     * sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    /**
     * Loading wins when both flags are true, and with both false nothing changes. The callers pass
     * (true,false) while waiting and (false,true) once a response is parsed.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean) {
        if (isLoading) {
            binding!!.apply {
                layoutContent.visibility = View.GONE
                pbLoading.visibility = View.VISIBLE
            }
        } else if (isContent) {
            binding!!.apply {
                layoutContent.visibility = View.VISIBLE
                pbLoading.visibility = View.GONE
            }
        }
    }
}
