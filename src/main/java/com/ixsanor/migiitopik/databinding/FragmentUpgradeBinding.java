/*
 * Holds typed references to the views of the fragment_upgrade layout so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_upgrade, adds it to a parent if asked, and hands the root to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each required child by id in
 * a fixed order and either returns a fully populated instance or throws, so a returned binding
 * never holds a null view. The root is a NestedScrollView and also serves as the scrollView field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixsanor.migiitopik.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentUpgradeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as scrollView, because
   * bind casts the root view for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final CardView cardPre5day;

  @NonNull
  public final CardView cardUpgraded;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final CardView layoutCompare;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final LinearLayout linearPreTrial5Day;

  @NonNull
  public final DiscreteScrollView rvPremiumPackage;

  /**
   * If the layout's root is changed so it is no longer a NestedScrollView, the cast in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvExpired5Days;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvOfferMytest;

  @NonNull
  public final TextView tvReportPayment;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTextExpired5Days;

  @NonNull
  public final TextView tvTrialDay;

  @NonNull
  public final TextView tvUpgradePackage;

  @NonNull
  public final TextView txDay;

  @NonNull
  public final TextView txHour;

  @NonNull
  public final TextView txMin;

  @NonNull
  public final TextView txSecond;

  @NonNull
  public final ViewPager viewPagerReview;

  /**
   * Private so that instances come only from bind, which calls this only after every lookup has
   * succeeded and so passes a non-null view for each parameter.
   */
  private FragmentUpgradeBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnRestore,
      @NonNull CardView cardPre5day, @NonNull CardView cardUpgraded,
      @NonNull SpringDotsIndicator dotsIndicator, @NonNull ImageView ivPre,
      @NonNull CardView layoutCompare, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout linearParent, @NonNull LinearLayout linearPreTrial5Day,
      @NonNull DiscreteScrollView rvPremiumPackage, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCancel, @NonNull TextView tvDay, @NonNull TextView tvExpire,
      @NonNull TextView tvExpired5Days, @NonNull TextView tvHour, @NonNull TextView tvMin,
      @NonNull TextView tvOffer, @NonNull TextView tvOfferMytest, @NonNull TextView tvReportPayment,
      @NonNull TextView tvSecond, @NonNull TextView tvTextExpired5Days,
      @NonNull TextView tvTrialDay, @NonNull TextView tvUpgradePackage, @NonNull TextView txDay,
      @NonNull TextView txHour, @NonNull TextView txMin, @NonNull TextView txSecond,
      @NonNull ViewPager viewPagerReview) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.cardPre5day = cardPre5day;
    this.cardUpgraded = cardUpgraded;
    this.dotsIndicator = dotsIndicator;
    this.ivPre = ivPre;
    this.layoutCompare = layoutCompare;
    this.layoutTime = layoutTime;
    this.linearParent = linearParent;
    this.linearPreTrial5Day = linearPreTrial5Day;
    this.rvPremiumPackage = rvPremiumPackage;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvDay = tvDay;
    this.tvExpire = tvExpire;
    this.tvExpired5Days = tvExpired5Days;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvOffer = tvOffer;
    this.tvOfferMytest = tvOfferMytest;
    this.tvReportPayment = tvReportPayment;
    this.tvSecond = tvSecond;
    this.tvTextExpired5Days = tvTextExpired5Days;
    this.tvTrialDay = tvTrialDay;
    this.tvUpgradePackage = tvUpgradePackage;
    this.txDay = txDay;
    this.txHour = txHour;
    this.txMin = txMin;
    this.txSecond = txSecond;
    this.viewPagerReview = viewPagerReview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy. Because no parent is given, layout parameters declared on the XML root are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is kept false so the call returns the inflated root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here; a
      // null parent with true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Every break leaves this labelled block early, skipping the constructor and falling through
    // to the throw below. Only the first missing view in lookup order is reported, even if several
    // are absent.
    missingId: {
      id = R.id.btn_restore;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // assigned to the declared type, so a view of another class with this id fails with
      // ClassCastException instead.
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.card_pre5day;
      CardView cardPre5day = ViewBindings.findChildViewById(rootView, id);
      if (cardPre5day == null) {
        break missingId;
      }

      id = R.id.card_upgraded;
      CardView cardUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (cardUpgraded == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.layout_compare;
      CardView layoutCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompare == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.linear_parent;
      LinearLayout linearParent = ViewBindings.findChildViewById(rootView, id);
      if (linearParent == null) {
        break missingId;
      }

      id = R.id.linear_pre_trial_5_day;
      LinearLayout linearPreTrial5Day = ViewBindings.findChildViewById(rootView, id);
      if (linearPreTrial5Day == null) {
        break missingId;
      }

      id = R.id.rv_premium_package;
      DiscreteScrollView rvPremiumPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPremiumPackage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it needs no null check; only its type is
      // assumed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_expired_5_days;
      TextView tvExpired5Days = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired5Days == null) {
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

      id = R.id.tv_offer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tv_offer_mytest;
      TextView tvOfferMytest = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferMytest == null) {
        break missingId;
      }

      id = R.id.tv_report_payment;
      TextView tvReportPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPayment == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_text_expired_5_days;
      TextView tvTextExpired5Days = ViewBindings.findChildViewById(rootView, id);
      if (tvTextExpired5Days == null) {
        break missingId;
      }

      id = R.id.tv_trial_day;
      TextView tvTrialDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialDay == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_package;
      TextView tvUpgradePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePackage == null) {
        break missingId;
      }

      id = R.id.tx_day;
      TextView txDay = ViewBindings.findChildViewById(rootView, id);
      if (txDay == null) {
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

      // This is the last lookup. Reordering these steps changes only which id is reported when
      // several are missing, not whether bind succeeds.
      id = R.id.view_pager_review;
      ViewPager viewPagerReview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerReview == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast once more for the rootView
      // parameter, giving the same object as scrollView.
      return new FragmentUpgradeBinding((NestedScrollView) rootView, btnRestore, cardPre5day,
          cardUpgraded, dotsIndicator, ivPre, layoutCompare, layoutTime, linearParent,
          linearPreTrial5Day, rvPremiumPackage, scrollView, tvCancel, tvDay, tvExpire,
          tvExpired5Days, tvHour, tvMin, tvOffer, tvOfferMytest, tvReportPayment, tvSecond,
          tvTextExpired5Days, tvTrialDay, tvUpgradePackage, txDay, txHour, txMin, txSecond,
          viewPagerReview);
    }
    // For example, if tv_cancel is absent from the tree, id still equals R.id.tv_cancel at the
    // break, so the message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that catches only other exception
    // types will not intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
