package com.ixsanor.migiitopik

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The host's part of a run: starts the app as the launcher would (the activity its launcher intent
 * filter names), pointed at the replacement server, and reads and works the screen as a user would.
 */
class AppScreen {
    lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()

    fun launch(): AppScreen {
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
        // A finger-worked screen: in touch mode, as a tap leaves a phone (no focus moves scroll views)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        return this
    }

    /** Closes the app and starts it again, as a second launch. */
    fun relaunch(): AppScreen {
        controller.pause().stop().destroy()
        return launch()
    }

    /**
     * Lets app time pass (animations, timers), giving the server's replies real time to arrive.
     * The host draws no frame, so each step runs the part of drawing that moves a smooth scroll
     * on (computeScroll: a pager turning its page, a scroll view scrolling).
     */
    fun wait(seconds: Double = 3.0): AppScreen {
        val steps = (seconds * 10).toInt()
        repeat(steps) {
            Thread.sleep(15)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shownViews().forEach { it.computeScroll() }
        }
        return this
    }

    private fun windows(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }
    }

    private fun shownViews(topWindowFirst: Boolean = false): List<View> {
        val out = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            out.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        (if (topWindowFirst) windows().reversed() else windows()).forEach { walk(it) }
        return out
    }

    private fun top(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    /** The texts the screen shows, top to bottom (an empty field shows its hint). */
    fun texts(): List<String> = shownViews().filterIsInstance<TextView>()
        .filter { it.getGlobalVisibleRect(Rect()) }
        .map { view -> view to (view.text?.toString().takeUnless { it.isNullOrEmpty() } ?: view.hint?.toString() ?: "") }
        .filter { it.second.isNotBlank() }
        .sortedWith(compareBy({ top(it.first)[1] }, { top(it.first)[0] }))
        .map { it.second }

    /**
     * The shown views with the text (an empty field by its hint; else a card or icon by its content
     * description), those on the screen first (a pager's other pages are laid out beside it), and of
     * those, the top window's (a dialog over the screen) before those under it.
     */
    private fun shown(text: String): List<View> = shownViews(topWindowFirst = true).let { views ->
        views.filter { it is TextView && (it.text.toString() == text || (it is EditText && it.hint?.toString() == text)) }
            .ifEmpty { views.filter { it.contentDescription?.toString() == text } }
    }.sortedBy { !it.getGlobalVisibleRect(Rect()) }

    /** The views with the text; lists scroll, as a user scrolls them, until it shows. */
    private fun find(text: String): List<View> {
        shown(text).let { if (it.isNotEmpty()) return it }
        for (list in shownViews().filterIsInstance<RecyclerView>()) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                wait(0.2)
                shown(text).let { if (it.isNotEmpty()) return it }
            }
        }
        throw AssertionError("\"$text\" is not on the screen: ${texts()}")
    }

    /**
     * Taps the shown text that can be tapped (itself or the view around it; else the one tappable
     * view of the item it labels, as a tile's card above its title) and lets the tap play out.
     */
    fun tap(text: String): AppScreen {
        val found = find(text)
        fun ancestors(view: View) = generateSequence(view) { it.parent as? View }
        fun tappables(group: View) = shownViews().filter { it.isClickable && it !== group && ancestors(it).contains(group) }
        val target = found.firstNotNullOfOrNull { ancestors(it).firstOrNull { it.isClickable } }
            ?: found.firstNotNullOfOrNull { ancestors(it).firstNotNullOfOrNull { tappables(it).singleOrNull() } }
            ?: throw AssertionError("\"$text\" cannot be tapped")
        target.performClick()
        return wait(1.0)
    }

    /** Presses back: the key goes to the front window, as on a device, so an open dialog or sheet closes first. */
    fun back(): AppScreen {
        val front = windows().last()
        front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return wait(1.0)
    }

    /** Types into the field whose hint is given. */
    fun type(hint: String, value: String): AppScreen {
        find(hint).filterIsInstance<EditText>().first().setText(value)
        return this
    }
}
