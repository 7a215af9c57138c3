package com.ixsanor.migiitopik.viewmodel.utils

import android.media.MediaPlayer

/**
 * Holds preference key names and fixed defaults. Each instance also creates its own MediaPlayer
 * when it is constructed, so every GlobalHelper() call allocates one.
 */
class GlobalHelper {
    private var timeRemain: Int = 0
    val preferenceNameApp = "eup.mobi.migii.topik"
    val languageDevice = "language_device"
    val isChangeLanguage = "isChangeLanguage"
    val androidId = "android_id"
    val widthScreen = "width_screen"
    val heightScreen = "height_screen"
    val statusBarHeight = "status_bar_height"
    val actionBarHeight = "action_bar_height"
    val listDataSyncPracticeLater = "listDataSyncPracticeLater"
    val timeStampCheckShowBsPremium = "timeStampCheckShowBsPremium"
    val valueShowBanner = "valueShowBanner"
    val bannerTop1 = "bannerTop1"
    val infoModelPhone = "infoModelPhone"
    val modePhone = "modePhone"
    val versionAndroid = "versionAndroid"
    val listQuestion = "listQuestion"
    val dataSyncUser = "dataSyncUser"
    val hisPracticeV2 = "hisPracticeV2"
    val hisExamV2 = "hisExamV2"

    var practiceListen = "listen"
    var practiceRead = "read"
    var practiceWrite = "write"
    val purchaseTimeExpired = "purchaseTimeExpired"
    val dataAdsInHouse = "dataAdsInHouse"
    val levelTopik = "levelTopik"
    val showGuideLine = "showGuideLine"
    val levelTheoryTopik = "levelTheoryTopik"
    val numberQuestionStart = "numberQuestionStart"
    val timeSaveStudyRemind = "timeSaveStudyRemind"
    val isNotifyStudyRemind = "isNotifyStudyRemind"
    val contentNotifyRemind = "contentNotifyRemind"
    val titleNotifyRemind = "titleNotifyRemind"
    val nextTimeNotifyRemind = "nextTimeNotifyRemind"
    val dateOfMonth = "dateOfMonth"
    val isNewDay = "isNewDay"
    val dateToday = "dateToday"
    val timeStamp = "timeStamp"
    val countryCode = "countryCode"
    val dataSaleOff = "dataSaleOff"
    val isOnBoarding = "isOnBoarding"
    val statusSignIn = "statusSignIn"
    val profileUser = "profileUser"
    val banner = "banner"
    val interstitial = "interstitial"
    val defaultIdBanner = "YOUR_ADMOB_BANNER_UNIT_ID"
    val defaultIdInter = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
    val idAdsReward = "ca-app-pub-3940256099942544/5224354917"
    val intervalAdsInter = "intervalAdsInter"
    /**
     * Milliseconds: 300 * 1000 = 300,000, which is five minutes.
     */
    val defaultIntervaladsinter = 300 * 1000
    /**
     * Milliseconds: 60 * 60 * 1000 = 3,600,000, which is one hour. This still fits easily in an
     * Int.
     */
    val defaultAdpress = 60 * 60 * 1000
    val heightBanner = "heightBanner"
    val lastTimeClickAds = "lastTimeClickAds"
    val lastTimeShowAdsInter = "lastTimeShowAdsInter"
    val adpress = "adpress"
    val idBanner = "idBanner"
    val idInterstitial = "idInterstitial"
    val currencyPremium = "currencyPremium"
    val isPremium = "isPremium"
    val pricePremium = "pricePremium"
    val pricePremiumOrigin = "pricePremiumOrigin"
    val pricePremiumSale = "pricePremiumSale"
    val isSaling = "isSaling"
    val typePremium = "typePremium"
    val typeSkuTrail = "typeSkuTrail"
    val isPremiumAccount = "isPremiumAccount"
    val deviceId = "deviceId"
    val purchaseTime = "purchaseTime"

    val isPremiumRating = "isPremiumRating"
    val timeEndPremiumRating = "timeEndPremiumRating"

    val listGrammar = "listGrammar"
    val listVocab = "listVocab"
    val isShowDialogSubmitPractice = "isShowDialogSubmitPractice"
    val questionPractice = "question_practice"
    val resultPractice = "resultPractice"
    val questionExam = "question_exam"
    val questionExamContinue = "questionExamContinue"
    val resultExam = "resultExam"
    val answerPreviewExam = "answer_preview_exam"
    private val typeImagePractice = "images_migii_practice"
    private val typeAudioPractice = "audio_migii_practice"
    val idsDid = "ids_did"
    val idsDidCorrect = "ids_did_correct"
    val historyPractice = "history_practice"
    val resultQuestionLatest = "resultQuestionLatest"
    val listHistoryPracticeSync = "listHistoryPracticeSync"
    val countOpenApp = "countOpenApp"
    val examStatusList = "examStatusList"
    val jsonTest = "jsonTest"
    val theoryLesson = "theoryLesson"
    val theoryLevel = "theoryLevel"
    val jsonlevelHSKDownloaded = "jsonlevelHSKDownloaded"
    val levelHSKDownloaded = "levelHSKDownloaded"
    val partKindDownloaded = "partKindDownloaded"
    val numberQuestionJson = "numberQuestionJson"
    val jsonSubQuestionCorrect = "jsonSubQuestionCorrect"
    val jsonSubQuestionDid = "jsonSubQuestionDid"
    val isNotifyPremium = "isNotifyPremium"
    val selectedPremiumTabCountSale70 = "selectedPremiumTabCountSale70"
    val timeNotifyPremium = "timeNotifyPremium"
    val timeStampPushNotifyPremium = "timeStampPushNotifyPremium"
    val nextTimeActiveNotifyPremium = "nextTimeActiveNotifyPremium"
    val titleNotifyPremium = "titleNotifyPremium"
    val contentNotifyPremium = "contentNotifyPremium"
    val listContentNotified = "listContentNotified"
    val idsQuestionUnlockExplain = "idsQuestionUnlockExplain"
    val valueUnlockExplain = "valueUnlockExplain"
    val signatureStoreSync = "signatureStoreSync"
    val typeGrammar = "typeGrammar"
    val typeVocabulary = "typeVocabulary"
    val typeQuestion = "typeQuestion"
    val jonVocabGramQuesSaved = "jonVocabGramQuesSaved"

    /**
     * The editor is reached through safe calls. If setSharePreference() returns null, nothing is
     * written and no error is raised.
     */
    fun saveIdVoice(value: Int) {
        setSharePreference()?.edit()
            ?.putInt(idVoice, value)
            ?.apply()
    }

    /**
     * VOICE_MALE_KO is returned in two cases: when nothing has been saved under the key, and when
     * setSharePreference() returns null.
     */
    fun getIdVoice(): Int {
        return setSharePreference()?.getInt(idVoice, GlobalHelper.VOICE_MALE_KO) ?: GlobalHelper.VOICE_MALE_KO
    }

    val isDidIntroduceRoute = "isDidIntroduceRoute"
    val isDidChooseTargetScoreRoute = "isDidChooseTargetScoreRoute"
    val isDidTestLevelRoute = "isDidTestLevelRoute"
    val isDidChooseScoreRouteFragment = "isDidChooseScoreRouteFragment"
    val isFirstOverViewRouteFragment = "isFirstOverViewRouteFragment"
    val targetRoute = "targetRoute"
    val dataRouteDetail = "dataRouteDetail"
    val jsonTestLevelSyncLate = "jsonTestLevelSyncLate"

    val detailTypeRoute = "route"
    val detailTypeBonus = "bonus"
    val detailTypeTest = "test"

    val detailProcessTypePractice = "practice"
    private val detailProcessTypeEvaluate = "evaluate"
    private val detailProcessTypeHSK = "hsk"

    private val jsonPracticeRouteCurrent = "jsonPracticeRouteCurrent"
    private val timeStampPracticeRouteCurrent = "timeStampPracticeRouteCurrent"
    private val timeStampExamRouteCurrent = "timeStampExamRouteCurrent"

    /**
     * Values are stored under the literal "icVoice", not "idVoice". Changing this string makes
     * voices saved earlier unreadable, and getIdVoice falls back to the default. The property is
     * initialised during construction, so methods declared above it can still use it.
     */
    private val idVoice = "icVoice"
    /**
     * This MediaPlayer is created once per GlobalHelper instance, at construction time rather than
     * on first use.
     */
    private val mediaPlayer = MediaPlayer()

    companion object {
        // These are the stored voice ids passed to saveIdVoice. VOICE_MALE_KO also serves as the
        // fallback in getIdVoice.
        const val VOICE_MALE_KO = 18
        const val VOICE_FEMALE_KO = 14
        const val URL_THEORY_VI = "https://topik-api.example/topiks/theory/vi/vi.zip"
        const val URL_THEORY_EN = "https://topik-api.example/topiks/theory/vi/vi.zip"
    }
}
