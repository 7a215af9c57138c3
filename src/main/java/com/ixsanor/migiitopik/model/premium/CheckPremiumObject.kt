package com.ixsanor.migiitopik.model.premium

/**
 * Premium state of an account: {"err", "user":{"isPremium","premium":{"productId",
 * "timeExpired","purchaseDate"}}}, times in epoch milliseconds.
 */
class CheckPremiumObject {
    var err: Any? = null
    var user: User? = null

    class User {
        var isPremium: Boolean? = null
        var premium: Premium? = null
    }

    /**
     * productId is one of pre5days, pre7days, pre15days, pre1months, pre3months, pre6months,
     * pre12months, or any other id of a custom grant.
     */
    class Premium {
        var productId: String? = null
        var timeExpired: Long? = null
        var purchaseDate: Long? = null
    }
}
