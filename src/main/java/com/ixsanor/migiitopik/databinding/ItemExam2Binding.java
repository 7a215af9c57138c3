/*
 * Gives typed, non-null handles to thirteen views inside a CardView row: three CardViews, three
 * ImageViews, six TextViews and one plain View. Both inflate overloads end in bind, which looks
 * each id up below the root in a fixed order and either returns a fully populated binding or
 * throws on the first id it cannot find. Callers holding an already inflated root can go straight
 * to bind, and getRoot then returns that same CardView.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemExam2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgTvPoint;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPassed;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassScore;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  private ItemExam2Binding(@NonNull CardView rootView, @NonNull CardView bgTvPoint,
      @NonNull CardView btnContinue, @NonNull CardView btnStart, @NonNull ImageView ivLock,
      @NonNull ImageView ivNew, @NonNull ImageView ivPassed, @NonNull TextView tvContinue,
      @NonNull TextView tvName, @NonNull TextView tvPassScore, @NonNull TextView tvPoint,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.bgTvPoint = bgTvPoint;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.ivLock = ivLock;
    this.ivNew = ivNew;
    this.ivPassed = ivPassed;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvPassScore = tvPassScore;
    this.tvPoint = tvPoint;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExam2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller that later adds the row supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExam2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the row, not the parent, while a non-null parent
    // still yields matching LayoutParams; attaching is done by hand, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_exam_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExam2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the shared error path with id naming the view
    // not found; falling through to the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.bg_tv_point;
      CardView bgTvPoint = ViewBindings.findChildViewById(rootView, id);
      if (bgTvPoint == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_passed;
      ImageView ivPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivPassed == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      TextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so a widget of any class with this id passes; in the other lookups a
      // widget of the wrong class fails with ClassCastException on assignment rather than at the
      // null check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; any other root type throws
      // ClassCastException even after every child was found.
      return new ItemExam2Binding((CardView) rootView, bgTvPoint, btnContinue, btnStart, ivLock,
          ivNew, ivPassed, tvContinue, tvName, tvPassScore, tvPoint, tvStart, tvTime, view);
    }
    // getResourceName turns the failed id into a package:id/entry string, for example one ending
    // in id/tv_time when tv_time is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
