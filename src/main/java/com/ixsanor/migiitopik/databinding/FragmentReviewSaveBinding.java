/*
 * Holds typed references to the views of the fragment_review_save layout, whose root is a
 * RelativeLayout. Both inflate methods inflate the layout, add it to a parent only when asked, and
 * then call bind; bind can also be called directly on a root inflated elsewhere. bind looks up
 * each required child by id and throws on the first one absent, so a returned instance never has a
 * null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and set once there.
 */
public final class FragmentReviewSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundQuestion;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnExplain;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameQuestion;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final CardView layoutQuestion;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentReviewSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundQuestion, @NonNull ImageView btnBack, @NonNull TextView btnExplain,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameQuestion,
      @NonNull ImageView icClose, @NonNull CardView layoutQuestion,
      @NonNull RelativeLayout layoutToolBar, @NonNull Toolbar toolBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundQuestion = backgroundQuestion;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.frameContainer = frameContainer;
    this.frameQuestion = frameQuestion;
    this.icClose = icClose;
    this.layoutQuestion = layoutQuestion;
    this.layoutToolBar = layoutToolBar;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout params are not resolved
    // against any container, and the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and the addView call
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_review_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw after it, skipping the
    // constructor. Lookups run in a fixed order, so if both btn_back and tv_title are absent, only
    // btn_back is reported.
    missingId: {
      id = R.id.background_question;
      View backgroundQuestion = ViewBindings.findChildViewById(rootView, id);
      if (backgroundQuestion == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      TextView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_question;
      FrameLayout frameQuestion = ViewBindings.findChildViewById(rootView, id);
      if (frameQuestion == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.layout_question;
      CardView layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // at this cast.
      return new FragmentReviewSaveBinding((RelativeLayout) rootView, backgroundQuestion, btnBack,
          btnExplain, frameContainer, frameQuestion, icClose, layoutQuestion, layoutToolBar,
          toolBar, tvTitle);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into a
    // package:type/entry string, so a missing btn_back gives a message ending in id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
