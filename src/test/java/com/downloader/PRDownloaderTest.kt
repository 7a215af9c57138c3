package com.downloader

import android.os.Looper
import com.ixsanor.migiitopik.ReplacementServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PRDownloaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var result: Boolean? = null
    private var progressBytes = 0L

    private fun download(path: String): File {
        val dir = folder.newFolder()
        PRDownloader.download(ReplacementServerProcess.baseUrl + path, dir.path, "a.wav").build()
            .setOnProgressListener { progressBytes = it.currentBytes }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() { result = true }
                override fun onError(error: Error) { result = false }
            })
        val deadline = System.currentTimeMillis() + 20000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return File(dir, "a.wav")
    }

    @Test
    fun downloadWritesTheFileAndReportsProgress() {
        val file = download("media/audio/110001_1.wav")
        assertEquals(true, result)
        assertEquals("RIFF", file.readBytes().copyOf(4).decodeToString())
        assertEquals(file.length(), progressBytes)
    }

    @Test
    fun failedUrlReportsTheErrorAndLeavesNoFile() {
        val file = download("media/audio/missing.wav")
        assertEquals(false, result)
        assertFalse(file.exists())
        assertTrue(file.parentFile!!.list()!!.isEmpty())
    }
}
