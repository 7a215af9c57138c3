/*
 * Wraps a list of page fragments for a FragmentPagerAdapter and adds dispatchers that act on the
 * page at a position. Each dispatcher looks the page up through page() and matches it in a when
 * against concrete question page classes, calling that class's own member, so a new question page
 * type reaches a dispatcher only once it is added to that when. Not every dispatcher lists all six
 * classes: the audio ones reach only the three listening pages, the download ones four.
 * ExamPagerAdapter extends this class and uses page() for its own check.
 */
package com.ixsanor.migiitopik.view.adapter.part

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseTextAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenAndChooseThePictureCorrecctFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ListenChooseMultiTextFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadAndChooseMultiAnswerFragment
import com.ixsanor.migiitopik.view.fragment.part.question.ReadShortParagraphChooseMutilAnswerFragment

/**
 * Holds the question pages of a practice. Every call takes a pager position and is handed to the
 * page at that position; pages without the matching member (and positions out of range) ignore the
 * call or answer the neutral value (-1, "", false, null).
 */
open class PracticePagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED; its
     * neighbours stay STARTED. Unlike page(), this indexes directly, so an out-of-range position
     * throws. The list is the caller's own, not a copy, and later changes to it need
     * notifyDataSetChanged before the pager sees them.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * getOrNull gives null below 0 or at size and beyond, and null matches no is-branch, so each
     * dispatcher falls to its else or does nothing.
     */
    protected fun page(position: Int): Fragment? = fragments.getOrNull(position)

    /**
     * Reaches all six page types; onlyPauseAudio is passed through unchanged.
     */
    fun hideExplain(position: Int, onlyPauseAudio: Boolean) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.hideExplain(onlyPauseAudio)
            is ListenAndChooseThePictureCorrecctFragment -> f.hideExplain(onlyPauseAudio)
            is ListenChooseMultiTextFragment -> f.hideExplain(onlyPauseAudio)
            is ReadAndChooseAnswerFragment -> f.hideExplain(onlyPauseAudio)
            is ReadAndChooseMultiAnswerFragment -> f.hideExplain(onlyPauseAudio)
            is ReadShortParagraphChooseMutilAnswerFragment -> f.hideExplain(onlyPauseAudio)
        }
    }

    /**
     * Only the three listening pages hold audio; reading pages ignore the call.
     */
    fun clearAudio(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.clearAudio()
            is ListenAndChooseThePictureCorrecctFragment -> f.clearAudio()
            is ListenChooseMultiTextFragment -> f.clearAudio()
        }
    }

    /** A page with sub-questions scrolls to its first unanswered one when it is selected. */
    fun pagerSelected(position: Int) {
        // Only the three pages with sub-questions take part.
        when (val f = page(position)) {
            is ListenChooseMultiTextFragment -> f.checkScrollPosition()
            is ReadAndChooseMultiAnswerFragment -> f.checkScrollPosition()
            is ReadShortParagraphChooseMutilAnswerFragment -> f.checkScrollPosition()
        }
    }

    /**
     * Calls the page's autoPlayAudio, while playPauseAudio below toggles the player; both reach
     * the listening pages only.
     */
    fun playAudio(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.autoPlayAudio()
            is ListenAndChooseThePictureCorrecctFragment -> f.autoPlayAudio()
            is ListenChooseMultiTextFragment -> f.autoPlayAudio()
        }
    }

    fun playPauseAudio(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.playPauseAudio()
            is ListenAndChooseThePictureCorrecctFragment -> f.playPauseAudio()
            is ListenChooseMultiTextFragment -> f.playPauseAudio()
        }
    }

    /**
     * The two single-question listening pages and ReadAndChooseAnswerFragment receive the pager
     * position itself; the three pages with sub-questions take no argument.
     */
    fun getTextQuestion(position: Int): String = when (val f = page(position)) {
        is ListenAndChooseTextAnswerFragment -> f.getTextQuestion(position)
        is ListenAndChooseThePictureCorrecctFragment -> f.getTextQuestion(position)
        is ListenChooseMultiTextFragment -> f.getTextQuestion()
        is ReadAndChooseAnswerFragment -> f.getTextQuestion(position)
        is ReadAndChooseMultiAnswerFragment -> f.getTextQuestion()
        is ReadShortParagraphChooseMutilAnswerFragment -> f.getTextQuestion()
        else -> ""
    }

    /**
     * In the exam pager a skill description page lands in the else branch, so its -1 stands for no
     * question.
     */
    fun getIdQuestionCurrent(position: Int): Int = when (val f = page(position)) {
        is ListenAndChooseTextAnswerFragment -> f.getIdQuestionCurrent()
        is ListenAndChooseThePictureCorrecctFragment -> f.getIdQuestionCurrent()
        is ListenChooseMultiTextFragment -> f.getIdQuestionCurrent()
        is ReadAndChooseAnswerFragment -> f.getIdQuestionCurrent()
        is ReadAndChooseMultiAnswerFragment -> f.getIdQuestionCurrent()
        is ReadShortParagraphChooseMutilAnswerFragment -> f.getIdQuestionCurrent()
        else -> -1
    }

    /**
     * ReadAndChooseAnswerFragment exposes its question as a property rather than through
     * getQuestion().
     */
    fun getQuestionObject(position: Int): PracticeJSONObject.Question? = when (val f = page(position)) {
        is ListenAndChooseTextAnswerFragment -> f.getQuestion()
        is ListenAndChooseThePictureCorrecctFragment -> f.getQuestion()
        is ListenChooseMultiTextFragment -> f.getQuestion()
        is ReadAndChooseAnswerFragment -> f.question
        is ReadAndChooseMultiAnswerFragment -> f.getQuestion()
        is ReadShortParagraphChooseMutilAnswerFragment -> f.getQuestion()
        else -> null
    }

    fun checkExplain(position: Int): Boolean = when (val f = page(position)) {
        is ListenAndChooseTextAnswerFragment -> f.checkHasExplain()
        is ListenAndChooseThePictureCorrecctFragment -> f.checkHasExplain()
        is ListenChooseMultiTextFragment -> f.checkHasExplain()
        is ReadAndChooseAnswerFragment -> f.checkHasExplain()
        is ReadAndChooseMultiAnswerFragment -> f.checkHasExplain()
        is ReadShortParagraphChooseMutilAnswerFragment -> f.checkHasExplain()
        else -> false
    }

    fun requestShowTime(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.requestShowTime()
            is ListenAndChooseThePictureCorrecctFragment -> f.requestShowTime()
            is ListenChooseMultiTextFragment -> f.requestShowTime()
            is ReadAndChooseAnswerFragment -> f.requestShowTime()
            is ReadAndChooseMultiAnswerFragment -> f.requestShowTime()
            is ReadShortParagraphChooseMutilAnswerFragment -> f.requestShowTime()
        }
    }

    /** The position itself when its page still lacks an answer, else -1. */
    fun checkPosFragmentNotComplete(position: Int): Int {
        // A page that is not a question page counts as complete, so it never yields its position.
        // Example: with a description page at 3 and an unanswered question at 4, position 3 gives
        // -1 and position 4 gives 4.
        val complete = when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.checkComplete()
            is ListenAndChooseThePictureCorrecctFragment -> f.checkComplete()
            is ListenChooseMultiTextFragment -> f.checkComplete()
            is ReadAndChooseAnswerFragment -> f.checkComplete()
            is ReadAndChooseMultiAnswerFragment -> f.checkComplete()
            is ReadShortParagraphChooseMutilAnswerFragment -> f.checkComplete()
            else -> true
        }
        return if (complete) -1 else position
    }

    fun showExplain(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.showExplainQuestion()
            is ListenAndChooseThePictureCorrecctFragment -> f.showExplainQuestion()
            is ListenChooseMultiTextFragment -> f.showExplainQuestion()
            is ReadAndChooseAnswerFragment -> f.showExplainQuestion()
            is ReadAndChooseMultiAnswerFragment -> f.showExplainQuestion()
            is ReadShortParagraphChooseMutilAnswerFragment -> f.showExplainQuestion()
        }
    }

    /**
     * Only the three listening pages and ReadAndChooseAnswerFragment take a download result; the
     * other two reading pages ignore it. url, posQuestionCurrent and flag go through unchanged,
     * and posQuestionCurrent is separate from the pager position used to find the page.
     */
    fun setDownloaded(position: Int, url: String, posQuestionCurrent: Int, flag: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.setDownloaded(url, posQuestionCurrent, flag)
            is ListenAndChooseThePictureCorrecctFragment -> f.setDownloaded(url, posQuestionCurrent, flag)
            is ListenChooseMultiTextFragment -> f.setDownloaded(url, posQuestionCurrent, flag)
            is ReadAndChooseAnswerFragment -> f.setDownloaded(url, posQuestionCurrent, flag)
        }
    }

    /**
     * The same four page types as setDownloaded, with no arguments passed on.
     */
    fun setDownloadedError(position: Int) {
        when (val f = page(position)) {
            is ListenAndChooseTextAnswerFragment -> f.setDownloadError()
            is ListenAndChooseThePictureCorrecctFragment -> f.setDownloadError()
            is ListenChooseMultiTextFragment -> f.setDownloadError()
            is ReadAndChooseAnswerFragment -> f.setDownloadError()
        }
    }
}
