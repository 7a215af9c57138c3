/*
 * Shows one listening question: a picture, optional tappable question words, an audio player, four
 * answer cards and a bottom explanation panel. newInstance packs simple values into the arguments
 * and attaches callbacks directly. onCreate parses those arguments, and onViewCreated runs initUI
 * once, which sizes the picture card and points image and audio at local files or queues
 * downloads. The loading placeholder stays until setDownloaded has counted every queued file. A
 * card tap stores the choice through saveAnswerListener and, 500 ms later, asks
 * nextFragmentCallback to move on. The explanation pager is built on first open and resized
 * through padding and drag handling.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentListenAndChooseThePictureCorrecctBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.part.ObjectDataExplain
import com.ixsanor.migiitopik.model.part.PracticeDownloadObject
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.practice.ExplainPagerAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.part.ExplainQuestionFragment
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.FloatCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClick
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClickListener
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.Globals
import java.io.File
import java.io.IOException
import java.util.Locale

class ListenAndChooseThePictureCorrecctFragment : BaseFragment() {
    class TitleExplain(var title: String, var content: String)

    /**
     * Created once in onCreateView and kept for later view creations, so every binding!! below
     * assumes onCreateView has already run at least once.
     */
    private var binding: FragmentListenAndChooseThePictureCorrecctBinding? = null

    /**
     * Parsed from the JSON_QUESTION argument; it stays null when that JSON is malformed, and then
     * most setup branches are skipped.
     */
    internal var questionObject: PracticeJSONObject.Question? = null

    /**
     * The callback fields are set only through setListener from newInstance and are not in the
     * arguments bundle. A fragment rebuilt by the system from its arguments therefore has them all
     * null, and each use below checks for null first.
     */
    private var nextFragmentCallback: IntegerBooleanCallback? = null

    private var downloadFileListener: DownloadFileListener? = null

    private var showDetailDialogClick: ShowDetailWordCallback? = null

    private var saveAnswerListener: StringPositionCallback? = null

    private var valueRequestListener: IntegerCallback? = null

    private var showTimeCallback: FloatCallback? = null

    private var imageStringCallback: StringCallback? = null

    /**
     * Rebuilt by getContentQuestion with one entry for each picture or audio file that is not yet
     * on disk with a non-zero size.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null

    /**
     * Zero-based index of the chosen card (0 to 3), or -1 when nothing is chosen or the stored
     * answer cannot be parsed.
     */
    private var yourChoose = -1
    /**
     * Zero-based index of the right card, taken as qCorrect minus one; for example, qCorrect 3
     * marks card3 (index 2). It stays -1 when the first content item has no qCorrect.
     */
    private var correctAnswer = -1
    /**
     * Page position of this question. It is compared with posFragmentStart and with the position
     * given to setDownloaded to decide whether audio may auto-play and whether the timer is
     * requested.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * Only the value 2 shows the question text and allows checkHasExplain to look at the
     * transcript fields.
     */
    private var type = 1
    /**
     * Read from ObjectData and passed to globalHelper.getTypeDownload to choose the folder under
     * filesDir for downloaded files.
     */
    private var flagFragment = 0
    /**
     * Passed to getTimeSentenceFromKind with the question kind; nothing in the shown code changes
     * it from 1.
     */
    private var sizeContent = 1

    /**
     * When true, a card tap goes through handleClickShowTime, which colours the right and wrong
     * cards at once instead of only marking the choice in gray.
     */
    internal var showtime = false
    /**
     * While true, card taps are ignored and showAnswer paints the result.
     */
    private var showAnswer = false
    private var isHasExplain = false
    /**
     * Set by initAudio once a player exists. autoPlayAudio uses it to tell whether the content has
     * finished loading.
     */
    private var isPrepareAudio = false

    /**
     * Number of downloads still pending. setDownloaded lowers it by one per finished file, and
     * content is revealed when it reaches 0.
     */
    private var countDownload = 0
    private var titleString = "";

    /**
     * Set by setDownloadError. autoPlayAudio clears it and retries the whole load through initUI.
     */
    private var isDownloadError = false
    /**
     * Cleared just before showTimeCallback is called and never set again. The timer is therefore
     * requested at most once per fragment instance, whichever of setUpImage, setDownloaded or
     * requestShowTime gets there first.
     */
    private var exeCuteTime = true
    private var isPlayAudio = false
    /**
     * A pending request to start playback as soon as initAudio builds a player. autoPlayAudio sets
     * it and resetAudioMP clears it.
     */
    private var isAutoPlayAudio = false
    /**
     * Lets scrollPosView scroll only once, the first time the audio finishes.
     */
    private var enableScroll = true
    /**
     * Constant true, so the checks that include it depend only on their other conditions.
     */
    private val isAutoPlayAudioV2 = true
    /**
     * When true, setUpImage shows the stored answer in gray as a resumed choice.
     */
    private var isContinueExam = false

    // Handle explain
    internal var isShowExplain = false
    /**
     * True while the panel is in the expanded state set by showExplain(2). It decides slide
     * durations, start heights and which way the expand icon turns.
     */
    internal var isExpandExplain = false

    /**
     * Last height passed to changeHeightLayoutExplain. showExplain uses it as the starting point,
     * so a panel resized by dragging animates from where the finger left it.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent, read once after layout. A drag never makes the panel taller than
     * this value minus 14dp.
     */
    private var maxHeightExplain = 0
    /**
     * Resting y of the drag handle viewTouch, the baseline the panel height is measured from while
     * dragging.
     */
    private var dYBottom = 0
    /**
     * Offset between the handle's y and the finger's rawY at ACTION_DOWN. It lets the handle
     * follow the finger without jumping to the touch point.
     */
    private var dY = 0

    /**
     * Makes setUpViewPagerExplain build the pages only once.
     */
    private var setDataExplain = false
    private var titleExplainList: MutableList<TitleExplain>? = null

    // Audio
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Either the local path of the downloaded audio file, or the full audio string as built when
     * it does not begin with http.
     */
    private var urlAudio: String? = null

    private var explainPageAdapter: ExplainPagerAdapter? = null

    // Shows the word detail dialog at the vertical position of the content layout
    private val grammarCallback = object : StringCallback {
        override fun execute(string: String?) {
            if (string == null) {
                return
            }

            // The content layout's screen y is passed on together with the word, after
            // globalHelper.removePinyinFromTagRuby has processed it. A null word returns early, so
            // no dialog is requested.
            val location = IntArray(2)
            binding!!.flLayout.getLocationOnScreen(location)
            showDetailDialogClick?.execute(globalHelper.removePinyinFromTagRuby(string), location[1], -1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            showtime: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            type: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showDetailDialogClick: ShowDetailWordCallback?,
            showTimeCallback: FloatCallback?,
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback?
        ) =
            ListenAndChooseThePictureCorrecctFragment().apply {
                // Only simple values go into the arguments, so they survive recreation. The
                // callback objects cannot go into a Bundle and are attached to this instance
                // through setListener instead.
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putBoolean("IS_SHOW_TIME", showtime)

                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)

                    putString("JSON_DATA", jsonData)

                    putInt("TYPE", type)
                    putString("JSON_QUESTION", jsonQuestion)
                }

                this.setListener(
                    nextFragmentCallback,
                    downloadFileListener,
                    saveAnswerListener,
                    showDetailDialogClick,
                    showTimeCallback,
                    valueRequestListener,
                    imageStringCallback
                )
            }
    }

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntegerCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.imageStringCallback = imageStringCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.showAnswer = it.getBoolean("IS_SHOW_ANSWER")

            this.posFragment = it.getInt("POS_FRAGMENT")
            this.posFragmentStart = it.getInt("POS_FRAGMENT_START")

            this.type = it.getInt("TYPE")

            this.showtime = it.getBoolean("IS_SHOW_TIME")

            var jsonQuestionString = it.getString("JSON_QUESTION")
            // Malformed question JSON is caught and leaves questionObject null instead of crashing
            // onCreate.
            questionObject = try {
                Gson().fromJson(
                    jsonQuestionString,
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val dataJsonString = it.getString("JSON_DATA")

            // If the data JSON has a syntax error, a default ObjectData is used, so flagFragment
            // and isContinueExam take that object's defaults.
            var dataObject = try {
                Gson().fromJson(dataJsonString, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }

            flagFragment = dataObject.flagFragment
            isContinueExam = dataObject.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A View can have only one parent. When the kept binding is reused, its root is first
        // detached from the old container so it can be returned and attached again.
        if (binding == null) {
            binding = FragmentListenAndChooseThePictureCorrecctBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only while hasInitializedRootView is false. Setting it first keeps a reused
        // root view from being filled and wired a second time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            Globals.initialize(requireContext())
            initUI()
            setOnClick()
        }
    }

    internal fun initUI() {
        binding!!.cardReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)

        // The picture height is 60% of the stored screen width; for example, a width of 1080 px
        // gives 648 px. When no width is stored, a fixed 250dp is used.
        if (preferenceHelper.widthScreen > 0) {
            setUpImage((preferenceHelper.widthScreen * 0.6).toInt())
        } else {
            setUpImage(globalHelper.convertDpToPixel(250, requireContext()))
        }

        // Registers a one-shot layout listener so maxHeightExplain is read after layoutContent has
        // its real height.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Besides sizing the picture card, this drives all content loading, so initUI and the reload
     * button both pass through here.
     */
    private fun setUpImage(height: Int) {
        var sizePadding = globalHelper.convertDpToPixel(32, requireContext())
        var bottomImage = globalHelper.convertDpToPixel(4, requireContext())
        
        // The picture card fills the width at the given height, with 32dp side margins, 16dp top
        // and 4dp bottom.
        var params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            height
        )

        params.setMargins(
            sizePadding,
            (sizePadding / 2),
            sizePadding,
            bottomImage
        )

        binding!!.cardImage.layoutParams = params

        // getContentQuestion replaces downloadList and resets countDownload, so the list is
        // non-null on the next line and only counts missing files.
        getContentQuestion()

        countDownload = downloadList!!.size
        // If any file is missing, the loading placeholder is shown and one request goes out per
        // file. The content is revealed later, in setDownloaded, once countDownload falls back to
        // 0.
        if (countDownload > 0) {
            showPlaceLoading()
            // Download file
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (objectData in downloadList!!) {
                    // Each request carries this page's position, the file URL and folder type, the
                    // question id and the entry's flag. setDownloaded later receives a URL, a page
                    // position and a flag.
                    downloadFileListener!!.execute(
                        posFragment,
                        objectData.url,
                        objectData.type,
                        questionObject!!.id!!,
                        objectData.flag
                    )
                }
            }
        } else {
            // Everything is already local, so content shows at once. Audio auto-play is allowed
            // only when this page is the starting page.
            showPlaceContent()

            if (urlAudio != null) {
                binding!!.layoutAudio.visibility = View.VISIBLE
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            }

            // From this path the timer is requested only for page 0 outside answer mode. Other
            // pages request it through setDownloaded or requestShowTime.
            var timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            if (posFragment == 0 && !showAnswer) {
                if (exeCuteTime && timeSentence != 0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(timeSentence)
                }
            }
        }

        // The stored answer is shown in gray first. If showAnswer is also true, the call below
        // then repaints the cards with the result colours, so this order decides what the user
        // sees.
        if (isContinueExam) {
            setYourChoose()
        }

        if (showAnswer) {
            showAnswerQuestion()
        }
    }

    /**
     * Only the first content item's qCorrect is used. yourAnswer is read as a trimmed integer, so
     * " 1 " becomes card index 1, while null or non-numeric text becomes -1 and later shows the
     * warning icon.
     */
    private fun showAnswerQuestion() {
        if (questionObject != null) {
            var content = questionObject?.content
            if (!content.isNullOrEmpty()) {
                // Get list content
                content[0].qCorrect?.let {
                    correctAnswer = it - 1
                }
            }
        }

        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }

        showAnswer()
    }

    /**
     * Acts only when the flag really changes. Turning it on sets correctAnswer and repaints but
     * keeps the current yourChoose rather than re-reading the stored answer. Turning it off only
     * re-enables card taps and leaves the colours as they are.
     */
    fun setShowAnswe(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer

            if (showAnswer) {
                if (questionObject != null) {
                    var content = questionObject?.content
                    if (!content.isNullOrEmpty()) {
                        // Get list content
                        content[0].qCorrect?.let {
                            correctAnswer = it - 1
                        }
                    }
                }

                showAnswer()
            }
        }
    }

    /**
     * Only the first content item supplies text and picture. The general section supplies the
     * audio.
     */
    private fun getContentQuestion() {
        downloadList = mutableListOf<PracticeDownloadObject>()
        countDownload = 0

        if (questionObject != null) {
            var content = questionObject?.content
            if (!content.isNullOrEmpty()) {
                // Get list content
                content[0].let { contentItem ->
                    // Get text question
                    if (type == 2) {
                        // Null text becomes a single space, which yields no words after the filter
                        // below. Clearing flLayout first keeps a reload through initUI from adding
                        // the same words twice.
                        titleString = contentItem.qText ?: " "
                        // The question text is shown word by word; a tap looks the word up.
                        binding!!.flLayout.removeAllViews()
                        // Splitting on single spaces leaves empty pieces where spaces repeat; the
                        // filter drops those and any whitespace-only pieces. For example, "a  b"
                        // gives the two words "a" and "b".
                        for (word in titleString.split(" ").filter { it.isNotBlank() }) {
                            val textView = layoutInflater.inflate(R.layout.text_view, binding!!.flLayout, false) as TextView
                            textView.text = word
                            textView.setOnClickListener { grammarCallback.execute(word) }
                            binding!!.flLayout.addView(textView)
                        }
                    }

                    // Get Image question
                    contentItem.qImage?.let { qImage ->
                        var urlImageString = "${preferenceHelper._URL_}${qImage}"
                        // The picture URL is preferenceHelper._URL_ followed by qImage, and it is
                        // used only if the result contains "http" anywhere.
                        if (urlImageString.isNotEmpty() && urlImageString.contains("http")) {
                            var typeFolder =
                                globalHelper.getTypeDownload(
                                    flagFragment,
                                    0
                                )

                            // Local files are named filesDir/<folder>/<questionId>_<converted URL
                            // name>. setDownloaded rebuilds the same pattern for audio, so the two
                            // must stay in step.
                            var path =
                                "${requireActivity().filesDir}/$typeFolder/${questionObject!!.id!!}_${
                                    globalHelper.convertUrlName(urlImageString)
                                }"

                            // The size is counted in whole KiB. A file under 1024 bytes counts as
                            // 0 and is treated as missing, and File.length returns 0 for a file
                            // that does not exist.
                            var sizeFileLocal = 0
                            try {
                                val file = File(path)
                                sizeFileLocal = (file.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                                // Nothing
                            }

                            // Check size file local > 0

                            if (File(path).exists() && sizeFileLocal != 0) {
                                // A usable local copy is shown directly. Otherwise the remote URL
                                // is shown right away while the file is also queued for download
                                // with flag -1.
                                setDataImage(path)
                            } else {
                                setDataImage(urlImageString)
                                downloadList!!.add(
                                    PracticeDownloadObject(
                                        typeFolder,
                                        urlImageString,
                                        -1
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        if (questionObject != null) {
            questionObject?.general?.let {
                var urlAudioString = "${preferenceHelper._URL_}${it.gAudio}"
                if (urlAudioString.isNotEmpty()) {
                    // Audio must begin with "http" after trimming (indexOf equals 0), which is
                    // stricter than the picture check above.
                    if ((urlAudioString.trim().indexOf("http") == 0)) {
                        var typeFolder = globalHelper.getTypeDownload(flagFragment, 1)
                        var path = "${requireActivity().filesDir}/$typeFolder/${questionObject!!.id!!}_${
                            globalHelper.convertUrlName(urlAudioString.trim())
                        }"

                        var sizeFileLocal = 0

                        try {
                            val file = File(path)
                            sizeFileLocal = (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            // Nothing
                        }

                        // Check size file local > 0
                        if (File(path).exists() && sizeFileLocal != 0) {
                            // A local file is used as the player source only when the URL mentions
                            // mp3 or wav; otherwise urlAudio stays unset and no player is built
                            // from this branch.
                            if ((urlAudioString.trim().contains("mp3") || urlAudioString.trim().contains("wav"))) {
                                urlAudio = "${requireActivity().filesDir}/${
                                    globalHelper.getTypeDownload(flagFragment, 1)
                                }/" +
                                        "${questionObject!!.id}_" +
                                        globalHelper.convertUrlName(urlAudioString.trim())
                            }
                        } else {
                            // Queued with flag 0. setDownloaded sets urlAudio only for finished
                            // downloads with flag 0 whose URL mentions mp3 or wav.
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    globalHelper.getTypeDownload(flagFragment, 1),
                                    urlAudioString.trim(),
                                    0
                                )
                            )
                        }
                    } else {
                        // A source that does not begin with http is played as given. The player is
                        // created immediately and may auto-play.
                        binding!!.layoutAudio.visibility = View.VISIBLE

                        urlAudio = urlAudioString.trim()
                        initAudio(urlAudio!!, true)
                    }

                    // Set up seekAudio modify audio player
                    binding!!.seekAudio.max = 100
                    binding!!.seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            if (mediaPlayer != null) {
                                if (fromUser) {
                                    mediaPlayer!!.seekTo(progress)
                                    updateTimeAudio()
                                }
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                }
            }
        }
    }

    /**
     * Returns when the fragment is not attached, since requireContext would throw.
     */
    private fun setDataImage(urlImage: String) {
        if (!isAdded) {
            return
        }

        // Check file General
        if (questionObject != null) {
            var content = questionObject?.general
            // The picture is loaded only when the question has a general section, even though the
            // URL comes from the content item.
            if (content != null) {
                // Show image
                Glide.with(requireContext())
                    .load(urlImage)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(binding!!.ivQuestion)

                // A tap passes whatever was loaded, a local path or the remote URL, to
                // imageStringCallback.
                binding!!.ivQuestion.setOnClickListener {
                    imageStringCallback?.execute(urlImage)
                }
            }
        }
    }

    /**
     * Restores a saved choice in gray. A value of -1, or any index outside 0 to 3, leaves the card
     * colours untouched.
     */
    private fun setYourChoose() {
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }

        if (yourChoose == -1) {
            return
        }

        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val gray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)


        when (yourChoose) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(white)
            }

            1 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(white)
            }

            2 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(white)
            }

            3 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(gray)
            }
        }
    }

    private fun setOnClick() {
        // Choose
        binding!!.card1.setOnClickListener {
            // In answer mode the cards are read-only; the tap is dropped before any animation.
            if (showAnswer) {
                return@setOnClickListener
            }

            // The choice is handled only after the 0.96 scale animation calls back, so the colour
            // change follows the press effect.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showtime) {
                        // When the first content item has no qCorrect, 0 is passed, which becomes
                        // index -1 in handleClickShowTime. setChooseAnswer then matches no case
                        // and leaves the colours as they are, while the choice is still saved.
                        handleClickShowTime(0, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    } else {
                        handleClick(0)
                    }
                }
            }, 0.96f)
        }

        binding!!.card2.setOnClickListener {
            if (showAnswer) {
                return@setOnClickListener
            }

            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showtime) {
                        handleClickShowTime(1, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    } else {
                        handleClick(1)
                    }
                }
            }, 0.96f)
        }

        binding!!.card3.setOnClickListener {
            if (showAnswer) {
                return@setOnClickListener
            }

            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showtime) {
                        handleClickShowTime(2, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    } else {
                        handleClick(2)
                    }
                }
            }, 0.96f)
        }

        binding!!.card4.setOnClickListener {
            if (showAnswer) {
                return@setOnClickListener
            }

            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showtime) {
                        handleClickShowTime(3, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    } else {
                        handleClick(3)
                    }
                }
            }, 0.96f)
        }

        // Reload content
        binding!!.cardReload.setOnClickListener {
            // Reload shows the spinner and reruns initUI. That call re-checks local files, sends
            // download requests again and registers a new measuring listener for the explanation
            // panel.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }

        // Ahead - back
        binding!!.btnAhead.setOnClickListener {
            // btnAhead moves playback 5 seconds back, and btnSkip below moves it 5 seconds
            // forward.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipBackAudio()
                }
            }, 0.96f)
        }

        binding!!.btnPlayAudio.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    playPauseAudio()
                }
            }, 0.96f)
        }

        binding!!.btnSkip.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipNextAudio()
                }
            }, 0.96f)
        }

        // A single tap does nothing. A double tap sends the value 0 to valueRequestListener, twice
        // in a row.
        binding!!.viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {
                // Do your single tap here
            }

            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
                valueRequestListener?.execute(0)
            }
        }))

        // Handle explain
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The flag is cleared before closing, and changeHeightLayoutExplain clears it
                    // again once the close delay ends.
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }

        // Expand Collapse explain
        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Toggles between the half-height state (1) and the expanded state (2).
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        ////////////////////////////////Handle touch layout ///////////////////////
        binding!!.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            // Null arguments are consumed as handled. ACTION_CANCEL is only logged, and any other
            // action returns false so it is not consumed.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) {
                    return true
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The handle's resting y is recorded on the first touch only, so later
                        // drags keep measuring from that baseline.
                        if (dYBottom == 0) {
                            dYBottom = view.y.toInt()
                        }
                        dY = (view.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // newY is where the handle would sit under the finger, and the panel
                        // height is dYBottom minus newY.
                        var newY = event.rawY + dY

                        var hightShow = globalHelper.convertDpToPixel(14, requireContext())
                        // With 14dp at 3x density (42 px), a drag of less than 210 px collapses
                        // the panel to 0. A longer drag sets the height to the distance, capped at
                        // maxHeightExplain minus 42; for example, a maximum of 1500 caps the
                        // height at 1458.
                        if (dYBottom > newY + (hightShow * 5)) {
                            if ((dYBottom - newY).toInt() > (maxHeightExplain - hightShow)) {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (maxHeightExplain - hightShow)
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - newY).toInt()
                            }

                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                0
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }

                    MotionEvent.ACTION_UP -> {
                        // Only on release does the dragged height become the content padding and
                        // the stored current height, which also decides whether the handle stays
                        // visible.
                        changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }

                    else -> return false
                }

                return true
            }
        })
    }


    /**
     * A tap on the already-chosen card is ignored. Otherwise qCorrect, counted from 1, is turned
     * into an index before colouring. For example, qCorrect 3 and a tap on card2 make card3 blue
     * and card2 red.
     */
    internal fun handleClickShowTime(pos: Int, qCorrect: Int) {
        if (pos == yourChoose) {
            return
        }

        when (pos) {
            0 -> {
                setChooseAnswer(0, qCorrect - 1)
            }

            1 -> {
                setChooseAnswer(1, qCorrect - 1)
            }

            2 -> {
                setChooseAnswer(2, qCorrect - 1)
            }

            3 -> {
                setChooseAnswer(3, qCorrect - 1)
            }

            else -> {
            }
        }

        yourChoose = pos

        // The answer is sent as the index string, for example "1", which is the same form
        // setYourChoose and showAnswerQuestion parse from yourAnswer.
        saveAnswerListener?.execute(pos.toString(), posFragment)

        // checkComplete is true whenever a card is chosen, so every accepted tap schedules the
        // move to the next page 500 ms later.
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                    null
                },
                500
            )
        }
    }

    /**
     * The right card is always blue, a chosen wrong card is red, and the rest are white. A
     * qCorrect outside 0 to 3 matches no case and changes nothing.
     */
    private fun setChooseAnswer(pos: Int, qCorrect: Int) {
        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val red = ContextCompat.getColor(requireContext(), R.color.colorRed)
        val blue = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        when (qCorrect) {
            0 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(blue)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    1 -> {
                        binding!!.card1.setCardBackgroundColor(blue)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    2 -> {
                        binding!!.card1.setCardBackgroundColor(blue)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    3 -> {
                        binding!!.card1.setCardBackgroundColor(blue)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }

            1 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(blue)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    1 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(blue)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    2 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(blue)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    3 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(blue)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }

            2 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(blue)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    1 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(blue)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    2 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(blue)
                        binding!!.card4.setCardBackgroundColor(white)
                    }

                    3 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(blue)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }

            3 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(blue)
                    }

                    1 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(blue)
                    }

                    2 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(blue)
                    }

                    3 -> {
                        binding!!.card1.setCardBackgroundColor(white)
                        binding!!.card2.setCardBackgroundColor(white)
                        binding!!.card3.setCardBackgroundColor(white)
                        binding!!.card4.setCardBackgroundColor(blue)
                    }
                }
            }
        }
    }

    /**
     * In plain mode the chosen card turns gray and the others white, and nothing about correctness
     * is shown.
     */
    internal fun handleClick(pos: Int) {
        if (pos == yourChoose) {
            return
        }

        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val gray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)


        when (pos) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(white)
            }

            1 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(white)
            }

            2 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(white)
            }

            3 -> {
                binding!!.card1.setCardBackgroundColor(white)
                binding!!.card2.setCardBackgroundColor(white)
                binding!!.card3.setCardBackgroundColor(white)
                binding!!.card4.setCardBackgroundColor(gray)
            }

            else -> {
            }
        }

        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)

        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                    null
                },
                500
            )
        }
    }

    private fun showAnswer() {
        // Without a known right answer, the result icon and the colours are left unchanged.
        if (correctAnswer == -1) {
            return
        }

        binding!!.ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE

        if (showAnswer) {
            // The icon is a warning when nothing was chosen, a tick when the choice matches, and a
            // red cross otherwise.
            binding!!.ivResult.setImageResource(
                if (yourChoose == -1) {
                    R.drawable.ic_warning_2
                } else {
                    if (correctAnswer == yourChoose) {
                        R.drawable.ic_ticked
                    } else {
                        R.drawable.ic_wrong_red
                    }
                },
            )
        }

        // A wrong choice is painted red first. The right card is painted afterwards with white
        // text, so it always ends in the right-answer colour.
        if (yourChoose != correctAnswer) {
            when (yourChoose) {
                0 -> {
                    binding!!.card1.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }

                1 -> {
                    binding!!.card2.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }

                2 -> {
                    binding!!.card3.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }

                3 -> {
                    binding!!.card4.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }
            }
        }

        var white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )

                binding!!.tv1.setTextColor(white)
            }

            1 -> {
                binding!!.card2.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )

                binding!!.tv2.setTextColor(white)
            }

            2 -> {
                binding!!.card3.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )

                binding!!.tv3.setTextColor(white)
            }

            3 -> {
                binding!!.card4.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )

                binding!!.tv4.setTextColor(white)
            }
        }
    }

    /**
     * The three wrappers each turn on exactly one state: loading, error or content. The reload
     * card and error text appear only in the error state.
     */
    internal fun showPlaceLoading() {
        showPlaceHolder(isLoading = true, isContent = false, isError = false)
    }

    private fun showPlaceError() {
        showPlaceHolder(isLoading = false, isContent = false, isError = true)
    }

    private fun showPlaceContent() {
        showPlaceHolder(isLoading = false, isContent = true, isError = false)
    }

    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        // Content wins if several flags are true. If all three are false, no visibility changes.
        if (isContent) {
            binding!!.cardImage.visibility = View.VISIBLE
            binding!!.flLayout.visibility = View.VISIBLE
            binding!!.pbUpdateData.visibility = View.GONE
            binding!!.lineOption.visibility = View.VISIBLE

            binding!!.cardReload.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
        } else if (isLoading) {
            binding!!.cardImage.visibility = View.INVISIBLE
            binding!!.flLayout.visibility = View.INVISIBLE
            binding!!.pbUpdateData.visibility = View.VISIBLE
            binding!!.lineOption.visibility = View.INVISIBLE

            binding!!.cardReload.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
        } else if (isError) {
            binding!!.cardImage.visibility = View.INVISIBLE
            binding!!.flLayout.visibility = View.INVISIBLE
            binding!!.pbUpdateData.visibility = View.GONE
            binding!!.lineOption.visibility = View.INVISIBLE

            binding!!.cardReload.visibility = View.VISIBLE
            binding!!.tvError.visibility = View.VISIBLE
        }
    }

    /**
     * True as soon as any card is chosen; correctness is not checked here.
     */
    fun checkComplete(): Boolean {
        Log.d("check_pos", "a1 = " + yourChoose)
        return yourChoose != -1
    }

    /**
     * Called once for each finished download. For example, if both picture and audio were missing,
     * countDownload starts at 2 and the second call reveals the content.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) {
            return
        }

        countDownload--

        // Play audio
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            urlAudio = "${requireActivity().filesDir}/${
                globalHelper.getTypeDownload(
                    flagFragment,
                    1
                )
            }/" +
                    "${questionObject!!.id}_" +
                    globalHelper.convertUrlName(url)
        }

        if (countDownload == 0) {
            showPlaceContent()

            if (urlAudio != null) {
                binding!!.layoutAudio.visibility = View.VISIBLE
                // Audio may auto-play only when the finished download belongs to the page the host
                // reports as current.
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            }

            var timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            // The timer is requested only for the current page outside answer mode, and only once
            // per instance because of exeCuteTime.
            if (posQuestionCurrent == posFragment && !showAnswer) {
                if (exeCuteTime && timeSentence != 0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(timeSentence)
                }
            }
        }
    }

    fun setDownloadError() {
        if (!isAdded) {
            return
        }

        isDownloadError = true

        showPlaceError()
        // The message depends on network state: with a connection it says something went wrong,
        // and without one it says there is no connection.
        if (NetworkHelper.isNetWork(activity)) {
            binding!!.tvError.text = getString(R.string.something_wrong)
        } else {
            binding!!.tvError.text = getString(R.string.no_connection)
        }
    }

    /**
     * Runs once, when the audio first finishes. It scrolls the content so the answer cards are in
     * view.
     */
    private fun scrollPosView() {
        if (!enableScroll) {
            return
        }

        val posSV = binding!!.lineOption.y
        enableScroll = false

        // Posted so it runs after pending layout. The fling is stopped first so the smooth scroll
        // is not fought by a running fling.
        binding!!.nestedContent.post {
            binding!!.nestedContent.fling(0)
            binding!!.nestedContent.smoothScrollTo(0, posSV.toInt())
        }
    }

    internal fun skipNextAudio() {
        if (mediaPlayer == null) {
            return
        }

        // Jumps 5000 ms ahead but never past the end. For example, at 58000 of 60000 the player
        // goes to 60000.
        var newPos = if (mediaPlayer!!.currentPosition <= (mediaPlayer!!.duration - 5000)) {
            mediaPlayer!!.currentPosition + 5000
        } else {
            mediaPlayer!!.duration
        }

        mediaPlayer!!.seekTo(newPos)
        binding!!.seekAudio.progress = newPos
        updateTimeAudio()
    }

    internal fun skipBackAudio() {
        if (mediaPlayer == null) {
            return
        }

        // Jumps 5000 ms back but never below 0. For example, at 3000 the player goes to 0.
        var newPos = if (mediaPlayer!!.currentPosition >= 5000) {
            mediaPlayer!!.currentPosition - 5000
        } else {
            0
        }

        mediaPlayer!!.seekTo(newPos)

        binding!!.seekAudio.progress = newPos
        updateTimeAudio()
    }

    /**
     * A new player is made only when none exists, and MediaPlayer.create returns null when it
     * cannot prepare the source. In that case nothing here runs and isPrepareAudio stays false.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        Log.d("urlAudio", link)
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                var finalTime = mediaPlayer!!.duration
                // The duration is shown as m:ss; for example, 125000 ms gives "2:05".
                val seconds = finalTime / 1000 % 60
                val minutes = finalTime / (1000 * 60) % 60

                binding!!.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)

                // Set max audio
                binding!!.seekAudio.max = finalTime
                binding!!.seekAudio.progress = 0

                binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding!!.tvCurrent.text = String.format("%s", "00:00")

                // Starts playback only if autoPlayAudio asked for it and the caller allows
                // auto-play for this page.
                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                    playPauseAudio()
                }

                isPrepareAudio = true

                // When playback ends, the content scrolls once and the player is rebuilt through
                // resetAudioMP, so the audio can be played again from the start.
                mediaPlayer!!.setOnCompletionListener {
                    scrollPosView()

                    resetAudioMP()
                }
            } catch (e: IllegalArgumentException) {
                Log.d("check_audio", "1 = " + e.message)
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.d("check_audio", "2 = " + e.message)
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.d("check_audio", "3 = " + e.message)
                e.printStackTrace()
            } catch (e: IOException) {
                Log.d("check_audio", "4 = " + e.message)
                e.printStackTrace()
            }
        }
    }

    // Play pause audio
    fun playPauseAudio() {
        if (mediaPlayer == null) {
            return
        }

        // Each start schedules onEverySecond after one second. That runnable keeps re-posting
        // itself only while the player is playing.
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)

            // Update time
            binding!!.seekAudio.postDelayed(onEverySecond, 1000)
            isPlayAudio = true
        } else {
            mediaPlayer!!.pause()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    /**
     * Moves the seek bar to the current position in milliseconds. It re-posts itself only while
     * playing, so pausing or finishing ends the loop, and it also stops once the activity is
     * finishing.
     */
    private val onEverySecond: Runnable =
        object : Runnable {
            override fun run() {
                if (mediaPlayer == null) {
                    return
                }

                val seekAudio = binding!!.seekAudio
                if (!requireActivity().isFinishing) {
                    seekAudio.progress = mediaPlayer!!.currentPosition

                    if (mediaPlayer!!.isPlaying) {
                        seekAudio.postDelayed(this, 1000)
                        updateTimeAudio()
                    }
                }
            }
        }

    /**
     * Shows mm:ss, or h:mm:ss when the whole track is an hour or longer. For example, a position
     * of 3725000 ms in a long track shows "1:02:05".
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) {
            return
        }

        val seekAudio = binding!!.seekAudio
        if (seekAudio.progress <= seekAudio.max && seekAudio.progress >= 0) {
            val time = mediaPlayer!!.currentPosition
            val hours = mediaPlayer!!.duration / 3600000 % 24
            val seconds = time / 1000 % 60
            val minutes = time / (1000 * 60) % 60
            val hoursCurrent = time / (3600000) % 24

            binding!!.tvCurrent.text =
                if (hours == 0) {
                    String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                } else {
                    String.format(Locale.getDefault(), "%d:%02d:%02d", hoursCurrent, minutes, seconds)
                }
        }
    }

    /**
     * Releases the current player and builds a fresh one with initAudio. It clears isAutoPlayAudio
     * first, so the new player waits for a tap, and it relies on urlAudio being set.
     */
    private fun resetAudioMP() {
        if (binding == null) {
            return
        }

        binding!!.seekAudio.progress = 0

        binding!!.tvCurrent.text = String.format("%s", "00:00")

        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
        }

        binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false
        mediaPlayer = null // Create new Media (reset)

        initAudio(urlAudio!!, true)
    }

    /**
     * Before the fragment is attached, only the request is remembered, and initAudio acts on it
     * later.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }

        if (!isPlayAudio) {
            // Once prepared, a missing player is rebuilt with auto-play turned on, and an existing
            // one is started directly.
            if (isPrepareAudio) {
                if (mediaPlayer == null) {
                    if (!urlAudio.isNullOrEmpty()) {
                        isAutoPlayAudio = true
                        initAudio(urlAudio!!, true)
                    }
                } else {
                    if (isAutoPlayAudioV2) {
                        playPauseAudio()
                    }
                }
            } else {
                // Before the audio is ready, the request is kept. If an earlier download failed,
                // the whole load is retried through initUI, which switches to the loading
                // placeholder when files are still missing.
                isAutoPlayAudio = true

                if (isDownloadError) {
                    isDownloadError = false
                    showPlaceError()
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP already builds a new player; that new one is released here as well. The page is
     * left with no player but with isPrepareAudio still true, so autoPlayAudio will rebuild it.
     */
    fun clearAudio() {
        if (!isAdded) {
            return
        }

        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Returns a number counted from 1, so posFragment 4 gives "5". When posFragment is -1, the
     * given position is used instead.
     */
    fun getTextQuestion(position: Int): String {
        return if (posFragment == -1) {
            (position + 1).toString()
        } else {
            (posFragment + 1).toString()
        }
    }

    override fun onDestroy() {
        // The player is stopped if running and then released, and the pending seek-bar runnable is
        // removed so it cannot run after the fragment is gone.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }

            mediaPlayer!!.release()
            mediaPlayer = null
        }

        if (binding != null && binding!!.seekAudio != null) {
            binding!!.seekAudio.removeCallbacks(onEverySecond)
        }
        super.onDestroy()
    }

    /**
     * Only type 2 questions check the general section: a transcript, or a translation in the
     * device language (vi, otherwise en), gives true. In every other case the cached flag is
     * returned, which setUpViewPagerExplain also sets when content explanations exist.
     */
    fun checkHasExplain(): Boolean {
        if (type == 2) {
            if (questionObject != null) {
                var content = questionObject?.general
                if (content != null) {
                    if (!content.gTextAudio.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }

                    if (content.gTextAudioTranslate != null) {
                        if (preferenceHelper.languageDevice == "vi") {
                            if (!content.gTextAudioTranslate!!.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        } else {
                            if (!content.gTextAudioTranslate!!.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        return isHasExplain
    }

    fun showExplainQuestion() {
        // If the handle's resting y is still unknown, it is measured after the next layout pass.
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }

        if (!isShowExplain) {
            isShowExplain = true
            // The panel opens only after maxHeightExplain has been measured. Since isShowExplain
            // was just set, showExplain receives 1 and opens to half height.
            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }

                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * onlyPauseAudio keeps the panel open and only pauses playback. Otherwise an open panel is
     * closed first.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) {
            return
        }

        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }

        if (isPlayAudio) {
            playPauseAudio()
        }
    }

    /**
     * Pages are added in a fixed order: the audio transcript, then its translation in the device
     * language, then one explanation page per content item that has text in that language.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) {
            return
        }

        setDataExplain = true
        titleExplainList = mutableListOf()

        var fragments = mutableListOf<ExplainQuestionFragment>()
        var titles = mutableListOf<String>()


        if (questionObject != null) {
            questionObject?.general?.let { content ->
                // Explain audio
                if (!content.gTextAudio.isNullOrEmpty()) {
                    var data = ObjectDataExplain(
                        questionObject!!.kind!!,
                        1,
                        flagFragment,
                        1,
                        content.gTextAudio!!
                    )

                    // Each page gets its data as a JSON string built from ObjectDataExplain.
                    var dataString = Gson().toJson(data)
                    fragments.add(ExplainQuestionFragment.newInstance(dataString, showDetailDialogClick))
                    titles.add(getString(R.string.sub_title))
                }

                if (content.gTextAudioTranslate != null) {
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!content.gTextAudioTranslate!!.vi.isNullOrEmpty()) {
                            var data = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                1,
                                content.gTextAudioTranslate!!.vi!!
                            )

                            var dataString = Gson().toJson(data)
                            fragments.add(ExplainQuestionFragment.newInstance(dataString, showDetailDialogClick))
                            titles.add(getString(R.string.tras_sub_title))
                        }
                    } else {
                        if (!content.gTextAudioTranslate!!.en.isNullOrEmpty()) {
                            var data = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                1,
                                content.gTextAudioTranslate!!.en!!
                            )

                            var dataString = Gson().toJson(data)
                            fragments.add(ExplainQuestionFragment.newInstance(dataString, showDetailDialogClick))
                            titles.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
        }

        if (questionObject != null) {
            var content = questionObject?.content

            if (!content.isNullOrEmpty()) {
                content.forEach {
                    // Explain text
                    if (it.explain != null) {
                        if (preferenceHelper.languageDevice == "vi") {
                            if (!it.explain!!.vi.isNullOrEmpty()) {
                                var data = ObjectDataExplain(
                                    questionObject!!.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    it.explain!!.vi!!
                                )

                                var dataString = Gson().toJson(data)
                                fragments.add(ExplainQuestionFragment.newInstance(dataString, showDetailDialogClick))
                                titles.add(getString(R.string.explain))
                            }
                        } else {
                            if (!it.explain!!.en.isNullOrEmpty()) {
                                var data = ObjectDataExplain(
                                    questionObject!!.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    it.explain!!.en!!
                                )

                                var dataString = Gson().toJson(data)
                                fragments.add(ExplainQuestionFragment.newInstance(dataString, showDetailDialogClick))
                                titles.add(getString(R.string.explain))
                            }
                        }
                    }
                }
            }
        }

        if (fragments.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragments, titles)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Setting the off-screen limit to the page count keeps every page alive while swiping.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size

        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding!!.viewIncludeLayoutExplain.tabLayout
            )
        )

        // Bind tabs to the ViewPager
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)

        // Set tabs alignment mode
        val mode: Int =
            if (fragments.size != 3) {
                TabLayout.MODE_SCROLLABLE
            } else {
                TabLayout.MODE_FIXED
            }

        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = mode
    }


    // 0: close, 1: open to half height, 2: expand
    internal fun showExplain(type: Int) {
        // The close state slides the panel to 0 over 300 ms, or 400 ms when expanded. The padding
        // is cleared only after the same delay, so the content does not jump while the panel is
        // still sliding.
        when (type) {
            0 -> {
                val duration = if (!isExpandExplain) 300 else 400

                globalHelper.slideView(
                    binding!!.viewIncludeLayoutExplain.root,
                    binding!!.viewIncludeLayoutExplain.root.height,
                    0,
                    duration
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        changeHeightLayoutExplain(0)
                    },
                    if (isExpandExplain) 400L else 300L
                )

                // Set up icon
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }

                isExpandExplain = false
            }

            1 -> {
                // With maxHeightExplain 1200 and no current height, slideView gets 0 and 600. A
                // current height of 900 while expanded gives 900 and 600. A dragged height of 400
                // gives a target of 0, which closes the panel.
                var duration = if (isExpandExplain) 200 else 400
                var heightSlideCollapsed = (maxHeightExplain / 2)
                var heightSlideExpanded = maxHeightExplain

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > (maxHeightExplain / 2)) {
                        heightSlideExpanded = heightCurrentExplain
                    } else {
                        heightSlideExpanded = heightCurrentExplain
                        heightSlideCollapsed = 0
                    }
                }

                globalHelper.slideView(
                    binding!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else heightSlideExpanded,
                    heightSlideCollapsed,
                    duration
                )

                changeHeightLayoutExplain(heightSlideCollapsed)

                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }

            2 -> {
                var duration = 200
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false)
                )

                // The expand target is the full height less 16dp. It is only half height when the
                // panel currently sits below half, and the animation starts from the current
                // height when there is one.
                var heightSlideCollapsedExpand = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var heightSlideExpandedExpand = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < (maxHeightExplain / 2)) {
                        heightSlideCollapsedExpand = (maxHeightExplain / 2)
                    }
                    heightSlideExpandedExpand = heightCurrentExplain
                }

                globalHelper.slideView(
                    binding!!.viewIncludeLayoutExplain.root,
                    heightSlideExpandedExpand,
                    heightSlideCollapsedExpand,
                    duration
                )

                changeHeightLayoutExplain(heightSlideCollapsedExpand)

                isExpandExplain = true
            }
        }
    }

    /**
     * Adds a one-shot layout listener that removes itself on first call. It records either the
     * content height used as the panel maximum or the handle's resting y.
     */
    private fun getMaxHeightLayoutExplain(isDyBottom: Boolean) {
        var content = binding?.layoutContent ?: return
        content.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!isDyBottom) {
                        maxHeightExplain = binding!!.layoutContent.height
                    } else {
                        dYBottom = (binding!!.viewTouch.getY()).toInt()
                    }
                }
            }
        )
    }

    /**
     * The content gets bottom padding equal to the panel height, so it can still scroll clear of
     * the panel. A non-zero height also shows the drag handle and marks the panel as shown.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) {
            return
        }

        binding!!.nestedContent.setPadding(0, 0, 0, height)

        if (height != 0) {
            isShowExplain = true

            // Show touch layout
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false

            // Hide touch layout
            binding!!.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when there is no question or it has no id.
        return if (questionObject != null && questionObject?.id != null) {
            questionObject?.id!!
        } else {
            -1
        }
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    fun requestShowTime() {
        // Requests the timer only after every queued download has finished and outside answer
        // mode. exeCuteTime makes it once per instance.
        var timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
        if (countDownload == 0 && !showAnswer) {
            if (exeCuteTime && timeSentence != 0f) {
                Log.d("check_time", "exr3_" + posFragment)

                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }
}
