/*
 * Gives typed access to the seven named child views of the item_package_premium layout, whose root
 * is a CardView. Callers either build the view tree with one of the two inflate overloads or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each child by id and
 * then calls the private constructor. If any child is not found, bind throws, so a binding that is
 * returned has every field set to a non-null view. All fields are final and are assigned once.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemPackagePremiumBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStarBest;

  @NonNull
  public final TextView tvBestChoice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePerMonth;

  @NonNull
  public final TextView tvSalePercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. Its arguments are positional and several share the TextView type, so swapping two
   * of them in the bind call would still compile.
   */
  private ItemPackagePremiumBinding(@NonNull CardView rootView, @NonNull ImageView ivStarBest,
      @NonNull TextView tvBestChoice, @NonNull TextView tvPrice, @NonNull TextView tvPricePerMonth,
      @NonNull TextView tvSalePercent, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivStarBest = ivStarBest;
    this.tvBestChoice = tvBestChoice;
    this.tvPrice = tvPrice;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvSalePercent = tvSalePercent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackagePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false so the inflater can build layout params
    // for the root from it. The actual attach is done separately below, and only on request.
    View root = inflater.inflate(R.layout.item_package_premium, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagePremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If both tv_price and tv_title were absent, id would stop at
    // tv_price, and that is the id reported.
    missingId: {
      id = R.id.iv_star_best;
      ImageView ivStarBest = ViewBindings.findChildViewById(rootView, id);
      if (ivStarBest == null) {
        break missingId;
      }

      id = R.id.tv_best_choice;
      TextView tvBestChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvBestChoice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_month;
      TextView tvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerMonth == null) {
        break missingId;
      }

      id = R.id.tv_sale_percent;
      TextView tvSalePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The layout's root must be a CardView. Any other root type throws ClassCastException here,
      // after all seven lookups have passed.
      return new ItemPackagePremiumBinding((CardView) rootView, ivStarBest, tvBestChoice, tvPrice,
          tvPricePerMonth, tvSalePercent, tvTitle, viewLine);
    }
    // Turns the numeric id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.ixsanor.migiitopik:id/tv_price".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
