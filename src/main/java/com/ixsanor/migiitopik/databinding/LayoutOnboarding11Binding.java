/*
 * Gives typed access to a FrameLayout root and six of its child views. inflate creates the tree
 * and passes its root to bind. bind looks up relative_onboarding_11, iv_1, iv_avt, tv_title_1,
 * tv_des_1 and btn_start in that order. It builds the binding only when all six exist, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds layout_onboarding_1_1.
 */
public final class LayoutOnboarding11Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout relativeOnboarding11;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAvt;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvDes1;

  /**
   * Typed as TextView, so the btn_start view must be a TextView or a subclass of it for bind to
   * succeed.
   */
  @NonNull
  public final TextView btnStart;

  private LayoutOnboarding11Binding(@NonNull FrameLayout rootView, @NonNull RelativeLayout relativeOnboarding11, @NonNull ImageView iv1, @NonNull ImageView ivAvt, @NonNull TextView tvTitle1, @NonNull TextView tvDes1, @NonNull TextView btnStart) {
    this.rootView = rootView;
    this.relativeOnboarding11 = relativeOnboarding11;
    this.iv1 = iv1;
    this.ivAvt = ivAvt;
    this.tvTitle1 = tvTitle1;
    this.tvDes1 = tvDes1;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboarding11Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboarding11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboarding_1_1, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding11Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it sought, which skips the
    // constructor call.
    missingId: {
      id = R.id.relative_onboarding_11;
      RelativeLayout relativeOnboarding11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeOnboarding11 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_avt;
      ImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Any root class other than FrameLayout throws ClassCastException here, even though every
      // child was found.
      return new LayoutOnboarding11Binding((FrameLayout) rootView, relativeOnboarding11, iv1, ivAvt, tvTitle1, tvDes1, btnStart);
    }
    // Only reached by a break. If iv_avt is absent, for example, the message carries the full
    // resource name of R.id.iv_avt, and tv_title_1, tv_des_1 and btn_start are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
