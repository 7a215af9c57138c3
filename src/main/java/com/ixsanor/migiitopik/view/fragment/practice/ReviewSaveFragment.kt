/*
 * Builds one list of saved items from the POS_FRAGMENT argument: initUi turns the saved ids into
 * text rows plus a tap callback and puts them in a RecyclerView inside frameContainer. For saved
 * questions, a tap builds the matching question page with its answer shown and commits it into
 * frame_question. The page is also wrapped in a PracticePagerAdapter. showExplain, hideQuestion
 * and the download listener all reach the page through that adapter at index 0, so they act only
 * while pageAdapter is set. The kept binding and the hasInitializedRootView guard skip setup when
 * the view is handed back, so no second list is added.
 */
package com.ixsanor.migiitopik.view.fragment.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentReviewSaveBinding
import com.ixsanor.migiitopik.model.part.ObjectData
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.view.adapter.part.PracticePagerAdapter
import com.ixsanor.migiitopik.view.custom_view.dialog.BsTheoryGrammarFragment
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseTextAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseThePictureCorrecctFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenChooseMultiTextFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseMultiAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadShortParagraphChooseMutilAnswerFragment
import com.ixsanor.migiitopik.viewmodel.database.theory.TheoryDB
import com.ixsanor.migiitopik.viewmodel.listener.DownloadFileListener
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save.QuestionSaveDB
import java.io.File

/**
 * The items the user saved: "POS_FRAGMENT" 0 lists the saved words (a tap studies them as
 * flashcards), 1 the saved questions (a tap shows the question with its answer and explanation
 * in the card over the list) and 2 the saved grammar points (a tap opens the grammar sheet). The
 * numbers follow the home's saved cards.
 */
class ReviewSaveFragment : BaseFragment() {
    /**
     * Never cleared in this class. onCreateView hands back the same views, so the listeners and
     * the list set up once stay attached to them.
     */
    private var binding: FragmentReviewSaveBinding? = null
    /**
     * Defaults to 1, the saved questions, when the argument is absent. Any value other than 0 or 2
     * also takes the questions branch in initUi.
     */
    private var posFragment = 1
    /**
     * Filled only in the questions branch. showQuestion indexes it by the tapped row, which
     * matches because the rows are built from this same list in the same order.
     */
    private var listQuestion = ArrayList<PracticeJSONObject.Question>()
    /**
     * Set while a question card is open and cleared by hideQuestion. showExplain and the download
     * callbacks do nothing while it is null.
     */
    private var pageAdapter: PracticePagerAdapter? = null
    /**
     * Whether the open page's explanation is showing. It is reset for each new question, so the
     * first tap on btnExplain shows the explanation.
     */
    private var isShowExplain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { posFragment = it.getInt("POS_FRAGMENT", 1) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives its view, so coming back from the flash cards reuses the same root.
        if (binding == null) {
            // Only the first call inflates. Later calls detach the kept root from its old parent,
            // because a view can have only one parent and attaching it again would throw.
            binding = FragmentReviewSaveBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // Cached for the back button and for openFlashCard's destination check.
            navController = Navigation.findNavController(view)
            // Pushes the toolbar down by the stored status bar height; the cast holds only while
            // layoutToolBar's parent is a Toolbar.
            if (preferenceHelper.statusBarHeight > 0) {
                val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
            }
            binding!!.btnBack.setOnClickListener { navController.popBackStack() }
            // The close icon and the dimmed background both close the question card the same way.
            binding!!.icClose.setOnClickListener { hideQuestion() }
            binding!!.backgroundQuestion.setOnClickListener { hideQuestion() }
            binding!!.btnExplain.setOnClickListener { showExplain() }
            initUi()
        }
    }

    private fun initUi() {
        val dataSync = preferenceHelper.dataSyncUser
        val rows: List<String>
        val itemClick: IntegerCallback
        when (posFragment) {
            0 -> {
                binding!!.tvTitle.text = getString(R.string.saved_vocabulary)
                rows = dataSync.listVocab
                // Every row opens the flash cards with the whole saved word list; the tapped
                // position is ignored.
                itemClick = IntegerCallback { openFlashCard(dataSync.listVocab) }
            }

            2 -> {
                binding!!.tvTitle.text = getString(R.string.saved_grammar)
                // The rows are built from the returned list rather than from the saved ids, so a
                // row position indexes listGrammar directly.
                val listGrammar =
                    TheoryDB(requireContext()).getGrammarFromListId(requireContext(), dataSync.listGrammar)
                // Joins title and meaning with two spaces. A null part becomes empty, so a null
                // mean gives the title followed by two spaces.
                rows = listGrammar.map { "${it.title ?: ""}  ${it.mean ?: ""}" }
                // A null position falls back to the first grammar point.
                itemClick = IntegerCallback { pos -> showGrammar(listGrammar[pos ?: 0]) }
            }

            else -> {
                binding!!.tvTitle.text = getString(R.string.saved_questions)
                // The question JSON was stored in QuestionSaveDB when the heart was pressed; ids
                // with no stored JSON are left out.
                listQuestion = ArrayList(dataSync.listQuestion.mapNotNull { id ->
                    try {
                        // With no stored record, a null string reaches Gson, which returns null
                        // for it, so mapNotNull drops the id. Malformed JSON is dropped by the
                        // catch.
                        Gson().fromJson(
                            QuestionSaveDB.loadDataQues(requireContext(), id)?.dataJson,
                            PracticeJSONObject.Question::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                })
                // Rows are numbered from 1 in list order and followed by the name of the
                // question's kind; a null kind is looked up as an empty id.
                rows = listQuestion.mapIndexed { index, question ->
                    "${getString(R.string.question_text)} ${index + 1} - " +
                            globalHelper.getNameFromIdKind(requireContext(), question.kind ?: "")
                }
                itemClick = IntegerCallback { pos -> showQuestion(pos ?: 0) }
            }
        }
        // Each run of initUi adds a new RecyclerView, and the guard in onViewCreated keeps that to
        // a single run.
        binding!!.frameContainer.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SavedItemAdapter(rows, itemClick)
        })
    }

    private fun openFlashCard(listWord: List<String>) {
        // Skips an empty list. Also skips a tap once the current destination is no longer this
        // fragment, so a quick second tap cannot navigate twice.
        if (listWord.isEmpty() || navController.currentDestination?.id != R.id.reviewSaveFragment) {
            return
        }
        // TYPE 1 makes the flash cards read the words of LIST_WORD.
        val bundle = Bundle()
        bundle.putInt("TYPE", 1)
        // The words travel as one JSON array string.
        bundle.putString("LIST_WORD", Gson().toJson(listWord))
        // Navigates by the action's id with this hand-built bundle instead of the generated
        // argument class.
        navController.navigate(
            ReviewSaveFragmentDirections.actionReviewSaveFragmentToTheoryFlashCardFragment().actionId,
            bundle
        )
    }

    private fun showGrammar(grammar: TheoryGrammarObject) {
        // The grammar point goes to the sheet as JSON with the other two arguments null. The sheet
        // is shown on childFragmentManager, so it belongs to this fragment.
        val dialog = BsTheoryGrammarFragment.newInstance(Gson().toJson(grammar), null, null)
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Shows the saved question as a page in answer review, like the review of a practice, in the
     * card over the list.
     */
    private fun showQuestion(position: Int) {
        // A position outside the list opens nothing.
        val item = listQuestion.getOrNull(position) ?: return
        val itemJson = Gson().toJson(item)
        // Each page gets an empty ObjectData as its data JSON.
        val jsonData = Gson().toJson(ObjectData())
        // The page class is picked by the type number globalHelper gives the question's kind; any
        // number not listed here opens nothing.
        val page: Fragment = when (globalHelper.getTypeFragmentFormIdKind(item.kind ?: "")) {
            // Every page is created with answer and explanation shown, at position 0 with
            // numbering from 0, and with null answer and navigation listeners.
            1 -> ListenAndChooseTextAnswerFragment.newInstance(
                itemJson, jsonData, true, true, 0, 0, null, downloadFileListener, null, null, null, null
            )

            2 -> ListenAndChooseThePictureCorrecctFragment.newInstance(
                itemJson, jsonData, true, true, 0, 0, 2, null, downloadFileListener, null, null, null, null, null
            )

            3 -> ListenChooseMultiTextFragment.newInstance(
                itemFragment = itemJson, jsonData = jsonData, isShowAnswer = true, isShowExplain = true,
                position = 0, posQuestionStart = 0, nextFragmentCallback = null, countQuestion = 0,
                callback = downloadFileListener, answerListener = null, showDetailDialogClick = null,
                showTimeCallback = null, valueRequestListener = null
            )

            4 -> ReadAndChooseAnswerFragment.newInstance(
                itemFragment = itemJson, jsonData = jsonData, isShowAnswer = true, isShowExplain = true,
                position = 0, posQuestionStart = 0, nextFragmentCallback = null, callback = downloadFileListener,
                answerListener = null, showDetailDialogClick = null, valueRequestListener = null,
                imageStringCallback = { }, showTimeCallback = null
            )

            // Types 6 and 8 receive no download listener.
            6 -> ReadAndChooseMultiAnswerFragment.newInstance(
                itemFragment = itemJson, countQuestion = 0, jsonData = jsonData, isShowAnswer = true,
                isShowExplain = true, position = 0, posQuestionStart = 0, nextFragmentCallback = null,
                answerListener = null, showTimeCallback = null, showDetailDialogClick = null
            )

            8 -> ReadShortParagraphChooseMutilAnswerFragment.newInstance(
                itemFragment = itemJson, countQuestion = 0, jsonData = jsonData, isShowAnswer = true,
                isShowExplain = true, position = 0, posQuestionStart = 0, nextFragmentCallback = null,
                answerListener = null, showTimeCallback = null, showDetailDialogClick = null
            )

            else -> return
        }
        // The pager adapter is only used to call the page's methods by its type.
        pageAdapter = PracticePagerAdapter(childFragmentManager, arrayListOf(page))
        isShowExplain = false
        // commitNow attaches the page at once, replacing any page still in frame_question, before
        // the card is made visible.
        childFragmentManager.beginTransaction().replace(R.id.frame_question, page).commitNow()
        binding!!.backgroundQuestion.visibility = View.VISIBLE
        binding!!.layoutQuestion.visibility = View.VISIBLE
    }

    private fun hideQuestion() {
        // Removed with commitNow, so the frame is empty before the card hides; nothing happens
        // when no page is there.
        childFragmentManager.findFragmentById(R.id.frame_question)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // With the adapter gone, a late download result or an explain tap no longer reaches the
        // closed page.
        pageAdapter = null
        binding!!.backgroundQuestion.visibility = View.GONE
        binding!!.layoutQuestion.visibility = View.GONE
    }

    private fun showExplain() {
        val adapter = pageAdapter ?: return
        // Acts only when a card is open and its page reports an explanation through checkExplain.
        if (!adapter.checkExplain(0)) return
        isShowExplain = !isShowExplain
        // Toggles on each tap: the first tap shows the explanation and the next one hides it.
        if (isShowExplain) adapter.showExplain(0) else adapter.hideExplain(0, false)
    }

    // The page's audio and pictures go to filesDir/<folder>/<idSentence>_<name>, as in practice.
    private val downloadFileListener = DownloadFileListener { _, url, folder, idSentence, flag ->
        if (!isAdded) return@DownloadFileListener
        val dir = File(requireActivity().filesDir, folder)
        dir.mkdirs()
        val name = "${idSentence}_${globalHelper.convertUrlName(url)}"
        // A file already there with non-zero length counts as downloaded and skips the request. A
        // missing file has length 0, so it is fetched.
        if (File(dir, name).length() > 0) {
            pageAdapter?.setDownloaded(0, url, 0, flag)
            return@DownloadFileListener
        }
        // PRDownloader writes to dir under name. Both outcomes go through pageAdapter, so a result
        // that arrives after hideQuestion is ignored.
        PRDownloader.download(url, dir.toString(), name).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                pageAdapter?.setDownloaded(0, url, 0, flag)
            }

            override fun onError(error: com.downloader.Error) {
                pageAdapter?.setDownloadedError(0)
            }
        })
    }

    /**
     * Plain text rows; each tap reports a position to the callback chosen in initUi.
     */
    private class SavedItemAdapter(val rows: List<String>, val itemClick: IntegerCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            // Padding is given in pixels, so its look changes with screen density.
            textView.setPadding(40, 32, 40, 32)
            textView.setTextColor(ContextCompat.getColor(parent.context, R.color.colorTextBlack))
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position]
            // The position is read when tapped, not when bound, so it matches the row's current
            // place in the list.
            holder.itemView.setOnClickListener { itemClick.execute(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = rows.size
    }
}
