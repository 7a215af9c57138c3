/*
 * Binds the item_topik_step layout, whose root CardView is exposed twice: as getRoot and as
 * btnStep. bind needs only one lookup, for the TextView under tv_step, and throws a
 * NullPointerException naming that id if it is absent.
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

public final class ItemTopikStepBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnStep;

  @NonNull
  public final TextView tvStep;

  private ItemTopikStepBinding(@NonNull CardView rootView, @NonNull CardView btnStep,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnStep = btnStep;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopikStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopikStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topik_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopikStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnStep is the root itself cast to CardView, not a child lookup, so it can never be
      // missing, and btnStep and getRoot() return the same object. A non-CardView root throws
      // ClassCastException here.
      CardView btnStep = (CardView) rootView;

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new ItemTopikStepBinding((CardView) rootView, btnStep, tvStep);
    }
    // id is assigned before the only break, so here it is always R.id.tv_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
