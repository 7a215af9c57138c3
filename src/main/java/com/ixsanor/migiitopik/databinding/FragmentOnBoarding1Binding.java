/*
 * Binds the fragment_on_boarding1 layout, whose root is a RelativeLayout holding two included
 * layouts. Each include is exposed as its own nested binding rather than as plain views. bind
 * looks up each include in order, binds it, and builds the instance only when both are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class FragmentOnBoarding1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding: the include's children are reached through this object's fields.
   */
  @NonNull
  public final LayoutOnboarding11Binding layoutOnboarding11;

  @NonNull
  public final LayoutOnboarding12Binding layoutOnboarding12;

  private FragmentOnBoarding1Binding(@NonNull RelativeLayout rootView,
      @NonNull LayoutOnboarding11Binding layoutOnboarding11,
      @NonNull LayoutOnboarding12Binding layoutOnboarding12) {
    this.rootView = rootView;
    this.layoutOnboarding11 = layoutOnboarding11;
    this.layoutOnboarding12 = layoutOnboarding12;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the inflated root rather than the parent.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first include is checked before the second. If both are absent, only
    // layout_onboarding_1_1 appears in the message.
    missingId: {
      id = R.id.layout_onboarding_1_1;
      View layoutOnboarding11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboarding11 == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind is not caught and leaves this method
      // directly.
      LayoutOnboarding11Binding binding_layoutOnboarding11 = LayoutOnboarding11Binding.bind(layoutOnboarding11);

      id = R.id.layout_onboarding_1_2;
      View layoutOnboarding12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboarding12 == null) {
        break missingId;
      }
      LayoutOnboarding12Binding binding_layoutOnboarding12 = LayoutOnboarding12Binding.bind(layoutOnboarding12);

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new FragmentOnBoarding1Binding((RelativeLayout) rootView, binding_layoutOnboarding11,
          binding_layoutOnboarding12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An instance is never returned with a missing include, so both nested bindings are always
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
