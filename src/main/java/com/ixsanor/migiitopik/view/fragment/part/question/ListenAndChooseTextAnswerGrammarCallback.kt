/*
 * A StringPositionCallback whose execute ignores both its nullable string and its position.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback

class ListenAndChooseTextAnswerGrammarCallback : StringPositionCallback {
    override fun execute(str: String?, pos: Int?) {

    }
}
