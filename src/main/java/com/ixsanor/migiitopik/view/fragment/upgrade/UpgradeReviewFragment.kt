/*
 * Shows one review page made from three strings that newInstance stores in the arguments bundle.
 * onViewCreated reads them back into the image, title and text views, and looks up the image
 * string as a drawable name in the app's package.
 */
package com.ixsanor.migiitopik.view.fragment.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixsanor.migiitopik.databinding.FragmentUpgradeReviewBinding

/**
 * One page of the premium tab's review pager: an image (a drawable name), a title and a text.
 */
class UpgradeReviewFragment : Fragment() {
    /**
     * Replaced on each onCreateView and kept after the view is gone.
     */
    private var binding: FragmentUpgradeReviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpgradeReviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the page keeps the layout's default content.
        val args = arguments ?: return
        binding!!.apply {
            // getIdentifier gives 0 for an unknown name, which leaves the image empty.
            ivReview.setImageResource(
                resources.getIdentifier(args.getString(IMAGE, ""), "drawable", requireContext().packageName)
            )
            // A missing key gives empty text.
            tvTitle.text = args.getString(TITLE, "")
            tvContent.text = args.getString(CONTENT, "")
        }
    }

    companion object {
        /**
         * The keys shared by newInstance and onViewCreated.
         */
        private const val IMAGE = "IMAGE"
        private const val TITLE = "TITLE"
        private const val CONTENT = "CONTENT"

        @JvmStatic
        fun newInstance(image: String, title: String, content: String) = UpgradeReviewFragment().apply {
            arguments = Bundle().apply {
                putString(IMAGE, image)
                putString(TITLE, title)
                putString(CONTENT, content)
            }
        }
    }
}
