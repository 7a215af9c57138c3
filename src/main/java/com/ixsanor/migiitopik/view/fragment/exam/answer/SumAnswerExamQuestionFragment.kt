/*
 * Shows the list of exam results and opens the detailed answer screen for a tapped item. onCreate
 * decodes the exam question and the result list from JSON strings in the arguments. onCreateView
 * builds the binding once and reuses it after that. onViewCreated then sets up the nav controller,
 * the toolbar margin, the list and the back button, in that order. A tapped item forwards the
 * question, the history flag and id, the level and the clicked integer to the answer screen.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentSumAnswerExamQuestionBinding
import com.ixsanor.migiitopik.model.part.JSONExamObject
import com.ixsanor.migiitopik.model.part.ObjectResult1
import com.ixsanor.migiitopik.view.adapter.exam.SumResultExamAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class SumAnswerExamQuestionFragment : BaseFragment() {
    /**
     * Kept after the view is destroyed, so onCreateView can return the same root instead of
     * inflating it again.
     */
    private var binding: FragmentSumAnswerExamQuestionBinding? = null
    private var examObject: JSONExamObject.Question? = null
    private var listObject1: ArrayList<ObjectResult1>? = null
    private var isHistory = false
    /**
     * Stays empty unless IS_HISTORY is true, yet it is still put in the bundle on every item tap.
     */
    private var idHistory = ""
    private var levelTopik = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val json = bundle.getString("JSON_EXAM")
            // Missing, empty or malformed JSON leaves examObject null instead of throwing.
            examObject = if (json.isNullOrEmpty()) null else try {
                Gson().fromJson(json, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // TypeToken keeps ObjectResult1 as the element type, which a plain class literal would
            // lose to erasure, so Gson builds ObjectResult1 items rather than generic maps.
            val type = object : TypeToken<ArrayList<ObjectResult1>>() {}.type
            val json1 = bundle.getString("LIST_OBJECT_RESULT_1")
            listObject1 = if (json1.isNullOrEmpty()) null else try {
                Gson().fromJson(json1, type)
            } catch (e: JsonSyntaxException) {
                null
            }
            // requireArguments returns the same non-null bundle checked above.
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            levelTopik = bundle.getInt("LEVEL_TOPIK", 1)
            if (isHistory) {
                idHistory = requireArguments().getString("ID_HISTORY", "")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentSumAnswerExamQuestionBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view; detach it from its previous parent first
            val parent = binding!!.root.parent
            // Adding a view that still has a parent throws IllegalStateException, so the old
            // parent must release the root before it is returned.
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hasInitializedRootView = true
        navController = Navigation.findNavController(view)
        // Moves the toolbar down by the stored status bar height, and a value of zero or less
        // leaves the layout as it is. The cast requires layoutToolBar's params to be
        // Toolbar.LayoutParams.
        if (preferenceHelper.statusBarHeight > 0) {
            (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                0,
                preferenceHelper.statusBarHeight, 0, 0
            )
        }
        // navController is assigned above, so it is already set when the list and back-button
        // listeners use it on click.
        initUI()
        setOnClick()
    }

    private fun initUI() {
        // With no results the user sees a toast and the RecyclerView gets no adapter. The !! below
        // depends on this check.
        if (listObject1.isNullOrEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            return
        }
        val adapter = SumResultExamAdapter(requireContext(), listObject1!!, itemClick)
        binding!!.rvResule.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvResule.setHasFixedSize(true)
        binding!!.rvResule.adapter = adapter
    }

    private val itemClick: IntegerCallback = object : IntegerCallback {
        override fun execute(integer: Int?) {
            if (integer == null) return
            // Acting only while this fragment is the current destination drops a second tap that
            // arrives after navigation has started, when this action would no longer resolve.
            val navDestination = navController.currentDestination
            if (navDestination != null && navDestination.id == R.id.sumAnswerExamQuestionFragment) {
                val bundle = Bundle()
                bundle.putBoolean("IS_HISTORY", isHistory)
                bundle.putString("ID_HISTORY", idHistory)
                // The question is serialized again so the answer screen can decode it the same way
                // this screen did.
                bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                bundle.putInt("TYPE_CLICK", integer)
                bundle.putInt("LEVEL_TOPIK", levelTopik)
                navController.navigate(
                    R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment,
                    bundle
                )
            }
        }
    }

    private fun setOnClick() {
        binding!!.btnBack.setOnClickListener { navController.popBackStack() }
    }
}
