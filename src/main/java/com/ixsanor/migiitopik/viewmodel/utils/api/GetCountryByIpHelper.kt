package com.ixsanor.migiitopik.viewmodel.utils.api

import com.google.gson.JsonParser
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET

/**
 * Asks the web API for the caller's country (by its IP address) and hands onPost the ISO code, or
 * null when the request fails or the reply has none.
 */
class GetCountryByIpHelper {
    fun getCountryCode(onPost: StringCallback) =
        MigiiApiHelper.send(MigiiApiHelper.create(CountryApi::class.java).getCountry(), null) {
            onPost.execute(
                try {
                    JsonParser.parseString(it ?: "").asJsonObject.get("country")?.asString
                } catch (e: RuntimeException) {
                    null
                }
            )
        }

    interface CountryApi {
        @GET("api/country")
        fun getCountry(): Call<ResponseBody>
    }
}
