/*
 * Gives typed, non-null access to five ImageViews of the fragment_prepare_data layout and its
 * RelativeLayout root. Either inflate overload inflates the layout and hands it to bind, which
 * finds the five images in field order and throws for the first one it cannot find.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class FragmentPrepareDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvt;

  @NonNull
  public final ImageView ivHsk;

  @NonNull
  public final ImageView ivMigii;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  /**
   * Five ImageView parameters in a row: the order must match the call in bind, since a swap would
   * still compile.
   */
  private FragmentPrepareDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvt,
      @NonNull ImageView ivHsk, @NonNull ImageView ivMigii, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2) {
    this.rootView = rootView;
    this.ivAvt = ivAvt;
    this.ivHsk = ivHsk;
    this.ivMigii = ivMigii;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so that it returns this layout's root, which bind needs;
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.fragment_prepare_data, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it at the missing view; with
    // iv_star_1 and iv_star_2 both absent, iv_star_1 is reported.
    missingId: {
      id = R.id.iv_avt;
      ImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_hsk;
      ImageView ivHsk = ViewBindings.findChildViewById(rootView, id);
      if (ivHsk == null) {
        break missingId;
      }

      id = R.id.iv_migii;
      ImageView ivMigii = ViewBindings.findChildViewById(rootView, id);
      if (ivMigii == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentPrepareDataBinding((RelativeLayout) rootView, ivAvt, ivHsk, ivMigii,
          ivStar1, ivStar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
