/*
 * A page in the practice pager. `onCreate` reads the question and flags from the arguments, and
 * `onViewCreated` runs `initUI` once; `initUI` builds one row per sub-question and either finds
 * the audio in local storage or asks the parent to download it. The parent reports back through
 * `setDownloaded` or `setDownloadError`, and when the pending count reaches zero the content is
 * shown and the player is prepared. A play request from the parent can arrive before the audio is
 * ready; it is then stored in `isAutoPlayAudio` and honoured by `initAudio`. Taps update the rows
 * and the saved answer array together, and the explanation panel is a tabbed pager whose height
 * can be dragged.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentListenChooseMultiTextBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.part.ObjectDataExplain
import com.ixsanor.migiitopik.model.part.ObjectViewChooseVertical
import com.ixsanor.migiitopik.model.part.PracticeDownloadObject
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.practice.ExplainPagerAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.part.ExplainQuestionFragment
import com.ixsanor.migiitopik.view.fragment.part.question.adapter.ViewChooseVerticalAdapter2
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.FloatCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClick
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClickListener
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.Globals
import java.io.File
import java.util.Locale

/**
 * One listening audio with several sub-questions (kinds 110008, 210006, 210007). The audio is
 * downloaded and played as on ListenAndChooseTextAnswerFragment; the sub-questions are a list as on
 * ReadAndChooseMultiAnswerFragment, and the answer is saved as a JSON array with one slot per
 * sub-question, -1 for an unanswered one.
 */
class ListenChooseMultiTextFragment : BaseFragment() {

    private var binding: FragmentListenChooseMultiTextBinding? = null

    /**
     * Callbacks set by `newInstance`; every call goes through a safe call, so a missing one is
     * skipped.
     */
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntegerCallback? = null

    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * This page's index in the parent's pager, compared with the current page when a download
     * finishes.
     */
    private var posFragment = -1
    /**
     * The page opened first; only it may auto-play when there is nothing to download.
     */
    private var posFragmentStart = 0
    private var flagFragment = 0
    /**
     * The number of sub-questions on earlier pages, used to number this page's rows.
     */
    private var sizeContentCurrent = 0
    private var isContinueExam = false
    private var showAnswer = false
    // true in untimed practice: a choice is marked right or wrong at once
    private var isShowTime = false

    /**
     * The answer array saved as JSON. It can be shorter than the row list until `itemClick` pads
     * it.
     */
    private var listYourChoose: ArrayList<Int> = ArrayList()
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    private var adapterChoose: ViewChooseVerticalAdapter2? = null

    private var downloadList: MutableList<PracticeDownloadObject> = mutableListOf()
    /**
     * Downloads still pending; content is shown only when this reaches zero.
     */
    private var countDownload = 0
    private var urlAudio: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * `isPrepareAudio` is set once a player exists, `isAutoPlayAudio` holds a pending play
     * request, and `exeCuteTime` lets the timer start only once.
     */
    private var isPrepareAudio = false
    private var isPlayAudio = false
    private var isAutoPlayAudio = false
    private var isDownloadError = false
    private var exeCuteTime = true

    internal var isExpandExplain = false
    internal var isShowExplain = false
    private var isHasExplain = false
    private var setDataExplain = false
    /**
     * `maxHeightExplain` is the measured content height. `heightCurrentExplain` is the panel's
     * present height, 0 when closed. `dY` is the offset between the handle and the finger, and
     * `dYBottom` is the handle's resting y.
     */
    private var maxHeightExplain = 0
    private var heightCurrentExplain = 0
    private var dY = 0
    private var dYBottom = 0

    private fun setListener(nextFragmentCallback: IntegerBooleanCallback?, downloadFileListener: DownloadFileListener?,
                            saveAnswerListener: StringPositionCallback?, showDetailDialogClick: ShowDetailWordCallback?,
                            showTimeCallback: FloatCallback?, valueRequestListener: IntegerCallback?) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            isShowTime = it.getBoolean("SHOW_TIME")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")
            // Malformed JSON leaves the question null, which yields no rows and no audio.
            questionObject = try {
                Gson().fromJson(it.getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val objectData = try {
                // Gson returns null for a missing string, which also falls back to defaults.
                Gson().fromJson(it.getString("JSON_DATA"), ObjectData::class.java) ?: ObjectData()
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view, so a recreated view returns the same, already filled root.
        if (binding == null) {
            binding = FragmentListenChooseMultiTextBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            Globals.initialize(requireContext())
            initUI()
            setOnClick()
        }
    }

    /**
     * `autoPlayAudio` runs this again after a failed download, so every step here rebuilds its
     * state instead of adding to it.
     */
    internal fun initUI() {
        binding!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
        showPlaceLoading()
        getContentQuestion()
        // The adapter is built after `getContentQuestion` because it needs the row list filled
        // there.
        adapterChoose = ViewChooseVerticalAdapter2(requireContext(), listObjectViewChoose!!, itemClick, showAnswer,
            flagFragment, sizeContentCurrent, isContinueExam, isShowTime)
        binding!!.rvChoose.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterChoose
        }

        // Every queued file reports back through setDownloaded or setDownloadError.
        countDownload = downloadList.size
        if (countDownload > 0) {
            downloadList.forEach {
                // Downloads are queued only when the question has audio, so the question is
                // non-null here.
                downloadFileListener?.execute(posFragment, it.url, it.type, questionObject!!.id!!, it.flag)
            }
        } else {
            // The audio auto-plays only if a play request is pending and this is the page opened
            // first.
            showContent(posFragmentStart == posFragment)
            // Only the first page starts its timer from here.
            if (posFragment == 0) requestShowTime()
        }
        // Measures the content area after layout, to size the explanation panel.
        getMaxHeightLayoutExplain(false)
    }

    private fun getContentQuestion() {
        // Fresh lists, so a retry through `initUI` does not duplicate rows or downloads.
        listObjectViewChoose = ArrayList()
        downloadList = mutableListOf()
        // Saved answers come back only in review or in a continued exam.
        val yourAnswer = if (showAnswer || isContinueExam) questionObject?.yourAnswer else null
        listYourChoose = if (!yourAnswer.isNullOrEmpty()) {
            try {
                // A saved value that is not valid JSON gives an empty answer list.
                Gson().fromJson(yourAnswer, ListenChooseMultiTextItemType().type)
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
        } else ArrayList()

        questionObject?.content?.forEachIndexed { i, content ->
            // q_correct is 1-based, the list 0-based; a missing value gives -1.
            val correct = content.qCorrect?.minus(1) ?: -1
            // A slot past the end of the saved array counts as unanswered. For example, saved
            // `[2]` with three rows gives 2, -1, -1.
            val choose = listYourChoose.getOrNull(i) ?: -1
            listObjectViewChoose!!.add(ObjectViewChooseVertical(i, choose, correct,
                ArrayList(content.qAnswer ?: ArrayList()), Html.fromHtml(content.qText ?: "").toString(), ""))
        }

        val gAudio = questionObject?.general?.gAudio
        if (!gAudio.isNullOrEmpty()) {
            val url = "${preferenceHelper._URL_}${gAudio.trim()}"
            val folder = globalHelper.getTypeDownload(flagFragment, 1)
            // The same local path as the parent's download: <filesDir>/<folder>/<id>_<file name>.
            val file = File("${requireActivity().filesDir}/$folder/${questionObject!!.id}_${globalHelper.convertUrlName(url)}")
            // A file counts as cached only from 1 KB up: a file of 800 bytes gives 800/1024 = 0
            // and is downloaded again.
            if (file.exists() && file.length() / 1024 > 0) {
                urlAudio = file.path
            } else {
                // Flag 0 marks the audio, and `setDownloaded` takes the player path only for that
                // flag.
                downloadList.add(PracticeDownloadObject(folder, url, 0))
            }
        }
        binding!!.seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only a drag by the user seeks; the once-a-second updates also land here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer!!.seekTo(progress)
                    updateTimeAudio()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun showContent(isPlayAudioDownload: Boolean) {
        showPlaceContent()
        if (urlAudio != null) {
            binding!!.layoutAudio.visibility = View.VISIBLE
            initAudio(urlAudio!!, isPlayAudioDownload)
        } else {
            binding!!.layoutAudio.visibility = View.GONE
        }
    }

    /**
     * value1 is the sub-question and value2 the chosen option. The answer array keeps one slot per
     * sub-question, so an answer to the third one first is saved as [-1,-1,x].
     */
    private val itemClick = IntegerDoubleCallback { value1, value2 ->
        if (value1 == null || value2 == null || showAnswer) return@IntegerDoubleCallback
        val yourChooseBefore = listObjectViewChoose!![value1].yourChoose
        if (yourChooseBefore != -1) {
            (binding?.rvChoose?.findViewHolderForAdapterPosition(value1) as? ViewChooseVerticalAdapter2.MyViewHolder)
                ?.showUnSelected(yourChooseBefore)
        }
        listObjectViewChoose!![value1].yourChoose = value2
        // Pads with -1 up to the tapped row. With an empty array and row 2, this gives
        // `[-1,-1,-1]` before slot 2 is set.
        while (listYourChoose.size <= value1) listYourChoose.add(-1)
        listYourChoose[value1] = value2
        // The whole array is saved on each tap, together with this page's position.
        saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)
        // After 500 ms the list scrolls to the first unanswered row, or the parent moves on once
        // every row is answered.
        Handler(Looper.getMainLooper()).postDelayed({
            checkScrollPosition()
            if (checkComplete()) nextFragmentCallback?.execute(posFragment, true)
        }, 500)
    }

    fun checkScrollPosition() {
        if (!isAdded) return
        val index = listObjectViewChoose?.indexOfFirst { it.yourChoose == -1 } ?: -1
        if (index != -1) binding?.rvChoose?.scrollToPosition(index)
    }

    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        // An empty list never counts as complete, so a page without rows never advances by itself.
        return listObjectViewChoose!!.none { it.yourChoose == -1 }
    }

    /** The range of sub-question numbers, e.g. "11-12" after 10 earlier items. */
    fun getTextQuestion(): String {
        // With no rows built yet the count is taken as 4. A single row is numbered by page
        // position instead of by range.
        val size = listObjectViewChoose?.size ?: 4
        return if (size == 1) "${posFragment + 1}" else "${sizeContentCurrent + 1}-${sizeContentCurrent + size}"
    }

    /**
     * -1 when no question was parsed.
     */
    fun getIdQuestionCurrent(): Int = questionObject?.id ?: -1

    fun getQuestion() = questionObject

    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer == showAnswer) return
        this.showAnswer = showAnswer
        // Switching to review redraws the rows with answers; switching back leaves the adapter as
        // it is.
        if (showAnswer && listObjectViewChoose != null) adapterChoose?.setNewData(listObjectViewChoose!!, true)
    }

    fun requestShowTime() {
        val size = listObjectViewChoose?.size ?: return
        // The time depends on the question kind and the number of rows; 0 means this page has no
        // timer.
        val time = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", size)
        // The thinking timer starts once, and only when the audio is here.
        if (countDownload == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    // audio ----------------------------------------------------------

    /**
     * Called once per finished download with the page shown at that time. Audio auto-play and the
     * thinking timer start only when this page is the current one.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        // Each finished file lowers the pending count, but only the audio sets the player path.
        countDownload--
        if (flag == 0) {
            // This is the same path `getContentQuestion` checks, so the next load finds the file
            // cached.
            urlAudio = "${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 1)}/${questionObject!!.id}_${globalHelper.convertUrlName(url)}"
        }
        // Content appears only after the last file; auto-play and the timer follow only if the
        // user is on this page.
        if (countDownload == 0) {
            showContent(posQuestionCurrent == posFragment)
            if (posQuestionCurrent == posFragment) requestShowTime()
        }
    }

    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        showPlaceError()
        // The message depends on whether a network is available.
        binding!!.tvError.text = if (NetworkHelper.isNetWork(activity as Context))
            getString(R.string.something_wrong) else getString(R.string.no_connection)
    }

    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        // An existing player is reused, so repeated calls only refresh the controls.
        if (mediaPlayer == null) {
            // null when the file cannot be opened; the player then stays unprepared.
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        val player = mediaPlayer ?: return
        val duration = player.duration
        // The duration is shown as m:ss: 125000 ms gives "2:05". The minutes wrap at 60.
        binding!!.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", duration / 60000 % 60, duration / 1000 % 60)
        binding!!.seekAudio.max = duration
        binding!!.seekAudio.progress = 0
        binding!!.tvCurrent.text = "00:00"
        binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
        // From now on `autoPlayAudio` plays directly instead of storing the request.
        isPrepareAudio = true
        // On completion the player is rebuilt at position 0.
        player.setOnCompletionListener { resetAudioMP() }
        // Plays only when a request is pending and the caller allows it.
        if (isAutoPlayAudio && isPlayAudioDownload) playPauseAudio()
    }

    private fun resetAudioMP() {
        if (binding == null) return
        binding!!.seekAudio.progress = 0
        binding!!.tvCurrent.text = "00:00"
        binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
        mediaPlayer?.release()
        mediaPlayer = null
        isPlayAudio = false
        isAutoPlayAudio = false
        // Passing true does not replay, because `isAutoPlayAudio` was cleared just above. A player
        // exists here only if `urlAudio` was set.
        initAudio(urlAudio!!, true)
    }

    /**
     * Play request for the page that has become current. Before the audio is ready the request is
     * kept and honoured by initAudio; after a failed download the load is retried.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        // A play request while already playing is ignored; passing it on would pause the audio.
        if (isPlayAudio) return
        if (isPrepareAudio) {
            // `clearAudio` dropped the player, so it is rebuilt and started from the beginning.
            if (mediaPlayer == null) {
                if (!urlAudio.isNullOrEmpty()) {
                    isAutoPlayAudio = true
                    initAudio(urlAudio!!, true)
                }
            } else playPauseAudio()
        } else {
            isAutoPlayAudio = true
            // After a failed download the whole load is run again, and the stored request plays
            // the audio once it is ready.
            if (isDownloadError) {
                isDownloadError = false
                initUI()
            }
        }
    }

    /** Stops and drops the player; the next autoPlayAudio builds a new one from the start. */
    fun clearAudio() {
        if (!isAdded || mediaPlayer == null) return
        // `resetAudioMP` already builds a fresh player through `initAudio`; the lines below
        // release that one too, leaving none. `isPrepareAudio` stays true, so the next
        // `autoPlayAudio` takes the rebuild path.
        resetAudioMP()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun playPauseAudio() {
        val player = mediaPlayer ?: return
        if (!player.isPlaying) {
            player.start()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            // The ticker starts on each play and stops itself once the player is no longer
            // playing, so pausing needs no removal.
            binding!!.seekAudio.postDelayed(onEverySecond, 1000)
            isPlayAudio = true
        } else {
            player.pause()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    internal fun skipNextAudio() {
        val player = mediaPlayer ?: return
        // Clamped to the end: at 58 s of 60 s this seeks to 60000 ms.
        val position = minOf(player.currentPosition + 5000, player.duration)
        player.seekTo(position)
        binding!!.seekAudio.progress = position
        updateTimeAudio()
    }

    internal fun skipBackAudio() {
        val player = mediaPlayer ?: return
        // Clamped to the start: at 3 s this seeks to 0.
        val position = maxOf(player.currentPosition - 5000, 0)
        player.seekTo(position)
        binding!!.seekAudio.progress = position
        updateTimeAudio()
    }

    private fun updateTimeAudio() {
        val position = mediaPlayer?.currentPosition ?: return
        // The position is shown as mm:ss: 65000 ms gives "01:05".
        binding!!.tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", position / 60000 % 60, position / 1000 % 60)
    }

    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            // A progress set in code reaches the seek listener with `fromUser` false, so it does
            // not seek.
            binding!!.seekAudio.progress = player.currentPosition
            if (player.isPlaying) {
                binding!!.seekAudio.postDelayed(this, 1000)
                updateTimeAudio()
            }
        }
    }

    override fun onDestroy() {
        // The player is released here and not when the view is destroyed, matching the binding,
        // which also outlives the view.
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
        binding?.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    // place holders ----------------------------------------------------

    private fun showPlaceError() = showPlaceHolder(isLoading = false, isError = true)
    internal fun showPlaceLoading() = showPlaceHolder(isLoading = true, isError = false)
    private fun showPlaceContent() = showPlaceHolder(isLoading = false, isError = false)

    private fun showPlaceHolder(isLoading: Boolean, isError: Boolean) {
        // INVISIBLE keeps the content's space, so the layout does not jump when it appears.
        val content = if (isLoading || isError) View.INVISIBLE else View.VISIBLE
        binding!!.layoutAudio.visibility = content
        binding!!.relativeRv.visibility = content
        binding!!.pbUpdateData.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding!!.cardReload.visibility = if (isError) View.VISIBLE else View.GONE
        binding!!.tvError.visibility = if (isError) View.VISIBLE else View.GONE
    }

    // click ------------------------------------------------------------

    private fun setOnClick() {
        binding!!.cardReload.setOnClickListener { AnimationHelper.scaleAnimation(it, ListenChooseMultiTextRetryCallback(this), 0.96f) }
        binding!!.btnAhead.setOnClickListener { AnimationHelper.scaleAnimation(it, ListenChooseMultiTextSkipBackCallback(this), 0.96f) }
        binding!!.btnPlayAudio.setOnClickListener { AnimationHelper.scaleAnimation(it, ListenChooseMultiTextPlayPauseCallback(this), 0.96f) }
        binding!!.btnSkip.setOnClickListener { AnimationHelper.scaleAnimation(it, ListenChooseMultiTextSkipNextCallback(this), 0.96f) }
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, ListenChooseMultiTextExplainCallback(this), 0.96f)
        }
        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, ListenChooseMultiTextExpandExplainCallback(this), 0.96f)
        }
        // A double tap on the answer area sends request 0.
        binding!!.relativeRv.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View) {}
            override fun onDoubleClick(v: View) {
                valueRequestListener?.execute(0)
            }
        }))
        // Dragging the handle sets the panel height: it collapses below 5 × 14dp and stops at
        // maxHeightExplain − 14dp.
        binding!!.viewTouch.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The handle's resting y is recorded at the first touch and used as the
                    // panel's bottom edge.
                    if (dYBottom == 0) dYBottom = view.y.toInt()
                    // The offset keeps the handle under the finger from wherever it was grabbed.
                    dY = (view.y - event.rawY).toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY + dY
                    val step = globalHelper.convertDpToPixel(14, requireContext())
                    val root = binding!!.viewIncludeLayoutExplain.root
                    // Example with `step` = 28 px and `dYBottom` = 1000: a finger at 900 gives
                    // 1000 > 1040, false, so the height is 0. A finger at 800 gives a height of
                    // min(200, `maxHeightExplain` − 28).
                    root.layoutParams.height = if (dYBottom > y + step * 5) minOf((dYBottom - y).toInt(), maxHeightExplain - step) else 0
                    root.requestLayout()
                }
                // On release, the dragged height becomes the content padding and the open state.
                MotionEvent.ACTION_UP -> changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                MotionEvent.ACTION_CANCEL -> {}
                else -> return@setOnTouchListener false
            }
            true
        }
    }

    // explain ----------------------------------------------------------

    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        // The listener is removed at its first layout pass, so it measures once. With
        // `getDyBottom` true it records the handle's y instead of the content height.
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) maxHeightExplain = binding!!.layoutContent.height
                else dYBottom = binding!!.viewTouch.y.toInt()
            }
        })
    }

    private fun isVi() = preferenceHelper.languageDevice == "vi"

    /** True if a subtitle, a translation or an explanation exists in the device language. */
    fun checkHasExplain(): Boolean {
        // A detached page returns the last result. The flag is only ever set to true.
        if (!isAdded) return isHasExplain
        val general = questionObject?.general
        val translate = general?.gTextAudioTranslate
        // Vietnamese text is used when the device language is "vi", English otherwise.
        if (!general?.gTextAudio.isNullOrEmpty() || !(if (isVi()) translate?.vi else translate?.en).isNullOrEmpty()) isHasExplain = true
        questionObject?.content?.forEach {
            if (!(if (isVi()) it.explain?.vi else it.explain?.en).isNullOrEmpty()) isHasExplain = true
        }
        return isHasExplain
    }

    fun showExplainQuestion() {
        // The handle position is not known yet, so it is measured after the next layout.
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            isShowExplain = true
            // The panel opens only once the content height has been measured; the tabs are built
            // on the first opening.
            if (maxHeightExplain > 0) {
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(1)
            }
        }
    }

    /** With onlyPauseAudio the panel stays open; the audio is paused in both cases. */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        // Playing audio is paused whether or not the panel closes.
        if (isPlayAudio) playPauseAudio()
    }

    /** Tabs: subtitle (tokenized), its translation, then one explanation per sub-question. */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        val kind = questionObject?.kind ?: ""
        fun add(type: Int, index: Int, content: String, title: String) {
            // Each tab is an `ExplainQuestionFragment` built from a JSON `ObjectDataExplain`
            // holding the kind, type, `flagFragment`, index and text.
            fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(kind, type, flagFragment, index, content)), showDetailDialogClick))
            titles.add(title)
        }
        val general = questionObject?.general
        if (!general?.gTextAudio.isNullOrEmpty()) add(1, 0, general!!.gTextAudio!!, getString(R.string.sub_title))
        val translate = general?.gTextAudioTranslate?.let { if (isVi()) it.vi else it.en }
        if (!translate.isNullOrEmpty()) add(3, 1, translate, getString(R.string.tras_sub_title))
        questionObject?.content?.forEachIndexed { i, content ->
            val explain = if (isVi()) content.explain?.vi else content.explain?.en
            // Explanation tabs are titled in Vietnamese or English and numbered from 1.
            if (!explain.isNullOrEmpty()) add(3, 2, explain, if (isVi()) "Câu: ${i + 1}" else "Part: ${i + 1}")
        }
        if (fragments.isNotEmpty()) isHasExplain = true
        with(binding!!.viewIncludeLayoutExplain) {
            viewPager.adapter = ExplainPagerAdapter(childFragmentManager, fragments, titles)
            // Keeps every tab alive, so switching tabs does not rebuild them.
            viewPager.offscreenPageLimit = fragments.size
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        // Bottom padding equal to the panel height keeps all content scrollable above the panel.
        binding!!.nestedContent.setPadding(0, 0, 0, height)
        // A height of 0 means the panel is closed.
        isShowExplain = height != 0
        binding!!.viewTouch.visibility = if (height != 0) View.VISIBLE else View.GONE
        heightCurrentExplain = height
    }

    /** 0 closes the panel, 1 opens it at half height (or back from expanded), 2 expands it. */
    internal fun showExplain(type: Int) {
        val root = binding!!.viewIncludeLayoutExplain.root
        val expandButton = binding!!.viewIncludeLayoutExplain.btnExpandExplain
        when (type) {
            0 -> {
                // Closing from the expanded state takes 400 ms instead of 300 ms. The state is
                // reset only after the slide ends.
                val time = if (isExpandExplain) 400 else 300
                globalHelper.slideView(root, root.height, 0, time)
                Handler(Looper.getMainLooper()).postDelayed({ changeHeightLayoutExplain(0) }, time.toLong())
                if (isExpandExplain) expandButton.startAnimation(globalHelper.animate(requireActivity(), true))
                isExpandExplain = false
            }
            1 -> {
                var startHeight = maxHeightExplain
                var height = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    startHeight = heightCurrentExplain
                    // Example with `maxHeightExplain` 1000: the target is 500. A current height of
                    // 300 (≤ 500) gives a target of 0, and 800 slides down to 500. The slide
                    // starts from the current height only when expanded, otherwise from 0.
                    if (heightCurrentExplain <= height) height = 0
                }
                globalHelper.slideView(root, if (isExpandExplain) startHeight else 0, height, if (isExpandExplain) 200 else 400)
                changeHeightLayoutExplain(height)
                if (isExpandExplain) expandButton.startAnimation(globalHelper.animate(requireActivity(), true))
                isExpandExplain = false
            }
            2 -> {
                expandButton.startAnimation(globalHelper.animate(requireActivity(), false))
                // Example with 1000 px and 16 dp = 32 px: the target is 968. A current height of
                // 300, below half, expands only to 500.
                var height = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var startHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) height = maxHeightExplain / 2
                    startHeight = heightCurrentExplain
                }
                globalHelper.slideView(root, startHeight, height, 200)
                changeHeightLayoutExplain(height)
                isExpandExplain = true
            }
        }
    }

    companion object {
        /**
         * Listeners are held on the instance, not in the arguments; a page rebuilt from its
         * arguments has none.
         */
        @JvmStatic
        fun newInstance(itemFragment: String, countQuestion: Int, jsonData: String, isShowAnswer: Boolean, isShowExplain: Boolean,
                        position: Int, posQuestionStart: Int, nextFragmentCallback: IntegerBooleanCallback?,
                        callback: DownloadFileListener?, answerListener: StringPositionCallback?,
                        showDetailDialogClick: ShowDetailWordCallback?, showTimeCallback: FloatCallback?,
                        valueRequestListener: IntegerCallback?) =
            ListenChooseMultiTextFragment().apply {
                arguments = Bundle().apply {
                    putString("JSON_QUESTION", itemFragment)
                    putInt("SIZE_CONTENT_CURRENT", countQuestion)
                    putString("JSON_DATA", jsonData)
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    // The `isShowExplain` parameter is stored under "SHOW_TIME" and read back as
                    // `isShowTime`.
                    putBoolean("SHOW_TIME", isShowExplain)
                    putInt("POS_FRAGMENT", position)
                    putInt("POS_FRAGMENT_START", posQuestionStart)
                }
                setListener(nextFragmentCallback, callback, answerListener, showDetailDialogClick, showTimeCallback, valueRequestListener)
            }
    }
}
