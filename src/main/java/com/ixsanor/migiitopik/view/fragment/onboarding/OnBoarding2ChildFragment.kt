/*
 * Shows one onboarding page: a title string and a drawable resource image, both passed through the
 * arguments bundle under the keys written by newInstance and read back in onCreate. The view is
 * inflated once and reused, and the image and text are bound only on the first onViewCreated.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ixsanor.migiitopik.databinding.FragmentOnBoarding2ChildFragmentBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class OnBoarding2ChildFragment : BaseFragment() {

    private lateinit var binding: FragmentOnBoarding2ChildFragmentBinding
    private var title:String  = String()
    private var img :Int    = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing TITLE yields an empty string; a missing IMAGE yields 0 from getInt.
            title = it.getString("TITLE","")
            img = it.getInt("IMAGE")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On a later onCreateView the kept root is detached from its old parent first, since a
        // view can be attached to only one parent at a time.
        if(!::binding.isInitialized) {
            binding = FragmentOnBoarding2ChildFragmentBinding.inflate(inflater, container, false)
        }
        else{
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            Glide.with(requireContext())
                .load(img)
                .into(binding.imgSplash)

            binding.tvSplash.text = title

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(title : String, img :Int) =
            OnBoarding2ChildFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putInt("IMAGE", img)
                }
            }
    }
}
