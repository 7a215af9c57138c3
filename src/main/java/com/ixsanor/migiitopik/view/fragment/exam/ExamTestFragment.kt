/*
 * Runs a timed or untimed exam, or a review of a finished one, as a ViewPager built from exam
 * JSON: one description page per skill, then one page per question. Depending on the arguments,
 * the JSON comes from a one-shot cache, the API, a saved result, a history entry or saved
 * progress; setupExam filters it and setDataPager builds the pages and the ExamPagerAdapter.
 * Question pages call back through shared listener objects that store answers in examJSONObject by
 * page index, move to the next unanswered page, download audio and open word, image and report
 * dialogs. The countdown starts on the first question page and ends in showAnswerExam, which saves
 * the answered JSON and navigates to the result screen; quitting can instead save progress so the
 * exam can be continued. All these paths share one page-index layout, so any change to how pages
 * are built must be matched in getPosNotCompleteV2, saveAnswerListener and getPosPart.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentExamTestBinding
import com.ixsanor.migiitopik.model.exam.ExamStatusObject
import com.ixsanor.migiitopik.model.exam.ObjectDesPartExam
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.adapter.exam.ExamPagerAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsAnswerChooseExamFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsShowImageViewZoomFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsWordFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.ReportQuestionDialogFragment
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseTextAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseThePictureCorrecctFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenChooseMultiTextFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseMultiAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadShortParagraphChooseMutilAnswerFragment
import com.ixsanor.migiitopik.viewmodel.admod.AdsInterval
import com.ixsanor.migiitopik.viewmodel.database.history.HistoryDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDB
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDBItem

import java.io.File
import java.util.Date

/**
 * Acts as its own page-change listener and click listener. Both are registered only after the
 * pager and views exist, in setDataPager and setOnclick.
 */
class  ExamTestFragment : BaseFragment(), ViewPager.OnPageChangeListener,
    View.OnClickListener {
    /**
     * Kept across view recreation: onCreateView reuses it, so pager state and page fragments
     * survive a return to this screen.
     */
    lateinit var binding: FragmentExamTestBinding
    private lateinit var examAdapter: ExamPagerAdapter
    /**
     * Page index shown first. It is set from POS_CONTINUE when continuing, from POS_QUESTION_START
     * in review mode, and otherwise stays 0.
     */
    private var posQuestionStart = 0
    /**
     * Exam header from the JSON_EXAM argument. Its id keys the API call, the cache entries and the
     * result navigation; it stays null when the argument is not valid JSON.
     */
    private var examObject: JSONExamObject.Question? = null
    /**
     * Full exam tree of skills, parts and questions. Answers are written into it in place, and it
     * is serialized whole for results, saved progress and the overview sheet.
     */
    private var examJSONObject: JSONQuestionExam? = null
    /**
     * When false, the exam runs without a timer and explanations are enabled, and word lookup is
     * allowed. When true, a countdown runs and the word lookup callback returns early.
     */
    private var isShowTime = false
    private var timerCountdown: CountDownTimer? = null
    /**
     * Remaining exam time in milliseconds. It is set in setupExam and overwritten on every tick,
     * so a restarted timer resumes from what was left.
     */
    private var timeCountdown = 0L
    /**
     * Shared guard so only one of the submit, quit, pause, report or overview dialogs opens at a
     * time. Each dialog's dismiss callback clears it.
     */
    var dialogShowing = false
    private var dialogWordShowing = false
    /**
     * Total page count, description pages included. It is set once the pager is built.
     */
    private var sizeFragment = 0
    /**
     * Number of question pages only, i.e. all pages minus one description page per skill.
     * Submission triggers when this many pages have reported completion.
     */
    private var sizeQuestion = 0
    /**
     * Running count of content sentences in the questions already placed on pages. Multi-answer
     * pages receive it as their starting offset.
     */
    private var sizeContent = 0
    /**
     * Retry budget for failed audio downloads. It is shared by every download of this fragment and
     * is not reset, so ten retries in total are available.
     */
    private var countReconnect = 10
    private var enableClickDetailWord = false
    /**
     * Id of the question on the current page, as reported by the adapter. It is used for reports
     * and for recording unlocked explanations.
     */
    private var idQuestionCurrent = -1
    private var idHistory=""
    private var v1: View? = null
    private var v2: View? = null
    private var v3: View? = null
    private var v4: View? = null
    private var mRewardedAd: RewardedAd? = null
    private var adsInterval: AdsInterval? = null
    /**
     * Page to open in review mode, taken from POS_QUESTION_START.
     */
    private var posClickFromAnswer =0
    /**
     * Review mode: answers and explanations are shown and there is no countdown. startCountdown
     * also switches it on for untimed exams.
     */
    private var isShowAnswer = false
    /**
     * Set on the first visit to a question page so the timer starts only once. onBack also reads
     * it to decide whether to ask for confirmation.
     */
    private var isStartCountdown=false
    private var isExamContinue=false
    private var isAddFragment=false
    private var posQuestionContinue=0
    private var levelTopik=1
    private var heightAppBar=0
    private var rewardAdsLoaded=false
    /**
     * Category passed to the preference store when an unlocked explanation id is recorded.
     */
    private var typeIdAds=1
    /**
     * Dictionary language pair sent with word lookups, chosen from the device language.
     */
    private var lang="koen"
    var dialogZoomShoing=false
    private var isHasExplain=false
    /**
     * Activity-scoped so that back events, status refresh and interval-ad requests reach other
     * screens that share the same activity.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()
    lateinit var speakTextHelper: SpeakTextHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle leaves every field at its default.
        arguments?.let {
            // Invalid JSON leaves examObject null instead of crashing. Later reads use ?: 0 or !!.
            examObject = try {
                Gson().fromJson(it.getString("JSON_EXAM"), JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isShowAnswer=it.getBoolean("IS_SHOW_ANSWER")
            posClickFromAnswer = it.getInt("POS_QUESTION_START")
            levelTopik=it.getInt("LEVEL_TOPIK", 1)
            isShowTime = it.getBoolean("IS_SHOW_TIME")
            isShowTime= it.getBoolean("SHOW_TIME", false)
            isExamContinue=it.getBoolean("EXAM_CONTINUE",false)
            posQuestionContinue = it.getInt("POS_CONTINUE", 0)
            idHistory = it.getString("ID_HISTORY", "")
        }
        // Back presses handled outside this fragment arrive as an event string on the shared view
        // model.
        viewModel.getEventBackKindPractice().observe(this) {
            if (it == "ON_BACK_EXAM") {
                // The value is reset before handling, so a re-delivered or re-observed value does
                // not trigger onBack a second time.
                viewModel.setEventBackKindPractice("")
                onBack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second creation the same root view is returned. It is first detached from its old
        // parent, because a view can have only one parent.
        if(!::binding.isInitialized) {
            binding = FragmentExamTestBinding.inflate(inflater, container, false)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }
    /**
     * Shows the four-step coach-mark tour over the report, pause, favorite and overview buttons.
     * It runs only once per install, because the preference flag is cleared right after the tour
     * starts.
     */
    private fun onTabSelectGuide() {
        if (preferenceHelper.isShowGuideLine) {
            // Every target is set to non-cancelable, so the user must tap through each step. The
            // listener methods are left empty.
            val sequence = TapTargetSequence(requireActivity())
                .targets(
                    TapTarget.forView(
                        binding.btnReport,
                        getString(R.string.title_guide_report_error),
                        getString(R.string.text_guide_report_error)
                    )
                        .cancelable(false).targetRadius(30)
                        .outerCircleColor(R.color.colorPrimary)
                        .titleTextSize(22).titleTextColor(R.color.colorWhite)
                        .descriptionTextSize(18)
                        .descriptionTextColor(R.color.colorWhite),
                    TapTarget.forView(
                        binding.btnPause, getString(R.string.title_guide_pause),
                        getString(R.string.text_guide_stop_test)
                    )
                        .cancelable(false).targetRadius(30)
                        .outerCircleColor(R.color.colorPrimary)
                        .titleTextSize(22).titleTextColor(R.color.colorWhite)
                        .descriptionTextSize(18)
                        .descriptionTextColor(R.color.colorWhite),
                    TapTarget.forView(
                        binding.btnFavorite,
                        getString(R.string.title_guide_favorite),
                        getString(R.string.text_guide_favorite)
                    )
                        .cancelable(false).tintTarget(true).targetRadius(30)
                        .outerCircleColor(R.color.colorPrimary)
                        .titleTextSize(22).titleTextColor(R.color.colorWhite)
                        .descriptionTextSize(18)
                        .descriptionTextColor(R.color.colorWhite),
                    TapTarget.forView(
                        binding.btnView,
                        getString(R.string.title_overview), getString(R.string.text_guide_overview)
                    )
                        .cancelable(false).targetRadius(30)
                        .outerCircleColor(R.color.colorPrimary)
                        .titleTextSize(22).titleTextColor(R.color.colorWhite)
                        .descriptionTextSize(18)
                        .descriptionTextColor(R.color.colorWhite)
                ).listener(object : TapTargetSequence.Listener {
                    override fun onSequenceFinish() {
                    }

                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {

                    }
                })

            sequence.start()
            // Cleared as soon as the tour starts, not when it finishes, so leaving the screen
            // mid-tour still counts as seen.
            preferenceHelper.isShowGuideLine = false
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasInitializedRootView makes this one-time setup run only on the first view creation,
        // which matches the reused binding in onCreateView.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Pushes the toolbar below the status bar when its height is known. A value of 0
            // leaves the layout as it is.
            if(preferenceHelper.statusBarHeight>0) {
                val layoutParam = binding.layoutToolBar.layoutParams as Toolbar.LayoutParams
                layoutParam.setMargins(
                    0, preferenceHelper.statusBarHeight, 0,
                    0
                )
            }
            // Rewarded ads only matter in review mode, where they unlock explanations.
            if(isShowAnswer)
                initAds()
            // Ids of favorited questions from the synced user data. The favorite button edits this
            // list in place.
            listQuesSaved = preferenceHelper.dataSyncUser.listQuestion
            lang=if(preferenceHelper.languageDevice=="en") "koen" else "kovi"
            speakTextHelper = SpeakTextHelper()
            initUI()
            setOnclick()
        }
    }
    /**
     * Premium users get no ads. For others, a rewarded ad is preloaded and the interval helper
     * calls adsIntervalClose when its ad closes.
     */
    private fun initAds(){
        if(!preferenceHelper.isPremium) {
            createRewardedAd()
            adsInterval = AdsInterval(requireContext())
            adsInterval!!.setonCloseAdsEarExplainQuestion(adsIntervalClose)
        }
    }
    /**
     * Loads one rewarded ad into mRewardedAd. rewardAdsLoaded becomes true after either outcome,
     * so it only means the load attempt has finished.
     */
    fun createRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(requireContext(), preferenceHelper.idAdsReward, adRequest, object : RewardedAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mRewardedAd = null
                rewardAdsLoaded=true
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                mRewardedAd = rewardedAd
                rewardAdsLoaded=true
                // Dropping the reference on dismiss keeps an ad from being shown twice.
                mRewardedAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            mRewardedAd = null
                        }
                    }
            }
        })
    }
    private val adsIntervalClose = object : VoidCallback{
        override fun execute() {
            adsCloseAndShowExplain()
        }

    }
    /**
     * Spends one explanation unlock and records the current question as unlocked by appending
     * "(id)" to the stored id string; for example "(12)" with question 34 becomes "(12)(34)". Then
     * the explanation is shown on the current page.
     */
    private fun adsCloseAndShowExplain(){
        val value=preferenceHelper.valueUnlockExplain
        preferenceHelper.valueUnlockExplain = value-1
        var ids=preferenceHelper.getIdsUnlockExplain(typeIdAds)+"($idQuestionCurrent)"
        preferenceHelper.setIdsUnlockExplain(typeIdAds,ids)
        examAdapter.showExplain(posQuestionCurrent)
    }
    /**
     * Picks the source of the exam JSON from the mode flags and passes it to setupExam. Failure
     * either shows the reload placeholder or toasts and leaves the screen. The reload button calls
     * this again.
     */
    private fun initUI() {
        binding.btnReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
        // Records the app bar height after its first layout; the listener removes itself so this
        // runs once.
        binding.appBar.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    heightAppBar = binding.appBar.height
                }

            })
        // New exam: a pre-loaded copy under the questionExam key is used if present, otherwise the
        // API.
        if(!isExamContinue){
            if (!isShowAnswer) {
                val itemDB =
                    QuestionDB.loadDataType(requireContext(), globalHelper.questionExam)
                if (!itemDB?.dataJson.isNullOrEmpty()) {
                    showLoadingPlaceholder()
                    // The 300 ms delay lets the loading placeholder appear before parsing.
                    // Afterwards the cache entry is overwritten with empty data, so it is consumed
                    // only once and the next new exam goes to the API.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupExam(itemDB!!.dataJson!!)
                        QuestionDB.insertDataType(
                            requireContext(), QuestionDBItem(
                                globalHelper.questionExam, ""
                            )
                        )
                    }, 300)
                } else {
                    loadDataExam()
                }
            } else {
                // Review mode reads either the last result saved by showAnswerExam for this exam
                // id, or a history entry when ID_HISTORY is given.
                var dataExam=""
                if(idHistory.isEmpty()){
                    val itemDB =
                        QuestionDB.loadDataType(
                            requireContext(),
                            String.format(globalHelper.resultExam,examObject?.id?:0)
                        )
                    if (!itemDB?.dataJson.isNullOrEmpty()) {
                        dataExam=itemDB!!.dataJson!!
                    }
                }else{
                    val historyDB =
                        HistoryDB.loadHistory(requireContext(), idHistory)
                    if (!historyDB?.dataJson.isNullOrEmpty()) {
                        dataExam=historyDB!!.dataJson!!
                    }
                }
                if (dataExam.isNotEmpty()) {
                    showLoadingPlaceholder()
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupExam(dataExam)
                    }, 300)
                }else{
                    // With no saved data there is nothing to review, so the screen is closed.
                    Toast.makeText(
                        requireContext(),getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    navController.popBackStack()
                }
            }
        }else{
            // Continue mode reads the progress that quitListener saved under the
            // questionExamContinue key for this exam id.
            val itemDB =
                QuestionDB.loadDataType(
                    requireContext(),
                    String.format(globalHelper.questionExamContinue,examObject?.id?:0)
                )
            if (!itemDB?.dataJson.isNullOrEmpty()) {
                showLoadingPlaceholder()
                Handler(Looper.getMainLooper()).postDelayed({
                    setupExam(itemDB!!.dataJson!!)
                }, 300)
            }else{
                Toast.makeText(
                    requireContext(),getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
        }
    }

    /**
     * Fetches the exam through the API with the user's access token. The pre-callback shows the
     * loading state and the post-callback receives the JSON string or an empty result.
     */
    private fun loadDataExam() {
        val onPreExam = object : VoidCallback {
            override fun execute() {
                showLoadingPlaceholder()
            }
        }
        val onPostExam = object : StringCallback {
            override fun execute(t: String?) {
                if (t.isNullOrEmpty()) {
                    // When the API returns nothing, premium users fall back to a local file whose
                    // path is built from the level and exam id. Everyone else gets "", which leads
                    // to the error screen.
                    val dataExam=if(preferenceHelper.isPremium) globalHelper.readData(
                        requireActivity(),"MigiiTopik${levelTopik}/exams_${examObject!!.id!!}.json"
                    )else ""
                    if(dataExam.isEmpty()){
                        // An empty result with a working network is shown as a load error; without
                        // a network it is shown as no connection.
                        if (NetworkHelper.isNetWork(requireContext()))
                            showErrorPlaceholder()
                        else
                            showNoConnectPlaceholder()
                        return
                    }
                    setupExam(dataExam)
                } else{
                    setupExam(t)
                }

            }
        }
        // examObject must be set here: a missing or invalid JSON_EXAM argument makes the !! throw.
        MigiiApiHelper().getExam(examObject!!.id!!,getInfoUser(0), onPreExam,onPostExam)
    }

    /**
     * Parses the exam, filters it to pageable questions, sets the time and start page, then builds
     * the pager on a later main-thread pass.
     */
    private fun setupExam(jsonStr: String) {
        examJSONObject =
            try {
                Gson().fromJson(jsonStr, JSONQuestionExam::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        Log.d("check_test_json",Gson().toJson(examJSONObject))
        // A parse failure and an exam with no skills are handled the same way: the error
        // placeholder for a live exam, or a toast and back navigation in review mode.
        if (examJSONObject==null||examJSONObject!!.questions?.skills.isNullOrEmpty()) {
            if (!isShowAnswer) {
                showErrorPlaceholder()
            } else {
                Toast.makeText(
                    requireContext(),getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
        } else {
            hidePlaceholder()
            // Kinds with no page type (writing) get no page, so they are left out here and every
            // page-index count below matches the pages built in setDataPager.
            examJSONObject!!.questions!!.skills = examJSONObject!!.questions!!.skills!!.onEach { skill ->
                skill.parts = skill.parts?.onEach { part ->
                    part.questions = part.questions?.filter { globalHelper.getTypeFragmentFormIdKind(it.kind ?: "") in listOf(1, 2, 3, 4, 6, 8) }
                }?.filter { !it.questions.isNullOrEmpty() }
            }.filter { !it.parts.isNullOrEmpty() }
            // The exam length comes from getTimeExam in minutes and is converted to milliseconds,
            // e.g. 70 → 4,200,000. A continued exam gets the minutes it had left when saved.
            timeCountdown = ((if (isExamContinue) examJSONObject!!.questions!!.getTimeComplete() else null) ?: globalHelper.getTimeExam(levelTopik).toLong())*60*1000L
            // Continue takes priority over review mode when choosing the first page to show.
            if(isExamContinue){
                posQuestionStart=posQuestionContinue
            }else if(isShowAnswer){
                posQuestionStart=posClickFromAnswer
            }
            // Posted rather than called directly, so the placeholder change above is applied
            // before the pages are built.
            Handler(Looper.getMainLooper()).post{
                setDataPager()
            }
        }
    }
    /**
     * Builds the page list: for each skill, a description page, then one page per question in part
     * order. It also fixes sizeFragment and sizeQuestion, which the navigation and submission
     * logic depend on.
     */
    private fun setDataPager() {
        // Shared settings passed as JSON to every question page, with the continue flag and flag
        // 1.
        val objectData = ObjectData().apply {
            if(isExamContinue)
                setContinueExam(isExamContinue)
            setFlagFragment(1)
        }
        val jsonData = Gson().toJson(objectData)
        val listFragments : ArrayList<Fragment> = ArrayList()
        // posTotal is the index of the next page; posPart counts description pages.
        var posTotal=0
        var posPart=0
        examJSONObject!!.questions!!.skills!!.forEach{ skill ->
            val descPart=skill.type?:""
            // The skill type string selects the time shown on the description page, and maps
            // "read" to 1, "writ" to 2 and anything else to 0.
            val timePart=globalHelper.getTimeSkillExam(levelTopik,descPart)
            val numberDesPart=when(descPart.lowercase()){
                "read"->1
                "writ"->2
                else -> 0
            }
            // Per part of this skill, the number of content sentences and the sum of their qPoint
            // values. For example, questions of 1 and 2 sentences at 2 points each give 3 and 6.0.
            val listSizeOfPart=ArrayList<Int>()
            val listPointPart=ArrayList<Float>()
            skill.parts?.forEach{ part ->
                var sizePart=0
                var pointPart=0f
                // The !! calls require that every part left after filtering has questions, each
                // with content sentences and a qPoint that converts to a number.
                part.questions!!.forEach{ question ->
                    val contentQuestion=question.contentQuestion!!
                    contentQuestion.forEach{ sentence ->
                        val qPoint=sentence.qPoint!!.toFloat()
                        pointPart+=qPoint
                    }
                    sizePart+=contentQuestion.size
                }
                listSizeOfPart.add(sizePart)
                listPointPart.add(pointPart)
            }
            //add fragment des part
            val desPart = ObjectDesPartExam(
                timePart,
                numberDesPart,
                listSizeOfPart,
                listPointPart
            )
            // The description page gets startPartListener so its start action moves one page
            // forward.
            listFragments.add(ExamDescPartFragment.newInstance(Gson().toJson(desPart), startPartListener))
            // Only the description page increments posPart; question pages increment posTotal
            // alone.
            posTotal++
            posPart++
            skill.parts?.forEach{ part ->
                part.questions?.forEach{ question ->
                    val typeFragment=globalHelper.getTypeFragmentFormIdKind(question.kind?:"")
                    // setupExam removed every kind whose type is not one of these six branches, so
                    // each question adds exactly one page and posTotal stays equal to the real
                    // page index.
                    when(typeFragment){
                        1->{
                            listFragments.add(
                                ListenAndChooseTextAnswerFragment.newInstance(
                                    Gson().toJson(question),jsonData,
                                    isShowAnswer,!isShowTime,
                                    posTotal,posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener,
                                    saveAnswerListener,showDetailDialogClick,
                                    null,
                                    valueRequestListener
                                )
                            )
                        }
                        2->{
                            listFragments.add(
                                ListenAndChooseThePictureCorrecctFragment.newInstance(
                                    Gson().toJson(question),
                                    jsonData,isShowAnswer,!isShowTime,
                                    posTotal, posQuestionStart,
                                    typeFragment,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener,showDetailDialogClick,
                                    null,
                                    valueRequestListener,imageStringCallback
                                )
                            )
                        }
                        3->{
                            listFragments.add(
                                ListenChooseMultiTextFragment.newInstance(
                                    Gson().toJson(question),sizeContent,jsonData,
                                    isShowAnswer,!isShowTime,
                                    posTotal, posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener,showDetailDialogClick,
                                    null,
                                    valueRequestListener
                                )
                            )
                        }
                        4->{
                            listFragments.add(
                                ReadAndChooseAnswerFragment.newInstance(
                                    Gson().toJson(question),
                                    jsonData,
                                    isShowAnswer,!isShowTime,
                                    posTotal, posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener,showDetailDialogClick,valueRequestListener,imageStringCallback,
                                    null
                                )
                            )
                        }
                        6->{
                            listFragments.add(
                                ReadAndChooseMultiAnswerFragment.newInstance(
                                    Gson().toJson(question), sizeContent,jsonData,
                                    isShowAnswer,!isShowTime,
                                    posTotal, posQuestionStart,
                                    nextFragmentCallback,
                                    saveAnswerListener,
                                    null,showDetailDialogClick
                                )
                            )
                        }
                        8->{
                            listFragments.add(
                                ReadShortParagraphChooseMutilAnswerFragment.newInstance(
                                    Gson().toJson(question), sizeContent,jsonData,
                                    isShowAnswer,!isShowTime,
                                    posTotal, posQuestionStart,
                                    nextFragmentCallback,
                                    saveAnswerListener,
                                    null,showDetailDialogClick
                                )
                            )
                        }
                    }
                    // Incremented after the page is created, so each multi-answer page receives
                    // the number of sentences in the questions before it.
                    sizeContent+=question.contentQuestion?.size?:0
                    posTotal++
                }
            }
        }

        // The adapter gets the child fragment manager, so the pages belong to this fragment.
        examAdapter= ExamPagerAdapter(
            childFragmentManager, listFragments
        )
        binding.viewPager.adapter=examAdapter
        binding.viewPager.offscreenPageLimit=1
        isAddFragment = false
        // Example: one skill with 5 questions and one with 4 give 11 pages and 9 question pages.
        sizeFragment = listFragments.size
        sizeQuestion = posTotal-posPart
        // The listener is attached only now, so onPageSelected cannot fire before the adapter and
        // sizes are set.
        requireActivity().runOnUiThread {
            binding.viewPager.addOnPageChangeListener(this)
            // Page 0 is already current, so it is selected directly. Other start pages are jumped
            // to without animation, and pagerSelected runs 500 ms later.
            if(posQuestionStart==0)
                pagerSelected(0)
            else {
                binding.viewPager.setCurrentItem(posQuestionStart, false)
                Handler(Looper.getMainLooper()).postDelayed({
                        pagerSelected(posQuestionStart)
                },500)
            }
        }
    }
    /**
     * Word currently shown or being looked up in the quick-lookup panel. A tap on the same word is
     * ignored until showDialogDetail(false) clears it.
     */
    private var textShowDetail = ""
    /**
     * Called by question pages when a word is tapped. It runs only in untimed mode and opens the
     * inline panel, looks the word up, and then opens the word bottom sheet or shows a no-data
     * state.
     */
    private val showDetailDialogClick = object : ShowDetailWordCallback {
        override fun execute(word: String?, heightWord: Int, bottomWord: Int) {
            if (isShowTime)
                return
            if (word != null && isAdded) {
                if (textShowDetail != word) {
                    // A bottomWord of -1 means the page asks for the panel to be placed at
                    // heightWord. The y position is set after the next layout pass, and the
                    // listener removes itself.
                    if (bottomWord == -1) {
                        binding.layoutDetailWord.relativeDetailWord.viewTreeObserver?.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    binding.layoutDetailWord.relativeDetailWord.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    binding.layoutDetailWord.relativeDetailWord.y = heightWord.toFloat()
                                }
                            }
                        )
                    }
                    textShowDetail=word
                    showDialogDetail(true)
                    // The search uses the language pair from onViewCreated, with type "word", page
                    // 1 and limit 10. The pre-callback switches the panel to its loading state.
                    MigiiApiHelper().getWordByWord(textShowDetail, lang,"word",1,10,
                        object : VoidCallback {
                            override fun execute() {
                                hideDialogDetail(false, true, false)
                            }
                        },
                        object : StringCallback {
                            override fun execute(t: String?) {
                                // An empty response leaves the panel open with the no-data
                                // message.
                                if (t.isNullOrEmpty()) {
                                    hideDialogDetail(false, false, true)
                                } else {
                                    // On a result the inline panel is closed, which also clears
                                    // textShowDetail, and the full word sheet opens.
                                    showDialogDetail(false)
                                    showDialogWord(word)
                                }
                            }
                        })
                }
            }
        }
    }
    /**
     * Speaks dictionary text after removing HTML tags and every space, so "<b>ab</b> cd" is spoken
     * as "abcd". Empty input is ignored.
     */
    private val speakerListener = object : StringCallback {
        override fun execute(text: String?) {
            if(text.isNullOrEmpty()) return
            val textConvert=text.replace(Regex("<.*?>"),"").replace(Regex(" "),"")
            Log.d("check_speakerListener","w = $text"+"_"+textConvert)
            speakTextHelper.speakText(requireContext(), textConvert)
        }
    }
    /**
     * Clears the word-sheet guard when the sheet closes, so another word can open it.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }
    fun getTextShowDetail(): String {
        return textShowDetail
    }

    fun setTextShowDetail(textShowDetail: String) {
        this.textShowDetail = textShowDetail
    }
    /**
     * Opens at most one word sheet at a time. If show throws IllegalStateException, the guard is
     * cleared again so later taps still work.
     */
    fun showDialogWord(text: String) {
        if (!dialogWordShowing) {
            val bsDialog=BsWordFragment.newInstance(text,lang, speakerListener,dismissCallback)
            if (!bsDialog.isAdded) {
                try {
                    dialogWordShowing = true
                    bsDialog.show(childFragmentManager, bsDialog.tag)
                } catch (_: IllegalStateException) {
                    dialogWordShowing = false
                }
            }
        }
    }
    /**
     * isLoading shows only the spinner in the lookup panel; isNotData shows only the no-data text.
     * Both flags can be passed at once, and then the no-data state wins because it is applied
     * last.
     */
    fun hideDialogDetail(isDetail: Boolean, isLoading: Boolean, isNotData: Boolean) {
        if (isLoading) {
            with(binding.layoutDetailWord) {
                tvWord.visibility = View.GONE
                ivSpeak.visibility = View.GONE
                tvRomaja.visibility = View.GONE
                tvShortMean.visibility = View.GONE
                pbQuickSearch.visibility = View.VISIBLE
                tvNotData.visibility = View.GONE
                tvJaemy.visibility = View.GONE
            }
        }
        if (isNotData) {
            with(binding.layoutDetailWord) {
                tvWord.visibility = View.GONE
                ivSpeak.visibility = View.GONE
                tvRomaja.visibility = View.GONE
                tvShortMean.visibility = View.GONE
                pbQuickSearch.visibility = View.GONE
                tvNotData.visibility = View.VISIBLE
                tvJaemy.visibility = View.GONE
            }
        }
    }
    /**
     * vP true makes the lookup panel visible. False hides it and resets the shown word and the
     * click flag. Nothing happens before the binding exists.
     */
    fun showDialogDetail(vP: Boolean) {
        if(::binding.isInitialized){
            if (vP) {
                if (binding.layoutDetailWord.relativeDetailWord.visibility == View.GONE) {
                    binding.layoutDetailWord.relativeDetailWord.visibility = View.VISIBLE
                }
            } else {
                textShowDetail = ""
                enableClickDetailWord = false
                if (binding.layoutDetailWord.relativeDetailWord.visibility == View.VISIBLE) {
                    binding.layoutDetailWord.relativeDetailWord.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Opens the dictionary app with the hard-coded package name if it is installed, otherwise its
     * store page through globalHelper.visit.
     */
    fun startJaemy() {
        if (globalHelper.isAppInstalled(
                requireActivity(),
                "com.jaemy.koreandictionary"
            )
        ) {
            startActivity(
                requireActivity().packageManager
                    .getLaunchIntentForPackage(
                        "com.jaemy.koreandictionary"
                    )
            )
        } else {
            globalHelper.visit(
                requireActivity(),
                "https://play.google.com/store/apps/details?id=com.jaemy.koreandictionary"
            )
        }
    }
    /**
     * Shared dismiss handler that frees the dialog guard for the submit and quit dialogs.
     */
    private val dismissListener = object :VoidCallback{
        override fun execute() {
            dialogShowing=false
        }

    }
    /**
     * Returns the page index of the first unanswered question at or after posBegin, wrapping
     * around to search from page 0 up to posBegin, or -1 when every question is complete. Page
     * indexes follow setDataPager: each skill adds one description page before its questions.
     */
    private fun getPosNotCompleteV2(posBegin: Int):Int{
        // Starting at -1 makes the first skill's increment land on page 0, its description page,
        // so each question's increment gives its exact page.
        var posCurrent=-1
        examJSONObject?.questions?.skills?.forEach { skill ->
            posCurrent++
            skill.parts?.forEach{part ->
                part.questions?.forEach { question ->
                    posCurrent++
                    if(posBegin>posCurrent)
                        // Skips only this question, so questions before posBegin are passed over
                        // without being checked.
                        return@forEach
                    val sizeContentQuestions=question.contentQuestion?.size?:0
                    // Example: with pages 0–5 for skill one and 6–10 for skill two, posBegin 3,
                    // and only page 1 unanswered, this pass finds nothing and the second pass
                    // returns 1.
                    val isComplete=checkKindComplete(question.kind?:"",question.yourAnswer,sizeContentQuestions)
                    if(!isComplete){
                        return posCurrent
                    }
                }
            }
        }
        // second pass from the first page up to posBegin
        posCurrent=-1
        examJSONObject?.questions?.skills?.forEach { skill ->
            posCurrent++
            skill.parts?.forEach{part ->
                part.questions?.forEach { question ->
                    posCurrent++
                    if(posBegin<posCurrent)
                        // Stops the wrap-around once it passes posBegin, because the first pass
                        // already checked the rest.
                        return -1
                    val sizeContentQuestions=question.contentQuestion?.size?:0
                    val isComplete=checkKindComplete(question.kind?:"",question.yourAnswer,sizeContentQuestions)
                    if(!isComplete){
                        return posCurrent
                    }
                }
            }
        }
        return -1
    }


    /**
     * Question pages that have reported completion, without duplicates. When it reaches
     * sizeQuestion, the exam is submitted.
     */
    private val listFragmentSubmit=ArrayList<Int>()
    /**
     * True while the timer is allowed to run. The pause button clears it and dismissListenerStop
     * restarts the countdown.
     */
    private var isAutoPlayTime=true
    /**
     * Called by a question page with its index and whether to move on. Reports from pages other
     * than the current one are ignored.
     */
    private val nextFragmentCallback = object : IntegerBooleanCallback {
        override fun execute(pos: Int?, isNext: Boolean?) {
            if (pos == null || isNext==null)
                return
            Log.d("check_next_fragment","va = $pos"+"_"+posQuestionCurrent+"_"+
                listFragmentSubmit.size+ "_ "+sizeQuestion+"_"+sizeFragment)
            if(pos ==posQuestionCurrent){
                if(!listFragmentSubmit.contains(pos)){
                    listFragmentSubmit.add(pos)
                }
                // Once every question page has reported, the exam is submitted, with a
                // confirmation dialog if the user preference asks for one.
                if(listFragmentSubmit.size==sizeQuestion){
                    if(preferenceHelper.isShowDialogSubmitPractice){
                        if(!dialogShowing) {
                            dialogShowing = true
                            globalHelper.showDialogSubmitExam(requireActivity(), object : VoidCallback {
                                override fun execute() {
                                    showAnswerExam()
                                }
                            }, dismissListener)
                        }
                    }else{
                        showAnswerExam()
                    }
                }else{
                    // A following description page that has not been visited yet is shown first,
                    // so a new skill is always introduced before its questions.
                    if(isNext){
                        if(posQuestionCurrent+1<examAdapter.count&&examAdapter.getItem(posQuestionCurrent+1) is ExamDescPartFragment){
                            if (!(examAdapter.getItem(posQuestionCurrent + 1) as ExamDescPartFragment).checkVisit()) {
                                binding.viewPager.setCurrentItem(posQuestionCurrent+1, true)
                                return
                            }
                        }
                        // From the last page, the search starts from page 0.
                        val posBegin=if(posQuestionCurrent>=sizeFragment-1) 0 else posQuestionCurrent
                        // Example: on page 4 with page 5 unanswered, the search starts at 4, finds
                        // 5 and scrolls there. If nothing is unanswered, the exam is offered for
                        // submission.
                        val posNext=getPosNotCompleteV2(posBegin)
                        if(posNext>-1){
                            binding.viewPager.setCurrentItem(posNext, true)
                        }else{
                            if(preferenceHelper.isShowDialogSubmitPractice){
                                if(!dialogShowing) {
                                    dialogShowing = true
                                    globalHelper.showDialogSubmitExam(requireActivity(), object : VoidCallback {
                                        override fun execute() {
                                            showAnswerExam()
                                        }
                                    }, object : VoidCallback {
                                        override fun execute() {
                                            dialogShowing = false
                                        }
                                    })
                                }
                            }else{
                                showAnswerExam()
                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * The destination check makes only the first caller navigate when the timer end, auto-submit
     * and the submit dialog race each other.
     */
    fun showAnswerExam() {
        if(navController.currentDestination!=null&&navController.currentDestination!!.id==R.id.examTestFragment){
            // Stops the timer so onFinish cannot submit a second time.
            timerCountdown?.cancel()
            examJSONObject?.questions?.setTimeComplete(Date().time)
            // Saved under the result key for this exam id. Review mode later reads the same key in
            // initUI when no history id is given.
            QuestionDB.insertDataType(requireContext(), QuestionDBItem(
                String.format(globalHelper.resultExam,examObject?.id?:0),
                Gson().toJson(examJSONObject)
                ))
            // The result screen receives the exam header and level, not the answers; those are
            // read from storage.
            val bundle = Bundle().apply {
                putString("JSON_EXAM", Gson().toJson(examObject))
                putInt("LEVEL_TOPIK",levelTopik)
            }
            navController.navigate(
                R.id.action_examTestFragment_to_resultCertificateTopikFragment,
                bundle
            )
        }
    }

    /**
     * Dismiss handler of the pause dialog. It frees the dialog guard and, if the pause button had
     * stopped the timer, starts a new one from the remaining time.
     */
    private val dismissListenerStop = object :VoidCallback{
        override fun execute() {
            dialogShowing=false
            if(!isAutoPlayTime){
                isAutoPlayTime=true
                startCountdown()
            }
        }
    }
    /**
     * Forwards audio download requests from question pages to startDownload.
     */
    private val downloadFileListener = object : DownloadFileListener {
        override fun execute(
            position: Int,
            url: String,
            folder: String,
            idSentence: Int,
            flag: Int
        ) {
            startDownload(position, url, folder, idSentence, flag)
        }
    }
    /**
     * Stores a page's answer string in examJSONObject by converting its page index to a part and
     * question.
     */
    private val saveAnswerListener = object : StringPositionCallback {
        override fun execute(responseSubmit: String?, posAnswer: Int?) {
            if(responseSubmit==null || posAnswer==null)
                return
            // posCurrent becomes the page index of the first question in each part: each skill
            // adds 1 for its description page, and each part adds its question count.
            var posCurrent=0
            examJSONObject?.questions?.skills?.forEach { skill ->
                posCurrent++
                skill.parts?.forEach{part ->
                    val questions = part.questions ?: return@forEach
                    // Example: pages 0–5 for skill one (parts of 3 and 2 questions) and page 6 as
                    // skill two's description page. Page 7 gives posCurrent 7 in skill two and
                    // writes to that part's question 0.
                    if(questions.size+posCurrent>posAnswer){
                        Log.d("check_next_fragment","pos = "+posAnswer+"_"+posCurrent)
                        questions[posAnswer-posCurrent].yourAnswer=responseSubmit
                        // Returns from execute, ending the whole search once the answer is stored.
                        return
                    }else{
                        posCurrent+=questions.size
                    }
                }
            }

        }
    }
    /**
     * Passed to question pages but does nothing.
     */
    private val valueRequestListener = object : IntegerCallback {
        override fun execute(pos: Int?) {
        }
    }
    /**
     * Called from a description page: moves one page forward unless this is the last page.
     */
    private val startPartListener = object : VoidCallback {
        override fun execute() {
            if(posQuestionCurrent<(sizeFragment-1)){
                binding.viewPager.setCurrentItem(posQuestionCurrent + 1, true)
            }
        }
    }
    /**
     * Result of the quit dialog. 1 leaves without saving. 2 saves progress so the exam can be
     * continued, then leaves. Both request an interval ad from the shared view model.
     */
    private val quitListener = object : IntegerCallback {
        override fun execute(p: Int?) {
            if (p == null)
                return
            if (p == 1) {
                timerCountdown?.cancel()
                navController.popBackStack()
                viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
            } else if(p == 2){
                // Remaining minutes, rounded down plus one, are stored for the continue. For
                // example, 125,000 ms left gives 2 + 1 = 3, and setupExam turns that back into
                // 180,000 ms.
                val timeSpent= ((timeCountdown/60000)+1)
                examJSONObject?.questions?.let { questions ->
                    questions.setTimeComplete(timeSpent)
                    val idExam=questions.id?:0
                    // Status list of exams in progress, stored as JSON in preferences. An empty or
                    // unreadable value starts a new list.
                    val itemType = object : TypeToken<ArrayList<ExamStatusObject>>() {}.type
                    val listExam: ArrayList<ExamStatusObject> =
                        if (preferenceHelper.examStatusList.isEmpty()) ArrayList()
                        else try {
                            Gson().fromJson(preferenceHelper.examStatusList, itemType)
                        } catch (e: JsonSyntaxException) {
                            ArrayList()
                        }
                    // Any existing entry for this exam is removed, and the new one is put at the
                    // front with the current page, so each exam appears once with the most recent
                    // first.
                    if(listExam.isNotEmpty()){
                        var posDelete=0
                        var isContain=false
                        for (examStatus in listExam) {
                            if(examStatus.idExam==idExam){
                                isContain=true
                                break
                            }
                            posDelete++
                        }
                        if(isContain)
                            listExam.removeAt(posDelete)
                        listExam.add(0,ExamStatusObject(idExam,0,0,true,posQuestionCurrent))
                    }else{
                        listExam.add(ExamStatusObject(idExam,0,0,true,posQuestionCurrent))
                    }
                    preferenceHelper.examStatusList = Gson().toJson(listExam)
                    // Saved under the continue key for this exam id, which is the key initUI reads
                    // when EXAM_CONTINUE is set.
                    QuestionDB.insertDataType(requireContext(), QuestionDBItem(
                        String.format(globalHelper.questionExamContinue,idExam),
                        Gson().toJson(examJSONObject)
                    ))
                }
                // Tells other screens to refresh the exam status before this screen is popped.
                viewModel.setEventStatusExam("onStatus_exam")
                navController.popBackStack()
                viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
            }
        }
    }

    /**
     * Jumps to the page chosen in the answer-overview sheet.
     */
    private val answerPreviewCallback = object : IntegerCallback {
        override fun execute(pos: Int?) {
            if(pos==null)
                return
            if(pos<sizeFragment){
                Log.d("check_curent", pos.toString())
            }
            binding.viewPager.setCurrentItem(pos, true)
        }
    }
    /**
     * Hides the explanation on the current page. The -1 check skips this before any page has been
     * selected, when the adapter may not exist.
     */
    override fun onPause() {
        super.onPause()
        if(posQuestionCurrent!=-1){
            examAdapter.hideExplain(posQuestionCurrent,true)
        }
    }

    /**
     * Cancels the timer so it cannot tick or submit after the fragment is destroyed.
     */
    override fun onDestroy() {
        timerCountdown?.cancel()
        super.onDestroy()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Decides whether a stored answer string fully answers a question. It returns false for page
     * types outside these two groups.
     */
    private fun checkKindComplete(idKind:String,yourAnswer: String,sizeContentCheck:Int): Boolean {
        when(globalHelper.getTypeFragmentFormIdKind(idKind)){
            // Single-answer types store one choice as an integer string. Text that does not parse
            // becomes -1 and counts as unanswered.
            1,2,4,5,7->{
                if (yourAnswer.isEmpty())
                    return false
                val answer=try {
                    yourAnswer.toInt()
                } catch (e: NumberFormatException) {
                    -1
                }
                return  answer!=-1
            }
            // Multi-answer types store a JSON array with one choice per sentence, -1 meaning
            // unanswered. For example, "[2,-1]" for two sentences is incomplete and "[2,0]" is
            // complete.
            3,6,8->{
                if (yourAnswer.isEmpty())
                    return false
                val answers = try {
                    Gson().fromJson<ArrayList<Int>>(yourAnswer, object : TypeToken<ArrayList<Int>>() {}.type)
                } catch (e: JsonSyntaxException) {
                    ArrayList()
                }
                return answers.size==sizeContentCheck&&!answers.contains(-1)
            }
            else->return false
        }
    }
    /**
     * Makes sure the audio file for a sentence is stored in app storage, then tells the adapter
     * the page's media is ready, or that it failed after retries.
     */
    private fun startDownload(
        position: Int,
        url: String,
        folder: String,
        idSentence: Int,
        flag: Int
    ) {
        // A callback can arrive after the fragment has been detached, and requireActivity would
        // then throw.
        if(!isAdded) return
        val dirNew = requireActivity().filesDir
        val file = File(dirNew, folder)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file name is the sentence id plus a name derived from the URL, so the same URL for
        // different sentences gives separate files.
        val myFile = File(
            "${dirNew}/${folder}/${idSentence}_${globalHelper.convertUrlName(url)}"
        )
        var convertSize = 0
        try {
            convertSize = (myFile.length() / 1024).toInt()
        } catch (ignored: NumberFormatException) {
        }
        // Only files of at least 1 KB count as downloaded, because the size is in whole kilobytes.
        // Smaller or missing files are fetched again.
        if (myFile.exists() && convertSize != 0) {
            examAdapter.setDownloaded(
                position,url,
                posQuestionCurrent,flag
            )
            return
        }
        // The download goes to the same folder and name that the existence check above uses.
        PRDownloader.download(
            url, "$dirNew/${folder}", "${idSentence}_${globalHelper.convertUrlName(url)}"
        )
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    examAdapter.setDownloaded(
                        position,url,
                        posQuestionCurrent,flag
                    )
                }

                override fun onError(error: com.downloader.Error?) {
                    // Each retry waits 500 ms and uses up the shared budget. Once it is empty, the
                    // page is marked as failed.
                    if (countReconnect > 0) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            countReconnect--
                            startDownload(position, url, folder, idSentence, flag)
                        }, 500)
                    } else {
                        Log.d("check_question", "error = $position" + "_" + url)
                        examAdapter.setDownloadedError(position)
                    }
                }
            })
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * -1 until the first page is selected. Several handlers test this before touching the adapter.
     */
    private var posQuestionCurrent = -1
    /**
     * Explanations are shown only in review mode and only when the current page has one.
     */
    private fun showExplain(){
        if(isShowAnswer&&isHasExplain){
            examAdapter.showExplain(posQuestionCurrent)
        }
    }
    override fun onPageSelected(position: Int) {
        pagerSelected(position)
    }
    /**
     * Runs every time a page becomes current. It stops the old page's explanation and audio,
     * updates the header, buttons and favorite icon, and starts the countdown on the first
     * question page.
     */
    private fun pagerSelected(position: Int) {
        if(posQuestionCurrent!=-1){
            examAdapter.hideExplain(posQuestionCurrent,false)
            examAdapter.clearAudio(posQuestionCurrent)
        }
        examAdapter.pagerSelected(position)
        // Audio starts 300 ms after selection, after the adapter has been told about the new page.
        Handler(Looper.getMainLooper()).postDelayed({
            examAdapter.playAudio(position)
        }, 300)
        idQuestionCurrent=examAdapter.getIdQuestionCurrent(position)
        posQuestionCurrent = position
        // Page 1 is the first question page, because page 0 is the first skill's description page.
        if(position==1){
            onTabSelectGuide()
        }
        if(isShowAnswer){
            isHasExplain=examAdapter.checkExplain(position)
            if(isHasExplain){
                binding.btnExplain.visibility=View.VISIBLE
            }else{
                binding.btnExplain.visibility=View.GONE
                // A page whose explanation is not ready yet is checked again after 1.5 s, and the
                // button appears only if an explanation turns up.
                Handler(Looper.getMainLooper()).postDelayed({
                    isHasExplain=examAdapter.checkExplain(position)
                    if(isHasExplain){
                        binding.btnExplain.visibility=View.VISIBLE
                    }
                },1500)
            }
        }else{
            binding.btnExplain.visibility=View.GONE
        }
        checkFavoriteQues(examAdapter.getQuestionObject(position))
        val isDes=examAdapter.checkFragmentDes(position)
        // Marking the description page as visited is what nextFragmentCallback checks before
        // jumping to a new skill.
        if (isDes) (examAdapter.getItem(position) as ExamDescPartFragment).setVisit(true)
        val posPart=getPosPart(position)
        // Shows the skill number and the question number among question pages. Page 7 with skill
        // index 1 shows "Skill 2" and 6/9, because one description page per skill is subtracted.
        // Description pages show no header.
        binding.tvQuestion.text=
            if(isDes) ""
            else HtmlCompat.fromHtml("<b>Skill ${(posPart+1)}</b><br>${(position-posPart)}/$sizeQuestion"
                ,HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (!isDes) {
            // The timer starts on the first question page reached, not on a description page, and
            // only once.
            if(!isStartCountdown){
                isStartCountdown=true
                startCountdown()
            }
        }
        binding.btnReport.visibility=if(isDes) View.GONE else View.VISIBLE
        // Pause is hidden in review mode, where there is no timer.
        binding.btnPause.visibility=if(isDes || isShowAnswer) View.GONE else View.VISIBLE
        binding.btnView.visibility=if(isDes) View.GONE else View.VISIBLE
        binding.btnFavorite.visibility=if(isDes) View.GONE else View.VISIBLE
    }

    /**
     * Returns the 0-based skill index for a question page, using the same layout walk as
     * saveAnswerListener. A page that matches no part gives 0.
     */
    private fun getPosPart(pos:Int):Int{
        var posCurrent=0
        examJSONObject?.questions?.skills?.forEachIndexed { posHi, skill->
            posCurrent++
            skill.parts?.forEach{part ->
                val questions = part.questions ?: return@forEach
                // The >= also matches the description page that follows a skill, which gets the
                // earlier skill's index. Those pages show no header, so the value is not
                // displayed.
                if(questions.size+posCurrent>=pos){
                    return posHi
                }
                posCurrent+=questions.size
            }
        }
        return 0
    }
    /**
     * Does nothing in review mode. Untimed exams switch into review mode with explanations; timed
     * ones start a CountDownTimer from timeCountdown.
     */
    private fun startCountdown() {
        if(isShowAnswer)
            return
        if(!isShowTime){
            with(binding){
                btnSubmit.visibility = View.VISIBLE
                tvTime.visibility = View.GONE
                btnExplain.visibility = View.VISIBLE
            }
            // After this, the untimed exam behaves like a review: later calls return early and
            // showExplain works.
            isShowAnswer=true
            isHasExplain=true
        }else{
            with(binding){
                btnSubmit.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                btnExplain.visibility = View.GONE
            }
            // Ticks every second. Both the pause dialog and the quit save read the remaining time
            // that each tick writes back.
            timerCountdown = object : CountDownTimer(timeCountdown, 1000) {
                override fun onTick(milisecond: Long) {
                    // For example, 4,200,000 ms shows as 01:10:00. Hours are not wrapped.
                    val second = (milisecond / 1000).toInt() % 60
                    val minute = (milisecond / (1000 * 60)).toInt() % 60
                    val hour = (milisecond / (1000 * 60 * 60)).toInt()
                    binding.tvTime.text =
                        String.format("%02d:%02d:%02d", hour, minute, second)
                    timeCountdown = milisecond
                }

                override fun onFinish() {
                    // Skipped if the fragment is detached by the time the timer ends.
                    if(!isAdded) return
                    binding.tvTime.text = requireContext().getString(R.string.time_out)
                    showAnswerExam()
                }
            }.start()
        }
    }

    /**
     * Shows a red or white heart depending on whether the question id is in the favorites list.
     * Description pages pass null and leave the icon unchanged.
     */
    private fun checkFavoriteQues(questionObject: PracticeJSONObject.Question?) {
        if (questionObject != null && isAdded) {
            val idQuestion = questionObject.id.toString()
            if (listQuesSaved.contains(idQuestion)) {
                binding.apply {
                    btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_red)
                    )
                }
            } else {
                binding.apply {
                    btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_white)
                    )
                }
            }
        }
    }
    /**
     * Set in onViewCreated before any page can be selected, so checkFavoriteQues and the favorite
     * button can rely on it.
     */
    private lateinit var listQuesSaved: ArrayList<String>
    private fun setOnclick() {
        binding.btnReload.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnReport.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)
        binding.btnSetting.setOnClickListener(this)
        binding.btnFavorite.setOnClickListener(this)
        binding.btnView.setOnClickListener(this)
        // The submit and explain labels are shown underlined with HTML.
        binding.btnSubmit.text= HtmlCompat.fromHtml("<u>${getString(R.string.submit)}</u>",HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnExplain.text= HtmlCompat.fromHtml("<u>${getString(R.string.explain)}</u>",HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.btnExplain.setOnClickListener(this)
    }

    /**
     * Most actions run after a short press-scale animation finishes. Pause and the dialog guard
     * checks run at once, so a second tap cannot pass before the animation ends.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.btn_back -> {
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            onBack()
                        }
                    }, 0.96f)
                }
                R.id.btn_explain -> {
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            showExplain()
                        }
                    }, 0.96f)
                }
                R.id.btn_favorite -> {
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            // Toggles the current question as a favorite. Adding also stores the
                            // question's JSON in the saved-questions database; removing only drops
                            // the id from the list.
                            val posQuesCurrent = posQuestionCurrent

                                    val questionObject =
                                        examAdapter.getQuestionObject(posQuesCurrent) ?: return

                                    val idQuestion = questionObject.id.toString()
                                    when {
                                        listQuesSaved.contains(idQuestion) -> {
                                            binding.btnFavorite.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    requireContext(),
                                                    R.drawable.ic_favorite_white
                                                )
                                            )
                                            listQuesSaved.remove(idQuestion)

                                        }
                                        else -> {
                                            binding.btnFavorite.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    requireContext(),
                                                    R.drawable.ic_favorite_red
                                                )
                                            )
                                            QuestionSaveDB.insertDataQues(
                                                requireContext(),
                                                QuestionSaveDBItem(
                                                    idQuestion,
                                                    Gson().toJson(questionObject)
                                                )
                                            )
                                            listQuesSaved.add(idQuestion)
                                        }
                                    }
                                    val jsonObjectUser = JsonObject().apply {
                                        add(
                                            globalHelper.listQuestion,
                                            Gson().toJsonTree(listQuesSaved)
                                        )
                                    }
                                    // Writes the edited list back into the synced user data so it
                                    // persists, then tells other screens that saved questions
                                    // changed.
                                    preferenceHelper.dataSyncUser.also {
                                        it.listQuestion=listQuesSaved
                                        preferenceHelper.dataSyncUser = it
                                    }
                                    viewModel.setTypeSaved(1)
                        }
                    }, 0.96f)
                }
                // Pausing stops the timer only if it is running. The stop dialog's dismiss handler
                // restarts it from the remaining time.
                R.id.btn_pause -> {
                    if (!dialogShowing) {
                        dialogShowing = true
                        if(isAutoPlayTime){
                            isAutoPlayTime=false
                            timerCountdown?.cancel()
                        }
                        examAdapter.hideExplain(posQuestionCurrent, true)
                        globalHelper.showDialogStopExam(requireActivity(),dismissListenerStop)
                    }
                }
                // Retries the whole loading path after an error or a missing connection.
                R.id.btn_reload -> {
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            initUI()
                        }
                    }, 0.96f)
                }
                // A report needs a selected page, so nothing happens before the first page is
                // shown.
                R.id.btn_report -> {
                    if(dialogShowing)
                        return
                    val posQues = posQuestionCurrent
                    if (posQues != -1) {
                        dialogShowing = true
                        examAdapter.hideExplain(posQuestionCurrent,true)
                        AnimationHelper.scaleAnimation(v, object : VoidCallback {
                            override fun execute() {
                                val fragment = ReportQuestionDialogFragment.newInstance(
                                    idQuestionCurrent,
                                    getInfoUser(0),  getInfoUser(1),
                                    object : VoidCallback {
                                        override fun execute() {
                                            dialogShowing = false
                                        }
                                    }, false
                                )
                                fragment.show(childFragmentManager, fragment.tag)
                            }
                        }, 0.96f)
                    }
                }
                // onPause is called directly so the current page's explanation is hidden before
                // the confirmation dialog.
                R.id.btn_submit ->{
                    onPause()
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            if(!dialogShowing) {
                                dialogShowing = true
                                globalHelper.showDialogSubmitExam(requireActivity(), object : VoidCallback {
                                    override fun execute() {
                                        showAnswerExam()
                                    }
                                }, dismissListener)
                            }
                        }
                    }, 0.96f)
                }
                // The exam JSON is saved under the answerPreviewExam key just before the overview
                // sheet opens. Choosing a page there calls answerPreviewCallback.
                R.id.btn_view->{
                    if(dialogShowing)
                        return
                    dialogShowing=true
                    if(posQuestionCurrent!=-1){
                        examAdapter.hideExplain(posQuestionCurrent,true)
                    }
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            QuestionDB.insertDataType(requireContext(), QuestionDBItem(
                                globalHelper.answerPreviewExam,
                                Gson().toJson(examJSONObject)
                            ))
                            val fragment= BsAnswerChooseExamFragment.newInstance(
                                isShowAnswer,isShowTime,answerPreviewCallback,
                                object : VoidCallback {
                                    override fun execute() {
                                        dialogShowing = false
                                    }
                                }
                            )
                            fragment.show(childFragmentManager, fragment.tag)
                        }
                    }, 0.96f)
                }
            }
        }
    }

    /**
     * Opens the zoomable image sheet for an image string from a question page. dialogZoomShoing
     * allows only one sheet at a time and is cleared on dismiss.
     */
    private val imageStringCallback = object : StringCallback {
        override fun execute(t: String?) {
            if (t == null)
                return
            val dialogFragment = BsShowImageViewZoomFragment.newInstance(t,
                object : VoidCallback {
                    override fun execute() {
                        dialogZoomShoing = false
                    }
                }
            )
            if (!dialogFragment.isAdded) {
                if(!dialogZoomShoing) {
                    dialogZoomShoing = true
                    dialogFragment.show(childFragmentManager, dialogFragment.tag)
                }
            }
        }

    }
    /**
     * 0 means error or no connection, 1 loading, and 2 exam shown. onBack asks for confirmation
     * only in state 2.
     */
    private var statusScreen = 0
    private fun showLoadingPlaceholder() {
        statusScreen = 1
        showPlaceHolder(true, false, false)
    }

    private fun showNoConnectPlaceholder() {
        if (!isAdded)
            return
        statusScreen = 0
        showPlaceHolder(false, false, true)
        binding.tvError.text = getString(R.string.no_connect)
    }

    private fun showErrorPlaceholder() {
        statusScreen = 0
        showPlaceHolder(false, false, true)
        binding.tvError.text = getString(R.string.loadingError)
    }

    private fun hidePlaceholder() {
        statusScreen = 2
        showPlaceHolder(false, true, false)
    }

    /**
     * Exactly one state is applied, in the order loading, data, then error. The viewpager is
     * visible only with data, and the reload button only on error.
     */
    private fun showPlaceHolder(isLoading: Boolean, isHasData: Boolean, isNoData: Boolean) {
        if (isLoading) {
            with(binding) {
                viewPager.visibility = View.GONE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
                pbUpdateData.visibility = View.VISIBLE
            }
        } else if (isHasData) {
            with(binding) {
                viewPager.visibility = View.VISIBLE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
                pbUpdateData.visibility = View.GONE
            }
        } else if (isNoData) {
            with(binding) {
                viewPager.visibility = View.GONE
                btnReload.visibility = View.VISIBLE
                tvError.visibility = View.VISIBLE
                pbUpdateData.visibility = View.GONE
            }

        }
    }
    /**
     * Type 0 returns the access token and type 1 the email. Unreadable profile JSON or a missing
     * token gives "". A missing email gives the text "null", because of Kotlin's toString on null.
     */
    private fun getInfoUser(type: Int): String {
        var user = ""
        val objectUser: UserProfileJSONObject?
        try {
            objectUser = Gson().fromJson(
                preferenceHelper.profileUser,
                UserProfileJSONObject::class.java
            )
        } catch (e: JsonSyntaxException) {
            return user
        }
        user = when (type) {
            0 -> {
                objectUser?.user?.accessToken?.toString() ?: ""
            }
            1 -> {
                objectUser?.user?.email.toString()
            }
            else -> {
                user
            }
        }
        return user
    }
    /**
     * A running exam that has reached a question page asks to quit, save or stay. Before that, on
     * error, or in review mode, it leaves at once and requests an interval ad.
     */
    private fun onBack(){
        if(!isShowAnswer&&statusScreen==2&&isStartCountdown){
            onPause()
            if(!dialogShowing){
                dialogShowing=true
                globalHelper.showDialogQuitExam(requireActivity(),quitListener,dismissListener)
            }
        }
        else{
            navController.popBackStack()
            viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
        }
    }
}
