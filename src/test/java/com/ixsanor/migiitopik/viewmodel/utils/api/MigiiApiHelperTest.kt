/*
 * Runs the network helpers against ReplacementServerProcess, with GlobalHelper.URL_SERVER pointed
 * at it before each test and set back to null afterwards. Each callback-style call becomes a plain
 * value through awaitOnMain, and JSON answers are read into the model classes with Gson. Calls
 * within a test build on the server's state. For example, the account registered first is the one
 * signed in, synced and checked for premium, and a sent practice result changes which question
 * comes next.
 */
package com.ixsanor.migiitopik.viewmodel.utils.api

import android.os.Looper
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.awaitOnMain
import com.ixsanor.migiitopik.model.TimeStampJSONObject
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.model.part.ObjectResultTokenizer
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.model.practice.JsonNumberQuestion
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.model.premium.CheckPremiumObject
import com.ixsanor.migiitopik.model.route.RouteJSONObject
import com.ixsanor.migiitopik.model.sync.JsonResultPostSyncTest
import com.ixsanor.migiitopik.model.user.DataAdsInHouse
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MigiiApiHelperTest {
    // A new helper per call, as the callers make it, so it reads the base URL set in the test.
    private val api get() = MigiiApiHelper()

    @Before
    fun pointAtReplacementServer() {
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
    }

    @After
    fun reset() {
        // Null again so that the static address does not carry over into other test classes run in
        // the same process.
        GlobalHelper.URL_SERVER = null
    }

    /**
     * Runs call with a callback that hands its result to done, so a profile request reads as a
     * return value.
     */
    private fun profile(call: (ObjectCallback<UserProfileJSONObject?>) -> Unit) =
        awaitOnMain<UserProfileJSONObject> { done -> call { done(it) } }

    /**
     * Reified so that the model class reaches Gson at run time.
     */
    private inline fun <reified T> parsed(text: String?): T = Gson().fromJson(text, T::class.java)

    @Test
    fun accountsRegisterSignInSyncAndPremium() {
        // pre records that the lambda passed ahead of the callback ran during registration.
        var pre = false
        val user = profile { api.registerEmail("Lan", "lan@mail.test", "secret1", "", { pre = true }, it) }!!.user!!
        assertTrue(pre)
        // The same address in other letter case is refused as existing, so emails match without
        // regard to case.
        assertEquals("Email already exists", profile { api.registerEmail("Lan", "LAN@mail.test", "other12", "", null, it) }!!.err!!.message)
        assertNotNull(profile { api.signInEmail("lan@mail.test", "wrong12", null, it) }!!.err)
        // Signing in with the right password returns the token issued at registration.
        assertEquals(user.accessToken, profile { api.signInEmail("lan@mail.test", "secret1", null, it) }!!.user!!.accessToken)
        assertNull(profile { api.signInGoogle("google-id-token", null, it) }!!.err)

        // Sync is accepted with the account's token; with a token the server never issued, the
        // answer lacks Success.
        assertTrue(awaitOnMain<String> { done -> api.updateSyncUser("{\"listVocab\":[\"7\"]}", user.accessToken, null) { done(it) } }!!.contains("Success"))
        assertFalse(awaitOnMain<String> { done -> api.updateSyncUser("{}", "no-token", null) { done(it) } }!!.contains("Success"))
        val premium = awaitOnMain<CheckPremiumObject> { done -> api.getPremium(user.accessToken) { done(it) } }!!
        assertNull(premium.err)
        assertEquals(false, premium.user!!.isPremium)
        assertTrue(awaitOnMain<String> { done ->
            api.updateUserAccountFull("vn", "vi", "Phone", "Android: 14", "VersionCode: 14", user.accessToken, null) { done(it) }
        }!!.contains("Success"))
    }

    @Test
    fun contentQuestionsCountsExamsDictionaryAndSegments() {
        // Practice for kind 110001 returns two questions of that kind, the first with qCorrect 1.
        val practice = parsed<PracticeJSONObject>(awaitOnMain { done -> api.getQuestionsPractice("110001", 1, 10, "android_t", {}) { done(it) } })
        assertEquals(listOf("110001", "110001"), practice.questions!!.questions!!.map { it.kind })
        assertEquals(1, practice.questions!!.questions!![0].content!![0].qCorrect)

        val counts = parsed<JsonNumberQuestion>(awaitOnMain { done -> api.getNumberQuestion { done(it) } })
        // first throws if 110008 is absent; its first detail must read 1, 2, 1 for level, sub and
        // count.
        val kind = counts.questions!!.kind!!.first { it.kind == "110008" }.detail!![0]
        assertEquals(listOf(1, 2, 1), listOf(kind.level, kind.sub, kind.count))
        assertEquals(listOf("listening", "reading", "writing"), counts.questions!!.tag!!.map { it.tag })

        // The list holds exams 201 and 202; 201 has a listen and a read skill, and its first
        // question carries qPoint.
        val exams = parsed<JSONExamObject>(awaitOnMain { done -> api.getListExams(2, "", {}) { done(it) } })
        assertEquals(listOf(201, 202), exams.questions!!.map { it.id })
        val exam = parsed<JSONQuestionExam>(awaitOnMain { done -> api.getExam(201, "", {}) { done(it) } })
        assertEquals(listOf("listen", "read"), exam.questions!!.skills!!.map { it.type })
        assertNotNull(exam.questions!!.skills!![0].parts!![0].questions!![0].contentQuestion!![0].qPoint)
        // a premium exam stays locked to an account without premium
        assertNull(parsed<JSONQuestionExam>(awaitOnMain { done -> api.getExam(202, "", {}) { done(it) } }).questions)

        // Searching 가요 with kovi returns the base form 가다 with the short meaning đi.
        val word = parsed<SearchWordObject>(awaitOnMain { done -> api.getWordByWord("가요", "kovi", "word", 1, 10, {}) { done(it) } })
        assertEquals("가다", word.data!!.results!![0].word)
        assertEquals("đi", word.data!!.results!![0].short_mean)

        // The first lambda is the fallback; completing with null there makes a failed call show up
        // as a parse of null.
        val segments = parsed<ObjectResultTokenizer>(awaitOnMain { done ->
            api.getResultTokenizer("{\"text\":\"학교에 가요.\",\"type_data\":\"json\"}", { done(null) }) { done(it) }
        })
        // 학교에 가요. splits into four segments, with the particle and the final period each standing
        // alone.
        assertEquals(listOf("학교", "에", "가요", "."), segments.seg!!.map { it.word })
        assertEquals(listOf("n", "part", "v", "punct"), segments.seg!!.map { it.kind })
    }

    @Test
    fun recordsResultsExamSyncRouteReportsTimeAdsAndCountry() {
        val token = profile { api.registerEmail("Minh", "minh@mail.test", "secret1", "", null, it) }!!.user!!.accessToken
        // a sent result moves the answered question behind the unanswered one
        assertTrue(awaitOnMain<String> { done -> api.sendResultPractice("android_r", 1, "120002", "{\"1200021\":1.000}", token, null) { done(it) } }!!.contains("Success!"))
        // The sent JSON gave question 1200021 a score of 1.000, so asking for one question of kind
        // 120002 now yields 1200022.
        val next = parsed<PracticeJSONObject>(awaitOnMain { done -> api.getQuestionsPractice("120002", 1, 1, "android_r", {}) { done(it) } })
        assertEquals(1200022, next.questions!!.questions!![0].id)

        assertTrue(awaitOnMain<String> { done -> api.reportErrorQuestion(1200021, "Android - typo", token, {}) { done(it) } }!!.contains("Success!"))
        val synced = awaitOnMain<JsonResultPostSyncTest> { done ->
            api.userSyncExamInsert(level = 1, syncType = "test", result = "{\"title\":\"Test 01\",\"scoreReading\":12}", content = "{}",
                keyId = "101", userId = token!!, null) { done(it) }
        }!!
        assertTrue(synced.msg!!.contains("Success"))
        // The synced record echoes keyId 101 and scoreReading 12 from the result JSON.
        assertEquals(listOf("101", 12), listOf(synced.user!!.keyId, synced.user!!.scoreReading))

        val route = parsed<RouteJSONObject>(awaitOnMain { done -> api.sendResultRouteTEP(1030, 1, 1, 1, "{}", token!!, {}) { done(it) } })
        // The first day's process steps read true then false, and the day itself is false.
        val day = route.route!!.route!!.route!![0]!!.detail!![0]
        assertEquals(listOf(true, false), day.process!!.map { it.status })
        assertEquals(false, day.status)
        // With 9 as the second argument, the callback gets null instead of text.
        assertNull(awaitOnMain<String> { done -> api.sendResultRouteTEP(1030, 9, 1, 1, "{}", token!!, {}) { done(it) } })

        assertTrue(parsed<TimeStampJSONObject>(awaitOnMain { done -> api.getTimeServer { done(it) } }).user!!.time!! > 0)
        val ads = parsed<DataAdsInHouse>(awaitOnMain { done -> AdsInHouseApi().getAdsInHouse("vn", "vi", "android") { done(it) } })
        assertEquals(11, ads.ads!!.adId)
        assertTrue(ads.ads!!.top1Android!!.image!!.startsWith(ReplacementServerProcess.baseUrl))
        assertTrue(awaitOnMain<String> { done -> AdsInHouseApi().postAdsInhouseAction("1", "1", 11, 2, 0, "top2", { done(it) }) }!!.contains("Success"))
        assertEquals("vn", awaitOnMain<String> { done -> GetCountryByIpHelper().getCountryCode { done(it) } })
    }

    @Test
    fun speakTextSavesTheSpokenAudioFromTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric's player needs to be told that any source plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The audio file appears only later, so the loop below waits for it under filesDir/en,
        // named after the spoken text.
        SpeakTextHelper().speakText(context, "안녕")
        val file = File(context.filesDir, "en/안녕.mp3")
        // Polls for up to 20 s in 20 ms steps, idling the main looper each time so that callbacks
        // posted there run.
        val deadline = System.currentTimeMillis() + 20000
        while (!file.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first four bytes must spell RIFF, the header of a WAVE file; copyOf pads a shorter
        // file with zeros, so the check fails instead of throwing.
        assertEquals("RIFF", file.readBytes().copyOf(4).decodeToString())
    }

    @Test
    fun theoryZipDownloadsAndUnzipsToTheDatabase() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val helper = GlobalHelper()
        // done receives true on completion and false on any download error.
        assertEquals(true, awaitOnMain<Boolean> { done ->
            PRDownloader.download(helper.getUrlDownloadTheory("vi"), dir.path, helper.getNameTheoryDB("vi")).build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() = done(true)
                    override fun onError(error: com.downloader.Error) = done(false)
                })
        })
        assertTrue(helper.unzip(File(dir, "vi.zip"), dir, null))
        // A SQLite database starts with the 16-byte text SQLite format 3 followed by a NUL, so the
        // first 15 bytes are compared.
        assertEquals("SQLite format 3", File(dir, "vi.db").readBytes().copyOf(15).decodeToString())
    }

    @Test
    fun unreachableServerGivesNullAndTheTokenizerFallback() {
        // Port 1 on the loopback refuses connections; this overrides the @Before address and is
        // still reset by @After.
        GlobalHelper.URL_SERVER = "http://127.0.0.1:1/"
        assertNull(awaitOnMain<String> { done -> api.getTimeServer { done(it) } })
        assertNull(profile { api.signInEmail("lan@mail.test", "secret1", null, it) })
        // A failed tokenizer call runs the fallback lambda, which here passes fallback on to done.
        assertEquals("fallback", awaitOnMain<String> { done -> api.getResultTokenizer("{\"text\":\"가\"}", { done("fallback") }) { done(it) } })
    }
}
