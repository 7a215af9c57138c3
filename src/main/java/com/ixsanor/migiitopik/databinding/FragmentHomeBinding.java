/*
 * Binds the fragment_home layout to fourteen typed child fields: app bar and toolbar, a bottom
 * navigation bar, several icons and labels, a continue card and a ViewPagerNonSwipeAble. Both
 * inflate overloads end in bind, which searches the root for each id in declaration order, stops
 * at the first miss and throws a NullPointerException naming it. Fields are final and set only by
 * the private constructor. A returned binding therefore refers to the same views for its whole
 * life, and none of them is null.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.ViewPagerNonSwipeAble;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root RelativeLayout; bind casts the passed view to this type, so a layout with another
   * root type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final ImageView icChooseLevel;

  @NonNull
  public final ImageView icInformation;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final ImageView icTrackingRouteMap;

  @NonNull
  public final ImageView ivBottom;

  /**
   * The layout_tool_bar and tool_bar ids also appear in the exam test binding; each binding looks
   * them up only inside its own root, so the shared names do not clash.
   */
  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLabelLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as ViewPagerNonSwipeAble, so the view_pager element here must be that class or a
   * subclass, unlike the QuestionsViewPager expected by the exam test binding.
   */
  @NonNull
  public final ViewPagerNonSwipeAble viewPager;

  /**
   * Stores the fourteen views as given, with no checks, because bind calls it only after every
   * lookup returned non-null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CardView btnContinue,
      @NonNull ImageView icChooseLevel, @NonNull ImageView icInformation,
      @NonNull ImageView icPremium, @NonNull ImageView icTrackingRouteMap,
      @NonNull ImageView ivBottom, @NonNull RelativeLayout layoutToolBar, @NonNull Toolbar toolBar,
      @NonNull TextView tvContinue, @NonNull TextView tvLabelLevel, @NonNull TextView tvTitle,
      @NonNull ViewPagerNonSwipeAble viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.btnContinue = btnContinue;
    this.icChooseLevel = icChooseLevel;
    this.icInformation = icInformation;
    this.icPremium = icPremium;
    this.icTrackingRouteMap = icTrackingRouteMap;
    this.ivBottom = ivBottom;
    this.layoutToolBar = layoutToolBar;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvLabelLevel = tvLabelLevel;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Gives the root RelativeLayout, the view that contains every public field.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true; in that case parent must be
   * non-null, or addView throws.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; attachment, if requested, is done
    // separately just below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    missingId: {
      // The order of these checks decides the reported id: with bottom_navigation and view_pager
      // both missing, the message names bottom_navigation.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ic_choose_level;
      ImageView icChooseLevel = ViewBindings.findChildViewById(rootView, id);
      if (icChooseLevel == null) {
        break missingId;
      }

      id = R.id.ic_information;
      ImageView icInformation = ViewBindings.findChildViewById(rootView, id);
      if (icInformation == null) {
        break missingId;
      }

      id = R.id.ic_premium;
      ImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.ic_tracking_route_map;
      ImageView icTrackingRouteMap = ViewBindings.findChildViewById(rootView, id);
      if (icTrackingRouteMap == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_label_level;
      TextView tvLabelLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A view_pager of a class other than ViewPagerNonSwipeAble would be found but fail the
      // assignment with ClassCastException, not the missing-view error.
      id = R.id.view_pager;
      ViewPagerNonSwipeAble viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast is the last step that can
      // fail.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, bottomNavigation,
          btnContinue, icChooseLevel, icInformation, icPremium, icTrackingRouteMap, ivBottom,
          layoutToolBar, toolBar, tvContinue, tvLabelLevel, tvTitle, viewPager);
    }
    // id holds the lookup that broke out, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
