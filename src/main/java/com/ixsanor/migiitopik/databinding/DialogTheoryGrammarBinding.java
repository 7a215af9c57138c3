/*
 * Collects seven children of a RelativeLayout root: a close ImageView, a LinearLayout content
 * area, a ProgressBar and four TextViews. Both inflate overloads create the layout unattached and
 * route the root through bind, which looks ids up in field order and, on the first null, resolves
 * that id's name for a NullPointerException message. The returned object only hands out these
 * references and holds no other state.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Typed handles to layout dialog_theory_grammar, the grammar detail sheet. bind fails unless every
 * view below exists under the root.
 */
public final class DialogTheoryGrammarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvCatgory;

  @NonNull
  public final TextView tvKeyWord;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleWord;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private DialogTheoryGrammarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout layoutContent, @NonNull ProgressBar pbLoading, @NonNull TextView tvCatgory, @NonNull TextView tvKeyWord, @NonNull TextView tvTitle2, @NonNull TextView tvTitleWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.pbLoading = pbLoading;
    this.tvCatgory = tvCatgory;
    this.tvKeyWord = tvKeyWord;
    this.tvTitle2 = tvTitle2;
    this.tvTitleWord = tvTitleWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTheoryGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTheoryGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root rather than the parent that an attaching
    // inflate returns; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_theory_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTheoryGrammarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is btn_close, layout_content, pb_loading, then the four TextViews; with several
    // absent, the earliest in that order is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // Typed as ProgressBar, so a view of another class under pb_loading throws
      // ClassCastException here rather than breaking out.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_catgory;
      TextView tvCatgory = ViewBindings.findChildViewById(rootView, id);
      if (tvCatgory == null) {
        break missingId;
      }

      id = R.id.tv_key_word;
      TextView tvKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyWord == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_word;
      TextView tvTitleWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWord == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new DialogTheoryGrammarBinding((RelativeLayout) rootView, btnClose, layoutContent, pbLoading, tvCatgory, tvKeyWord, tvTitle2, tvTitleWord);
    }
    // getResourceName renders the id left by the break as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
