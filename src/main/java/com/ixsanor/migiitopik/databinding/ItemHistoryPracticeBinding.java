/*
 * Inflates or wraps the item_history_practice layout and keeps typed references to its root
 * RelativeLayout and four child views, so callers read fields instead of searching the view tree.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order and builds
 * the instance through the private constructor. A child that is not found ends the lookup with an
 * exception, so a returned object has every field set. The fields are final and do not change
 * after construction.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemHistoryPracticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout itemHistory;

  @NonNull
  public final ImageView ivPart;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View viewLine;

  private ItemHistoryPracticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemHistory, @NonNull ImageView ivPart, @NonNull TextView tvPart,
      @NonNull TextView tvPercent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemHistory = itemHistory;
    this.ivPart = ivPart;
    this.tvPart = tvPart;
    this.tvPercent = tvPercent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below still lets the inflater build layout params from
    // parent. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_history_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryPracticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      RelativeLayout itemHistory = (RelativeLayout) rootView;

      id = R.id.iv_part;
      ImageView ivPart = ViewBindings.findChildViewById(rootView, id);
      if (ivPart == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHistoryPracticeBinding((RelativeLayout) rootView, itemHistory, ivPart, tvPart,
          tvPercent, viewLine);
    }
    // id still holds the lookup that failed, so if tv_percent is absent the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
