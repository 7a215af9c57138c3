/*
 * Fills the same kind of review page as UpgradeReviewFragment, but inside onCreateView with a
 * local binding, so the fragment keeps no reference to its views.
 */
package com.ixsanor.migiitopik.view.fragment.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixsanor.migiitopik.databinding.FragmentUpgradeReviewSmallBinding

/**
 * One page of the premium sheet's review pager, the small form of UpgradeReviewFragment: an image
 * (a drawable name), a title and a text.
 */
class UpgradeReviewSmallFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUpgradeReviewSmallBinding.inflate(inflater, container, false)
        // Without arguments the layout's defaults stay. An unknown drawable name gives id 0, which
        // leaves the image empty.
        arguments?.let { args ->
            binding.ivReview.setImageResource(
                resources.getIdentifier(args.getString("IMAGE", ""), "drawable", requireContext().packageName)
            )
            // A missing key gives empty text.
            binding.tvTitle.text = args.getString("TITLE", "")
            binding.tvContent.text = args.getString("CONTENT", "")
        }
        return binding.root
    }

    companion object {
        /**
         * These key strings must match the ones read in onCreateView.
         */
        fun newInstance(image: String, title: String, content: String) = UpgradeReviewSmallFragment().apply {
            arguments = Bundle().apply {
                putString("IMAGE", image)
                putString("TITLE", title)
                putString("CONTENT", content)
            }
        }
    }
}
