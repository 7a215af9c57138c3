/*
 * Plain class, not a Fragment, whose only member is a nullable view binding.
 */
package com.ixsanor.migiitopik.view.fragment.route.test_level

import com.ixsanor.migiitopik.databinding.FragmentTestLevelRouteBinding

class TestLevelRouteFragment {

    private var binding: FragmentTestLevelRouteBinding? = null

}
