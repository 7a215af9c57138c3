/*
 * Shows one reading passage with several multiple-choice sub-questions, records the learner's
 * picks and reports them to the host through callbacks. The question and its settings arrive as
 * JSON strings in the arguments, and onCreate parses them. initUI then builds one
 * ObjectViewChooseVertical row per sub-question, restores saved answers and starts the timer. Each
 * tap updates the rows and the parallel answer list, saves the whole list as JSON, scrolls to the
 * next unanswered row, and asks the host to advance once every row has a choice. A draggable
 * bottom panel holds translation and explanation tabs, and the passage is sent to a tokenizer
 * service so its words can be tapped.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import android.annotation.SuppressLint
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
import com.ixsanor.migiitopik.databinding.FragmentListenAndChooseMultiAnswerBinding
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

class ReadAndChooseMultiAnswerFragment : BaseFragment() {
    /**
     * Kept for the fragment's whole lifetime and reused by onCreateView, so the rows and passage
     * built once in initUI survive when the view is recreated.
     */
    private var binding: FragmentListenAndChooseMultiAnswerBinding? = null

    /**
     * Read from "FLAG" and then overwritten by ObjectData.flagFragment. newInstance never puts
     * "FLAG", so the bundle read gives 0 until it is overwritten.
     */
    private var flagFragment = 0
    /**
     * True only after showExplain(2) opens the panel near full height. Any close or half-height
     * move resets it.
     */
    internal var isExpandExplain = false
    /**
     * Mirrors whether the explanation panel has a non-zero target height. It is kept by
     * changeHeightLayoutExplain, and showExplainQuestion also sets it before opening.
     */
    internal var isShowExplain = false

    private var questionObject: PracticeJSONObject.Question? = null
    private var titleExplainList: List<TitleExplain>? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null

    /**
     * Chosen option per sub-question, by sub-question index, with -1 for unanswered. The whole
     * list is what saveAnswerListener receives as JSON.
     */
    private var listYourChoose: ArrayList<Int>? = null
    /**
     * One row per content item in content order, so a list index, an adapter position and a
     * sub-question index are the same number.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    private var listTitle: ArrayList<String>? = null

    private var adapterChoose: ViewChooseVerticalAdapter2? = null

    private var lang = "koen"

    private var fontSize = "16"
    /**
     * Height of layoutContent after its first layout. It caps the explanation panel, and while it
     * is still 0 showExplainQuestion opens nothing.
     */
    private var maxHeightExplain = 0
    /**
     * Last target height passed to changeHeightLayoutExplain. Zero means the panel is treated as
     * closed.
     */
    private var heightCurrentExplain = 0
    /**
     * Offset between the drag handle's y and the finger's raw y at ACTION_DOWN, so the grab point
     * stays under the finger while moving.
     */
    private var dY = 0
    /**
     * Screen y of the drag handle with the panel closed. The panel height while dragging is the
     * distance from this line up to the finger.
     */
    private var dYBottom = 0
    /**
     * Once true, it stays true, and checkHasExplain then returns true without re-checking.
     */
    private var isHasExplain = false
    /**
     * Makes setUpViewPagerExplain build the tabs only once.
     */
    private var setDataExplain = false
    private var dialogWordShowing = false
    private var isShowTokenizer = false
    private lateinit var speakTextHelper: SpeakTextHelper

    // params of practice
    private var isContinueExam = false
    private var showAnswer = false
    private var isShowTime = false
    private var posFragmentStart = 0
    /**
     * Page index, passed back in every callback. Value 0 lets initUI start the timer.
     */
    private var posFragment: Int = -1
    /**
     * Number of sub-questions on earlier pages, used only to number this page's range.
     */
    private var sizeContentCurrent: Int = 0

    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null

    /**
     * The callbacks live in plain fields, not the Bundle, so they are set only through
     * newInstance. A fragment the system recreates from its arguments has them null, and every
     * call site uses ?. so those calls are skipped.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.showDetailDialogClick = showDetailDialogClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            isShowTime = it.getBoolean("SHOW_TIME")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")

            val jsonQuestion = it.getString("JSON_QUESTION")
            // Unparsable question JSON leaves questionObject null, and initUI then builds no rows
            // and no passage.
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            val objectJsonData = it.getString("JSON_DATA")
            // A parse failure falls back to a default ObjectData, so flagFragment and
            // isContinueExam take its defaults.
            val objectData = try {
                Gson().fromJson(objectJsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }

            flagFragment = objectData!!.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root must be detached from its old parent before being returned again, because
        // adding a view that already has a parent throws IllegalStateException.
        if (binding == null) {
            binding = FragmentListenAndChooseMultiAnswerBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reused binding already holds the built UI, so this guard keeps initUI and the
        // listeners from running again on a recreated view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            lang = if (preferenceHelper!!.languageDevice == "en") "koen" else "kovi"
            Globals.initialize(requireContext())

            initUI()
            setOnClick()
        }
    }

    /**
     * Order matters here: the row list must exist before getContentQuestion fills it, and the
     * adapter is created only if at least one row was built, leaving rvChoose in its layout
     * default otherwise.
     */
    private fun initUI() {
        binding!!.cardTitle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        listObjectViewChoose = ArrayList()
        getContentQuestion()
        if (!listObjectViewChoose.isNullOrEmpty()) {
            adapterChoose = ViewChooseVerticalAdapter2(
                requireContext(),
                listObjectViewChoose!!, itemClick, showAnswer,
                flagFragment, sizeContentCurrent, isContinueExam, isShowTime
            )
            binding!!.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }

        // start the timer only on the first question
        val kind = questionObject?.kind ?: ""
        // The timer starts only on page 0, only outside review, only if the kind gives a non-zero
        // time, and only once, because exeCuteTime is shared with requestShowTime.
        val time = globalHelper!!.getTimeSentenceFromKind(kind, listObjectViewChoose!!.size)
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }

        // Schedules a one-shot measurement of the maximum panel height once layout has run, since
        // heights are 0 before that.
        getMaxHeightLayoutExplain(false)
    }

    private fun getContentQuestion() {
        listTitle = ArrayList()
        val typeInt = object : TypeToken<ArrayList<Int?>?>() {}.type
        // Saved answers are restored only in review or when continuing an exam. A fresh attempt
        // starts with an empty list.
        val yourAnswerJson = if (showAnswer || isContinueExam) questionObject?.yourAnswer
        else null

        // For example "[2,-1,0]" parses to [2,-1,0]. Empty, missing or malformed JSON gives an
        // empty list, so every row starts unanswered.
        listYourChoose = if (!yourAnswerJson.isNullOrEmpty()) {
            try {
                Gson().fromJson(yourAnswerJson, typeInt)
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
        } else ArrayList()


        // The passage is sent to the tokenizer as plain text. The rendered HTML shown below is a
        // placeholder that the tokenizer callbacks replace through removeAllViews.
        if (questionObject?.general != null) {
            val general = questionObject!!.general!!
            val gText = general.gText!!
            val textEx: String = Html.fromHtml(gText).toString()
            convertKoreanLanguageTokenizer(textEx)

            // In timed mode nothing is added here, so frLayout stays empty until a tokenizer
            // callback fills it.
            if (!isShowTime) {
                val rowView = layoutInflater.inflate(R.layout.text_view, null)
                val textView = rowView.findViewById<TextView>(R.id.tvText)
                textView.text = Html.fromHtml(gText)
                textView.setTextColor(Color.parseColor("#ffffff"))
                binding?.frLayout!!.addView(rowView)
            }
        }


        if (questionObject?.content != null) {
            for (title in questionObject!!.content!!) {
                if (title.qText != null) listTitle!!.add(title.qText!!)
            }

            for ((i, question) in questionObject!!.content!!.withIndex()) {
                val l = question.qAnswer ?: ArrayList<String>()
                val listContent = l as ArrayList<String>?
                var rightAnswer = -1
                try {
                    // qCorrect is 1-based and the rows use 0-based options, so 3 becomes 2. A
                    // missing qCorrect gives -1.
                    rightAnswer = if (question.qCorrect != null) {
                        question.qCorrect?.minus(1)!!
                    } else -1
                } catch (e: NumberFormatException) {
                }

                // Takes the saved choice at the same index, or -1 past the end. For example, saved
                // [1] with three sub-questions gives 1, -1, -1.
                val chooseCache = listYourChoose?.let {
                    if (i < it.size) it[i] else -1
                } ?: -1

                // Row text is the sub-question with HTML rendered to plain text, and an empty
                // string when qText is null.
                val qText = Html.fromHtml(question.qText ?: "").toString()
                listObjectViewChoose?.add(
                    ObjectViewChooseVertical(
                        i, chooseCache, rightAnswer, listContent!!, qText, ""
                    )
                )
            }
        }
    }

    /**
     * value1 is the sub-question index and value2 the chosen option. Taps are ignored in review
     * mode.
     */
    private val itemClick: IntegerDoubleCallback = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 != null && value2 != null && !showAnswer) {
                val yourChooseBefore = listObjectViewChoose!![value1].yourChoose
                if (yourChooseBefore != -1) {
                    // findViewHolderForAdapterPosition returns null for rows that are off screen.
                    // In that case only the model is updated here and no view is redrawn.
                    val viewHolder = binding?.rvChoose?.
                        findViewHolderForAdapterPosition(value1)
                            as? ViewChooseVerticalAdapter2.MyViewHolder
                    viewHolder?.showUnSelected(yourChooseBefore)
                }

                listObjectViewChoose!![value1].yourChoose = value2
                // For example, with [1] and a tap of option 2 on sub-question 3, the padding gives
                // [1,-1,-1] and the add gives [1,-1,-1,2].
                if (value1 < listYourChoose!!.size) {
                    listYourChoose!![value1] = value2
                } else {
                    // Unanswered sub-questions before this one keep -1, so the answer stays at
                    // its own index.
                    while (listYourChoose!!.size < value1) listYourChoose!!.add(-1)
                    listYourChoose!!.add(value2)
                }

                // The full list is saved on every tap, so the host always holds the latest state
                // for this page.
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)
                val handler = Handler(Looper.getMainLooper())
                // After 500 ms on the main thread, the list jumps to the first unanswered row. If
                // none is left, the host is told to move past this page.
                handler.postDelayed({
                    checkScrollPosition()
                    if (checkComplete()) {
                        nextFragmentCallback?.execute(posFragment, true)
                    }
                }, 500)
            }
        }
    }

    // select tu dong ----------------------------------------------
    fun checkScrollPosition() {
        // Scrolls to the first row still at -1 and does nothing when all rows are answered. For
        // example, choices [0,-1,2] scroll to position 1.
        if (!isAdded) return

        if (!listObjectViewChoose.isNullOrEmpty()) {
            var posTmp = 0
            for (obj in listObjectViewChoose!!) {
                if (obj.yourChoose == -1) {
                    val recyclerView = binding?.rvChoose ?: return
                    recyclerView.scrollToPosition(posTmp)
                    break
                }
                posTmp++
            }
        }
    }

    /**
     * Returns true only when there is at least one row and none is -1, so a page with no
     * sub-questions never triggers the advance.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        for (obj in listObjectViewChoose!!) {
            if (obj.yourChoose == -1) {
                return false
            }
        }
        return true
    }


    // click  ------------------------------------
    private fun setOnClick() {
        // The close button acts only after its scale animation ends, and only when the panel is
        // open.
        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v,
                object : VoidCallback {
                    override fun execute() {
                        if (isShowExplain) {
                            showExplain(0)
                        }
                    }
                }, 0.96f)
        }

        // Toggles the panel: when it is expanded, type 1 brings it to half height, and otherwise
        // type 2 expands it.
        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v,
                object : VoidCallback {
                    override fun execute() {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                }, 0.96f)
        }

        // Drag handle for resizing the panel. It consumes DOWN, UP, MOVE and CANCEL, and returns
        // false for other actions.
        binding!!.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view != null && event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The bottom reference is captured on the first touch only, while the
                            // handle still sits at its closed position.
                            if (dYBottom == 0) dYBottom = view.y.toInt()
                            dY = (view.y - event.rawY).toInt()
                        }

                        MotionEvent.ACTION_UP -> {
                            // On release, the height reached by dragging is committed into the
                            // panel state and the handle's visibility.
                            changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val y = event.rawY + dY
                            val pixelEx = globalHelper!!.convertDpToPixel(14, requireContext())

                            // Within five times 14dp of the bottom line the panel snaps closed.
                            // Example: dYBottom 1500, pixelEx 42, max 1200 and finger y 1000 give
                            // a height of 500. At y 1450 the test 1500 > 1660 fails, so the height
                            // becomes 0.
                            if ((dYBottom) > (y + pixelEx * 5)) {
                                // The height is capped 14dp below maxHeightExplain, so dragging
                                // past the top stops there.
                                if ((dYBottom - y).toInt() > maxHeightExplain - pixelEx) {
                                    binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                        (maxHeightExplain - pixelEx)
                                } else {
                                    binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                        (dYBottom - y).toInt()
                                }
                                binding!!.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding!!.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            Log.d("check_event", "ACTION_CANCEL")
                        }

                        else -> return false
                    }
                }
                return true
            }
        })
    }

    /**
     * The listener removes itself on the first layout pass, so it runs once per call. false
     * records the content height as the panel maximum, and true records the handle's y as the
     * bottom reference.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val vto = binding?.layoutContent?.viewTreeObserver ?: return
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @Suppress("deprecation")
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
     * Label for this page: a single sub-question shows posFragment + 1, and several show a range.
     * For example, sizeContentCurrent 4 with three rows gives "5-7". Before rows exist, a
     * four-item range is assumed.
     */
    fun getTextQuestion(): String {
        var textEx = ""
        if (listObjectViewChoose != null) {
            textEx = if (listObjectViewChoose!!.size == 1) {
                (posFragment + 1).toString()
            } else "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
        } else textEx = "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"

        return textEx
    }

    /**
     * Looks for text in the device language, vi for "vi" and en for any other language. It checks
     * the passage translation first, then each sub-question's explain.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) return false

        val tras =questionObject?.general?.gTextTranslate
        if (tras != null) {
            if (preferenceHelper!!.languageDevice == "vi" && !tras.vi.isNullOrEmpty()) {
                isHasExplain = true
                return true
            } else if (preferenceHelper!!.languageDevice != "vi" && !tras.en.isNullOrEmpty()) {
                isHasExplain = true
                return true
            }
        }

        if (questionObject?.content != null) {
            for (title in questionObject!!.content!!) {
                val tras2 =title.explain ?: continue
                if (preferenceHelper!!.languageDevice == "vi" && !tras2.vi.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                } else if (preferenceHelper!!.languageDevice != "vi" && !tras2.en.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }
        }

        return isHasExplain
    }

    fun showExplainQuestion() {
        // Registers the one-shot listener that captures the bottom reference, if no touch has set
        // it yet.
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        // isShowExplain is set just before the call below, so this opens to half height. If
        // maxHeightExplain is still 0, nothing opens and the tabs are not built.
        if (!isShowExplain) {
            isShowExplain = true
            if (maxHeightExplain > 0) {
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true, the panel is left as it is.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * type 0 closes the panel, type 1 moves it to half height or closes it, and type 2 expands it.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // The slide lasts 300 ms, or 400 ms from the expanded state. The state update
                // waits the same delay, so isShowExplain stays true until the slide ends.
                val time = if (!isExpandExplain) 300 else 400
                val root = binding!!.viewIncludeLayoutExplain.root
                globalHelper!!.slideView(root, root.height, 0, time)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    Runnable { changeHeightLayoutExplain(0) },
                    (if (isExpandExplain) 400 else 300).toLong()
                )
                // Reverses the expand arrow's animation when closing from the expanded state.
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper!!.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }

            1 -> {
                val time = if (!isExpandExplain) 400 else 200
                var startHeight = maxHeightExplain
                var height = maxHeightExplain / 2
                // When already open at or below half height, the target becomes 0, so this type
                // closes the panel. Example with max 1200: current 500 closes, and current 800
                // slides to 600.
                if (heightCurrentExplain != 0) {
                    startHeight = heightCurrentExplain
                    if (heightCurrentExplain <= height) height = 0
                }

                val root = binding!!.viewIncludeLayoutExplain.root
                // From the collapsed or half state the slide starts at 0, and from the expanded
                // state it starts at the current height.
                val height2 = if (!isExpandExplain) 0 else startHeight
                globalHelper!!.slideView(root, height2, height, time)
                // The target height is committed right away, while the slide is still running.
                changeHeightLayoutExplain(height)
                if (isExpandExplain) {
                    binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper!!.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }

            2 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper!!.animate(requireActivity(), false)
                )
                var height: Int =
                    maxHeightExplain - globalHelper!!.convertDpToPixel(16, requireContext())
                var startHeight: Int = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        height = maxHeightExplain / 2
                    }
                    startHeight = heightCurrentExplain
                }
                val root = binding!!.viewIncludeLayoutExplain.root
                globalHelper!!.slideView(root, startHeight, height, 200)
                changeHeightLayoutExplain(height)
                isExpandExplain = true
            }
        }
    }

    fun getQuestion() = questionObject

    fun getIdQuestionCurrent():Int {
        // Returns -1 when the question failed to parse.
        return questionObject?.id ?: -1
    }

    /**
     * Builds the explanation tabs: first the passage translation in the device language, then one
     * tab per sub-question that has an explain in that language.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true
        titleExplainList = ArrayList()
        val mFragmentList: MutableList<Fragment> = ArrayList()
        val mFragmentTitleList: MutableList<String> = ArrayList()

        val tras = questionObject?.general?.gTextTranslate
        if (tras != null) {
            if (preferenceHelper!!.languageDevice == "vi" && !tras.vi.isNullOrEmpty()) {
                val explain = ObjectDataExplain(questionObject!!.kind!!,
                    3, flagFragment, 1,Html.fromHtml(tras.vi).toString())
                val jsonExams: String = Gson().toJson(explain)
                mFragmentList.add(ExplainQuestionFragment.newInstance(jsonExams, showDetailDialogClick))
                mFragmentTitleList.add(getString(R.string.tras_paragraph))
            } else if (preferenceHelper!!.languageDevice != "vi" && !tras.en.isNullOrEmpty()) {
                val explain = ObjectDataExplain(questionObject!!.kind!!,
                    3, flagFragment, 1,Html.fromHtml(tras.en).toString())
                val jsonExams: String = Gson().toJson(explain)
                mFragmentList.add(ExplainQuestionFragment.newInstance(jsonExams, showDetailDialogClick))
                mFragmentTitleList.add(getString(R.string.tras_sub_title))
            }
        }

        var i = 0
        if (questionObject?.content != null && questionObject!!.content!!.isNotEmpty()) {
            for (title in questionObject!!.content!!) {
                // i is increased before the skip, so tab numbers follow the sub-question's
                // position. If only the second one has an explain, its tab shows 2.
                i++
                val tras = title.explain ?: continue
                if (preferenceHelper!!.languageDevice == "vi") {
                    if (!tras.vi.isNullOrEmpty()) {
                        val explain = ObjectDataExplain(questionObject!!.kind!!,
                            3, flagFragment, 2,tras.vi!!)
                        val jsonExams: String = Gson().toJson(explain)
                        mFragmentList.add(ExplainQuestionFragment.newInstance(jsonExams, showDetailDialogClick))
                        mFragmentTitleList.add("Câu: $i")
                    }
                } else {
                    if (!tras.en.isNullOrEmpty()) {
                        val explain = ObjectDataExplain(questionObject!!.kind!!,
                            3, flagFragment, 2,tras.en!!)
                        val jsonExams: String = Gson().toJson(explain)
                        mFragmentList.add(ExplainQuestionFragment.newInstance(jsonExams, showDetailDialogClick))
                        mFragmentTitleList.add("Part: $i")
                    }
                }
            }
        }

        if (mFragmentList.isNotEmpty()) isHasExplain = true
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, mFragmentList, mFragmentTitleList)

        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every explanation page alive while switching tabs.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = mFragmentList.size

        // Links the pager and the tabs both ways, so swiping moves the tab indicator and tapping a
        // tab changes the page.
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding!!.viewIncludeLayoutExplain.tabLayout)
        )
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(
            binding!!.viewIncludeLayoutExplain.viewPager
        )
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * The only place that turns a height into the shown flag and the drag handle's visibility. The
     * handle is hidden while the panel is closed. It does nothing once the fragment is detached.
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


    class TitleExplain(var title: String, var content: String)

    fun setShowAnswer(showAnswer: Boolean) {
        /**
         * Only a change has any effect. Turning review on pushes the current rows, with their
         * choices, to the adapter. Turning it off only changes the flag, which controls whether
         * itemClick accepts taps.
         */
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                if (listObjectViewChoose != null) {
                    adapterChoose?.setNewData(listObjectViewChoose!!, showAnswer)
                }
            }
        }
    }


    /**
     * One-shot guard shared by initUI and requestShowTime, so showTimeCallback fires at most once
     * per fragment.
     */
    private var exeCuteTime = true
    /**
     * Same check as in initUI but without the page-0 condition, so the host can start the timer
     * for any page. It returns early if the rows have not been built yet.
     */
    fun requestShowTime() {
        if (listObjectViewChoose == null) return

        val kind = questionObject?.kind ?: ""
        val time = globalHelper!!.getTimeSentenceFromKind(kind, listObjectViewChoose!!.size)
        if (!showAnswer && exeCuteTime && time != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    // for tokenizer --------------------------------------
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    private val speakerListener = object : StringCallback {
        override fun execute(string: String?) {
            if (string.isNullOrEmpty()) return
            // Tags are stripped and spaces removed before speaking. For example, "<b>a b</b>"
            // becomes "ab".
            var w = string!!.replace("<.*?>".toRegex(), "")
            w = w.replace(" ".toRegex(), "")
            Log.d("check_speakerListener", "w = ${string}_$w")
            speakTextHelper.speakText(requireContext(), w)
        }
    }

    private fun convertKoreanLanguageTokenizer(qText: String) {
        // Request body: the passage text plus a type_data field asking for JSON.
        val bodyObject = JSONObject()
        bodyObject.put("text", qText)
        bodyObject.put("type_data", "json")

        MigiiApiHelper().getResultTokenizer(bodyObject.toString(),
            object : VoidCallback {
                override fun execute() {
                    // Replaces the plain text shown while waiting, so the passage appears once.
                    binding?.frLayout!!.removeAllViews()
                    val rowView = layoutInflater.inflate(R.layout.text_view, null)
                    val textView = rowView.findViewById<TextView>(R.id.tvText)
                    textView.text = qText
                    textView.setTextColor(Color.parseColor("#ffffff"))
                    binding?.frLayout!!.addView(rowView)
                }
            }, object : StringCallback {
                @SuppressLint("ClickableViewAccessibility")
                override fun execute(string: String?) {
                    // A detached fragment, an empty reply or unparsable JSON leaves frLayout as it
                    // was.
                    if (!isAdded) return
                    if (string.isNullOrEmpty()) return

                    val rs = try {
                        Gson().fromJson(string, ObjectResultTokenizer::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    } ?: return

                    binding!!.frLayout!!.removeAllViews()
                    // Each segment becomes its own TextView. Segments longer than one character
                    // are dark and open the word-detail callback when tapped, and single
                    // characters stay white and cannot be tapped.
                    for (x in rs.seg!!) {
                        val rowView = layoutInflater.inflate(R.layout.text_view, null)
                        val textView = rowView.findViewById<TextView>(R.id.tvText)
                        if (x.word!!.length > 1) {  // tu tieng han
                            textView.text = x.word
                            textView.setTextColor(Color.parseColor("#303030"))
                            textView.setOnClickListener {
                                showDetailDialogClick?.execute(
                                    x.word,
                                    200,
                                    -1
                                )
                            }
                        } else {
                            textView.text = x.word
                            textView.setTextColor(Color.parseColor("#ffffff"))
                        }
                        binding!!.frLayout.addView(rowView)
                    }
                }
            })
    }

    companion object {

        /**
         * The isShowExplain parameter is stored under "SHOW_TIME", and "FLAG" is not stored. The
         * callbacks are set on the instance rather than in the arguments.
         */
        @JvmStatic
        fun newInstance(
            itemFragment: String, countQuestion: Int, jsonData: String, isShowAnswer: Boolean,
            isShowExplain: Boolean, position: Int, posQuestionStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            answerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            showDetailDialogClick: ShowDetailWordCallback?
        ): ReadAndChooseMultiAnswerFragment {

            val fragment = ReadAndChooseMultiAnswerFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            args.putInt("POS_FRAGMENT", position)
            args.putBoolean("SHOW_TIME", isShowExplain)
            args.putInt("POS_FRAGMENT_START", posQuestionStart)
            args.putString("JSON_DATA", jsonData)
            args.putInt("SIZE_CONTENT_CURRENT", countQuestion)
            args.putString("JSON_QUESTION", itemFragment)

            fragment.arguments = args
            fragment.setListener(
                nextFragmentCallback, answerListener, showTimeCallback,
                showDetailDialogClick
            )
            return fragment
        }
    }

}
