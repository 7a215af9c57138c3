/*
 * Runs one practice session. It loads a question set from a stored draft, from the server or, for
 * premium users with the part downloaded, from a local JSON file, and builds one child page per
 * question in a ViewPager. Child pages report back through the callback objects declared here:
 * answers are written into practiceObject, finished pages go to nextFragmentCallback, and audio
 * downloads, word lookups, image zoom and per-page timers each have their own callback. When every
 * page is submitted, or the user drags past the last page, practiceObject is stored under
 * globalHelper.resultPractice and the result screen opens. With IS_SHOW_ANSWER set, the fragment
 * reopens that stored result for review instead. posQuestionCurrent, listFragmentSubmit and the
 * dialogShowing guard are shared by most of these paths.
 */
package com.ixsanor.migiitopik.view.fragment.part

import android.os.Build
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentQuestionsBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.adapter.part.PracticePagerAdapter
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
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.BooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.FloatCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDB
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDBItem
import java.io.File
import java.util.Collections
import java.util.Random
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionsFragment : BaseFragment(), ViewPager.OnPageChangeListener, View.OnClickListener {
    lateinit var binding: FragmentQuestionsBinding
    /**
     * Id of the question on the selected page, read from the adapter in pagerSelected. The report
     * dialog sends it with the report.
     */
    private var idQuestionCurrent = -1
    /**
     * Lets only one countdown start per page. pagerSelected resets it, and showTimeCallback sets
     * it when it starts a timer.
     */
    private var checkExecute: Boolean = false
    /**
     * Requested number of questions. Both loaders treat 0 as 10.
     */
    private var numberQuesSet = 0
    /**
     * Page to open first. It is also passed to every child page.
     */
    private var posQuestionStart = 0
    private var idKind = ""
    /**
     * Holds the same list object as practiceObject.questions.questions, so answers saved through
     * either are the same data.
     */
    private var listQuestion: List<PracticeJSONObject.Question>? = null
    /**
     * Number of pages actually built. Question kinds that map to no page type are left out, so
     * this can be smaller than the question list.
     */
    var sizeFragment = 0
    /**
     * Index of the selected page, or -1 until pagerSelected has run once. nextFragmentCallback
     * ignores reports from any other page.
     */
    var posQuestionCurrent = -1
    private var isHasExplain = false
    /**
     * Tap counter for the explain button. It starts at 1 on each page, and its parity decides show
     * or hide in showExplain.
     */
    private var countHasExplain = 1
    var lang = "koen"
    /**
     * One guard shared by the submit, quit-confirm and report dialogs, so only one of them is open
     * at a time. dismissListener or the report dialog's own callback clears it.
     */
    var dialogShowing = false
    private var dialogWordShowing = false
    var dialogZoomShoing = false
    private var theoryDB: TheoryDB? = null
    /**
     * Review mode. The stored result is shown read-only, no timer runs and back leaves without a
     * confirmation.
     */
    private var isShowAnswer = false
    /**
     * Parsed practice data for this session. saveAnswerListener writes answers into it, and
     * showAnswerPractice serialises it as the result.
     */
    private var practiceObject: PracticeJSONObject? = null
    /**
     * Timed mode. Swiping is disabled, explanations are hidden, and a finished page always moves
     * on without asking.
     */
    private var isShowTime = false
    /**
     * Countdown for the current page. It is cancelled when the page is submitted and when the
     * fragment is destroyed.
     */
    internal var timerCountdown: CountDownTimer? = null

    private val viewModel: HomeItemViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the launch arguments. Missing keys fall back to "", 0 or false.
        arguments?.let {
            idKind = it.getString("ID_KIND", "")
            numberQuesSet = it.getInt("NUMBER_QUES")
            posQuestionStart = it.getInt("POS_QUESTION_START", 0)
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER")
            isShowTime = it.getBoolean("SHOW_TIME", false)
            Log.d("check_Request", "start2 = $numberQuesSet")
        }

        //back from kind practice
        viewModel.getEventBackKindPractice().observe(this) {
            if (it == "ON_BACK_PRACTICE") {
                // The event is reset to "" before onBack, so the same value does not trigger a
                // second back.
                viewModel.setEventBackKindPractice("")
                onBack()
            }
        }
    }

    private var enableClickDetailWord = false

    //event callback
    private val onPrePractice = object : VoidCallback {
        // Called before the network request starts, so the spinner shows while it runs.
        override fun execute() {
            showHolderLoading()
        }
    }

    private val onPostPractice = object : StringCallback {
        // Handles the server reply. An empty or null reply means there is no online data. The code
        // then tries the offline file for this kind, and shows the error holder if that fails.
        override fun execute(string: String?) {
            // The reply can arrive after the fragment has left its activity. In that case,
            // requireActivity and binding work are skipped.
            if (!isAdded) {
                return
            }
            if (string.isNullOrEmpty()) {
                // Split kinds share one downloaded file, so the suffix is dropped. For example,
                // "410003_2" reads the file for "410003". Any other kind is used as it stands.
                val idKindOffline: String = when (idKind) {
                    "410003_1", "410003_2" -> {
                        "410003"
                    }

                    "420003_1", "420003_2" -> {
                        "420003"
                    }

                    "510002_1", "510002_2" -> {
                        "510002"
                    }

                    else -> {
                        idKind
                    }
                }
                // The offline path is used only for premium users whose downloaded-parts string
                // contains the kind wrapped in parentheses.
                if (preferenceHelper.isPremium && preferenceHelper.partKindDownloaded
                        .contains("(${idKindOffline})")
                ) {
                    // The file path depends on the current level, so each level has its own set of
                    // question files.
                    val nameFile =
                        "MigiiTopik${preferenceHelper.levelTopik}/questions_${idKindOffline}.json"
                    // Malformed JSON gives null here, which leads to the error holder below.
                    val practiceJSONObject: PracticeJSONObject? =
                        try {
                            Gson().fromJson(
                                globalHelper.readData(requireActivity(), nameFile),
                                PracticeJSONObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    val listQues = practiceJSONObject?.questions?.questions
                    if (listQues.isNullOrEmpty()) {
                        showHolderError()
                        return
                    }
                    // The offline set uses the same default of 10 questions as the online request.
                    var count = numberQuesSet
                    if (numberQuesSet == 0) {
                        count = 10
                    }
                    val listRandom: MutableList<PracticeJSONObject.Question> = ArrayList()
                    val listIdRandom: StringBuilder = java.lang.StringBuilder()
                    val size = practiceJSONObject!!.questions!!.questions!!.size
                    // If the file holds no more questions than requested, all of them are used in
                    // random order.
                    if (size <= count) {
                        listRandom.addAll(practiceJSONObject.questions!!.questions!!)
                        // Sử dụng phương thức shuffle() từ lớp Collections
                        Collections.shuffle(listRandom)
                    } else {
                        // Otherwise, random indices are drawn until count distinct questions are
                        // picked. Ids are recorded as "(id)" tokens, so id 12 is not taken as
                        // already used because "(112)" is present. For example, with 30 questions
                        // and count 10, the loop keeps drawing until ten different ids are picked.
                        while (listRandom.size < count) {
                            val r = Random().nextInt(size)
                            val q = practiceJSONObject.questions!!.questions!![r]
                            if (!listIdRandom.toString().contains("(${q.id})")) {
                                listIdRandom.append("(" + q.id + ")")
                                listRandom.add(q)
                            }
                        }
                        // Sử dụng phương thức shuffle() từ lớp Collections
                        Collections.shuffle(listRandom)
                    }
                    Log.d("check_download", "load data local")
                    // Wraps only the picked questions in a new object and serialises it, so
                    // setupQuestions parses offline and online data the same way.
                    val practiceData = PracticeJSONObject()
                    val questions = PracticeJSONObject.Questions()
                    questions.questions = listRandom
                    practiceData.questions = questions
                    showHolderLoading()
                    setupQuestions(Gson().toJson(practiceData))
                } else {
                    showHolderError()
                }
                return
            }
            // Online reply. It is parsed once to check that there are questions, then serialised
            // again for setupQuestions.
            val practiceJSONObject: PracticeJSONObject? =
                try {
                    Gson().fromJson(string, PracticeJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            if (practiceJSONObject?.questions?.questions.isNullOrEmpty()) {
                showHolderError()
            } else {
                showHolderLoading()
                setupQuestions(Gson().toJson(practiceJSONObject))
            }
        }
    }

    private val showTimeCallback = object : FloatCallback {
        // Starts the page countdown. value is in seconds. For example, 45.5 becomes 45500 ms, and
        // the first tick shows "45s" because of integer division.
        override fun execute(value: Float?) {
            // No timer runs for a missing or zero time, outside timed mode, or in review mode. The
            // time label is hidden in those cases.
            if (value == null || value == 0f || !isShowTime || isShowAnswer) {
                binding.tvTime.visibility = View.GONE
                return
            }
            // checkExecute stops a second request for the same page from starting a second timer.
            if (isShowTime && !isShowAnswer && !checkExecute) {
                checkExecute = true
                binding.tvTime.visibility = View.VISIBLE
                // At the end the page counts as submitted and the practice moves on
                // (QuestionsCountDownTimer.onFinish).
                timerCountdown = object : QuestionsCountDownTimer(
                    this@QuestionsFragment,
                    (value * 1000).roundToInt().toLong()
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvTime.text = "${millisUntilFinished / 1000}s"
                    }
                }.start()
            }
        }
    }

    private val saveAnswerListener = object : StringPositionCallback {
        // Stores a child page's chosen answer on the question at pos. A null value or a position
        // past the end of the list is ignored.
        override fun execute(answer: String?, pos: Int?) {
            if (answer == null || pos == null) {
                return
            }
            // Writes into practiceObject, so the answer is part of the JSON that
            // showAnswerPractice saves.
            practiceObject?.questions?.questions?.let {
                if (pos < it.size) {
                    it[pos].yourAnswer = answer
                    Log.d("check_show_answeer", "a = $answer")
                }
            }
        }
    }

    //click show dialog dict
    private var textShowDetail = ""
    private val showDetailDialogClick = object : ShowDetailWordCallback {
        // Opens the quick word panel for a tapped word. Tapping the word that is already shown
        // does nothing until showDialogDetail(false) clears textShowDetail.
        override fun execute(word: String?, marginTop: Int, marginBottom: Int) {
            if (word == null || !isAdded) {
                return
            }
            if (word == textShowDetail) {
                return
            }
            // A marginBottom of -1 tells the panel to sit at marginTop from the top. The margin is
            // applied after the next layout pass, because the panel's layout params are only
            // usable once it is laid out.
            if (marginBottom == -1) {
                val vto = binding.layoutDetailWord.relativeDetailWord.viewTreeObserver
                vto?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val viewTreeObserver =
                                binding.layoutDetailWord.relativeDetailWord.viewTreeObserver
                            // The listener removes itself after its first run, so later layouts do
                            // not reset the margin.
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }

                            val params =
                                binding.layoutDetailWord.relativeDetailWord.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, marginTop, 0, 0)
                            binding.layoutDetailWord.relativeDetailWord.layoutParams = params
                        }
                    }
                )
            }
            // The word is stored before the panel opens, so taps during the lookup are ignored as
            // repeats.
            textShowDetail = word
            showDialogDetail(true)
            // The pre-callback shows the spinner and joins the close button; the reply fills the
            // panel, or opens the full dictionary when the first result is another word.
            MigiiApiHelper().getWordByWord(
                textShowDetail,
                lang,
                "word",
                1,
                10,
                HideDetailCallback(this@QuestionsFragment),
                SearchResultCallback(this@QuestionsFragment, word)
            )
        }
    }

    //dismis dialog
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            // Clears the word dialog guard so showDialogWord can open another dialog.
            dialogWordShowing = false
        }
    }

    //speak word
    lateinit var speakTextHelper: SpeakTextHelper
    private val speakerListener = object : StringCallback {
        // Speaks a word from the word dialog. HTML tags and every space are removed first. For
        // example, "<b>안녕 하세요</b>" is spoken as "안녕하세요".
        override fun execute(content: String?) {
            if (content.isNullOrEmpty()) {
                return
            }
            val noAll = content.replace("<.*?>".toRegex(), "")
            val noSpace = noAll.replace(" ".toRegex(), "")
            Log.d("check_speakerListener", "w = $content" + "_$noSpace")
            speakTextHelper.speakText(requireContext(), noSpace)
        }
    }
    /**
     * Positions of pages reported as finished, each stored once. When the list's size equals
     * sizeFragment, the practice is done.
     */
    val listFragmentSubmit = ArrayList<Int>()
    private var nextFragmentCallback: IntegerBooleanCallback =
        object : IntegerBooleanCallback {
            // Called by a child page when it is finished. Null arguments and reports from any page
            // other than the selected one are ignored.
            override fun execute(posFragment: Int?, isNext: Boolean?) {
                if (posFragment == null || isNext == null) {
                    return
                }

                if (posFragment != posQuestionCurrent) {
                    return
                }

                // A submitted page stops its countdown, so QuestionsCountDownTimer.onFinish cannot
                // submit it again.
                timerCountdown?.cancel()
                binding.tvTime.visibility = View.INVISIBLE

                if (!listFragmentSubmit.contains(posFragment)) {
                    listFragmentSubmit.add(posFragment)
                }

                // Once every page is done, the submit dialog opens if the user has not turned it
                // off. Otherwise the results open at once. Either way, no further navigation
                // happens.
                if (listFragmentSubmit.size == sizeFragment) {
                    if (preferenceHelper.isShowDialogSubmitPractice) {
                        if (dialogShowing) {
                            return
                        }
                        dialogShowing = true
                        globalHelper.showDialogSubmitPractice(
                            requireActivity(),
                            true,
                            submitPracticeCallback,
                            dismissListener
                        )
                    } else {
                        showAnswerPractice()
                    }
                    return
                }
                // Moves on only when the page asked for the next page, or always in timed mode.
                // Otherwise the user stays on the answered page.
                if (isNext || isShowTime) {
                    // From the last page, the search restarts at page 0. From any other page, it
                    // starts at the current page and wraps. The adapter decides whether a page is
                    // unfinished.
                    val posNotComplete = if (posQuestionCurrent >= (sizeFragment - 1)) {
                        getPosNotComplete(0)
                    } else {
                        getPosNotComplete(posQuestionCurrent)
                    }
                    Log.d("check_next_fragment", "posNotComplete = " + posNotComplete)
                    // If no unfinished page is found, the practice is treated as complete. In
                    // timed mode it skips the dialog and opens the results directly.
                    if (posNotComplete > -1) {
                        binding.viewPager.setCurrentItem(posNotComplete, true)
                    } else {
                        if (preferenceHelper.isShowDialogSubmitPractice && !isShowTime) {
                            if (dialogShowing) {
                                return
                            }
                            dialogShowing = true
                            globalHelper.showDialogSubmitPractice(
                                requireActivity(),
                                true, submitPracticeCallback,
                                dismissListener
                            )
                        } else {
                            showAnswerPractice()
                        }
                    }
                }
            }
        }
    private val downloadFileListener = object : DownloadFileListener {
        // Child pages ask for their audio or image files through this listener. The request is
        // passed straight to startDownload.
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
     * Retry budget shared by every download in this fragment, not counted per file. After 10
     * failed attempts in total, each later failure is reported at once.
     */
    private var countReconnect = 10

    //update value
    private val valueRequestListener =
        object : IntegerCallback {
            // Child pages report a value here. It is only logged.
            override fun execute(value: Int?) {
                if (value == null) {
                    return
                }
                Log.d("check_value_request", "value = $value")
            }
        }

    //show dialog zoom image
    private var imageStringCallback =
        object : StringCallback {
            // Opens a zoomable view of the image at path. dialogZoomShoing blocks a second dialog
            // until the first one's dismiss callback clears it.
            override fun execute(path: String?) {
                if (path == null) {
                    return
                }

                val dialog = BsShowImageViewZoomFragment.newInstance(
                    path,
                    object : VoidCallback {
                        override fun execute() {
                            dialogZoomShoing = false
                        }
                    }
                )

                // The dialog is created just above, so the check that actually prevents a
                // duplicate is dialogZoomShoing.
                if (dialog.isAdded || dialogZoomShoing) {
                    return
                }

                dialogZoomShoing = true
                dialog.show(childFragmentManager, dialog.tag)
            }
        }

    //adapter
    private lateinit var practiceAdapter: PracticePagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (!this::binding.isInitialized) {
            binding = FragmentQuestionsBinding.inflate(inflater, container, false)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only once per fragment instance, guarded by hasInitializedRootView, because
        // the view and binding are reused.
        super.onViewCreated(view, savedInstanceState)
        //init
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            val navController = Navigation.findNavController(view)
            this.navController = navController

            // Pushes the toolbar below the status bar when its height is known.
            if (preferenceHelper.statusBarHeight > 0) {
                val params = binding.layoutToolBar.layoutParams as Toolbar.LayoutParams
                params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
            }

            //get height appbar
            binding.appBar.viewTreeObserver?.let {
                it.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.appBar.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            heightAppBar = binding.appBar.height
                            Log.d(
                                "check_height",
                                "heightAppBar = $heightAppBar"
                            )
                        }
                    }
                )
            }
            val setupContext = requireContext()
            // The database object is created on the IO dispatcher. The UI setup then runs back on
            // the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // init db
                if (theoryDB == null) {
                    theoryDB = TheoryDB(setupContext)
                }
                withContext(Dispatchers.Main) {
                    // saved question ids
                    listQuesSaved =
                        ArrayList(preferenceHelper.dataSyncUser.listQuestion ?: ArrayList())
                    // Dictionary language pair: "koen" when the device language is "en", otherwise
                    // "kovi".
                    lang = if (preferenceHelper.languageDevice == "en") "koen" else "kovi"
                    // Click listeners and listQuesSaved are set before initUi, because page
                    // selection reads listQuesSaved.
                    setOnclick()
                    initUi()
                }
            }
        }
    }

    fun initUi() {
        // If the fragment is no longer attached, it leaves instead of loading.
        if (context == null) {
            navController.popBackStack()
            return
        }
        speakTextHelper = SpeakTextHelper()
        if (!isShowAnswer) {
            // In practice mode, a stored draft is used if one exists. Otherwise the questions are
            // requested from the server.
            val idQuestion: QuestionDBItem? = QuestionDB.loadDataType(
                requireContext(),
                globalHelper.questionPractice
            )
            if (idQuestion?.dataJson.isNullOrEmpty() || (idQuestion?.dataJson?.length
                    ?: 0) <= 0
            ) {
                loadDataQuestion()
            } else {
                showHolderLoading()
                // The draft is used once. It is overwritten with "" right after it is loaded, so
                // the next practice fetches new questions.
                setupQuestions(idQuestion!!.dataJson!!)
                QuestionDB.updateDataType(
                    requireContext(),
                    QuestionDBItem(globalHelper.questionPractice, "")
                )
            }
        } else {
            // In review mode, only the stored result can be shown. If it is missing, a toast
            // appears and the screen is closed.
            val resultQuestion = QuestionDB.loadDataType(
                requireContext(),
                globalHelper.resultPractice
            )
            if (resultQuestion?.dataJson.isNullOrEmpty() || (resultQuestion?.dataJson?.length
                    ?: 0) <= 0
            ) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            } else {
                showHolderLoading()
                setupQuestions(resultQuestion?.dataJson!!)
            }
        }
    }

    private fun loadDataQuestion() {
        // Without a kind there is nothing to request, so the error holder with reload is shown.
        if (idKind.isEmpty()) {
            showHolderError()
            return
        }
        // Users who are not signed in, or have no id, are identified as "android_" plus the
        // device's Android id.
        val userId =
            if (preferenceHelper.statusSignIn == 0 || preferenceHelper.idUser.isEmpty()
            ) "android_${preferenceHelper.androidId}" else preferenceHelper.idUser
        val count = if (numberQuesSet > 0) numberQuesSet else 10
        // Kind "0" sends no request, so the current holder stays as it is.
        if (idKind != "0") {
            MigiiApiHelper().getQuestionsPractice(
                idKind,
                preferenceHelper.levelTopik,
                count,
                userId,
                onPrePractice,
                onPostPractice
            )
        }
    }

    private fun setDataPager() {
        // Builds one child page per question and attaches them to the pager. It runs posted on the
        // main looper from setupQuestions.
        Log.d("check_id", "setDataPager = $idKind")
        // A default ObjectData is serialised once and given to every page.
        val objectData: ObjectData = ObjectData()
        val jsonData = Gson().toJson(objectData)
        // Running total of sub-questions in the items before the current one. Multi-question pages
        // use it for their numbering. For example, if the first item has 3 content entries, the
        // second item gets 3.
        var countQues = 0
        val listFragment = ArrayList<Fragment>()
        for ((position, item) in listQuestion!!.withIndex()) {
            val typeFragment = globalHelper.getTypeFragmentFormIdKind(item.kind ?: "")
            // The page type comes from the question's kind. Kinds that map to any number other
            // than 1, 2, 3, 4, 6 or 8 get no page.
            when (typeFragment) {
                1 -> {
                    val itemJson = Gson().toJson(item)
                    val listenAndChooseTextAnswerFragment =
                        ListenAndChooseTextAnswerFragment.newInstance(
                            itemJson,
                            jsonData,
                            isShowAnswer,
                            !isShowTime,
                            position,
                            posQuestionStart,
                            nextFragmentCallback,
                            downloadFileListener,
                            saveAnswerListener,
                            showDetailDialogClick,
                            showTimeCallback,
                            valueRequestListener
                        )
                    listFragment.add(listenAndChooseTextAnswerFragment)
                }

                2 -> {
                    val itemJson = Gson().toJson(item)
                    val listenAndChooseThePictureCorrecctFragment =
                        ListenAndChooseThePictureCorrecctFragment.newInstance(
                            itemJson,
                            jsonData,
                            isShowAnswer,
                            !isShowTime,
                            position,
                            posQuestionStart,
                            typeFragment,
                            nextFragmentCallback,
                            downloadFileListener,
                            saveAnswerListener,
                            showDetailDialogClick,
                            showTimeCallback,
                            valueRequestListener,
                            imageStringCallback
                        )
                    listFragment.add(listenAndChooseThePictureCorrecctFragment)
                }

                3 -> {
                    val itemJson = Gson().toJson(item)
                    val listenAndChooseThePictureCorrecctFragment =
                        ListenChooseMultiTextFragment.newInstance(
                            itemFragment = itemJson,
                            jsonData = jsonData,
                            isShowAnswer = isShowAnswer,
                            isShowExplain = !isShowTime,
                            position = position,
                            posQuestionStart = posQuestionStart,
                            nextFragmentCallback = nextFragmentCallback,
                            countQuestion = countQues,
                            callback = downloadFileListener,
                            answerListener = saveAnswerListener,
                            showDetailDialogClick = showDetailDialogClick,
                            showTimeCallback = showTimeCallback,
                            valueRequestListener = valueRequestListener
                        )
                    listFragment.add(listenAndChooseThePictureCorrecctFragment)
                }

                4 -> {
                    val itemJson = Gson().toJson(item)
                    val readAndChooseAnswerFragment = ReadAndChooseAnswerFragment.newInstance(
                        itemFragment = itemJson,
                        jsonData = jsonData,
                        isShowAnswer = isShowAnswer,
                        isShowExplain = !isShowTime,
                        position = position,
                        posQuestionStart = posQuestionStart,
                        nextFragmentCallback = nextFragmentCallback,
                        callback = downloadFileListener,
                        answerListener = saveAnswerListener,
                        showDetailDialogClick = showDetailDialogClick,
                        valueRequestListener = valueRequestListener,
                        imageStringCallback = imageStringCallback,
                        showTimeCallback = showTimeCallback
                    )
                    listFragment.add(readAndChooseAnswerFragment)
                }

                6 -> {
                    val itemJson = Gson().toJson(item)
                    val readAndChooseAnswerFragment =
                        ReadAndChooseMultiAnswerFragment.newInstance(
                            itemFragment = itemJson,
                            countQuestion = countQues,
                            jsonData = jsonData,
                            isShowAnswer = isShowAnswer,
                            isShowExplain = !isShowTime,
                            position = position,
                            posQuestionStart = posQuestionStart,
                            nextFragmentCallback = nextFragmentCallback,
                            answerListener = saveAnswerListener,
                            showTimeCallback = showTimeCallback,
                            showDetailDialogClick = showDetailDialogClick
                        )
                    listFragment.add(readAndChooseAnswerFragment)
                }

                8 -> {
                    val itemJson = Gson().toJson(item)
                    val readAndChooseAnswerFragment =
                        ReadShortParagraphChooseMutilAnswerFragment.newInstance(
                            itemFragment = itemJson,
                            countQuestion = countQues,
                            jsonData = jsonData,
                            isShowAnswer = isShowAnswer,
                            isShowExplain = !isShowTime,
                            position = position,
                            posQuestionStart = posQuestionStart,
                            nextFragmentCallback = nextFragmentCallback,
                            answerListener = saveAnswerListener,
                            showTimeCallback = showTimeCallback,
                            showDetailDialogClick = showDetailDialogClick
                        )
                    listFragment.add(readAndChooseAnswerFragment)
                }
            }
            // Counted for every item, including ones that got no page.
            item.content?.let {
                countQues += it.size
            }
        }
        practiceAdapter =
            PracticePagerAdapter(childFragmentManager, listFragment)
        binding.viewPager.apply {
            adapter = practiceAdapter
            // Keeps one page on each side alive, so neighbouring pages keep their state.
            offscreenPageLimit = 1
            // In timed mode the pager cannot be swiped. Pages change only through
            // nextFragmentCallback.
            setPagingEnabled(!isShowTime)
        }
        // sizeFragment must match the adapter's page count, because submit completion and progress
        // are measured against it.
        sizeFragment = listFragment.size
        requireActivity().runOnUiThread {
            // The page listener is added only after the adapter is set.
            binding.viewPager.addOnPageChangeListener(this@QuestionsFragment)
            // Selecting page 0 on a new pager fires no page change, so pagerSelected is called
            // directly. Any other start page fires onPageSelected through setCurrentItem.
            if (posQuestionStart == 0) {
                pagerSelected(0)
            } else {
                binding.viewPager.setCurrentItem(posQuestionStart, false)
            }
            // Report and favourite act on the current page, so they appear only once pages exist.
            binding.btnReport.visibility = View.VISIBLE
            binding.btnFavorite.visibility = View.VISIBLE
        }
    }

    private fun setupQuestions(data: String) {
        // Parses the question set from any source: draft, offline file, server or stored result.
        // Malformed JSON counts as empty.
        practiceObject = try {
            Gson().fromJson(data, PracticeJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (practiceObject?.questions?.questions.isNullOrEmpty()) {
            if (!isShowAnswer) {
                //show holder error
                showHolderError()
            } else {
                // In review mode, an empty result closes the screen instead of showing the error
                // holder.
                if (!navController.popBackStack()) {
                    return
                }
            }
            return
        }

        practiceObject?.questions?.questions?.let {
            listQuestion = it
            //show holder content
            showHolderContent()
            // The pager is filled on a later main-thread message, after the content holder has
            // made it visible.
            Handler(Looper.getMainLooper()).post {
                setDataPager()
            }
        }

    }

    private var heightAppBar = 0
    fun showDialogWord(word: String) {
        // Opens the full word dialog. It returns early while one is already open.
        if (dialogWordShowing) {
            return
        }
        val dialog =
            BsWordFragment.newInstance(
                word,
                lang,
                speakerListener,
                dismissCallback
            )

        if (dialog.isAdded) {
            return
        }
        try {
            dialogWordShowing = true
            dialog.show(childFragmentManager, dialog.tag)
        } catch (ex: IllegalStateException) {
            dialogWordShowing = false
        }
    }

    fun hideDialogDetail(isDetail: Boolean, isLoading: Boolean, isNotData: Boolean) {
        //word is dict
        if (isLoading) {
            binding.layoutDetailWord.tvWord.visibility = View.GONE
            binding.layoutDetailWord.ivSpeak.visibility = View.GONE
            binding.layoutDetailWord.tvRomaja.visibility = View.GONE
            binding.layoutDetailWord.tvShortMean.visibility = View.GONE
            binding.layoutDetailWord.pbQuickSearch.visibility = View.VISIBLE
            binding.layoutDetailWord.tvNotData.visibility = View.GONE
            binding.layoutDetailWord.tvJaemy.visibility = View.GONE
        }
        if (isNotData) {
            binding.layoutDetailWord.tvWord.visibility = View.GONE
            binding.layoutDetailWord.ivSpeak.visibility = View.GONE
            binding.layoutDetailWord.tvRomaja.visibility = View.GONE
            binding.layoutDetailWord.tvShortMean.visibility = View.GONE
            binding.layoutDetailWord.pbQuickSearch.visibility = View.GONE
            binding.layoutDetailWord.tvNotData.visibility = View.VISIBLE
            binding.layoutDetailWord.tvJaemy.visibility = View.GONE
        }

    }

    fun showDialogDetail(isShow: Boolean) {
        // It can be called before the view exists, so nothing happens without a binding.
        if (!this::binding.isInitialized) {
            return
        }
        binding.apply {
            if (isShow) {
                if (layoutDetailWord.relativeDetailWord.visibility == View.GONE) {
                    layoutDetailWord.relativeDetailWord.visibility = View.VISIBLE
                }
            } else {
                // Closing the panel clears the remembered word, so the same word can be looked up
                // again.
                textShowDetail = ""
                enableClickDetailWord = false
                if (layoutDetailWord.relativeDetailWord.visibility == View.VISIBLE) {
                    layoutDetailWord.relativeDetailWord.visibility = View.GONE
                }
            }
        }
    }

    fun startJaemy() {
        // Opens the app with this package name if it is installed. Otherwise it opens that
        // package's store page through globalHelper.visit.
        val packageName = "com.jaemy.koreandictionary"
        if (globalHelper.isAppInstalled(requireActivity(), packageName = packageName)) {
            startActivity(requireActivity().packageManager.getLaunchIntentForPackage(packageName))
        } else {
            globalHelper.visit(
                requireActivity(),
                "https://play.google.com/store/apps/details?id=$packageName"
            )
        }
    }

    private fun pagerSelected(position: Int) {
        // Updates the screen for a newly selected page. It is called from onPageSelected, or
        // directly for page 0.
        if (!isAdded) {
            return
        }

        // The previous page's explanation is hidden and its audio stopped before the new page
        // takes over.
        if (posQuestionCurrent != -1) {
            practiceAdapter.hideExplain(posQuestionCurrent,
                false)

            practiceAdapter.clearAudio(posQuestionCurrent)
        }
        // Lets the new page start its own timer, and makes the next explain tap show rather than
        // hide.
        checkExecute = false
        countHasExplain = 1

        practiceAdapter.pagerSelected(position)

        //audio
        Handler(Looper.getMainLooper()).postDelayed({ practiceAdapter.playAudio(position) }, 300)

        binding.tvQuestion.text =
            "${getString(R.string.question_text)} ${
                practiceAdapter.getTextQuestion(
                    position
                )
            }"
        // Progress is the share of pages up to and including this one. Page index 2 of 5 gives (3
        // * 100) / 5 = 60. Zero pages give 0 to avoid dividing by zero. It is animated on API 24
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbProgress.setProgress(
                if (sizeFragment == 0) 0 else (position + 1) * 100 / sizeFragment,
                true
            )
        } else {
            binding.pbProgress.progress =
                if (sizeFragment == 0) 0 else (position + 1) * 100 / sizeFragment
        }
        idQuestionCurrent = practiceAdapter.getIdQuestionCurrent(position)
        posQuestionCurrent = position
        isHasExplain = practiceAdapter.checkExplain(position)
        if (!isShowTime) {
            // In timed mode the explain button stays hidden. Otherwise it follows whether the page
            // has an explanation.
            if (isHasExplain) {
                binding.btnExplain.visibility = View.VISIBLE
            } else {
                binding.btnExplain.visibility = View.GONE

                //check explain again after 1.5s
                Handler(Looper.getMainLooper()).postDelayed({
                    isHasExplain = practiceAdapter.checkExplain(position)
                    if (isHasExplain) {
                        binding.btnExplain.visibility = View.VISIBLE
                    }
                }, 1500)
            }
        } else {
            binding.btnExplain.visibility = View.GONE
        }

        listQuestion?.let {
            // The favourite icon follows the question at this index in listQuestion.
            checkFavoriteQues(it[position])
        }

        //request show time
        practiceAdapter.requestShowTime(position)
    }

    /**
     * Ids of saved questions as strings. It is assigned in onViewCreated before initUi, so it is
     * set before any page can be selected.
     */
    lateinit var listQuesSaved: ArrayList<String>
    var listVocabSaved = ArrayList<String>()
    private fun checkFavoriteQues(item: PracticeJSONObject.Question) {
        // Shows a red heart if the question's id is in the saved list, and a white one otherwise.
        val id = "${item.id}"
        if (listQuesSaved.contains(id)) {
            binding.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorite_red
                )
            )
        } else {
            binding.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorite_white
                )
            )
        }
    }

    private fun showHolderLoading() {
        showPlaceHolder(true, false, false)
    }

    private fun showHolderContent() {
        showPlaceHolder(false, true, false)
    }

    private fun showHolderError() {
        showPlaceHolder(false, false, true)
    }

    /**
     * Shows one of the loading, content or error states. The first true flag wins, and all false
     * leaves the views as they are.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isLoading) {
            binding.apply {
                viewPager.visibility = View.GONE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
                pbUpdateData.visibility = View.VISIBLE
            }
        } else if (isContent) {
            binding.apply {
                viewPager.visibility = View.VISIBLE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
                pbUpdateData.visibility = View.GONE
            }
        } else if (isError) {
            binding.apply {
                viewPager.visibility = View.GONE
                btnReload.visibility = View.VISIBLE
                tvError.visibility = View.VISIBLE
                pbUpdateData.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the first unfinished page the adapter reports, or -1. It first scans from posBegin
     * to the last page, then wraps to the start. For example, with 5 pages and posBegin 3, it
     * checks pages 3 and 4, then pages 0, 1 and 2.
     */
    private fun getPosNotComplete(posBegin: Int): Int {
        if (posBegin < sizeFragment) {
            for (i in posBegin until sizeFragment) {
                val result = practiceAdapter.checkPosFragmentNotComplete(i)
                if (result != -1) {
                    return result
                }
            }
        }
        // The wrap-around pass covers 0 up to posBegin - 1. When posBegin is 0, it is skipped.
        if (posBegin > 0) {
            for (i in 0 until posBegin) {
                val result = practiceAdapter.checkPosFragmentNotComplete(i)
                if (result != -1) {
                    return result
                }
            }
            return -1
        }
        return -1
    }

    /**
     * Toggles the current page's explanation. Since countHasExplain starts at 1, the first tap
     * makes 2 and shows it, the second makes 3 and hides it, and so on.
     */
    private fun showExplain() {
        if (!isHasExplain) {
            return
        }

        countHasExplain++
        if (countHasExplain % 2 == 0) {
            practiceAdapter.showExplain(posQuestionCurrent)
        } else {
            practiceAdapter.hideExplain(posQuestionCurrent, false)
        }

    }

    //get info user
    private fun getInfoUser(typeGet: Int): String {
        // typeGet 0 gives the access token and 1 gives the email. Unreadable profile JSON or a
        // missing token gives "", while a missing email gives the text "null".
        var user: UserProfileJSONObject? = null
        try {
            user = Gson().fromJson(preferenceHelper.profileUser, UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            return ""
        }
        when (typeGet) {
            0 -> {
                return user?.user?.accessToken?.toString() ?: ""
            }

            1 -> {
                return user?.user?.email.toString()
            }
        }
        return ""
    }

    //download file
    private fun startDownload(
        position: Int,
        url: String,
        folder: String,
        idSentence: Int,
        flag: Int
    ) {
        // Delivers a file to a child page. A file already on disk is used as it is. Otherwise it
        // is downloaded and the adapter is told when it is ready or has failed.
        if (!isAdded) {
            return
        }
        val downloadPath = requireActivity().filesDir
        val file = File(downloadPath, folder)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The local name is filesDir/folder/<idSentence>_<name from the URL>, so the same URL for
        // different sentences is stored separately.
        val fileAudio =
            File("$downloadPath/$folder/" + idSentence + "_" + globalHelper.convertUrlName(url))
        val fileSize = try {
            (fileAudio.length() / 1024).toInt() // Get length of file in KB
        } catch (e: NumberFormatException) {
            0
        }

        // Only files of at least 1 KB count as present. An 800-byte file gives 0 KB and is
        // downloaded again.
        if (fileAudio.exists() && fileSize != 0) {
            // The adapter gets the page position and URL, plus the currently selected page at the
            // time the file becomes ready.
            practiceAdapter.setDownloaded(position, url, posQuestionCurrent, flag)
        } else {
            PRDownloader.download(
                url,
                downloadPath.toString() + "/" + folder,
                "" + idSentence + "_" + globalHelper.convertUrlName(url)
            )
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        practiceAdapter.setDownloaded(position, url, posQuestionCurrent, flag)
                    }

                    override fun onError(error: com.downloader.Error) {
                        // Failed downloads retry after 500 ms while the shared budget lasts. The
                        // budget is decremented when the retry runs, not when it is scheduled.
                        if (countReconnect > 0) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                countReconnect--
                                startDownload(
                                    position,
                                    url,
                                    folder,
                                    idSentence,
                                    flag
                                )
                            }, 500)
                        } else {
                            Log.d("check_question", "error = $position" + "_" + url)
                            // Once the budget is used up, the page is told that its file failed.
                            practiceAdapter.setDownloadedError(position)
                        }
                    }
                })
        }
    }

    fun setOnclick() {
        // All buttons go to onClick. The explain label is set as underlined HTML text.
        binding.apply {
            btnBack.setOnClickListener(this@QuestionsFragment)
            btnReload.setOnClickListener(this@QuestionsFragment)
            btnExplain.text =
                HtmlCompat.fromHtml(
                    "<u>" + getString(R.string.explain) + "</u>",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            btnExplain.setOnClickListener(this@QuestionsFragment)
            btnReport.setOnClickListener(this@QuestionsFragment)
            btnSetting.setOnClickListener(this@QuestionsFragment)
            btnFavorite.setOnClickListener(this@QuestionsFragment)
        }
    }

    private fun onBack() {
        // In review mode, back leaves at once and posts the interval-ads event.
        if (isShowAnswer) {
            //back
            navController.popBackStack()

            //show ads
            viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
            return
        }

        // During a practice, back asks for confirmation first. Only value 1 from the dialog leaves
        // and posts the ads event.
        if (dialogShowing) {
            return
        }
        dialogShowing = true
        globalHelper.showDialogConfirmQuit(requireActivity(), object : IntegerCallback {
            override fun execute(value: Int?) {
                if (value == 1) {
                    //back
                    navController.popBackStack()

                    //show ads
                    viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
                }
            }
        }, dismissListener)
    }

    override fun onDestroy() {
        // A timer left running would move on a page of a closed practice.
        timerCountdown?.cancel()
        super.onDestroy()
    }

    /**
     * Scroll offsets are not used.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        pagerSelected(position)
    }

    /**
     * Set when a drag starts on the last page. If the pager then settles, the flag is cleared. If
     * it goes idle without settling, the drag went past the end and counts as a request to submit.
     */
    private var checkScrollPagerFinish: Boolean = false
    override fun onPageScrollStateChanged(state: Int) {
        if ((state == 2)) { // settling: the page is moving, not a drag past the end
            checkScrollPagerFinish = false
        }
        if ((state == 0) && checkScrollPagerFinish) { // idle after dragging past the last page
            if (preferenceHelper.isShowDialogSubmitPractice) {
                if (dialogShowing) {
                    return
                }
                dialogShowing = true
                globalHelper.showDialogSubmitPractice(
                    requireActivity(),
                    true,
                    submitPracticeCallback,
                    dismissListener
                )
            } else {
                showAnswerPractice()
            }
        }
        if ((state == 1)) { // dragging
            // Only a practice with more than one page that is not in review mode can be submitted
            // by dragging past the end.
            if ((posQuestionCurrent == (sizeFragment - 1)) && !isShowAnswer && sizeFragment > 1) {
                checkScrollPagerFinish = true
            }
        }
    }

    //go to show answer practice
    fun showAnswerPractice() {
        // Saves the answers and opens the result screen.
        if (!isAdded) {
            return
        }
        //check current destination
        val destination = navController.currentDestination ?: return
        // Runs only while this fragment is the current destination, so a second call after
        // navigating does nothing.
        if (destination.id == R.id.questionsFragment) {
            // The result is stored under resultPractice. Review mode and the result screen read it
            // from there.
            QuestionDB.insertDataType(
                requireContext(),
                QuestionDBItem(globalHelper.resultPractice, Gson().toJson(practiceObject))
            )
            // The result screen gets the kind, count and timed flag, which are enough to start the
            // same practice again.
            val bundle = Bundle()
            bundle.putString("ID_KIND", idKind)
            bundle.putInt("NUMBER_QUES", numberQuesSet)
            bundle.putBoolean("SHOW_TIME", isShowTime)
            navController.navigate(
                R.id.action_questionsFragment_to_resultQuestionsFragment,
                bundle
            )
        }
    }

    //dialog callback
    private val submitPracticeCallback = object : BooleanCallback {
        // Called when the submit dialog is confirmed. A non-null flag is stored inverted, so a
        // true value turns the dialog off for later practices. The results open either way.
        override fun execute(isShowDialog: Boolean?) {
            if (isShowDialog != null) {
                preferenceHelper.isShowDialogSubmitPractice = !isShowDialog
            }
            showAnswerPractice()
        }
    }

    private val dismissListener = object : VoidCallback {
        // Clears the shared dialog guard when the submit or quit dialog is dismissed.
        override fun execute() {
            dialogShowing = false
        }
    }

    /**
     * Each button runs its action at the end of a 0.96 scale animation, not at the moment of the
     * tap.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.btn_back -> {
                AnimationHelper.scaleAnimation(
                    view,
                    object : VoidCallback {
                        override fun execute() {
                            onBack()
                        }
                    },
                    0.96f
                )
            }

            R.id.btn_explain -> {
                AnimationHelper.scaleAnimation(
                    view,
                    object : VoidCallback {
                        override fun execute() {
                            showExplain()
                        }
                    },
                    0.96f
                )
            }

            R.id.btn_reload -> {
                AnimationHelper.scaleAnimation(
                    view,
                    object : VoidCallback {
                        override fun execute() {
                            // Reload repeats the whole start-up: draft, then server, then offline
                            // file.
                            initUi()
                        }
                    },
                    0.96f
                )
            }

            R.id.btn_report -> {
                // Report needs a selected page and no other open dialog.
                if (dialogShowing) {
                    return
                }
                if (posQuestionCurrent == -1) {
                    return
                }
                // The guard is set before the animation, so a second tap during the animation is
                // ignored.
                dialogShowing = true
                // Hides the current page's explanation with the flag true before the report dialog
                // opens.
                practiceAdapter.hideExplain(posQuestionCurrent, true)
                AnimationHelper.scaleAnimation(
                    view,
                    object : VoidCallback {
                        override fun execute() {
                            val dialog =
                                ReportQuestionDialogFragment.newInstance(
                                    idQuestionCurrent,
                                    getInfoUser(0),
                                    getInfoUser(1),
                                    object : VoidCallback {
                                        override fun execute() {
                                            dialogShowing = false
                                        }
                                    },
                                    true
                                )
                            dialog.show(childFragmentManager, dialog.tag)
                        }
                    },
                    0.96f
                )

            }

            R.id.btn_favorite -> {
                AnimationHelper.scaleAnimation(
                    view,
                    object : VoidCallback {
                        override fun execute() {
                            // Toggles whether the current question is saved and updates the icon.
                            Log.d("check_save_ques", "cur = $posQuestionCurrent")
                            val list = listQuestion
                            list?.let {
                                // Ignores the tap when no page is selected or the index is outside
                                // the question list.
                                if (posQuestionCurrent >= it.size || posQuestionCurrent == -1) {
                                    return
                                }
                                val quesId = "${it[posQuestionCurrent].id}"
                                if (listQuesSaved.contains(quesId)) {
                                    binding.btnFavorite.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_favorite_white
                                        )
                                    )
                                    // Unsaving only removes the id from the list. The
                                    // QuestionSaveDB row is left as it is.
                                    listQuesSaved.remove(quesId)
                                } else {
                                    binding.btnFavorite.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_favorite_red
                                        )
                                    )
                                    // Saving also stores the full question JSON under its id in
                                    // QuestionSaveDB.
                                    QuestionSaveDB.insertDataQues(
                                        requireContext(),
                                        QuestionSaveDBItem(
                                            quesId,
                                            Gson().toJson(it[posQuestionCurrent])
                                        )
                                    )
                                    listQuesSaved.add(quesId)
                                }

                                // The whole saved-id list is sent under the key
                                // globalHelper.listQuestion, not only the changed id.
                                val objectUser = JsonObject()
                                objectUser.add(
                                    globalHelper.listQuestion,
                                    Gson().toJsonTree(listQuesSaved)
                                )

                                //update sync data
                                val dataSync = preferenceHelper.dataSyncUser
                                // The edited list is written back into the locally stored sync
                                // data.
                                dataSync.listQuestion = listQuesSaved
                                preferenceHelper.dataSyncUser = dataSync
                                // Tells observers of the shared view model that saved data of type
                                // 1 has changed.
                                viewModel.setTypeSaved(1)
                                // Signed-in users' saved questions go to the server too, as the
                                // saved words do.
                                if (preferenceHelper.statusSignIn != 0) {
                                    // The request is sent with the stored access token, and its
                                    // reply is not used.
                                    MigiiApiHelper().updateSyncUser(Gson().toJson(objectUser), getInfoUser(0), null) { }
                                }
                            }

                        }
                    },
                    0.96f
                )

            }
        }
    }

}
