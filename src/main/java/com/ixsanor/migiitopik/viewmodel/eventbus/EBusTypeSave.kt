/*
 * Event object that carries a single StateChange value, fixed at construction, naming which
 * category changed.
 */
package com.ixsanor.migiitopik.viewmodel.eventbus

class EBusTypeSave (stateChange: StateChange) {
    enum class StateChange{
        VOCAB,GRAM,QUES,DETAIL_ROUTE_FROM_PRACTICE,SIGN_IN
    }
    val stateChange : StateChange
    init {
        this.stateChange = stateChange
    }
}
