/*
 * Binds the fragment_prepare_test_level_route layout, whose FrameLayout root has no child views to
 * look up. Both inflate overloads lead to bind, which only null-checks the root and wraps it.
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

public final class FragmentPrepareTestLevelRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPrepareTestLevelRouteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareTestLevelRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareTestLevelRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets the parent supply layout params only; with true, inflate would return the
    // parent instead of the layout's root, and bind would wrap the wrong view.
    View root = inflater.inflate(R.layout.fragment_prepare_test_level_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareTestLevelRouteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new FragmentPrepareTestLevelRouteBinding((FrameLayout) rootView);
  }
}
