package com.ixsanor.migiitopik.view.adapter.exam

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixsanor.migiitopik.view.adapter.part.PracticePagerAdapter
import com.ixsanor.migiitopik.view.fragment.exam.ExamDescPartFragment

/**
 * The exam's pager: the same question pages as a practice, with a skill description page before
 * each skill. Description pages answer every page call with the neutral value.
 */
class ExamPagerAdapter(fm: FragmentManager, fragments: ArrayList<Fragment>) :
    PracticePagerAdapter(fm, fragments) {

    fun checkFragmentDes(position: Int): Boolean = page(position) is ExamDescPartFragment
}
