package com.ixsanor.migiitopik.model.user

/**
 * A store purchase to verify: its original JSON and signature.
 */
class TransactionDetails {
    var data: String? = null
    var signature: String? = null
}
