/*
 * Binds one row of the item_content_grammar layout, a LinearLayout holding a RecyclerView and
 * three TextViews. inflate creates the row, attaches it to the given parent if asked, and passes
 * the root to bind. bind finds rvExample, tvNote, tvStruct and tvTitleExample in that order, then
 * either builds the binding or throws for the first view missing.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemContentGrammarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExample;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStruct;

  @NonNull
  public final TextView tvTitleExample;

  private ItemContentGrammarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExample, @NonNull TextView tvNote, @NonNull TextView tvStruct,
      @NonNull TextView tvTitleExample) {
    this.rootView = rootView;
    this.rvExample = rvExample;
    this.tvNote = tvNote;
    this.tvStruct = tvStruct;
    this.tvTitleExample = tvTitleExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row layout parameters from that parent,
    // while leaving attachment to the caller or to the flag below.
    View root = inflater.inflate(R.layout.item_content_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentGrammarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after the block can name the missing view;
    // only the first absent view is reported.
    missingId: {
      id = R.id.rv_example;
      RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
      if (rvExample == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_struct;
      TextView tvStruct = ViewBindings.findChildViewById(rootView, id);
      if (tvStruct == null) {
        break missingId;
      }

      id = R.id.tv_title_example;
      TextView tvTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExample == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemContentGrammarBinding((LinearLayout) rootView, rvExample, tvNote, tvStruct,
          tvTitleExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
