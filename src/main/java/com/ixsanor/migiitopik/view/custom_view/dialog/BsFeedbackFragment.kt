/*
 * Shows a bottom sheet with an email button and a Facebook button, and reports the tapped one as 0
 * or 1 through an IntegerCallback before closing. newInstance puts the type into the arguments
 * bundle and the callback into a field. onCreate reads the type back, and onViewCreated uses it to
 * pick the title (0 gives the contact title, any other value the payment title) and wires both
 * buttons.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogFeedbackBsBinding
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class BsFeedbackFragment : BottomSheetDialogFragment() {

    private var binding: DialogFeedbackBsBinding? = null
    private var type = 0
    /**
     * Held only in a field, never in the arguments bundle, so a copy the system rebuilds from
     * saved state has no listener and a tap then only dismisses.
     */
    private var itemClickListener: IntegerCallback? = null
    private fun setListener(listener: IntegerCallback?) {
        itemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            // Inside the let the arguments are known to be non-null, so requireArguments cannot
            // throw here; a missing key leaves type at 0.
            type = requireArguments().getInt(TYPE, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFeedbackBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the strings and drawable below cannot be loaded, so the sheet closes
        // at once.
        if (context == null) {
            dismiss()
            return
        }
        binding!!.apply {
            tvTitle.text = getString(if (type == 0) R.string.choose_contact else R.string.choose_payment)
            val itemSelectBackground = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30)
            btnEmail.background = itemSelectBackground
            btnFacebook.background = itemSelectBackground
            btnEmail.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        // The report and the dismiss run from the callback given to
                        // AnimationHelper.scaleAnimation, not in the click itself; email reports
                        // 0.
                        itemClickListener?.execute(0)
                        dismiss()
                    }
                }, 0.98f)
            }
            btnFacebook.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        // Facebook reports 1; the caller maps 0 and 1 back to the two buttons.
                        itemClickListener?.execute(1)
                        dismiss()
                    }
                }, 0.98f)
            }
        }
    }

    companion object {
        private const val TYPE = "TYPE"

        fun newInstance(type: Int, itemClickListener: IntegerCallback?): BsFeedbackFragment {
            val args = Bundle()
            args.putInt(TYPE, type)
            val fragment = BsFeedbackFragment()
            fragment.arguments = args
            fragment.setListener(itemClickListener)
            return fragment
        }
    }
}
