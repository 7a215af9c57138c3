/*
 * Binds the fragment_grammar layout, rooted in a RelativeLayout, to four typed fields: a card, a
 * linear container, a RecyclerView and a SpinnerTextView. Calls flow from inflate to bind. bind
 * looks up btn_select_lesson, line_option, rv_theory_grammar and sp_select_lesson in turn and
 * throws on the first one missing, so a returned binding has every field set.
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

public final class FragmentGrammarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so the element with this id must be a CardView or a subclass, or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final CardView btnSelectLesson;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final RecyclerView rvTheoryGrammar;

  @NonNull
  public final SpinnerTextView spSelectLesson;

  private FragmentGrammarBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnSelectLesson, @NonNull LinearLayout lineOption,
      @NonNull RecyclerView rvTheoryGrammar, @NonNull SpinnerTextView spSelectLesson) {
    this.rootView = rootView;
    this.btnSelectLesson = btnSelectLesson;
    this.lineOption = lineOption;
    this.rvTheoryGrammar = rvTheoryGrammar;
    this.spSelectLesson = spSelectLesson;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated RelativeLayout itself; passing
    // true would hand the parent to bind instead.
    View root = inflater.inflate(R.layout.fragment_grammar, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    missingId: {
      id = R.id.btn_select_lesson;
      CardView btnSelectLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLesson == null) {
        break missingId;
      }

      id = R.id.line_option;
      LinearLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.rv_theory_grammar;
      RecyclerView rvTheoryGrammar = ViewBindings.findChildViewById(rootView, id);
      if (rvTheoryGrammar == null) {
        break missingId;
      }

      // Last check. For example, if only sp_select_lesson is missing, the three earlier lookups
      // succeed and the error names sp_select_lesson.
      id = R.id.sp_select_lesson;
      SpinnerTextView spSelectLesson = ViewBindings.findChildViewById(rootView, id);
      if (spSelectLesson == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException even after every child was found, if the
      // layout root is not a RelativeLayout.
      return new FragmentGrammarBinding((RelativeLayout) rootView, btnSelectLesson, lineOption,
          rvTheoryGrammar, spSelectLesson);
    }
    // Built from the id of the failed lookup, since every break leaves id at that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
