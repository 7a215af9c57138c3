/*
 * Shows premium subscription packages as cards with a title, price, per-day price and sale badge,
 * and reports a tapped card to the optional callback as Gson JSON. Each bind runs setData, which
 * fills the texts and colours the badge by the month count found in skuId. It also derives the
 * per-day price from priceOrigin through a day divisor, getPrice and insertDotPrice. Packages stay
 * in the list passed in and are edited in place by setNewData when a new price or sale arrives,
 * and only the changed card is then redrawn.
 */
package com.ixsanor.migiitopik.view.adapter.upgrade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemPackagePremiumBinding
import com.ixsanor.migiitopik.model.premium.PremiumPackageObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class PremiumPackageAdapter(
    private val context: Context,
    private val packagePremiumList: List<PremiumPackageObject>,
    private val itemClick: StringCallback?
) : RecyclerView.Adapter<PremiumPackageAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPackagePremiumBinding): RecyclerView.ViewHolder(binding.root) {

        fun setData(context: Context, packageObject: PremiumPackageObject, itemClick: StringCallback?) {
            val binding = binding
            binding.apply {
                tvTitle.text = packageObject.title
                tvPrice.text = packageObject.price
                setPricePerMonth(
                    context,
                    packageObject.priceOrigin,
                    packageObject.skuId,
                    packageObject.currency,
                    packageObject.sale
                )
                // Both branches show the badge and choose its background the same way. They differ
                // only in the badge text, which is a fixed percentage when sale is 0 and the
                // package's own sale otherwise.
                if (packageObject.sale == 0) {
                    tvSalePercent.visibility = View.VISIBLE
                    when {
                        // The 12-month id is tested before the 6-month one; any other id,
                        // including 3-month ones, gets the green background.
                        packageObject.skuId.contains("migii_topik_12months") -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_red)
                        }
                        packageObject.skuId.contains("migii_topik_6months") -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_blue)
                        }
                        else -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_green)
                        }
                    }

                    tvSalePercent.text = String.format(context.getString(R.string.sale_off), "50%")
                    setPriceOrigin(
                        context,
                        packageObject.priceOrigin,
                        packageObject.sale,
                        packageObject.currency,
                        packageObject.skuId
                    )
                } else {
                    tvSalePercent.visibility = View.VISIBLE
                    when {
                        packageObject.skuId.contains("migii_topik_12months") -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_red)
                        }
                        packageObject.skuId.contains("migii_topik_6months") -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_blue)
                        }
                        else -> {
                            tvSalePercent.background = ContextCompat.getDrawable(context, R.drawable.bg_sale_green)
                        }
                    }

                    tvSalePercent.text = String.format(context.getString(R.string.sale_off), packageObject.sale.toString() + "%")
                    setPriceOrigin(
                        context,
                        packageObject.priceOrigin,
                        packageObject.sale,
                        packageObject.currency,
                        packageObject.skuId
                    )
                }
                itemView.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoidCallback { itemClick?.execute(Gson().toJson(packageObject)) }, 0.98f)
                }
            }
        }

        // Computes the original monthly price; the result is not shown anywhere.
        private fun setPriceOrigin(context: Context, price: Long, sale: Int, currency: String, sku_id: String) {
            // Rebuilds the pre-sale price as price * 100 / (100 - sale) in integer math, so
            // 600,000 at sale 40 gives 1,000,000, then divides by the month count, giving 83,333
            // for a 12-month id. A sale of 100 makes the divisor zero and throws
            // ArithmeticException.
            var priceOrigin = price
            priceOrigin *= 100
            priceOrigin /= (100 - sale)
            val depend = when {
                sku_id.contains("migii_topik_12months_") -> {
                    12
                }
                sku_id.contains("migii_topik_6months_") -> {
                    6
                }
                sku_id.contains("migii_topik_3months_") -> {
                    3
                }
                else -> {
                    1
                }
            }
            val pricePerMonth = priceOrigin / depend
            insertDotPrice(getPrice(pricePerMonth))
            context.getString(R.string.per_month)
        }

        private fun setPricePerMonth(context: Context, price: Long, sku_id: String, currency: String, sale: Int) {
            // The day divisor comes from the id. Only ids containing a month prefix followed by an
            // underscore get 360, 180 or 90, and any other id leaves the price undivided.
            val depend = when {
                sku_id.contains("migii_topik_12months_") -> {
                    360
                }
                sku_id.contains("migii_topik_6months_") -> {
                    180
                }
                sku_id.contains("migii_topik_3months_") -> {
                    90
                }
                else -> {
                    1
                }
            }
            val pricePerMonth = price / depend
            // The best-choice label and star appear only for a discounted 12-month package. When
            // hidden, the label stays INVISIBLE and keeps its space, while the star becomes GONE.
            binding.tvBestChoice.visibility = if (sale > 0 && depend == 360) View.VISIBLE else View.INVISIBLE
            binding.ivStarBest.visibility = if (sale > 0 && depend == 360) View.VISIBLE else View.GONE
            // Example: a price of 3,600,000,000 with a 12-month id gives 10,000,000 per day.
            // getPrice turns that into 10.0, so the text is the currency, a space, 10.0, a slash
            // and the per_day string.
            binding.tvPricePerMonth.text = currency + " " + insertDotPrice(getPrice(pricePerMonth)) + "/" + context.getString(R.string.per_day)
        }

        private fun getPrice(origin_price: Long): String {
            // Scales by 1,000,000 and picks a format by size. Values of at least 10,000,000,000
            // keep whole thousands (12,345,000,000 gives 12000), values of at least 1,000,000,000
            // keep the whole quotient (1,500,000,000 gives 1500), and anything smaller becomes a
            // decimal string (25,000,000 gives 25.0).
            return when (origin_price / 1000000 > 9999) {
                true -> {
                    (origin_price / 1000000000 * 1000).toString()
                }
                else -> {
                    when (origin_price / 1000000 > 999) {
                        true -> {
                            (origin_price / 1000000).toString()
                        }
                        else -> {
                            (origin_price / 1000000.0).toString()
                        }
                    }
                }
            }
        }

        /**
         * Groups digits in threes with dots, counting from the right, so 12000 becomes 12.000 and
         * 1234567 becomes 1.234.567.
         */
        private fun insertDotPrice(price: String): String {
            if (price.isEmpty()) return price
            val r = StringBuilder()
            var md = 0
            var commit = true
            for (i in price.length - 1 downTo 0) {
                // Any non-digit, such as the decimal point in 25.0 or a minus sign, stops the
                // grouping, and the input string is returned unchanged.
                if (!price[i].isDigit())
                {
                    commit = false
                    break
                }
                r.append(price[i])
                md++
                if (md == 3 && i > 0) {
                    r.append(".")
                    md = 0
                }
            }
            return if (commit) r.reverse().toString() else price
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPackagePremiumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < itemCount) {
            val obj: PremiumPackageObject = packagePremiumList[position]
            holder.setData(context, obj, itemClick)
        }
    }

    override fun getItemCount(): Int {
        return packagePremiumList.size
    }

    /**
     * Matches a package by its month prefix (its skuId without the sale suffix), so a card that
     * already holds one sale's id still takes another. Only the first match is overwritten, and
     * its skuId becomes the full idSku. With no match, nothing is notified.
     */
    fun setNewData(idSku: String, price: String, sale: Int, price_origin: Long) {
        // pos counts the packages passed over, so when the loop stops at a match it equals that
        // package's index.
        var pos = 0
        var isChange = false
        // The labelled run block lets return@loop leave forEach at the first match. A plain return
        // inside the lambda would exit setNewData before the notify.
        run loop@{
            packagePremiumList.forEach {
                // For example, a stored skuId of migii_topik_6months_a is cut to
                // migii_topik_6months, which matches an incoming migii_topik_6months_b.
                if (idSku.contains(it.skuId.substringBeforeLast('_'))) {
                    it.skuId = idSku
                    it.price = price
                    it.sale = sale
                    it.priceOrigin = price_origin
                    isChange = true
                    return@loop
                }
                pos++
            }
        }
        if (isChange)
            notifyItemChanged(pos)
    }
}
