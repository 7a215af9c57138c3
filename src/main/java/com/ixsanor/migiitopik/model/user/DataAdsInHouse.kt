/*
 * Gson target for a response with an "Err" key and an "Ads" key. Ads carries ad and group ids,
 * Android start and end times, a server time, country, language, a daily value and nested sale,
 * top and sub entries.
 */
package com.ixsanor.migiitopik.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataAdsInHouse {
    /**
     * This field is typed Any?, so Gson accepts whatever JSON type arrives under "Err".
     */
    @SerializedName("Err")
    @Expose
    var err: Any? = null

    @SerializedName("Ads")
    @Expose
    var ads: Ads? = null

    class Ads {
        /**
         * This field and adGroupId are non-null Ints that default to 0, so a missing key leaves 0
         * rather than null.
         */
        @SerializedName("ad_id")
        @Expose
        var adId: Int = 0

        @SerializedName("ad_group_id")
        @Expose
        var adGroupId: Int = 0

        @SerializedName("end_android")
        @Expose
        var endAndroid: Long? = null

        @SerializedName("country")
        @Expose
        var country: String? = null

        @SerializedName("language")
        @Expose
        var language: String? = null

        @SerializedName("daily")
        @Expose
        var daily: Int? = null

        @SerializedName("sale_android")
        @Expose
        var saleAndroid: List<SaleAndroid> ? = null

        /**
         * The top_1 entry is a single object, while top_2 and top_3 are lists.
         */
        @SerializedName("top_1_android")
        @Expose
        var top1Android: Top1Android? = null

        @SerializedName("top_2_android")
        @Expose
        var top2Android: List<Top2Android> ? = null

        @SerializedName("top_3_android")
        @Expose
        var top3Android: List<Top3Android> ? = null

        @SerializedName("sub_android")
        @Expose
        var subAndroid: SubAndroid? = null

        @SerializedName("timeServer")
        @Expose
        var timeServer: Long? = null

        @SerializedName("start_android")
        @Expose
        var startAndroid: Long? = null
    }
}
