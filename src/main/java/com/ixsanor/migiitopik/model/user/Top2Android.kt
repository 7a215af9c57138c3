package com.ixsanor.migiitopik.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An in-house banner: action "link" opens link, "package" the store page of _package, "premium"
 * the upgrade screen. The top banner and the sub banner have the same shape.
 */
class Top2Android {
    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("action")
    @Expose
    var action: String? = null

    @SerializedName("link")
    @Expose
    var link: String? = null

    @SerializedName("package")
    @Expose
    var _package: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
