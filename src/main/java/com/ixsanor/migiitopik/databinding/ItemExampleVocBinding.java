/*
 * Gives typed, non-null handles to an ImageView and three TextViews inside a LinearLayout row,
 * with the third text handle bound to the id tv_p_e. Both inflate overloads feed the root to bind,
 * which looks up iv_speaker, tv_e, tv_m and tv_p_e in order and either builds the binding or
 * throws for the first id it cannot find.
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

public final class ItemExampleVocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvPE;

  private ItemExampleVocBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpeaker,
      @NonNull TextView tvE, @NonNull TextView tvM, @NonNull TextView tvPE) {
    this.rootView = rootView;
    this.ivSpeaker = ivSpeaker;
    this.tvE = tvE;
    this.tvM = tvM;
    this.tvPE = tvPE;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleVocBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no LayoutParams from its layout_ attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row that bind expects; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_example_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleVocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.tv_p_e;
      TextView tvPE = ViewBindings.findChildViewById(rootView, id);
      if (tvPE == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemExampleVocBinding((LinearLayout) rootView, ivSpeaker, tvE, tvM, tvPE);
    }
    // Runs only on a null lookup, and getResourceName reports that id as a package:id/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
