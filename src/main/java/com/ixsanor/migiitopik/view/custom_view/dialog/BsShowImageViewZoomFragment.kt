/*
 * Shows one image, loaded by Glide from a path passed in the arguments, in a full dialog that the
 * user closes with a button. newInstance stores the path in the argument bundle and the dismiss
 * callback in a field. onCreate reads the path back, onCreateView inflates the binding, and
 * onViewCreated starts the load into the photo view. A failed load shows a short error toast and
 * closes the dialog, and every dismissal runs the callback through onDismiss.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogShowZoomImageBinding
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class BsShowImageViewZoomFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView and read with !! afterwards, so it may only be used once the view
     * exists.
     */
    private var binding: DialogShowZoomImageBinding? = null
    private var path = ""
    private var dismissCallback: VoidCallback? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (arguments != null) {
            // getString gives null when the key is absent, and toString turns that into the text
            // "null" rather than an empty path.
            path = requireArguments().getString(KEY_PATH).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShowZoomImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes at once when no context is attached, because Glide.with(requireContext()) below
        // would throw.
        if (context == null) {
            dismiss()
            return
        }

        Glide.with(requireContext())
            .load(path)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The failure callback can arrive after the fragment is detached, when
                    // requireContext() and dismiss() would throw, so both are skipped then; after
                    // the host saved its state the dialog still closes, without that state.
                    if (isAdded) Toast.makeText(requireContext(),
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT)
                        .show()
                    if (isAdded) dismissAllowingStateLoss()
                    // Returning false lets Glide still run its own failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the drawable to Glide, which then puts it into the
                    // photo view.
                    return false
                }
            })
            .into(binding!!.ivPhotoView)

        binding!!.btnClose.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the framework's own dismiss handling. It lives only in this
        // field, so a dialog that the system rebuilds from its arguments has no callback.
        dismissCallback?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_PATH = "PATH"

        fun newInstance(path: String, dismissCallback: VoidCallback?): BsShowImageViewZoomFragment {
            val bundle = Bundle()
            bundle.putString(KEY_PATH, path)
            val dialog = BsShowImageViewZoomFragment()
            dialog.arguments = bundle
            dialog.setListener(dismissCallback)
            return dialog
        }
    }

    private fun setListener(dismissCallback: VoidCallback?) {
        this.dismissCallback = dismissCallback
    }
}
