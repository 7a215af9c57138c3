/*
 * Inflates or wraps the item_mean_content_voc layout, whose LinearLayout root holds a
 * RecyclerView, four TextViews and a plain View, and exposes each as a final field. bind searches
 * the root for the six children in field order and constructs the instance only when all are
 * found. The first missing child ends the search and is named in a NullPointerException. Both
 * inflate overloads return through bind, so their results carry the same guarantee.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemMeanContentVocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvExample;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMExplain;

  @NonNull
  public final TextView tvMean;

  /**
   * Typed as plain View, so any widget found under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemMeanContentVocBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExample, @NonNull TextView tvExample, @NonNull TextView tvExplain,
      @NonNull TextView tvMExplain, @NonNull TextView tvMean, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvExample = rvExample;
    this.tvExample = tvExample;
    this.tvExplain = tvExplain;
    this.tvMExplain = tvMExplain;
    this.tvMean = tvMean;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeanContentVocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeanContentVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached at inflate time, so the result is the layout root. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_mean_content_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeanContentVocBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_example;
      RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
      if (rvExample == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_m_explain;
      TextView tvMExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvMExplain == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after every child lookup has
      // succeeded.
      return new ItemMeanContentVocBinding((LinearLayout) rootView, rvExample, tvExample,
          tvExplain, tvMExplain, tvMean, viewLine);
    }
    // Example: with tv_m_explain missing, id holds R.id.tv_m_explain, and tv_mean and view_line
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
