/*
 * Shows a bottom sheet offering one premium package at a store price and at a credit price 5%
 * lower. It reports the choice as the package key plus 0 for store or 1 for credit. The package
 * key, display name, price in micro-units and currency travel in the arguments bundle, and the
 * callbacks in fields. onViewCreated formats both prices through getPrice and then insertDotPrice,
 * and onDismiss fires the dismiss callback on any close.
 */
package com.ixsanor.migiitopik.view.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.DialogPremiumOrderBsBinding
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class BsPremiumOrderFragment : BottomSheetDialogFragment() {

    private var binding: DialogPremiumOrderBsBinding? = null
    private var namePackage = ""
    private var name = ""
    /**
     * getPrice reads this value as micro-units, where 1,000,000 makes one whole unit.
     */
    private var priceOrigin: Long = 0
    private var currency = ""
    private var purchaseSelectListener: StringPositionCallback? = null
    private var dismissListener: VoidCallback? = null
    private fun setListener(purchaseListener: StringPositionCallback?, listener: VoidCallback?) {
        purchaseSelectListener = purchaseListener
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            namePackage = requireArguments().getString(NAME_PACKAGE, "")
            name = requireArguments().getString(NAME, "")
            priceOrigin = requireArguments().getLong(PRICE_ORIGIN, 0)
            currency = requireArguments().getString(CURRENCY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPremiumOrderBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) {
            dismiss()
            return
        }

        binding!!.apply {
            viewPackage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_30)
            viewSale.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
            tvPackage.text = name
            tvPriceStore.text = ("$currency ${insertDotPrice(getPrice(priceOrigin))}")
            // Integer arithmetic truncates here. For example, 1,500,000,000 × 95 / 100 gives
            // 1,425,000,000, which getPrice turns into 1425 and which is shown as 1.425.
            tvPriceCredit.text = ("$currency ${insertDotPrice(getPrice(priceOrigin * 95 / 100))}")
            btnStore.setOnClickListener {
                // 0 marks the store button; the package key, not the display name, is reported.
                purchaseSelectListener?.execute(namePackage, 0)
                dismiss()
            }
            btnCredit.setOnClickListener {
                purchaseSelectListener?.execute(namePackage, 1)
                dismiss()
            }
        }
    }

    // Converts a price in micro-units to a display amount, rounding large values to thousands
    private fun getPrice(origin_price: Long): String {
        // Below 1000 units, the else branch divides by a double, so 990,000,000 gives "990.0";
        // insertDotPrice then meets the dot and returns that string unchanged.
        return when {
            // Above 9999 units the value is truncated to whole thousands: 12,345,678,900 gives
            // 12345 units, then 12 thousands, so "12000", which is shown as 12.000.
            origin_price / 1000000 > 9999 -> "${origin_price / 1000000000 * 1000}"
            // From 1000 to 9999 units, whole units are kept and any fraction is dropped:
            // 1,500,000,000 gives "1500".
            origin_price / 1000000 > 999 -> "${origin_price / 1000000}"
            else -> "${origin_price / 1000000.0}"
        }
    }

    // Groups digits by three with dots; returns the input unchanged if it holds a non-digit
    private fun insertDotPrice(price: String): String {
        val length = price.length
        // An empty string is returned at once, since there is nothing to group.
        if (length == 0) {
            return price
        }
        val sb = StringBuilder()
        var count = 0
        // Digits are walked from the right and appended to a builder that is reversed at the end,
        // so each group of three is counted from the least significant digit.
        var i = length - 1
        var check = true
        while (i >= 0) {
            val c = price[i]
            if (Character.isDigit(c)) {
                sb.append(c)
                // The i > 0 test keeps a separator from being placed before the leading digit, so
                // "123456" becomes "123.456", not ".123.456".
                count++
                if (count == 3 && i > 0) {
                    sb.append(".")
                    count = 0
                }
            } else {
                // A non-digit, such as the dot in "990.0", ends the loop, and the raw input is
                // returned.
                check = false
                break
            }
            i--
        }
        return if (check) sb.reverse().toString() else price
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close, whichever button or other dismissal caused it, and runs before the
        // base class handles it.
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    companion object {
        private const val NAME_PACKAGE = "NAME_PACKAGE"
        private const val NAME = "NAME"
        private const val PRICE_ORIGIN = "PRICE_ORIGIN"
        private const val CURRENCY = "CURRENCY"

        fun newInstance(
            namePackage: String,
            name: String,
            priceOrigin: Long,
            currency: String,
            purchaseListener: StringPositionCallback?,
            dismissListener: VoidCallback?
        ): BsPremiumOrderFragment {
            val fragment = BsPremiumOrderFragment()
            val args = Bundle()
            args.putString(NAME_PACKAGE, namePackage)
            args.putString(NAME, name)
            args.putLong(PRICE_ORIGIN, priceOrigin)
            args.putString(CURRENCY, currency)
            fragment.arguments = args
            fragment.setListener(purchaseListener, dismissListener)
            return fragment
        }
    }
}
