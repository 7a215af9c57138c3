/*
 * One page of a home banner pager: it shows an image and, on tap, reports two things through a
 * single StringDoubleCallback. newInstance puts the image, action, name and a JSON payload in the
 * arguments and sets the callback on the instance. onCreate copies the arguments into fields, and
 * onViewCreated loads the image and wires up the card click. The action string only decides
 * whether a tap does anything: it must be non-empty, and its value is never passed on.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ixsanor.migiitopik.databinding.FragmentBannerPagerHomeBinding
import com.ixsanor.migiitopik.viewmodel.listener.StringDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class BannerPagerHomeFragment : Fragment() {

    private var binding: FragmentBannerPagerHomeBinding? = null
    private var image: String? = null
    private var action: String? = null
    private var name: String? = null
    /**
     * Sent as the first value of the click callback, with "" as the second.
     */
    private var jsonTop2: String? = null

    private var itemClick: StringDoubleCallback? = null

    companion object {
        fun newInstance(
            jsonTop2: String,
            image: String,
            action: String,
            name: String,
            itemClick: StringDoubleCallback?
        ): BannerPagerHomeFragment {
            val fragment = BannerPagerHomeFragment()
            val args = Bundle()
            args.putString("IMG", image)
            args.putString("ACTION", action)
            args.putString("NAME", name)
            args.putString("JSON_TOP_2", jsonTop2)
            fragment.arguments = args
            fragment.setListener(itemClick = itemClick)
            return fragment
        }
    }

    private fun setListener(itemClick: StringDoubleCallback?) {
        this.itemClick = itemClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key gives "". With no arguments at all, every field stays null.
            image = requireArguments().getString("IMG", "")
            action = requireArguments().getString("ACTION", "")
            name = requireArguments().getString("NAME", "")
            jsonTop2 = requireArguments().getString("JSON_TOP_2", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerPagerHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty image leaves the ImageView as the layout inflated it.
        image?.let {
            if (it.isNotEmpty()) {
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this)
                    .load(image)
                    .into(binding!!.ivBanner)
            }
        }

        // A tap on a page with a null or empty action does nothing, so it has no animation and no
        // callbacks.
        binding!!.cardView.setOnClickListener { v ->
            action?.let {
                if (it.isNotEmpty()) {
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            // The same callback gets two calls in order: first the payload, using
                            // "" if it is null, then a tracker event. The tracker event appends
                            // name to its text, so name "Sale" gives "Banner Pager
                            // Ads_Click_Sale".
                            itemClick?.execute(jsonTop2 ?: "", "")
                            itemClick?.execute("trackerEvent", "Banner Pager Ads_Click_$name")
                        }
                    }, 0.96f)
                }
            }
        }
    }
}
