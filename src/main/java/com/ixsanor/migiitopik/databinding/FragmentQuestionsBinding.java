/*
 * Gives the practice question screen typed access to fifteen required views of fragment_questions
 * plus a nested binding for its included word panel, all under a RelativeLayout root. inflate
 * builds the tree and hands its root to bind, which searches the root's descendants by id in a
 * fixed order, alphabetical by id name, recording each id before its lookup so the first absent
 * view can be named in a NullPointerException. The include is found as a plain View and wrapped by
 * LayoutDetailWordBinding.bind, and the private constructor runs only after every lookup succeeds.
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

import com.google.android.material.appbar.AppBarLayout;
import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.part.QuestionsViewPager;

/**
 * Holds the views of fragment_questions, the practice question screen: a toolbar with the question
 * number, timer and actions, the pager of question pages and the quick word panel (an include).
 */
public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnExplain is typed TextView, not ImageView like most btn fields, so the layout must hold a
   * TextView or a subclass such as Button under btn_explain.
   */
  @NonNull
  public final TextView btnExplain;

  @NonNull
  public final ImageView btnFavorite;

  /**
   * btnReload is likewise a TextView.
   */
  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Holds a binding, not a View: the panel's own child views are reached through it, and it is
   * built from the view found under layout_detail_word.
   */
  @NonNull
  public final LayoutDetailWordBinding layoutDetailWord;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTime;

  /**
   * QuestionsViewPager is an app class; the view under view_pager must be of that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final QuestionsViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes only views found non-null.
   */
  private FragmentQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull TextView btnExplain, @NonNull ImageView btnFavorite, @NonNull TextView btnReload, @NonNull ImageView btnReport, @NonNull ImageView btnSetting, @NonNull LayoutDetailWordBinding layoutDetailWord, @NonNull RelativeLayout layoutToolBar, @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbUpdateData, @NonNull Toolbar toolBar, @NonNull TextView tvError, @NonNull TextView tvQuestion, @NonNull TextView tvTime, @NonNull QuestionsViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.btnFavorite = btnFavorite;
    this.btnReload = btnReload;
    this.btnReport = btnReport;
    this.btnSetting = btnSetting;
    this.layoutDetailWord = layoutDetailWord;
    this.layoutToolBar = layoutToolBar;
    this.pbProgress = pbProgress;
    this.pbUpdateData = pbUpdateData;
    this.toolBar = toolBar;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout_ attributes are dropped, which matters if the caller later
    // adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the root its layout params; attaching happens through addView.
   */
  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent, so only the
   * earliest missing id is reported.
   */
  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block names whichever lookup failed.
    int id;
    missingId: {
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

      id = R.id.btn_explain;
      TextView btnExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // An include's id is given to the included layout's root, so this finds that root as a plain
      // View.
      id = R.id.layout_detail_word;
      View layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so whatever checks LayoutDetailWordBinding.bind
      // makes on the panel happen ahead of layout_tool_bar through view_pager.
      LayoutDetailWordBinding binding_layoutDetailWord = LayoutDetailWordBinding.bind(layoutDetailWord);

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Typed as the appcompat Toolbar; a platform android.widget.Toolbar under tool_bar would
      // fail the assignment with ClassCastException.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_pager;
      QuestionsViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups passed; the nested binding goes in place of the raw include view, and the cast
      // needs a RelativeLayout root.
      return new FragmentQuestionsBinding((RelativeLayout) rootView, appBar, btnBack, btnExplain, btnFavorite, btnReload, btnReport, btnSetting, binding_layoutDetailWord, layoutToolBar, pbProgress, pbUpdateData, toolBar, tvError, tvQuestion, tvTime, viewPager);
    }
    // Example: if app_bar through btn_setting are found but the include under layout_detail_word
    // is missing, id is R.id.layout_detail_word and the message ends with a name like
    // package:id/layout_detail_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
