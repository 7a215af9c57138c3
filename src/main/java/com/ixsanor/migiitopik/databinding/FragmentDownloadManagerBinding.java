/*
 * Turns the root of the fragment_download_manager layout into a binding object holding that root
 * as a FrameLayout. inflate creates the view tree, attaches it only on request and then calls
 * bind, so both entry points share the same null check and cast; getRoot returns the stored root
 * unchanged.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsanor.migiitopik.R;

/**
 * This layout exposes no child views, so the binding holds only its root.
 */
public final class FragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDownloadManagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes such as layout_width on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDownloadManagerBinding((FrameLayout) rootView);
  }
}
