/*
 * Collects typed references to the seven child views of the item_sum_answer_exam layout, whose
 * root is a CardView; the children include a CircularProgressBar and several TextViews. Callers
 * inflate through either overload and receive the result of bind, which checks the children one by
 * one in a fixed order and stops at the first that is missing. Every field is final and non-null
 * once construction succeeds, so code holding a binding can use all seven views without null
 * checks.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.CircularProgressBar;

public final class ItemSumAnswerExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lineContent;

  /**
   * A custom view type from the app's own package; the view under this id must be that class or
   * the implied cast in bind fails.
   */
  @NonNull
  public final CircularProgressBar process;

  @NonNull
  public final RelativeLayout relaProcess;

  @NonNull
  public final TextView tvKindParent;

  @NonNull
  public final TextView tvNumberCorrectParent;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtProcess;

  private ItemSumAnswerExamBinding(@NonNull CardView rootView, @NonNull LinearLayout lineContent,
      @NonNull CircularProgressBar process, @NonNull RelativeLayout relaProcess,
      @NonNull TextView tvKindParent, @NonNull TextView tvNumberCorrectParent,
      @NonNull TextView txtDetail, @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.process = process;
    this.relaProcess = relaProcess;
    this.tvKindParent = tvKindParent;
    this.tvNumberCorrectParent = tvNumberCorrectParent;
    this.txtDetail = txtDetail;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumAnswerExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumAnswerExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the optional addView below is the only
    // attach step.
    View root = inflater.inflate(R.layout.item_sum_answer_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumAnswerExamBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report which one was missing.
    int id;
    missingId: {
      // Lookups run in the order line_content, process, rela_process, tv_kind_parent,
      // tv_number_correct_parent, txt_detail, txt_process. If both txt_detail and txt_process were
      // absent, only txt_detail is reported, since the block exits at the first failure.
      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.process;
      CircularProgressBar process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rela_process;
      RelativeLayout relaProcess = ViewBindings.findChildViewById(rootView, id);
      if (relaProcess == null) {
        break missingId;
      }

      id = R.id.tv_kind_parent;
      TextView tvKindParent = ViewBindings.findChildViewById(rootView, id);
      if (tvKindParent == null) {
        break missingId;
      }

      id = R.id.tv_number_correct_parent;
      TextView tvNumberCorrectParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCorrectParent == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_process;
      TextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the root cast requires the
      // layout's top element to be a CardView.
      return new ItemSumAnswerExamBinding((CardView) rootView, lineContent, process, relaProcess,
          tvKindParent, tvNumberCorrectParent, txtDetail, txtProcess);
    }
    // getResourceName converts the numeric id into package:id/name text, so the message names the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
