/*
 * Ties the views of the fragment_exam_test layout to typed, final fields so callers can skip
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id in a fixed order and throws as soon as one is absent, so a
 * returned binding never holds a null field. The included detail-word block is handed to its own
 * binding class rather than kept as a plain view. The root must be a RelativeLayout, because bind
 * casts it to one.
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

public final class FragmentExamTestBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it is kept private and reached only through getRoot, unlike
   * the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnExplain;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView btnView;

  /**
   * Holds a binding for the included detail-word block, not a View, so the views inside that block
   * are reached through that binding's own fields.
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
  public final TextView tvHistory;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final QuestionsViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It just stores its
   * arguments, which is why each public field can be final and non-null.
   */
  private FragmentExamTestBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnBack, @NonNull TextView btnExplain, @NonNull ImageView btnFavorite,
      @NonNull ImageView btnPause, @NonNull TextView btnReload, @NonNull ImageView btnReport,
      @NonNull ImageView btnSetting, @NonNull TextView btnSubmit, @NonNull ImageView btnView,
      @NonNull LayoutDetailWordBinding layoutDetailWord, @NonNull RelativeLayout layoutToolBar,
      @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbUpdateData,
      @NonNull Toolbar toolBar, @NonNull TextView tvError, @NonNull TextView tvHistory,
      @NonNull TextView tvQuestion, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull QuestionsViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnExplain = btnExplain;
    this.btnFavorite = btnFavorite;
    this.btnPause = btnPause;
    this.btnReload = btnReload;
    this.btnReport = btnReport;
    this.btnSetting = btnSetting;
    this.btnSubmit = btnSubmit;
    this.btnView = btnView;
    this.layoutDetailWord = layoutDetailWord;
    this.layoutToolBar = layoutToolBar;
    this.pbProgress = pbProgress;
    this.pbUpdateData = pbUpdateData;
    this.toolBar = toolBar;
    this.tvError = tvError;
    this.tvHistory = tvHistory;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same RelativeLayout that was inflated or passed to bind, the view that contains
   * every public field.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params suited to that container, while the
   * decision to attach stays with attachToParent.
   */
  @NonNull
  public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so this call returns the inflated root itself; with true it would
    // return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_exam_test, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view and requires it to be a RelativeLayout holding every listed
   * id; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentExamTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    missingId: {
      // Checks run in field order, so if both btn_back and tv_time were missing, the exception
      // would name btn_back, the first one reached.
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

      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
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

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_view;
      ImageView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.layout_detail_word;
      // Only the presence of the included block is checked here; what lies inside it is left to
      // LayoutDetailWordBinding.bind on the next line.
      View layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }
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
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup's result is cast to the field type at assignment, so a view_pager of another
      // class fails with ClassCastException rather than the missing-view error.
      QuestionsViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentExamTestBinding((RelativeLayout) rootView, appBar, btnBack, btnExplain,
          btnFavorite, btnPause, btnReload, btnReport, btnSetting, btnSubmit, btnView,
          binding_layoutDetailWord, layoutToolBar, pbProgress, pbUpdateData, toolBar, tvError,
          tvHistory, tvQuestion, tvTime, tvTitle, viewPager);
    }
    // Reached only through a break, so id still holds the failing lookup; getResourceName turns it
    // into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
