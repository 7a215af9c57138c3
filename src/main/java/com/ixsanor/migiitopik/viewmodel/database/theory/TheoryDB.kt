/*
 * Provides read-only lookups of vocabulary words, word-info entries, grammar points and examples
 * from a prepared SQLite file, and turns their rows into model objects. The SQLiteOpenHelper
 * superclass supplies only the constructor, because onCreate and onUpgrade are empty and every
 * query runs on a separately opened handle kept in `database`. Each public method opens that
 * handle lazily when it is still null. Some open the file under the configured name in filesDir,
 * while others, including the `Local` methods, use or fall back to a copy of the bundled "vi.db"
 * asset. Whichever handle is opened first is reused by every later call, whatever source that
 * later method would have opened itself. List lookups build a quoted IN (...) list from the input
 * strings, while single-word lookups bind their values as query arguments.
 */
package com.ixsanor.migiitopik.viewmodel.database.theory

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.model.theory.WordsInfoObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The helper is built with the name from R.string.theory_db_name and a version that defaults to 1,
 * but its own getReadableDatabase and getWritableDatabase are never called here.
 */
class TheoryDB(context: Context, version : Int = 1) : SQLiteOpenHelper(
    context, context.getString(R.string.theory_db_name),  null, version) {

    /**
     * This handle is shared by all query methods and stays null until the first of them opens it.
     * After that, no method opens a different file, so the first caller decides which file every
     * later query reads.
     */
    private var database : SQLiteDatabase? = null

    /**
     * No tables are created here, so every table and column queried below has to exist already in
     * the opened file.
     */
    override fun onCreate(db: SQLiteDatabase?) {}

    /**
     * With this empty, a higher `version` changes nothing in the data that is read.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    /**
     * The path is built as filesDir plus "/" plus the configured name, and the file is opened
     * read-only. SQLiteDatabase.openDatabase throws instead of returning null when the file cannot
     * be opened, which is why some callers check `exists()` before calling this.
     */
    private fun openDatabase(context: Context): SQLiteDatabase {

        val dbFile = File(context.filesDir.toString() + "/" + context.getString(R.string.theory_db_name))
        return SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
    }

    /**
     * Counts the words at one level on the file under the configured name. COUNT always yields
     * exactly one row, so reading column 0 after moveToFirst is valid, and the result is 0 when
     * the level has no words.
     */
    fun getVocabTotal(context: Context, level : Int): Int {

        if (database == null) {
            database = openDatabase(context)
        }

        // `level` is an Int, so concatenating it into the SQL can only insert digits and an
        // optional minus sign.
        val cursor =
            database!!.rawQuery("SELECT COUNT(word) FROM words WHERE level == " + level, null)
        cursor.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()
        return count
    }

    /**
     * Returns every words_info row for the level, in the order the query yields them.
     */
    fun getWordsInfo(context: Context, levelTheory: Int): List<WordsInfoObject> {
        val listObj: MutableList<WordsInfoObject> = ArrayList()

        if (database == null) {
            database = openDatabase(context)
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM words_info WHERE level = $levelTheory", null)
        // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            listObj.add(WordsInfoObject(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getInt(cursor.getColumnIndex("unit"))))

            cursor.moveToNext()
        }
        cursor.close()
        return listObj
    }

    /**
     * Returns all words for one level and unit, mapping each row to a TheoryVocabObject with
     * eleven values in constructor order.
     */
    fun getVocabList(context: Context, level : Int, unit : Int): List<TheoryVocabObject> {
        val listObj: MutableList<TheoryVocabObject> = ArrayList()

        if (database == null) {
            database = openDatabase(context)
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM words WHERE level == $level and unit = $unit", null)

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {

            listObj.add(
                TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),

                cursor.getString(cursor.getColumnIndex("word")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getInt(cursor.getColumnIndex("unit")),

                cursor.getString(cursor.getColumnIndex("pronunciation")),
                cursor.getString(cursor.getColumnIndex("romaja")),
                cursor.getString(cursor.getColumnIndex("hanja")),
                cursor.getString(cursor.getColumnIndex("hanviet")),

                cursor.getString(cursor.getColumnIndex("short_mean")),
                cursor.getString(cursor.getColumnIndex("snym")),

                cursor.getString(cursor.getColumnIndex("content"))))

            cursor.moveToNext()
        }
        cursor.close()
        return listObj
    }

    /**
     * Fetches the full rows of every word in `listWord` with a single IN query. A row appears once
     * per match in the table, not once per input entry, so an input word repeated twice still
     * yields only the rows stored for it.
     */
    fun getVocabFromListWord(context: Context, listWord : ArrayList<String>): ArrayList<TheoryVocabObject> {
        val listResult : ArrayList<TheoryVocabObject> = ArrayList()

        if (database == null) {
            database = openDatabase(context)
        }

        if (database == null) {
            return listResult
        }

        var buffer1 = StringBuilder()
        for (string in listWord) {
            // Single quotes are doubled so the value stays inside its SQL literal
            buffer1.append("'${string.replace("'", "''")}',")
        }

        val string1 = buffer1.toString()
        // This drops the comma after the last literal. For example, ["a", "it's"] first builds
        // 'a','it''s', and becomes 'a','it''s' before it goes into IN (...).
        if (string1.isNotEmpty() && buffer1[buffer1.length - 1] == ',') {
            buffer1 = buffer1.deleteCharAt(buffer1.length - 1)
        }

        // An IllegalStateException or OutOfMemoryError raised while querying or reading is
        // swallowed. Whatever rows were added before the error are still returned.
        try {
            val cursor =
                database!!.rawQuery(
                    "SELECT * FROM words WHERE word IN ($buffer1) COLLATE NOCASE",
                    null
                )

            // moveToFirst returns false on an empty result, so the loop runs only when at least
            // one row matched.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    listResult.add(TheoryVocabObject(
                        cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("word")),
                        cursor.getInt(cursor.getColumnIndex("level")), cursor.getInt(cursor.getColumnIndex("unit")),
                        cursor.getString(cursor.getColumnIndex("pronunciation")), cursor.getString(cursor.getColumnIndex("romaja")),
                        cursor.getString(cursor.getColumnIndex("hanja")), cursor.getString(cursor.getColumnIndex("hanviet")),
                        cursor.getString(cursor.getColumnIndex("short_mean")), cursor.getString(cursor.getColumnIndex("snym")),
                        cursor.getString(cursor.getColumnIndex("content"))))
                    cursor.moveToNext()
                }
            }
            cursor.close()

        } catch (error: IllegalStateException) {
        } catch (error: OutOfMemoryError) {
        }
        return listResult
    }

    /**
     * Counts the rows matching `listWord` instead of building objects. It returns 0 when no
     * database can be opened, when nothing matches, or when a caught error occurs.
     */
    fun getSizeVocabFromListWordLocal(context: Context, listWord : ArrayList<String>): Int {
        var totalSize = 0

        if (database == null) {
            // Checking that the file exists first avoids the exception openDatabase throws for a
            // missing file. In that case, the code falls through to the asset copy.
            val dbFile = File(context.filesDir.toString() + "/" + context.getString(R.string.theory_db_name))
            if (dbFile.exists()) {
                database = openDatabase(context)
            }
            if (database == null) {

                // openDBFromFileAssets itself throws if the "vi.db" asset cannot be opened, so the
                // null check only covers its other return paths.
                database = openDBFromFileAssets(context)
                if (database == null) {
                    Log.d("check_theory", "size1 = null")
                    return totalSize
                }
            }
        }
        var buffer1 = StringBuilder()
        for (string in listWord) {
            buffer1.append("'${string.replace("'", "''")}',")
        }

        val string1 = buffer1.toString()
        if (string1.isNotEmpty() && buffer1[buffer1.length - 1] == ',') {
            buffer1 = buffer1.deleteCharAt(buffer1.length - 1)
        }

        try {
            val cursor =
                database!!.rawQuery(
                    "SELECT * FROM words WHERE word IN ($buffer1) COLLATE NOCASE",
                    null
                )

            if (cursor.moveToFirst()) {
                // cursor.count is the size of the whole result set. For example, if three input
                // words match four rows because one word is stored twice, the result is 4.
                totalSize = cursor.count
                Log.d("check_theory", "size2 = $totalSize")
            }
            cursor.close()

        } catch (error: IllegalStateException) {
        } catch (error: OutOfMemoryError) {
        }

        return totalSize
    }

    /**
     * Loads grammar rows whose id is in `listID`. The ids arrive as strings and are quoted the
     * same way as the word lists.
     */
    fun getGrammarFromListId(context: Context, listID : ArrayList<String>): List<TheoryGrammarObject> {
        val listResult : ArrayList<TheoryGrammarObject> = ArrayList()

        if (database == null) {
            database = openDatabase(context)
        }

        if (database == null) {
            return listResult
        }

        var buffer1 = StringBuilder()
        for (string in listID) {
            buffer1.append("'${string.replace("'", "''")}',")
        }

        val string1 = buffer1.toString()
        if (string1.isNotEmpty() && buffer1[buffer1.length - 1] == ',') {
            buffer1 = buffer1.deleteCharAt(buffer1.length - 1)
        }

        try {
            val cursor =
                database!!.rawQuery(
                    "SELECT * FROM grammars WHERE id IN ($buffer1)",
                    null
                )

            // As in getVocabFromListWord, a caught error leaves the rows read so far in the
            // result.
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast) {
                    listResult.add(
                        TheoryGrammarObject(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("level")),

                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("key")),
                            cursor.getString(cursor.getColumnIndex("mean")),
                            cursor.getString(cursor.getColumnIndex("category")),

                            cursor.getString(cursor.getColumnIndex("related")),
                            cursor.getString(cursor.getColumnIndex("explains"))
                        )
                    )
                    cursor.moveToNext()
                }
            }
            cursor.close()

        } catch (error: IllegalStateException) {
        } catch (error: OutOfMemoryError) {
        }
        return listResult
    }

    /**
     * This is the grammar counterpart of getSizeVocabFromListWordLocal, with the same opening
     * order and the same 0 results. It just logs nothing.
     */
    fun getSizeGrammarFromListIdLocal(context: Context, listID : ArrayList<String>): Int {
        var totalSize = 0

        if (database == null) {
            val dbFile = File(context.filesDir.toString() + "/" + context.getString(R.string.theory_db_name))
            if (dbFile.exists()) {
                database = openDatabase(context)
            }
            if (database == null) {

                database = openDBFromFileAssets(context)
                if (database == null) {
                    return totalSize
                }
            }
        }

        var buffer1 = StringBuilder()
        for (string in listID) {
            buffer1.append("'${string.replace("'", "''")}',")
        }

        val string1 = buffer1.toString()
        if (string1.isNotEmpty() && buffer1[buffer1.length - 1] == ',') {
            buffer1 = buffer1.deleteCharAt(buffer1.length - 1)
        }

        try {
            val cursor =
                database!!.rawQuery(
                    "SELECT * FROM grammars WHERE id IN ($buffer1)",
                    null
                )

            if (cursor.moveToFirst()) {
                totalSize = cursor.count
            }
            cursor.close()

        } catch (error: IllegalStateException) {
        } catch (error: OutOfMemoryError) {
        }

        return totalSize
    }

    /**
     * Returns every grammar row of one level from the file under the configured name.
     */
    fun getGrammarList(context: Context, level: Int): List<TheoryGrammarObject> {
        val list: MutableList<TheoryGrammarObject> = ArrayList()

        if (database == null) {
            database = openDatabase(context)
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM grammars WHERE level == $level", null)

        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            list.add(TheoryGrammarObject(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("level")),

                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("key")),
                cursor.getString(cursor.getColumnIndex("mean")),

                cursor.getString(cursor.getColumnIndex("category")),
                cursor.getString(cursor.getColumnIndex("related")),

                cursor.getString(cursor.getColumnIndex("explains"))
            ))

            cursor.moveToNext()
        }
        cursor.close()
        return list
    }

    /**
     * Returns the grammar row with this id, or null when there is none. LIMIT 1 means the loop
     * body runs at most once.
     */
    fun getGrammar(context: Context, id: Int): TheoryGrammarObject? {

        var grammarObject: TheoryGrammarObject? = null

        if (database == null) {
            database = openDatabase(context)
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM grammars WHERE id == $id LIMIT 1", null)

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {

            grammarObject = TheoryGrammarObject(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("level")),

                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("key")),
                cursor.getString(cursor.getColumnIndex("mean")),

                cursor.getString(cursor.getColumnIndex("category")),
                cursor.getString(cursor.getColumnIndex("related")),

                cursor.getString(cursor.getColumnIndex("explains"))
            )

            cursor.moveToNext()
        }
        cursor.close()
        return grammarObject
    }

    /**
     * Reads one row of `examples` by id. Columns e, m, p_e and p_m are passed to Example in that
     * order, and the result is null when the id is absent.
     */
    fun getExample(context: Context, id: Int): TheoryVocabObject.Mean.Example? {

        if (database == null) {
            database = openDatabase(context)
        }

        var example: TheoryVocabObject.Mean.Example? = null

        val cursor =
            database!!.rawQuery("SELECT * FROM examples WHERE id == $id LIMIT 1", null)

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {

            example = TheoryVocabObject.Mean.Example(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("e")),
                cursor.getString(cursor.getColumnIndex("m")),
                cursor.getString(cursor.getColumnIndex("p_e")),
                cursor.getString(cursor.getColumnIndex("p_m"))
            )
            cursor.moveToNext()
        }
        cursor.close()
        return example
    }

    /**
     * Closes the shared handle if one was opened. A null handle is skipped.
     */
    fun closeDatabase() {
        database?.close()
    }

    // Copies the bundled database out of the assets on first use and opens it read-only
    private fun openDBFromFileAssets(context: Context): SQLiteDatabase? {

        // AssetManager.open throws IOException when "vi.db" is missing. That exception is not
        // caught here and propagates to the calling method.
        val stream = context.getAssets().open("vi.db")

        var file: File?

        file = try {
            File(context.filesDir.toString() + "/db_theory.db")
        } catch (error: IOException) {
            stream.close()
            return null
        }

        if (file == null)
            return null

        // The asset is copied only when the target is absent, so an existing file is reused as it
        // is and never refreshed from the asset.
        if (!file.exists()) {
            // Opening with append set to false truncates the file. `use` closes the output stream
            // even if a read or write throws.
            FileOutputStream(file, false).use { fs ->
                val buffer = ByteArray(8192)
                // The copy runs in 8192-byte chunks until read returns -1, and only the `size`
                // bytes actually read are written each time.
                while (true) {
                    val size = stream.read(buffer)
                    if (size == -1) {
                        break
                    }
                    fs.write(buffer, 0, size)
                }
            }
        }
        stream.close()
        // The copy always lives under the fixed name "db_theory.db" in filesDir, not under the
        // name taken from R.string.theory_db_name.
        val database = SQLiteDatabase.openDatabase(file.absolutePath , null, SQLiteDatabase.OPEN_READONLY)

        return database
    }

    /**
     * Reports whether the word exists, using the named file if it is present and otherwise the
     * asset copy. It returns false when neither can be opened.
     */
    fun checkVocabularyDB(context: Context, word: String, level: Int): Boolean {

        if (database == null) {
            val dbFile = File(context.filesDir.toString() + "/" + context.getString(R.string.theory_db_name))
            if (dbFile.exists()) {
                database = openDatabase(context)
            }

            if (database == null) {
                database = openDBFromFileAssets(context)
            }
            if (database == null) {
                return false
            }
        }

        // A positive level restricts the match to that level. A level of 0 or below matches the
        // word at any level. Both queries bind their values as arguments, so no quoting is needed.
        val cursor = if (level > 0) {
            database!!.rawQuery("SELECT * FROM words WHERE word = (?) AND level == (?)", arrayOf(word, level.toString()))
        } else {
            database!!.rawQuery("SELECT * FROM words WHERE word = (?)", arrayOf(word))
        }

        var result = false
        // Once moveToFirst succeeds, the cursor is on a row, so any match sets the result to true.
        if (cursor.moveToFirst()) {
            if (!cursor.isAfterLast) {
                result = true
            }
        }
        cursor.close()

        return result
    }

    // Splits the text into plain segments and dictionary words, the latter wrapped in <p> tags
    fun convertVocabularyDBFromString(context: Context, stringOrigin: String, level: Int): ArrayList<String> {

        val list = ArrayList<String>()

        // The asset copy is opened directly without checking the named file. If that fails, the
        // whole input comes back as one plain segment.
        if (database == null) {
            database = openDBFromFileAssets(context)
            if (database == null) {
                list.add(stringOrigin)
                return list
            }
        }

        var string1 = stringOrigin
        val listAdd = ArrayList<String>()
        var end = 1
        // Scans from the front, growing the prefix one character per query until a word of that
        // level matches. The shortest matching prefix is taken, not the longest. For example, with
        // "ab" stored, "ab cd" tries "a", then matches "ab", and continues with "cd" after the
        // trim. An input of n characters with no matches costs n(n+1)/2 queries.
        while (true) {
            if (string1.isNotEmpty()) {
                val substring = string1.substring(0, end)
                val cursor = database!!.rawQuery(
                    "SELECT * FROM words WHERE word = (?) AND level == (?)", arrayOf(substring, level.toString()))

                var isExist = false
                if (cursor.moveToFirst()) {
                    if (!cursor.isAfterLast) {
                        isExist = true
                    }
                }
                cursor.close()
                if (isExist) {
                    if (substring.isNotEmpty()) {
                        listAdd.add("<p>$substring</p>")
                    }
                    // After a match, the word and the whitespace around the rest are removed, and
                    // the search restarts at a one-character prefix.
                    string1 = string1.substring(end).trim()
                    end = 1
                } else {
                    ++end
                }

                if (string1.isNotEmpty()) {
                    // `end` rises by one from 1, so it first exceeds the length at length + 1,
                    // which makes this drop exactly one leading character. For example, "cd" with
                    // no match tries "c" and "cd", then continues with "d".
                    if (end > string1.length) {
                        string1 = string1.substring(end - string1.length)
                        end = 1
                    }
                } else {
                    break
                }
            } else {
                break
            }
        }

        // Rebuilds the output from the original text, with each matched word splitting off the
        // plain text before it. For example, "ab cd" with match "ab" gives ["<p>ab</p>", " cd"].
        var stringRemain = stringOrigin
        for (string2 in listAdd) {
            val w = string2.replace("<p>", "").replace("</p>", "")
            val index = stringRemain.indexOf(w)
            // Index 0 means the word starts the remaining text, and -1 means it was not found.
            // Both go to the else branch, which adds only the tagged word and no leading text.
            if (index > 0) {
                val nospace = stringRemain.substring(0, index)
                list.add(nospace)
                list.add(string2)
                // Only the leading text and the first occurrence of the word are removed.
                stringRemain = stringRemain.substring(index + w.length)
            } else {
                list.add(string2)
                stringRemain = stringRemain.replaceFirst(w, "")
            }
        }

        // Any text left after the last matched word becomes the final plain segment.
        if (stringRemain.isNotEmpty()) {
            list.add(stringRemain)
        }

        return list
    }

    /**
     * Looks up a word at an exact level in whichever handle is open, or in the asset copy.
     */
    fun getVocabulary(context: Context, word: String, level: Int): TheoryVocabObject? {
        if (database == null) {
            database = openDBFromFileAssets(context)
            if (database == null) {
                return null
            }
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM words WHERE word = (?) AND level == (?)", arrayOf(word, level.toString()))

        var theoryVocabulary: TheoryVocabObject? = null
        cursor.moveToFirst()
        // Each row overwrites the previous one, so if several rows match, the last one is
        // returned. The result is null when none match.
        while (!cursor.isAfterLast) {

            theoryVocabulary = TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("word")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getInt(cursor.getColumnIndex("unit")),

                cursor.getString(cursor.getColumnIndex("pronunciation")),
                cursor.getString(cursor.getColumnIndex("romaja")),
                cursor.getString(cursor.getColumnIndex("hanja")),
                cursor.getString(cursor.getColumnIndex("hanviet")),

                cursor.getString(cursor.getColumnIndex("short_mean")),
                cursor.getString(cursor.getColumnIndex("snym")),

                cursor.getString(cursor.getColumnIndex("content")))

            cursor.moveToNext()
        }
        cursor.close()
        return theoryVocabulary
    }

    /**
     * This does the same counting as getVocabTotal, but opens the asset copy when no handle exists
     * and returns 0 if that fails.
     */
    fun getVocabTotalLocal(context: Context, level : Int): Int {

        if (database == null) {
            database = openDBFromFileAssets(context)
            if (database == null) {
                return 0
            }
        }

        val cursor =
            database!!.rawQuery("SELECT COUNT(word) FROM words WHERE level == " + level, null)

        cursor.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()
        return count
    }

    /**
     * Finds a word by id and level using bound arguments. As in getVocabulary, the last matching
     * row wins, and the result is null when there is no match.
     */
    fun getVocabularyByIdLocal(context: Context, id: Int, level: Int): TheoryVocabObject? {
        var theoryVocabulary: TheoryVocabObject? = null

        if (database == null) {
            database = openDBFromFileAssets(context)
            if (database == null) {
                return null
            }
        }

        val cursor =
            database!!.rawQuery("SELECT * FROM words WHERE id = (?) AND level == (?)", arrayOf(id.toString(), level.toString()))

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {

            theoryVocabulary = TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("word")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getInt(cursor.getColumnIndex("unit")),

                cursor.getString(cursor.getColumnIndex("pronunciation")),
                cursor.getString(cursor.getColumnIndex("romaja")),
                cursor.getString(cursor.getColumnIndex("hanja")),
                cursor.getString(cursor.getColumnIndex("hanviet")),

                cursor.getString(cursor.getColumnIndex("short_mean")),
                cursor.getString(cursor.getColumnIndex("snym")),

                cursor.getString(cursor.getColumnIndex("content")))

            cursor.moveToNext()
        }
        cursor.close()
        return theoryVocabulary
    }

    /**
     * Returns the input words that exist in `words`. GROUP BY word COLLATE NOCASE merges spellings
     * that differ only in letter case into one result row. The returned strings are the spellings
     * stored in the table, not the input strings.
     */
    fun checkExistWordInList(context: Context, listInput : ArrayList<String>): java.util.ArrayList<String> {
        val listResult : ArrayList<String> = ArrayList()

        if (database == null) {
            database = openDBFromFileAssets(context)
            if (database == null) {
                return listResult
            }
        }

        var buffer1 = StringBuilder()
        for (string in listInput) {
            buffer1.append("'${string.replace("'", "''")}',")
        }

        val string1 = buffer1.toString()

        if (string1.isNotEmpty() && buffer1[buffer1.length - 1] == ',') {
            buffer1 = buffer1.deleteCharAt(buffer1.length - 1)
        }

        try {

            val cursor =
                database!!.rawQuery("SELECT word FROM words WHERE word IN ($buffer1) GROUP BY word COLLATE NOCASE", null)

            // The result is empty when nothing matches, when no database opens, or when a caught
            // error occurs before the first row is added.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    listResult.add(cursor.getString(cursor.getColumnIndex("word")))
                    cursor.moveToNext()
                }
            }
            cursor.close()

        } catch (error: IllegalStateException) {
        } catch (error: OutOfMemoryError) {
        }

        return listResult
    }
}
