/*
 * Gives typed, non-null handles to an ImageView and three TextViews inside a LinearLayout row.
 * Either inflate overload hands the fresh root to bind, which resolves iv_speaker, tv_e, tv_m and
 * tv_p in that order and returns a binding only when all four exist.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemExampleGrammarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvP;

  private ItemExampleGrammarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpeaker,
      @NonNull TextView tvE, @NonNull TextView tvM, @NonNull TextView tvP) {
    this.rootView = rootView;
    this.ivSpeaker = ivSpeaker;
    this.tvE = tvE;
    this.tvM = tvM;
    this.tvP = tvP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams, so the eventual
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the row, not the parent, because bind casts it to LinearLayout;
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_example_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleGrammarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks to the error path with id still set to that lookup, so
    // later ids are never checked.
    missingId: {
      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_e;
      TextView tvE = ViewBindings.findChildViewById(rootView, id);
      if (tvE == null) {
        break missingId;
      }

      id = R.id.tv_m;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_p;
      TextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      return new ItemExampleGrammarBinding((LinearLayout) rootView, ivSpeaker, tvE, tvM, tvP);
    }
    // For example, if tv_m is absent the message ends with the resource name of tv_m, even when
    // tv_p is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
