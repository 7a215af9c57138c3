/*
 * Binds the fragment_theory layout: inflate builds the tree under a RelativeLayout root, and bind
 * resolves nine required views into final fields. These include an app bar, a tab layout, a view
 * pager, a floating action button and a progress bar. An instance is built only once every lookup
 * succeeds, so callers can use any field without null checks. A missing view ends binding with a
 * NullPointerException that names its resource.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixsanor.migiitopik.R;

public final class FragmentTheoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabWord;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes views that were all found under the
   * same root.
   */
  private FragmentTheoryBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnBack, @NonNull FloatingActionButton fabWord,
      @NonNull RelativeLayout layoutToolBar, @NonNull ProgressBar pbLoading,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull TextView tvTitleToolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.fabWord = fabWord;
    this.layoutToolBar = layoutToolBar;
    this.pbLoading = pbLoading;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvTitleToolbar = tvTitleToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from the layout file alone and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself; the flag is
    // honored by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, with id still holding the
    // ID of the view that was not found.
    missingId: {
      // Lookups run in this order, so if several views are absent the error names app_bar first,
      // then btn_back, and so on.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fab_word;
      FloatingActionButton fabWord = ViewBindings.findChildViewById(rootView, id);
      if (fabWord == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot; a layout with another root type
      // throws ClassCastException.
      return new FragmentTheoryBinding((RelativeLayout) rootView, appBar, btnBack, fabWord,
          layoutToolBar, pbLoading, tabLayout, toolBar, tvTitleToolbar, viewPager);
    }
    // Reached only through a break; getResourceName converts the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
