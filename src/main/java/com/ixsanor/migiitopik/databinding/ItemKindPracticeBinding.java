/*
 * Inflates or wraps the item_kind_practice layout and exposes its CardView root and six named
 * child views as final fields. Both inflate overloads pass the new root to bind, which searches
 * for each child by id. It stops at the first child not found and throws with that id's resource
 * name; otherwise it calls the private constructor. The root appears twice in the result: as
 * rootView for getRoot and as itemView for callers.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemKindPracticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameProgress;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar pbComplete;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCorrectTest;

  @NonNull
  public final TextView tvTopic;

  private ItemKindPracticeBinding(@NonNull CardView rootView,
      @NonNull FrameLayout frameProgress, @NonNull CardView itemView, @NonNull ImageView ivLock,
      @NonNull ProgressBar pbComplete, @NonNull TextView tvComplete,
      @NonNull TextView tvCorrectTest, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.frameProgress = frameProgress;
    this.itemView = itemView;
    this.ivLock = ivLock;
    this.pbComplete = pbComplete;
    this.tvComplete = tvComplete;
    this.tvCorrectTest = tvCorrectTest;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKindPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent. The manual addView
    // gives the attach behaviour and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_kind_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindPracticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.frame_progress;
      FrameLayout frameProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameProgress == null) {
        break missingId;
      }

      // The cast comes only after frame_progress is found. If that child is missing, its
      // NullPointerException is thrown rather than a ClassCastException for a root that is not a
      // CardView.
      CardView itemView = (CardView) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.pb_complete;
      ProgressBar pbComplete = ViewBindings.findChildViewById(rootView, id);
      if (pbComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_correct_test;
      TextView tvCorrectTest = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTest == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ItemKindPracticeBinding((CardView) rootView, frameProgress, itemView, ivLock,
          pbComplete, tvComplete, tvCorrectTest, tvTopic);
    }
    // For a missing tv_complete, id was last set to R.id.tv_complete, so the message is the prefix
    // followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
