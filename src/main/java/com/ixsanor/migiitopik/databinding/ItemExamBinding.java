/*
 * Gives typed, non-null handles to five views inside a CardView row: a RelativeLayout, a
 * FrameLayout and three TextViews. Inflation routes through bind, which checks the ids in the
 * order item_card, iv_icon, tv_content, tv_new_number, tv_title and stops at the first one
 * missing, so the thrown message names the earliest absent view.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout itemCard;

  /**
   * Held as a FrameLayout; a view of another class under iv_icon fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final FrameLayout ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewNumber;

  @NonNull
  public final TextView tvTitle;

  private ItemExamBinding(@NonNull CardView rootView, @NonNull RelativeLayout itemCard,
      @NonNull FrameLayout ivIcon, @NonNull TextView tvContent, @NonNull TextView tvNewNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvNewNumber = tvNewNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes until someone
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the CardView row itself, which bind needs; addView below
    // does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_card;
      RelativeLayout itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      FrameLayout ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_number;
      TextView tvNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top element is not a CardView.
      return new ItemExamBinding((CardView) rootView, itemCard, ivIcon, tvContent, tvNewNumber,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
