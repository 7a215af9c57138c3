/*
 * Shows a dialog where the user types an error report about a question and sends it through
 * MigiiApiHelper. newInstance puts the question id, token, email and a practice flag in the
 * arguments and sets the dismiss callback on the instance. onCreate reads these back, and
 * onViewCreated closes the dialog at once when no question id came through. The send button leads
 * to doReport, which rejects blank text and otherwise builds a prefixed message and posts it.
 * checkSending is set when the request starts and cleared when its reply arrives, so cancel and
 * repeat sends are ignored in between.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogReportQuestionBinding
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper

class ReportQuestionDialogFragment: AppCompatDialogFragment(),View.OnClickListener {
    /**
     * -1 marks a missing question id, and onViewCreated dismisses the dialog while it is still -1.
     */
    private var idQuestion = -1
    private var accessToken =""
    private var emailUser=""
    /**
     * True between the request's start callback and its reply. While it is true, cancel does
     * nothing and send is ignored.
     */
    var checkSending = false
    private var isPractice:Boolean = true

    private var binding:DialogReportQuestionBinding?=null
    private var dismissListener: VoidCallback? = null

    private fun setListener(dismissListener: VoidCallback?) {
        this.dismissListener = dismissListener
    }


    companion object{
        fun newInstance(
            idQuestion:Int,
            accessToken: String,
            emailUser: String,
            dismissListener: VoidCallback,isPractice:Boolean
            ): ReportQuestionDialogFragment{
            val fragment=ReportQuestionDialogFragment()
            val bundle=Bundle()
            bundle.putInt("ID_QUESTION",idQuestion)
            bundle.putString("ACCESS_TOKEN",accessToken)
            bundle.putBoolean("IS_PRACTICE",isPractice)
            bundle.putString("EMAIL_USER",emailUser)
            fragment.arguments=bundle
            fragment.setListener(dismissListener)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            idQuestion=it.getInt("ID_QUESTION",-1)
            accessToken=it.getString("ACCESS_TOKEN","")!!
            // When the key is absent, emailUser becomes the literal text "null", and that text
            // then appears in the report content.
            emailUser=it.getString("EMAIL_USER","null")!!
            isPractice=it.getBoolean("IS_PRACTICE",true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding= DialogReportQuestionBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context or a question id the dialog closes before any listener is attached.
        if(context==null||idQuestion==-1){
            dismiss()
            return
        }
        binding!!.apply {
            etReport.addTextChangedListener(textWatcher)
            etReport.requestFocus()
            btnCancel.setOnClickListener(this@ReportQuestionDialogFragment)
            btnSend.setOnClickListener(this@ReportQuestionDialogFragment)
        }
        // The transparent window background lets the layout's own background show.
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard for the report field that just took focus.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            // The button action runs inside the callback given to AnimationHelper.scaleAnimation
            // with the factor 0.96, not directly in onClick.
            AnimationHelper.scaleAnimation(this,{
                when(this.id){
                    R.id.btn_cancel->{
                        if(!checkSending) dismiss()
                    }
                    R.id.btn_send->{
                        if(checkSending) return@scaleAnimation
                        doReport()
                    }
                }
            },0.96f)
        }
    }
    /**
     * Blank or whitespace-only text is rejected: after a shake the field is cleared and given a
     * red hint and red-stroked background. That style stays until the user types into the focused
     * field again and the text watcher restores it.
     */
    fun doReport(){
        binding!!.etReport.apply {
            if(this.isFocused) this.clearFocus()
            val doing=this.text?.toString()?.trim()
            if(doing.isNullOrEmpty()){
                GlobalHelper.shakeAnimation(requireContext(),this,{
                    this.setText("")
                    this.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.colorRed_2))
                    this.background=ContextCompat.getDrawable(requireContext(),R.drawable.bg_white_radius_4_stroke_red)
                })
                return
            }
            var checkPre=""
            if(!isPractice) checkPre="Exam_"
            // Example: in exam mode, with emailUser "u1" and the typed text " typo ", the content
            // becomes "Exam_Android - Email: u1 - Content: typo". In practice mode the "Exam_"
            // prefix is absent.
            val content="${checkPre}Android - Email: ${emailUser} - Content: ${this.text.trim()}"
            // The first lambda marks the send as in flight. The second gets the reply text, and
            // only a reply containing "Success!" counts as sent. A null or other reply clears the
            // flag and shows a no-connection or generic error toast, chosen by
            // NetworkHelper.isNetWork.
            MigiiApiHelper().reportErrorQuestion(idQuestion,content,accessToken,{
                checkSending=true
            },{
                // Once the fragment is detached, this skips all further work, including the toasts
                // that call requireContext.
                if(!isAdded) return@reportErrorQuestion
                if(it!=null&&it.contains("Success!")){
                    checkSending=false
                    Toast.makeText(requireContext(), getString(R.string.report_sent),Toast.LENGTH_SHORT).show()
                    dismiss()
                }
                else{
                    checkSending=false
                    Toast.makeText(requireContext(), if(NetworkHelper.isNetWork(requireContext()))
                        getString(R.string.something_wrong) else getString(R.string.no_connection),Toast.LENGTH_SHORT).show()
                }
            })

        }
    }
    /**
     * Restores the grey hint and the normal background once the focused field holds text again.
     * This undoes the red style doReport sets for an empty report.
     */
    private val textWatcher:TextWatcher=object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding!!.etReport.apply {
                if(this.isFocused
                    && this.text!=null
                    && this.text.toString().isNotEmpty()){
                    this.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.colorGray_2))
                    this.background=ContextCompat.getDrawable(requireContext(),R.drawable.bg_white_v2)
                }
            }
        }
    }

    /**
     * The callback fires when the fragment is destroyed rather than on dismiss, so it runs after
     * dismiss() and after any other teardown.
     */
    override fun onDestroy() {
        dismissListener?.execute()
        super.onDestroy()
    }
}
