/*
 * Sorts with a base comparator and breaks its ties by the items' lock state.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.model.home.ObjectTopik
import java.util.Comparator

class LockComparator(private val baseComparator: Comparator<Any>) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (val ret = baseComparator.compare(o1, o2)) {
            // Only on a tie: locked items (isLock not false) sort before unlocked ones, and tied
            // items that are not PracticeObject throw ClassCastException.
            0 -> compareValues(
                (o1 as ObjectTopik.PracticeObject).isLock == false,
                (o2 as ObjectTopik.PracticeObject).isLock == false
            )

            else -> ret
        }
    }
}
