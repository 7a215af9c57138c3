/*
 * Shows grammar theory for one lesson picked from a six-level spinner and lets the user toggle
 * saved grammar items. Picking a lesson stores its index and asks the host, through
 * grammarListListener, for that lesson's items. The host then pushes the items back through
 * setGrammarList. The saved-id list is loaded from the stored sync user in initUI and is passed to
 * the adapter. A toggle takes effect locally when statusSignIn is 0; otherwise the stored data
 * changes only after the server reports success.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsanor.migiitopik.databinding.FragmentGrammarBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.view.adapter.theory.TheoryGrammarAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextViewBaseAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.R
import org.greenrobot.eventbus.EventBus

class GrammarFragment : BaseFragment() {

    /**
     * Saved grammar ids as strings. It is lateinit and assigned only in initUI, so it must be set
     * before itemCLickSave or setGrammarList runs.
     */
    private lateinit var listGramSaved: ArrayList<String>
    private val viewModel: HomeItemViewModel by activityViewModels()
    private var theoryGrammarAdapter: TheoryGrammarAdapter? = null
    private var binding: FragmentGrammarBinding? = null

    private var grammarList: ArrayList<TheoryGrammarObject>? = null
    private var grammarListListener: IntegerCallback? = null
    private var itemClickListener: StringCallback? = null
    /**
     * Zero-based lesson index, kept in preferenceHelper with the flag false.
     */
    private var currentLesson = 0
    private val grammarLessonTotal = 6

    /**
     * The listeners are set only here through newInstance and are not kept in arguments. Every
     * call on them uses ?., so a null listener is simply skipped.
     */
    private fun setListener(
        grammarListListener: IntegerCallback?,
        itemClickListener: StringCallback?
    ) {
        this.grammarListListener = grammarListListener
        this.itemClickListener = itemClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view. On a later call the existing root is detached from its
        // old parent before it is returned, because a view cannot be added to two parents.
        if (binding == null) {
            binding = FragmentGrammarBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasInitializedRootView comes from BaseFragment and keeps a reused view from being set up
        // twice.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    private fun initUI() {
        // Without a context this returns before listGramSaved is assigned.
        context ?: return
        currentLesson = preferenceHelper.getLessonTheory(false)
        val syncUser = preferenceHelper.dataSyncUser
        // A null or empty stored list is replaced with a new list. Otherwise the list object held
        // by syncUser is used and later changed in place.
        listGramSaved = if (syncUser.listGrammar.isNullOrEmpty()) {
            arrayListOf()
        } else {
            syncUser.listGrammar
        }
        setupLesson()
    }

    /*---------------------------- SETUP --------------------------*/
    private fun setupLesson() {
        if (!isAdded) return
        binding!!.apply {
            btnSelectLesson.visibility = View.VISIBLE
            rvTheoryGrammar.visibility = View.VISIBLE

            // Builds one label per level from level_number. For grammarLessonTotal 6, this gives
            // six labels for i = 1 to 6.
            val list = ArrayList<String>()
            val strLevel = getString(R.string.level_number)
            for (i in 1..grammarLessonTotal) {
                list.add(java.lang.String.format(strLevel, i))
            }

            val adapter = SpinnerAdapter(0)
            adapter.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
                override fun onItemSelected(any: Any, title: String, position: Int) {
                    // Updates the spinner's shown title first, then loads the chosen lesson.
                    spSelectLesson.notifySelectedItem(title, position)
                    setupGrammarList(position)
                }
            })
            adapter.items = list

            spSelectLesson.apply {
                this.adapter = adapter
                // Shows the stored lesson as selected before loading it, so the spinner and the
                // list agree on first display.
                notifySelectedItem(adapter.items[currentLesson], currentLesson)
            }
            setupGrammarList(currentLesson)
        }
    }

    fun setupGrammarList(lesson: Int) {
        // An index equal to grammarLessonTotal (6) is one past the last label and is ignored.
        if (lesson == grammarLessonTotal) return
        currentLesson = lesson
        preferenceHelper.setLessonTheory(currentLesson, false)
        // The host receives a one-based number. For example, position 2 requests lesson 3.
        grammarListListener?.execute(currentLesson + 1)
    }

    /**
     * The cast requires the caller to pass an ArrayList. The adapter is built only on the first
     * call and receives the shared saved list and the save callback. Later calls swap the data,
     * scroll to the top and replay the layout animation.
     */
    fun setGrammarList(list: List<TheoryGrammarObject>) {
        grammarList = list as ArrayList<TheoryGrammarObject>
        if (theoryGrammarAdapter == null) {
            binding!!.rvTheoryGrammar.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                theoryGrammarAdapter =
                    TheoryGrammarAdapter(
                        requireContext(),
                        grammarList!!,
                        itemClickListener,
                        listGramSaved,
                        itemCLickSave
                    )
                adapter = theoryGrammarAdapter
            }
        } else {
            theoryGrammarAdapter!!.setNewData(grammarList!!)
            binding!!.rvTheoryGrammar.apply {
                smoothScrollToPosition(0)
                scheduleLayoutAnimation()
            }
        }
    }

    /**
     * Receives the adapter position of the item whose save state was toggled. Null, out-of-range
     * or detached cases do nothing.
     */
    private val itemCLickSave =
        object : IntegerCallback {
            override fun execute(integer: Int?) {
                if (null == integer || grammarList == null || integer >= grammarList!!.size || !isAdded) return
                val id = grammarList!![integer].id
                id?.let {
                    // Toggles membership by id string. For example, if "12" is present it is
                    // removed; otherwise it is added.
                    if (listGramSaved.contains(it.toString())) {
                        listGramSaved.remove(it.toString())
                    } else {
                        listGramSaved.add(it.toString())
                    }
                    // The request body carries the whole saved list under the key
                    // globalHelper.listGrammar, not just the changed id.
                    val dataRequest = JsonObject().apply {
                        add(globalHelper.listGrammar, Gson().toJsonTree(listGramSaved))
                    }
                    // When statusSignIn is 0, the change goes straight to the adapter and the
                    // stored sync user, then a GRAM save event is posted.
                    if (preferenceHelper.statusSignIn == 0) {
                        theoryGrammarAdapter?.setNewListGramSavedPos(listGramSaved, integer)
                        val syncUser = preferenceHelper.dataSyncUser
                        syncUser.listGrammar = listGramSaved
                        preferenceHelper.dataSyncUser = syncUser
                        EventBus.getDefault().post(
                            EBusTypeSave(
                                EBusTypeSave.StateChange.GRAM
                            )
                        )

                    } else {
                        // In the signed-in branch, listGramSaved is already changed before the
                        // request is sent. The stored sync user, the adapter and the event update
                        // only if the response text contains "Success".
                        MigiiApiHelper().updateSyncUser(
                            Gson().toJson(dataRequest),
                            preferenceHelper.getInfoUser(1),
                            null,
                            object : StringCallback {
                                override fun execute(string: String?) {
                                    if (string != null && string.contains("Success")) {
                                        val syncUser = preferenceHelper.dataSyncUser
                                        syncUser.listGrammar = listGramSaved
                                        preferenceHelper.dataSyncUser = syncUser
                                        theoryGrammarAdapter?.setNewListGramSavedPos(
                                            listGramSaved,
                                            integer
                                        )
                                        EventBus.getDefault().post(
                                            EBusTypeSave(
                                                EBusTypeSave.StateChange.GRAM
                                            )
                                        )

                                    } else {
                                        // On a null or unsuccessful response, the list is reloaded
                                        // from the stored sync user to undo the toggle. The
                                        // adapter is then refreshed to match.
                                        listGramSaved = preferenceHelper.dataSyncUser.listGrammar ?: arrayListOf()
                                        theoryGrammarAdapter?.setNewListGramSavedPos(
                                            listGramSaved,
                                            integer
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(
            grammarListListener: IntegerCallback?,
            itemClickListener: StringCallback?
        ): GrammarFragment {
            // The arguments bundle is empty; only the listeners carry configuration.
            val fragment = GrammarFragment()
            val args = Bundle().apply {
            }
            fragment.arguments = args
            fragment.setListener(grammarListListener, itemClickListener)
            return fragment
        }
    }
}
