/*
 * Base class for the app's fragments: it registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so subclasses receive EBusTypeSave events on the main thread by
 * overriding eventTypeSave. onCreate also grabs the Firebase Analytics instance that both tracker
 * methods need, so they must not be called before onCreate. Preference and global helpers are
 * built lazily on first use.
 */
package com.ixsanor.migiitopik.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.ixsanor.migiitopik.viewmodel.eventbus.EBusTypeSave
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var navController: NavController
    var hasInitializedRootView = false

    /**
     * Built with requireContext, so the first access must happen while the fragment is attached.
     */
    val preferenceHelper by lazy { PreferenceHelper(requireContext()) }
    val globalHelper by lazy { GlobalHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a class with no @Subscribe method, and eventTypeSave below gives every
        // subclass one.
        EventBus.getDefault().register(this)
        firebaseAnalytics = Firebase.analytics
    }

    fun trackerScreen(screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

    /**
     * The category is used both as the event name and as the parameter key, with action as the
     * value.
     */
    fun trackerEvent(category: String, action: String) {
        firebaseAnalytics.logEvent(category) {
            param(category, action)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun eventTypeSave(event: EBusTypeSave?) {

    }

}
