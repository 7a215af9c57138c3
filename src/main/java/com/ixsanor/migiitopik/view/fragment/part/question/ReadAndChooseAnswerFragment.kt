/*
 * Shows one read-and-choose question page: the question as text or as an image, four answer cards,
 * and a slide-up panel of translations and explanations. onCreate parses the arguments, and initUI
 * then sizes the image card, fills the text and answers through getContentQuestion, asks the
 * caller through downloadFileListener to fetch an image that is not stored yet, and may start the
 * thinking timer. The caller reports back through setDownloaded or setDownloadError. Tapping a
 * card colours it, reports the choice through saveAnswerListener and, 500 ms later, asks
 * nextFragmentCallback to move on. The drag handle, showExplain and changeHeightLayoutExplain
 * share the panel height through maxHeightExplain, heightCurrentExplain and isShowExplain.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentReadAndChooseAnswerBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.part.ObjectDataExplain
import com.ixsanor.migiitopik.model.part.ObjectResultTokenizer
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
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClick
import com.ixsanor.migiitopik.viewmodel.utils.doubleClick.DoubleClickListener
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.Globals
import java.io.File
import org.json.JSONObject

/**
 * All page state lives in the fields below plus the callbacks set by newInstance, so taps,
 * downloads and the timer reach the caller only when the page was built through newInstance.
 */
class ReadAndChooseAnswerFragment : BaseFragment() {

    /**
     * Callbacks come only from setListener inside newInstance and are not in the arguments bundle,
     * so every use goes through a safe call and is skipped when the field is null.
     */
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var valueRequestListener: IntegerCallback? = null
    private var imageStringCallback: StringCallback? = null
    private var showTimeCallback: FloatCallback? = null

    /**
     * True while the explain panel is at full height (showExplain states 2 and 3); it picks the
     * direction of the expand arrow's animation and the height the next slide starts from.
     */
    private var isExpandExplain = false
    /**
     * Height of layoutContent, measured once after layout and used as the panel's full-height
     * limit; it stays 0 until measured, and showExplainQuestion slides nothing in while it is 0.
     */
    private var maxHeightExplain = 0
    /**
     * Last panel height committed by changeHeightLayoutExplain, from showExplain or from the drag
     * handle's finger-up; showExplain starts its next slide from it.
     */
    private var heightCurrentExplain = 0
    /**
     * Offset between the drag handle's y and the finger's raw y at touch-down, added back to each
     * move's raw y.
     */
    private var dY = 0
    /**
     * Y of the drag handle with the panel closed, the bottom reference from which the dragged
     * height is measured; taken once, by the layout listener or by the first touch.
     */
    private var dYBottom = 0
    /**
     * Set once the explain pager is built, so setUpViewPagerExplain runs only once per fragment.
     */
    private var setDataExplain = false
    /**
     * Toggled by btnTranslate; for the sort kinds it chooses between plain text and the tokenized
     * word view.
     */
    private var isShowTokenizer = false
    /**
     * True for the two question kinds listed in onCreate; only these show btnTranslate, and only
     * these start with plain text.
     */
    private var isSortKind = false

    /**
     * Downloads still pending for this page, set to the queue size in setUpImage and reduced by
     * setDownloaded; requestShowTime waits for it to reach 0.
     */
    private var countDownload = 0
    /**
     * Review mode: answers are coloured during setup and taps on the answer cards are ignored.
     */
    private var showAnswer: Boolean = false
    /**
     * Read from SHOW_TIME, which newInstance fills from its isShowExplain argument; it selects
     * tokenized question text and right/wrong card colours at the moment of the tap.
     */
    private var showTime: Boolean = false

    /**
     * Index of this page among the question pages, -1 until the arguments are read; it is passed
     * back with every callback so the caller knows which page is speaking.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * The value that remains is the one from JSON_DATA, assigned after the FLAG read in onCreate;
     * it picks the download folder type.
     */
    private var flagFragment = 0
    /**
     * Zero-based index of the right card (0 is card1); -1 means unknown, and showAnswer then
     * paints nothing.
     */
    private var correctAnswer = -1
    /**
     * Zero-based index of the chosen card, -1 for no choice; read from the saved yourAnswer and
     * updated on each tap.
     */
    private var yourChoose = -1

    /**
     * Cleared in onCreate when the first content item has no image URL; it decides whether the
     * content state shows the image card or the text card.
     */
    private var isHasImage = true
    private var isHasExplain = false
    private var isDownloadError = false
    private var isShowExplain = false
    private var isContinueExam = false
    /**
     * One-shot guard: each fragment instance requests the thinking timer at most once, from
     * setUpImage or from requestShowTime.
     */
    private var exeCuteTime = true
    private var dialogWordShowing = false

    /**
     * Kept across view recreation; onCreateView reuses it instead of inflating again, so
     * everything initUI set up survives.
     */
    private var binding: FragmentReadAndChooseAnswerBinding? = null

    /**
     * Parsed from JSON_QUESTION; most methods below assume it is non-null after onCreate.
     */
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Files still to fetch; getContentQuestion rebuilds the list each time it runs.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private lateinit var speakTextHelper: SpeakTextHelper

    /**
     * Stores the caller's callbacks; newInstance calls it right after setting the arguments.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        valueRequestListener: IntegerCallback?,
        imageStringCallback: StringCallback?,
        showTimeCallback: FloatCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.valueRequestListener = valueRequestListener
        this.imageStringCallback = imageStringCallback
        this.showTimeCallback = showTimeCallback
    }

    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    private val speakerListener = object : StringCallback {
        override fun execute(data: String?) {
            // Null or empty text is ignored, so the speaker is never called with nothing to say.
            if (data.isNullOrEmpty()) return
            // Tags are stripped with a lazy match, then spaces are removed, so "<b>안녕</b> 하세요" is
            // spoken as "안녕하세요".
            var w = data.replace("<.*?>".toRegex(), "")
            w = w.replace(" ".toRegex(), "")
            Log.d("check_speakerListener", "w = $data" + "_" + w)
            speakTextHelper.speakText(requireContext(), w)
        }
    }

    /**
     * Stays "en" until onViewCreated replaces it with "kovi" or "koen", depending on the device
     * language.
     */
    var lang = "en"

    /**
     * Reads everything the page needs from the arguments before any view exists; initUI later
     * relies on questionObject, showTime, isSortKind and isHasImage being set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            showTime = it.getBoolean("SHOW_TIME")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            val jsonQuestion = it.getString("JSON_QUESTION")
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isSortKind = questionObject!!.kind == "220004" || questionObject!!.kind == "120006"

            val jsonData = it.getString("JSON_DATA")
            // Malformed JSON_DATA falls back to a default ObjectData, so the flagFragment and
            // isContinueExam reads below still get values.
            val dataObject = try {
                Gson().fromJson(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }

            // Only the first content item's image decides the layout; without an image URL the
            // text card is used.
            val url = questionObject?.content?.get(0)?.qImage
            if (url.isNullOrEmpty()) {
                isHasImage = false
            } else {
                isHasExplain = true
            }

            // Assigned after the FLAG read above, so this value is the one that stays.
            flagFragment = dataObject.flagFragment
            isContinueExam = dataObject.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The existing binding is reused so the view keeps its state; its root is detached from
        // the old parent first, because a view can have only one parent and adding it again would
        // throw.
        if (binding == null) {
            binding = FragmentReadAndChooseAnswerBinding.inflate(inflater, container, false)
        } else {
            val parent = binding!!.root.parent
            (parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasInitializedRootView limits setup to the first view creation, because a reused binding
        // already has its content and listeners.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            lang = if (preferenceHelper!!.languageDevice == "vi") "kovi" else "koen"
            Globals.initialize(
                requireContext()
            )
            initUI()
            setOnClick()
        }
    }

    /**
     * Builds the page from questionObject: card backgrounds, the saved choice, image card size,
     * content, downloads and timer, then schedules the panel measurement. The reload button reruns
     * it after a download error.
     */
    private fun initUI() {
        binding!!.cardImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)
        binding!!.cardTextQuestion.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)
        binding!!.cardBottom.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_bottom_white_8)
        binding!!.cardReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)

        speakTextHelper = SpeakTextHelper()

        // yourAnswer is a saved string index, so " 2" becomes 2 (card3); text that is not a number
        // becomes -1.
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        // A continued exam paints the saved choice grey, as handleClick does.
        if (isContinueExam && !showAnswer && yourChoose != -1) {
            listOf(binding!!.card1, binding!!.card2, binding!!.card3, binding!!.card4).forEachIndexed { i, card ->
                card.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                    if (i == yourChoose) R.color.colorGray_7 else R.color.colorWhite))
            }
        }


        // The image card's height is a quarter of the stored screen width, so 1080 px gives 270
        // px; with no width stored it falls back to 120 dp.
        if (preferenceHelper!!.widthScreen > 0) {
            val width = (preferenceHelper!!.widthScreen * 0.25).toInt()
            setUpImage(width)
        } else {
            val width = globalHelper.convertDpToPixel(120, requireContext())
            setUpImage(width)
        }
        // Measured after the next layout pass, once layoutContent has its real height.
        getMaxHeightLayoutExplain(false)
    }


    /**
     * Order matters here: the card size is applied first, then getContentQuestion creates
     * downloadList, and only then are downloads requested, the first page's timer started and
     * review colours painted.
     */
    private fun setUpImage(width: Int) {

        val padding = globalHelper.convertDpToPixel(32, requireContext())
        val paddingSmall = globalHelper.convertDpToPixel(4, requireContext())

        // width becomes the card's height; the card spans the parent's width, with a top margin of
        // 16 dp (half of 32 dp).
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width)
        params.setMargins(
            0,
            padding / 2,
            0,
            0
        )
        binding!!.cardImage.layoutParams = params

        getContentQuestion()

        // The pending count equals the queued downloads; each setDownloaded call removes one.
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()

            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList!!) {
                    // Each request carries this page's index and the question id, so the caller
                    // can route the finished file back to setDownloaded on the right page.
                    downloadFileListener!!.execute(
                        posFragment,
                        item.url,
                        item.type,
                        questionObject!!.id!!,
                        item.flag
                    )
                }
            }

            // Content is shown right after the requests are sent: the remote URL is already
            // loading in ivQuestion, and setDownloaded later swaps in the local file.
            showPlaceContent()
        } else {
            showPlaceContent()
        }

        // The kind and the argument 1 pick the timer length; a result of 0 means this kind has no
        // timer.
        val time = globalHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "",
            1
        )
        // Only the first page starts its timer here, without checking pending downloads; other
        // pages wait for requestShowTime.
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }

        // Review mode colours the cards at once; there is no tap step.
        if (showAnswer) {
            showAnswerQuestion()
        }

    }

    /**
     * One-based question number shown to the user: posFragment 4 gives "5"; only while posFragment
     * is still -1 is the caller's pos used, so pos 0 gives "1".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) {
            (pos + 1).toString()
        } else {
            (posFragment + 1).toString()
        }
    }

    /**
     * Checks in the same order as setUpViewPagerExplain: first the paragraph translation in the
     * device language, then each content item's explanation. Any text found also sets
     * isHasExplain, so later calls return true even without a match; a detached fragment answers
     * false.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) return false
        if (questionObject?.general?.gTextTranslate != null) {
            if (preferenceHelper!!.languageDevice == "vi") {
                if (!questionObject?.general?.gTextTranslate!!.vi.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            } else {
                if (!questionObject?.general?.gTextTranslate!!.en.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }
        }

        if (!questionObject?.content.isNullOrEmpty()) {
            for (item in questionObject?.content!!) {

                if (item.explain != null) {
                    if (preferenceHelper!!.languageDevice == "vi") {
                        if (!item.explain!!.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!item.explain!!.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }

        return isHasExplain
    }

    /**
     * -1 when no question was parsed or the question has no id.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1;
    }

    val question: PracticeJSONObject.Question?
        get() = questionObject


    /**
     * Adds a one-shot layout listener that removes itself on the first pass, so later layout
     * changes do not overwrite the values; false records the panel's full height, true records the
     * drag handle's y as the bottom reference.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = binding!!.layoutContent.height
                } else {
                    dYBottom = binding!!.viewTouch.y.toInt()
                }
            }
        })
    }


    /**
     * Fills the question area from the first content item only: text goes to frLayout, plain or
     * tokenized; otherwise the image is loaded from a local copy or queued for download. Then the
     * four answers and the correct index are set.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0.also { countDownload = it }
        if (!questionObject?.content.isNullOrEmpty()) {
            val content = questionObject?.content?.get(0)

            if (!content!!.qText.isNullOrEmpty()) {
                // btnTranslate is hidden by default and shown only for the sort kinds when
                // showTime is on.
                binding!!.btnTranslate.visibility = View.GONE

                if (showTime) {
                    if (isSortKind) {
                        binding!!.btnTranslate.visibility = View.VISIBLE

                    } else {
                        binding!!.btnTranslate.visibility = View.GONE
                    }
                    // center tags are stripped in all three forms before the text is shown or sent
                    // to the tokenizer.
                    val qText: String = content.qText!!.replace("<center>", "").replace("</center>", "").replace("<center/>", "")
                    convertKoreanLanguageTokenizer(qText)
                } else {
                    // Without showTime the text is shown as one white view, and the tokenizer is
                    // not used.
                    val view = layoutInflater.inflate(R.layout.text_view, null)
                    val textView = view.findViewById<View>(R.id.tvText) as TextView
                    textView.text = content.qText!!.replace("<center>", "").replace("</center>", "").replace("<center/>", "")
                    textView.setTextColor(Color.parseColor("#ffffff"))
                    binding?.frLayout!!.addView(view)
                }
            } else if (content.qImage != null) {
                // qImage is joined to the stored base URL; only a result that contains "http" is
                // loaded or queued.
                var url = preferenceHelper!!._URL_ + content.qImage
                if (url.isNotEmpty() && url.contains("http")) {
                    val type = globalHelper.getTypeDownload(flagFragment, 0)
                    // Local path: files dir, then the download type folder, then the question id
                    // and a name derived from the URL. setDownloaded builds the same path, so the
                    // two must change together.
                    val path =
                        "${requireActivity().filesDir}/${type}/${questionObject!!.id!!.toInt()}_${
                            globalHelper.convertUrlName(url)
                        }"
                    val file = File(path)
                    var sizeImageDownload = 0
                    // Size is counted in whole kilobytes, so a file under 1024 bytes counts as 0
                    // and is downloaded again; a file that does not exist also has length 0.
                    try {
                        sizeImageDownload = (file.length() / 1024).toInt()
                    } catch (e: NumberFormatException) {
                        //ignore
                    }

                    // use the downloaded copy when it exists, otherwise queue the download
                    if (file.exists() && sizeImageDownload != 0) {
                        url = path
                        setDataImage(url)
                    } else {
                        setDataImage(url)
                        // Flag -1 marks the question image; setDownloaded reloads ivQuestion only
                        // for this flag.
                        downloadList!!.add(
                            PracticeDownloadObject(
                                type,
                                url,
                                -1
                            )
                        )
                    }
                }
            }


            // Four answers are expected, because indices 0 to 3 are read.
            val answer = questionObject!!.content!![0].qAnswer

            if (answer != null) {
                // fromHtml runs twice: the first pass turns escaped entities into tags and the
                // second strips them, so "&lt;b&gt;A&lt;/b&gt;" gives "<b>A</b>" and then "A".
                binding!!.tvContent1.text =
                    Html.fromHtml(Html.fromHtml(answer[0]).toString()).toString()
                binding!!.tvContent2.text =
                    Html.fromHtml(Html.fromHtml(answer[1]).toString()).toString()
                binding!!.tvContent3.text =
                    Html.fromHtml(Html.fromHtml(answer[2]).toString()).toString()
                binding!!.tvContent4.text =
                    Html.fromHtml(Html.fromHtml(answer[3]).toString()).toString()
            }

            // qCorrect is one-based, so 3 becomes index 2, which is card3; an absent or
            // non-numeric value leaves -1.
            var correctAnswer = -1
            try {
                if (content.qCorrect != null) correctAnswer = content.qCorrect!!.toInt() - 1
            } catch (e: NumberFormatException) {
                //ignore
            }

            this.correctAnswer = correctAnswer
        }

    }

    /**
     * Loads either a remote URL or a local path into ivQuestion and makes the image clickable; a
     * tap passes the same string to imageStringCallback. Returns early when the fragment is
     * detached or the question has no content.
     */
    private fun setDataImage(url: String) {
        if (!isAdded) return
        if (questionObject?.content == null) {
            return
        }

        Glide.with(requireContext())
            .load(url)
            .listener(object : RequestListener<Drawable> {
                // Returning false from both handlers lets Glide set the image, or the error, on
                // the target as usual.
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

        binding!!.ivQuestion.setOnClickListener {
            imageStringCallback?.execute(url)
        }
    }

    /**
     * Reloads the correct index and the saved choice from questionObject, so review colouring uses
     * saved data rather than taps.
     */
    private fun showAnswerQuestion() {
        if (!questionObject?.content.isNullOrEmpty()) {
            val correct = questionObject?.content?.get(0)?.qCorrect
            if (correct != null) correctAnswer = correct - 1
        }
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toInt()
        } catch (e: NumberFormatException){
            -1
        }

        showAnswer()
    }

    /**
     * The wrong choice is painted red first, then the correct card dark with white text; painting
     * the correct card last means a right choice shows only as correct. Example: correct 1 and
     * chosen 3 give card4 red, card2 dark and the wrong icon.
     */
    private fun showAnswer() {
        // With the correct answer unknown, no card is coloured and ivResult is left as it was.
        if (correctAnswer == -1) {
            return
        }
        binding!!.ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE

        if (showAnswer) {
            binding!!.ivResult
                .setImageResource(
                    when {
                        // With no saved choice the warning icon is shown, while the correct card
                        // is still marked below.
                        yourChoose == -1 -> {
                            R.drawable.ic_warning_2
                        }
                        correctAnswer == yourChoose -> {
                            R.drawable.ic_ticked
                        }
                        else -> {
                            R.drawable.ic_wrong_red
                        }
                    }
                )
        }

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
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )
                binding!!.tv1.setTextColor(colorWhite)
            }
            1 -> {
                binding!!.card2.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )
                binding!!.tv2.setTextColor(colorWhite)
            }
            2 -> {
                binding!!.card3.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )
                binding!!.tv3.setTextColor(colorWhite)
            }
            3 -> {
                binding!!.card4.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )
                )
                binding!!.tv4.setTextColor(colorWhite)
            }
        }
    }

    /**
     * True once any card has been chosen, right or wrong.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    /**
     * The three state helpers differ only in which of loading, content or error is set; isHasImage
     * picks the content variant.
     */
    private fun showPlaceError() {
        showPlaceHolder(false, false, true, isHasImage)
    }

    private fun showPlaceLoading() {
        showPlaceHolder(true, false, false, isHasImage)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, isHasImage)
    }

    /**
     * Content wins over loading, and loading over error, when several flags are true; all false
     * changes nothing. Loading uses INVISIBLE so the cards keep their space, while error removes
     * the bottom card and the options entirely.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isContent: Boolean,
        isError: Boolean,
        isHasImage: Boolean
    ) {
        if (isContent) {
            if (isHasImage) {
                binding!!.cardImage.visibility = View.VISIBLE
                // Only the image variant sets this background; the text variant leaves
                // relativeContent as it was.
                binding!!.relativeContent.setBackgroundResource(R.color.colorBackgroundQuestion)
                binding!!.cardTextQuestion.visibility = View.GONE
                binding!!.cardBottom.visibility = View.VISIBLE
                binding!!.lineOption.visibility = View.VISIBLE
                binding!!.pbUpdateData.visibility = View.GONE
                binding!!.cardReload.visibility = View.GONE
                binding!!.tvError.visibility = View.GONE
            } else {
                binding!!.cardImage.visibility = View.GONE
                binding!!.cardTextQuestion.visibility = View.VISIBLE
                binding!!.cardBottom.visibility = View.VISIBLE
                binding!!.lineOption.visibility = View.VISIBLE
                binding!!.pbUpdateData.visibility = View.GONE
                binding!!.cardReload.visibility = View.GONE
                binding!!.tvError.visibility = View.GONE
            }
        } else if (isLoading) {
            binding!!.cardImage.visibility = View.INVISIBLE
            binding!!.cardTextQuestion.visibility = View.INVISIBLE
            binding!!.cardBottom.visibility = View.INVISIBLE
            binding!!.lineOption.visibility = View.INVISIBLE
            binding!!.pbUpdateData.visibility = View.VISIBLE
            binding!!.cardReload.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
        } else if (isError) {
            binding!!.cardImage.visibility = View.INVISIBLE
            binding!!.cardTextQuestion.visibility = View.INVISIBLE
            binding!!.cardBottom.visibility = View.GONE
            binding!!.lineOption.visibility = View.GONE
            binding!!.pbUpdateData.visibility = View.GONE
            binding!!.cardReload.visibility = View.VISIBLE
            binding!!.tvError.visibility = View.VISIBLE
        }
    }

    /**
     * Wires every touch target once, from onViewCreated. Answer cards run their action through the
     * scale animation's callback and ignore taps in review mode.
     */
    private fun setOnClick() {
        binding!!.card1.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) {
                        // With showTime the colours show right and wrong at once. A null qCorrect
                        // gives 0, so correct becomes -1 and setChooseAnswer paints nothing, yet
                        // the choice is still saved.
                        handleClickShowTime(0, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    } else {
                        handleClick(0)
                    }
                }
            }, 0.96f)
        }

        // Toggles the tokenizer and redraws frLayout from scratch, removing the old views before
        // the new text is added.
        binding!!.btnTranslate.setOnClickListener {
            when {
                isShowTokenizer -> {
                    isShowTokenizer = false
                    binding!!.btnTranslate.text = resources.getText(R.string.translate)
                }
                else -> {
                    isShowTokenizer = true
                    binding!!.btnTranslate.text = resources.getText(R.string.stop_translate)
                }
            }
            binding!!.frLayout.removeAllViews()
            val qText: String = questionObject!!.content!![0].qText!!.replace("<center>", "").replace("</center>", "").replace("<center/>", "")
            convertKoreanLanguageTokenizer(qText)
        }

        binding!!.card2.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) {
                        handleClickShowTime(1, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    } else {
                        handleClick(1)
                    }
                }
            }, 0.96f)
        }

        binding!!.card3.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) {
                        handleClickShowTime(2, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    } else {
                        handleClick(2)
                    }
                }
            }, 0.96f)
        }

        binding!!.card4.setOnClickListener {
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (showTime) {
                        handleClickShowTime(3, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    } else {
                        handleClick(3)
                    }
                }
            }, 0.96f)
        }

        // After an error, reload shows the loader and reruns initUI, which queues the downloads
        // again.
        binding!!.cardReload.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }


        // Only a double tap on relativeRv does anything: it sends 0 to valueRequestListener.
        binding!!.relativeRv.setOnClickListener(
            DoubleClick(
                object : DoubleClickListener {
                    override fun onSingleClick(view: View?) {}

                    override fun onDoubleClick(view: View?) {
                        valueRequestListener?.execute(0)
                    }
                }
            )
        )

        // The flag is cleared before sliding, so showExplain and later showExplainQuestion calls
        // see the panel as hidden.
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
                    // The button switches between half height (state 1) and full height (state 2).
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // drag handle resizing the explain panel
        binding!!.viewTouch.setOnTouchListener { view, event ->
            if (view != null && event != null) {
                // Returning true for the handled actions keeps the gesture coming to this
                // listener; any other action returns false.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The bottom reference is taken from the handle's position on the first
                        // drag if the layout listener has not set it yet.
                        dYBottom = if (dYBottom == 0) view.y.toInt() else dYBottom
                        // dY keeps the finger's offset from the handle, so the panel edge does not
                        // jump to the finger.
                        dY = (view.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Panel height is dYBottom - newY, with down = 14 dp: below 5 × down the
                        // panel collapses to 0, and above maxHeightExplain - down it is capped.
                        // With down 42 px and dYBottom 1500, newY 1400 gives 100 < 210, so 0; newY
                        // 1000 gives 500, kept if under the cap.
                        val newY = event.rawY + dY
                        val down = globalHelper.convertDpToPixel(14, requireContext())
                        if (dYBottom > newY + (down * 5)) {
                            if (((dYBottom - newY).toInt()) > (maxHeightExplain - down)) {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (maxHeightExplain - down)
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    ((dYBottom - newY).toInt())
                            }
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // The new height is committed only on finger-up; content padding,
                        // isShowExplain and the handle's visibility follow it.
                        changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }

                    MotionEvent.ACTION_CANCEL -> {

                    }
                    else -> { return@setOnTouchListener false }
                }
            }
            true
        }

    }

    /**
     * Normal-mode tap: the chosen card turns grey and the others white, the choice is saved
     * through saveAnswerListener, and 500 ms later nextFragmentCallback is asked to move on from
     * this page. Tapping the current choice again does nothing, so there is no duplicate save or
     * advance.
     */
    private fun handleClick(pos: Int) {
        if (pos == yourChoose) return

        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)
        when (pos) {
            0 -> {
                binding!!.card1.setCardBackgroundColor(colorGray)
                binding!!.card2.setCardBackgroundColor(colorWhite)
                binding!!.card3.setCardBackgroundColor(colorWhite)
                binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            1 -> {
                binding!!.card1.setCardBackgroundColor(colorWhite)
                binding!!.card2.setCardBackgroundColor(colorGray)
                binding!!.card3.setCardBackgroundColor(colorWhite)
                binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            2 -> {
                binding!!.card1.setCardBackgroundColor(colorWhite)
                binding!!.card2.setCardBackgroundColor(colorWhite)
                binding!!.card3.setCardBackgroundColor(colorGray)
                binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            3 -> {
                binding!!.card1.setCardBackgroundColor(colorWhite)
                binding!!.card2.setCardBackgroundColor(colorWhite)
                binding!!.card3.setCardBackgroundColor(colorWhite)
                binding!!.card4.setCardBackgroundColor(colorGray)
            }
        }

        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)

        // yourChoose was just set to a value from 0 to 3, so this check passes on every tap that
        // gets here.
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500L)
        }
    }

    /**
     * Same flow as handleClick, except the cards are coloured against the answer key; correct
     * arrives one-based as stored, and setChooseAnswer receives it zero-based.
     */
    private fun handleClickShowTime(pos: Int, correct: Int) {
        if (pos == yourChoose) return

        when (pos) {
            0 -> {
                setChooseAnswer(0, correct - 1)
            }
            1 -> {
                setChooseAnswer(1, correct - 1)
            }
            2 -> {
                setChooseAnswer(2, correct - 1)
            }
            3 -> {
                setChooseAnswer(3, correct - 1)
            }
        }

        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)

        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500L)
        }
    }

    /**
     * Paints the right card primary, the chosen card red when it differs, and the rest white; pos
     * 3 with correct 1 gives card2 primary and card4 red. A correct value outside 0 to 3 leaves
     * all cards as they were.
     */
    private fun setChooseAnswer(pos: Int, correct: Int) {
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorRed = ContextCompat.getColor(requireContext(), R.color.colorRed)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        when (correct) {
            0 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(colorRed)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorRed)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(colorPrimary)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
            1 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(colorRed)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(colorRed)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorPrimary)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
            2 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(colorRed)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorRed)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorPrimary)
                        binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
            3 -> {
                when (pos) {
                    0 -> {
                        binding!!.card1.setCardBackgroundColor(colorRed)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    1 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorRed)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    2 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorRed)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                    3 -> {
                        binding!!.card1.setCardBackgroundColor(colorWhite)
                        binding!!.card2.setCardBackgroundColor(colorWhite)
                        binding!!.card3.setCardBackgroundColor(colorWhite)
                        binding!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                }
            }
        }
    }

    /**
     * Called once per finished download with the page shown at that time. The image is then shown
     * from its local copy (the path getContentQuestion checks), and the thinking timer can start
     * once nothing is pending on the current page.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        // The pending count drops for every flag, but only flag -1 reloads the image from its
        // local path.
        countDownload--
        if (flag == -1) {
            setDataImage("${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 0)}/${questionObject!!.id!!.toInt()}_${globalHelper.convertUrlName(url)}")
        }
        // The timer waits until this page has nothing pending and is the page on screen.
        if (countDownload == 0 && posQuestionCurrent == posFragment) requestShowTime()
    }

    /**
     * Switches to the error state with a message chosen by connectivity: with a network a generic
     * error, without one a no-connection text. The reload card then reruns initUI.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        showPlaceError()
        binding!!.tvError.visibility = View.VISIBLE
        binding!!.tvError.text =
            if (NetworkHelper.isNetWork(activity as Context)) getString(R.string.something_wrong) else getString(
                R.string.no_connection
            )
    }

    /**
     * Opens the panel at half height. If the bottom reference is still 0, it is measured on the
     * next layout. This needs maxHeightExplain from the first measurement, and the pager is built
     * only on the first open.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }

        if (!isShowExplain) {
            isShowExplain = true
            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }

                // isShowExplain was just set to true, so this always asks for state 1.
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true the panel stays as it is; only false closes an open panel.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * The single place where a panel height is committed: nestedContent's bottom padding equals
     * the panel height so content can still scroll above it, and 0 means closed, which hides the
     * drag handle.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        binding!!.nestedContent.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding!!.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = height
    }

    // 0: hide, 1: half height, 2 and 3: full height
    private fun showExplain(showState: Int) {
        // State 0 slides the panel shut and clears the padding after the slide; state 1 goes to
        // half height; states 2 and 3 go to full height minus 16 dp.
        var duration = 400
        when (showState) {
            0 -> {
                // Closing from full height takes 400 ms, otherwise 300 ms; the padding reset waits
                // the same time, so the content does not jump before the panel is gone.
                val delay = if (!isExpandExplain) 300 else duration
                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, binding!!.viewIncludeLayoutExplain.root.height, 0, delay)
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            1 -> {
                if (isExpandExplain) duration = 200
                // Half height is maxHeightExplain / 2, so 1000 gives 500. A remembered height
                // above 500, say 700, is where the slide starts; one at or below 500 makes the
                // panel close to 0 instead. The slide starts from 0 unless the panel is coming
                // from full height.
                var fromHeight = maxHeightExplain
                var toHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    // restore height explain
                    if (heightCurrentExplain > toHeight) {
                        fromHeight = heightCurrentExplain
                    } else {
                        fromHeight = heightCurrentExplain
                        toHeight = 0
                    }
                }
                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, if (!isExpandExplain) 0 else fromHeight, toHeight, duration)

                changeHeightLayoutExplain(toHeight)

                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            2, 3 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))

                // Full height leaves 16 dp: with maxHeightExplain 1000 and 48 px for 16 dp, that
                // is 952. From a remembered height below half, the panel grows only to half;
                // otherwise it slides from the remembered height to 952.
                var toHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var fromHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        toHeight = maxHeightExplain / 2
                    }
                    fromHeight = heightCurrentExplain
                }

                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, fromHeight, toHeight, 200)

                changeHeightLayoutExplain(toHeight)

                isExpandExplain = true
            }
        }
    }

    /**
     * Builds one ExplainQuestionFragment page for each text in the device language: first the
     * paragraph translation (page type 1), then each content item's explanation (type 2). titles
     * grows alongside fragments, so the tabs match the pages.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        if (questionObject?.general?.gTextTranslate != null) {
            if (preferenceHelper!!.languageDevice == "vi") {
                if (!questionObject?.general?.gTextTranslate!!.vi.isNullOrEmpty()) {
                    // The arguments after the kind are 3, flagFragment, the page type and the
                    // text; the page receives them as JSON.
                    val data = ObjectDataExplain(
                        questionObject!!.kind!!,
                        3,
                        flagFragment,
                        1,
                        questionObject?.general?.gTextTranslate!!.vi!!
                    )

                    fragments.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(data),
                            showDetailDialogClick
                        )
                    )
                    titles.add(getString(R.string.tras_paragraph))
                }
            } else {
                if (!questionObject?.general?.gTextTranslate!!.en.isNullOrEmpty()) {
                    val data = ObjectDataExplain(
                        questionObject!!.kind!!,
                        3,
                        flagFragment,
                        1,
                        questionObject?.general?.gTextTranslate!!.en!!
                    )

                    fragments.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(data),
                            showDetailDialogClick
                        )
                    )
                    titles.add(getString(R.string.tras_sub_title))
                }
            }
        }

        if (!questionObject?.content.isNullOrEmpty()) {
            for (item in questionObject?.content!!) {

                if (item.explain != null) {
                    if (preferenceHelper!!.languageDevice == "vi") {
                        if (!item.explain!!.vi.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                2,
                                item.explain!!.vi!!
                            )

                            fragments.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(data),
                                    showDetailDialogClick
                                )
                            )
                            titles.add(getString(R.string.explain))
                        }
                    } else {
                        if (!item.explain!!.en.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                2,
                                item.explain!!.en!!
                            )

                            fragments.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(data),
                                    showDetailDialogClick
                                )
                            )
                            titles.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }

        // isHasExplain is set only when a page was built; an empty list still gets an empty
        // adapter.
        if (fragments.isNotEmpty()) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragments, titles)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter as PagerAdapter
        // Every page is kept alive, so switching tabs does not recreate them.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding!!.viewIncludeLayoutExplain.tabLayout) as ViewPager.OnPageChangeListener)
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Public, and also called from setDownloaded. It starts this page's timer once, only when
     * nothing is pending, the page is not in review mode and the kind has a non-zero time.
     */
    fun requestShowTime() {
        val time = globalHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "",
            1
        )
        if (countDownload == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    /**
     * Sort kinds with the tokenizer off get one plain white view. Every other case sends the text
     * to the tokenizer API with the payload text and type_data json. The no-argument callback adds
     * the text as one plain view; the string callback clears frLayout and adds one view per
     * segment.
     */
    private fun convertKoreanLanguageTokenizer(qText: String) {
        val payload = JSONObject()
        payload.put("text", qText)
        payload.put("type_data", "json")
        if (!isShowTokenizer && isSortKind) {
            val view = layoutInflater.inflate(R.layout.text_view, null)
            val textView = view.findViewById<View>(R.id.tvText) as TextView
            textView.text = qText
            textView.setTextColor(Color.parseColor("#ffffff"))
            binding?.frLayout!!.addView(view)
        } else {
            MigiiApiHelper().getResultTokenizer(
                payload.toString(),
                object : VoidCallback {
                    override fun execute() {
                        val view = layoutInflater.inflate(R.layout.text_view, null)
                        val textView = view.findViewById<View>(R.id.tvText) as TextView
                        textView.text = qText
                        textView.setTextColor(Color.parseColor("#ffffff"))
                        binding?.frLayout!!.addView(view)
                    }
                },
                object : StringCallback {
                    override fun execute(data: String?) {
                        if (!isAdded) return
                        if (!data.isNullOrEmpty()) {
                            val objectData: ObjectResultTokenizer? = try {
                                Gson().fromJson(data, ObjectResultTokenizer::class.java)
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                            // A response that does not parse leaves the current views in place.
                            if (objectData == null) return
                            binding!!.frLayout.removeAllViews()
                            for (seg in objectData.seg!!) {
                                val view = layoutInflater.inflate(R.layout.text_view, null)
                                val textView = view.findViewById<View>(R.id.tvText) as TextView
                                // Segments longer than one character are dark and open the word
                                // dialog on tap; single-character segments stay white and do
                                // nothing.
                                if (seg.word!!.length > 1) {
                                    textView.text = seg.word
                                    textView.setTextColor(Color.parseColor("#303030"))
                                    textView.setOnClickListener {
                                        showDetailDialogClick!!.execute(
                                            seg.word,
                                            200,
                                            -1)
                                    }
                                } else {
                                    textView.text = seg.word
                                    textView.setTextColor(Color.parseColor("#ffffff"))
                                }
                                binding!!.frLayout.addView(view)
                            }
                        }
                    }
                }
            )
        }
    }


    companion object {
        /**
         * The page is built here: the question and data JSON, the flags and the positions go into
         * the arguments bundle, and the callbacks go into fields through setListener. The
         * isShowExplain argument is stored as SHOW_TIME.
         */
        @JvmStatic
        fun newInstance(
            itemFragment: String,
            jsonData: String,
            isShowAnswer: Boolean,
            isShowExplain: Boolean,
            position: Int,
            posQuestionStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            callback: DownloadFileListener?,
            answerListener: StringPositionCallback?,
            showDetailDialogClick: ShowDetailWordCallback?,
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback,
            showTimeCallback: FloatCallback?
        ) =
            ReadAndChooseAnswerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    putInt("POS_FRAGMENT", position)
                    putBoolean("SHOW_TIME", isShowExplain)
                    putInt("POS_FRAGMENT_START", posQuestionStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", itemFragment)

                }
                setListener(
                    nextFragmentCallback,
                    callback,
                    answerListener,
                    showDetailDialogClick,
                    valueRequestListener,
                    imageStringCallback,
                    showTimeCallback
                )
            }
    }
}
