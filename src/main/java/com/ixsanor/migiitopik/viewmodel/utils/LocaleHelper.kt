/*
 * Returns a context whose configuration uses the language stored in preferences, so resources load
 * in that language. onAttach passes null through unchanged. setLocale turns the stored tag into a
 * Locale, and then a helper for the API level builds a new configuration context.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList

import java.util.Locale

object LocaleHelper {

    fun onAttach(context: Context?): Context? {
        if (context == null) return context
        return setLocale(context)
    }

    private fun setLocale(context: Context): Context {
        val lang = PreferenceHelper(context).languageDevice
        val myLocale: Locale
        // "ko-KR" becomes Locale("ko", "KR"), and only the first two parts of a longer tag are
        // used. A bare "vi" gets region VN. Any other tag sets only the language.
        myLocale = if (lang.contains("-")) {
            val languageOnly =
                lang.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            Locale(languageOnly[0], languageOnly[1])
        } else if (lang == "vi") {
            Locale(lang, "VN")
        } else {
            Locale(lang)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, myLocale)

        } else {
            updateResourcesLegacy(context, myLocale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        // This changes the process-wide default locale list, not just the returned context.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        // Layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale)
        // This makes a new context. The resources of the passed-in context are left unchanged.
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
