/*
 * Binds item_result_word: a LinearLayout root holding an ImageView, a nested LinearLayout, a
 * RecyclerView and four TextViews, each found by id. Either inflate overload produces the view and
 * passes it to bind. Bind resolves the seven children in order and stops at the first one missing
 * by throwing. A returned binding therefore has every field set, and these references never change
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemResultWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * A LinearLayout child found by the id layout_hanviet. It is distinct from the LinearLayout
   * root.
   */
  @NonNull
  public final LinearLayout layoutHanviet;

  /**
   * Only the reference is held. Nothing shown here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvHanja;

  @NonNull
  public final TextView tvHanviet;

  @NonNull
  public final TextView tvRomaja;

  @NonNull
  public final TextView tvWord;

  /**
   * Four TextView parameters sit side by side, so their order must match the call in bind exactly.
   */
  private ItemResultWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpeaker,
      @NonNull LinearLayout layoutHanviet, @NonNull RecyclerView rvContent,
      @NonNull TextView tvHanja, @NonNull TextView tvHanviet, @NonNull TextView tvRomaja,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivSpeaker = ivSpeaker;
    this.layoutHanviet = layoutHanviet;
    this.rvContent = rvContent;
    this.tvHanja = tvHanja;
    this.tvHanviet = tvHanviet;
    this.tvRomaja = tvRomaja;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a root that is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params match it, while attaching is deferred to the flag
    // below.
    View root = inflater.inflate(R.layout.item_result_word, parent, false);
    // A null parent combined with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked in field order. If both rv_content and tv_word were missing, id would
    // stop at rv_content, because it comes first.
    missingId: {
      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_hanviet;
      LinearLayout layoutHanviet = ViewBindings.findChildViewById(rootView, id);
      if (layoutHanviet == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_hanja;
      TextView tvHanja = ViewBindings.findChildViewById(rootView, id);
      if (tvHanja == null) {
        break missingId;
      }

      id = R.id.tv_hanviet;
      TextView tvHanviet = ViewBindings.findChildViewById(rootView, id);
      if (tvHanviet == null) {
        break missingId;
      }

      id = R.id.tv_romaja;
      TextView tvRomaja = ViewBindings.findChildViewById(rootView, id);
      if (tvRomaja == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root has another type,
      // but only after all seven children were found.
      return new ItemResultWordBinding((LinearLayout) rootView, ivSpeaker, layoutHanviet, rvContent,
          tvHanja, tvHanviet, tvRomaja, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.ixsanor.migiitopik:id/tv_hanja".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
