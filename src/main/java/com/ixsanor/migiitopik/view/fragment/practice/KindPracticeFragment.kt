/*
 * Shows the practice parts for one skill (listening, reading or writing) of the user's current
 * TOPIK level, with totals of done and correct sub-questions and a progress bar. onCreate reads
 * POS_TYPE and subscribes to events on the activity-scoped view model. onViewCreated runs initUI
 * once: it fills listRecommendPractice from a bundled JSON asset, calls setProcessKind to attach
 * stored per-part counts, then builds the adapter. Taps go through itemClick, which either shows a
 * premium lock dialog or navigates to the prepare screen with the part serialized as JSON. The
 * binding is kept across view recreation, so the list and counts are built only once.
 */
package com.ixsanor.migiitopik.view.fragment.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentKindPracticeBinding
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.model.practice.JsonNumberQuestion
import com.ixsanor.migiitopik.view.adapter.practice.KindPracticeAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import java.io.IOException

class KindPracticeFragment : BaseFragment() {
    /**
     * Stays null until initUI finds at least one part; checkPremium and setProcessKind both
     * tolerate the null.
     */
    private var adapterKind: KindPracticeAdapter? = null
    /**
     * Reused by onCreateView, so the existing view tree and its list state are kept when this
     * screen's view is recreated.
     */
    private var binding: FragmentKindPracticeBinding? = null
    private val viewModel: HomeItemViewModel by activityViewModels()
    /**
     * Filled once by initUI. setProcessKind writes per-part counts into these same objects in
     * place.
     */
    private val listRecommendPractice = ArrayList<ObjectTopik.PracticeObject>()
    /**
     * Skill index: 0 listening, 1 reading, 2 writing, as matched in initUI and the tracker events.
     */
    private var posType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var bundle: Bundle? = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing argument means listening.
            posType = bundle.getInt("POS_TYPE")
        }
        // Observers use the fragment's lifecycle, not the view's, so each is registered once per
        // instance even when the view is recreated.
        viewModel.getEventBackKindPractice().observe(this) { it: String? ->
            if (it == "ON_BACK_KIND_PRACTICE") {
                // LiveData redelivers its latest value when an observer becomes active again.
                // Clearing the event first keeps the back action from repeating.
                viewModel.setEventBackKindPractice("")
                onBack()
            }
        }
        // This event is not cleared. Repeated delivery only pushes the current premium flag to the
        // adapter again, which gives the same result.
        viewModel.getEventUpgradePremium().observe(this) { it: String? ->
            if (it == "ON_UPGRADE_PREMIUM") {
                checkPremium()
            }
        }
        // Lets another screen ask for the counts and progress to be recomputed from preferences.
        viewModel.getEventProcessKindPractice().observe(this) { it: String? ->
            if (it == "onProcess_kind_practice") {
                viewModel.setEventProcessKindPractice("")
                setProcessKind()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view can have only one parent. A reused root may still be attached to the old
        // container, so it is detached before it is returned.
        if (binding == null) {
            binding = FragmentKindPracticeBinding.inflate(inflater, container, false)
        } else {
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards initUI, because listRecommendPractice.addAll would otherwise add the parts a
        // second time on view recreation.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            // Moves the toolbar below the status bar, but only once its height has been recorded.
            if (preferenceHelper.statusBarHeight > 0) {
                val layoutParams = binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams
                layoutParams.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
            }
            initUI()
            binding!!.icBack.setOnClickListener { onBack() }
        }
    }

    /**
     * Logs a back event for the current skill, leaves this screen, then asks the activity, through
     * the shared view model, for an interval ad.
     */
    private fun onBack() {
        when (posType) {
            0 -> {
                trackerEvent("listening_click_back","Listening_Click_Back")
            }
            1 -> {
                trackerEvent("reading_click_back","Reading_Click_Back")
            }
            2 -> {
                trackerEvent("writing_click_back","Writing_Click_Back")
            }
        }
        navController!!.popBackStack()
        viewModel.setEventShowIntervalAds("ON_INTERVAL_ADS")
    }

    private fun checkPremium() {
        // Nothing to update before initUI has built the adapter.
        if (adapterKind == null) return
        adapterKind!!.setPremium(preferenceHelper.isPremium)
    }

    /**
     * For each part, counts the stored JSON arrays of done and correct sub-question ids, keyed by
     * idKind. It takes the part's total from numberQuestionJson, stores all three values on the
     * part and sums them for the header.
     */
    private fun setProcessKind() {
        var totalQues = 0
        var totalQuesCorrect = 0
        var totalSubQuestion = 0
        var jsonNumberQuestion: JsonNumberQuestion? = null
        try {
            // Malformed JSON leaves this null, so every part gets a total of 0 and the progress
            // bar shows 0.
            jsonNumberQuestion =
                Gson().fromJson(preferenceHelper.numberQuestionJson, JsonNumberQuestion::class.java)
        } catch (ignored: JsonSyntaxException) {
        }
        val type = object : TypeToken<ArrayList<String?>?>() {
        }.type
        for (practiceObject in listRecommendPractice) {
            // A null idKind is looked up under the empty key.
            val idKindPart = practiceObject.idKind ?: ""
            // An empty stored string means nothing is recorded yet. Malformed JSON also counts as
            // zero sub-questions.
            val objCorrect: ArrayList<String> = if (preferenceHelper.getJsonSubQuestionCorrect(
                    idKindPart
                ).isEmpty()
            ) ArrayList() else try {
                Gson().fromJson<ArrayList<String>>(
                    preferenceHelper.getJsonSubQuestionCorrect(idKindPart),
                    type
                )
            } catch (ignored: JsonSyntaxException) {
                ArrayList()
            }
            val objDid: ArrayList<String> = if (preferenceHelper.getJsonSubQuestionDid(
                    idKindPart
                ).isEmpty()
            ) ArrayList() else try {
                Gson().fromJson<ArrayList<String>>(
                    preferenceHelper.getJsonSubQuestionDid(idKindPart),
                    type
                )
            } catch (ignored: JsonSyntaxException) {
                ArrayList()
            }
            val subQuestionCorrect = objCorrect.size
            val subQuestionDid = objDid.size
            //Tính tổng số câu con
            var numberSubQues = 0
            // The first kind whose name equals idKind wins, and only the sub of its first detail
            // entry is used. A missing sub counts as 0.
            if (jsonNumberQuestion != null && jsonNumberQuestion.questions != null) {
                val listQuestion: List<JsonNumberQuestion.Kind>? =
                    jsonNumberQuestion.questions!!.kind
                if (listQuestion != null) {
                    for (questions in listQuestion) {
                        if (questions.kind.isNullOrEmpty()) continue
                        if (questions.kind == idKindPart) {
                            if (questions.detail == null) break
                            for (item in questions.detail!!) {
                                numberSubQues = item.sub ?: 0
                                break
                            }
                            break
                        }
                    }
                }
            }
            //Tổng số câu đã làm
            totalQues += subQuestionDid
            //Tổng số câu đúng
            totalQuesCorrect += subQuestionCorrect
            //Tổng số câu cần làm
            totalSubQuestion += numberSubQues
            practiceObject.totalSubQuestionDid = subQuestionDid
            practiceObject.totalSubQuestionCorrect = subQuestionCorrect
            practiceObject.totalSubQuestion = numberSubQues
        }
        binding!!.tvTotalQues.text = totalQues.toString()
        binding!!.tvTotalCorrect.text = totalQuesCorrect.toString()
        // Integer percentage, truncated: 7 done out of 30 gives 700 / 30 = 23. The zero check
        // avoids dividing by zero when no totals are known.
        val progress = if (totalSubQuestion == 0) 0 else totalQues * 100 / totalSubQuestion
        binding!!.pbComplete.progress = progress
        // On the first call from initUI the adapter does not exist yet, so this does nothing
        // there.
        adapterKind?.setNewList(listRecommendPractice)
    }

    /**
     * Stops repeated taps from stacking premium dialogs. The dialog's dismiss callback resets it.
     */
    private var dialogLockShowing = false

    /**
     * When the event bus reports a detail route started from practice, this screen is popped as
     * well.
     */
    override fun eventTypeSave(event: EBusTypeSave?) {
        super.eventTypeSave(event)
        if (event?.stateChange == EBusTypeSave.StateChange.DETAIL_ROUTE_FROM_PRACTICE) {
            // Pops this screen off the navigation back stack.
            navController!!.popBackStack()
        }
    }

    /**
     * Reads dataJsonTopik.json, parses it into levels and selects the entry for levelTopik. It
     * then copies the parts of the type matching posType and sets the icon and title. Any read or
     * parse failure shows a toast and stops.
     */
    private fun initUI() {
        // Stays empty if the activity is gone or reading fails, which leads to the toast below.
        var jsonString = ""
        try {
            if (activity != null) {
                jsonString = globalHelper.getStringFromAsset(
                    requireActivity(),
                    "dataJsonTopik.json"
                )
            }
        } catch (ignored: IOException) {
        }

        val listTypeToken = object : TypeToken<ArrayList<ObjectTopik?>?>() {}.type
        if (jsonString.isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.something_wrong),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        var listToppik: ArrayList<ObjectTopik>? = null
        try {
            listToppik = Gson().fromJson(jsonString, listTypeToken)
        } catch (ignored: JsonSyntaxException) {
        }
        if (listToppik == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.something_wrong),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // levelTopik is 1-based: level 2 reads index 1. A level past the list's end shows nothing,
        // with no toast.
        if (preferenceHelper.levelTopik - 1 < listToppik.size) {
            // Checked before requireContext and getString below, which need the fragment to be
            // attached.
            if (!isAdded) return
            val objectTopik =
                listToppik[preferenceHelper.levelTopik - 1]

            val listTypes = objectTopik.types
            if (listTypes != null) {
                // Stops at the first matching type. The icon and title change only when a match is
                // found.
                for (typeObject in listTypes) {
                    if (posType == 0) {
                        if (typeObject!!.type == globalHelper.practiceListen) {
                            if (typeObject.practiceObject != null) {
                                listRecommendPractice.addAll(typeObject.practiceObject!!)
                            }
                            binding!!.ivType.setImageResource(R.drawable.ic_practice_listening)
                            binding!!.tvTitle.text = getString(R.string.title_listening_practice)
                            break
                        }
                    }
                    if (posType == 1) {
                        if (typeObject!!.type == globalHelper.practiceRead) {
                            if (typeObject.practiceObject != null) {
                                listRecommendPractice.addAll(typeObject.practiceObject!!)
                            }
                            binding!!.ivType.setImageResource(R.drawable.ic_practice_reading)
                            binding!!.tvTitle.text = getString(R.string.title_reading_practice)
                            break
                        }
                    }
                    if (posType == 2) {
                        if (typeObject!!.type == globalHelper.practiceWrite) {
                            if (typeObject.practiceObject != null) {
                                listRecommendPractice.addAll(typeObject.practiceObject!!)
                            }
                            binding!!.ivType.setImageResource(R.drawable.ic_practice_writing)
                            binding!!.tvTitle.text = getString(R.string.title_writing_practice)
                            break
                        }
                    }
                }
            }

            // Counts are computed before the adapter exists, so the first bind already shows them.
            if (listRecommendPractice.isNotEmpty()) {
                setProcessKind()
                adapterKind = KindPracticeAdapter(
                    requireContext(),
                    preferenceHelper.isPremium,
                    listRecommendPractice,
                    itemClick
                )
                binding!!.rvKind.layoutManager = LinearLayoutManager(requireContext())
                binding!!.rvKind.adapter = adapterKind
                // The list size is fixed for this screen.
                binding!!.rvKind.setHasFixedSize(true)
            } else Toast.makeText(
                requireContext(),
                getString(R.string.something_wrong),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Receives the tapped position in listRecommendPractice.
     */
    private val itemClick = object : IntegerCallback {
        override fun execute(item: Int?) {
            if (item == null) return
            // Drops positions outside the list.
            if (item >= listRecommendPractice.size) return
            val practiceObject = listRecommendPractice[item]
            // A missing lock flag counts as locked
            if (practiceObject.isLock != false && !preferenceHelper.isPremium) {
                // Opens the dialog only when none is already showing.
                if (!dialogLockShowing) {
                    dialogLockShowing = true
                    // The first callback (learn more) asks the activity to open the premium bottom
                    // sheet. The second runs on dismissal and reopens the guard.
                    globalHelper.showDialogPremiumLock(requireActivity(), object : VoidCallback {
                        override fun execute() {
                            viewModel.setEventShowPremiumBs("ON_SHOW_PREMIUM_BS")
                            when (posType) {
                                0 -> {
                                    trackerEvent("listening_click_dialog_upgrade_learn_more", "Listening_Click_Dialog upgrade_Learn more")
                                }
                                1 -> {
                                    trackerEvent("reading_click_dialog_upgrade_learn_more","Reading_Click_Dialog upgrade_Learn more")
                                }
                                2 -> {
                                    trackerEvent("writing_click_dialog_upgrade_learn_more","Writing_Click_Dialog upgrade_Learn more")
                                }
                            }
                        }
                    }, object : VoidCallback {
                        override fun execute() {
                            dialogLockShowing = false
                        }
                    })
                }
                // Logged on every tap on a locked part, even while the dialog is already open.
                when (posType) {
                    0 -> {
                        trackerEvent("listening_click_part_pre", "Listening_Click_part pre")
                    }
                    1 -> {
                        trackerEvent("reading_click_part_pre", "Reading_Click_part pre")
                    }
                    2 -> {
                        trackerEvent("writing_click_part_pre", "Writing_Click_part pre")
                    }
                }
            } else {
                // Navigates only while this fragment is the current destination. After a first tap
                // has navigated, a second fast tap would otherwise use an action the new
                // destination lacks, and NavController throws.
                val navCurrent = navController!!.currentDestination
                if (navCurrent != null && navCurrent.id == R.id.kindPracticeFragment) {
                    // Without a network, non-premium users get a toast instead of navigation;
                    // premium users go ahead.
                    if (!NetworkHelper.isNetWork(requireContext()) && !preferenceHelper.isPremium) {
                        if (isAdded) Toast.makeText(
                            requireContext(),
                            getString(R.string.content_download_using_offline),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Passes the part as JSON under JSON_TYPE, including the counts
                        // setProcessKind wrote into it.
                        val bundle = Bundle()
                        bundle.putString(
                            "JSON_TYPE",
                            Gson().toJson(practiceObject))
                        navController!!.navigate(
                            R.id.action_kindPracticeFragment_to_preparePracticeFragment,
                            bundle
                        )
                    }
                    // Logged on every tap on an open part, even when the offline toast was shown
                    // instead of navigating.
                    when (posType) {
                        0 -> {
                            trackerEvent("listening_click_part_free", "Listening_Click_part free")
                        }
                        1 -> {
                            trackerEvent("reading_click_part_free", "Reading_Click_part free")
                        }
                        2 -> {
                            trackerEvent("writing_click_part_free", "Writing_Click_part free")
                        }
                    }
                }
            }
        }
    }
}
