package com.ixsanor.migiitopik.model.sync

/**
 * Reply to an exam result sync: msg contains "Success" when stored. user is the stored row; it is
 * kept in the hisExamV2 list and read back there as ExamHistoryResultObject, so it carries the
 * same fields (id is the server's row id, keyId the exam id).
 */
class JsonResultPostSyncTest {
    var msg: String? = null
    var user: User? = null

    class User {
        var id: Int? = null
        var keyId: String? = null
        var title: String? = null
        var scoreListening: Int = 0
        var totalListening: Int = 0
        var scoreReading: Int = 0
        var totalReading: Int = 0
        var scoreWriting: Int = 0
        var totalWriting: Int = 0
        var levelHSK: Int = 0
        var time: Long = 0
    }
}
