/*
 * Prepares a practice session: it reads the practice kind passed in the arguments, lets the user
 * pick a question count from a spinner, fetches that many questions and shows the estimated time
 * before the questions screen opens. initUI builds the spinner and starts the first loadQuestions
 * call, and every spinner selection calls it again; loadQuestions hands onPrePractice and
 * onPostPractice to MigiiApiHelper. onPostPractice parses the response, or for premium users with
 * a downloaded kind reads a local file and samples from it, then saves the chosen questions to
 * QuestionDB, sets the time label and switches to the content layout. showPlaceHolder is the one
 * switch between the loading, error and content layouts. The kept binding and the
 * hasInitializedRootView flag let the view tree and its setup survive view recreation.
 */
package com.ixsanor.migiitopik.view.fragment.practice

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentPreparePracticeBinding
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextViewBaseAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDB
import com.ixsanor.migiitopik.viewmodel.database.question.QuestionDBItem
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.util.Random
import kotlin.math.roundToInt

class PreparePracticeFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed so onCreateView can return the same inflated tree; every
     * method here reads it with !!, so each assumes onCreateView has already run.
     */
    private var binding: FragmentPreparePracticeBinding? = null
    /**
     * Upper bound of the spinner list, three times the kind's default count.
     */
    private var numberMaxSpinner = 0
    /**
     * Parsed from the JSON_TYPE argument; stays null when that argument is absent or malformed,
     * and then initUI sets nothing up.
     */
    private var objectType: ObjectTopik.PracticeObject? = null
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Question count currently chosen; it is sent to the questions screen as NUMBER_QUES and
     * reused by the reload button.
     */
    private var numberQuesSet = 10
    /**
     * Stays empty unless objectType has an idKind; while it is empty, loadQuestions shows the
     * error state instead of calling the API.
     */
    private var idRequest = ""
    /**
     * Copy of the last limit passed to loadQuestions, read by the offline file fallback in
     * onPostPractice.
     */
    private var limitRequest = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A JsonSyntaxException leaves objectType null rather than crashing the fragment.
        arguments?.let {
            val typeString = it.getString("JSON_TYPE")
            objectType = try {
                Gson().fromJson(typeString, ObjectTopik.PracticeObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
        // Observed with the fragment as owner, so it outlives view recreation, and listens on the
        // activity-scoped view model for a back request aimed at this screen.
        viewModel.getEventBackKindPractice().observe(this) { s ->
            if (s == "ON_BACK_PREPARE_PRACTICE") {
                // The event is reset to "" before popping so that the stored value does not pop
                // again when the LiveData replays it to a later observer.
                viewModel.setEventBackKindPractice("")
                navController.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The first call inflates; later calls reuse the binding and detach its root from the old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (binding == null) {
            binding = FragmentPreparePracticeBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inherited hasInitializedRootView flag makes the margin, setup and listeners run only
        // on the first onViewCreated, since the view tree is reused.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Pushes the back icon below the status bar whenever a status bar height has been
            // stored.
            if (preferenceHelper.statusBarHeight > 0) {
                val params = binding!!.ivPrepare.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
            }
            initUI()
            setOncClick()
        }
    }

    private fun initUI() {
        binding!!.cardStart.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_green_2_30
            )
        )
        binding!!.cardReload.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_red_30
            )
        )
        if (objectType != null) {
            // idKind is stored as text; tvType then shows the name that globalHelper returns for
            // it.
            if (objectType!!.idKind != null) idRequest = objectType!!.idKind.toString()
            binding!!.tvType.text =
                globalHelper.getNameFromIdKind(requireContext(), idRequest)
            // When languageDevice is "vi" titleVN is shown, otherwise titleKO, with "" when the
            // chosen title is null.
            if (preferenceHelper.languageDevice == "vi") binding!!.tvQuestionDesc.text =
                if (objectType!!.titleVN != null) objectType!!.titleVN!! else "" else binding!!.tvQuestionDesc.text =
                if (objectType!!.titleKO != null) objectType!!.titleKO!! else ""
            val spinnerAdapter = SpinnerAdapter(0)
            spinnerAdapter.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
                override fun onItemSelected(item: Any, text: String, position: Int) {
                    // Items are "1".."N", so the text normally parses; if it does not, position +
                    // 1 gives the same value, e.g. position 4 gives 5.
                    numberQuesSet = try {
                        text.toInt()
                    } catch (e: NumberFormatException) {
                        position + 1
                    }
                    binding!!.spQuestion.notifySelectedItem(text, position)
                    // Every selection refetches, so changing the count replaces the loaded
                    // questions and the time label.
                    loadQuestions(numberQuesSet)
                }

            })
            // A default of 0 is raised to 1 so that the index numberQuesSet - 1 below is never -1.
            numberQuesSet = globalHelper.getNumberDefaultSpinnerPractice(idRequest)
            if (numberQuesSet == 0) numberQuesSet = 1
            // For a default of 10, the spinner lists "1" to "30" and preselects "10" at index 9.
            numberMaxSpinner = numberQuesSet * 3
            val items = ArrayList<String>()
            for (i in 1..numberMaxSpinner) {
                items.add(i.toString())
            }
            spinnerAdapter.setItems(items)
            binding!!.spQuestion.setAdapter(spinnerAdapter)
            binding!!.spQuestion.notifySelectedItem(
                spinnerAdapter.items[numberQuesSet - 1] as String,
                numberQuesSet - 1
            )
            // Premium users continue while offline because onPostPractice can fall back to a
            // downloaded file; other users see the no-connection error and no request is made.
            if (!NetworkHelper.isNetWork(context) && !preferenceHelper.isPremium) {
                binding!!.tvError.text = getString(R.string.no_connect)
                showPlaceHolder(false, true, false)
                return
            }
            loadQuestions(numberQuesSet)
        }
    }

    private fun loadQuestions(limit: Int) {
        // Also reached from the reload button and the spinner, so a missing kind is checked here:
        // a toast is shown and the screen is left.
        if (objectType?.idKind == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.something_wrong),
                Toast.LENGTH_SHORT
            ).show()
            navController.popBackStack()
            return
        }
        // A signed-in user with a non-empty idUser is identified by that id; otherwise the id is
        // "android_" plus the android id.
        val deviceId: String =
            if (preferenceHelper.statusSignIn != 0 && !preferenceHelper.idUser
                    .isEmpty()
            ) preferenceHelper.idUser else "android_" + preferenceHelper.androidId
        limitRequest = limit
        if (idRequest.length > 0) MigiiApiHelper().getQuestionsPractice(
            idRequest,
            preferenceHelper.levelTopik,
            limit,
            deviceId,
            onPrePractice,
            onPostPractice
        ) else showErrorPlaceholder()
    }

    private fun showContent() {
        showPlaceHolder(false, false, true)
    }

    /**
     * Passed to getQuestionsPractice as the before-request callback; it switches to the loading
     * layout.
     */
    private val onPrePractice = object : VoidCallback {
        override fun execute() {
            showLoadingPlaceholder()
        }
    }
    private val onPostPractice = object : StringCallback {
        override fun execute(result: String?) {
            // The response can arrive after the fragment has left, when requireContext and
            // getString would throw.
            if (!isAdded) return
            if (result != null && result.isNotEmpty()) {
                var practiceJSONObject: PracticeJSONObject? = null
                var gson: Gson? = null
                try {
                    gson = Gson()
                    practiceJSONObject = gson.fromJson(result, PracticeJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                }
                // Every level of nesting must be present and the list must be non-empty; a parse
                // failure leaves practiceJSONObject null and ends in the error state.
                if (practiceJSONObject != null && practiceJSONObject.questions != null && practiceJSONObject.questions!!.questions != null && !practiceJSONObject.questions!!.questions
                        .isNullOrEmpty()
                ) {
                    setDataTime(practiceJSONObject.questions!!.questions!!)
                    showContent()
                    // The whole parsed response is serialised again and stored under
                    // globalHelper.questionPractice.
                    QuestionDB.insertDataType(
                        requireContext(),
                        QuestionDBItem(
                            globalHelper.questionPractice,
                            Gson().toJson(practiceJSONObject)
                        )
                    )
                } else {
                    showErrorPlaceholder()
                }
            } else {
                // No response: premium users fall back to the downloaded question file
                if (preferenceHelper.isPremium && preferenceHelper.partKindDownloaded
                        .contains("($idRequest)")
                ) {

                    // For example, level 1 and id 5 read "MigiiTopik1/questions_5.json", the file
                    // QuestionsFragment reads.
                    val strFile =
                        "MigiiTopik" + preferenceHelper.levelTopik + "/questions_$idRequest.json"
                    // The file text is parsed like a server response; a parse failure falls
                    // through to showErrorPlaceholder.
                    val questionString = globalHelper.readData(requireActivity(), strFile)
                    var practiceJSONObject: PracticeJSONObject? = null
                    try {
                        practiceJSONObject =
                            Gson().fromJson(questionString, PracticeJSONObject::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    if (practiceJSONObject != null && practiceJSONObject.questions != null && !practiceJSONObject.questions!!.questions
                            .isNullOrEmpty()
                    ) {

                        val newQuestions = ArrayList<PracticeJSONObject.Question>()
                        // A limit of 0 is treated as 10.
                        val numberQuestion = if (limitRequest == 0) 10 else limitRequest
                        val questions = practiceJSONObject.questions!!.questions

                        questions?.let {
                            // With 25 questions and a limit of 10, ten distinct questions are
                            // drawn; with 8 questions, all 8 are taken and shuffled.
                            val size = it.size
                            // Questions are drawn at random without repeats, keyed by "(" + id + ")".
                            // The loop ends only once numberQuestion distinct ids have been taken.
                            if (size > numberQuestion) {
                                // Pick questions at random, skipping ids already taken
                                val strIdCheck = StringBuilder()
                                while (newQuestions.size < numberQuestion) {
                                    val random = Random()
                                    val i = random.nextInt(size)
                                    val questionElement = it[i]
                                    if (!strIdCheck.toString()
                                            .contains("(" + questionElement.id + ")")
                                    ) {
                                        newQuestions.add(questionElement)
                                        // Each id is wrapped in parentheses so that id 1 does not
                                        // match inside "(12)".
                                        strIdCheck.append("(" + questionElement.id + ")")
                                    }
                                }
                                newQuestions.shuffle()
                            } else {
                                newQuestions.addAll(it)
                                newQuestions.shuffle()
                            }
                        }
                        // The rebuilt wrapper holds only the sampled questions, so the stored set
                        // matches the count used for the time label.
                        val newPractice = PracticeJSONObject()
                        val newQuestion = PracticeJSONObject.Questions()
                        newQuestion.questions = newQuestions
                        newPractice.questions = newQuestion
                        setDataTime(newQuestions)
                        showContent()
                        QuestionDB.insertDataType(
                            requireContext(),
                            QuestionDBItem(
                                globalHelper.questionPractice,
                                Gson().toJson(newPractice)
                            )
                        )
                    } else showErrorPlaceholder()
                } else showErrorPlaceholder()
            }
        }
    }

    /**
     * The estimate comes from globalHelper for the kind and the question count; the local
     * numberQuesSet shadows the field and holds seconds, not a count.
     */
    private fun setDataTime(questions: List<PracticeJSONObject.Question>) {
        val numberQuesSet = globalHelper.getTimeSentenceFromKind(idRequest, questions.size)
        val totalSeconds = numberQuesSet.roundToInt()
        // For example, 3725.4 rounds to 3725, giving 1 hour, 2 minutes and 5 seconds, written "1h
        // 2m 5s "; 45 gives "45s ", since zero hours and minutes are left out but seconds are
        // always written.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val stringBuilder = StringBuilder()
        if (hours > 0) stringBuilder.append(hours)
            .append("h ")
        if (minutes > 0) stringBuilder.append(minutes)
            .append("m ")
        stringBuilder.append(seconds)
            .append("s ")
        binding!!.tvTime.text = stringBuilder.toString()
    }

    private fun showErrorPlaceholder() {
        showPlaceHolder(false, true, false)
    }

    private fun showLoadingPlaceholder() {
        showPlaceHolder(true, false, false)
    }

    /**
     * The flags are checked in the order loading, error, success, so the first true one wins and
     * all false changes nothing.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isError: Boolean,
        isSuccessful: Boolean,
    ) {
        if (isLoading) {
            binding!!.cardStart.visibility = View.GONE
            binding!!.cardReload.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
            binding!!.layoutNumber.visibility = View.GONE
            binding!!.pbLoading.visibility = View.VISIBLE
            binding!!.tvTime.visibility = View.GONE
            binding!!.layoutCountTime.visibility = View.GONE
        } else if (isError) {
            binding!!.tvTime.visibility = View.GONE
            binding!!.cardStart.visibility = View.GONE
            binding!!.cardReload.visibility = View.VISIBLE
            binding!!.tvError.visibility = View.VISIBLE
            binding!!.pbLoading.visibility = View.GONE
            binding!!.layoutNumber.visibility = View.GONE
            binding!!.layoutCountTime.visibility = View.GONE
            // The error text is picked from the current network state, replacing whatever initUI
            // set; isAdded guards getString after detach.
            if (isAdded) {
                if (!NetworkHelper.isNetWork(requireContext()))
                    binding!!.tvError.text = getString(R.string.no_connect) else binding!!.tvError.text =
                    getString(R.string.something_wrong)
            }
        } else if (isSuccessful) {
            binding!!.cardStart.visibility = View.VISIBLE
            binding!!.layoutNumber.visibility = View.VISIBLE
            binding!!.cardReload.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
            binding!!.pbLoading.visibility = View.GONE
            // The time label follows the switch, while the switch row itself is shown in every
            // content state.
            binding!!.tvTime.visibility =
                if (binding!!.scCountTime.isChecked) View.VISIBLE else View.GONE
            binding!!.layoutCountTime.visibility = View.VISIBLE
        }
    }

    private fun setOncClick() {
        binding!!.ivBack.setOnClickListener { v: View? -> navController.popBackStack() }
        // Navigates only while this fragment is the current destination, so a second tap after
        // navigation has begun does nothing.
        binding!!.cardStart.setOnClickListener { v: View? ->
            if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.preparePracticeFragment) {
                // A route's practice time runs from its first start until its result is sent,
                // which clears it (ResultQuestionsFragment.sendResultRoute).
                if (preferenceHelper.getTimeStampPracticeRouteCurrent() == 0L)
                    preferenceHelper.setTimeStampPracticeRouteCurrent(System.currentTimeMillis())
                // Keys read by the questions screen: the kind id, the chosen count, answers
                // hidden, and whether to show the timer.
                val bundle = Bundle()
                bundle.putString("ID_KIND", idRequest)
                bundle.putInt("NUMBER_QUES", numberQuesSet)
                bundle.putBoolean("IS_SHOW_ANSWER", false)
                bundle.putBoolean("SHOW_TIME", binding!!.scCountTime.isChecked)
                navController.navigate(
                    R.id.action_preparePracticeFragment_to_questionsFragment,
                    bundle
                )
            }
        }
        // Retries the request with the current count.
        binding!!.cardReload.setOnClickListener { v: View? ->
            loadQuestions(
                numberQuesSet
            )
        }
        // Shows a short loading state for 500 ms and then the content again, with the time label
        // following the new switch value.
        binding!!.scCountTime.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            binding!!.tvTime.visibility = View.INVISIBLE
            showLoadingTime()
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed block can run after the fragment is detached or after a load has
                // replaced the content.
                if (!isAdded || binding!!.cardStart.visibility == View.GONE) return@postDelayed
                binding!!.tvTime.visibility =
                    if (isChecked) View.VISIBLE else View.INVISIBLE
                showContent()
            }, 500)
        }
    }

    /**
     * Unlike the loading and error states, this sets cardStart to INVISIBLE rather than GONE,
     * which lets the delayed block in the scCountTime listener tell it apart from a state that a
     * reload has set.
     */
    private fun showLoadingTime() {
        binding!!.layoutNumber.visibility = View.VISIBLE
        binding!!.layoutCountTime.visibility = View.GONE
        binding!!.cardStart.visibility = View.INVISIBLE
        binding!!.tvError.visibility = View.GONE
        binding!!.cardReload.visibility = View.GONE
        binding!!.pbLoading.visibility = View.VISIBLE
    }

}
