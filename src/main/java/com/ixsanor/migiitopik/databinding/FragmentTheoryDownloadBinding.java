/*
 * Provides typed access to the fragment_theory_download layout. Under its RelativeLayout root it
 * binds an AppBarLayout, a Toolbar, two ImageViews, a FrameLayout, a ProgressBar and seven
 * TextViews. inflate produces the tree and delegates to bind, which resolves these thirteen
 * required children and builds the binding only when all are found. A missing child raises
 * NullPointerException with its resource name, so a layout edit that removes or renames one of
 * these IDs fails at bind time rather than later.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentTheoryDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as TextView, not Button, so click handling goes through plain View listeners and no
   * Button-specific API is available.
   */
  @NonNull
  public final TextView btnDownloadTheory;

  @NonNull
  public final ImageView gifTheoryDownload;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTheoryContent;

  @NonNull
  public final TextView tvTheoryProgress;

  @NonNull
  public final TextView tvTheoryProgressPercent;

  @NonNull
  public final TextView tvTheoryTitle;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Private; bind is its only caller and passes views found under the same root.
   */
  private FragmentTheoryDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnDownloadTheory,
      @NonNull ImageView gifTheoryDownload, @NonNull ImageView icBack,
      @NonNull FrameLayout layoutProgress, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolBar, @NonNull TextView tvError, @NonNull TextView tvTheoryContent,
      @NonNull TextView tvTheoryProgress, @NonNull TextView tvTheoryProgressPercent,
      @NonNull TextView tvTheoryTitle, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDownloadTheory = btnDownloadTheory;
    this.gifTheoryDownload = gifTheoryDownload;
    this.icBack = icBack;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.toolBar = toolBar;
    this.tvError = tvError;
    this.tvTheoryContent = tvTheoryContent;
    this.tvTheoryProgress = tvTheoryProgress;
    this.tvTheoryProgressPercent = tvTheoryProgressPercent;
    this.tvTheoryTitle = tvTheoryTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheoryDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheoryDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose: with attachToRoot false the call returns the layout root,
    // which bind needs, and the parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_theory_download, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheoryDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so when a break leaves this block, id identifies the first
    // missing view in lookup order, from app_bar through tv_title_toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_download_theory;
      // findChildViewById is generic and the assignment fixes its type to TextView, so a view of
      // another type under this ID fails with ClassCastException instead of reaching the null
      // check.
      TextView btnDownloadTheory = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTheory == null) {
        break missingId;
      }

      id = R.id.gif_theory_download;
      ImageView gifTheoryDownload = ViewBindings.findChildViewById(rootView, id);
      if (gifTheoryDownload == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tv_theory_content;
      TextView tvTheoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTheoryContent == null) {
        break missingId;
      }

      id = R.id.tv_theory_progress;
      TextView tvTheoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTheoryProgress == null) {
        break missingId;
      }

      id = R.id.tv_theory_progress_percent;
      TextView tvTheoryProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTheoryProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_theory_title;
      TextView tvTheoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTheoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout so getRoot can return that type; the cast throws
      // ClassCastException if the layout root changes type.
      return new FragmentTheoryDownloadBinding((RelativeLayout) rootView, appBar, btnDownloadTheory,
          gifTheoryDownload, icBack, layoutProgress, progressBar, toolBar, tvError, tvTheoryContent,
          tvTheoryProgress, tvTheoryProgressPercent, tvTheoryTitle, tvTitleToolbar);
    }
    // Only reached by a break; the numeric ID is converted to its resource name so the message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
