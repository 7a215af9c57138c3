/*
 * Gives typed, non-null access to the views of the fragment_on_boarding2 layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind looks up six required descendants in a fixed order and either returns a holder
 * with every final field set or throws, so a caller never gets a partly filled object.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jinqiu.view.scaleviewpager.ScaleViewPager;
import com.ixsanor.migiitopik.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnBoarding2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnLoginRegiste;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RelativeLayout layoutOnboard6;

  @NonNull
  public final ScaleViewPager scaleViewPager;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvMainTitle;

  private FragmentOnBoarding2Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnLoginRegiste, @NonNull TextView btnSkip,
      @NonNull DotsIndicator dotsIndicator, @NonNull RelativeLayout layoutOnboard6,
      @NonNull ScaleViewPager scaleViewPager, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnLoginRegiste = btnLoginRegiste;
    this.btnSkip = btnSkip;
    this.dotsIndicator = dotsIndicator;
    this.layoutOnboard6 = layoutOnboard6;
    this.scaleViewPager = scaleViewPager;
    this.tvLoginRegister = tvLoginRegister;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ sizing attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here because with true LayoutInflater returns the parent instead of the new
    // root; the parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_on_boarding2, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_login_registe;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none matches.
      CardView btnLoginRegiste = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegiste == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the lookups never match the root; a root
      // of another type throws ClassCastException here.
      RelativeLayout layoutOnboard6 = (RelativeLayout) rootView;

      id = R.id.scale_view_pager;
      ScaleViewPager scaleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewPager == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new FragmentOnBoarding2Binding((RelativeLayout) rootView, btnLoginRegiste, btnSkip,
          dotsIndicator, layoutOnboard6, scaleViewPager, tvLoginRegister, tvMainTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/btn_skip, so the message
    // reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
