package com.ixsanor.migiitopik.viewmodel.utils.api

import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In-house ads of the web API: the ads for a country and language (DataAdsInHouse JSON, null on
 * failure) and the tracking of a banner shown (action 0) or clicked (action 1) at a position.
 */
class AdsInHouseApi {
    private val api = MigiiApiHelper.create(AdsApi::class.java)

    fun getAdsInHouse(country: String, language: String, platform: String, onPost: StringCallback) =
        MigiiApiHelper.send(api.getAdsInHouse(country, language, platform), null, onPost::execute)

    fun postAdsInhouseAction(userId: String, adGroupId: String, adId: Int, position: Int, action: Int, name: String, onPost: StringCallback?) =
        MigiiApiHelper.send(api.postAdsInhouseAction(userId, adGroupId, adId, position, action, name), null) { onPost?.execute(it) }

    interface AdsApi {
        @GET("api/ads")
        fun getAdsInHouse(
            @Query("country") country: String, @Query("language") language: String, @Query("platform") platform: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/ads/action")
        fun postAdsInhouseAction(
            @Field("user_id") userId: String, @Field("ad_group_id") adGroupId: String, @Field("ad_id") adId: Int,
            @Field("position") position: Int, @Field("action") action: Int, @Field("name") name: String
        ): Call<ResponseBody>
    }
}
