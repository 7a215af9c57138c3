/*
 * Hosts a two-page pager of vocabulary and grammar lists and fills it from a theory database that
 * is opened off the main thread. The binding and root view are kept when the view is recreated, so
 * the setup in onViewCreated runs only once, guarded by hasInitializedRootView. After the database
 * is ready on the main thread, initUI builds both pages and gives them listener objects. The pages
 * call back through these to request data, speak text, open a bottom-sheet detail or go to flash
 * cards. Both click listeners share dialogShowing, which dismissCallback clears, so one sheet
 * opens at a time.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentTheoryBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.view.adapter.theory.TheoryPagerAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryGrammarFragment
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryVocFragment
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.IntegerTripleCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TheoryFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Inflated once and then reused by onCreateView whenever the fragment's view is recreated.
     */
    var binding: FragmentTheoryBinding? = null
    private var theoryDB: TheoryDB? = null
    private lateinit var speakTextHelper: SpeakTextHelper
    private var dialogShowing = false

    /**
     * Slots 0 and 1 hold the last two values passed to vocabListListener, with -1 meaning none
     * loaded yet. Slot 2 is never written here. The whole list goes to the flash-card screen.
     */
    var infoVocabList: MutableList<Int> = mutableListOf(-1, -1, -1)

    private var vocabFragment: VocabularyFragment? = null
    private var grammarFragment: GrammarFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages hold their listeners only in fields, so they are not restored with the saved
        // state: initUI builds them again with their listeners.
        super.onCreate(null)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            binding = FragmentTheoryBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            navController = Navigation.findNavController(view)

            // Pushes the toolbar below the status bar only when a height was recorded.
            if (preferenceHelper.statusBarHeight > 0) {
                (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                    0,
                    preferenceHelper.statusBarHeight,
                    0,
                    0
                )
            }
            // Opening the database can touch disk, so it runs on IO. An instance already opened
            // lazily by a listener is reused. The UI work then switches to Main.
            CoroutineScope(Dispatchers.IO).launch {
                val db = theoryDB ?: TheoryDB(requireContext())
                withContext(Dispatchers.Main) {
                    // A database opened after onDestroy is closed here, since onDestroy never saw it.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        if (db !== theoryDB) db.closeDatabase()
                        return@withContext
                    }
                    // Published only on the main thread, the same thread the listeners read it
                    // from.
                    theoryDB = db
                    binding!!.pbLoading.visibility = View.GONE
                    binding!!.viewPager.visibility = View.VISIBLE
                    initUI()
                }
            }
            setOnClick()
        }
    }

    fun initUI() {
        // getString and childFragmentManager need the fragment to be attached to its host.
        if (!isAdded)
            return

        binding!!.tvTitleToolbar.text = getString(R.string.theory)
        // Tabs are built from the pager's adapter once it is set below, one per page. That gives
        // exactly two tabs, whose titles are then overwritten.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        speakTextHelper = SpeakTextHelper()

        val list = ArrayList<Fragment>()
        vocabFragment = VocabularyFragment.newInstance(
            vocabTotalListener, vocabListListener,
            speakerListener, itemClickListener, flashCardClick
        )
        // Newly created pages are not yet added, so both normally go into the list.
        vocabFragment?.let {
            if (!it.isAdded)
                list.add(vocabFragment!!)
        }
        grammarFragment = GrammarFragment.newInstance(grammarListListener, itemGrammarClickListener)
        grammarFragment?.let {
            if (!it.isAdded)
                list.add(grammarFragment!!)
        }


        //ViewPager
        binding!!.viewPager.adapter = TheoryPagerAdapter(childFragmentManager, list)

        //ViewPager Listener
        binding!!.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabLayout))
        //TabLayout
        binding!!.tabLayout.addOnTabSelectedListener(this)
        // The listener is not guaranteed to fire for the tab selected at start, so onTabSelected
        // is called by hand to make fabWord match page 0.
        binding!!.viewPager.currentItem = 0
        binding!!.tabLayout.getTabAt(0)?.let {
            it.text = getString(R.string.vocabulary)
            this.onTabSelected(it)
        }
        binding!!.tabLayout.getTabAt(1)?.let {
            it.text = getString(R.string.grammar)
            this.onTabUnselected(it)
        }
    }

    /**
     * The integer is ignored. If a page asks before loading finishes, the database is opened here
     * on the main thread.
     */
    private val vocabTotalListener = object : IntegerCallback {
        override fun execute(integer: Int?) {
            vocabFragment?.let { vocabFragment ->
                if (theoryDB == null) {
                    theoryDB = TheoryDB(requireContext())
                }
                vocabFragment.setVocabTotal()
            }
        }
    }

    /**
     * Example: execute(2, 5, 9) loads the list for 2 and 5, shows it, and leaves infoVocabList as
     * [2, 5, -1]. param3 is not read.
     */
    private val vocabListListener = object : IntegerTripleCallback {
        override fun execute(param1: Int, param2: Int, param3: Int) {
            vocabFragment?.let { vocabFragment ->
                if (theoryDB == null) {
                    theoryDB = TheoryDB(requireContext())
                }
                Log.d("check_level", "$param1...$param2")
                // Queries the database on the calling thread.
                val vocabList = theoryDB!!.getVocabList(requireContext(), param1, param2)
                vocabFragment.setVocabList(vocabList as ArrayList<TheoryVocabObject>)
                infoVocabList[0] = param1
                infoVocabList[1] = param2
            }
        }
    }

    private val grammarListListener = object : IntegerCallback {
        override fun execute(integer: Int?) {
            // A null argument loads nothing. The query uses theoryDB directly, without opening it
            // lazily.
            integer?.let {
                grammarFragment?.let { grammarFragment ->
                    val grammarList = theoryDB!!.getGrammarList(requireContext(), it)
                    grammarFragment.setGrammarList(grammarList)
                }
            }
        }
    }

    private val speakerListener = object : StringCallback {
        override fun execute(string: String?) {
            if (string == null || string.isEmpty())
                return
            // Removes tags with a non-greedy match and then every space. For example, "<b>ab</b>
            // cd" becomes "abcd".
            val w = string.replace(Regex("<.*?>"), "").replace(Regex(" "), "")
            Log.d("check_speakerListener", "w = ${string}_$w")
            speakTextHelper.speakText(requireContext(), w)
        }
    }

    private val itemClickListener = object : StringCallback {
        override fun execute(string: String?) {
            Log.d("check_json_voc", string.toString())
            if (string == null) return
            // The flag is set before show. If show throws IllegalStateException, the flag is
            // cleared so later taps can still open a sheet.
            if (!dialogShowing) {
                val bottomSheetCardInfo =
                    BsTheoryVocFragment.newInstance(string, speakerListener, dismissCallback)

                // Check if the dialog is already added to the fragment manager, to avoid duplicates
                if (!bottomSheetCardInfo.isAdded) {
                    try {
                        dialogShowing = true
                        bottomSheetCardInfo.show(childFragmentManager, bottomSheetCardInfo.tag)
                    } catch (ignore: IllegalStateException) {
                        dialogShowing = false
                    }
                }
            }
        }
    }

    private val itemGrammarClickListener = object : StringCallback {
        override fun execute(string: String?) {
            if (string == null) return
            if (!dialogShowing) {
                // Uses the same guard and dismissCallback as the vocabulary sheet, so a vocabulary
                // sheet and a grammar sheet never open together.
                val bottomSheetCardInfo =
                    BsTheoryGrammarFragment.newInstance(string, speakerListener, dismissCallback)

                // Check if the dialog is already added to the fragment manager, to avoid duplicates
                if (!bottomSheetCardInfo.isAdded) {
                    try {
                        dialogShowing = true
                        bottomSheetCardInfo.show(childFragmentManager, bottomSheetCardInfo.tag)
                    } catch (ignore: IllegalStateException) {
                        dialogShowing = false
                    }
                }
            }
        }
    }

    /**
     * Passed to both sheets so that dismissing either one allows the next sheet to open.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
        }
    }

    private val flashCardClick = object : VoidCallback {
        override fun execute() {
            // Navigation only happens from this destination, so a second tap after navigation has
            // started does nothing.
            if (navController.currentDestination?.id != R.id.theoryFragment)
                return
            val bundle = bundleOf("infoVocabList" to infoVocabList)
            // TYPE 0 goes with the vocabulary slots to the flash-card screen.
            bundle.putInt("TYPE", 0)
            navController.navigate(R.id.action_theoryFragment_to_theoryFlashCardFragment, bundle)
        }
    }


    private fun setOnClick() {
        binding!!.btnBack.setOnClickListener {
            trackerEvent("theory_click_back", "Theory_Click_Back")
            navController.popBackStack()
        }
        // Runs the same navigation as flashCardClick once the 0.96 scale animation calls back.
        binding!!.fabWord.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (navController.currentDestination?.id != R.id.theoryFragment)
                        return
                    val bundle = bundleOf("infoVocabList" to infoVocabList)
                    bundle.putInt("TYPE", 0)
                    navController.navigate(
                        R.id.action_theoryFragment_to_theoryFlashCardFragment,
                        bundle
                    )
                }
            }, 0.96f)
        }
    }

    /**
     * Page 0 shows the flash-card button and page 1 hides it. Any other position leaves it as it
     * is.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null)
            return
        when (tab.position) {
            //Vocab
            0 -> {
                binding!!.fabWord.visibility = View.VISIBLE
            }
            //Grammar
            1 -> {
                binding!!.fabWord.visibility = View.GONE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes whichever instance was stored, whether it was opened by the coroutine or lazily
        // by a listener.
        theoryDB?.closeDatabase()
    }


}
