/*
 * Shows a bottom-style dialog where the user turns a study reminder on or off and picks its time,
 * then hands the switch state and the chosen "HH:mm" text back to the caller. newInstance stores
 * the starting switch state and time in the fragment arguments, and onCreate reads them back
 * before any view exists. initUI runs from onActivityCreated, after onCreateView has inflated the
 * binding. The time label is the state shared by the picker and the Save button: picker changes
 * rewrite it and Save reads it. Dismissal runs onDismiss, which notifies the dismiss listener.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogStudyRemindBinding
import com.ixsanor.migiitopik.view.custom_view.timepicker.TimePicker
import com.ixsanor.migiitopik.viewmodel.listener.StringBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StudyRemindDialog : AppCompatDialogFragment() {

    private var binding: DialogStudyRemindBinding? = null
    private var isNotifyStudyRemind: Boolean = false
    /**
     * Expected as "HH:mm". An empty value or "00:00" counts as unset, so the current clock time is
     * shown instead.
     */
    private var timeSaved: String = ""

    private var dismissCallback: VoidCallback? = null
    private var saveCallback: StringBooleanCallback? = null

    companion object {
        fun newInstance(
            isNotifyStudyRemind: Boolean,
            timeSaved: String,
            dismissCallback: VoidCallback?,
            saveCallback: StringBooleanCallback?
        ): StudyRemindDialog {
            val fragment = StudyRemindDialog()
            val args = Bundle()
            // These keys must match the ones read in onCreate. Otherwise the dialog opens with an
            // empty time and the switch off.
            args.putString("TIME_SAVED", timeSaved)
            args.putBoolean("IS_NOTIFY", isNotifyStudyRemind)
            fragment.arguments = args
            // The listeners are kept on this instance rather than in the Bundle, so only this
            // object holds them.
            fragment.setListener(dismissCallback = dismissCallback, saveCallback = saveCallback)
            return fragment
        }
    }

    private fun setListener(
        dismissCallback: VoidCallback?,
        saveCallback: StringBooleanCallback?
    ) {
        this.dismissCallback = dismissCallback
        this.saveCallback = saveCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottom_bottom_dialog)
        arguments?.let {
            // A missing key gives "" here and false for IS_NOTIFY.
            timeSaved = it.getString("TIME_SAVED", "")
            isNotifyStudyRemind = it.getBoolean("IS_NOTIFY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStudyRemindBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            if (dialog!!.window != null) {
                // Makes the window background transparent, so only the inflated layout draws
                // behind the content.
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Needs the binding, which onCreateView has already set by this point in the lifecycle.
        initUI()
    }

    private fun initUI() {
        binding!!.scRemind.isChecked = isNotifyStudyRemind
        setTimePicker()
    }

    private fun setTimePicker() {
        // HH is a 24-hour field, so 2:05 pm formats as "14:05", the same shape the picker listener
        // writes.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = sdf.format(Date())

        // Fall back to the current time when nothing usable was saved
        val timeSave = if (timeSaved.isEmpty() || timeSaved == "00:00") {
            currentTime
        } else {
            timeSaved
        }
        binding!!.tvTimeSave.text = timeSave
        // For example, "07:05" splits into ["07", "05"] and sets the picker to 7 and 5. Text
        // without exactly one colon sets the picker to 0:00.
        val dividedTime = timeSave.split(":".toRegex()).toTypedArray()
        if (dividedTime.size == 2) {
            var hour = 0
            // A part that will not parse stays 0 while the other part still applies, so "ab:30"
            // gives 0:30.
            try {
                hour = dividedTime[0].toInt()
            } catch (ignored: NumberFormatException) {
            }
            var minute = 0
            try {
                minute = dividedTime[1].toInt()
            } catch (ignored: NumberFormatException) {
            }

            binding!!.timePicker.hour = hour
            binding!!.timePicker.minute = minute
        } else {
            binding!!.timePicker.hour = 0
            binding!!.timePicker.minute = 0
        }

        binding!!.timePicker.setTimeSelectListener(object : TimePicker.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // Builds zero-padded "HH:mm". Hour 9 and minute 5 give "09:05", and hour 14 and
                // minute 30 give "14:30".
                var hourr = "$hour:"
                if (hour < 10) {
                    hourr = "0$hourr"
                }
                if (minute < 10) {
                    hourr += "0$minute"
                } else {
                    hourr += minute.toString() + ""
                }
                if (binding!!.tvTimeSave.text != hourr) {
                    binding!!.tvTimeSave.text = hourr
                }
            }
        })
        // Sends the switch state and the label text, which holds either the loaded time or the
        // last picker choice. The following dismiss() leads to onDismiss, so the save callback
        // always runs before the dismiss callback.
        binding!!.btnSave.setOnClickListener { _ ->
            saveCallback?.execute(binding!!.scRemind.isChecked, binding!!.tvTimeSave.text.toString())

            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handles the dismissal.
        dismissCallback?.execute()
        super.onDismiss(dialog)
    }
}
