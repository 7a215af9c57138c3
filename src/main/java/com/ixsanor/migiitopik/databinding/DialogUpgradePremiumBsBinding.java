/*
 * Gives typed access to the four child views of dialog_upgrade_premium_bs: a close button, a
 * ViewPager paired with a DotsIndicator from the viewpagerdotsindicator library, and a
 * DiscreteScrollView. The inflate overloads create the tree and hand its root to bind. bind finds
 * each view and builds the binding only when none is missing.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixsanor.migiitopik.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Binds dialog_upgrade_premium_bs.
 */
public final class DialogUpgradePremiumBsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ViewPager viewPagerReview;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final DiscreteScrollView rvPremiumPackage;

  /**
   * Private so instances come only from bind, after each view has been checked for null.
   */
  private DialogUpgradePremiumBsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ViewPager viewPagerReview, @NonNull DotsIndicator dotsIndicator, @NonNull DiscreteScrollView rvPremiumPackage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.viewPagerReview = viewPagerReview;
    this.dotsIndicator = dotsIndicator;
    this.rvPremiumPackage = rvPremiumPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePremiumBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePremiumBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_premium_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePremiumBsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this written order. If view_pager_review and dots_indicator were both
      // missing, id stops at view_pager_review, and only that view is named.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.view_pager_review;
      ViewPager viewPagerReview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerReview == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.rv_premium_package;
      DiscreteScrollView rvPremiumPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPremiumPackage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type passes all four lookups and then fails
      // here with ClassCastException.
      return new DialogUpgradePremiumBsBinding((LinearLayout) rootView, btnClose, viewPagerReview, dotsIndicator, rvPremiumPackage);
    }
    // The message carries the full resource name of the first missing id, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
