/*
 * Wraps layout_explain's root and four children: an expand button, a cancel image, a tab strip and
 * a view pager. The inflate overloads lead to bind, which finds each child by id and throws on the
 * first one missing. The finished binding holds fixed references to those views.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsanor.migiitopik.R;

/**
 * Binds layout_explain, the explanation panel included at the bottom of every question page. The
 * pages animate the root's height, so it is bound as a plain LinearLayout.
 */
public final class LayoutExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpandExplain;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private LayoutExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnExpandExplain,
      @NonNull ImageView imgCancel, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnExpandExplain = btnExpandExplain;
    this.imgCancel = imgCancel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's own root, not the parent; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.layout_explain, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExplainBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path, and id still holds the last id tried.
    // If btn_expand_explain and img_cancel exist but tab_layout does not, the break leaves id as
    // R.id.tab_layout.
    missingId: {
      id = R.id.btn_expand_explain;
      // A null result means no descendant of the root carries this id.
      ImageView btnExpandExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandExplain == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, even after all four
      // children were found.
      return new LayoutExplainBinding((LinearLayout) rootView, btnExpandExplain, imgCancel,
          tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
