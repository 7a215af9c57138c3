/*
 * Binds the dialog_premium_order_bs layout: a LinearLayout root with a package row, its label and
 * a sale TextView, plus two LinearLayout rows, each paired with a price TextView. inflate builds
 * the layout and passes its root to bind; bind checks seven ids in a fixed order and throws on the
 * first not found, so a binding either holds every view or is never created.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds dialog_premium_order_bs.
 */
public final class DialogPremiumOrderBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewPackage;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView viewSale;

  @NonNull
  public final LinearLayout btnStore;

  @NonNull
  public final TextView tvPriceStore;

  @NonNull
  public final LinearLayout btnCredit;

  @NonNull
  public final TextView tvPriceCredit;

  /**
   * All eight references are set once here; bind is the only caller.
   */
  private DialogPremiumOrderBsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewPackage, @NonNull TextView tvPackage, @NonNull TextView viewSale, @NonNull LinearLayout btnStore, @NonNull TextView tvPriceStore, @NonNull LinearLayout btnCredit, @NonNull TextView tvPriceCredit) {
    this.rootView = rootView;
    this.viewPackage = viewPackage;
    this.tvPackage = tvPackage;
    this.viewSale = viewSale;
    this.btnStore = btnStore;
    this.tvPriceStore = tvPriceStore;
    this.btnCredit = btnCredit;
    this.tvPriceCredit = tvPriceCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumOrderBsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumOrderBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root, not the parent that an attaching inflate
    // returns; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_premium_order_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumOrderBsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: with several ids missing, the one checked first
    // (view_package, then tv_package, and so on) is reported.
    missingId: {
      id = R.id.view_package;
      LinearLayout viewPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewPackage == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      // view_sale must be a TextView while view_package must be a LinearLayout; the declared type
      // of each local decides which class the found view must have.
      id = R.id.view_sale;
      TextView viewSale = ViewBindings.findChildViewById(rootView, id);
      if (viewSale == null) {
        break missingId;
      }

      id = R.id.btn_store;
      LinearLayout btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.tv_price_store;
      TextView tvPriceStore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStore == null) {
        break missingId;
      }

      id = R.id.btn_credit;
      LinearLayout btnCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnCredit == null) {
        break missingId;
      }

      id = R.id.tv_price_credit;
      TextView tvPriceCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCredit == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DialogPremiumOrderBsBinding((LinearLayout) rootView, viewPackage, tvPackage, viewSale, btnStore, tvPriceStore, btnCredit, tvPriceCredit);
    }
    // getResourceName renders the id left by the break as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
