/*
 * Maps one "premium" and "percent" pair from JSON, with both values kept as nullable strings.
 */
package com.ixsanor.migiitopik.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaleAndroid {
    @SerializedName("premium")
    @Expose
    var premium: String? = null

    @SerializedName("percent")
    @Expose
    var percent: String? = null
}
