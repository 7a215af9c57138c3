package com.ixsanor.migiitopik.viewmodel.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkHelper {
    /**
     * True when the device has a connected network; it does not check that a server answers.
     * False without a context (a detached fragment).
     */
    @Suppress("DEPRECATION")
    fun isNetWork(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
