package com.ixsanor.migiitopik.model.part

/**
 * A file a question page downloads: type is the folder, flag -1 an image, 0 the audio.
 */
class PracticeDownloadObject(val type: String, val url: String, val flag: Int)
