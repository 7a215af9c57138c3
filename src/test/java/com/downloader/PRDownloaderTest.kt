package com.downloader

import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.awaitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PRDownloaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var progressBytes = 0L

    private fun download(path: String, file: File): Boolean? = awaitOnMain { done ->
        PRDownloader.download(ReplacementServerProcess.baseUrl + path, file.parent, file.name).build()
            .setOnProgressListener { progressBytes = it.currentBytes }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() = done(true)
                override fun onError(error: Error) = done(false)
            })
    }

    @Test
    fun downloadWritesTheFileAndReportsProgress() {
        val file = File(folder.root, "audio/a.wav")
        assertEquals(true, download("media/audio/110001_1.wav", file))
        assertEquals("RIFF", file.readBytes().copyOf(4).decodeToString())
        assertEquals(file.length(), progressBytes)
    }

    @Test
    fun failedUrlReportsTheErrorAndLeavesNoFile() {
        val file = File(folder.root, "a.wav")
        assertEquals(false, download("media/audio/missing.wav", file))
        assertFalse(file.exists())
        assertTrue(folder.root.list()!!.isEmpty())
    }
}
