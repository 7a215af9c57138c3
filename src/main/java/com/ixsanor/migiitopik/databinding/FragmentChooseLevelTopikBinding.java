/*
 * Wraps fragment_choose_level_topik so its three TextViews, btn_topik_1, btn_topik_2 and
 * btn_topik_eps, are reachable as fields. The inflate overloads create the tree and hand its root
 * to bind. bind looks up the three ids in that order and constructs the binding only when all
 * three exist. getRoot returns the root as a LinearLayout.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binding for fragment_choose_level_topik: one button per level (TOPIK I, TOPIK II, EPS).
 */
public final class FragmentChooseLevelTopikBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three button fields are TextViews, so any click handling is attached by the caller to a
   * TextView.
   */
  @NonNull
  public final TextView btnTopik1;

  @NonNull
  public final TextView btnTopik2;

  @NonNull
  public final TextView btnTopikEps;

  /**
   * Private so that every instance comes from bind, after each argument has been checked for null.
   */
  private FragmentChooseLevelTopikBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTopik1, @NonNull TextView btnTopik2, @NonNull TextView btnTopikEps) {
    this.rootView = rootView;
    this.btnTopik1 = btnTopik1;
    this.btnTopik2 = btnTopik2;
    this.btnTopikEps = btnTopikEps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLevelTopikBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLevelTopikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_choose_level_topik, parent, false);
    // addView is called on parent, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been attached when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLevelTopikBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out to the throw below, leaving id set to that view.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.btn_topik_1;
      TextView btnTopik1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTopik1 == null) {
        break missingId;
      }

      id = R.id.btn_topik_2;
      TextView btnTopik2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTopik2 == null) {
        break missingId;
      }

      // Example: if btn_topik_2 and btn_topik_eps are both missing, id stops at R.id.btn_topik_2,
      // and this lookup never runs.
      id = R.id.btn_topik_eps;
      TextView btnTopikEps = ViewBindings.findChildViewById(rootView, id);
      if (btnTopikEps == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException after
      // all three lookups succeed.
      return new FragmentChooseLevelTopikBinding((LinearLayout) rootView, btnTopik1, btnTopik2, btnTopikEps);
    }
    // getResourceName turns the id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
