/*
 * Fragment subclass holding only a nullable view binding, with BaseFragment behavior left
 * unchanged.
 */
package com.ixsanor.migiitopik.view.fragment.route.test_level

import com.ixsanor.migiitopik.databinding.FragmentPrepareTestLevelRouteBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class PrepareTestLevelRouteFragment : BaseFragment() {

    private var binding: FragmentPrepareTestLevelRouteBinding? = null

}
