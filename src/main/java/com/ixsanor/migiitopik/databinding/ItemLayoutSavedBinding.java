/*
 * Inflates or wraps the item_layout_saved layout, holding its LinearLayout root, three CardView
 * children, three TextView children and, as layoutVocab, the root once more. bind performs the
 * lookups in field order and casts the root midway through. It returns an instance only when every
 * child is present; otherwise it throws with the resource name of the first id not found.
 * Instances are built only through bind, since the constructor is private.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemLayoutSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnQuesSaved;

  @NonNull
  public final CardView btnStartGrammar;

  @NonNull
  public final CardView btnVocabSaved;

  /**
   * Not a child: bind sets it to the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutVocab;

  @NonNull
  public final TextView tvNumberGrammar;

  @NonNull
  public final TextView tvNumberQuestion;

  @NonNull
  public final TextView tvNumberVocab;

  private ItemLayoutSavedBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnQuesSaved, @NonNull CardView btnStartGrammar,
      @NonNull CardView btnVocabSaved, @NonNull LinearLayout layoutVocab,
      @NonNull TextView tvNumberGrammar, @NonNull TextView tvNumberQuestion,
      @NonNull TextView tvNumberVocab) {
    this.rootView = rootView;
    this.btnQuesSaved = btnQuesSaved;
    this.btnStartGrammar = btnStartGrammar;
    this.btnVocabSaved = btnVocabSaved;
    this.layoutVocab = layoutVocab;
    this.tvNumberGrammar = tvNumberGrammar;
    this.tvNumberQuestion = tvNumberQuestion;
    this.tvNumberVocab = tvNumberVocab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root for bind. Attaching is done by addView
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSavedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_ques_saved;
      CardView btnQuesSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnQuesSaved == null) {
        break missingId;
      }

      id = R.id.btn_start_grammar;
      CardView btnStartGrammar = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGrammar == null) {
        break missingId;
      }

      id = R.id.btn_vocab_saved;
      CardView btnVocabSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnVocabSaved == null) {
        break missingId;
      }

      // The cast comes after the three card lookups, so a missing card is reported before a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutVocab = (LinearLayout) rootView;

      id = R.id.tv_number_grammar;
      TextView tvNumberGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberGrammar == null) {
        break missingId;
      }

      id = R.id.tv_number_question;
      TextView tvNumberQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberQuestion == null) {
        break missingId;
      }

      id = R.id.tv_number_vocab;
      TextView tvNumberVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVocab == null) {
        break missingId;
      }

      return new ItemLayoutSavedBinding((LinearLayout) rootView, btnQuesSaved, btnStartGrammar,
          btnVocabSaved, layoutVocab, tvNumberGrammar, tvNumberQuestion, tvNumberVocab);
    }
    // Example: with btn_start_grammar absent, the search stops after btn_ques_saved succeeds, and
    // id names btn_start_grammar. The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
