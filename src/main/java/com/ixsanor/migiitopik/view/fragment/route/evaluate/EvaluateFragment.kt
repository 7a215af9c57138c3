/*
 * Fragment subclass that holds only a nullable view binding, with no lifecycle overrides.
 */
package com.ixsanor.migiitopik.view.fragment.route.evaluate

import com.ixsanor.migiitopik.databinding.FragmentEvaluateBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class EvaluateFragment : BaseFragment() {

    private var binding: FragmentEvaluateBinding? = null

}
