/*
 * Gives typed access to the three views of the item_view_explains_grammar layout: a RecyclerView
 * and two TextViews under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * rv_content, tv_example and txt_explain in that order and throws a NullPointerException naming
 * the first one absent.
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

public final class ItemViewExplainsGrammarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView txtExplain;

  /**
   * Private; instances come only out of bind, so all three fields are non-null.
   */
  private ItemViewExplainsGrammarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvExample, @NonNull TextView txtExplain) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvExample = tvExample;
    this.txtExplain = txtExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExplainsGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewExplainsGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root is the inflated layout itself;
    // the parent only supplies layout parameters until the explicit addView.
    View root = inflater.inflate(R.layout.item_view_explains_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExplainsGrammarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.txt_explain;
      TextView txtExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtExplain == null) {
        break missingId;
      }

      // The root cast happens only after the three lookups pass; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemViewExplainsGrammarBinding((LinearLayout) rootView, rvContent, tvExample,
          txtExplain);
    }
    // Reached only by breaking out of the block, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
