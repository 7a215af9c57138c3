package com.ixsanor.migiitopik.model.premium

/**
 * A sale product of one package: percent off, formatted price, price in micros.
 */
class SalePercentObject(val percent: Int, val price: String, val priceOrigin: Long)
