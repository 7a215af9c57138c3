/*
 * Binds item_read_choose_text, a layout whose CardView root holds two TextViews found by the ids
 * fr_layout and tv_label. Either inflate overload passes the new view to bind. Bind fails with the
 * missing view's resource name if either TextView is absent; otherwise it returns a binding with
 * all four references set.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemReadChooseTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView frLayout;

  /**
   * Refers to the root itself, the same object as rootView, not to a child found by id.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView tvLabel;

  private ItemReadChooseTextBinding(@NonNull CardView rootView, @NonNull TextView frLayout,
      @NonNull CardView itemView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.frLayout = frLayout;
    this.itemView = itemView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attach below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_read_choose_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadChooseTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fr_layout;
      TextView frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      // The root is cast only after fr_layout has been found. If fr_layout is missing, the
      // missing-id error is raised even when the root is not a CardView. If fr_layout is present
      // and the root is not a CardView, this line throws ClassCastException.
      CardView itemView = (CardView) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as itemView.
      return new ItemReadChooseTextBinding((CardView) rootView, frLayout, itemView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
