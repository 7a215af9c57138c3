/*
 * Inflates or wraps the item_listen_consersation_choose_text layout, which has the same shape as
 * the choose-text item: a CardView root, exposed again as itemView, plus the TextViews fr_layout
 * and tv_label. bind looks them up in that order and either returns the instance or throws with
 * the missing id's resource name.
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

public final class ItemListenConsersationChooseTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView frLayout;

  /**
   * Same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView tvLabel;

  private ItemListenConsersationChooseTextBinding(@NonNull CardView rootView,
      @NonNull TextView frLayout, @NonNull CardView itemView, @NonNull TextView tvLabel) {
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
  public static ItemListenConsersationChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenConsersationChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself. Attaching is done afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_listen_consersation_choose_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenConsersationChooseTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_layout;
      TextView frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a CardView, but only after
      // fr_layout has been found.
      CardView itemView = (CardView) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemListenConsersationChooseTextBinding((CardView) rootView, frLayout, itemView,
          tvLabel);
    }
    // If both children are absent, only fr_layout is named, since the block breaks at the first
    // null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
