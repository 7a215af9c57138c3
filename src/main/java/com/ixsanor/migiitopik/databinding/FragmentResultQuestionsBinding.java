/*
 * Gives typed access to the views of the fragment_result_questions layout, whose root is a
 * RelativeLayout. inflate creates the tree, optionally attaches it, and passes the root to bind.
 * bind fetches each required view by id and either constructs the binding or throws with the name
 * of the first id not found. After that, every public field is non-null and fixed.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Holds the views of fragment_result_questions: score, percentage bar, title and picture, and the
 * answer-sheet and continue cards. btnBack is a direct child of the RelativeLayout root.
 */
public final class FragmentResultQuestionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a root that is not a RelativeLayout fail with
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar pbResult;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private and unchecked: instances come only from bind, which has already rejected null lookups.
   * Several parameters share a type, so the compiler does not enforce their order.
   */
  private FragmentResultQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnContinue, @NonNull CardView cardAnswer, @NonNull CardView cardContinue, @NonNull ImageView ivResult, @NonNull LinearLayout layoutTitle, @NonNull ProgressBar pbResult, @NonNull ProgressBar pbUpdateData, @NonNull TextView tvError, @NonNull TextView tvPercent, @NonNull TextView tvResult, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.cardAnswer = cardAnswer;
    this.cardContinue = cardContinue;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.pbResult = pbResult;
    this.pbUpdateData = pbUpdateData;
    this.tvError = tvError;
    this.tvPercent = tvPercent;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the root its layout params; attaching happens through addView.
   */
  @NonNull
  public static FragmentResultQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_result_questions, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a layout missing a view is already in parent when bind throws.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent, so only the
   * earliest missing id is reported.
   */
  @NonNull
  public static FragmentResultQuestionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the failed id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_answer;
      // The view type comes from the assignment target, so a view of another class under
      // card_answer raises ClassCastException here rather than the missing-view error.
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.pb_result;
      ProgressBar pbResult = ViewBindings.findChildViewById(rootView, id);
      if (pbResult == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentResultQuestionsBinding((RelativeLayout) rootView, btnBack, btnContinue, cardAnswer, cardContinue, ivResult, layoutTitle, pbResult, pbUpdateData, tvError, tvPercent, tvResult, tvTitle, tvType);
    }
    // Example: if tv_percent is absent, id is R.id.tv_percent at the break, and getResourceName
    // gives its package:id/tv_percent form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
