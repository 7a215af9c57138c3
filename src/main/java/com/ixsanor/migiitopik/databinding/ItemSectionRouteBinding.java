/*
 * Binds item_section_route: a LinearLayout root whose eleven children are found by id. These are a
 * CardView, an ImageView, two LinearLayouts and seven TextViews. Inflation through either inflate
 * overload ends in bind. Bind walks the children in a fixed order, keeping the current id so that
 * a failure can name the view. Only when all eleven are found does it call the private
 * constructor. A returned binding therefore has every field non-null, and each field is final, so
 * it refers to one inflated view tree for its lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemSectionRouteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView child found by the id card_content. It is not the root.
   */
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView ivLessonRoute;

  /**
   * linearPractice and linearTest are separate LinearLayout children, each with its own id.
   */
  @NonNull
  public final LinearLayout linearPractice;

  @NonNull
  public final LinearLayout linearTest;

  @NonNull
  public final TextView tvDayRoute;

  @NonNull
  public final TextView tvDayTest;

  @NonNull
  public final TextView tvLessonRoute;

  /**
   * tvStartPracticeSectionRoute and tvStartTestSectionRoute are plain TextViews. The binding
   * attaches no listeners to them.
   */
  @NonNull
  public final TextView tvStartPracticeSectionRoute;

  @NonNull
  public final TextView tvStartTestSectionRoute;

  @NonNull
  public final TextView tvTargetRoute;

  @NonNull
  public final TextView tvTargetTest;

  /**
   * Twelve positional parameters, seven of them TextViews. A reordering in the bind call would
   * compile and silently swap views, so the two lists must change together.
   */
  private ItemSectionRouteBinding(@NonNull LinearLayout rootView, @NonNull CardView cardContent,
      @NonNull ImageView ivLessonRoute, @NonNull LinearLayout linearPractice,
      @NonNull LinearLayout linearTest, @NonNull TextView tvDayRoute, @NonNull TextView tvDayTest,
      @NonNull TextView tvLessonRoute, @NonNull TextView tvStartPracticeSectionRoute,
      @NonNull TextView tvStartTestSectionRoute, @NonNull TextView tvTargetRoute,
      @NonNull TextView tvTargetTest) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivLessonRoute = ivLessonRoute;
    this.linearPractice = linearPractice;
    this.linearTest = linearTest;
    this.tvDayRoute = tvDayRoute;
    this.tvDayTest = tvDayTest;
    this.tvLessonRoute = tvLessonRoute;
    this.tvStartPracticeSectionRoute = tvStartPracticeSectionRoute;
    this.tvStartTestSectionRoute = tvStartTestSectionRoute;
    this.tvTargetRoute = tvTargetRoute;
    this.tvTargetTest = tvTargetTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, because attachToRoot is false.
    // The attach itself is handled below.
    View root = inflater.inflate(R.layout.item_section_route, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in field order. If only tv_lesson_route were absent, card_content through
    // tv_day_test would pass, and id would stop at tv_lesson_route.
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_lesson_route;
      ImageView ivLessonRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivLessonRoute == null) {
        break missingId;
      }

      id = R.id.linear_practice;
      LinearLayout linearPractice = ViewBindings.findChildViewById(rootView, id);
      if (linearPractice == null) {
        break missingId;
      }

      id = R.id.linear_test;
      LinearLayout linearTest = ViewBindings.findChildViewById(rootView, id);
      if (linearTest == null) {
        break missingId;
      }

      id = R.id.tv_day_route;
      TextView tvDayRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRoute == null) {
        break missingId;
      }

      id = R.id.tv_day_test;
      TextView tvDayTest = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTest == null) {
        break missingId;
      }

      id = R.id.tv_lesson_route;
      TextView tvLessonRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonRoute == null) {
        break missingId;
      }

      // A missing tv_start_practice_section_route is reported even when later views such as
      // tv_target_test are also missing, because the lookups stop at the first failure.
      id = R.id.tv_start_practice_section_route;
      TextView tvStartPracticeSectionRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPracticeSectionRoute == null) {
        break missingId;
      }

      id = R.id.tv_start_test_section_route;
      TextView tvStartTestSectionRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTestSectionRoute == null) {
        break missingId;
      }

      id = R.id.tv_target_route;
      TextView tvTargetRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRoute == null) {
        break missingId;
      }

      id = R.id.tv_target_test;
      TextView tvTargetTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTest == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, and only after all
      // eleven children were found.
      return new ItemSectionRouteBinding((LinearLayout) rootView, cardContent, ivLessonRoute,
          linearPractice, linearTest, tvDayRoute, tvDayTest, tvLessonRoute,
          tvStartPracticeSectionRoute, tvStartTestSectionRoute, tvTargetRoute, tvTargetTest);
    }
    // Turns the id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.ixsanor.migiitopik:id/tv_day_test".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
