/*
 * Lists the exams for one TOPIK level and opens the chosen one. The level comes from the
 * "LEVEL_EXAM" argument. loadData fetches the list through MigiiApiHelper, or reads a stored copy
 * for premium users who are offline. setUpRecyclerView then binds the questions and the saved exam
 * statuses to ExamsTopikAdapter. showPlaceHolder switches between the loading, error, content and
 * update views, and events from the activity-scoped view model refresh the premium flag and exam
 * statuses later.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentLevelExamTopikBinding
import com.ixsanor.migiitopik.model.exam.ExamStatusObject
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.adapter.exam.ExamsTopikAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.StringBooleanCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import java.lang.reflect.Type

class LevelExamTopikFragment : BaseFragment() {

    /**
     * Kept across view destruction so onCreateView can hand back the same root, which keeps the
     * loaded list when the user navigates back.
     */
    private var binding: FragmentLevelExamTopikBinding? = null
    /**
     * Stays 1 when no arguments are given; initUI only sets a title for 1 and 2.
     */
    private var levelExam = 1
    private var adapterExam: ExamsTopikAdapter? = null
    private var listExams: ArrayList<JSONExamObject.Question>? = null
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Stops a second lock dialog while one is open; the dialog's dismiss callback clears it.
     */
    var isShowDialogLock = false

    /**
     * When b is true the item is locked and the premium dialog is shown; otherwise str is the exam
     * JSON handed to the prepare screen.
     */
    private val itemClick = StringBooleanCallback { b, str ->
        if (str == null || b == null) return@StringBooleanCallback
        trackerEvent("Event click", "Exam_Click_HSK")
        if (b) {
            if (!isShowDialogLock) {
                isShowDialogLock = true
                globalHelper.showDialogPremiumLock(requireActivity(),
                    { viewModel.setEventShowPremiumBs("ON_SHOW_PREMIUM_BS") },
                    { isShowDialogLock = false })
            }
            return@StringBooleanCallback
        }

        // Navigating only from this destination ignores a repeated tap after navigation has
        // started, when the action id no longer resolves from the current destination and navigate
        // would throw.
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.levelExamTopikFragment) {
            val bundle = Bundle()
            bundle.putString("JSON_EXAM", str)
            bundle.putInt("LEVEL_TOPIK", levelExam)
            navController.navigate(R.id.action_levelExamTopikFragment_to_examPrepareFragment, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            levelExam = bundle.getInt("LEVEL_EXAM")
        }
        // Observers use the fragment as owner, not the view, because they are registered once in
        // onCreate while the view root is reused.
        viewModel.getEventUpgradePremium().observe(this) { eventUpgradePremium: String ->
            if (eventUpgradePremium == "ON_UPGRADE_PREMIUM") {
                checkPremium()
            }
        }
        viewModel.getEventStatusExam().observe(this) { eventStatusExam: String ->
            if (eventStatusExam == "onStatus_exam") {
                // Clearing the event first keeps a redelivered value from refreshing the statuses
                // again when the observer becomes active once more.
                viewModel.setEventStatusExam("")
                updateStatusExam()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentLevelExamTopikBinding.inflate(inflater, container, false)
        } else {
            // A reused root may still be attached to the old container, and adding it to a new
            // parent while attached would throw.
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the reused binding, this flag keeps initUI and loadData from running again
        // each time the view is recreated.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Moves the toolbar down by the status bar height; with a height of 0 the layout
            // margins stay as inflated.
            if (preferenceHelper.statusBarHeight > 0) {
                if (preferenceHelper.statusBarHeight > 0) {
                    val params =
                        binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams
                    params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
                }
            }
            initUI()
            setOnClick()
        }
    }

    private fun initUI() {
        when (levelExam) {
            1 -> {
                binding!!.tvTitle.text = "TOPIK I"
            }
            2 -> {
                binding!!.tvTitle.text = "TOPIK II"
            }
        }
        loadData()
    }

    private fun loadData() {
        // The first callback shows the loading state before the request, and the second receives
        // the response body.
        MigiiApiHelper().getListExams(levelExam, accessToken,
            { showPlaceLoading() },
            { response: String? ->
                if (!isAdded) return@getListExams
                var jSONExamObject: JSONExamObject? = null
                if (response == null || response.isEmpty()) {
                    // Offline premium users fall back to the downloaded exam list
                    if (!preferenceHelper.isPremium || NetworkHelper.isNetWork(requireContext())) {
                        // With a network connection, an empty response is treated as a failure and
                        // the reload button is shown, even for premium users.
                        showPlaceError()
                        return@getListExams
                    }
                    val json = preferenceHelper.getJsonLevelHSKDownloaded(levelExam)
                    // A malformed stored copy leaves the object null, so it ends in the update
                    // view below.
                    try {
                        jSONExamObject = Gson().fromJson(json, JSONExamObject::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                } else {
                    try {
                        jSONExamObject = Gson().fromJson(response, JSONExamObject::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                }
                // Null, unparsable or empty data shows the update message, which has no reload
                // button, instead of the error view.
                if (jSONExamObject == null || jSONExamObject.questions == null || jSONExamObject.questions!!.isEmpty()) {
                    showPlaceUpdate()
                    return@getListExams
                }
                setUpRecyclerView(jSONExamObject.questions!!)
            })
    }

    private fun setUpRecyclerView(questions: List<JSONExamObject.Question>) {
        if (!isAdded) return

        showPlaceContent()
        // A TypeToken keeps the generic list element type that Gson would otherwise lose to
        // erasure.
        val type: Type = object : TypeToken<List<ExamStatusObject>>() {}.type
        val listOldStatus: MutableList<ExamStatusObject> =
            if (preferenceHelper.examStatusList.isEmpty()) {
                ArrayList()
            } else {
                try {
                    Gson().fromJson<MutableList<ExamStatusObject>>(
                        preferenceHelper.examStatusList, type
                    )
                } catch (e: JsonSyntaxException) {
                    ArrayList()
                }
            }
        // The adapter gets this fragment's own copy of the questions, not the list taken from the
        // parsed object.
        listExams = ArrayList()
        listExams!!.addAll(questions)
        adapterExam = ExamsTopikAdapter(
            requireContext(),
            listExams!!, itemClick,
            listOldStatus, preferenceHelper.isPremium, levelExam
        )
        Log.d("check_premium", preferenceHelper.isPremium.toString())
        binding!!.rvTest.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvTest.setHasFixedSize(true)
        binding!!.rvTest.adapter = adapterExam

    }

    private fun setOnClick() {
        binding!!.icBack.setOnClickListener { navController.popBackStack() }
        binding!!.btnReload.setOnClickListener { loadData() }
    }


    private fun showPlaceLoading() {
        showPlaceHolder(true, false, false, false)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, true, false, false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, false, true, false)
    }

    private fun showPlaceUpdate() {
        showPlaceHolder(false, false, false, true)
    }

    /**
     * The first true flag wins, checked in the order loading, error, content, update; if all are
     * false, visibility is left unchanged.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isError: Boolean,
        isContent: Boolean,
        isUpdate: Boolean
    ) {
        if (isLoading) {
            binding!!.kvPractice.visibility = View.VISIBLE
            binding!!.rvTest.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
            binding!!.btnReload.visibility = View.GONE
            binding!!.tvUpdate.visibility = View.GONE
        } else if (isError) {
            binding!!.kvPractice.visibility = View.GONE
            binding!!.rvTest.visibility = View.GONE
            binding!!.tvError.visibility = View.VISIBLE
            binding!!.btnReload.visibility = View.VISIBLE
            binding!!.tvUpdate.visibility = View.GONE
            // The error views are already shown when this returns; only the message text needs a
            // context.
            if (!isAdded) return
            // The message is chosen by connectivity at the moment the error is shown, not when the
            // request failed.
            if (!NetworkHelper.isNetWork(requireContext())) {
                binding!!.tvError.text = getString(R.string.no_connect)
            } else {
                binding!!.tvError.text = getString(R.string.loadingError)
            }
        } else if (isContent) {
            binding!!.kvPractice.visibility = View.GONE
            binding!!.rvTest.visibility = View.VISIBLE
            binding!!.tvError.visibility = View.GONE
            binding!!.btnReload.visibility = View.GONE
            binding!!.tvUpdate.visibility = View.GONE
        } else if (isUpdate) {
            binding!!.kvPractice.visibility = View.GONE
            binding!!.rvTest.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE
            binding!!.btnReload.visibility = View.GONE
            binding!!.tvUpdate.visibility = View.VISIBLE
        }
    }

    /**
     * Parsed from the stored profile each time it is read. Malformed JSON, or a missing user or
     * token, yields an empty string, which is sent to the API as is.
     */
    private val accessToken: String
        get() {
            var userProfileJSONObject: UserProfileJSONObject? = null
            try {
                userProfileJSONObject = Gson().fromJson(
                    preferenceHelper.profileUser,
                    UserProfileJSONObject::class.java
                )
            } catch (e: JsonSyntaxException) {
                return ""
            }
            return userProfileJSONObject?.user?.accessToken?.toString() ?: ""
        }


    /**
     * Runs on the upgrade event so that items unlock without reloading the list.
     */
    private fun checkPremium() {
        adapterExam?.setPremium1(preferenceHelper.isPremium)
    }

    private fun updateStatusExam() {
        // Before the list has loaded there is no adapter, and setUpRecyclerView reads the stored
        // statuses itself anyway.
        if (!isAdded || adapterExam == null) return
        val type: Type = object : TypeToken<List<ExamStatusObject>>() {}.type
        val listStatus: List<ExamStatusObject> =
            if (preferenceHelper.examStatusList.isEmpty()) {
                ArrayList()
            } else {
                try {
                    Gson().fromJson<List<ExamStatusObject>>(preferenceHelper.examStatusList,
                        type)
                } catch (e: JsonSyntaxException) {
                    ArrayList()
                }
            }
        // Reads the same preference as setUpRecyclerView, so results saved by other screens show
        // without refetching the exams.
        adapterExam!!.setNewStatusList(listStatus)
    }

}
