package com.ixsanor.migiitopik

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Starts the replacement server (stubs/server/ReplacementServer.java) on a free loopback port, once
 * per test class loader, and stops it when the JVM ends.
 */
object ReplacementServerProcess {
    val baseUrl: String by lazy {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val java = ProcessHandle.current().info().command().get()
        val process = ProcessBuilder(java, "stubs/server/ReplacementServer.java", port.toString())
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val output = process.inputStream.bufferedReader()
        val line = output.readLine()
        check(line != null && line.contains("listening")) { "replacement server did not start: $line" }
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        "http://127.0.0.1:$port/"
    }
}

private object Unset

/** Starts a call and runs the main looper until the call hands over its result (20 s at most). */
fun <T> awaitOnMain(start: (done: (T?) -> Unit) -> Unit): T? {
    var result: Any? = Unset
    start { result = it }
    val deadline = System.currentTimeMillis() + 20000
    while (result === Unset && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    check(result !== Unset) { "no reply" }
    @Suppress("UNCHECKED_CAST")
    return result as T?
}
