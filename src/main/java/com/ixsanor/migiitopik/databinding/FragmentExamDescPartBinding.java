/*
 * Builds a typed holder for the five required views of the fragment_exam_desc_part layout under a
 * RelativeLayout root. Inflating ends in bind, which looks up btn_start, iv_kind_practice,
 * linear_des, tv_title and tv_title_2 in that order; the first one not found stops the search and
 * is reported in a NullPointerException, so a layout lacking two of them names only the earlier.
 * Once built, the fields are final and refer to the views of that one inflated tree.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds fragment_exam_desc_part, the description page of one skill: titles, the skill icon, the
 * horizontal table (linear_des) and the start button.
 */
public final class FragmentExamDescPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView ivKindPractice;

  @NonNull
  public final LinearLayout linearDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so a binding exists only after bind has found all five views non-null.
   */
  private FragmentExamDescPartBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnStart, @NonNull ImageView ivKindPractice, @NonNull LinearLayout linearDes, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivKindPractice = ivKindPractice;
    this.linearDes = linearDes;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamDescPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamDescPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root still gets the parent's layout params; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_exam_desc_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamDescPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      // findChildViewById searches the subtree under each child of the root, so these views need
      // not be direct children.
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_kind_practice;
      ImageView ivKindPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivKindPractice == null) {
        break missingId;
      }

      id = R.id.linear_des;
      LinearLayout linearDes = ViewBindings.findChildViewById(rootView, id);
      if (linearDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentExamDescPartBinding((RelativeLayout) rootView, btnStart, ivKindPractice, linearDes, tvTitle, tvTitle2);
    }
    // Example: if btn_start and iv_kind_practice are found but linear_des is not, id still holds
    // R.id.linear_des and the message ends with a name of the form package:id/linear_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
