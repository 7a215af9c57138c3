/*
 * Persists app settings, ad configuration, premium pricing, reminder schedules, study progress and
 * the signed-in profile in one private SharedPreferences file, exposing each value as a Kotlin
 * property or a get/set method pair. Every read falls back to a fixed default when the key is
 * absent. Every write goes through edit() and apply(), so the in-memory value changes at once and
 * the disk write happens later. Key names come from the shared GlobalHelper instance in the
 * companion, and many values are split into slots by appending "_" and a suffix such as a level,
 * kind, month or SKU id. Several keys embed idUser, levelTopik or targetRoute, so those accessors
 * read a different slot whenever the profile, level or target changes.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.model.user.JsonSyncUser
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject

/**
 * Passing a different name opens a separate preference file; every helper built with the default
 * name shares one file, so values written through one instance are visible through the others.
 */
class PreferenceHelper(
    private val context: Context,
    name: String = PREFERENCES_NAME
) {
    /**
     * Opened in MODE_PRIVATE, so the file belongs to this app; each helper opens it once, and the
     * Elvis fallbacks below repeat the default given to each get call.
     */
    private val sharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Defaults to the language string resource, which is read from the context on each get where
     * the key is absent; the same resource also covers the null branch.
     */
    var languageDevice: String
        get() = sharedPreferences?.getString(
            globalHelper.languageDevice,
            context.getString(R.string.language)
        ) ?: context.getString(R.string.language)
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.languageDevice, value)?.apply()
        }

    var isChangeLanguage: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isChangeLanguage, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isChangeLanguage, value)?.apply()
        }
    /**
     * Screen metrics, like the bar heights below, read as 0 until a value has been stored.
     */
    var widthScreen: Int
        get() = sharedPreferences?.getInt(globalHelper.widthScreen, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.widthScreen, value)?.apply()
        }

    var heightScreen: Int
        get() = sharedPreferences?.getInt(globalHelper.heightScreen, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.heightScreen, value)?.apply()
        }

    var statusBarHeight: Int
        get() = sharedPreferences?.getInt(globalHelper.statusBarHeight, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.statusBarHeight, value)?.apply()
        }

    var actionBarHeight: Int
        get() = sharedPreferences?.getInt(globalHelper.actionBarHeight, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.actionBarHeight, value)?.apply()
        }

    var androidId: String
        get() = sharedPreferences?.getString(globalHelper.androidId, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.androidId, value)?.apply()
        }

    /**
     * Defaults to 1 and is also part of the keys built by the history-practice, practice-route and
     * exam-route methods, so changing it moves those methods onto another slot.
     */
    var levelTopik: Int
        get() = sharedPreferences?.getInt(globalHelper.levelTopik, 1) ?: 1
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.levelTopik, value)?.apply()
        }
    var isShowGuideLine: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.showGuideLine, true) ?: true
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.showGuideLine, value)?.apply()
        }
    var idVoice: Int
        get() = sharedPreferences?.getInt(globalHelper.idVoice, 14) ?: 14
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.idVoice, value)?.apply()
        }
    var levelTheoryTopik: Int
        get() = sharedPreferences?.getInt(globalHelper.levelTheoryTopik, 1) ?: 1
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.levelTheoryTopik, value)?.apply()
        }
    var dataAdsInHouse: String
        get() = sharedPreferences?.getString(globalHelper.dataAdsInHouse, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.dataAdsInHouse, value)?.apply()
        }
    /**
     * Each SKU id gets its own key, so for an id "abc" the key is purchaseTimeExpired followed by
     * "_abc"; 0 is returned when nothing was stored for that id.
     */
    fun getPurchasedTimeExpired(idSku: String): Long {
        return sharedPreferences?.getLong(globalHelper.purchaseTimeExpired + "_" + idSku, 0) ?: 0L
    }

    fun setPurchasedTimeExpired(newValue: Long, idSku: String) {
        sharedPreferences?.edit()
            ?.putLong(globalHelper.purchaseTimeExpired + "_" + idSku, newValue)
            ?.apply()
    }
    /**
     * Per-kind start count, read as 10 when that kind has no stored entry.
     */
    fun getNumberQuestionStart(idKind: String): Int {
        return sharedPreferences?.getInt(globalHelper.numberQuestionStart + "_" + idKind, 10) ?: 10
    }

    fun setNumberQuestionStart(idKind: String, number: Int) {
        sharedPreferences?.edit()
            ?.putInt(globalHelper.numberQuestionStart + "_" + idKind, number)
            ?.apply()
    }
    /**
     * Kept as text rather than a number; "00:00" is returned until a reminder time is stored.
     */
    var timeSaveStudyRemind: String
        get() = sharedPreferences?.getString(globalHelper.timeSaveStudyRemind, "00:00") ?: "00:00"
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.timeSaveStudyRemind, value)?.apply()
        }

    var isNotifyStudyRemind: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isNotifyStudyRemind, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isNotifyStudyRemind, value)?.apply()
        }

    var titleNotifyRemind: String
        get() = sharedPreferences?.getString(globalHelper.titleNotifyRemind, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.titleNotifyRemind, value)?.apply()
        }

    var contentNotifyRemind: String
        get() = sharedPreferences?.getString(globalHelper.contentNotifyRemind, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.contentNotifyRemind, value)?.apply()
        }

    var nextTimeNotifyRemind: Long
        get() = sharedPreferences?.getLong(globalHelper.nextTimeNotifyRemind, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.nextTimeNotifyRemind, value)?.apply()
        }

    var dateOfMonth: String
        get() = sharedPreferences?.getString(globalHelper.dateOfMonth, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.dateOfMonth, value)?.apply()
        }

    /**
     * Defaults to true, so a fresh install reads as a new day until false is stored.
     */
    var isNewDay: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isNewDay, true) ?: true
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isNewDay, value)?.apply()
        }

    var dateToday: String
        get() = sharedPreferences?.getString(globalHelper.dateToday, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.dateToday, value)?.apply()
        }

    var timeStamp: Long
        get() = sharedPreferences?.getLong(globalHelper.timeStamp, 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.timeStamp, value)?.apply()
        }
    /**
     * Follows the same resource-backed default as languageDevice, using the country code resource.
     */
    var countryCode: String
        get() = sharedPreferences?.getString(
            globalHelper.countryCode,
            context.getString(R.string.country_code)
        ) ?: context.getString(R.string.country_code)
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.countryCode, value)?.apply()
        }
    var dataSaleOff: String
        get() = sharedPreferences?.getString(globalHelper.dataSaleOff, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.dataSaleOff, value)?.apply()
        }

    /**
     * Defaults to true until false is stored.
     */
    var isOnBoarding: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isOnBoarding, true) ?: true
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isOnBoarding, value)?.apply()
        }

    /**
     * Derived together with profileUser. A stored status is reported only while a profile string
     * exists, so an empty profile reads as 0 even if a nonzero status was saved earlier.
     */
    var statusSignIn: Int
        get() {
            if (profileUser.isEmpty()) {
                return 0
            }
            return sharedPreferences?.getInt(globalHelper.statusSignIn, 0) ?: 0
        }
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.statusSignIn, value)?.apply()
            // Storing 0 also clears the profile. This makes idUser and getInfoUser return empty
            // strings and moves every idUser-keyed slot to its signed-out key. A nonzero status
            // leaves the profile untouched.
            if (value == 0) {
                profileUser = ""
            }
        }

    /**
     * Holds the raw profile JSON as a string; statusSignIn, idUser and getInfoUser all parse or
     * test it on each access.
     */
    var profileUser: String
        get() = sharedPreferences?.getString(globalHelper.profileUser, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.profileUser, value)?.apply()
        }


    /**
     * Parsed fresh from profileUser on every read, with no caching, so a newly stored profile
     * takes effect at once. Malformed JSON is caught and treated as no profile, and a missing user
     * or id also gives an empty string. Every key below that appends idUser repeats this parse
     * each time it is built.
     */
    val idUser: String
        get() {
            val infoUser: UserProfileJSONObject? =
                try {
                    Gson().fromJson(
                        profileUser,
                        UserProfileJSONObject::class.java
                    )
                } catch (ex: JsonSyntaxException) {
                    null
                }
            return infoUser?.user?.id?.toString() ?: ""
        }

    var interstitial: Float
        get() = sharedPreferences?.getFloat(globalHelper.interstitial, 1f) ?: 1f
        set(percent) {
            sharedPreferences?.edit()
                ?.putFloat(globalHelper.interstitial, percent)?.apply()
        }

    /**
     * Defaults to 150 when no banner height is stored.
     */
    var heightBanner: Int
        get() = sharedPreferences?.getInt(globalHelper.heightBanner, 150) ?: 150
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.heightBanner, value)?.apply()
        }
    /**
     * This and lastTimeShowAdsInter read as 0L until a time is stored.
     */
    var lastTimeClickAds: Long
        get() = sharedPreferences?.getLong(globalHelper.lastTimeClickAds, 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.lastTimeClickAds, value)?.apply()
        }
    var lastTimeShowAdsInter: Long
        get() = sharedPreferences?.getLong(globalHelper.lastTimeShowAdsInter, 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.lastTimeShowAdsInter, value)?.apply()
        }

    /**
     * This and intervalAdsInter take their fallbacks from GlobalHelper constants rather than
     * literals, so the default changes whenever those constants do.
     */
    var adpress: Int
        get() = sharedPreferences?.getInt(
            globalHelper.adpress,
            globalHelper.defaultAdpress
        ) ?: globalHelper.defaultAdpress
        set(percent) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.adpress, percent)?.apply()
        }

    var intervalAdsInter: Int
        get() = sharedPreferences?.getInt(
            globalHelper.intervalAdsInter,
            globalHelper.defaultIntervaladsinter
        ) ?: globalHelper.defaultIntervaladsinter
        set(percent) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.intervalAdsInter, percent)?.apply()
        }

    /**
     * Ad unit ids fall back to GlobalHelper defaults when nothing is stored.
     */
    var idBanner: String
        get() = sharedPreferences?.getString(
            globalHelper.idBanner,
            globalHelper.defaultIdBanner
        ) ?: globalHelper.defaultIdBanner
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.idBanner, value)?.apply()
        }

    var idInterstitial: String
        get() = sharedPreferences?.getString(
            globalHelper.idInterstitial,
            globalHelper.defaultIdInter
        ) ?: globalHelper.defaultIdInter
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.idInterstitial, value)?.apply()
        }
    var banner: Float
        get() = sharedPreferences?.getFloat(globalHelper.banner, 1f) ?: 1f
        set(value) {
            sharedPreferences?.edit()
                ?.putFloat(globalHelper.banner, value)?.apply()
        }

    /**
     * The read default is the same symbol the setter substitutes, so an unset value and a stored
     * "VND" read back identically.
     */
    var currencyPremium: String
        get() = sharedPreferences?.getString(
            globalHelper.currencyPremium,
            "\u20ab"
        ) ?: "\u20ab"
        set(value) {
            // The VND code is stored as the dong sign
            val currency = if (value == "VND") {
                "\u20ab"
            } else {
                // Only the exact string "VND" is replaced; any other code, including lowercase
                // "vnd", is stored unchanged.
                value
            }
            sharedPreferences?.edit()
                ?.putString(globalHelper.currencyPremium, currency)?.apply()
        }
    /**
     * isPremium, isPremiumAccount and isPremiumRating live under separate keys, each false by
     * default, and none of them reads the others.
     */
    var isPremium: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isPremium, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isPremium, value)?.apply()
        }
    /**
     * Display price per month, stored under pricePremium + "_" + month; month 12, for example,
     * reads pricePremium followed by "_12". "???" is returned when no price was saved for that
     * month.
     */
    fun getPricePremium(month: Int): String {
        return sharedPreferences?.getString(
            globalHelper.pricePremium + "_" + month,
            "???"
        ) ?: "???"
    }

    fun setPricePremium(value: String, month: Int) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.pricePremium + "_" + month, value)?.apply()
    }
    /**
     * Numeric price per month, 0 when absent, kept under its own base key so that it can coexist
     * with the display string for the same month.
     */
    fun getPricePremiumOrigin(month: Int): Long {
        return sharedPreferences?.getLong(
            globalHelper.pricePremiumOrigin + "_" + month,
            0L
        ) ?: 0L
    }

    fun setPricePremiumOrigin(value: Long, month: Int) {
        sharedPreferences?.edit()
            ?.putLong(globalHelper.pricePremiumOrigin + "_" + month, value)?.apply()
    }
    var timeStampCheckShowBsPremium: Long
        get() = sharedPreferences?.getLong(globalHelper.timeStampCheckShowBsPremium, 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.timeStampCheckShowBsPremium, value)?.apply()
        }
    /**
     * Unlike getPricePremium, this defaults to an empty string, so an empty result marks a month
     * with no stored sale price.
     */
    fun getPricePremiumSale(month: Int): String {
        return sharedPreferences?.getString(
            globalHelper.pricePremiumSale + "_" + month,
            ""
        ) ?: ""
    }

    fun setPricePremiumSale(value: String, month: Int) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.pricePremiumSale + "_" + month, value)?.apply()
    }
    /**
     * Practice and exam history here are keyed by the level the caller passes in, not by the
     * stored levelTopik.
     */
    fun getHisPracticeV2(levelTopik: Int): String {
        return sharedPreferences?.getString(
            globalHelper.hisPracticeV2 + "_" + levelTopik,
            ""
        ) ?: ""
    }

    fun setHisPracticeV2(result: String, levelTopik: Int) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.hisPracticeV2 + "_" + levelTopik, result)?.apply()
    }
    fun getHisExamV2(levelTopik: Int): String {
        return sharedPreferences?.getString(
            globalHelper.hisExamV2 + "_" + levelTopik,
            ""
        ) ?: ""
    }

    fun setHisExamV2(result: String, levelTopik: Int) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.hisExamV2 + "_" + levelTopik, result)?.apply()
    }
    fun getValueShowBanner(kind: String): Int {
        return sharedPreferences?.getInt(
            globalHelper.valueShowBanner + "_" + kind,
            0
        ) ?: 0
    }

    fun setValueShowBanner(result: Int, kind: String) {
        sharedPreferences?.edit()
            ?.putInt(globalHelper.valueShowBanner + "_" + kind, result)?.apply()
    }
    /**
     * Reads true when unset, so the sale flag starts on until false is stored.
     */
    var isSalePremium: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isSaling, true) ?: true
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isSaling, value)?.apply()
        }
    var typePremium: String
        get() = sharedPreferences?.getString(globalHelper.typePremium, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.typePremium, value)?.apply()
        }

    var typeSkuTrail: String
        get() = sharedPreferences?.getString(globalHelper.typeSkuTrail, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.typeSkuTrail, value)?.apply()
        }
    var deviceId: String
        get() = sharedPreferences?.getString(globalHelper.deviceId, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.deviceId, value)?.apply()
        }

    var isPremiumAccount: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isPremiumAccount, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isPremiumAccount, value)?.apply()
        }
    /**
     * Uses the same per-SKU layout as getPurchasedTimeExpired under a different base key, so the
     * purchase time and the expiry time for one SKU are stored side by side.
     */
    fun getPurchasedTime(idSku: String): Long {
        return sharedPreferences?.getLong(globalHelper.purchaseTime + "_" + idSku, 0) ?: 0L
    }

    fun setPurchasedTime(newValue: Long, idSku: String) {
        sharedPreferences?.edit()
            ?.putLong(globalHelper.purchaseTime + "_" + idSku, newValue)
            ?.apply()
    }
    var isPremiumRating: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isPremiumRating, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isPremiumRating, value)?.apply()
        }
    var timeEndPremiumRating: Long
        get() = sharedPreferences?.getLong(globalHelper.timeEndPremiumRating, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.timeEndPremiumRating, value)?.apply()
        }
    /**
     * Defaults to true until false is stored.
     */
    var isShowDialogSubmitPractice: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isShowDialogSubmitPractice, true) ?: true
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isShowDialogSubmitPractice, value)?.apply()
        }
    /**
     * The key depends on the mode. Practice appends "_true_" and the stored levelTopik, and exams
     * append "_false_" and idUser. With levelTopik 2, practice history reads historyPractice +
     * "_true_2", while an exam read made when no profile is stored ends in "_false_".
     */
    fun getHistoryPractice(isPractice: Boolean): String {
        val value = if (isPractice) {
            sharedPreferences?.getString(
                globalHelper.historyPractice + "_" + isPractice + "_" + levelTopik,
                ""
            ) ?: ""
        } else {
            sharedPreferences?.getString(
                globalHelper.historyPractice + "_" + isPractice + "_" + idUser,
                ""
            ) ?: ""
        }
        return value
    }
    /**
     * Per-type string, empty when that type was never stored.
     */
    fun getInfoModelPhone(type: String): String {
        return sharedPreferences?.getString(
            globalHelper.infoModelPhone + "_" + type,
            ""
        ) ?: ""
    }

    fun setInfoModelPhone(type: String, value: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.infoModelPhone + "_" + type, value)?.apply()
    }
    /**
     * Builds the same key as getHistoryPractice for the same mode, so levelTopik (for practice) or
     * the profile (for exams) must be unchanged between a write and the later read for both to hit
     * one slot.
     */
    fun setHistoryPractice(value: String, isPractice: Boolean) {
        if (isPractice) {
            sharedPreferences?.edit()
                ?.putString(
                    globalHelper.historyPractice + "_" + isPractice + "_" + levelTopik,
                    value
                )
                ?.apply()
        } else {
            sharedPreferences?.edit()
                ?.putString(globalHelper.historyPractice + "_" + isPractice + "_" + idUser, value)
                ?.apply()
        }
    }
    /**
     * Returns one profile field by code: 0 is id, 1 access token, 2 name, 3 language and 4
     * country. Any other code, an empty profile or unparsable JSON gives "". Each call parses the
     * JSON again, so reading several fields costs one parse per field.
     */
    fun getInfoUser(value: Int): String {
        if (profileUser.isEmpty()) {
            return ""
        }
        val infoUser: UserProfileJSONObject? =
            try {
                Gson().fromJson(
                    profileUser,
                    UserProfileJSONObject::class.java
                )
            } catch (ex: JsonSyntaxException) {
                null
            }
        return when (value) {
            0 -> infoUser?.user?.id?.toString() ?: ""
            1 -> infoUser?.user?.accessToken?.toString() ?: ""
            2 -> infoUser?.user?.name?.toString() ?: ""
            3 -> infoUser?.user?.language?.toString() ?: ""
            4 -> infoUser?.user?.country?.toString() ?: ""
            else -> ""
        }
    }
    /**
     * Stores one string per kind; the format inside it is left to the callers.
     */
    fun getIdsQuestionDid(kind: String): String {
        return sharedPreferences?.getString(globalHelper.idsDid + "_" + kind, "") ?: ""
    }

    fun setIdsQuestionDid(value: String, kind: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.idsDid + "_" + kind, value)?.apply()
    }
    /**
     * Keeps two slots per kind, with "_true" or "_false" appended after the kind, so the two
     * outcomes never share a key.
     */
    fun getIdsQuestionDidCorrect(kind: String, isCorrect: Boolean): String {
        return sharedPreferences?.getString(
            globalHelper.idsDidCorrect + "_" + kind + "_" + isCorrect,
            ""
        ) ?: ""
    }

    fun setIdsQuestionDidCorrect(value: String, kind: String, isCorrect: Boolean) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.idsDidCorrect + "_" + kind + "_" + isCorrect, value)?.apply()
    }
    /**
     * Stored as Gson JSON. Unlike the other accessors, this one dereferences sharedPreferences
     * with !! instead of using a fallback.
     */
    var dataSyncUser: JsonSyncUser.DataSyncUser
        get() {
            val jsonStyle = sharedPreferences!!.getString(globalHelper.dataSyncUser, "")
            // A missing, empty or malformed value yields a new default DataSyncUser. Each get
            // builds a new object, so changes made to it are not persisted until it is assigned
            // back through the setter.
            val trainingProcessCur =
                if (jsonStyle == null || jsonStyle.isEmpty()) {
                    JsonSyncUser.DataSyncUser()
                } else {
                    try {
                        Gson().fromJson(
                            jsonStyle,
                            JsonSyncUser.DataSyncUser::class.java
                        )
                    } catch (ex: JsonSyntaxException) {
                        JsonSyncUser.DataSyncUser()
                    }
                }
            return trainingProcessCur
        }
        set(trainingProcess) {
            // The whole object is serialized and replaces the previous JSON, so a partial update
            // needs a get, then a change, then a set.
            val json = Gson().toJson(trainingProcess)
            sharedPreferences!!.edit()
                .putString(globalHelper.dataSyncUser, json).apply()
        }
    var numberQuestionJson: String
        get() = sharedPreferences?.getString(globalHelper.numberQuestionJson, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.numberQuestionJson, value)?.apply()
        }
    fun getJsonSubQuestionCorrect(kind: String): String {
        return sharedPreferences?.getString(
            globalHelper.jsonSubQuestionCorrect + "_" + kind,
            ""
        ) ?: ""
    }

    fun setJsonSubQuestionCorrect(value: String, kind: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.jsonSubQuestionCorrect + "_" + kind, value)?.apply()
    }
    fun getJsonSubQuestionDid(kind: String): String {
        return sharedPreferences?.getString(
            globalHelper.jsonSubQuestionDid + "_" + kind,
            ""
        ) ?: ""
    }

    fun setJsonSubQuestionDid(value: String, kind: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.jsonSubQuestionDid + "_" + kind, value)?.apply()
    }
    fun getResultQuestionLatest(kind: String): String {
        return sharedPreferences?.getString(
            globalHelper.resultQuestionLatest + "_" + kind,
            ""
        ) ?: ""
    }

    fun setResultQuestionLatest(result: String, kind: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.resultQuestionLatest + "_" + kind, result)?.apply()
    }

    var listHistoryPracticeSync: String
        get() = sharedPreferences?.getString(globalHelper.listHistoryPracticeSync, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.listHistoryPracticeSync, value)?.apply()
        }

    /**
     * Counting means a get followed by a set; because apply updates the in-memory map at once, a
     * read right after a set already sees the new count.
     */
    var countOpenApp: Int
        get() = sharedPreferences?.getInt(globalHelper.countOpenApp, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.countOpenApp, value)?.apply()
        }
    var jsonTest: String
        get() = sharedPreferences?.getString(globalHelper.jsonTest, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.jsonTest, value)?.apply()
        }
    /**
     * Keyed by idUser on both get and set, so each profile has its own list, and a read with no
     * profile uses the key ending in "_".
     */
    var examStatusList: String
        get() = sharedPreferences?.getString(
            globalHelper.examStatusList + "_" + idUser,
            ""
        ) ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.examStatusList + "_" + idUser, value)?.apply()
        }
    /**
     * A plain in-memory field that is never written to preferences, so it starts at 1 in every new
     * helper.
     */
    var lessonVocTheory: Int = 1

    /**
     * The key combines a type digit (1 for vocabulary, 2 otherwise) with the current level from
     * getLevelTheory. For vocabulary at level 3 it reads theoryLesson + "_1_3", so lessons are
     * remembered per level, and 0 is returned for a level with no stored lesson.
     */
    fun getLessonTheory(isVocab: Boolean): Int {
        return sharedPreferences?.getInt(
            globalHelper.theoryLesson + "_" + ( if(isVocab) 1 else 2) + "_" + getLevelTheory(isVocab),
            0
        ) ?: 0
    }

    /**
     * Writes to the slot of the level stored at call time, so when both change, setLevelTheory has
     * to run first or the lesson lands under the old level.
     */
    fun setLessonTheory(value: Int, isVocab: Boolean) {
        sharedPreferences?.edit()
            ?.putInt(
                globalHelper.theoryLesson + "_" + ( if(isVocab) 1 else 2) + "_" + getLevelTheory(isVocab),
                value
            )?.apply()
    }

    /**
     * Stores the level per theory type with the same 1 or 2 digit, returning 0 when unset, which
     * makes lesson keys end in "_0" until a level is stored.
     */
    fun getLevelTheory(isVocab: Boolean): Int {
        return sharedPreferences?.getInt(
            globalHelper.theoryLevel + "_" + ( if(isVocab) 1 else 2),
            0
        ) ?: 0
    }

    /**
     * Changing the level does not move or clear the stored lessons; it only switches which lesson
     * slot the two methods above use.
     */
    fun setLevelTheory(value: Int, isVocab: Boolean) {
        sharedPreferences?.edit()
            ?.putInt(globalHelper.theoryLevel + "_" + ( if(isVocab) 1 else 2), value)?.apply()
    }
    var partKindDownloaded: String
        get() = sharedPreferences?.getString(globalHelper.partKindDownloaded, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.partKindDownloaded, value)?.apply()
        }
    var levelHSKDownloaded: String
        get() = sharedPreferences?.getString(globalHelper.levelHSKDownloaded, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.levelHSKDownloaded, value)?.apply()
        }
    /**
     * An in-memory value that is never persisted: the GlobalHelper server address with every
     * trailing slash removed, so "host//" becomes "host", or a fixed fallback when that address is
     * null.
     */
    var _URL_: String = GlobalHelper.URL_SERVER?.trimEnd('/') ?: "https://api.example"
    /**
     * Per-level JSON, stored under jsonlevelHSKDownloaded with the level number the caller passes
     * appended.
     */
    fun getJsonLevelHSKDownloaded(levelTopik: Int): String {
        return sharedPreferences?.getString(
            globalHelper.jsonlevelHSKDownloaded + "_" + levelTopik,
            ""
        ) ?: ""
    }

    fun setJsonLevelHSKDownloaded(result: String, levelTopik: Int) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.jsonlevelHSKDownloaded + "_" + levelTopik, result)?.apply()
    }
    var selectedPremiumTabCountSale70: Int
        get() = sharedPreferences?.getInt(globalHelper.selectedPremiumTabCountSale70, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.selectedPremiumTabCountSale70, value)?.apply()
        }

    /**
     * Uses the same "00:00" text default as the study reminder time.
     */
    var timeNotifyPremium: String
        get() = sharedPreferences?.getString(globalHelper.timeNotifyPremium, "00:00") ?: "00:00"
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.timeNotifyPremium, value)?.apply()
        }

    var nextTimeActiveNotifyPremium: Long
        get() = sharedPreferences?.getLong(globalHelper.nextTimeActiveNotifyPremium, 0) ?: 0
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.nextTimeActiveNotifyPremium, value)?.apply()
        }

    var timeStampPushNotifyPremium: Long
        get() = sharedPreferences?.getLong(globalHelper.timeStampPushNotifyPremium, 0L) ?: 0L
        set(value) {
            sharedPreferences?.edit()
                ?.putLong(globalHelper.timeStampPushNotifyPremium, value)?.apply()
        }

    var isNotifyPremium: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isNotifyPremium, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isNotifyPremium, value)?.apply()
        }

    var titleNotifyPremium: String
        get() = sharedPreferences?.getString(globalHelper.titleNotifyPremium, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.titleNotifyPremium, value)?.apply()
        }

    var contentNotifyPremium: String
        get() = sharedPreferences?.getString(globalHelper.contentNotifyPremium, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.contentNotifyPremium, value)?.apply()
        }

    var listContentNotified: String
        get() = sharedPreferences?.getString(globalHelper.listContentNotified, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.listContentNotified, value)?.apply()
        }

    /**
     * Uses "_type_" as the separator instead of a bare "_", so type 2 is stored under
     * idsQuestionUnlockExplain + "_type_2"; getIdsUnlockExplain builds the same key.
     */
    fun setIdsUnlockExplain(type: Int, value: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.idsQuestionUnlockExplain + "_type_" + type, value)?.apply()
    }
    fun getIdsUnlockExplain(type: Int): String {
        return sharedPreferences?.getString(
            globalHelper.idsQuestionUnlockExplain + "_type_" + type,
            ""
        ) ?: ""
    }
    var signatureStoreSync: String
        get() = sharedPreferences?.getString(globalHelper.signatureStoreSync, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.signatureStoreSync, value)?.apply()
        }
    /**
     * Defaults to 10 when no unlock value is stored.
     */
    var valueUnlockExplain: Int
        get() = sharedPreferences?.getInt(globalHelper.valueUnlockExplain, 10) ?: 10
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.valueUnlockExplain, value)?.apply()
        }
    // The stored value is ignored; the getter always returns the test ad unit
    var idAdsReward: String
        get() = "ca-app-pub-3940256099942544/5224354917"
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.idAdsReward, value)?.apply()
        }

    fun getJsonVocabGramQuesSaved(type: String): String {
        return sharedPreferences?.getString(
            globalHelper.jonVocabGramQuesSaved + "_" + type,
            ""
        ) ?: ""
    }

    fun setJsonVocabGramQuesSaved(result: String, type: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.jonVocabGramQuesSaved + "_" + type, result)?.apply()
    }

    /**
     * This and the route flags below default to false until set.
     */
    var isDidIntroduceRoute: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isDidIntroduceRoute, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isDidIntroduceRoute, value)?.apply()
        }

    var isDidChooseTargetScoreRoute: Boolean
        get() = sharedPreferences?.getBoolean(
            globalHelper.isDidChooseTargetScoreRoute,
            false
        ) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isDidChooseTargetScoreRoute, value)?.apply()
        }

    var isDidTestLevelRoute: Boolean
        get() = sharedPreferences?.getBoolean(globalHelper.isDidTestLevelRoute, false) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isDidTestLevelRoute, value)?.apply()
        }

    var isFirstOverViewRouteFragment: Boolean
        get() = sharedPreferences?.getBoolean(
            globalHelper.isFirstOverViewRouteFragment,
            false
        ) ?: false
        set(value) {
            sharedPreferences?.edit()
                ?.putBoolean(globalHelper.isFirstOverViewRouteFragment, value)?.apply()
        }
    /**
     * Defaults to 30 and, like levelTopik, is part of every route key built below.
     */
    var targetRoute: Int
        get() = sharedPreferences?.getInt(globalHelper.targetRoute, 30) ?: 30
        set(value) {
            sharedPreferences?.edit()
                ?.putInt(globalHelper.targetRoute, value)?.apply()
        }
    var jsonTestLevelSyncLate: String
        get() = sharedPreferences?.getString(globalHelper.jsonTestLevelSyncLate, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.jsonTestLevelSyncLate, value)?.apply()
        }


    /**
     * The slot depends on idKind, levelTopik, targetRoute and idUser. With the defaults of level 1
     * and target 30, it reads jsonPracticeRouteCurrent + "_" + idKind + "_1_30_" followed by the
     * user id. Changing any part switches to another slot and leaves the old one stored.
     */
    fun getJsonPracticeRouteCurrent(idKind: String): String {
        return sharedPreferences?.getString(
            globalHelper.jsonPracticeRouteCurrent + "_" + idKind + "_" + levelTopik +"_" + targetRoute + "_" + idUser,
            ""
        ) ?: ""
    }

    /**
     * Builds its key from the same current values as the getter, so a later read returns this JSON
     * only while the level, target and user are unchanged.
     */
    fun setJsonPracticeRouteCurrent(json: String, idKind: String) {
        sharedPreferences?.edit()
            ?.putString(globalHelper.jsonPracticeRouteCurrent + "_" + idKind + "_" + levelTopik +"_" + targetRoute + "_" + idUser, json)?.apply()
    }
    /**
     * The practice and exam route timestamps use the same level, target and user suffix but no
     * kind, giving one timestamp per combination.
     */
    fun getTimeStampPracticeRouteCurrent(): Long {
        return sharedPreferences?.getLong(
            globalHelper.timeStampPracticeRouteCurrent + "_" + levelTopik +"_" + targetRoute + "_" + idUser,
            0L
        ) ?: 0L
    }

    fun setTimeStampPracticeRouteCurrent(timeStamp: Long) {
        sharedPreferences?.edit()
            ?.putLong(globalHelper.timeStampPracticeRouteCurrent + "_" + levelTopik +"_" + targetRoute + "_" + idUser, timeStamp)?.apply()
    }
    /**
     * Stored under a separate base key from the practice timestamp, so the exam and practice times
     * for one combination do not overwrite each other.
     */
    fun getTimeStampExamRouteCurrent(): Long {
        return sharedPreferences?.getLong(
            globalHelper.timeStampExamRouteCurrent + "_" + levelTopik +"_" + targetRoute + "_" + idUser,
            0L
        ) ?: 0L
    }

    fun setTimeStampExamRouteCurrent(timeStamp: Long) {
        sharedPreferences?.edit()
            ?.putLong(globalHelper.timeStampExamRouteCurrent + "_" + levelTopik +"_" + targetRoute + "_" + idUser, timeStamp)?.apply()
    }
    var listDataSyncPracticeLater: String
        get() = sharedPreferences?.getString(globalHelper.listDataSyncPracticeLater, "") ?: ""
        set(value) {
            sharedPreferences?.edit()
                ?.putString(globalHelper.listDataSyncPracticeLater, value)?.apply()
        }
    /**
     * A single GlobalHelper is created when the class is first used and is shared by every
     * instance as the source of all key names and ad defaults; PREFERENCES_NAME is read from it
     * once at that point.
     */
    companion object {
        val globalHelper = GlobalHelper()
        val PREFERENCES_NAME = globalHelper.preferenceNameApp
    }
}
