/*
 * Each public method builds a fresh Retrofit call from the MigiiApi interface and hands it to
 * send, which reports the raw reply text through a callback. Methods that expect an object run
 * that text through parse before calling onPost. The companion's create and send are internal, so
 * the other API classes in this package build their own interfaces and reply the same way. The
 * base URL is read when create runs, so GlobalHelper.URL_SERVER must be set before an instance is
 * constructed; the test host sets it before launching the app.
 */
package com.ixsanor.migiitopik.viewmodel.utils.api

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.model.TimeStampJSONObject
import com.ixsanor.migiitopik.model.premium.CheckPremiumObject
import com.ixsanor.migiitopik.model.sync.JsonResultPostSyncTest
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Client of the app's web API. Every call runs onPre (when given) at once, then hands onPost the
 * reply on the main thread: the text, or the object parsed from it, or null when the request fails
 * or the reply doesn't parse.
 */
class MigiiApiHelper {
    /**
     * Built once per instance, so this proxy keeps the base URL GlobalHelper.URL_SERVER held at
     * construction; a later change to it reaches only helpers created afterwards.
     */
    private val api = create(MigiiApi::class.java)

    /**
     * The bound reference onPost::execute passes send's nullable text through unchanged, so a
     * failed lookup arrives as null rather than an empty string.
     */
    fun getWordByWord(word: String, lang: String, type: String, page: Int, limit: Int, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.getWordByWord(word, lang, type, page, limit), onPre, onPost::execute)

    fun reportErrorQuestion(idQuestion: Int, content: String, accessToken: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.reportErrorQuestion(idQuestion, content, accessToken), onPre, onPost::execute)

    /**
     * level and accessToken go in the query string, so both appear in the request URL.
     */
    fun getListExams(level: Int, accessToken: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.getListExams(level, accessToken), onPre, onPost::execute)

    /**
     * idExam fills the {id} segment of the path; the token still travels as a query parameter.
     */
    fun getExam(idExam: Int, accessToken: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.getExam(idExam, accessToken), onPre, onPost::execute)

    // userId carries the access token (callers pass getInfoUser(1)).
    fun userSyncExamInsert(
        level: Int, syncType: String, result: String, content: String, keyId: String, userId: String,
        onPre: VoidCallback?, onPost: ObjectCallback<in JsonResultPostSyncTest>
    ) = send(api.userSyncExamInsert(level, syncType, result, content, keyId, userId), onPre) {
        // parse yields null both when the request failed and when the reply isn't a
        // JsonResultPostSyncTest, so onPost cannot tell the two apart.
        onPost.execute(parse(it, JsonResultPostSyncTest::class.java))
    }

    // body is {"text": ..., "type_data": "json"}. When the text can't be segmented, onFailure shows
    // it whole.
    fun getResultTokenizer(body: String, onFailure: VoidCallback, onPost: StringCallback) =
        send(api.getResultTokenizer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)), null) {
            // A null here stands for either a network failure or a non-success status; onPost only
            // ever receives non-null text.
            if (it == null) onFailure.execute() else onPost.execute(it)
        }

    // userId is the signed-in user's id or "android_<ANDROID_ID>".
    fun getQuestionsPractice(idKind: String, level: Int, count: Int, userId: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.getQuestionsPractice(idKind, level, count, userId), onPre, onPost::execute)

    // result is {"<question id>": score, ...}
    fun sendResultPractice(userId: String, level: Int, idKind: String, result: String, accessToken: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.sendResultPractice(userId, level, idKind, result, accessToken), onPre, onPost::execute)

    fun sendResultRouteTEP(
        levelRoute: Int, idRoute: Int, idDay: Int, idProcess: Int, result: String, accessToken: String,
        onPre: VoidCallback?, onPost: StringCallback
    ) = send(api.sendResultRouteTEP(levelRoute, idRoute, idDay, idProcess, result, accessToken), onPre, onPost::execute)

    fun registerEmail(name: String, email: String, password: String, phone: String, onPre: VoidCallback?, onPost: ObjectCallback<in UserProfileJSONObject>) =
        send(api.registerEmail(name, email, password, phone), onPre) { onPost.execute(parse(it, UserProfileJSONObject::class.java)) }

    /**
     * Being a form-encoded POST, the email and password travel in the request body, not the URL.
     */
    fun signInEmail(email: String, password: String, onPre: VoidCallback?, onPost: ObjectCallback<in UserProfileJSONObject>) =
        send(api.signInEmail(email, password), onPre) { onPost.execute(parse(it, UserProfileJSONObject::class.java)) }

    fun signInGoogle(idToken: String, onPre: VoidCallback?, onPost: ObjectCallback<in UserProfileJSONObject>) =
        send(api.signInGoogle(idToken), onPre) { onPost.execute(parse(it, UserProfileJSONObject::class.java)) }

    // json holds the changed lists or maps of the user's sync data (listVocab, listGrammar, ...).
    fun updateSyncUser(json: String, accessToken: String, onPre: VoidCallback?, onPost: StringCallback) =
        send(api.updateSyncUser(json, accessToken), onPre, onPost::execute)

    /**
     * This call and the two below take no onPre, so callers get no start signal before the request
     * goes out.
     */
    fun getTimeServer(onPost: StringCallback) = send(api.getTimeServer(), null, onPost::execute)

    fun getNumberQuestion(onPost: StringCallback) = send(api.getNumberQuestion(), null, onPost::execute)

    fun getPremium(accessToken: String, onPost: ObjectCallback<in CheckPremiumObject>) =
        send(api.getPremium(accessToken), null) { onPost.execute(parse(it, CheckPremiumObject::class.java)) }

    fun updateUserAccountFull(
        country: String, language: String, modelPhone: String, versionAndroid: String, versionCode: String, accessToken: String,
        onPre: VoidCallback?, onPost: StringCallback
    ) = send(api.updateUserAccountFull(country, language, modelPhone, versionAndroid, versionCode, accessToken), onPre, onPost::execute)

    /**
     * Every endpoint returns Call<ResponseBody> so send can read the reply as plain text. Relative
     * paths resolve against the base URL, which Retrofit requires to end with a slash.
     */
    interface MigiiApi {
        @GET("api/dictionary")
        fun getWordByWord(
            @Query("word") word: String, @Query("lang") lang: String, @Query("type") type: String,
            @Query("page") page: Int, @Query("limit") limit: Int
        ): Call<ResponseBody>

        // FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body. Every POST
        // here uses it except the tokenizer.
        @FormUrlEncoded
        @POST("api/questions/report")
        fun reportErrorQuestion(
            @Field("id_question") idQuestion: Int, @Field("content") content: String, @Field("access_token") accessToken: String
        ): Call<ResponseBody>

        @GET("api/exams")
        fun getListExams(@Query("level") level: Int, @Query("access_token") accessToken: String): Call<ResponseBody>

        @GET("api/exams/{id}")
        fun getExam(@Path("id") idExam: Int, @Query("access_token") accessToken: String): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/exams/sync")
        fun userSyncExamInsert(
            @Field("level") level: Int, @Field("sync_type") syncType: String, @Field("result") result: String,
            @Field("content") content: String, @Field("key_id") keyId: String, @Field("access_token") accessToken: String
        ): Call<ResponseBody>

        // A RequestBody parameter is sent as built, so the JSON media type chosen in
        // getResultTokenizer becomes the Content-Type.
        @POST("api/tokenizer")
        fun getResultTokenizer(@Body body: RequestBody): Call<ResponseBody>

        @GET("api/questions/practice")
        fun getQuestionsPractice(
            @Query("kind") idKind: String, @Query("level") level: Int, @Query("count") count: Int, @Query("user_id") userId: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/questions/result")
        fun sendResultPractice(
            @Field("user_id") userId: String, @Field("level") level: Int, @Field("kind") idKind: String,
            @Field("result") result: String, @Field("access_token") accessToken: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/route/result")
        fun sendResultRouteTEP(
            @Field("level") levelRoute: Int, @Field("id_route") idRoute: Int, @Field("id_day") idDay: Int,
            @Field("id_process") idProcess: Int, @Field("result") result: String, @Field("access_token") accessToken: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/users/register")
        fun registerEmail(
            @Field("name") name: String, @Field("email") email: String, @Field("password") password: String, @Field("phone") phone: String
        ): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/users/login")
        fun signInEmail(@Field("email") email: String, @Field("password") password: String): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/users/login/google")
        fun signInGoogle(@Field("id_token") idToken: String): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/users/sync")
        fun updateSyncUser(@Field("data") json: String, @Field("access_token") accessToken: String): Call<ResponseBody>

        @GET("api/time")
        fun getTimeServer(): Call<ResponseBody>

        @GET("api/questions/count")
        fun getNumberQuestion(): Call<ResponseBody>

        @GET("api/users/premium")
        fun getPremium(@Query("access_token") accessToken: String): Call<ResponseBody>

        @FormUrlEncoded
        @POST("api/users/update")
        fun updateUserAccountFull(
            @Field("country") country: String, @Field("language") language: String, @Field("model_phone") modelPhone: String,
            @Field("version_android") versionAndroid: String, @Field("version_code") versionCode: String,
            @Field("access_token") accessToken: String
        ): Call<ResponseBody>
    }

    companion object {
        /**
         * Every Retrofit instance that create builds posts its callbacks through this one
         * main-looper handler. create builds a new Retrofit each time it is called: AdsInHouseApi
         * calls it once per instance, GetCountryByIpHelper once per request.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        // The web API's base URL: the one setting GlobalHelper.URL_SERVER, else the host as written.
        internal fun <T> create(api: Class<T>): T = Retrofit.Builder()
            .baseUrl(GlobalHelper.URL_SERVER ?: "https://api.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(api)

        // Runs onPre, then onDone on the main thread with the reply text (null on failure).
        internal fun send(call: Call<ResponseBody>, onPre: VoidCallback?, onDone: (String?) -> Unit) {
            // onPre runs synchronously on the caller's thread before the request is queued. It
            // therefore always comes before onDone, even when the call fails at once.
            onPre?.execute()
            // enqueue runs the request off the main thread, and the callbackExecutor posts both
            // callbacks to mainHandler. A Call can be enqueued only once, which is why each
            // wrapper asks api for a new one.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // For a non-2xx status body() is null, so a 404 whose body holds a JSON error
                    // still yields null. Without @Streaming, Retrofit has already buffered the
                    // body, so string() reads from memory here.
                    onDone(if (response.isSuccessful) response.body()?.string() else null)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Connection errors, timeouts and cancellation all end here and look the same
                    // to callers as a failed status.
                    onDone(null)
                }
            })
        }

        /**
         * Gson returns null for null or empty text without throwing. Malformed JSON, or JSON of
         * the wrong shape, throws JsonSyntaxException and also yields null; for example, "[]"
         * parsed as UserProfileJSONObject gives null.
         */
        private fun <T> parse(text: String?, type: Class<T>): T? = try {
            Gson().fromJson(text, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
