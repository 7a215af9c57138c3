/*
 * Gives typed, non-null access to seventeen descendants of the fragment_on_boarding_choose_level
 * layout and its RelativeLayout root: six CardViews, two ImageViews, a ProgressBar, a nested
 * RelativeLayout and seven TextViews. Callers inflate through either overload, which ends in bind,
 * or call bind on a root they already hold. bind searches for each view in the order the fields
 * are declared, stops at the first one it cannot find and throws with that view's name; otherwise
 * it passes all eighteen references to the private constructor in one step.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class FragmentOnBoardingChooseLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CardViews exist for hsk levels 1, 2 and 6 and for three topik entries, while the TextViews
   * below cover hsk 1 to 6, so button and label fields do not pair by index.
   */
  @NonNull
  public final CardView btnHsk1;

  @NonNull
  public final CardView btnHsk2;

  @NonNull
  public final CardView btnHsk6;

  @NonNull
  public final CardView btnTopik1;

  @NonNull
  public final CardView btnTopik2;

  @NonNull
  public final CardView btnTopikEps;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTopOnboard3;

  /**
   * pbLoading and relativeWaiting are looked up by id anywhere below the root, so their nesting in
   * the layout can change without touching this class.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout relativeWaiting;

  @NonNull
  public final TextView tvHsk1;

  @NonNull
  public final TextView tvHsk2;

  @NonNull
  public final TextView tvHsk3;

  @NonNull
  public final TextView tvHsk4;

  @NonNull
  public final TextView tvHsk5;

  @NonNull
  public final TextView tvHsk6;

  @NonNull
  public final TextView tvTitleOnboard3;

  /**
   * Parameter order must match the argument order in bind, because several consecutive parameters
   * share a type and a swap would still compile.
   */
  private FragmentOnBoardingChooseLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnHsk1, @NonNull CardView btnHsk2, @NonNull CardView btnHsk6,
      @NonNull CardView btnTopik1, @NonNull CardView btnTopik2, @NonNull CardView btnTopikEps,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTopOnboard3, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout relativeWaiting, @NonNull TextView tvHsk1, @NonNull TextView tvHsk2,
      @NonNull TextView tvHsk3, @NonNull TextView tvHsk4, @NonNull TextView tvHsk5,
      @NonNull TextView tvHsk6, @NonNull TextView tvTitleOnboard3) {
    this.rootView = rootView;
    this.btnHsk1 = btnHsk1;
    this.btnHsk2 = btnHsk2;
    this.btnHsk6 = btnHsk6;
    this.btnTopik1 = btnTopik1;
    this.btnTopik2 = btnTopik2;
    this.btnTopikEps = btnTopikEps;
    this.ivBottom = ivBottom;
    this.ivTopOnboard3 = ivTopOnboard3;
    this.pbLoading = pbLoading;
    this.relativeWaiting = relativeWaiting;
    this.tvHsk1 = tvHsk1;
    this.tvHsk2 = tvHsk2;
    this.tvHsk3 = tvHsk3;
    this.tvHsk4 = tvHsk4;
    this.tvHsk5 = tvHsk5;
    this.tvHsk6 = tvHsk6;
    this.tvTitleOnboard3 = tvTitleOnboard3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingChooseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingChooseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: with true LayoutInflater would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_on_boarding_choose_level, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; null here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingChooseLevelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being looked up, so breaking out leaves it on the absent
    // one; for example, if both pb_loading and tv_hsk_3 are absent, pb_loading is reported because
    // it is checked earlier.
    missingId: {
      id = R.id.btn_hsk_1;
      CardView btnHsk1 = ViewBindings.findChildViewById(rootView, id);
      if (btnHsk1 == null) {
        break missingId;
      }

      id = R.id.btn_hsk_2;
      CardView btnHsk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnHsk2 == null) {
        break missingId;
      }

      id = R.id.btn_hsk_6;
      CardView btnHsk6 = ViewBindings.findChildViewById(rootView, id);
      if (btnHsk6 == null) {
        break missingId;
      }

      id = R.id.btn_topik_1;
      CardView btnTopik1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTopik1 == null) {
        break missingId;
      }

      id = R.id.btn_topik_2;
      CardView btnTopik2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTopik2 == null) {
        break missingId;
      }

      id = R.id.btn_topik_eps;
      CardView btnTopikEps = ViewBindings.findChildViewById(rootView, id);
      if (btnTopikEps == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top_onboard_3;
      ImageView ivTopOnboard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopOnboard3 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.relative_waiting;
      // This nested RelativeLayout is a distinct view from the root; findChildViewById never
      // returns the root itself, only a descendant.
      RelativeLayout relativeWaiting = ViewBindings.findChildViewById(rootView, id);
      if (relativeWaiting == null) {
        break missingId;
      }

      id = R.id.tv_hsk_1;
      TextView tvHsk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk1 == null) {
        break missingId;
      }

      id = R.id.tv_hsk_2;
      TextView tvHsk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk2 == null) {
        break missingId;
      }

      id = R.id.tv_hsk_3;
      TextView tvHsk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk3 == null) {
        break missingId;
      }

      id = R.id.tv_hsk_4;
      TextView tvHsk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk4 == null) {
        break missingId;
      }

      id = R.id.tv_hsk_5;
      TextView tvHsk5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk5 == null) {
        break missingId;
      }

      id = R.id.tv_hsk_6;
      TextView tvHsk6 = ViewBindings.findChildViewById(rootView, id);
      if (tvHsk6 == null) {
        break missingId;
      }

      id = R.id.tv_title_onboard_3;
      TextView tvTitleOnboard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnboard3 == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentOnBoardingChooseLevelBinding((RelativeLayout) rootView, btnHsk1, btnHsk2,
          btnHsk6, btnTopik1, btnTopik2, btnTopikEps, ivBottom, ivTopOnboard3, pbLoading,
          relativeWaiting, tvHsk1, tvHsk2, tvHsk3, tvHsk4, tvHsk5, tvHsk6, tvTitleOnboard3);
    }
    // The message joins a fixed prefix with the resource name, such as package:id/pb_loading, so
    // it identifies the view without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
