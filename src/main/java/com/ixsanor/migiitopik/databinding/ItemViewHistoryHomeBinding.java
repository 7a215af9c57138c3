/*
 * Binds the item_view_history_home layout, a LinearLayout root whose nine bound children are a
 * RecyclerView, a CardView, four TextViews and three plain Views. inflate and bind share one path:
 * inflate produces the root and hands it to bind. bind resolves all nine children in declaration
 * order and constructs the binding only when none is missing.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemViewHistoryHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public views are final and non-null once a binding exists, because bind refuses to build
   * one with any of them missing.
   */
  @NonNull
  public final TextView btnExamHistory;

  @NonNull
  public final TextView btnPracticeHistory;

  @NonNull
  public final CardView btnStartHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvNotAny;

  @NonNull
  public final TextView tvTitleHistory;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewExamHistory;

  @NonNull
  public final View viewPracticeHistory;

  /**
   * Only bind calls this; it copies the found references into the fields without further checks.
   */
  private ItemViewHistoryHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExamHistory, @NonNull TextView btnPracticeHistory,
      @NonNull CardView btnStartHistory, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvNotAny, @NonNull TextView tvTitleHistory, @NonNull View viewCenter,
      @NonNull View viewExamHistory, @NonNull View viewPracticeHistory) {
    this.rootView = rootView;
    this.btnExamHistory = btnExamHistory;
    this.btnPracticeHistory = btnPracticeHistory;
    this.btnStartHistory = btnStartHistory;
    this.rvHistory = rvHistory;
    this.tvNotAny = tvNotAny;
    this.tvTitleHistory = tvTitleHistory;
    this.viewCenter = viewCenter;
    this.viewExamHistory = viewExamHistory;
    this.viewPracticeHistory = viewPracticeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; the root then has no layout parameters from a
   * container until some caller adds it to one.
   */
  @NonNull
  public static ItemViewHistoryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHistoryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the new root rather than parent; the
    // parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_view_history_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, after
      // inflation but before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still naming that
    // view; for example, a layout lacking tv_not_any but having every view checked before it
    // leaves id equal to R.id.tv_not_any.
    missingId: {
      id = R.id.btn_exam_history;
      TextView btnExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnExamHistory == null) {
        break missingId;
      }

      id = R.id.btn_practice_history;
      TextView btnPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPracticeHistory == null) {
        break missingId;
      }

      id = R.id.btn_start_history;
      CardView btnStartHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnStartHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_not_any;
      TextView tvNotAny = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAny == null) {
        break missingId;
      }

      id = R.id.tv_title_history;
      TextView tvTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistory == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_exam_history;
      View viewExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewExamHistory == null) {
        break missingId;
      }

      id = R.id.view_practice_history;
      View viewPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeHistory == null) {
        break missingId;
      }

      // The root is cast only once all nine children are found, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view error.
      return new ItemViewHistoryHomeBinding((LinearLayout) rootView, btnExamHistory,
          btnPracticeHistory, btnStartHistory, rvHistory, tvNotAny, tvTitleHistory, viewCenter,
          viewExamHistory, viewPracticeHistory);
    }
    // Converts the id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
