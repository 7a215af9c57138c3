package com.ixsanor.migiitopik.view.fragment.part

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Loads the saved question and vocabulary string lists from preferences, picks lang, then builds
 * the UI.
 */
internal fun QuestionsFragment.loadSavedLists() {

    // Lấy kiểu dữ liệu của danh sách câu hỏi đã lưu
    val listItemType = ItemTypeQuesToken().type

    // Cập nhật danh sách câu hỏi đã lưu (questions)
    val questionsJson = preferenceHelper.getJsonVocabGramQuesSaved(globalHelper.typeQuestion)
    // An empty stored string skips Gson, which returns null for empty input.
    listQuesSaved = if (questionsJson.isEmpty()) {
        arrayListOf()
    } else {
        try {
            Gson().fromJson(
                preferenceHelper.getJsonVocabGramQuesSaved(globalHelper.typeQuestion),
                listItemType
            )
        } catch (ignored: JsonSyntaxException) {
            // Malformed saved JSON falls back to an empty list instead of throwing.
            arrayListOf()
        }
    }

    // Cập nhật danh sách từ vựng đã lưu (vocabulary)
    val vocabularyJson = preferenceHelper.getJsonVocabGramQuesSaved(globalHelper.typeVocabulary)
    listVocabSaved = if (vocabularyJson.isEmpty()) {
        arrayListOf()
    } else {
        try {
            Gson().fromJson(
                preferenceHelper.getJsonVocabGramQuesSaved(globalHelper.typeVocabulary),
                listItemType
            )
        } catch (ignored: JsonSyntaxException) {
            arrayListOf()
        }
    }

    // Thiết lập ngôn ngữ cho fragment dựa trên cài đặt của thiết bị
    lang = if (preferenceHelper.languageDevice == "en") {
        "koen"
    } else {
        "kovi"
    }

    // Khởi tạo UI và thiết lập sự kiện click
    initUi()
    setOnclick()
}
