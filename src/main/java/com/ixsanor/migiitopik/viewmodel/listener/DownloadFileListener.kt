package com.ixsanor.migiitopik.viewmodel.listener

/**
 * All arguments are non-null.
 */
fun interface DownloadFileListener {
    fun execute(position: Int, url: String, folder: String, id_sentence: Int, flag: Int)
}
