/*
 * Handles a tap by calling showExplain on ListenChooseMultiTextFragment with 1 when
 * isExpandExplain is true, otherwise 2.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenChooseMultiTextExpandExplainCallback (private val fragment: ListenChooseMultiTextFragment)  : VoidCallback {
    override fun execute() {
        fragment.showExplain(if(fragment.isExpandExplain) 1 else 2)
    }
}
