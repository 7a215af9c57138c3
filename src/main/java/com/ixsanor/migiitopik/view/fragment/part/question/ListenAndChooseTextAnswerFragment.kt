/*
 * Shows one listening question: an audio clip with a player bar, four text answer cards, and a
 * slide-up explanation panel. onCreate parses the question JSON and flags from the arguments.
 * initUI then fills the cards and either finds the audio file on disk or queues it for
 * downloadFileListener; when every queued file has arrived, setDownloaded finishes the setup and
 * builds the MediaPlayer. A card tap records the 0-based choice, reports it through
 * saveAnswerListener and, 500 ms later, asks nextFragmentCallback to move on. In review mode
 * (IS_SHOW_ANSWER) taps are ignored and the right and wrong cards are colored, while the
 * explanation panel height follows showExplain and drags on viewTouch.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentListenAndChooseTextAnswerBinding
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

/**
 * Built through newInstance, which fills the arguments Bundle read by onCreate and stores the
 * callbacks in fields.
 */
class ListenAndChooseTextAnswerFragment : BaseFragment() {

    /**
     * Created once in onCreateView and reused afterwards, so the same views and listeners survive
     * view recreation.
     */
    private var binding: FragmentListenAndChooseTextAnswerBinding? = null

    /**
     * The callbacks that this class calls are null-checked first, so a missing one is simply
     * skipped.
     */
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntegerCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null

    internal var questionObject: PracticeJSONObject.Question? = null
    /**
     * -1 means no page position, and getTextQuestion then uses the caller's index instead.
     */
    private var posFragment = -1
    /**
     * Position of the page first shown; on first setup only that page may autoplay its audio.
     */
    private var posFragmentStart = 0
    private var flagFragment = 0

    /**
     * Files still to fetch for this question; each getContentQuestion call rebuilds this list.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Number of downloads not yet reported back; setDownloaded lowers it and shows the content
     * when it reaches 0.
     */
    private var countDownload = 0
    /**
     * True once the explanation pages are built, so showExplainQuestion builds them only once.
     */
    private var setDataExplain = false
    /**
     * Full height of layoutContent in pixels, 0 until measured; it caps the explanation panel
     * height.
     */
    private var maxHeightExplain = 0
    private var urlAudio: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null

    internal var showTime = false
    private var showAnswer = false
    internal var isExpandExplain = false
    internal var isShowExplain = false
    /**
     * Both are 0-based card indexes (0 is card1); -1 means unknown or not chosen.
     */
    private var correctAnswer = -1
    private var yourChoose = -1

    /**
     * Drag state: dY is the offset from the finger to the handle, dYBottom is the handle's resting
     * y, and heightCurrentExplain is the last committed panel height (0 when hidden).
     */
    private var dY = 0
    private var dYBottom = 0
    private var heightCurrentExplain = 0

    /**
     * initAudio sets this to true once a player exists and nothing here clears it, so
     * autoPlayAudio can tell a released player apart from one still downloading.
     */
    private var isPrepareAudio = false
    private var isPlayAudio = false
    /**
     * A pending play request; initAudio honors it when the player is ready, and resetAudioMP
     * clears it.
     */
    private var isAutoPlayAudio = false
    private var isHasExplain = false
    /**
     * Set by setDownloadError; autoPlayAudio clears it and reruns initUI.
     */
    private var isDownloadError = false

    private var isContinueExam = false
    private var isAutoPlayAudioV2 = true

    /**
     * Guards the think-time callback so that showTimeCallback fires at most once per instance.
     */
    private var exeCuteTime = true

    /**
     * Called only from newInstance; the callbacks live in fields rather than in the arguments
     * Bundle.
     */
    private fun setListener(callback: IntegerBooleanCallback?, downloadFileListener: DownloadFileListener?,
                            saveAnswerListener: StringPositionCallback?, showDetailDialogClick: ShowDetailWordCallback?,
                            showTimeCallback: FloatCallback?, valueRequestListener: IntegerCallback?) {
        nextFragmentCallback = callback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bad question JSON leaves questionObject null, and bad JSON_DATA falls back to a default
        // ObjectData.
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            showTime = it.getBoolean("SHOW_TIME")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            val jsonQuestion = it.getString("JSON_QUESTION")
            try {
                questionObject = Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                questionObject = null
            }

            val jsonObjectData = it.getString("JSON_DATA")
            var objectData = ObjectData()
            try {
                objectData = Gson().fromJson(jsonObjectData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                objectData = ObjectData()
            }
            // The flagFragment from JSON_DATA replaces the FLAG argument; it selects the download
            // folder through globalHelper.getTypeDownload.
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding outlives view recreation, so this flag keeps initUI and the click wiring
        // from running a second time on the same views.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            Globals.initialize(requireContext())
            initUI()
            setOnClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A later call reuses the existing binding. Its root is first detached from its old
        // parent, because a View can have only one parent and adding it again would throw.
        if (binding == null) {
            binding = FragmentListenAndChooseTextAnswerBinding.inflate(inflater, container, false)
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }

        return binding!!.root
    }

    internal fun initUI() {
        binding!!.cardHead.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)
        binding!!.cardBottom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_bottom_white_8)
        binding!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)

        // yourAnswer holds the saved choice as text, for example "2" for card3; non-numeric text
        // becomes -1, meaning no choice.
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toString().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        showPlaceLoading()
        // getContentQuestion fills the cards and sets correctAnswer. It also sets urlAudio from a
        // cached file or queues the audio in downloadList, so it must run before downloadList is
        // read below.
        getContentQuestion()
        // A continued exam paints the saved choice, as the picture page does.
        if (isContinueExam && !showAnswer) setYourChoose()

        // getContentQuestion adds at most one entry, the audio file, so this count is 0 or 1.
        countDownload = downloadList!!.size

        when (countDownload > 0) {
            true -> {
                showPlaceLoading()
                // Each queued file is requested with this page's position and the question id; the
                // results come back through setDownloaded or setDownloadError.
                if (downloadList?.isNotEmpty() == true && downloadFileListener != null) {
                    downloadList!!.forEach {
                        downloadFileListener!!.execute(posFragment, it.url, it.type,
                            questionObject!!.id!!, it.flag)
                    }
                }
            }

            false -> {
                showPlaceContent()
                when (urlAudio != null) {
                    true -> {
                        binding!!.layoutAudio.visibility = View.VISIBLE
                        // With nothing to download the player is built now, and it may autoplay
                        // only when this page is the one first shown.
                        initAudio(urlAudio!!, posFragmentStart == posFragment)
                    }
                    false -> binding!!.layoutAudio.visibility = View.GONE
                }

                val kind = questionObject?.kind?.let { it } ?: ""
                val timeThinking = globalHelper.getTimeSentenceFromKind(kind, 1)
                // Here the think-time timer is sent only for the page at position 0; other pages
                // get it from setDownloaded or requestShowTime.
                if (posFragment == 0 && !showAnswer && exeCuteTime && timeThinking != 0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(timeThinking)
                }
            }
        }

        // Review mode colors the correct and chosen cards once the content is in place.
        if (showAnswer) {
            showAnswerQuestion()
        }
        // Queues the one-shot measurement of layoutContent that supplies maxHeightExplain.
        getMaxHeightLayoutExplain(false)
    }

    private fun getContentQuestion() {
        // Reset so that a retry through initUI does not queue files left over from an earlier run.
        downloadList = mutableListOf()
        countDownload = 0

        binding!!.frTitle.text = globalHelper.getTitleKoShortFromKind(questionObject!!.kind!!)

        if (questionObject != null && !questionObject!!.content.isNullOrEmpty()) {
            // Only the first content entry supplies the options and the correct answer.
            val content = questionObject!!.content!![0]
            if (content != null) {
                val arrayAnswer = content.qAnswer
                if (arrayAnswer != null) {
                    // Expects at least four options in qAnswer, one per card.
                    binding!!.tvContent1.text = arrayAnswer[0]
                    binding!!.tvContent2.text = arrayAnswer[1]
                    binding!!.tvContent3.text = arrayAnswer[2]
                    binding!!.tvContent4.text = arrayAnswer[3]
                }
            }

            if (content != null) {
                questionObject!!.content!![0]?.let {
                    val currentAnswer = it.qCorrect
                    if (currentAnswer != null) {
                        // qCorrect is 1-based; for example, 3 becomes 2, the index of card3.
                        correctAnswer = currentAnswer - 1
                    }
                }
            }
        }

        if (questionObject?.general != null) {
            val general = questionObject!!.general!!
            // The audio address is preferenceHelper._URL_ followed by the stored path.
            val gAudio = "${preferenceHelper._URL_}${general.gAudio}"
            if (gAudio.isNotEmpty()) {
                // An address starting with http is cached on disk. Any other address is handed to
                // MediaPlayer as it is and set up at once with autoplay allowed.
                if (gAudio.trim().toString().indexOf("http") == 0) {
                    val pathFolder = globalHelper.getTypeDownload(flagFragment, 1)
                    // The cache path is filesDir, then the download folder, then the question id
                    // and the converted URL name; setDownloaded builds the same path once the file
                    // arrives.
                    val pathFileAudio = "${requireActivity().filesDir}/$pathFolder/${questionObject!!.id!!}_${globalHelper.convertUrlName(gAudio.trim().toString())}"
                    val file = File(pathFileAudio)

                    var fileSize = 0
                    try {
                        // The size is counted in whole kilobytes, so a file under 1024 bytes, for
                        // example 800 bytes, counts as 0 and is downloaded again.
                        fileSize = (file.length() / 1024).toInt()
                    } catch (e: NumberFormatException) {
                        fileSize = 0
                    }

                    if (file.exists() && fileSize != 0) {
                        // Only mp3 or wav addresses become urlAudio; any other cached file leaves
                        // urlAudio null, and initUI then hides the audio bar.
                        if (gAudio.trim().toString().contains("mp3") || gAudio.trim().toString().contains("wav")) {
                            urlAudio = "${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 1)}/${questionObject!!.id}_${globalHelper.convertUrlName(gAudio.trim().toString())}"
                        }
                    } else {
                        // Flag 0 marks the audio entry, and setDownloaded checks it to recognize
                        // audio.
                        downloadList!!.add(PracticeDownloadObject(globalHelper.getTypeDownload(flagFragment, 1),
                            gAudio.trim().toString(), 0))
                    }
                } else {
                    binding!!.layoutAudio.visibility = View.VISIBLE
                    urlAudio = gAudio.trim().toString()
                    initAudio(urlAudio!!, true)
                }
                // seek bar
                binding!!.seekAudio.max = 100
                binding!!.seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // Only user drags seek here. Progress set in code by onEverySecond and the
                    // skip methods arrives with fromUser false and is ignored.
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        mediaPlayer?.let {
                            if (fromUser) {
                                it.seekTo(progress)
                                updateTimeAudio()
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            }

        }
    }

    /**
     * Recomputes correctAnswer and yourChoose from the question before painting, so it does not
     * depend on earlier setup.
     */
    private fun showAnswerQuestion() {
        if (questionObject != null && !questionObject!!.content.isNullOrEmpty()) {
            questionObject!!.content!![0].let {
                val currentAnswer = it.qCorrect
                if (currentAnswer != null) {
                    correctAnswer = currentAnswer - 1
                }
            }
        }
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toString().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        showAnswer()
    }

    private fun showAnswer() {
        // Nothing is colored while the correct answer is unknown.
        if (correctAnswer == -1) return

        binding!!.ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE
        if (showAnswer) {
            // The icon shows a warning when the question is unanswered, a tick when the choice
            // matches, and a red cross otherwise.
            binding!!.ivResult.setImageResource(if (yourChoose == -1) R.drawable.ic_warning_2
            else (if (correctAnswer == yourChoose) R.drawable.ic_ticked else R.drawable.ic_wrong_red))
        }

        // A wrong choice turns red. The correct card is painted afterwards in colorPrimaryDark
        // with white text.
        if (yourChoose != correctAnswer) {
            when (yourChoose) {
                0 -> binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                1 -> binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                2 -> binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                3 -> binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            }
        }

        val white =  ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                binding!!.tv1.setTextColor(white)
            }
            1 -> {
                binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                binding!!.tv2.setTextColor(white)
            }
            2 -> {
                binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                binding!!.tv3.setTextColor(white)
            }
            3 -> {
                binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                binding!!.tv4.setTextColor(white)
            }
        }
    }

    /**
     * Repaints the saved choice for a continued exam: colorGray_7 on the chosen card and white on
     * the rest. An unanswered question leaves the cards untouched.
     */
    private fun setYourChoose() {
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toString().toInt()
        } catch (e: NumberFormatException) {
            -1
        }

        if (yourChoose == -1) return
        val gray =  ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray7 =  ContextCompat.getColor(requireContext(), R.color.colorGray_7)
        when (yourChoose) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(colorGray7)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            1 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(colorGray7)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            2 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(colorGray7)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            3 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(colorGray7)
            }
        }
    }

    /**
     * Jumps 5 s forward, clamped to the end: at 12,000 of 30,000 ms it goes to 17,000, and at
     * 27,000, which is past 25,000, it goes to 30,000. Progress is set directly because
     * onEverySecond only runs while audio plays.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) return

        val currentPosition = if (mediaPlayer?.currentPosition!! <= mediaPlayer?.duration!! - 5000) {
            val newPos = mediaPlayer?.currentPosition!! + 5000
            newPos
        } else {
            mediaPlayer?.duration!!
        }
        mediaPlayer!!.seekTo(currentPosition)
        binding!!.seekAudio.progress = currentPosition
        updateTimeAudio()
    }

    /**
     * Jumps 5 s back, clamped at 0: 8,000 ms goes to 3,000 and 3,000 goes to 0.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) return

        val currentPosition = if (mediaPlayer?.currentPosition!! >= 5000) {
            val newPos = mediaPlayer?.currentPosition!! - 5000
            newPos
        } else {
            0
        }

        mediaPlayer!!.seekTo(currentPosition)
        binding!!.seekAudio.progress = currentPosition
        updateTimeAudio()
    }

    /**
     * Skips the update when there is no player or when the seek progress lies outside 0..max.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null ||
            binding?.seekAudio!!.progress > binding?.seekAudio!!.max
            || binding?.seekAudio!!.progress < 0) return

        val currentPosition = mediaPlayer?.currentPosition!!
        // hours is taken from the total duration, so a clip an hour or longer shows h:mm:ss at
        // every position. For example, 3,725,000 ms shows 1:02:05, and 754,000 ms in a short clip
        // shows 12:34.
        val hours = mediaPlayer?.duration!! / (1000 * 60 * 60) % 24
        val second = currentPosition / 1000 % 60
        val minutes = currentPosition / (1000 * 60) % 60
        val currentHours = currentPosition / (1000 * 60 * 60) % 24

        if (hours == 0) {
            binding!!.tvCurrent.text = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, second)
        } else {
            binding!!.tvCurrent.text = String.format(Locale.getDefault(),
                "%d:%02d:%02d", currentHours, minutes, second)
        }
    }

    /**
     * Called on playback completion and from clearAudio. The old player is released and dropped, then
     * initAudio builds a new one from urlAudio so the next play starts from 0. isAutoPlayAudio is
     * cleared first so the rebuild does not start playback by itself. urlAudio must be set here,
     * which holds whenever a player was created.
     */
    private fun resetAudioMP() {
        // Does nothing when the binding is null. Otherwise the bar, label and play icon return to
        // the start state before the player is rebuilt.
        binding?.let {
            it.seekAudio.progress = 0
            it.tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.let { mp -> mp.release() }
            it.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            isAutoPlayAudio = false
            mediaPlayer = null
            initAudio(urlAudio!!, true)
        }
    }

    /**
     * Requests playback for this page, whatever state the audio is in.
     */
    fun autoPlayAudio() {
        // Before attachment the request is only recorded; initAudio honors isAutoPlayAudio once
        // the audio is ready.
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        if (!isPlayAudio) {
            if (isPrepareAudio) {
                // A null player after preparation means clearAudio released it, so a new player is
                // built with the autoplay flag set and initAudio starts it.
                mediaPlayer.let {
                    if (it == null) {
                        if (urlAudio != null && !urlAudio!!.isEmpty()) {
                            isAutoPlayAudio = true
                            initAudio(urlAudio!!, true)
                        }
                    } else {
                        if (isAutoPlayAudioV2) {
                            playPauseAudio()
                        }
                    }
                }
            } else {
                // The audio is not ready yet, so the request is kept for initAudio. After a failed
                // download, initUI runs again, which queues the file again.
                isAutoPlayAudio = true
                if (isDownloadError) {
                    isDownloadError = false
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP releases the current player and builds a fresh one from urlAudio. That one is
     * released too, so mediaPlayer ends up null while isPrepareAudio stays true, and autoPlayAudio
     * relies on that to rebuild on demand.
     */
    fun clearAudio() {
        if (!isAdded) return

        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Updates the seek bar and time label about once a second while audio plays.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return
            binding!!.seekAudio.let {
                if (!requireActivity().isFinishing) {
                    // The progress is the position in ms, which matches the seek bar max set to
                    // the duration by initAudio.
                    it.progress = mediaPlayer!!.currentPosition
                    if (mediaPlayer!!.isPlaying) {
                        // The tick reschedules itself only while playing, so pausing ends the
                        // loop; playPauseAudio starts it again.
                        it.postDelayed(this, 1000)
                        updateTimeAudio()
                    }
                }
            }
        }
    }

    /**
     * Stops and releases the player, and removes any pending tick so it cannot run after
     * destruction.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        binding?.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * The question number shown to the user: posFragment 4 gives "5"; with no position (-1), the
     * caller's pos is used instead.
     */
    fun getTextQuestion(pos: Int) = if (posFragment == -1) "${pos + 1}" else "${posFragment + 1}"

    /**
     * Looks for explanation text in the same order that setUpViewPagerExplain builds pages:
     * subtitle, translation in the device language, then the explanation of each content item. The
     * first hit caches isHasExplain as true.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let { qsObject ->
            qsObject.general?.let { general ->
                if (!general.gTextAudio.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }

                general.gTextAudioTranslate?.let { it ->
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!it.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!it.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }

            if (!qsObject.content.isNullOrEmpty()) {
                for (item in qsObject.content!!) {
                    if (item.explain != null) {
                        if (preferenceHelper.languageDevice == "vi") {
                            if (!item.explain?.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        } else {
                            if (!item.explain?.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }
        // With no text found, the cached flag is returned, so a true set earlier (also by
        // setUpViewPagerExplain) stays.
        return isHasExplain
    }

    /**
     * Builds the player if none exists and resets the bar to the clip's start. isPlayAudioDownload
     * says whether this caller allows autoplay.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            // MediaPlayer.create returns null when the source cannot be opened; the block below is
            // then skipped and isPrepareAudio is left as it was.
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                mediaPlayer!!.let {
                    binding!!.also { view ->
                        val duration = it.duration
                        // The duration label is m:ss with no hours: 95,000 ms gives 1 minute and
                        // 35 seconds, shown as 1:35, and minutes wrap at 60.
                        val seconds = (duration / 1000) % 60
                        val minutes = (duration / (1000 * 60)) % 60
                        view.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                        // The seek bar max is the duration in ms, so every progress value is a
                        // position that seekTo accepts as it is.
                        view.seekAudio.max = duration
                        view.seekAudio.progress = 0
                        view.btnPlayAudio.setImageResource(
                            R.drawable.ic_play
                        )
                        view.tvCurrent.text = String.format("%s", "00:00")

                        // Playback starts here only when an autoplay request is pending, the
                        // caller allows it, and isAutoPlayAudioV2 is set; otherwise the player
                        // just waits.
                        if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                            playPauseAudio()
                        }
                    }

                    isPrepareAudio = true

                    // Completion goes through resetAudioMP, which rebuilds the player so the next
                    // play starts from the beginning.
                    it.setOnCompletionListener {
                        resetAudioMP()
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With false, it measures the panel ceiling (maxHeightExplain); with true, it measures the
     * handle's resting y (dYBottom).
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding?.layoutContent?.let { layout ->
            layout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before reading, so it runs for one layout pass
                    // only and later layouts do not overwrite the values.
                    binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!getDyBottom) {
                        maxHeightExplain = binding!!.layoutContent.height
                    } else {
                        dYBottom = binding!!.viewTouch.y.toInt()
                    }
                }
            })
        }
    }

    /**
     * True once a card has been picked in this session or restored from yourAnswer.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    private fun showPlaceError() = showPlaceHolder(isLoading = false, isContent = false, isError = true)
    internal fun showPlaceLoading() = showPlaceHolder(isLoading = true, isContent = false, isError = false)
    private fun showPlaceContent() = showPlaceHolder(isLoading = false, isContent = true, isError = false)
    /**
     * Content mode shows the audio bar and options and hides the spinner and error views. Loading
     * hides the content with INVISIBLE, so the layout keeps its size while pbUpdateData shows.
     * Error shows the reload card and the message; a call with all three false changes nothing.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        when (isContent) {
            true -> {
                binding!!.let {
                    it.layoutAudio.visibility = View.VISIBLE
                    it.relativeRv.visibility = View.VISIBLE
                    it.lineOption.visibility = View.VISIBLE

                    it.pbUpdateData.visibility = View.GONE
                    it.cardReload.visibility = View.GONE
                    it.tvError.visibility = View.GONE
                }
            }

            false -> {
                when (isLoading) {
                    true -> {
                        binding!!.let {
                            it.layoutAudio.visibility = View.INVISIBLE
                            it.relativeRv.visibility = View.INVISIBLE
                            it.lineOption.visibility = View.INVISIBLE

                            it.pbUpdateData.visibility = View.VISIBLE
                            it.cardReload.visibility = View.GONE
                            it.tvError.visibility = View.GONE
                        }
                    }
                    false -> {
                        if (isError) {
                            binding!!.let {
                                it.layoutAudio.visibility = View.GONE
                                it.pbUpdateData.visibility = View.GONE
                                it.layoutAudio.visibility = View.INVISIBLE
                                it.relativeRv.visibility = View.INVISIBLE
                                it.cardReload.visibility = View.VISIBLE
                                it.tvError.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setOnClick() {
        // card
        binding!!.card1.setOnClickListener {
            // In review mode the cards ignore taps.
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Timed mode passes the raw 1-based qCorrect (0 when missing) and shows right
                    // and wrong at once; otherwise only the choice is marked.
                    if (showTime) handleClickShowTime(0, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    else handleClick(0)
                }
            }, 0.96f)
        }
        binding!!.card2.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) handleClickShowTime(1, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    else handleClick(1)
                }
            }, 0.96f)
        }
        binding!!.card3.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) handleClickShowTime(2, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    else handleClick(2)
                }
            }, 0.96f)
        }
        binding!!.card4.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) handleClickShowTime(3, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                    else handleClick(3)
                }
            }, 0.96f)
        }
        // bottom
        binding!!.cardReload.setOnClickListener {
            // Retries the whole setup after an error.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }
        // btnAhead moves the audio back 5 s, and btnSkip moves it forward 5 s.
        binding!!.btnAhead.setOnClickListener {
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

        // A double tap on the options area sends 0 to valueRequestListener; single taps do
        // nothing.
        binding!!.relativeRv.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View) {}
            override fun onDoubleClick(v: View) {
                valueRequestListener?.execute(0)
            }
        }))

        // explain
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }
        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Toggles between half-open (type 1) and expanded (type 2).
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }
        binding!!.viewTouch.setOnTouchListener { view, event ->
            view?.let {
                event?.let { ev ->
                    when (ev.action) {
                        // On press, dYBottom falls back to the handle's current y when no
                        // measurement has set it. dY stores the finger-to-handle offset so the
                        // handle follows the finger without jumping.
                        MotionEvent.ACTION_DOWN -> {
                            if (dYBottom == 0) {
                                dYBottom = view.y.toInt()
                            }
                            dY = (view.y - ev.rawY).toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // yPos is where the handle would sit under the finger.
                            val yPos = ev.rawY + dY
                            val minHeight = globalHelper.convertDpToPixel(14, requireContext())
                            // The panel height is the gap from dYBottom to yPos, capped at
                            // maxHeightExplain minus minHeight, and collapses to 0 below five
                            // minHeights. With minHeight 42, maxHeightExplain 800 and dYBottom
                            // 1200: yPos 500 gives 700, yPos 300 gives 900, capped to 758, and
                            // yPos 1100 gives 0.
                            if (dYBottom > yPos + minHeight * 5) {
                                if ((dYBottom - yPos).toInt() > maxHeightExplain - minHeight) {
                                    val heightM = maxHeightExplain -
                                            minHeight
                                    binding!!.viewIncludeLayoutExplain.root.layoutParams.height = heightM
                                } else {
                                    val heightM = (dYBottom - yPos).toInt()
                                    binding!!.viewIncludeLayoutExplain.root.layoutParams.height = heightM
                                }
                                binding!!.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding!!.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {}
                        // On release, the dragged height becomes the committed one; padding,
                        // isShowExplain and heightCurrentExplain follow it, and a height of 0
                        // hides the handle.
                        MotionEvent.ACTION_UP -> {
                            changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                        }
                        else -> {return@setOnTouchListener false}
                    }
                }
            }
            // Returning true for handled actions keeps the MOVE and UP events coming to this view.
            true
        }
    }

    // Colors the chosen card red and the correct card (qCorrect, 0-based) primary
    private fun setChooseAnswer(pos: Int, qCorrect: Int) {
        // The value named gray holds white; red marks a wrong pick and colorPrimary marks the
        // correct card.
        val gray =  ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val red =  ContextCompat.getColor(requireContext(), R.color.colorRed)
        val colorPrimary =  ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // The outer branch is the correct index and the inner one is the pick. When they are
        // equal, only the correct card is colored; for example, qCorrect 2 with pos 0 gives card1
        // red and card3 primary.
        when (qCorrect) {
            0 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }
            1 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }
            2 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(gray)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(red)
                    }
                }
            }

            3 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(red)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(red)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(red)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(gray)
                        binding!!.card2.setCardBackgroundColor(gray)
                        binding!!.card3.setCardBackgroundColor(gray)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                }
            }
        }
    }

    internal fun handleClickShowTime(pos: Int, qCorrect: Int) {
        // Tapping the card already chosen does nothing, so the answer is not saved again and the
        // next page is not requested again.
        if (pos == yourChoose) return
        when (pos) {
            // qCorrect arrives 1-based and is made 0-based here, so 3 colors card3. A missing
            // qCorrect becomes -1 and matches no branch, so no card changes but the choice is
            // still saved.
            0 -> setChooseAnswer(0, qCorrect - 1)
            1 -> setChooseAnswer(1, qCorrect - 1)
            2 -> setChooseAnswer(2, qCorrect - 1)
            3 -> setChooseAnswer(3, qCorrect - 1)
        }

        yourChoose = pos
        // The choice is reported as its 0-based index in text form, the same form initUI parses
        // back from yourAnswer.
        saveAnswerListener?.execute(pos.toString(), posFragment)

        if (checkComplete()) {
            // checkComplete is true here because yourChoose was just set to 0–3. After 500 ms,
            // nextFragmentCallback receives this page's position.
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
        }
    }

    internal fun handleClick(view: Int) {
        if (view == yourChoose) return
        val gray =  ContextCompat.getColor(requireContext(), R.color.colorWhite)
        // The chosen card turns colorGray_7 (held in a value named green) and the rest turn white;
        // this mode does not show correctness.
        val green =  ContextCompat.getColor(requireContext(), R.color.colorGray_7)
        when (view) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(green)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            1 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(green)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            2 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(green)
                binding!!.card4.setCardBackgroundColor(gray)
            }
            3 -> {
                binding!!.card1.setCardBackgroundColor(gray)
                binding!!.card2.setCardBackgroundColor(gray)
                binding!!.card3.setCardBackgroundColor(gray)
                binding!!.card4.setCardBackgroundColor(green)
            }
        }
        yourChoose = view
        saveAnswerListener?.execute(view.toString(), posFragment)

        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
        }
    }

    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return

        // Each finished download lowers the pending count. Only the audio entry (flag 0 with an
        // mp3 or wav URL) sets urlAudio, using the same local path that getContentQuestion checks.
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            urlAudio = "${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 1)}/${questionObject!!.id}_${globalHelper.convertUrlName(url)}"
        }
        // The content appears only when the last pending file arrives; with one file queued, the
        // first call brings the count to 0.
        if (countDownload == 0) {
            showPlaceContent()
            when (urlAudio != null) {
                true -> {
                    binding!!.layoutAudio.visibility = View.VISIBLE
                    // Autoplay is allowed only when the page that the caller reports as current is
                    // this one.
                    initAudio(urlAudio!!, posQuestionCurrent == posFragment)
                }
                false -> binding!!.layoutAudio.visibility = View.GONE
            }

            val kind = questionObject?.kind?.let { it } ?: ""
            val timeThinking = globalHelper.getTimeSentenceFromKind(kind, 1)
            // The think-time timer is sent once, and only when this page is current and not in
            // review mode.
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeThinking != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeThinking)
            }
        }
    }

    fun setDownloadError() {
        if (!isAdded) return

        isDownloadError = true
        binding!!.let {
            showPlaceError()
            binding!!.tvError.visibility = View.VISIBLE
            // The message is no_connection when NetworkHelper reports no network, otherwise
            // something_wrong. The reload card and autoPlayAudio both retry through initUI.
            binding!!.tvError.text = if (NetworkHelper.isNetWork(activity as Context))
                getString(R.string.something_wrong) else getString(R.string.no_connection)
        }
    }

    private fun changeHeightLayoutExplain(pHeight: Int) {
        if (!isAdded) return

        // Bottom padding equal to the panel height keeps the end of nestedContent reachable above
        // the panel.
        binding!!.nestedContent.setPadding(0,0,0, pHeight)
        if (pHeight != 0) {
            isShowExplain = true
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding!!.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = pHeight
    }

    fun showExplainQuestion() {
        // When the handle's resting y is unknown, a one-shot measurement is queued for the next
        // layout.
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }

        if (!isShowExplain) {
            isShowExplain = true
            // Opening needs the maxHeightExplain measured from initUI. Pages are built on the
            // first open only, and then type 1 opens the panel to half height.
            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                showExplain(1)
            }
        }
    }

    /**
     * With onlyPauseAudio true the panel is left as it is; in both cases playing audio is paused
     * by toggling playPauseAudio.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) playPauseAudio()
    }

    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        // Set before building, so the pages are built at most once per fragment.
        setDataExplain = true
        val listFrExplain = mutableListOf<Fragment>()
        val dataTitleExplain = mutableListOf<String>()

        if (questionObject != null) {
            if (questionObject!!.general != null) {
                val general = questionObject!!.general!!
                if (!general.gTextAudio.isNullOrEmpty()) {
                    // Subtitle pages pass 1 and 0 in the second and fourth arguments, translation
                    // pages 3 and 1, and explanation pages 3 and 2. Titles are added in the same
                    // order as pages, so entry i names page i.
                    val objectData = ObjectDataExplain(questionObject!!.kind!!, 1,
                        flagFragment, 0, general.gTextAudio!!)
                    listFrExplain.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectData), showDetailDialogClick))
                    dataTitleExplain.add(getString(R.string.sub_title))
                }
                if (general.gTextAudioTranslate != null) {
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!general.gTextAudioTranslate!!.vi.isNullOrEmpty()) {
                            val objectData = ObjectDataExplain(questionObject!!.kind!!, 3,
                                flagFragment, 1, general.gTextAudioTranslate!!.vi!!)
                            listFrExplain.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectData), showDetailDialogClick))
                            dataTitleExplain.add(getString(R.string.tras_sub_title))
                        }
                    } else {
                        if (!general.gTextAudioTranslate!!.en.isNullOrEmpty()) {
                            val objectData = ObjectDataExplain(questionObject!!.kind!!, 3,
                                flagFragment, 1, general.gTextAudioTranslate!!.en!!)
                            listFrExplain.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectData), showDetailDialogClick))
                            dataTitleExplain.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
        }

        if (questionObject != null) {
            if (!questionObject!!.content.isNullOrEmpty()) {
                for (item in questionObject!!.content!!) {
                    // One explanation page is added for each content item that has text in the
                    // chosen language; items without explain are skipped.
                    if (item.explain == null) continue
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!item.explain?.vi.isNullOrEmpty()) {
                            val objectData = ObjectDataExplain(questionObject!!.kind!!, 3,
                                flagFragment, 2, item.explain?.vi!!)
                            listFrExplain.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectData), showDetailDialogClick))
                            dataTitleExplain.add(getString(R.string.explain))
                        }
                    } else {
                        if (!item.explain?.en.isNullOrEmpty()) {
                            val objectData = ObjectDataExplain(questionObject!!.kind!!, 3,
                                flagFragment, 2, item.explain?.en!!)
                            listFrExplain.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectData), showDetailDialogClick))
                            dataTitleExplain.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }

        // Finding any page also updates the flag that checkHasExplain returns.
        if (listFrExplain.isNotEmpty()) isHasExplain = true
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listFrExplain, dataTitleExplain)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // offscreenPageLimit equals the page count, so the ViewPager keeps every explanation page
        // alive while swiping.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFrExplain.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding!!.viewIncludeLayoutExplain.tabLayout)
        )
        // setupWithViewPager builds the tabs from the pager's adapter, and MODE_SCROLLABLE lets
        // many tabs fit in one row.
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Type 0 closes the panel, type 1 opens it to half height or to a dragged height, and types 2
     * and 3 expand it. isExpandExplain records whether the panel is expanded and sets the timings.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // Closing takes 300 ms from half height and 400 ms from expanded. The padding
                // reset below waits the same time, so the padding drops when the slide ends.
                val time: Int = if (!isExpandExplain) {
                    300
                } else {
                    400
                }

                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root,
                    binding!!.viewIncludeLayoutExplain.root.height, 0, time)

                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)

                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                val time: Int = if (!isExpandExplain) {
                    400
                } else {
                    200
                }

                // With maxHeightExplain 800 and no dragged height, slideView gets 0 (or 800 when
                // expanded) and then 400. A dragged 600 gives 0 or 600, then 400. A dragged 300
                // makes the target 0, so changeHeightLayoutExplain(0) marks the panel hidden.
                var maxHeight = maxHeightExplain
                var minHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > minHeight) {
                        maxHeight = heightCurrentExplain
                    } else {
                        maxHeight = heightCurrentExplain
                        minHeight = 0
                    }
                }

                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else maxHeight, minHeight, time)

                changeHeightLayoutExplain(minHeight)
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false))

                // The expanded target is the full height less 16 dp. With maxHeightExplain 800:
                // from nothing it runs from 400 to 800 minus 16 dp, a dragged 300 runs from 300 to
                // 400, and a dragged 500 runs from 500 to 800 minus 16 dp.
                var maxHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var minHeight = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeight = maxHeightExplain / 2
                    }
                    minHeight = heightCurrentExplain
                }

                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root,
                    minHeight, maxHeight, 200)

                changeHeightLayoutExplain(maxHeight)
                isExpandExplain = true
            }

            // Runs the same steps as type 2.
            3 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false))

                var maxHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var minHeight = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeight = maxHeightExplain / 2
                    }
                    minHeight = heightCurrentExplain
                }

                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root,
                    minHeight, maxHeight, 200)

                changeHeightLayoutExplain(maxHeight)
                isExpandExplain = true
            }
        }
    }

    /**
     * Toggles playback and the play/pause icon; isPlayAudio mirrors the result for hideExplain and
     * autoPlayAudio.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) return
        if (!mediaPlayer?.isPlaying!!) {
            mediaPlayer!!.start()
            binding!!.btnPlayAudio.setImageResource(
                R.drawable.ic_pause
            )
            // The first tick is posted 1 s after the start, and onEverySecond keeps rescheduling
            // itself until playback stops.
            binding!!.seekAudio.postDelayed(onEverySecond, 1000)
            isPlayAudio = true
        } else {
            mediaPlayer!!.pause()
            binding!!.btnPlayAudio.setImageResource(
                R.drawable.ic_play
            )
            isPlayAudio = false
        }
    }

    /**
     * Returns -1 when no question or no id is loaded.
     */
    fun getIdQuestionCurrent() : Int {
        return if (questionObject != null && questionObject!!.id != null) {
            questionObject!!.id!!.toInt()
        } else -1
    }

    fun getQuestion() = questionObject

    /**
     * Sends the think-time timer for this page on request, once all downloads are done (count 0);
     * exeCuteTime keeps it from being sent more than once.
     */
    fun requestShowTime() {
        val kind = questionObject?.kind?.let { it } ?: ""
        val timeThinking = globalHelper.getTimeSentenceFromKind(kind, 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeThinking != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeThinking)
        }
    }

    /**
     * Puts the keys that onCreate reads into the Bundle. FLAG is not put, so onCreate reads 0 for
     * it before flagFragment from JSON_DATA replaces it.
     */
    companion object {
        @JvmStatic
        fun newInstance(jsonQuestion: String, jsonData: String, showAnswer: Boolean, showTime: Boolean, posFragment: Int, posFragmentStart: Int,
                        nextFragmentCallback: IntegerBooleanCallback?, downloadFileListener: DownloadFileListener?, saveAnswerListener: StringPositionCallback?,
                        showDetailDialogClick: ShowDetailWordCallback?, showTimeCallback: FloatCallback?, valueRequestListener: IntegerCallback?) =
            ListenAndChooseTextAnswerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putBoolean("SHOW_TIME", showTime)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", jsonQuestion)
                }
                setListener(nextFragmentCallback, downloadFileListener, saveAnswerListener, showDetailDialogClick, showTimeCallback, valueRequestListener)
            }
    }
}
