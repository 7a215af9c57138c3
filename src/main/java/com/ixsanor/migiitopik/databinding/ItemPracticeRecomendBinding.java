/*
 * Binds the item_practice_recomend layout, whose LinearLayout root holds one RecyclerView that is
 * found by id. Both inflate overloads end in bind. Bind throws if the RecyclerView is absent, so
 * any returned instance has all three references set.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemPracticeRecomendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. Bind fills both from the one root view without a
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final RecyclerView rvRecommend;

  private ItemPracticeRecomendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRecommend, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.layoutRecommend = layoutRecommend;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach below happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_practice_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeRecomendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    LinearLayout layoutRecommend = (LinearLayout) rootView;

    // The cast to LinearLayout above runs before any lookup. A root of another type therefore
    // throws ClassCastException before rv_recommend is searched for.
    int id;
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as layoutRecommend.
      return new ItemPracticeRecomendBinding((LinearLayout) rootView, layoutRecommend, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
