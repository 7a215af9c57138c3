package com.ixsanor.migiitopik.model.premium

/**
 * A bought product as reported with a purchase: sku, purchase time and its day "dd/MM/yyyy".
 */
class DetailSku(val sku: String, val purchaseTime: Long, val date: String)
