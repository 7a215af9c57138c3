/*
 * Binds item_recommend: a LinearLayout root containing a CardView, a RelativeLayout, two
 * ImageViews, a ProgressBar and a TextView, each reached by id. Inflating through either inflate
 * overload hands the new view to bind. Bind looks up the six children in a fixed order and either
 * builds the instance or throws, naming the first id it could not find. The fields are final, so a
 * binding stays tied to one inflated view for its whole life.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id card_parent below the root. It is a separate view from the LinearLayout held
   * in rootView.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ProgressBar pbRecommend;

  @NonNull
  public final TextView tvRecommend;

  /**
   * The parameters are positional, and ivLock and ivRecommend share a type, so swapping them in
   * the bind call would compile but wire the wrong views.
   */
  private ItemRecommendBinding(@NonNull LinearLayout rootView, @NonNull CardView cardParent,
      @NonNull RelativeLayout content, @NonNull ImageView ivLock, @NonNull ImageView ivRecommend,
      @NonNull ProgressBar pbRecommend, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.content = content;
    this.ivLock = ivLock;
    this.ivRecommend = ivRecommend;
    this.pbRecommend = pbRecommend;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot is
    // false so the attach stays under the control of the flag below.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in field order. If only iv_recommend were missing, card_parent, content and iv_lock
    // would pass, and id would stop at iv_recommend.
    missingId: {
      id = R.id.card_parent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.pb_recommend;
      ProgressBar pbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (pbRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once every lookup
      // has passed.
      return new ItemRecommendBinding((LinearLayout) rootView, cardParent, content, ivLock,
          ivRecommend, pbRecommend, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.ixsanor.migiitopik:id/iv_lock".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
