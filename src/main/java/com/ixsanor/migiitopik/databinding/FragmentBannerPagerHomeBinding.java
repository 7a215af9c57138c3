/*
 * Wraps fragment_banner_pager_home so its CardView and the ImageView for the banner are reachable
 * as fields. Inflation passes the root to bind, which looks up card_view and then iv_banner, and
 * constructs the binding only when both exist.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binding for fragment_banner_pager_home: one banner image inside a card.
 */
public final class FragmentBannerPagerHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Only bind calls this, after both views have been checked for null.
   */
  private FragmentBannerPagerHomeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerPagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerPagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_banner_pager_home, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerPagerHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out to the throw below, leaving id set to that view.
    missingId: {
      // id is set before the lookup so a null result leaves it pointing at this view.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only if card_view was found; if both are missing, only card_view is reported.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentBannerPagerHomeBinding((FrameLayout) rootView, cardView, ivBanner);
    }
    // getResourceName supplies the full package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
