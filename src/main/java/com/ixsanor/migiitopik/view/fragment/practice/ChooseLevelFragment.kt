/*
 * Fragment subclass that declares only a nullable view binding and overrides no BaseFragment
 * lifecycle methods.
 */
package com.ixsanor.migiitopik.view.fragment.practice

import com.ixsanor.migiitopik.databinding.FragmentChooseLevelBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class ChooseLevelFragment : BaseFragment() {

    private var binding: FragmentChooseLevelBinding? = null

}
