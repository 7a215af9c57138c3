/*
 * Holds a set of independent one-slot event channels, each a private MutableLiveData exposed
 * read-only through a getter and written through a matching setter. A caller posts an event by
 * calling a setter on the main thread, and every active observer of the matching getter then
 * receives that value. An observer that starts observing later still receives the last value
 * stored. Most channels carry a String tag taken from the companion's constants, while a few carry
 * an Int, a Boolean or a Bundle. Channels share no state, so calls on different channels need no
 * particular order.
 */
package com.ixsanor.migiitopik.viewmodel.livedata

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * As a ViewModel, the stored values outlive configuration changes of its owner. An observer
 * re-created after such a change gets the last event again when it subscribes, so code that must
 * act only once per event has to guard against that replay.
 */
class HomeItemViewModel : ViewModel() {
    /**
     * Every field is private and mutable, so only this class can write it, and outside code
     * reaches the values only through the typed getters and setters below.
     */
    private val backKindPractice = MutableLiveData<String>()
    private val onRestartItem = MutableLiveData<String>()
    /**
     * Its setter takes String?, so observers of this channel can receive null. The same holds for
     * the type-saved, practice-complete, evaluate, exam, dialog-bundle, load-prepare and reset
     * channels, whose setters also accept nullable values.
     */
    private val onEventSetUpNotify = MutableLiveData<String>()
    /**
     * Carries an Int rather than a string tag, so the companion constants do not apply here, and
     * the same goes for onTypeSaved.
     */
    private val onKeyboardItem = MutableLiveData<Int>()
    private val onLoadAdsItem = MutableLiveData<String>()
    private val onRemoveAdsItem = MutableLiveData<String>()
    private val onShowIntervalItem = MutableLiveData<String>()
    private val priceUpgradeItem = MutableLiveData<String>()
    private val clickPremiumItem = MutableLiveData<String>()
    private val upgradePremiumItem = MutableLiveData<String>()
    private val onShowPremiumBsItem = MutableLiveData<String>()
    private val onChangeLevel = MutableLiveData<String>()
    private val historyItem = MutableLiveData<String>()
    private val processPracticeItem = MutableLiveData<String>()
    private val processRecommendPracticeItem = MutableLiveData<String>()
    private val processKindPracticeItem = MutableLiveData<String>()
    private val statusExamItem = MutableLiveData<String>()
    private val onTypeSaved = MutableLiveData<Int>()
    private val onCompleteTestLevelRoute = MutableLiveData<String>()
    private val onChangeTargetLevelRoute = MutableLiveData<String>()
    /**
     * Carries a Boolean completion flag, so posting false is a real value that observers receive,
     * distinct from nothing having been posted yet.
     */
    private val onCompletePracticeRoute = MutableLiveData<Boolean>()
    private val onCompleteEvaluateRoute = MutableLiveData<String>()
    private val onCompleteExamRoute = MutableLiveData<String>()
    /**
     * Carries a Bundle of arguments. LiveData keeps a reference to the Bundle passed in, so
     * changing that Bundle after posting changes what late observers read.
     */
    private val onStartEvaluateFromDialog = MutableLiveData<Bundle>()
    private val onEventLoadDataPrepareTestLevelRoute = MutableLiveData<String>()
    private val onEventResetRoute = MutableLiveData<String>()

    /**
     * Each getter returns the MutableLiveData typed as LiveData, so holders of the returned
     * reference can observe but cannot post without a cast.
     */
    fun getEventBackKindPractice(): LiveData<String> {
        return backKindPractice
    }

    fun setEventBackKindPractice(event: String) {
        // setValue must run on the main thread and dispatches to active observers synchronously.
        // Posting a string equal to the previous one still notifies them, so repeated events such
        // as a second back press are delivered again.
        backKindPractice.value = event
    }

    fun getEventOnRestart(): LiveData<String> {
        return onRestartItem
    }

    fun setEventOnRestart(event: String) {
        onRestartItem.value = event
    }

    fun getEventEventSetUpNotify(): LiveData<String> {
        return onEventSetUpNotify
    }

    fun setEventSetUpNotify(event: String?) {
        onEventSetUpNotify.value = event
    }

    fun getEventKeyboard(): LiveData<Int> {
        return onKeyboardItem
    }

    fun setEventKeyboard(event: Int) {
        onKeyboardItem.value = event
    }

    fun getEventLoadAds(): LiveData<String> {
        return onLoadAdsItem
    }

    fun setEventLoadAds(event: String) {
        onLoadAdsItem.value = event
    }

    fun getEventRemoveAds(): LiveData<String> {
        return onRemoveAdsItem
    }

    fun setEventRemoveAds(event: String) {
        onRemoveAdsItem.value = event
    }

    fun getEventShowIntervalAds(): LiveData<String> {
        return onShowIntervalItem
    }

    fun setEventShowIntervalAds(event: String) {
        onShowIntervalItem.value = event
    }

    fun getEventPriceUpgrade(): LiveData<String> {
        return priceUpgradeItem
    }

    fun setEventPriceUpgrade(event: String) {
        priceUpgradeItem.value = event
    }

    fun getEventClickPremium(): LiveData<String> {
        return clickPremiumItem
    }

    fun setEventClickPremium(event: String) {
        clickPremiumItem.value = event
    }

    fun getEventUpgradePremium(): LiveData<String> {
        return upgradePremiumItem
    }

    fun setEventUpgradePremium(event: String) {
        upgradePremiumItem.value = event
    }

    fun getEventShowPremiumBs(): LiveData<String> {
        return onShowPremiumBsItem
    }

    fun setEventShowPremiumBs(event: String) {
        onShowPremiumBsItem.value = event
    }

    fun getEventChangeLevel(): LiveData<String> {
        return onChangeLevel
    }

    fun setEventChangeLevel(event: String) {
        onChangeLevel.value = event
    }

    fun getEventHistory(): LiveData<String> {
        return historyItem
    }

    fun setEventHistory(event: String) {
        historyItem.value = event
    }

    fun getEventProcessPractice(): LiveData<String> {
        return processPracticeItem
    }

    fun setEventProcessPractice(event: String) {
        processPracticeItem.value = event
    }

    fun getEventProcessRecommendPractice(): LiveData<String> {
        return processRecommendPracticeItem
    }

    fun setEventProcessRecommendPractice(event: String) {
        processRecommendPracticeItem.value = event
    }

    fun getEventProcessKindPractice(): LiveData<String> {
        return processKindPracticeItem
    }

    fun setEventProcessKindPractice(event: String) {
        processKindPracticeItem.value = event
    }

    fun getEventStatusExam(): LiveData<String> {
        return statusExamItem
    }

    fun setEventStatusExam(event: String) {
        statusExamItem.value = event
    }

    fun getEventTypeSaved(): LiveData<Int> {
        return onTypeSaved
    }

    /**
     * Unlike the other setters it names its parameter objectSave, but it stores the value the same
     * way, and a null goes straight into the Int channel.
     */
    fun setTypeSaved(objectSave: Int?) {
        onTypeSaved.value = objectSave
    }

    fun getEventCompleteTestLevelRoute(): LiveData<String> {
        return onCompleteTestLevelRoute
    }

    fun setCompleteTestLevelRoute(event: String) {
        onCompleteTestLevelRoute.value = event
    }

    fun getEventChangeTargetLevelRoute(): LiveData<String> {
        return onChangeTargetLevelRoute
    }

    fun setChangeTargetLevelRoute(event: String) {
        onChangeTargetLevelRoute.value = event
    }

    fun getEventCompletePracticeRoute(): LiveData<Boolean> {
        return onCompletePracticeRoute
    }

    fun setCompletePracticeRoute(isComplete: Boolean?) {
        onCompletePracticeRoute.value = isComplete
    }

    fun getEventCompleteEvaluateRoute(): LiveData<String> {
        return onCompleteEvaluateRoute
    }

    fun setCompleteEvaluateRoute(event: String?) {
        onCompleteEvaluateRoute.value = event
    }

    fun getEventCompleteExamRoute(): LiveData<String> {
        return onCompleteExamRoute
    }

    fun setCompleteExamRoute(event: String?) {
        onCompleteExamRoute.value = event
    }

    fun getEventStartEvaluateFromDialog(): LiveData<Bundle> {
        return onStartEvaluateFromDialog
    }

    fun setEventStartEvaluateFromDialog(bundle: Bundle?) {
        onStartEvaluateFromDialog.value = bundle
    }

    fun getEventEventLoadDataPrepareTestLevelRoute(): LiveData<String> {
        return onEventLoadDataPrepareTestLevelRoute
    }

    fun setEventLoadDataPrepareTestLevelRoute(event: String?) {
        onEventLoadDataPrepareTestLevelRoute.value = event
    }

    fun getEventEventResetRoute(): LiveData<String> {
        return onEventResetRoute
    }

    fun setEventResetRoute(event: String?) {
        onEventResetRoute.value = event
    }

    /**
     * Holds the string tags for the event channels above. Observers see a tag's value, not its
     * name, and several values differ in form from their names, such as ON_STATUS_EXAM holding
     * onStatus_exam, so comparisons should use the constants. Nothing here ties a tag to one
     * channel, so any String setter accepts any of them, including the ON_BACK_ tags that have no
     * channel of the same name.
     */
    companion object {
        const val ON_RESTART_APP = "ON_RESTART_APP"
        const val ON_EVENT_RESET_ROUTE = "ON_EVENT_RESET_ROUTE"
        const val ON_BACK_EXAM = "ON_BACK_EXAM"
        const val ON_COMPLETE_EXAM_ROUTE = "ON_COMPLETE_EXAM_ROUTE"
        const val ON_COMPLETE_EVALUATE_ROUTE = "ON_COMPLETE_EVALUATE_ROUTE"
        const val ON_BACK_PRACTICE = "ON_BACK_PRACTICE"
        const val ON_BACK_KIND_PRACTICE = "ON_BACK_KIND_PRACTICE"
        const val ON_BACK_PRACTICE_ROUTE = "ON_BACK_PRACTICE_ROUTE"
        const val ON_BACK_TEST_LEVEL_ROUTE = "ON_BACK_TEST_LEVEL_ROUTE"
        const val ON_BACK_CHOOSE_LEVEL_ROUTE = "ON_BACK_CHOOSE_LEVEL_ROUTE"
        const val ON_INTERVAL_ADS = "ON_INTERVAL_ADS"
        const val ON_REMOVE_ADS = "ON_REMOVE_ADS"
        const val ON_LOAD_ADS = "ON_LOAD_ADS"
        const val ON_UPGRADE_PRICE = "ON_UPGRADE_PRICE"
        const val ON_SHOW_PREMIUM_BS = "ON_SHOW_PREMIUM_BS"
        const val ON_UPGRADE_PREMIUM = "ON_UPGRADE_PREMIUM"
        const val ON_STATUS_EXAM = "onStatus_exam"
        const val ON_CHANGE_LEVEL = "ON_CHANGE_LEVEL"
        const val ON_HISTORY_EXAM = "onHistory_exam"
        const val ON_HISTORY_PRACTICE = "onHistory_practice"
        const val ON_PROCESS_PRACTICE = "onProcess_practice"
        const val ON_PROCESS_PRACTICE_RECOMMEND = "ON_PROCESS_PRACTICE_RECOMMEND"
        const val ON_PROCESS_KIND_PRACTICE = "onProcess_kind_practice"
        const val ON_COMPLETE_TEST_LEVEL_ROUTE = "ON_COMPLETE_TEST_LEVEL_ROUTE"
        const val ON_BACK_EVALUATE_ROUTE = "ON_BACK_EVALUATE_ROUTE"
        const val ON_BACK_PREPARE_PRACTICE = "ON_BACK_PREPARE_PRACTICE"
        const val ON_BACK_CHOOSE_SCORE_ROUTE = "ON_BACK_CHOOSE_SCORE_ROUTE"
        const val ON_BACK_INTRODUCE_HSK = "ON_BACK_INTRODUCE_HSK"
        const val ON_CHANGE_TARGET_LEVEL_ROUTE = "ON_CHANGE_TARGET_LEVEL_ROUTE"
        const val ON_LOAD_DATA_PREPARE_TEST_LEVEL = "ON_LOAD_DATA_PREPARE_TEST_LEVEL"
        const val ON_EVENT_SETUP_NOTIFY = "ON_EVENT_SETUP_NOTIFY"
    }
}
