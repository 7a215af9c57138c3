/*
 * Binds the fragment_vocabulary layout to public final fields: a RelativeLayout root holding two
 * CardViews, a LinearLayout, a RecyclerView and two SpinnerTextViews. Callers get an instance from
 * either inflate overload, which creates the tree and passes its root to bind, or they call bind
 * on an existing tree. bind resolves the six children in declaration order and throws if any is
 * missing, so every field of a returned binding is non-null.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.spinner.SpinnerTextView;

public final class FragmentVocabularyBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnSelectLesson;

  @NonNull
  public final CardView btnSelectLevel;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final RecyclerView rvTheoryVocab;

  @NonNull
  public final SpinnerTextView spSelectLesson;

  @NonNull
  public final SpinnerTextView spSelectLevel;

  /**
   * Called only from bind, after all six views were found.
   */
  private FragmentVocabularyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnSelectLesson, @NonNull CardView btnSelectLevel,
      @NonNull LinearLayout lineOption, @NonNull RecyclerView rvTheoryVocab,
      @NonNull SpinnerTextView spSelectLesson, @NonNull SpinnerTextView spSelectLevel) {
    this.rootView = rootView;
    this.btnSelectLesson = btnSelectLesson;
    this.btnSelectLevel = btnSelectLevel;
    this.lineOption = lineOption;
    this.rvTheoryVocab = rvTheoryVocab;
    this.spSelectLesson = spSelectLesson;
    this.spSelectLevel = spSelectLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment; the caller adds
    // the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, so the value handed to bind
    // is always the layout root.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor call to the throw, carrying the id of the view that was
    // not found.
    missingId: {
      id = R.id.btn_select_lesson;
      CardView btnSelectLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLesson == null) {
        break missingId;
      }

      id = R.id.btn_select_level;
      CardView btnSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLevel == null) {
        break missingId;
      }

      id = R.id.line_option;
      LinearLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.rv_theory_vocab;
      RecyclerView rvTheoryVocab = ViewBindings.findChildViewById(rootView, id);
      if (rvTheoryVocab == null) {
        break missingId;
      }

      id = R.id.sp_select_lesson;
      // The lookup succeeds only if the view with this id is a SpinnerTextView; a view of another
      // class with the same id causes a ClassCastException.
      SpinnerTextView spSelectLesson = ViewBindings.findChildViewById(rootView, id);
      if (spSelectLesson == null) {
        break missingId;
      }

      id = R.id.sp_select_level;
      SpinnerTextView spSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (spSelectLevel == null) {
        break missingId;
      }

      return new FragmentVocabularyBinding((RelativeLayout) rootView, btnSelectLesson,
          btnSelectLevel, lineOption, rvTheoryVocab, spSelectLesson, spSelectLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
