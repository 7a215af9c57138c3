/*
 * Gson target for a "Sale" object whose flag, Android times, sale value and images are all read as
 * raw strings or an Int. Two helper classes built through their constructors sit alongside it,
 * with no Gson annotations.
 */
package com.ixsanor.migiitopik.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaleOffJSONObject {

    @SerializedName("Sale")
    @Expose
    var sale: Sale? = null

    class Sale {
        @SerializedName("active")
        @Expose
        var active: Int? = null

        /**
         * The start and end times are strings here, while DataAdsInHouse.Ads types them as Long.
         */
        @SerializedName("start_android")
        @Expose
        var startAndroid: String? = null

        @SerializedName("end_android")
        @Expose
        var endAndroid: String? = null

        @SerializedName("sale_android")
        @Expose
        var saleAndroid: String? = null

        @SerializedName("image_android")
        @Expose
        var imageAndroid: String? = null

        /**
         * This field is a single string, not a JSON list.
         */
        @SerializedName("list_image_android")
        @Expose
        var listImageAndroid: String? = null
    }

    /**
     * Unlike SaleAndroid, both values here are non-null strings set through the constructor.
     */
    class PercentSale(var premium: String,
                            var percent: String)

    class ImageSaleOff(val action: String?, var name: String?,
                       var link: String?)
}
