/*
 * Fragment subclass that only declares a nullable view binding and inherits everything else.
 */
package com.ixsanor.migiitopik.view.fragment.route.test_level

import com.ixsanor.migiitopik.databinding.FragmentChooseTargetLevelBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class ChooseTargetLevelFragment : BaseFragment() {

    private var binding: FragmentChooseTargetLevelBinding? = null

}
