/*
 * Orders practice objects by ascending processRecommend; arguments that are not
 * ObjectTopik.PracticeObject make the cast throw ClassCastException.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.model.home.ObjectTopik
import java.util.Comparator

class ProcessRecommendComparator : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val first = o1 as ObjectTopik.PracticeObject
        val second = o2 as ObjectTopik.PracticeObject
        return compareValues(first.processRecommend, second.processRecommend)
    }

}
