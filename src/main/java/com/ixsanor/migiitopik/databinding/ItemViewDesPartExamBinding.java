/*
 * Wraps the views of the item_view_des_part_exam layout: a LinearLayout root holding another
 * LinearLayout, two TextViews and five plain Views typed only as View. inflate builds the layout
 * and delegates to bind. bind alone resolves the eight children by id and either constructs the
 * binding or throws, so a binding never exists with a missing view.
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

public final class ItemViewDesPartExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNamePart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLest2;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRight2;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ItemViewDesPartExamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNamePart, @NonNull TextView tvName, @NonNull TextView tvType,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewLest2,
      @NonNull View viewRight, @NonNull View viewRight2) {
    this.rootView = rootView;
    this.layoutNamePart = layoutNamePart;
    this.tvName = tvName;
    this.tvType = tvType;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewLest2 = viewLest2;
    this.viewRight = viewRight;
    this.viewRight2 = viewRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDesPartExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDesPartExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never lets the inflater attach, keeping
    // root as the layout's own root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_des_part_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from layout_name_part to view_right_2; if view_left and view_right were both
   * absent, the exception would name view_left because it is checked first.
   */
  @NonNull
  public static ItemViewDesPartExamBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_name_part;
      LinearLayout layoutNamePart = ViewBindings.findChildViewById(rootView, id);
      if (layoutNamePart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_lest_2;
      View viewLest2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLest2 == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_right_2;
      View viewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type surfaces as ClassCastException
      // only after all children are found.
      return new ItemViewDesPartExamBinding((LinearLayout) rootView, layoutNamePart, tvName, tvType,
          viewBottom, viewLeft, viewLest2, viewRight, viewRight2);
    }
    // getResourceName gives the package-qualified name of the id, so the NullPointerException
    // message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
