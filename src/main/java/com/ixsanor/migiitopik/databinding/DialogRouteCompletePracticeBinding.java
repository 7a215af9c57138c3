/*
 * Binds the dialog_route_complete_practice layout, whose CardView root holds thirteen required
 * children: three CardViews, three ImageViews and seven TextViews. The inflate overloads only
 * create the tree and delegate to bind. bind checks each child in declaration order and constructs
 * the object only when all thirteen are found. A layout variant that drops even one of these ids,
 * for example layout_evaluate, cannot be bound at all. bind throws a NullPointerException naming
 * the first missing id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class DialogRouteCompletePracticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnEvaluate;

  @NonNull
  public final CardView btnExplain;

  @NonNull
  public final ImageView icClock;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivSheet;

  @NonNull
  public final CardView layoutEvaluate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvKind;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvTakeEvaluate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor whose argument order must match the call at the end of bind. Since many
   * arguments share a type, swapping two TextViews would compile but wire the wrong views to the
   * fields.
   */
  private DialogRouteCompletePracticeBinding(@NonNull CardView rootView,
      @NonNull CardView btnEvaluate, @NonNull CardView btnExplain, @NonNull ImageView icClock,
      @NonNull ImageView icLogo, @NonNull ImageView ivSheet, @NonNull CardView layoutEvaluate,
      @NonNull TextView tvDay, @NonNull TextView tvEvaluate, @NonNull TextView tvKind,
      @NonNull TextView tvPractice, @NonNull TextView tvTakeEvaluate, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEvaluate = btnEvaluate;
    this.btnExplain = btnExplain;
    this.icClock = icClock;
    this.icLogo = icLogo;
    this.ivSheet = ivSheet;
    this.layoutEvaluate = layoutEvaluate;
    this.tvDay = tvDay;
    this.tvEvaluate = tvEvaluate;
    this.tvKind = tvKind;
    this.tvPractice = tvPractice;
    this.tvTakeEvaluate = tvTakeEvaluate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteCompletePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteCompletePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind casts and
    // inspects. When attachToParent is true, the root is added to parent by hand, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_route_complete_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteCompletePracticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id on the failing view.
    // If the first six children exist but tv_day is missing, the exception names tv_day and the
    // remaining six lookups never run.
    missingId: {
      id = R.id.btn_evaluate;
      // The lookup's generic result is assigned to the declared type, so a view with this id but a
      // different class fails with ClassCastException here rather than returning null.
      CardView btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      CardView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.ic_clock;
      ImageView icClock = ViewBindings.findChildViewById(rootView, id);
      if (icClock == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_sheet;
      ImageView ivSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivSheet == null) {
        break missingId;
      }

      id = R.id.layout_evaluate;
      CardView layoutEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView tvKind = ViewBindings.findChildViewById(rootView, id);
      if (tvKind == null) {
        break missingId;
      }

      id = R.id.tv_practice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tv_take_evaluate;
      TextView tvTakeEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root itself must be a
      // CardView or the cast throws ClassCastException.
      return new DialogRouteCompletePracticeBinding((CardView) rootView, btnEvaluate, btnExplain,
          icClock, icLogo, ivSheet, layoutEvaluate, tvDay, tvEvaluate, tvKind, tvPractice,
          tvTakeEvaluate, tvTime, tvTitle);
    }
    // Translates the remembered int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
