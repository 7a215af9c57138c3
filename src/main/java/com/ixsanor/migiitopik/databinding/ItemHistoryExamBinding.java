/*
 * Gives typed, non-null handles to a RelativeLayout row: three TextViews, a plain View, and
 * itemHistory, which is the root itself. Both inflate overloads end in bind, which casts the root
 * first and then resolves tv_exam, tv_number_exam, tv_result and view_line in order, throwing for
 * the first id not found.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemHistoryExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(), taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout itemHistory;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvNumberExam;

  @NonNull
  public final TextView tvResult;

  /**
   * Held as plain View, so a widget of any class under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemHistoryExamBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemHistory, @NonNull TextView tvExam,
      @NonNull TextView tvNumberExam, @NonNull TextView tvResult, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemHistory = itemHistory;
    this.tvExam = tvExam;
    this.tvNumberExam = tvNumberExam;
    this.tvResult = tvResult;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the row itself; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_history_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryExamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout itemHistory = (RelativeLayout) rootView;
    // The root cast above runs before this block, so a root that is not a RelativeLayout throws
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_number_exam;
      TextView tvNumberExam = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberExam == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHistoryExamBinding((RelativeLayout) rootView, itemHistory, tvExam,
          tvNumberExam, tvResult, viewLine);
    }
    // Runs only when a lookup returned null; for example, a row lacking tv_result yields a message
    // naming tv_result, provided tv_exam and tv_number_exam were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
