/*
 * Shows the preparation screen for one TOPIK exam and sends the user on to take it, resume it or
 * view its last result. onCreate reads the exam JSON and level from the arguments. onViewCreated
 * builds the screen and its listeners once, and initUi then starts loadExam. The onPostExam
 * callback counts the exam's questions from the server response, or for premium users from a
 * stored file. It then reads the stored exam-status list to set statusCheck and
 * posQuestionContinue, and the button handlers read both fields to choose the next screen and the
 * arguments to pass.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentExamPrepareBinding
import com.ixsanor.migiitopik.model.exam.ExamStatusObject
import com.ixsanor.migiitopik.model.part.JSONExamObject.Question
import com.ixsanor.migiitopik.model.part.JSONQuestionExam
import com.ixsanor.migiitopik.model.sync.JsonResultPostSyncTest.User
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.util.Date

class ExamPrepareFragment : BaseFragment() {
    /**
     * Kept across view recreations so that onCreateView can hand back the same inflated layout
     * with its state.
     */
    private var binding: FragmentExamPrepareBinding? = null
    /**
     * Scoped to the activity, so status events sent from the exam screens reach this fragment.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()
    // 0: not started, 1: in progress, 2: finished
    private var statusCheck = 0
    /**
     * Question position saved for an exam in progress, passed on as POS_CONTINUE when resuming.
     */
    private var posQuestionContinue = 0
    /**
     * Parsed from the JSON_EXAM argument; a null or unparsable argument leaves it null, which
     * initUi treats as an error and leaves the screen.
     */
    private var examObject: Question? = null
    /**
     * Selects the title prefix, time limit, pass score, local file folder and history list; the
     * title is set only for 1 and 2.
     */
    private var levelTopik = 1
    /**
     * Arguments are parsed here, before any view exists. The observer is bound to the fragment's
     * lifecycle rather than the view's, so it survives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            levelTopik  = requireArguments().getInt("LEVEL_TOPIK", 1)
            val convert = requireArguments().getString("JSON_EXAM")
            val gson = Gson()
            try {
                examObject = gson.fromJson(convert, Question::class.java)
            } catch (e: JsonSyntaxException) {
                examObject = null
            }
        }
        // A quit-and-save or a finished exam changes this exam's status: the buttons are built
        // again when this screen shows after it.
        viewModel.getEventStatusExam().observe(this) {
            // Before the first view is built, initUi calls loadExam itself, so reloading here is
            // needed only after that.
            if (it == "onStatus_exam" && hasInitializedRootView) loadExam()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentExamPrepareBinding.inflate(inflater, container, false)
        } else {
            // A view can have only one parent, so the reused root is detached from its old
            // container before it is returned again.
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs once per fragment instance; when the user returns from the exam, the reused
        // view keeps its state and refreshes through the status event.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            if (preferenceHelper.statusBarHeight > 0) {
                if (preferenceHelper.statusBarHeight > 0) {
                    // Moves the toolbar down by the stored status bar height so it is not drawn
                    // under the status bar.
                    val params = binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams
                    params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
                }
            }
            initUi()
            onClick()
        }
    }
    /**
     * Resets the buttons to the not-started layout and hides the count and pass score until
     * loading finishes. Leaves the screen if there is no context or no exam id, since both the
     * request and the file path need the id.
     */
    private fun initUi() {
        if (context == null) {
            navController.popBackStack()
            return
        }
        if (examObject == null || examObject!!.id == null) {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            navController.popBackStack()
            return
        }
        binding?.apply {
            if (examObject != null) {
                when (levelTopik) {
                    1 ->{
                        // Uses the last two characters of the exam name; for example, a name
                        // ending in "12" gives the exam_number text followed by " 12".
                        val name = resources.getString(R.string.exam_number) + " " + examObject!!.name!![examObject!!.name!!.length - 2] + "" + examObject!!.name!![examObject!!.name!!.length - 1]
                        tvTitle.text = "TOPIK I - $name"
                    }
                    2 ->{
                        val name = resources.getString(R.string.exam_number) + " " + examObject!!.name!![examObject!!.name!!.length - 2] + "" + examObject!!.name!![examObject!!.name!!.length - 1]
                        tvTitle.text = "TOPIK II - $name"
                    }
                }
                tvTimeExam.text = resources.getString(R.string.time) + ": " + globalHelper.getTimeExam(levelTopik).toString() + " " + resources.getString(R.string.minutes)
                // INVISIBLE rather than GONE keeps their space, so the layout does not shift when
                // onPostExam fills them in.
                tvNumerQuestion.visibility = View.INVISIBLE
                tvPassScore.visibility = View.INVISIBLE
            }
            btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)
            cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
            linearContinue.visibility = View.GONE
            btnStart.visibility = View.VISIBLE
        }
        loadExam()
    }
    /**
     * Sends the user's access token from getInfoUser with the exam id. onPreExam shows the loading
     * state and onPostExam handles the reply; initUi, the reload card and the status event all
     * come here.
     */
    fun loadExam() {
        MigiiApiHelper().getExam(examObject!!.id!!, getInfoUser(), onPreExam, onPostExam)
    }

    private val onPreExam: VoidCallback = object : VoidCallback {
        override fun execute() {
            Log.d("check_prepare", "start = " + examObject!!.id)
            showLoadingPlaceholder()
        }
    }

    /**
     * Turns the reply into a question count and a button layout, or into the error or
     * no-connection state when no exam data could be obtained.
     */
    private val onPostExam: StringCallback = object : StringCallback {
        override fun execute(string: String?) {
            // The reply can arrive after the fragment is detached, when requireContext and
            // getString would throw.
            if (!isAdded) {
                return
            }
            var dataExam: JSONQuestionExam? = null
            // A parse failure leaves dataExam null, which ends in the error placeholder below.
            if (!string.isNullOrEmpty()) {
                val gson = Gson()
                try {
                    dataExam = gson.fromJson(string, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            } else {
                // Premium users fall back to the locally stored exam file
                if (preferenceHelper.isPremium) {
                    // For example, level 2 and exam id 7 give "MigiiTopik2/exams_7.json". A
                    // non-premium user or an empty file leaves dataExam null.
                    val path = "MigiiTopik$levelTopik/exams_" + examObject!!.id + ".json"
                    val data = globalHelper.readData(requireActivity(), path)
                    if (data.isNotEmpty()) {
                        val gson = Gson()
                        try {
                            dataExam = gson.fromJson(data, JSONQuestionExam::class.java)
                        } catch (ignored: JsonSyntaxException) { }
                    }
                }
            }
            if (dataExam?.questions?.skills != null) {
                // Sums the contentQuestion sizes across every skill, part and question and skips
                // null lists; two questions with 3 and 2 items count 5.
                var countQuestion = 0
                if (dataExam.questions?.skills != null) {
                    for (skill in dataExam.questions!!.skills!!) {
                        if (skill.parts == null) {
                            continue
                        }
                        for (part in skill.parts!!) {
                            if (part.questions == null) {
                                continue
                            }
                            for (question in part.questions!!) {
                                if (question.contentQuestion == null) {
                                    continue
                                }
                                countQuestion += question.contentQuestion!!.size
                            }
                        }
                    }
                }
                binding?.apply {
                    val questionNumber = String.format(getString(R.string.exam_number_question), countQuestion)
                    // The formatted resource strings are rendered as HTML so their markup shows as
                    // styling.
                    tvNumerQuestion.text = HtmlCompat.fromHtml(questionNumber, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    tvNumerQuestion.visibility = View.VISIBLE
                    val passScore = String.format(getString(R.string.score_pass_2), globalHelper.getPassScoreExam(levelTopik))
                    tvPassScore.text = HtmlCompat.fromHtml(passScore, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    tvPassScore.visibility = View.VISIBLE
                    // The statuses of all exams are stored together as one JSON array in
                    // preferences.
                    val listType = object : TypeToken<List<ExamStatusObject?>?>() {}.type
                    var examStatusObjectCheck: MutableList<ExamStatusObject?> = ArrayList()
                    if (preferenceHelper.examStatusList.isEmpty()) {
                        examStatusObjectCheck = ArrayList()
                    } else {
                        try {
                            // If parsing fails, the list stays empty and the exam counts as not
                            // started.
                            examStatusObjectCheck = Gson().fromJson(preferenceHelper.examStatusList, listType)
                        } catch (ignored: JsonSyntaxException) { }
                    }
                    // Reset on every load so that a reload after a status change does not keep the
                    // old value. The first entry whose idExam matches decides: isDoing gives 1
                    // with its saved position, and anything else gives 2.
                    statusCheck = 0
                    if (examStatusObjectCheck.isNotEmpty()) {
                        for (statusObject in examStatusObjectCheck) {
                            if (statusObject!!.idExam == examObject!!.id) {
                                if (statusObject.isDoing) {
                                    statusCheck = 1
                                    posQuestionContinue = statusObject.posQuestionContinue
                                    break
                                } else {
                                    statusCheck = 2
                                    break
                                }
                            }
                        }
                    }
                    // 0 shows the single start button. 1 and 2 show a second row whose first
                    // button resumes the exam (1) or opens the last result (2), and whose second
                    // button starts again.
                    when (statusCheck) {
                        0 -> {
                            btnStart.visibility = View.VISIBLE
                            linearContinue.visibility = View.GONE
                        }

                        1 -> {
                            btnStart.visibility = View.GONE
                            linearContinue.visibility = View.VISIBLE
                            btnContinue.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_30)
                            tvContinue.text = getString(R.string.exam_continue)
                            btnStart2.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)
                            tvStart2.text = getString(R.string.start_now)
                        }

                        2 -> {
                            btnStart.visibility = View.GONE
                            linearContinue.visibility = View.VISIBLE
                            btnContinue.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)
                            tvContinue.text = getString(R.string.show_last_result)
                            btnStart2.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)
                            tvStart2.text = getString(R.string.start_now)
                        }
                    }
                    hidePlaceholder()
                }
            } else {
                // Tells a failed load apart from a missing network so the error text matches.
                if (NetworkHelper.isNetWork(requireContext())) {
                    showErrorPlaceholder()
                } else {
                    showNoConnectPlaceholder()
                }
            }
        }
    }

    private fun onClick() {
        binding?.apply {
            icBack.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        navController.popBackStack()
                        // Sent after popping, so the screen below receives the interval-ads event.
                        viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
                    }
                }, 0.96f)
            }
            btnStart.setOnClickListener {
                // Navigation runs only while this screen is the current destination; a second
                // quick tap, after navigation has moved on, finds another destination and does
                // nothing.
                val curDest = navController.currentDestination
                if (curDest != null && curDest.id == R.id.examPrepareFragment) {
                    // Records when this exam attempt began, before moving to the test screen.
                    preferenceHelper.setTimeStampExamRouteCurrent(Date().time)
                    val bundle = Bundle()
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    bundle.putInt("LEVEL_TOPIK",levelTopik)
                    // SHOW_TIME carries the countdown switch's state into the test screen.
                    bundle.putBoolean("SHOW_TIME", binding?.scCountTime!!.isChecked)
                    navController.navigate(
                        R.id.action_examPrepareFragment_to_examTestFragment,
                        bundle
                    )
                }
            }
            // Same as btnStart; it is the start button in the two-button row shown for statuses 1
            // and 2.
            btnStart2.setOnClickListener {
                val curDest = navController.currentDestination
                if (curDest != null && curDest.id == R.id.examPrepareFragment) {
                    preferenceHelper.setTimeStampExamRouteCurrent(Date().time)
                    val bundle = Bundle()
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    bundle.putInt("LEVEL_TOPIK",levelTopik)
                    bundle.putBoolean("SHOW_TIME", binding?.scCountTime!!.isChecked)
                    navController.navigate(
                        R.id.action_examPrepareFragment_to_examTestFragment,
                        bundle
                    )
                }
            }
            btnContinue.setOnClickListener {
                val curDest = navController.currentDestination
                if (curDest != null && curDest.id == R.id.examPrepareFragment) {
                    // Acts on statusCheck from the latest completed load.
                    if (statusCheck == 1) {
                        val bundle = Bundle()
                        bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                        bundle.putBoolean("EXAM_CONTINUE", true)
                        bundle.putInt("POS_CONTINUE", posQuestionContinue)
                        bundle.putInt("LEVEL_TOPIK",levelTopik)
                        bundle.putBoolean("SHOW_TIME", binding?.scCountTime!!.isChecked)
                        navController.navigate(
                            R.id.action_examPrepareFragment_to_examTestFragment,
                            bundle
                        )
                    } else if (statusCheck == 2) {
                        // -1 means no history entry with an id was found for this exam.
                        var id = -1
                        if (preferenceHelper.getHisExamV2(levelTopik).isNotEmpty()) {
                            val gson = Gson()
                            val type = object : TypeToken<ArrayList<User?>?>() {}.type
                            var usersList: ArrayList<User?>
                            try {
                                usersList = gson.fromJson(preferenceHelper.getHisExamV2(levelTopik), type)
                            } catch (e: JsonSyntaxException) {
                                usersList = ArrayList()
                            }
                            // The loop does not break, so the last entry whose keyId equals the
                            // exam id as text supplies the id.
                            for (user in usersList) {
                                if (user!!.keyId == null) {
                                    continue
                                }
                                if (examObject?.id == null) {
                                    continue
                                }
                                if (user.keyId == examObject!!.id.toString()) {
                                    if (user.id == null) {
                                        continue
                                    }
                                    id = user.id!!
                                }
                            }
                            Log.d("check_result", id.toString())
                        }
                        // A result that never reached the server has no history id: the
                        // certificate then reads this exam's latest stored result.
                        val bundle = Bundle()
                        bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                        bundle.putBoolean("IS_HISTORY", true)
                        bundle.putString("ID_HISTORY", if (id != -1) id.toString() else "")
                        bundle.putInt("LEVEL_TOPIK",levelTopik)
                        navController.navigate(
                            R.id.action_examPrepareFragment_to_resultCertificateTopikFragment,
                            bundle
                        )
                    }
                }
            }
            // Applies the visibility 500 ms after the toggle. The isAdded check skips it if the
            // fragment has been detached by then.
            scCountTime.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isAdded) {
                        return@postDelayed
                    }
                    if (b) {
                        tvTimeExam.visibility = View.VISIBLE
                    } else {
                        tvTimeExam.visibility = View.INVISIBLE
                    }
                }, 500)
            }
            // Retries the same request after a failed load; the card is shown only in the error
            // and no-connection states.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        loadExam()
                    }
                }, 0.96f)
            }
        }
    }
    /**
     * Sets the three states: content, error with reload card, or loading spinner. Each call sets
     * all four views, so the last call alone decides what shows.
     */
    private fun showHidePlaceHolder(
        isShowContent: Boolean,
        isError: Boolean,
        isLoading: Boolean
    ) {
        binding?.apply {
            // INVISIBLE keeps the button area's space while loading or showing an error.
            layoutButton.visibility = if (isShowContent) View.VISIBLE else View.INVISIBLE
            tvError.visibility = if (isError) View.VISIBLE else View.GONE
            cardReload.visibility = if (isError) View.VISIBLE else View.GONE
            pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
    private fun hidePlaceholder() {
        showHidePlaceHolder(true, false, false)
    }
    private fun showLoadingPlaceholder() {
        showHidePlaceHolder(false, false, true)
    }
    private fun showNoConnectPlaceholder() {
        binding?.apply {
            // The message is set before the error views are shown so that the text matches the
            // cause.
            tvError.text = getString(R.string.no_connect)
            showHidePlaceHolder(false, true, false)
        }
    }
    private fun showErrorPlaceholder() {
        binding?.apply {
            tvError.text = getString(R.string.loadingError)
            showHidePlaceHolder(false, true, false)
        }
    }
    /**
     * Returns "" if the stored profile fails to parse, or if the profile, user or token is
     * null.
     */
    private fun getInfoUser(): String {
        var profileUser: UserProfileJSONObject? = null
        val gson = Gson()
        try {
            profileUser = gson.fromJson(preferenceHelper.profileUser, UserProfileJSONObject::class.java)
        } catch (ignored: JsonSyntaxException) {
            return ""
        }
        // The token string becomes the user argument of MigiiApiHelper.getExam in loadExam.
        return profileUser?.user?.accessToken?.toString() ?: ""
    }
}
