/*
 * Fills an HTML template with title text, font sizes and a color. The template is read from an
 * asset once, in the constructor, and later each stringToTitle call replaces its placeholder tags.
 * If reading the asset throws IOException, the template stays empty and every result is an empty
 * string.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity

import java.io.IOException

class HtmlHelper(activity: Activity, path: String) {
    private val titleColorDefault = "rgba(0,0,0)"
    private var newsTitleHtml = ""

    /**
     * This always returns the fixed default. It is used only when the caller passes an empty
     * color.
     */
    private val titleColor: String
        get() = titleColorDefault

    init {
        getHtmlString(activity, path)
    }

    private fun getHtmlString(activity: Activity, path: String) {
        try {
            this.newsTitleHtml = GlobalHelper().getStringFromAsset(activity, path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun stringToTitle(title: String, titleColor: String, fontSize: String): String {
        var titleNew = title
        // The non-greedy match stops at the first ");", so each inline background-color
        // declaration is removed on its own and the text between them is kept.
        val regex = Regex("background-color.*?\\);") /*background-color: rgb(224,71,56);*/
        titleNew = titleNew.replace(regex, "")

        val test = newsTitleHtml.replace("<news_body></news_body>", titleNew)
        // An empty fontSize falls back to "16" for the main size and "5" for the ruby size.
        // Otherwise the ruby size is derived by getFontSizeRt.
        return test.replace(
            "<myFontSize>",
            if (fontSize.isEmpty()) "16" else fontSize
        )
            .replace(
                "<myFontSizeRt>",
                if (fontSize.isEmpty()) "5" else getFontSizeRt(fontSize)
            ).replace(
                "<bodyColor>",
                if (titleColor.isEmpty()) this.titleColor else titleColor
            )
    }

    /**
     * The result is 75% of the size, truncated: "18" → 13.5 → "13". Text that is not a number uses
     * 17 → 12.75 → "12".
     */
    private fun getFontSizeRt(fontSize: String): String {
        var fontSizeDouble = 17f
        try {
            fontSizeDouble = fontSize.toFloat()
        } catch (e: NumberFormatException) {
        }

        return (fontSizeDouble * 0.75f).toInt().toString()
    }

    /**
     * Maps an integer font size to a circle height in buckets: "10" → "20", "12" → "25", "25" →
     * "35". A value that is not an integer, such as "16.5", keeps "30".
     */
    private fun getMyHeightCircleByFontSize(fontSize: String): String {
        var result = "30"
        try {
            val size = fontSize.toInt()
            if (size <= 10) {
                result = "20"
            } else if (size < 15) {
                result = "25"
            } else if (size < 20) {
                result = "30"
            } else if (size < 30) {
                result = "35"
            } else {
                result = "45"
            }
        } catch (e: NumberFormatException) {
        }

        return result
    }
}
