package com.ixsanor.migiitopik.model.premium

/**
 * A subscription package shown on the upgrade screens; sale is the percent off of a sale sku,
 * priceOrigin the store's price in micros.
 */
class PremiumPackageObject(
    var skuId: String,
    var title: String,
    var price: String,
    var sale: Int,
    var priceOrigin: Long,
    var currency: String
)
