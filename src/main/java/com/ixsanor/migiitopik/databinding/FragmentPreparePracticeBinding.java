/*
 * Gives a fragment typed access to thirteen required views of fragment_prepare_practice under a
 * RelativeLayout root. inflate builds the view tree and passes its root to bind, which finds each
 * view among the root's descendants, keeping the id of the current lookup in a local so a failure
 * can be reported by resource name. Only when every lookup succeeds is the private constructor
 * called, so no field of a built binding is null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextView;

/**
 * Holds the views of fragment_prepare_practice: the kind name and description, the question count
 * spinner, the count-time switch with the estimated time, and the start / reload cards.
 * ivPrepare is a direct child of the RelativeLayout root, whose layout params the fragment casts.
 */
public final class FragmentPreparePracticeBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, which is what gives its direct children such as ivPrepare
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final CardView cardStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrepare;

  @NonNull
  public final RelativeLayout layoutCountTime;

  @NonNull
  public final LinearLayout layoutNumber;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwitchCompat scCountTime;

  @NonNull
  public final SpinnerTextView spQuestion;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only from bind, after all thirteen views were found.
   */
  private FragmentPreparePracticeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardReload, @NonNull CardView cardStart, @NonNull ImageView ivBack, @NonNull ImageView ivPrepare, @NonNull RelativeLayout layoutCountTime, @NonNull LinearLayout layoutNumber, @NonNull ProgressBar pbLoading, @NonNull SwitchCompat scCountTime, @NonNull SpinnerTextView spQuestion, @NonNull TextView tvError, @NonNull TextView tvQuestionDesc, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardReload = cardReload;
    this.cardStart = cardStart;
    this.ivBack = ivBack;
    this.ivPrepare = ivPrepare;
    this.layoutCountTime = layoutCountTime;
    this.layoutNumber = layoutNumber;
    this.pbLoading = pbLoading;
    this.scCountTime = scCountTime;
    this.spQuestion = spQuestion;
    this.tvError = tvError;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreparePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout_ attributes are not applied, unlike the
    // three-argument form given a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the root its layout params; attaching happens through addView.
   */
  @NonNull
  public static FragmentPreparePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prepare_practice, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent, so only the
   * earliest missing id is reported.
   */
  @NonNull
  public static FragmentPreparePracticeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.card_reload;
      // Each lookup searches the whole subtree under every direct child of the root, so nested
      // views are found too.
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.card_start;
      CardView cardStart = ViewBindings.findChildViewById(rootView, id);
      if (cardStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      ImageView ivPrepare = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.layout_count_time;
      RelativeLayout layoutCountTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountTime == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The view under sc_count_time must be an appcompat SwitchCompat or a subclass, else the
      // assignment throws ClassCastException.
      id = R.id.sc_count_time;
      SwitchCompat scCountTime = ViewBindings.findChildViewById(rootView, id);
      if (scCountTime == null) {
        break missingId;
      }

      id = R.id.sp_question;
      // The generic lookup is inferred as SpinnerTextView here, so a view of another class under
      // sp_question fails with ClassCastException, not with the missing-view exception.
      SpinnerTextView spQuestion = ViewBindings.findChildViewById(rootView, id);
      if (spQuestion == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question_desc;
      TextView tvQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // before a binding exists.
      return new FragmentPreparePracticeBinding((RelativeLayout) rootView, cardReload, cardStart, ivBack, ivPrepare, layoutCountTime, layoutNumber, pbLoading, scCountTime, spQuestion, tvError, tvQuestionDesc, tvTime, tvType);
    }
    // Example: with card_reload, card_start and iv_back found but iv_prepare absent, id is
    // R.id.iv_prepare and the exception text ends with a name like package:id/iv_prepare.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an inflation error, is what callers see when the layout and this
    // class disagree on ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
