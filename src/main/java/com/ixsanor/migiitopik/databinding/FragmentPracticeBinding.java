/*
 * Gives typed, non-null access to twelve required parts of the fragment_practice layout under its
 * RelativeLayout root. Five are custom home-screen views and four are framework or AndroidX views,
 * found and stored directly; three are included layouts, found as plain Views and then wrapped by
 * the matching nested binding's bind. Both inflate overloads end in bind, which checks the parts
 * in field order and throws for the first id it cannot find.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.home.BannerHomeItemView;
import com.ixsanor.migiitopik.view.custom_view.home.BannerViewpagerItemView;
import com.ixsanor.migiitopik.view.custom_view.home.HistoryHomeItemView;
import com.ixsanor.migiitopik.view.custom_view.home.PracticeHomeItemView;
import com.ixsanor.migiitopik.view.custom_view.home.PreparationHomeItemView;

public final class FragmentPracticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Lookup only checks that a view with this id exists; assigning it to a custom type casts it, so
   * a layout declaring a different class there throws ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final BannerHomeItemView itemBannerHome;

  @NonNull
  public final BannerViewpagerItemView itemBannerViewpager;

  @NonNull
  public final HistoryHomeItemView itemHistoryHome;

  @NonNull
  public final PracticeHomeItemView itemPracticeHome;

  @NonNull
  public final PreparationHomeItemView itemPreparationHome;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through its own fields, for example itemRecommendPractice.getRoot() for the included root.
   */
  @NonNull
  public final ItemPracticeRecomendBinding itemRecommendPractice;

  @NonNull
  public final ItemSectionRouteBinding itemSectionRouteId;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final CardView layoutBanner;

  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final NestedScrollView nestedPractice;

  /**
   * Like the other two nested bindings, built only after its included root was found, so a missing
   * include is reported by its own id.
   */
  @NonNull
  public final ItemLayoutSavedBinding viewIncludeSaved;

  private FragmentPracticeBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerHomeItemView itemBannerHome,
      @NonNull BannerViewpagerItemView itemBannerViewpager,
      @NonNull HistoryHomeItemView itemHistoryHome, @NonNull PracticeHomeItemView itemPracticeHome,
      @NonNull PreparationHomeItemView itemPreparationHome,
      @NonNull ItemPracticeRecomendBinding itemRecommendPractice,
      @NonNull ItemSectionRouteBinding itemSectionRouteId, @NonNull ImageView ivBanner,
      @NonNull CardView layoutBanner, @NonNull LinearLayout linearParent,
      @NonNull NestedScrollView nestedPractice, @NonNull ItemLayoutSavedBinding viewIncludeSaved) {
    this.rootView = rootView;
    this.itemBannerHome = itemBannerHome;
    this.itemBannerViewpager = itemBannerViewpager;
    this.itemHistoryHome = itemHistoryHome;
    this.itemPracticeHome = itemPracticeHome;
    this.itemPreparationHome = itemPreparationHome;
    this.itemRecommendPractice = itemRecommendPractice;
    this.itemSectionRouteId = itemSectionRouteId;
    this.ivBanner = ivBanner;
    this.layoutBanner = layoutBanner;
    this.linearParent = linearParent;
    this.nestedPractice = nestedPractice;
    this.viewIncludeSaved = viewIncludeSaved;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and parentless, so the root's layout_ sizing attributes have no container to turn
    // them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root, which bind requires;
    // attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id on the view that was just missed, so the message after the block names
    // the first absent part in field order.
    missingId: {
      id = R.id.item_banner_home;
      BannerHomeItemView itemBannerHome = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerHome == null) {
        break missingId;
      }

      id = R.id.item_banner_viewpager;
      BannerViewpagerItemView itemBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerViewpager == null) {
        break missingId;
      }

      id = R.id.item_history_home;
      HistoryHomeItemView itemHistoryHome = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryHome == null) {
        break missingId;
      }

      id = R.id.item_practice_home;
      PracticeHomeItemView itemPracticeHome = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeHome == null) {
        break missingId;
      }

      id = R.id.item_preparation_home;
      PreparationHomeItemView itemPreparationHome = ViewBindings.findChildViewById(rootView, id);
      if (itemPreparationHome == null) {
        break missingId;
      }

      id = R.id.item_recommend_practice;
      // Fetched as a plain View because only the included layout's root carries this id; its typed
      // binding is built from it next.
      View itemRecommendPractice = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPractice == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method and skips the
      // missing-id message built below.
      ItemPracticeRecomendBinding binditemRecommendPractice = ItemPracticeRecomendBinding.bind(itemRecommendPractice);

      id = R.id.item_section_route_id;
      View itemSectionRouteId = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionRouteId == null) {
        break missingId;
      }
      ItemSectionRouteBinding binditemSectionRouteId = ItemSectionRouteBinding.bind(itemSectionRouteId);

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      CardView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.linear_parent;
      LinearLayout linearParent = ViewBindings.findChildViewById(rootView, id);
      if (linearParent == null) {
        break missingId;
      }

      id = R.id.nested_practice;
      NestedScrollView nestedPractice = ViewBindings.findChildViewById(rootView, id);
      if (nestedPractice == null) {
        break missingId;
      }

      id = R.id.view_include_saved;
      View viewIncludeSaved = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeSaved == null) {
        break missingId;
      }
      ItemLayoutSavedBinding binditemIncludeSaved = ItemLayoutSavedBinding.bind(viewIncludeSaved);

      // Arguments follow the constructor's parameter order; the three nested bindings go where
      // their fields sit, and the root cast needs a RelativeLayout.
      return new FragmentPracticeBinding((RelativeLayout) rootView, itemBannerHome,
          itemBannerViewpager, itemHistoryHome, itemPracticeHome, itemPreparationHome,
          binditemRecommendPractice, binditemSectionRouteId, ivBanner, layoutBanner, linearParent,
          nestedPractice, binditemIncludeSaved);
    }
    // For example, a layout without view_include_saved produces a message ending in
    // id/view_include_saved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
