/*
 * Wraps the inflated dialog_word tree so callers reach its five child views through final fields.
 * Inflation hands the root to bind, which resolves btn_close, layout_content, pb_loading,
 * rv_result and tv_title_word in that order. bind constructs the binding only when all five are
 * present. getRoot returns the root as a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Holds the views of dialog_word, the dictionary bottom sheet: the looked-up word, a close button,
 * the result list inside layoutContent and a loading indicator.
 */
public final class DialogWordBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvTitleWord;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private DialogWordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout layoutContent, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvResult, @NonNull TextView tvTitleWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.pbLoading = pbLoading;
    this.rvResult = rvResult;
    this.tvTitleWord = tvTitleWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no container-derived LayoutParams and stays unattached.
   */
  @NonNull
  public static DialogWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the root its layout params; attaching happens through addView.
   */
  @NonNull
  public static DialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_word, parent, false);
    // parent is dereferenced here, so passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view leaves root already added to parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent, so only the
   * earliest missing id is reported.
   */
  @NonNull
  public static DialogWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the view that was not
      // found.
      id = R.id.btn_close;
      // findChildViewById looks among the root's descendants and returns null, not an exception,
      // when the id is absent.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_title_word;
      TextView tvTitleWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWord == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails with ClassCastException here,
      // after all five lookups succeed.
      return new DialogWordBinding((RelativeLayout) rootView, btnClose, layoutContent, pbLoading, rvResult, tvTitleWord);
    }
    // Example: with rv_result absent, id holds R.id.rv_result and the message ends in
    // id/rv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
