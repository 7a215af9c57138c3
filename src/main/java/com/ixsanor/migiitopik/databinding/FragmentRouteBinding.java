/*
 * Wraps the fragment_route layout in a binding that does no child lookups. The inflate methods
 * inflate the layout and pass its root to bind, which rejects null and casts the root to
 * FrameLayout. As a result, fragmentRoute and the private root field refer to the same object.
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

public final class FragmentRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentRoute;

  private FragmentRouteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentRoute) {
    this.rootView = rootView;
    this.fragmentRoute = fragmentRoute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as fragmentRoute, so a root of another type throws ClassCastException
    // here.
    FrameLayout fragmentRoute = (FrameLayout) rootView;

    return new FragmentRouteBinding((FrameLayout) rootView, fragmentRoute);
  }
}
