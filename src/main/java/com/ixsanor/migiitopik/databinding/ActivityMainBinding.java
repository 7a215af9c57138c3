/*
 * Gives typed handles to the views of the activity_main layout, whose root FrameLayout also serves
 * as viewContainer and whose included layout is wrapped in LayoutAdsBannerBinding. Both inflate
 * methods end in bind, which can also take a root inflated elsewhere; it looks each required child
 * up by id and either returns a binding or throws naming the first id not found.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LayoutAdsBannerBinding containerAdView;

  /**
   * Every reference is fixed here; instances come only from bind.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewContainer, @NonNull FragmentContainerView navHostFragment, @NonNull LayoutAdsBannerBinding containerAdView) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
    this.navHostFragment = navHostFragment;
    this.containerAdView = containerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind working on the layout's own
    // root, since attaching inside inflate would return the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.container_ad_view;
      View containerAdView = ViewBindings.findChildViewById(rootView, id);
      if (containerAdView == null) {
        break missingId;
      }
      // The included layout is kept as its own binding, so its children are reached through
      // containerAdView, not as fields here.
      LayoutAdsBannerBinding binding_containerAdView = LayoutAdsBannerBinding.bind(containerAdView);

      // The root is passed twice, making viewContainer the same FrameLayout as getRoot(); a root
      // of any other type fails this cast.
      return new ActivityMainBinding((FrameLayout) rootView, (FrameLayout) rootView, navHostFragment, binding_containerAdView);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
