/*
 * Checks the app's key-to-JSON stores (QuestionDB, HistoryDB, TypeRouteDB and QuestionSaveDB) on
 * Robolectric's application context. Each test writes through a store's insert or update method
 * and reads the row back by key. A second write to the same key replaces the first, and loading a
 * key that was never stored gives null.
 */
package com.ixsanor.migiitopik.viewmodel.database

import android.content.Context
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDBItem
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.database.route.TypeRouteDB
import com.ixsanor.migiitopik.viewmodel.database.route.TypeRouteDBItem
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDB
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDBItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyJsonDatabasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun questionRowsAreStoredReplacedAndLoadedByKey() {
        // A key with no row gives null rather than an empty item.
        assertNull(QuestionDB.loadDataType(context, "no_such_key"))
        QuestionDB.insertDataType(context, QuestionDBItem("question_exam", "{\"a\":1}"))
        QuestionDB.insertDataType(context, QuestionDBItem("resultExam", "{\"b\":2}"))
        // The update replaces the stored JSON with an empty string, and loading returns that ""
        // rather than null.
        QuestionDB.updateDataType(context, QuestionDBItem("question_exam", ""))
        assertEquals("", QuestionDB.loadDataType(context, "question_exam")?.dataJson)
        // Rows under other keys are left as they were.
        assertEquals("{\"b\":2}", QuestionDB.loadDataType(context, "resultExam")?.dataJson)
        // Updating a key never stored adds its row.
        QuestionDB.updateDataType(context, QuestionDBItem("resultPractice", "[]"))
        assertEquals("[]", QuestionDB.loadDataType(context, "resultPractice")?.dataJson)
    }

    @Test
    fun historyRowsAreReplacedByTheSameId() {
        HistoryDB.insertHistory(context, HistoryDBItem(idTest = "7", dataJson = "old"))
        // A second insert with the same idTest replaces the row instead of adding one.
        HistoryDB.insertHistory(context, HistoryDBItem(idTest = "7", dataJson = "new"))
        assertEquals("new", HistoryDB.loadHistory(context, "7")?.dataJson)
        // An id that was never inserted gives null.
        assertNull(HistoryDB.loadHistory(context, "8"))
    }

    @Test
    fun routeDetailIsAddedThenReplaced() {
        // The composite key is stored and looked up exactly as given.
        val key = "dataRouteDetail_2150_12"
        // The first update adds the row because the key is not yet stored; the second replaces it.
        TypeRouteDB.updateDataType(context, TypeRouteDBItem(key, "{\"route\":null}"))
        TypeRouteDB.updateDataType(context, TypeRouteDBItem(key, "{\"route\":{}}"))
        assertEquals("{\"route\":{}}", TypeRouteDB.loadDataType(context, key)?.dataJson)
    }

    @Test
    fun savedQuestionIsReplacedByTheSameId() {
        QuestionSaveDB.insertDataQues(context, QuestionSaveDBItem("31", "first"))
        // The second insert under "31" replaces the first.
        QuestionSaveDB.insertDataQues(context, QuestionSaveDBItem("31", "second"))
        assertEquals("second", QuestionSaveDB.loadDataQues(context, "31")?.dataJson)
    }
}
