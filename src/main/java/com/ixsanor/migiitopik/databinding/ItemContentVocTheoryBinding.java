/*
 * Gives typed, non-null handles to the RecyclerView and TextView inside a LinearLayout row. Both
 * inflate overloads finish in bind, which resolves the two ids in turn and either returns a
 * complete binding or throws, so callers never see a half-filled instance.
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

public final class ItemContentVocTheoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMean;

  @NonNull
  public final TextView tvKind;

  private ItemContentVocTheoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMean, @NonNull TextView tvKind) {
    this.rootView = rootView;
    this.rvMean = rvMean;
    this.tvKind = tvKind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentVocTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into LayoutParams, so
    // whoever adds the row later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentVocTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent shape the root's LayoutParams, but returns the row
    // itself rather than the parent; attachToParent true therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_content_voc_theory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentVocTheoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_mean;
      RecyclerView rvMean = ViewBindings.findChildViewById(rootView, id);
      if (rvMean == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView tvKind = ViewBindings.findChildViewById(rootView, id);
      if (tvKind == null) {
        break missingId;
      }

      return new ItemContentVocTheoryBinding((LinearLayout) rootView, rvMean, tvKind);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
