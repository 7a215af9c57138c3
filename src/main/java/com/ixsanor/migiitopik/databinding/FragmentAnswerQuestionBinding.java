/*
 * Gives typed access to the five child views of fragment_answer_question: a back ImageView, a
 * RelativeLayout, a material TabLayout, an appcompat Toolbar and a ViewPager. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves the ids in a fixed order
 * and builds the binding only when every one is found. getRoot returns the root as a
 * RelativeLayout.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsanor.migiitopik.R;

/**
 * Holds the views of fragment_answer_question: the toolbar (layoutToolBar sits inside the Toolbar)
 * and the three answer-sheet tabs over their pager.
 */
public final class FragmentAnswerQuestionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, with every argument already checked for null.
   */
  private FragmentAnswerQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack, @NonNull RelativeLayout layoutToolBar, @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutToolBar = layoutToolBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container-derived LayoutParams and is left unattached.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the root its layout params; attaching happens through addView.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_answer_question, parent, false);
    // addView is called on parent, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the attach, so if a view is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent, so only the
   * earliest missing id is reported.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before each lookup so that a null result leaves it naming the absent view.
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when
      // nothing has the id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree from the root, so layout_tool_bar is found before
      // tool_bar however the two are nested.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails here with ClassCastException, after all
      // five lookups have succeeded.
      return new FragmentAnswerQuestionBinding((RelativeLayout) rootView, btnBack, layoutToolBar, tabLayout, toolBar, viewPager);
    }
    // Example: with tab_layout absent, id holds R.id.tab_layout, the tool_bar and view_pager
    // lookups are skipped, and the message ends in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
