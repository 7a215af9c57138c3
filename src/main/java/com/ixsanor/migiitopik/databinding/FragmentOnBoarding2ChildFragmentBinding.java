/*
 * Wraps the fragment_on_boarding2_child_fragment layout, a LinearLayout root with one required
 * image and one required text view, in a holder with non-null final fields; inflating goes through
 * bind, which either finds both views or throws.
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

public final class FragmentOnBoarding2ChildFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final TextView tvSplash;

  private FragmentOnBoarding2ChildFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSplash, @NonNull TextView tvSplash) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.tvSplash = tvSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding2ChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding2ChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done below and only when asked, so
    // the returned root is always the new view.
    View root = inflater.inflate(R.layout.fragment_on_boarding2_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding2ChildFragmentBinding bind(@NonNull View rootView) {
    int id;
    // img_splash is checked first, so if both views are absent the message names img_splash.
    missingId: {
      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.tv_splash;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when both children were found.
      return new FragmentOnBoarding2ChildFragmentBinding((LinearLayout) rootView, imgSplash,
          tvSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
