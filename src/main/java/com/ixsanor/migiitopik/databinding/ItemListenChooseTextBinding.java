/*
 * Inflates or wraps the item_listen_choose_text layout, keeping its CardView root, also exposed as
 * itemView, and two TextView children, fr_layout and tv_label. bind finds both children by id and
 * builds the instance, or throws naming the first one missing.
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

public final class ItemListenChooseTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView: if the view found under fr_layout is another kind, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView frLayout;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView tvLabel;

  private ItemListenChooseTextBinding(@NonNull CardView rootView, @NonNull TextView frLayout,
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
  public static ItemListenChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_listen_choose_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenChooseTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_layout;
      TextView frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      // The root is cast after fr_layout is found and before tv_label is searched, so a missing
      // fr_layout is reported ahead of a wrong root type.
      CardView itemView = (CardView) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemListenChooseTextBinding((CardView) rootView, frLayout, itemView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
