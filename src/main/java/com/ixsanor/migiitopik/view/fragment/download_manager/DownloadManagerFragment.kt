/*
 * Fragment on BaseFragment, inheriting its event-bus registration and analytics helpers, with a
 * nullable layout binding.
 */
package com.ixsanor.migiitopik.view.fragment.download_manager

import com.ixsanor.migiitopik.databinding.FragmentDownloadManagerBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment

class DownloadManagerFragment : BaseFragment() {
    private var binding: FragmentDownloadManagerBinding? = null
}
