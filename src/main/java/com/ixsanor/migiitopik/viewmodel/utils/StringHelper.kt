/*
 * Converts question text marked with [[base|reading]] pairs into HTML ruby markup.
 * convertQTextToPinyin walks the bracketed matches in order, appending to one builder the text
 * before each match (newlines as <br>) and then its ruby tag, while cutting a working copy down so
 * its leftover tail can be appended last.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import java.util.regex.Pattern

class StringHelper {

    companion object {

        private const val KANJI_START = 0x4E00
        private const val KANJI_END = 0x9FAF

        private const val RARE_KANJI_START = 0x3400
        private const val RARE_KANJI_END = 0x4DBF

        private const val HIRAGANA_START = 0x3040
        private const val HIRAGANA_END = 0x309F

        private const val KATAKANA_START = 0x30A0
        private const val KATAKANA_END = 0x30FF

        private const val KATAKANA_PHONETIC_START = 0x31F0
        private const val KATAKANA_PHONETIC_END = 0x31FF

        private const val JAPANESE_STYLE_START = 0x3000
        private const val JAPANESE_STYLE_END = 0x303F

        /**
         * Templates take the base text as the first %s and, where present, the annotation as the
         * second.
         */
        const val tagRubyNoRt = "<ruby>%s</ruby>"

        const val tagRubyNormal = "<ruby>%s<rt>%s</rt></ruby>"

        private const val tagRubyUnderLineNoRt = "<ruby class=\"title_click\">%s</ruby>"

        const val tagRubyUnderLine = "<ruby class=\"title_click\">%s<rt>%s</rt></ruby>"

        const val tagRubyRt = "<ruby>%s<rt>%s</rt></ruby>"

        const val tagSpan = "<span>%s</span>"

        /**
         * Returns true as soon as any one character in U+4E00–U+9FA5 occurs, since find() searches
         * rather than matching the whole string.
         */
        private fun isChinese(str: String): Boolean {
            val p = Pattern.compile("[\u4e00-\u9fa5]") // 验证中文
            val m = p.matcher(str)
            return m.find()
        }
    }


    /**
     * 传入[[aaa|bbb]]返回<ruby>aaa<rt>bbb</rt></ruby>
     *
     * @param qText 未变化前的字符串
     * @return 经过变化后的字符串
     */
    fun convertQTextToPinyin(qText: String, isUnderLine: Boolean): String {
        var qTextResult = qText
        val textMatherBuilder = StringBuilder() // 字符串拼接线程不安全
        // Input lacking either marker is returned untouched, so its newlines are not converted to
        // <br>.
        if (qText.contains("[[") && qText.contains("]]")) {
            var textMather: String
            val StringTxtMather =
                "\\[\\[.*?]]"
            val p =
                Pattern.compile(StringTxtMather)
            val m = p.matcher(qText)
            while (m.find()) {
                textMather = m.group()
                // Looked up in the shrinking remainder rather than via m.start(), so 0 means
                // nothing precedes the match in what is left.
                val HeadtextMather = qTextResult.indexOf(textMather)
                if (HeadtextMather > 0) {
                    val headTxt = qTextResult.substring(0, HeadtextMather)
                    textMatherBuilder.append(headTxt.replace("\n", "<br>"))
                    qTextResult = qTextResult.replaceFirst(textMather, "")
                        .replaceFirst(headTxt, "")
                } else {
                    qTextResult = qTextResult.replaceFirst(textMather, "")
                }
                var value = textMather.replace("[[", "").replace("]]", "")
                    .replace("[", "").replace("]", "")
                if (value.contains("|")) {
                    val arrPinyin = value.split(Regex("\\|")).toTypedArray()
                    // Exactly two parts are needed: "a|b|c" falls through as plain "a|b|c", while
                    // "a|" gives an empty annotation.
                    if (arrPinyin.size == 2) {
                        value = String.format(
                            if (isUnderLine) tagRubyUnderLine else tagRubyNormal,
                            arrPinyin[0],
                            arrPinyin[1]
                        )
                    }
                }
                textMatherBuilder.append(value)
            }
            // 剩余的尾部文本
            if (qTextResult.isNotEmpty()) textMatherBuilder.append(qTextResult.replace("\n", "<br>"))
            qTextResult = textMatherBuilder.toString()
        }
        return qTextResult
    }


}
