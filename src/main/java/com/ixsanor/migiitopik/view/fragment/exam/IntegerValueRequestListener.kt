/*
 * Integer callback that ignores its value, null included, so executing it has no effect.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class IntegerValueRequestListener: IntegerCallback {
    override fun execute(integer: Int?) {}
}
