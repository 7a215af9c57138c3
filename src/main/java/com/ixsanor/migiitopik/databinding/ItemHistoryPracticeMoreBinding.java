/*
 * Inflates or wraps the item_history_practice_more layout, whose root is a CardView, and exposes
 * that root plus seven child views as final fields. Each inflate overload passes its result to
 * bind, which casts the root and then looks up the children by id one after another. It calls the
 * private constructor only once all seven are found. When a lookup returns null, the labelled
 * break skips the constructor and the method throws, naming the id that failed.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemHistoryPracticeMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root CardView itself, not to a child.
   */
  @NonNull
  public final CardView itemHistory;

  @NonNull
  public final ImageView ivPart;

  @NonNull
  public final FrameLayout layoutPb;

  @NonNull
  public final ProgressBar pbResult;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTimeHistory;

  private ItemHistoryPracticeMoreBinding(@NonNull CardView rootView,
      @NonNull CardView itemHistory, @NonNull ImageView ivPart, @NonNull FrameLayout layoutPb,
      @NonNull ProgressBar pbResult, @NonNull TextView tvNumber, @NonNull TextView tvPart,
      @NonNull TextView tvPercent, @NonNull TextView tvTimeHistory) {
    this.rootView = rootView;
    this.itemHistory = itemHistory;
    this.ivPart = ivPart;
    this.layoutPb = layoutPb;
    this.pbResult = pbResult;
    this.tvNumber = tvNumber;
    this.tvPart = tvPart;
    this.tvPercent = tvPercent;
    this.tvTimeHistory = tvTimeHistory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryPracticeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryPracticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false because inflating with true would return parent instead
    // of the new view, and bind needs the new view. Attaching is done by hand below, and with
    // attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.item_history_practice_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryPracticeMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs first: a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView itemHistory = (CardView) rootView;

      id = R.id.iv_part;
      // Lookups run in the order the fields are declared, and the first null result decides which
      // id is reported.
      ImageView ivPart = ViewBindings.findChildViewById(rootView, id);
      if (ivPart == null) {
        break missingId;
      }

      id = R.id.layout_pb;
      FrameLayout layoutPb = ViewBindings.findChildViewById(rootView, id);
      if (layoutPb == null) {
        break missingId;
      }

      id = R.id.pb_result;
      ProgressBar pbResult = ViewBindings.findChildViewById(rootView, id);
      if (pbResult == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_time_history;
      TextView tvTimeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHistory == null) {
        break missingId;
      }

      return new ItemHistoryPracticeMoreBinding((CardView) rootView, itemHistory, ivPart, layoutPb,
          pbResult, tvNumber, tvPart, tvPercent, tvTimeHistory);
    }
    // Example: if layout_pb and pb_result are both absent, id is still R.id.layout_pb here, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
