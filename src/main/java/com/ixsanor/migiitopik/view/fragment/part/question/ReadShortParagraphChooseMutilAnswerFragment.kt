/*
 * Shows one reading question group: a passage from the question's general text above a vertical
 * list of sub-questions, each with its own answer choices, plus an explanation panel that the user
 * can resize by dragging. onCreate parses the question and ObjectData JSON from the arguments, and
 * onViewCreated runs initUI and setOnClick once per retained view tree; initUI builds the choice
 * list through getContentQuestion and may ask the host to start a timer. Each tap goes through
 * itemClick, which updates both listObjectViewChoose and listYourChoose, saves the answers as JSON
 * and, after a delay, scrolls to the next unanswered item and tells the host when every item is
 * answered. The panel's open state, height and mode are kept in isShowExplain,
 * heightCurrentExplain and isExpandExplain, which showExplain and changeHeightLayoutExplain keep
 * in step; its tab pages are built on the first show. When the SHOW_TIME flag is set, the passage
 * is sent to a tokenizer API and rebuilt as tappable word views.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.graphics.Color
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentReadShortParagraphChooseMutilAnswerBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.part.ObjectDataExplain
import com.ixsanor.migiitopik.model.part.ObjectResultTokenizer
import com.ixsanor.migiitopik.model.part.ObjectViewChooseVertical
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.practice.ExplainPagerAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.part.ExplainQuestionFragment
import com.ixsanor.migiitopik.view.fragment.part.question.adapter.ViewChooseVerticalAdapter2
import com.ixsanor.migiitopik.viewmodel.listener.FloatCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerBooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.ShowDetailWordCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.Globals
import org.json.JSONObject

class ReadShortParagraphChooseMutilAnswerFragment : BaseFragment() {

    /**
     * True while the explanation panel has a non-zero recorded height; changeHeightLayoutExplain,
     * showExplainQuestion and hideExplain write it.
     */
    internal var isShowExplain = false
    /**
     * Created once and reused by onCreateView, so the same view tree comes back when the
     * fragment's view is recreated.
     */
    private var binding: FragmentReadShortParagraphChooseMutilAnswerBinding? = null
    /**
     * Position of this page; it keys the saved answers and the next-page callback, and only
     * position 0 requests the timer from initUI.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * Read from the FLAG argument, then overwritten in onCreate by the value in ObjectData.
     */
    private var flagFragment = 0
    private var isShowTime = false
    /**
     * Number of sub-questions before this group; getTextQuestion uses it to number this group's
     * items.
     */
    private var sizeContentCurrent = 0
    /**
     * Like showAnswer, this makes getContentQuestion restore previously saved answers.
     */
    private var isContinueExam = false
    /**
     * Review mode: itemClick ignores taps and the timer is not requested while it is true.
     */
    private var showAnswer = false
    private var listTitle: ArrayList<String>? = null
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    /**
     * Chosen answer per sub-question index, -1 for unanswered; this list is what gets serialized
     * and saved.
     */
    private var listYourChoose: ArrayList<Int>? = null
    /**
     * Height of layoutContent, measured after the first layout; it caps the panel height, and
     * stays 0 until measured.
     */
    private var maxHeightExplain = 0
    /**
     * Last panel height recorded by changeHeightLayoutExplain; showExplain uses it to choose the
     * start and end heights of each slide.
     */
    private var heightCurrentExplain = 0
    /**
     * True after showExplain(2) expands the panel; types 0 and 1 reset it.
     */
    internal var isExpandExplain = false
    /**
     * Set on the first setUpViewPagerExplain call so the explanation pages are built only once.
     */
    private var setDataExplain = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var titleExplainList: List<TitleExplain>? = null
    private var questionObject: PracticeJSONObject.Question? = null
    private var lang = "koen"
    private var fontSize = "16"
    /**
     * Once set to true it is never cleared, so checkHasExplain keeps returning true afterwards.
     */
    private var isHasExplain = false
    private var showTimeCallback: FloatCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var isShowTokenizer = false
    private var dialogWordShowing = false
    /**
     * Shared by initUI and requestShowTime so that the timer callback fires at most once per
     * instance.
     */
    private var exeCuteTime = true
    private lateinit var speakTextHelper: SpeakTextHelper

    /**
     * Offset between the drag handle's y and the finger's raw y at ACTION_DOWN, so the handle
     * follows the finger without jumping.
     */
    private var dY: Int = 0
    /**
     * The handle's resting y, used as the bottom reference: panel height = dYBottom minus the
     * handle's dragged position. 0 means not captured yet.
     */
    private var dYBottom: Int = 0

    /**
     * Called only from newInstance; the callbacks are stored on the instance rather than in the
     * arguments Bundle.
     */
    private fun setListener(nextFragmentCallback: IntegerBooleanCallback?, saveListener: StringPositionCallback?, showTimeCallback: FloatCallback?,showDetailDialogClick: ShowDetailWordCallback?) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveListener
        this.showTimeCallback = showTimeCallback
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * Bad question JSON leaves questionObject null and bad data JSON falls back to a default
     * ObjectData, so later code must handle both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER")
            posFragment = requireArguments().getInt("POS_FRAGMENT")
            posFragmentStart = requireArguments().getInt("POS_FRAGMENT_START")
            flagFragment = requireArguments().getInt("FLAG")
            isShowTime = requireArguments().getBoolean("SHOW_TIME")
            sizeContentCurrent = requireArguments().getInt("SIZE_CONTENT_CURRENT")
            val jsonQuestion = requireArguments().getString("JSON_QUESTION")
            try {
                questionObject = Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                questionObject = null
            }
            val jsonData = requireArguments().getString("JSON_DATA")
            val objectData: ObjectData = try {
                Gson().fromJson(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            // The value from ObjectData replaces the FLAG argument read above.
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    /**
     * Reuses the retained binding; its root is detached from any old parent first, because Android
     * throws if a view that already has a parent is added again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentReadShortParagraphChooseMutilAnswerBinding.inflate(inflater, container, false)
        } else {
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard keeps initUI and setOnClick from running twice on the reused view tree, which
        // would add the passage views and listeners again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // "en" selects "koen"; every other device language selects "kovi".
            lang = if (preferenceHelper.languageDevice == "en") "koen" else "kovi"
            Globals.initialize(requireContext())
            initUI()
            setOnClick()
        }
    }

    /**
     * getContentQuestion must run before the adapter is built because it fills
     * listObjectViewChoose; with no sub-questions, no adapter is set.
     */
    private fun initUI() {
        binding!!.cardTitle.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        listObjectViewChoose = ArrayList()
        getContentQuestion()
        if (!listObjectViewChoose.isNullOrEmpty()) {
            adapterChoose = ViewChooseVerticalAdapter2(
                requireContext(),
                listObjectViewChoose!!,
                itemClick,
                showAnswer,
                flagFragment,
                sizeContentCurrent,
                isContinueExam,
                isShowTime
            )
            binding!!.rvChoose.let {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = adapterChoose
                it.setHasFixedSize(true)
                it.visibility = View.VISIBLE
            }
        }

        // A time of 0 for this kind and item count means no timer. Only page 0 asks here; other
        // pages can start it through requestShowTime.
        val kind = questionObject?.kind ?: ""
        val timeRequest: Float = globalHelper.getTimeSentenceFromKind(kind, listObjectViewChoose!!.size)
        if (posFragment == 0 && !showAnswer && exeCuteTime && timeRequest != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeRequest)
        }
        // Deferred until layout, since layoutContent has no height yet at this point.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Saved answers are restored only in review or continue mode, so a fresh attempt starts with
     * every item at -1. Example: yourAnswer "[2,-1,0]" marks item 0 as choice 2, item 1 unanswered
     * and item 2 as choice 0.
     */
    private fun getContentQuestion() {
        listTitle = ArrayList()
        val itemType = object : TypeToken<ArrayList<Int>>() {}.type
        var yourAnswer: ArrayList<Int> = ArrayList()
        if (showAnswer || isContinueExam) {
            if (!questionObject?.yourAnswer.isNullOrEmpty()) {
                try {
                    yourAnswer = Gson().fromJson(questionObject?.yourAnswer, itemType)
                } catch (e: JsonSyntaxException) {
                    yourAnswer = ArrayList()
                }
            }
        }
        listYourChoose = yourAnswer
        val objGeneral: PracticeJSONObject.General? = questionObject?.general
        if (objGeneral != null) {
            // With isShowTime the passage goes through the tokenizer API; otherwise it is shown at
            // once as one HTML-rendered text view.
            if (isShowTime) {
                convertKoreanLanguageTokenizer(objGeneral.gText!!)
            } else {
                val view = layoutInflater.inflate(R.layout.text_view, null)
                val tv = view.findViewById<TextView>(R.id.tvText)
                tv.setText(Html.fromHtml(objGeneral.gText!!))
                tv.setTextColor(Color.parseColor("#ffffff"))
                binding?.frLayout!!.addView(view)
            }
        }

        val listContent = questionObject?.content
        if (listContent != null) {
            for (content in listContent) {
                val qText = content.qText ?: continue
                listTitle!!.add(qText)
            }
            // i counts every content entry, including those without qText, so it lines up with the
            // indexes in listYourChoose.
            var i = 0
            for (content in listContent) {
                var ans = 0
                try {
                    val qCorrect = content.qCorrect
                    // qCorrect is 1-based and the adapter uses 0-based indexes: qCorrect 3 gives
                    // ans 2, and a null qCorrect gives -1.
                    ans = qCorrect?.minus(1) ?: -1

                } catch (e: NumberFormatException) {
                    ans = -1
                }

                // A saved list shorter than the content leaves the remaining items unanswered
                // (-1).
                val yourChoose = if (listYourChoose != null && i < listYourChoose!!.size) {
                    listYourChoose!![i]
                } else {
                    -1
                }
                val listItem = (content.qAnswer ?: ArrayList<String>()) as ArrayList<String>
                // fromHtml is applied twice. The first pass turns entities such as "&lt;b&gt;"
                // into "<b>", and the second pass strips those tags.
                listObjectViewChoose?.add(ObjectViewChooseVertical(i, yourChoose, ans, listItem, Html.fromHtml(Html.fromHtml(content.qText ?: "").toString()).toString(), ""))
                i++
            }
        }
    }

    /**
     * Scrolls to the first item with no choice; if all items are answered, nothing moves.
     */
    fun checkScrollPosition() {
        if (!isAdded) return
        if (listObjectViewChoose.isNullOrEmpty()) return
        for ((index, item) in listObjectViewChoose!!.withIndex()) {
            if (item.yourChoose == -1) {
                binding?.rvChoose?.scrollToPosition(index)
                break
            }
        }
    }

    private fun setOnClick() {
        // Close only acts when the panel is open.
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }

        // Toggles between half height (1) and expanded (2) depending on the current mode.
        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (isExpandExplain) {
                        showExplain(1)
                    } else {
                        showExplain(2)
                    }
                }
            }, 0.96f)
        }

        // Dragging the handle resizes the explanation panel
        binding!!.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // dYBottom is captured on the first touch unless
                        // getMaxHeightLayoutExplain(true) has already stored it.
                        if (dYBottom == 0) {
                            dYBottom = view.y.toInt()
                        }
                        dY = (view.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // valueMath is where the handle would sit. Below 5 × 14 dp the panel
                        // collapses, and it is capped at maxHeightExplain − 14 dp. Example:
                        // dYBottom 1500, max 1000, 14 dp = 42 px: valueMath 1400 gives 100 ≤ 210,
                        // so height 0; valueMath 600 gives 900; valueMath 300 gives 1200, capped
                        // to 958.
                        val valueMath = event.rawY + dY
                        val heightRootView = globalHelper.convertDpToPixel(14, requireContext())
                        if (dYBottom > heightRootView * 5 + valueMath) {
                            if ((dYBottom - valueMath).toInt() > maxHeightExplain - heightRootView) {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height = maxHeightExplain - heightRootView
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height = (dYBottom - valueMath).toInt()
                            }
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // The height is committed on release only; a height of 0 hides the handle
                        // and marks the panel closed.
                        changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }

                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * One-shot listener that removes itself on the first layout pass. false records
     * layoutContent's height as the panel maximum; true records the handle's resting y as
     * dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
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
     * False when there are no items; true only when every item has a choice.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) {
            return false
        }
        return !listObjectViewChoose!!.any { it.yourChoose == -1 }
    }

    /**
     * value1 is the item index and value2 the chosen answer. The old highlight is cleared directly
     * on the view holder if it is on screen. A gap is padded with -1: listYourChoose [1], then
     * choice 0 on item 3, gives [1,-1,-1,0].
     */
    private val itemClick: IntegerDoubleCallback = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 != null && value2 != null && !showAnswer) {
                val yourChooseOld = listObjectViewChoose!![value1].yourChoose
                if (yourChooseOld != -1) {
                    (binding?.rvChoose?.findViewHolderForAdapterPosition(value1) as? ViewChooseVerticalAdapter2.MyViewHolder)?.showUnSelected(yourChooseOld)
                }
                listObjectViewChoose!![value1].yourChoose = value2
                if (value1 < listYourChoose!!.size) {
                    listYourChoose!![value1] = value2
                } else {
                    // Keep each answer at its question's index; unanswered ones stay -1
                    while (listYourChoose!!.size < value1) {
                        listYourChoose!!.add(-1)
                    }
                    listYourChoose!!.add(value2)
                }
                // The whole answer list is saved as JSON, keyed by this page's position.
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                // After 500 ms it scrolls to the next unanswered item. Once all are answered, each
                // later tap calls nextFragmentCallback again.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkScrollPosition()
                    if (checkComplete()) {
                        nextFragmentCallback?.execute(posFragment, true)
                    }
                }, 500)
            }
        }
    }

    /**
     * Label for this group. Example: sizeContentCurrent 10 with 3 items gives "11-13"; a single
     * item uses posFragment + 1 instead; with no list it assumes 4 items.
     */
    fun getTextQuestion(): String {
        return if (listObjectViewChoose != null) {
            if (listObjectViewChoose!!.size == 1) {
                "${posFragment + 1}"
            } else {
                "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
            }
        } else {
            "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"
        }

    }

    /**
     * Returns true at the first translation found in the device language: "vi" checks vi, every
     * other language checks en. The returns inside run and forEachIndexed leave checkHasExplain
     * itself, because these functions are inline.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) return false
        questionObject?.run {
            val explain = questionObject?.general
            explain?.run {
                gTextTranslate?.run {
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    } else {
                        if (!en.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                }
            }

            content?.forEachIndexed { _, item ->
                item.explain?.run {
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    } else {
                        if (!en.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    fun showExplainQuestion() {
        // If the handle's resting y is not known yet, it is captured after the next layout.
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        // Opens only when the panel is closed and its maximum height has been measured;
        // isShowExplain is already true at the ternary, so this opens at type 1.
        if (!isShowExplain) {
            isShowExplain = true
            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                showExplain(if (isShowExplain) {
                    1
                } else {
                    0
                })
            }
        }
    }

    /**
     * With onlyPauseAudio true, this method does nothing to the panel.
     */
    fun hideExplain(onlyPauseAudio : Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    // type: 0 = hide, 1 = half height, 2 = expanded
    internal fun showExplain(type: Int) {
        var time = 400
        when (type) {
            // Slides to 0, taking 400 ms from the expanded mode and 300 ms otherwise; the height
            // is recorded as 0 only after the same delay, so the handle stays until the slide
            // ends.
            0 -> {
                if (!isExpandExplain) {
                    time = 300
                } else {
                    time = 400
                }
                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, binding!!.viewIncludeLayoutExplain.root.height, 0, time)
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) {
                    400
                } else {
                    300
                })
                if (isExpandExplain) {
                    // Turns the expand button back when leaving the expanded mode.
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            1 -> {
                if (isExpandExplain) {
                    time = 200
                }
                // Recorded height is half of maxHeightExplain, or 0 when a current height at or
                // below half exists. Example: max 1000 and current 0 or 800 give 500; current 300
                // gives 0.
                var heightTo: Int
                var heightFrom = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > maxHeightExplain / 2) {
                        heightTo = heightCurrentExplain
                    } else {
                        heightTo = heightCurrentExplain
                        heightFrom = 0
                    }
                } else {
                    heightTo = maxHeightExplain
                }
                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, if (isExpandExplain) {
                    heightTo
                } else {
                    0
                }, heightFrom, time)
                changeHeightLayoutExplain(heightFrom)
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            2 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))
                // Target is the maximum minus 16 dp, or half when the current height is below
                // half; the start is the current height if known, else half. Example: max 1000, 16
                // dp = 48 px: current 0 slides 500 to 952; current 300 slides 300 to 500.
                var heightTo = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var heightFrom = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        heightTo = maxHeightExplain / 2
                    }
                    heightFrom = heightCurrentExplain
                }
                globalHelper.slideView(binding!!.viewIncludeLayoutExplain.root, heightFrom, heightTo, 200)
                changeHeightLayoutExplain(heightTo)
                isExpandExplain = true
            }
        }
    }

    /**
     * Builds one page for the general translation and one for each sub-question explanation in the
     * device language; if any page is built, isHasExplain is set.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = ArrayList<TitleExplain>()
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        questionObject?.run {
            val explain = questionObject?.general
            explain?.run {
                gTextTranslate?.run {
                    if (preferenceHelper.languageDevice == "vi") {
                        if (!vi.isNullOrEmpty()) {
                            fragments.add(ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!, 3, flagFragment,
                                        1,
                                        Html.fromHtml(vi).toString()
                                    )
                                ), showDetailDialogClick))
                            titles.add(getString(R.string.tras_paragraph))
                        }
                    } else {
                        if (!en.isNullOrEmpty()) {
                            fragments.add(ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!, 3, flagFragment,
                                        1,
                                        Html.fromHtml(en).toString()
                                    )
                                ), showDetailDialogClick))
                            titles.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }

            if (!content.isNullOrEmpty()) {
                var posContent = 0
                // posContent counts every item, including those without an explanation, so tab
                // numbers match question order.
                content!!.forEachIndexed { _, item ->
                    posContent++
                    item.explain?.run {
                        if (preferenceHelper.languageDevice == "vi") {
                            if (!vi.isNullOrEmpty()) {
                                fragments.add(ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            3,
                                            flagFragment,
                                            2,
                                            vi!!
                                        )
                                    ), showDetailDialogClick))
                                titles.add("Câu: $posContent")
                            }
                        } else {
                            if (!en.isNullOrEmpty()) {
                                fragments.add(ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            3,
                                            flagFragment,
                                            2,
                                            en!!
                                        )
                                    ), showDetailDialogClick))
                                titles.add("Part: $posContent")
                            }
                        }
                    }
                }
            }

            if (fragments.isNotEmpty()) {
                isHasExplain = true
            }
        }
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragments, titles)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every page alive, so switching tabs does not rebuild them.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.viewIncludeLayoutExplain.tabLayout))
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Single place that maps a height to the open state and handle visibility; a height of 0 means
     * closed.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        if (height != 0) {
            isShowExplain = true
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding!!.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    class TitleExplain(
        var title: String,
        var content: String
    )

    /**
     * -1 when the question JSON could not be parsed.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    companion object {

        /**
         * The isShowExplain parameter is stored under SHOW_TIME and becomes isShowTime, which
         * selects the tokenizer path; countQuestion becomes SIZE_CONTENT_CURRENT. No FLAG key is
         * written, so flagFragment comes from jsonData.
         */
        @JvmStatic
        fun newInstance(
            itemFragment: String,
            countQuestion: Int,
            jsonData: String,
            isShowAnswer: Boolean,
            isShowExplain: Boolean,
            position: Int,
            posQuestionStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            answerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            showDetailDialogClick: ShowDetailWordCallback?
        ): ReadShortParagraphChooseMutilAnswerFragment {
            val fragment = ReadShortParagraphChooseMutilAnswerFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            args.putInt("POS_FRAGMENT", position)
            args.putInt("POS_FRAGMENT_START", posQuestionStart)
            args.putString("JSON_DATA", jsonData)
            args.putBoolean("SHOW_TIME", isShowExplain)
            args.putInt("SIZE_CONTENT_CURRENT", countQuestion)
            args.putString("JSON_QUESTION", itemFragment)
            fragment.arguments = args
            fragment.setListener(nextFragmentCallback, answerListener, showTimeCallback,showDetailDialogClick)
            return fragment
        }


    }

    /**
     * Only switching review mode on refreshes the adapter; switching it off just changes the flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer == showAnswer) return
        this.showAnswer = showAnswer
        if (showAnswer) {
            if (listObjectViewChoose == null) return
            if (adapterChoose == null) return
            adapterChoose!!.setNewData(listObjectViewChoose!!, showAnswer)
        }
    }

    /**
     * Same check as initUI without the position-0 condition; sharing exeCuteTime keeps it to one
     * request.
     */
    fun requestShowTime() {
        val listObjectViewChoose = listObjectViewChoose ?: return
        val kind = questionObject?.kind ?: ""
        val timeSecond = globalHelper.getTimeSentenceFromKind(kind, listObjectViewChoose.size)
        if (!showAnswer && exeCuteTime && timeSecond != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSecond)
        }
    }

    /**
     * The VoidCallback shows the passage as one plain text view. The StringCallback parses
     * ObjectResultTokenizer and replaces the content with one view per segment; words longer than
     * one character get a tap that opens word detail. Empty or unparsable results leave the
     * current content in place.
     */
    private fun convertKoreanLanguageTokenizer(qText: String) {
        binding?.frLayout!!.removeAllViews()
        val body = JSONObject()
        body.put("text", Html.fromHtml(qText))
        body.put("type_data", "json")
        MigiiApiHelper().getResultTokenizer(body.toString(), object : VoidCallback {
            override fun execute() {
                val view = layoutInflater.inflate(R.layout.text_view, null)
                val tv = view.findViewById<TextView>(R.id.tvText)
                tv.setText(Html.fromHtml(qText))
                tv.setTextColor(Color.parseColor("#ffffff"))
                binding?.frLayout!!.addView(view)
            }
        }, object : StringCallback {
            override fun execute(string: String?) {
                // The response can arrive after the fragment is detached, so it is dropped then.
                if (!isAdded) return
                if (!string.isNullOrEmpty()) {
                    val objectResultTokenizer = try {
                        Gson().fromJson(string, ObjectResultTokenizer::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (objectResultTokenizer == null) {
                        return
                    }
                    binding!!.frLayout.removeAllViews()
                    for (word in objectResultTokenizer.seg!!) {
                        val view = layoutInflater.inflate(R.layout.text_view, null)
                        val tv = view.findViewById<TextView>(R.id.tvText)
                        if (word.word!!.length > 1) {
                            tv.text = word.word
                            tv.setTextColor(Color.parseColor("#303030"))
                            tv.setOnClickListener {
                                showDetailDialogClick?.execute(word.word, 200, -1) }
                        } else {
                            tv.setText(word.word)
                            tv.setTextColor(Color.parseColor("#ffffff"))
                        }
                        binding!!.frLayout.addView(view)
                    }
                }
            }
        })
    }
    /**
     * Clears dialogWordShowing when a word dialog is dismissed.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }
    private val speakerListener = object : StringCallback{
        override fun execute(string: String?) {
            if (!string.isNullOrEmpty()){
                // Removes each HTML tag with a lazy match, then all spaces: "<b>ab c</b>" becomes
                // "abc".
                var word = string.replace("<.*?>".toRegex(), "").replace(" ".toRegex(), "")
                Log.d("check_speakerListener" , "w = ${string}_${word}")
                speakTextHelper.speakText(requireContext(), word)
            }
        }
    }
}
