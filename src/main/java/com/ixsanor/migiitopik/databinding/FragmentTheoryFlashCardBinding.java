/*
 * Binds the fragment_theory_flash_card layout. Its ConstraintLayout root contains a CardStackView,
 * two ImageViews, a CardView, four TextViews, three ProgressBars, a FrameLayout and a
 * RelativeLayout. inflate creates the tree and calls bind, which looks up these thirteen required
 * children in a fixed order and builds the binding only after all are found. The root itself is
 * exposed twice, through getRoot and through layoutFlashCardContainer. A missing child ends
 * binding with a NullPointerException naming its resource.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentTheoryFlashCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView btnInfor;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ImageView btnShuffleExchange;

  @NonNull
  public final CardStackView cardStackView;

  /**
   * Same object as rootView, not a separate child, so changes made through this field act on the
   * whole layout root.
   */
  @NonNull
  public final ConstraintLayout layoutFlashCardContainer;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingWating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLoading;

  @NonNull
  public final TextView tvGreatJob;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvReview;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * layoutFlashCardContainer.
   */
  private FragmentTheoryFlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull CardView btnInfor, @NonNull TextView btnRefresh,
      @NonNull ImageView btnShuffleExchange, @NonNull CardStackView cardStackView,
      @NonNull ConstraintLayout layoutFlashCardContainer, @NonNull FrameLayout layoutProgress,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbLoadingWating,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLoading,
      @NonNull TextView tvGreatJob, @NonNull TextView tvRemember, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInfor = btnInfor;
    this.btnRefresh = btnRefresh;
    this.btnShuffleExchange = btnShuffleExchange;
    this.cardStackView = cardStackView;
    this.layoutFlashCardContainer = layoutFlashCardContainer;
    this.layoutProgress = layoutProgress;
    this.pbLoading = pbLoading;
    this.pbLoadingWating = pbLoadingWating;
    this.progressBar = progressBar;
    this.relativeLoading = relativeLoading;
    this.tvGreatJob = tvGreatJob;
    this.tvRemember = tvRemember;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheoryFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheoryFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root for bind; when attaching is
    // requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theory_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheoryFlashCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id left at the ID that
    // was not found; checks run from btn_close to tv_review, so the first absent view in that
    // order is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_infor;
      CardView btnInfor = ViewBindings.findChildViewById(rootView, id);
      if (btnInfor == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_shuffle_exchange;
      ImageView btnShuffleExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffleExchange == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      // The lookup needs a view of class CardStackView under card_stack_view; a view of another
      // class there throws ClassCastException.
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      // No lookup is made for the container: it is the root cast to ConstraintLayout, so it cannot
      // be missing. A root of another type throws ClassCastException here, before the remaining
      // children are checked.
      ConstraintLayout layoutFlashCardContainer = (ConstraintLayout) rootView;

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading_wating;
      ProgressBar pbLoadingWating = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingWating == null) {
        break missingId;
      }

      // This ID is spelled progressBar, unlike the underscored IDs around it, and the layout must
      // use that exact name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_loading;
      RelativeLayout relativeLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLoading == null) {
        break missingId;
      }

      id = R.id.tv_great_job;
      TextView tvGreatJob = ViewBindings.findChildViewById(rootView, id);
      if (tvGreatJob == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same object.
      return new FragmentTheoryFlashCardBinding((ConstraintLayout) rootView, btnClose, btnInfor,
          btnRefresh, btnShuffleExchange, cardStackView, layoutFlashCardContainer, layoutProgress,
          pbLoading, pbLoadingWating, progressBar, relativeLoading, tvGreatJob, tvRemember, tvReview);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID to its name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
