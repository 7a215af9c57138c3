/*
 * Fragment subclass that declares a nullable view binding and adds nothing to BaseFragment.
 */
package com.ixsanor.migiitopik.view.fragment.route.practice

import com.ixsanor.migiitopik.databinding.FragmentRoutePracticeBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class RoutePracticeFragment : BaseFragment() {

    private var binding: FragmentRoutePracticeBinding? = null

}
