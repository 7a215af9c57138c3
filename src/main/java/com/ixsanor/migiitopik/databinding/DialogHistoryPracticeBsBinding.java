/*
 * Maps the views of a LinearLayout-rooted layout, a close ImageView, a RecyclerView and a title,
 * onto final fields. The inflate methods inflate without attaching, optionally add the root to the
 * parent, and pass it to bind; bind either returns the filled binding or throws
 * NullPointerException for the first child not found. A caller already holding the inflated root
 * can call bind directly.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binding for dialog_history_practice_bs: the "see more" history sheet.
 */
public final class DialogHistoryPracticeBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvTitle;

  private DialogHistoryPracticeBsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull RecyclerView rvHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvHistory = rvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryPracticeBsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryPracticeBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root rather than the parent that inflate would
    // return when attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_history_practice_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryPracticeBsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out to the throw below, leaving id set to that view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_history;
      // The local is typed RecyclerView, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails unless the layout's top view is a LinearLayout.
      return new DialogHistoryPracticeBsBinding((LinearLayout) rootView, btnClose, rvHistory, tvTitle);
    }
    // getResourceName turns the failing id into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
