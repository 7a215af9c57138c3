/*
 * Shows a vocabulary list as a swipeable card stack and counts which words the learner knows and
 * which need review. onViewCreated opens TheoryDB on an IO coroutine, then posts getData on the
 * main thread after a short delay. getData reads the words from the fragment arguments and calls
 * initUI, which builds the adapter, the CardStackLayoutManager and its listener. The listener's
 * drag direction sets isGotIt, and onCardDisappeared uses that flag to update the counters, the
 * progress bar and the finished screen. The info button and the adapter's "see more" callback open
 * a detail bottom sheet, and onDestroy closes the database.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentTheoryFlashCardBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.view.adapter.theory.TheoryFlashcardVocabAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryVocFragment
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.SpeakTextHelper
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom

import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TheoryFlashCardFragment : BaseFragment() {
    private lateinit var speakTextHelper: SpeakTextHelper
    /**
     * Created lazily in onViewCreated and released in onDestroy, or right after creation if the
     * fragment is already destroyed by then.
     */
    var theoryDB: TheoryDB? = null
    private var vocabList: List<TheoryVocabObject>? = null // List Vocab
    private var binding: FragmentTheoryFlashCardBinding? = null

    private lateinit var adapter: TheoryFlashcardVocabAdapter // Adapter cardview FlashCard

    /**
     * Index of the card last reported by onCardAppeared; clickInfo and the shuffle button both act
     * on this position.
     */
    private var currentPos: Int = 0
    /**
     * Holds the direction of the most recent left or right drag, so a card leaving without such a
     * drag is counted by the previous value.
     */
    private var isGotIt: Boolean = false
    private var numberGotIt: Int = 0
    private var numberReview: Int = 0
    private var totalWord: Int = 0
    private var shuffle: Boolean = false // is shuffle ? default : no shuffle
    /**
     * Blocks a second detail dialog until dismissCallback runs or showing the dialog fails.
     */
    private var dialogShowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a reused root is first detached from its old parent;
        // Android will not add a view that already has a parent.
        if (binding == null) binding = FragmentTheoryFlashCardBinding.inflate(inflater, container, false)
        else {
            val parentViewGroup = binding!!.root.parent as? ViewGroup
            if (parentViewGroup != null) parentViewGroup.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a return to the kept view, only the status bar colour is reapplied, so loading is
        // skipped and the current card progress survives.
        if (hasInitializedRootView) {
            if (Build.VERSION.SDK_INT >= 21) requireActivity().window.statusBarColor = Color.parseColor("#42C0AE")
            return
        }

        hasInitializedRootView = true

        navController = Navigation.findNavController(view)

        // Pushes the container down by the stored status bar height so content is not drawn under
        // it.
        if (preferenceHelper.statusBarHeight > 0) {
            val paramLayer = binding!!.layoutFlashCardContainer.layoutParams as FrameLayout.LayoutParams
            paramLayer.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
        }

        // Status bar color
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = requireActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#42C0AE")
        }
        speakTextHelper = SpeakTextHelper()
        binding!!.pbLoadingWating.visibility = View.VISIBLE

        requireActivity().runOnUiThread {
            // The context is taken on the main thread before the coroutine runs on the IO
            // dispatcher.
            val ctx = requireContext()
            CoroutineScope(Dispatchers.IO).launch {
                if (theoryDB == null) theoryDB = TheoryDB(ctx)
                withContext(Dispatchers.Main) {
                    // If the fragment was destroyed while the database was opening, onDestroy has
                    // already run and will not close it, so it is closed here; otherwise getData
                    // runs 400 ms later.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) { theoryDB?.closeDatabase(); theoryDB = null }
                    else Handler(Looper.myLooper()!!).postDelayed({ getData() }, 400L)
                }
            }
        }

    }

    /** Get data from arguments (info about vocabulary: "TYPE", "infoVocabList", "LIST_WORD") */
    fun getData(){
        // The delayed post can fire after the fragment is detached, when requireContext and
        // arguments would fail.
        if(!isAdded) return
        // A missing TYPE reads as 0; any other value selects the JSON word list path.
        val type : Int = arguments?.getInt("TYPE", 0)!!
        if(type == 0){ // get vocabs via id list
            // The list must hold at least two ints, passed as the first and second arguments of
            // getVocabList.
            val arrVoc : ArrayList<Int> = arguments?.getIntegerArrayList("infoVocabList")!!

            vocabList = theoryDB!!.getVocabList(requireContext(), arrVoc[0], arrVoc[1])
            initUI()
        } else { // get vocabs via JSON list of words
            val listWordStr : String = arguments?.getString("LIST_WORD")!!
            // An empty string loads nothing and never calls initUI, so the loading spinner stays
            // visible.
            if(listWordStr.isNotEmpty()){
                val myType = object : TypeToken<ArrayList<String>>() {}.type
                // Malformed JSON gives an empty list, so the word query receives no words instead
                // of crashing.
                var myArray: ArrayList<String> = try { // handle exception of JsonSyntaxException
                    Gson().fromJson<ArrayList<String>>(listWordStr, myType)
                } catch (e: JsonSyntaxException) {
                    arrayListOf()
                }
                vocabList = theoryDB!!.getVocabFromListWord(requireContext(), myArray)
                initUI()
            }
        }

    }

    private fun initUI(){

        // update UI
        if(binding!!.pbLoadingWating.visibility == View.VISIBLE) binding!!.pbLoadingWating.visibility = View.GONE

        // Counters reset here so the refresh button can restart a session; totalWord stays the
        // size of the loaded list even when review cards are added to the adapter.
        totalWord = vocabList!!.size
        numberGotIt = 0
        numberReview = 0
        currentPos = 0
        // Listener and layout manager for the card stack

        val cardStackListener = object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {
                // swiping left marks for review, right marks as remembered
                if (direction == Direction.Left) isGotIt = false
                if (direction == Direction.Right) isGotIt = true
            }

            override fun onCardSwiped(direction: Direction?) {}

            override fun onCardRewound() {}

            override fun onCardCanceled() {}

            override fun onCardAppeared(view: View?, position: Int) {
                currentPos = position

            }

            override fun onCardDisappeared(view: View?, position: Int) {
                if (isGotIt) {
                    numberGotIt += 1
                    binding!!.tvRemember.text = numberGotIt.toString()
                    // Update Progress bar
                    binding!!.progressBar.progress = (numberGotIt * 100 / totalWord)
                } else {
                    numberReview += 1
                    binding!!.tvReview.text = numberReview.toString()
                    adapter.addItem(position)
                }
                // Only right swipes raise numberGotIt, so the finished screen appears once right
                // swipes reach the loaded word count.
                if (numberGotIt == totalWord) {
                    binding!!.cardStackView.visibility = View.GONE
                    binding!!.tvGreatJob.visibility = View.VISIBLE
                    binding!!.tvGreatJob.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left_2))
                    binding!!.btnRefresh.visibility = View.VISIBLE
                    binding!!.btnRefresh.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right))

                    // After the scale animation, initUI builds a new adapter from vocabList in its
                    // loaded order and resets all counters.
                    binding!!.btnRefresh.setOnClickListener { v -> AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() { initUI()}
                        }, 0.96f)
                    }
                }

            }

        }

        val layoutManager = CardStackLayoutManager(requireContext(), cardStackListener)
        // Shows three cards stacked to the right, allows swiping in any direction and needs a drag
        // of 0.75 of the threshold before a swipe counts.
        layoutManager.setStackFrom(StackFrom.Right)
        layoutManager.setVisibleCount(3)
        layoutManager.setTranslationInterval(4.0f)
        layoutManager.setScaleInterval(0.98f)
        layoutManager.setDirections(Direction.FREEDOM)
        layoutManager.setSwipeThreshold(0.75f)

        // Set adapter for stack view
        adapter = TheoryFlashcardVocabAdapter(requireContext(), vocabList!!.toMutableList(), speakerListener, onCallbackClickSeemore)

        // Reset counters and bind views
        binding!!.progressBar.progress = 0
        binding!!.tvGreatJob.visibility = View.GONE
        binding!!.btnRefresh.visibility = View.GONE
        binding!!.tvRemember.text = numberGotIt.toString()
        binding!!.tvReview.text = numberReview.toString()
        binding!!.btnClose.setOnClickListener { v: View? -> navController.popBackStack() }
        binding!!.cardStackView.visibility = View.VISIBLE
        binding!!.cardStackView.layoutManager = layoutManager
        binding!!.cardStackView.adapter = adapter
        binding!!.btnInfor.setOnClickListener { v: View? -> clickInfo() }

        // When user click BtnShuffle
        binding!!.btnShuffleExchange.setImageResource(R.drawable.ic_shuffle)
        // Turning shuffle on reorders the adapter from currentPos onward; turning it off only
        // changes the icon back.
        binding!!.btnShuffleExchange.setOnClickListener { _: View? ->
            if (!shuffle) {
                binding!!.btnShuffleExchange.setImageResource(R.drawable.ic_exchange)
                adapter.shuffleListItem(currentPos)
            } else binding!!.btnShuffleExchange.setImageResource(R.drawable.ic_shuffle)
            shuffle = !shuffle
        }
    }

    fun clickInfo() {
        if(!isAdded) return
        // A null result, such as an empty adapter, shows a loading error toast instead of the
        // dialog.
        val vocabObject  = adapter.getVocabObject(currentPos)
        if (vocabObject != null) showDetailVocabulary(Gson().toJson(vocabObject))
        else Toast.makeText(requireContext(), getString(R.string.loadingError), Toast.LENGTH_SHORT).show()
    }

    private fun showDetailVocabulary(objectStr: String?) {
        if(objectStr == null) return
        if(!dialogShowing){
            val dialogB = BsTheoryVocFragment.newInstance(objectStr, speakerListener, dismissCallback)
            if (!dialogB.isAdded) {
                try {
                    // The flag is set before show; if show throws IllegalStateException, for
                    // example after the state is saved, it is cleared so a later tap can try
                    // again.
                    dialogShowing = true
                    dialogB.show(childFragmentManager, dialogB.tag)
                } catch (e: IllegalStateException){dialogShowing = false}
            }
        }
    }
    private val speakerListener = object : StringCallback {
        override fun execute(str: String?) {
            // Used both by the cards and by the detail dialog to read a word aloud.
            speakTextHelper.speakText(requireContext(), str!!)
        }
    }

    private val onCallbackClickSeemore = object : StringCallback {
        // The passed string is ignored; the detail opens for the card at currentPos.
        override fun execute(str: String?) {
            clickInfo()
        }

    }

    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
        }

    }

    override fun onDestroyView() {
        // The other screens draw under the transparent status bar MainActivity sets.
        if (Build.VERSION.SDK_INT >= 21) requireActivity().window.statusBarColor = Color.TRANSPARENT
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after onDestroyView, so the database stays open while a kept view is detached and
        // later reused.
        if (theoryDB != null) { theoryDB!!.closeDatabase(); theoryDB = null }
    }
}
