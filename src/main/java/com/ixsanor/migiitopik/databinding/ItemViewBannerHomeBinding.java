/*
 * Holds the views of the item_view_banner_home layout: a FrameLayout root, a CardView and an
 * ImageView. inflate creates the tree and delegates to bind, which resolves iv_banner then
 * layout_banner and returns a binding only if both exist. Otherwise bind throws a
 * NullPointerException carrying the resource name of the missing id.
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

public final class ItemViewBannerHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final CardView layoutBanner;

  private ItemViewBannerHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner,
      @NonNull CardView layoutBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; passing true for attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_view_banner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // Checked after iv_banner, so if both ids are absent the error reports iv_banner only.
      id = R.id.layout_banner;
      CardView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; both children were already
      // found at this point.
      return new ItemViewBannerHomeBinding((FrameLayout) rootView, ivBanner, layoutBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
