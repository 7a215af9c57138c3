/*
 * Gson target for a user sync response. "User" fills a DataSyncUser that holds two
 * string-to-string maps and three string lists.
 */
package com.ixsanor.migiitopik.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JsonSyncUser {
    @SerializedName("Err")
    @Expose
    var err: Any? = null

    @SerializedName("User")
    @Expose
    var dataSync = DataSyncUser()

    class DataSyncUser {
        var hmQuestionsDid = HashMap<String, String>()
        var hmQuestionsCorrect = HashMap<String, String>()
        var listVocab = ArrayList<String>()
        var listGrammar = ArrayList<String>()
        var listQuestion = ArrayList<String>()
    }
}
