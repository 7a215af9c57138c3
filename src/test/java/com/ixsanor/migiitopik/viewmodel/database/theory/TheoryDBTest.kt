/*
 * Runs TheoryDB's queries on the shipped vi.db: the first test uses a copy in filesDir, while the
 * "Local" queries and lookups work without that copy. The assertions pin counts, order and lookups
 * to that database's rows. Each TheoryDB instance is closed with closeDatabase once its queries
 * are done.
 */
package com.ixsanor.migiitopik.viewmodel.database.theory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** TheoryDB's queries on the shipped database: the downloaded file, then the asset copy. */
@RunWith(RobolectricTestRunner::class)
class TheoryDBTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun queriesOnTheDownloadedDatabase() {
        // Copying first makes the file in filesDir present before TheoryDB reads it.
        context.assets.open("vi.db").use { input -> File(context.filesDir, "vi.db").outputStream().use { input.copyTo(it) } }
        val db = TheoryDB(context)
        // Level 1 holds six words across its lessons.
        assertEquals(6, db.getVocabTotal(context, 1))
        assertEquals(listOf("Bài 1: 음식 - Ẩm thực", "Bài 2: 날씨 - Thời tiết"), db.getWordsInfo(context, 2).map { it.name })
        assertEquals(listOf("날씨", "덥다", "춥다"), db.getVocabList(context, 2, 2).map { it.word })
        // Words with no row are dropped rather than returned as nulls.
        assertEquals(listOf("어머니"), db.getVocabFromListWord(context, arrayListOf("어머니", "없는말")).map { it.word })
        assertEquals(listOf("V + 고 싶다", "V + 는 동안"), db.getGrammarFromListId(context, arrayListOf("1", "5")).map { it.title })
        assertEquals(listOf(3, 4), db.getGrammarList(context, 2).map { it.id })
        // Example 1 has non-empty example text.
        assertTrue(db.getExample(context, 1)!!.e!!.isNotEmpty())
        db.closeDatabase()
    }

    @Test
    fun localQueriesReadTheAssetCopyWithIdsCountedPerLevel() {
        val db = TheoryDB(context)
        assertEquals(6, db.getVocabTotalLocal(context, 1))
        // Ids are counted from 0 within a level, so id 0 of level 2 is its first word, 음식.
        assertEquals("음식", db.getVocabularyByIdLocal(context, 0, 2)!!.word)
        assertEquals("식당", db.getVocabulary(context, "식당", 2)!!.word)
        assertTrue(db.checkVocabularyDB(context, "학생", 1))
        // Membership is checked per level; 학생 is in level 1 only.
        assertFalse(db.checkVocabularyDB(context, "학생", 2))
        db.closeDatabase()
        // Each count on its own instance, as the home screen makes them.
        assertEquals(1, TheoryDB(context).run { getSizeVocabFromListWordLocal(context, arrayListOf("학생", "없는말")).also { closeDatabase() } })
        // Id "99" has no row, so only two of the three ids count.
        assertEquals(2, TheoryDB(context).run { getSizeGrammarFromListIdLocal(context, arrayListOf("1", "2", "99")).also { closeDatabase() } })
    }

    @Test
    fun convertMarksTheLevelsWordsInTheirPlace() {
        val db = TheoryDB(context)
        // Splits the text around each word of the given level and wraps each found word in <p>
        // tags; level 2 lacks 학생, so the text comes back as one piece.
        assertEquals(listOf("나는 ", "<p>학생</p>", " 입니다"), db.convertVocabularyDBFromString(context, "나는 학생 입니다", 1))
        assertEquals(listOf("나는 학생 입니다"), db.convertVocabularyDBFromString(context, "나는 학생 입니다", 2))
        // a repeated word keeps the text between its occurrences
        assertEquals(listOf("<p>학생</p>", " ", "<p>학생</p>", " 입니다"), db.convertVocabularyDBFromString(context, "학생 학생 입니다", 1))
        db.closeDatabase()
    }
}
