/*
 * Speaks a text by playing an mp3 for it. speakText sets up PRDownloader and a cache folder on
 * first use. It plays a cached "<text>.mp3" if one exists with data. Otherwise it asks
 * getFileAudio for a remote URL, taken from the in-memory map or from a form POST to a speech
 * servlet. That URL is streamed right away and also downloaded into the cache for later calls. All
 * playback shares one MediaPlayer, so starting a new clip stops the one that is playing. speakText
 * must run first, because it sets the folder that downloadAudio writes into.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.gson.GsonBuilder
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

class SpeakTextHelper {
    /**
     * This is the cache folder, filesDir/en. It is set only by speakText.
     */
    private var dbUrl: String? = null
    private var isInitDownload = false

    private var preferenceHelper: PreferenceHelper? = null
    /**
     * Maps text to its remote audio URL for the life of this helper. Access is synchronized
     * because the network callbacks can run on another thread.
     */
    internal val mapNameUrl = HashMap<String, String>()
    private var mp = MediaPlayer()

    private fun getFileAudio(text: String) {
        try {
            // The coroutine only starts the request. Retrofit's enqueue is asynchronous, and on
            // Android its callbacks are delivered on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                getAudioUrl(text, object : StringCallback {
                    override fun execute(string: String?) {
                        // A null or empty URL, as sent on network failure, means nothing is
                        // cached, played or downloaded.
                        if (!string.isNullOrEmpty()) {
                            synchronized(mapNameUrl) { mapNameUrl[text] = string }
                            playAudio(string)
                            //download If not exist
                            downloadAudio(text, string)
                        }
                    }
                })
            }
        } catch (ignored: OutOfMemoryError) {
        }
    }

    private fun getAudioUrl(text: String, onPost: StringCallback) {
        // A cache hit calls back at once, with no network request.
        val cached = synchronized(mapNameUrl) { mapNameUrl[text] }
        if (cached != null) {
            onPost.execute(cached)
            return
        }

        // A new Retrofit client is built on each cache miss. The body is read as a raw
        // ResponseBody, so the Gson converter is not used for it.
        val retrofit = Retrofit.Builder()
            .baseUrl(REQUEST_NAME_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
        val speakTextApi = retrofit.create(SpeakTextApi::class.java)
        // The five numeric values are sent unchanged with every request.
        val call = speakTextApi.getAudio(text, 14, 100, 80, 100, 3)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val result = response.body()
                if (result != null) {
                    val string = result.string()
                    if (string != null) {
                        // the response carries the audio file name after '='
                        val urlWebServer = string.substring(string.indexOf('=') + 1)
                        onPost.execute(SpeakTextHelper.REQUEST_FILE_URL + urlWebServer)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A failed request reports null, which getFileAudio ignores.
                onPost.execute(null)
            }
        })
    }

    internal fun downloadAudio(text: String, url: String) {

        // The name is the raw text plus ".mp3", which is the same path that speakText checks
        // before fetching.
        val name = "$text.mp3"
        // Both listeners are empty. A finished download is only noticed when a later speakText
        // call finds the file on disk.
        PRDownloader.download(url, dbUrl, name)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {

                }

                override fun onError(error: com.downloader.Error) {
                }
            })

    }

    fun speakText(context: Context, text: String) {
        // Setup runs once per helper instance. It runs again only if dbUrl is somehow null.
        if (!isInitDownload || dbUrl == null) {
            isInitDownload = true
            dbUrl = context.filesDir.toString() + "/en"
            val config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build()
            PRDownloader.initialize(context, config)
        }
        val url = "$dbUrl/$text.mp3"
        val file = File(url)
        // A zero-length file is treated as missing, so the audio is fetched again.
        if (file.exists() && file.length() > 0) {
            playAudio(url)
        } else {
            getFileAudio(text)
        }
    }

    /**
     * audioUrl can be a local file path or a remote URL. Both are handed to the same player.
     */
    internal fun playAudio(audioUrl: String) {
        try {
            if (mp.isPlaying) {
                mp.stop()
            }
            // reset puts the player back in the idle state, which setDataSource needs after any
            // earlier use.
            mp.reset()

            mp.setDataSource(audioUrl)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mp.prepareAsync()
            mp.setOnPreparedListener { obj -> obj.start() }
        } catch (e: IOException) {
            Log.e("error", "IOException_playAudio_speak_text")
        } catch (e: IllegalStateException) {
            Log.e("error", "IllegalStateException_playAudio_speak_text")
        }

    }

    /**
     * This is a form-encoded POST, where each parameter is sent as a form field and the raw
     * response body is returned.
     */
    interface SpeakTextApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
        @POST("tomcat/servlet/vt")
        fun getAudio(
            @Field("text") text: String, @Field("talkID") talkID: Int,
            @Field("volume") volume: Int, @Field("speed") speed: Int,
            @Field("pitch") pitch: Int, @Field("dict") dict: Int
        ): Call<ResponseBody>
    }

    companion object {
        /**
         * These are getters, so both URLs are worked out again on each access. They follow
         * GlobalHelper.URL_SERVER and fall back to a built-in base when it is null.
         */
        val REQUEST_FILE_URL get() = REQUEST_NAME_URL + "ASLCLCLVVS/JMEJSYGDCHMSMHSRKPJL/"
        val REQUEST_NAME_URL get() = GlobalHelper.URL_SERVER ?: "https://readspeaker.jp/"
    }
}
