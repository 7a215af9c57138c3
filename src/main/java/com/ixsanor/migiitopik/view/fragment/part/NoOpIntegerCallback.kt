/*
 * Provides an IntegerCallback that accepts any value, including null, and does nothing.
 */
package com.ixsanor.migiitopik.view.fragment.part

import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

/**
 * IntegerCallback rỗng mặc định
 */
class NoOpIntegerCallback : IntegerCallback {
    override fun execute(value: Int?) {

    }
}
