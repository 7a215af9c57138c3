package com.ixsanor.migiitopik.viewmodel.listener

/**
 * position, id_sentence and flag are non-null; url and folder may be null.
 */
interface DownloadFileListener {
    fun execute(position: Int, url: String?, folder: String?, id_sentence: Int, flag: Int)
}
