/*
 * A fragment that keeps one inflated view binding for its lifetime and holds a set of listener
 * callbacks handed in by its creator. newInstance builds it with an empty arguments bundle and
 * stores the callbacks with setListener. The callbacks therefore live only in fields and not in
 * saved state, so an instance recreated by the framework has them all null until setListener runs
 * again. onCreateView reuses the cached binding and detaches its root from any previous parent
 * before returning it.
 */
package com.ixsanor.migiitopik.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixsanor.migiitopik.databinding.FragmentRouteBinding
import com.ixsanor.migiitopik.model.route.TestLevelRouteObject
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.BooleanCallback
import com.ixsanor.migiitopik.viewmodel.listener.DetailItemRouteClickListener
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.ObjectCallback
import com.ixsanor.migiitopik.viewmodel.listener.ScrollCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import kotlin.jvm.JvmStatic

class RouteFragment : BaseFragment() {
    /**
     * Inflated on the first onCreateView and reused afterwards; it is null only before that first
     * call.
     */
    private var binding: FragmentRouteBinding? = null
    /**
     * The listener fields here are all nullable and are written only by setListener.
     */
    private var startFragmentExamClick: StringPositionCallback? = null
    private var changeToolBarCallback: IntegerCallback? = null

    private var testLevelRouteCallback: ObjectCallback<TestLevelRouteObject>? = null

    private var detailTypeClick: DetailItemRouteClickListener? = null

    private var unlockCallback: VoidCallback? = null

    private var requestLoginListener: IntegerCallback? = null

    private var scrollCallback: ScrollCallback? = null

    private var reloadSectionRouteListener: BooleanCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(
            scrollCallback: ScrollCallback?,
            requestLoginListener: IntegerCallback?,
            changeToolBarCallback: IntegerCallback?,
            testLevelRouteCallback: ObjectCallback<TestLevelRouteObject>,
            detailTypeClick: DetailItemRouteClickListener?,
            unlockCallback: VoidCallback?,
            startFragmentExamClick: StringPositionCallback?,
            reloadSectionRouteListener: BooleanCallback?
        ): RouteFragment {
            val fragment = RouteFragment()
            val args = Bundle()
            // The bundle stays empty; none of the callbacks below is put into it.
            fragment.arguments = args
            // Arguments are positional in setListener's order, which differs from the field order.
            // requestLoginListener and changeToolBarCallback are both IntegerCallback, so swapping
            // them still compiles.
            fragment.setListener(
                scrollCallback,
                requestLoginListener,
                changeToolBarCallback,
                testLevelRouteCallback,
                detailTypeClick,
                unlockCallback,
                startFragmentExamClick,
                reloadSectionRouteListener
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = FragmentRouteBinding.inflate(inflater, container, false)
        } else (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Overwrites every field, so passing null for any parameter clears that callback.
     */
    fun setListener(
        scrollCallback: ScrollCallback?,
        requestLoginListener: IntegerCallback?,
        changeToolBarCallback: IntegerCallback?,
        testLevelRouteCallback: ObjectCallback<TestLevelRouteObject>?,
        detailTypeClick: DetailItemRouteClickListener?,
        unlockCallback: VoidCallback?,
        startFragmentExamClick: StringPositionCallback?,
        reloadSectionRouteListener: BooleanCallback?
    ) {
        this.scrollCallback = scrollCallback
        this.requestLoginListener = requestLoginListener
        this.changeToolBarCallback = changeToolBarCallback
        this.testLevelRouteCallback = testLevelRouteCallback
        this.detailTypeClick = detailTypeClick
        this.unlockCallback = unlockCallback
        this.startFragmentExamClick = startFragmentExamClick
        this.reloadSectionRouteListener = reloadSectionRouteListener
    }

    fun checkGetData() {

    }

    fun onEventSignIn() {

    }

    fun selectedDetailRouteFragment() {

    }

    fun changeFragmentFromHome(currentPosFragment: Int) {

    }

    fun onUpgradePremium() {

    }

    fun changeLevelRoute(isChangeTargetLevel: Boolean) {

    }


}
