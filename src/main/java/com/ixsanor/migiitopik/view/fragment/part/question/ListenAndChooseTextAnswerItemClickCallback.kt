/*
 * An IntegerCallback whose execute ignores its nullable value.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class ListenAndChooseTextAnswerItemClickCallback : IntegerCallback {
    override fun execute(value: Int?) {
    }
}
