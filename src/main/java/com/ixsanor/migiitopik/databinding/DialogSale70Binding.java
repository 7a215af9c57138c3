/*
 * Binds the dialog_sale_70 layout, a CardView root with nine required children: a CardView, an
 * ImageView, a LinearLayout and six TextViews. The tv and tx fields come in hour, min and second
 * pairs. inflate creates the tree and passes it to bind. bind resolves the children one by one and
 * builds the binding only if none is missing. Otherwise it reports the first absent id through a
 * NullPointerException, so callers can use every field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class DialogSale70Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnGetIt;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView txHour;

  @NonNull
  public final TextView txMin;

  @NonNull
  public final TextView txSecond;

  /**
   * Private, so the only producer is bind, after all nine views have been found.
   */
  private DialogSale70Binding(@NonNull CardView rootView, @NonNull CardView btnGetIt,
      @NonNull ImageView ivSale, @NonNull LinearLayout layoutTime, @NonNull TextView tvHour,
      @NonNull TextView tvMin, @NonNull TextView tvSecond, @NonNull TextView txHour,
      @NonNull TextView txMin, @NonNull TextView txSecond) {
    this.rootView = rootView;
    this.btnGetIt = btnGetIt;
    this.ivSale = ivSale;
    this.layoutTime = layoutTime;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvSecond = tvSecond;
    this.txHour = txHour;
    this.txMin = txMin;
    this.txSecond = txSecond;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSale70Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSale70Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root and not the parent. The
    // manual addView below then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sale_70, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSale70Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup yields null the break leaves id pointing
    // at that view. For example, if tv_hour exists but tv_min does not, tv_min is named.
    missingId: {
      id = R.id.btn_get_it;
      CardView btnGetIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIt == null) {
        break missingId;
      }

      id = R.id.iv_sale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.layout_time;
      // Assigning to LinearLayout means a view with this id of another class fails with
      // ClassCastException instead of being reported as missing.
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tx_hour;
      TextView txHour = ViewBindings.findChildViewById(rootView, id);
      if (txHour == null) {
        break missingId;
      }

      id = R.id.tx_min;
      TextView txMin = ViewBindings.findChildViewById(rootView, id);
      if (txMin == null) {
        break missingId;
      }

      id = R.id.tx_second;
      TextView txSecond = ViewBindings.findChildViewById(rootView, id);
      if (txSecond == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded. The root must be a CardView for this cast to
      // pass.
      return new DialogSale70Binding((CardView) rootView, btnGetIt, ivSale, layoutTime, tvHour,
          tvMin, tvSecond, txHour, txMin, txSecond);
    }
    // Converts the int id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
