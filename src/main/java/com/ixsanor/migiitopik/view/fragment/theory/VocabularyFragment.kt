/*
 * Shows vocabulary by level and lesson, using two spinners and a RecyclerView, and lets the user
 * mark words as saved. Picking a level (1 to 6) or a lesson does not load words here. The
 * vocabListListener callback gets the level, lesson and a start offset, and the word list comes
 * back later through setVocabList. Tapping save toggles a word in listVocabSaved and sends the
 * whole list to the server when signed in, or stores it straight in preferences otherwise.
 * newInstance must attach the callbacks, and initUI must fill listVocabSaved before any save tap
 * reaches itemCLickSave.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentVocabularyBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.view.adapter.theory.TheoryVocabAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextViewBaseAdapter
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnertUnitTheoryAdapter
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerTripleCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import org.greenrobot.eventbus.EventBus

class VocabularyFragment : BaseFragment() {

    /**
     * Shared with the host activity through activityViewModels.
     */
    private val viewModel: HomeItemViewModel by activityViewModels()

    /**
     * Kept across view recreation so onCreateView can hand back the same root.
     */
    private var binding: FragmentVocabularyBinding? = null
    private var vocabTotalListener: IntegerCallback? = null
    private var vocabListListener: IntegerTripleCallback? = null
    private var speakerListener: StringCallback? = null
    private var itemClickListener: StringCallback? = null
    private var flashCardClick: VoidCallback? = null
    private var levelAdapter: SpinnerAdapter? = null
    private var lessonAdapter: SpinnertUnitTheoryAdapter? = null

    /**
     * lateinit, assigned only in initUI, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var listVocabSaved: ArrayList<String>
    /**
     * Both values are 1-based, while spinner positions are 0-based.
     */
    internal var currentLevel = 0
    internal var currentLesson = 0
    /**
     * Created on the first setVocabList call and reused afterwards.
     */
    internal var theoryVocabAdapter: TheoryVocabAdapter? = null
    private var vocabList: ArrayList<TheoryVocabObject>? = null
    /**
     * Created on the first setUpLesson call.
     */
    private var theoryDB: TheoryDB? = null

    private val itemCLickSave = object : IntegerCallback {
        override fun execute(integer: Int?) {
            // Ignores taps with no index or an index outside the current list, for example index
            // 20 when the list holds 20 words.
            if (integer == null || vocabList == null || integer >= vocabList!!.size) return
            if (!isAdded) return
            val wordSelected = vocabList!![integer]
            val word = wordSelected.word ?: return
            // Toggles the word: a saved word is removed and an unsaved word is added.
            if (listVocabSaved.contains(word)) {
                listVocabSaved.remove(word)
            } else {
                listVocabSaved.add(word)
            }

            // The request carries the full saved list, not just the toggled word.
            val jsonRequest = JsonObject()
            jsonRequest.add(globalHelper.listVocab, Gson().toJsonTree(listVocabSaved))

            // When signed in, preferences and the event change only after the server replies; the
            // in-memory list has already been changed before the call.
            if (preferenceHelper.statusSignIn != 0) {
                MigiiApiHelper().updateSyncUser(
                    Gson().toJson(jsonRequest),
                    preferenceHelper.getInfoUser(1),
                    null,
                    object : StringCallback {
                        override fun execute(string: String?) {
                            // Any reply that contains "Success" counts as accepted; a null or
                            // other reply takes the else branch.
                            if (string != null && string.contains("Success")) {
                                val dataSyncUser = preferenceHelper.dataSyncUser
                                dataSyncUser.listVocab = listVocabSaved
                                preferenceHelper.dataSyncUser = dataSyncUser
                                theoryVocabAdapter?.setNewListVocabSavedPos(
                                    listVocabSaved,
                                    integer
                                )
                                EventBus.getDefault()
                                    .post(EBusTypeSave(EBusTypeSave.StateChange.VOCAB))
                            } else {
                                // On failure the in-memory list is reset to the stored copy,
                                // undoing the toggle on screen.
                                listVocabSaved = preferenceHelper.dataSyncUser.listVocab
                                theoryVocabAdapter?.setNewListVocabSavedPos(listVocabSaved, integer)
                            }
                        }
                    }
                )
            } else {
                // When signed out, the change goes to the adapter and to preferences right away,
                // then the VOCAB event is posted.
                theoryVocabAdapter?.setNewListVocabSavedPos(listVocabSaved, integer)

                val dataSyncUser = preferenceHelper.dataSyncUser
                dataSyncUser.listVocab = listVocabSaved
                preferenceHelper.dataSyncUser = dataSyncUser

                EventBus.getDefault().post(EBusTypeSave(EBusTypeSave.StateChange.VOCAB))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view can have only one parent, so a reused root is first detached from its old
        // container before it is returned.
        if (binding == null) {
            binding = FragmentVocabularyBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the binding reused, the spinners and list are built only once, not on every view
        // recreation.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
            setOnClick()
        }
    }

    private fun setOnClick() {
    }

    private fun initUI() {
        val dataSyncUser = preferenceHelper.dataSyncUser
        // A null or empty stored list is replaced by a new empty ArrayList.
        listVocabSaved = if (dataSyncUser.listVocab == null || dataSyncUser.listVocab.isEmpty())
            ArrayList()
        else
            dataSyncUser.listVocab

        // The first build always starts at level 1, lesson 1, not from the values that setupLevel
        // and setupVocabList write to preferences.
        currentLevel = 1
        currentLesson = 1

        setupLevel()
        setUpLesson()

        if (vocabTotalListener != null) {
            vocabTotalListener!!.execute(currentLevel)
        }
    }

    /**
     * Refreshes the level spinner. Once the level adapter exists this takes the else branch of
     * setupLevel, which requests words again without rebuilding lessons.
     */
    fun setVocabTotal() {
        if (!isAdded) return
        setupLevel()
    }

    private fun setupLevel() {
        if (!isAdded) return
        // Captured locally so the spinner listeners below use this binding.
        val binding = binding!!
        val objectsSpinnerLv = ArrayList<Any>()
        // Builds six labels, one per level from 1 to 6, through the level_number format string.
        for (index in 1 until 7) {
            val text = String.format(
                getString(R.string.level_number),
                index
            )
            objectsSpinnerLv.add(text)
        }

        // Only the first call creates the adapter, makes the views visible and wires the selection
        // listener.
        if (levelAdapter == null) {
            binding.btnSelectLevel.visibility = View.VISIBLE
            binding.rvTheoryVocab.visibility = View.VISIBLE
            binding.btnSelectLesson.visibility = View.VISIBLE

            levelAdapter = SpinnerAdapter(0)

            levelAdapter!!.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
                override fun onItemSelected(any: Any, title: String, position: Int) {
                    binding.spSelectLevel.notifySelectedItem(title, position)
                    // Converts position to level: position 2 gives level 3, the lesson resets to
                    // 1, and the level is stored in preferences.
                    currentLevel = position + 1
                    currentLesson = 1
                    preferenceHelper.levelTheoryTopik = currentLevel
                    setupVocabList(currentLesson)
                    setUpLesson()
                }

            })
            levelAdapter!!.setItems(objectsSpinnerLv)
            // The selection is applied only when currentLevel is below the item count; with
            // currentLevel 1, label index 0 is shown.
            if (currentLevel < levelAdapter!!.items.size) {
                binding.spSelectLevel.setAdapter(levelAdapter!!)
                binding.spSelectLevel.notifySelectedItem(
                    levelAdapter!!.items[currentLevel - 1] as String,
                    currentLevel - 1
                )

                setupVocabList(currentLesson)
                setUpLesson()
            }
        } else {
            Log.d("check_currentlv", currentLevel.toString())

            // Later calls keep the existing adapter and listener and only refresh the labels and
            // the selection.
            levelAdapter!!.setItems(objectsSpinnerLv)
            if (currentLevel <= levelAdapter!!.items.size) {
                binding.spSelectLevel.notifySelectedItem(
                    levelAdapter!!.items[currentLevel - 1] as String,
                    (currentLevel - 1)
                )

                setupVocabList(currentLesson)
            }
        }
    }

    internal fun setUpLesson() {
        if(!isAdded) return
        // The lessons come from TheoryDB.getWordsInfo for the current level, and each lesson's
        // name becomes a spinner label.
        if (theoryDB == null) theoryDB = TheoryDB(requireContext())
        val lessonList = theoryDB!!.getWordsInfo(requireContext(), currentLevel)
        val binding = binding!!
        val lessonUnits = ArrayList<Any>()
        for (wordsInfo in lessonList) {
            lessonUnits.add(wordsInfo.name.toString())
        }

        // A new adapter is built on every call, so the lesson spinner always matches the current
        // level.
        lessonAdapter = SpinnertUnitTheoryAdapter(0)
        lessonAdapter!!.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
            override fun onItemSelected(any: Any, title: String, position: Int) {
                binding.spSelectLesson.notifySelectedItem(title, position)
                // Position 0 maps to lesson 1.
                currentLesson = position + 1
                setupVocabList(currentLesson)
            }

        })
        lessonAdapter!!.setItems(lessonUnits)

        // Sets the selection and requests words only when currentLesson indexes an existing
        // lesson; with an empty lesson list nothing is selected or requested.
        if (currentLesson <= lessonAdapter!!.items.size) {
            binding.spSelectLesson.setAdapter(lessonAdapter!!)
            binding.spSelectLesson.notifySelectedItem(
                lessonAdapter!!.items[currentLesson - 1] as String,
                currentLesson - 1
            )

            setupVocabList(currentLesson)
        }
    }

    internal fun setupVocabList(lesson: Int) {
        if (!isAdded) return
        currentLesson = lesson
        // The lesson is stored in preferences each time a list is requested.
        preferenceHelper.lessonVocTheory = lesson

        // The offset is lesson times 20: lesson 3 gives 60, and lesson 1 gives 20.
        val fromPos = (lesson)*20
        // Loading the words is left to this callback, which gets the level, the lesson and the
        // offset.
        if (vocabListListener != null){
            vocabListListener!!.execute(currentLevel,currentLesson,fromPos)
        }
    }

    fun setVocabList(list: ArrayList<TheoryVocabObject>) {
        if (!isAdded) return
        // The previous list object is emptied in place before the field points at the new one.
        if (vocabList != null)
            vocabList!!.clear()
        vocabList = list
        // The first call creates the adapter with the saved list and callbacks. Later calls swap
        // the data, scroll to the top and replay the layout animation.
        if (theoryVocabAdapter == null) {

            theoryVocabAdapter = TheoryVocabAdapter(
                requireContext(),
                vocabList!!,
                listVocabSaved,
                speakerListener,
                itemClickListener,
                itemCLickSave
            )
            val binding = binding!!
            binding.rvTheoryVocab.layoutManager = LinearLayoutManager(requireContext())
            binding.rvTheoryVocab.setHasFixedSize(true)
            binding.rvTheoryVocab.adapter = theoryVocabAdapter
        } else {
            theoryVocabAdapter!!.setNewData(vocabList!!)
            val binding = binding!!
            binding.rvTheoryVocab.smoothScrollToPosition(0)
            binding.rvTheoryVocab.scheduleLayoutAnimation()
        }

    }

    /**
     * The callbacks are held in fields and are set only through newInstance.
     */
    private fun setListener(
        vocabTotalListener: IntegerCallback?,
        vocabListListener: IntegerTripleCallback?,
        speakerListener: StringCallback?,
        itemClickListener: StringCallback?,
        flashCardClick: VoidCallback?
    ) {
        this.vocabTotalListener = vocabTotalListener
        this.vocabListListener = vocabListListener
        this.speakerListener = speakerListener
        this.itemClickListener = itemClickListener
        this.flashCardClick = flashCardClick
    }


    companion object {

        @JvmStatic
        fun newInstance(
            vocabTotalListener: IntegerCallback?,
            vocabListListener: IntegerTripleCallback?,
            speakerListener: StringCallback?,
            itemClickListener: StringCallback?,
            flashCardClick: VoidCallback?
        ) = VocabularyFragment().apply {
            arguments = Bundle().apply {
            }
            // Listeners are attached right after construction, before the fragment is added, so
            // initUI can already call vocabTotalListener.
            setListener(vocabTotalListener,vocabListListener, speakerListener, itemClickListener, flashCardClick)
        }
    }


}
