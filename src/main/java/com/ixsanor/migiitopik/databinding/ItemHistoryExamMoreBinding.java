/*
 * Gives typed, non-null handles to a CardView row: six TextViews plus itemHistory, which is the
 * root CardView itself. Either inflate overload passes the root to bind, which casts it first and
 * then resolves tv_exam, tv_listening, tv_reading, tv_result, tv_time_history and tv_writing in
 * that order. A binding is returned only when all six are found; otherwise bind throws naming the
 * first id that was absent, and no partial binding escapes.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemHistoryExamMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as getRoot(); it comes from the root cast, not from an id lookup, so it cannot be
   * missing.
   */
  @NonNull
  public final CardView itemHistory;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvListening;

  @NonNull
  public final TextView tvReading;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTimeHistory;

  @NonNull
  public final TextView tvWriting;

  private ItemHistoryExamMoreBinding(@NonNull CardView rootView, @NonNull CardView itemHistory,
      @NonNull TextView tvExam, @NonNull TextView tvListening, @NonNull TextView tvReading,
      @NonNull TextView tvResult, @NonNull TextView tvTimeHistory, @NonNull TextView tvWriting) {
    this.rootView = rootView;
    this.itemHistory = itemHistory;
    this.tvExam = tvExam;
    this.tvListening = tvListening;
    this.tvReading = tvReading;
    this.tvResult = tvResult;
    this.tvTimeHistory = tvTimeHistory;
    this.tvWriting = tvWriting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryExamMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes give it no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryExamMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row rather than the parent; attaching
    // is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_exam_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryExamMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView itemHistory = (CardView) rootView;
    // The cast before this block runs first, so a root that is not a CardView throws
    // ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_listening;
      TextView tvListening = ViewBindings.findChildViewById(rootView, id);
      if (tvListening == null) {
        break missingId;
      }

      id = R.id.tv_reading;
      TextView tvReading = ViewBindings.findChildViewById(rootView, id);
      if (tvReading == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_time_history;
      TextView tvTimeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHistory == null) {
        break missingId;
      }

      id = R.id.tv_writing;
      TextView tvWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvWriting == null) {
        break missingId;
      }

      return new ItemHistoryExamMoreBinding((CardView) rootView, itemHistory, tvExam, tvListening,
          tvReading, tvResult, tvTimeHistory, tvWriting);
    }
    // getResourceName yields a package:id/entry string, for example one ending in id/tv_writing
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
