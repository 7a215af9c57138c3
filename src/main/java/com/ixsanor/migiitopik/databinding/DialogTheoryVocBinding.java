/*
 * Wraps an inflated dialog_theory_voc tree so callers reach its fifteen child views through final
 * fields instead of repeated view searches. Both inflate overloads create the tree and pass its
 * root to bind. bind resolves every child id in a fixed order and calls the private constructor
 * only when all fifteen exist, so a caller never holds a partly filled binding. getRoot returns
 * the same RelativeLayout that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Typed handles to layout dialog_theory_voc, the vocabulary detail sheet. bind fails unless every
 * view below exists under the root.
 */
public final class DialogTheoryVocBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; it is reached only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHanviet;

  @NonNull
  public final LinearLayout layoutPronunciation;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvSnym;

  @NonNull
  public final TextView tvHanja;

  @NonNull
  public final TextView tvHanviet;

  @NonNull
  public final TextView tvPronunciation;

  @NonNull
  public final TextView tvRomaja;

  @NonNull
  public final TextView tvShortMean;

  @NonNull
  public final TextView tvTitleWord;

  @NonNull
  public final TextView tvWord;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null; the constructor only stores the references.
   */
  private DialogTheoryVocBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnSpeaker, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHanviet, @NonNull LinearLayout layoutPronunciation, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvSnym, @NonNull TextView tvHanja, @NonNull TextView tvHanviet, @NonNull TextView tvPronunciation, @NonNull TextView tvRomaja, @NonNull TextView tvShortMean, @NonNull TextView tvTitleWord, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSpeaker = btnSpeaker;
    this.layoutContent = layoutContent;
    this.layoutHanviet = layoutHanviet;
    this.layoutPronunciation = layoutPronunciation;
    this.pbLoading = pbLoading;
    this.rvContent = rvContent;
    this.rvSnym = rvSnym;
    this.tvHanja = tvHanja;
    this.tvHanviet = tvHanviet;
    this.tvPronunciation = tvPronunciation;
    this.tvRomaja = tvRomaja;
    this.tvShortMean = tvShortMean;
    this.tvTitleWord = tvTitleWord;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is no container to turn the root's layout attributes into LayoutParams,
   * and the root is returned unattached.
   */
  @NonNull
  public static DialogTheoryVocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTheoryVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent here only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_theory_voc, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true, or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; any other type passes the lookups and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static DialogTheoryVocBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when the lookup returns null the break
      // leaves id naming exactly that view.
      id = R.id.btn_close;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null instead of throwing when nothing matches.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_hanviet;
      LinearLayout layoutHanviet = ViewBindings.findChildViewById(rootView, id);
      if (layoutHanviet == null) {
        break missingId;
      }

      id = R.id.layout_pronunciation;
      LinearLayout layoutPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPronunciation == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_snym;
      RecyclerView rvSnym = ViewBindings.findChildViewById(rootView, id);
      if (rvSnym == null) {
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

      id = R.id.tv_pronunciation;
      TextView tvPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciation == null) {
        break missingId;
      }

      // Example: if only tv_romaja is absent, the block is left here with id equal to
      // R.id.tv_romaja, and the three later lookups never run.
      id = R.id.tv_romaja;
      TextView tvRomaja = ViewBindings.findChildViewById(rootView, id);
      if (tvRomaja == null) {
        break missingId;
      }

      id = R.id.tv_short_mean;
      TextView tvShortMean = ViewBindings.findChildViewById(rootView, id);
      if (tvShortMean == null) {
        break missingId;
      }

      id = R.id.tv_title_word;
      TextView tvTitleWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWord == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, so every public field is
      // set.
      return new DialogTheoryVocBinding((RelativeLayout) rootView, btnClose, btnSpeaker, layoutContent, layoutHanviet, layoutPronunciation, pbLoading, rvContent, rvSnym, tvHanja, tvHanviet, tvPronunciation, tvRomaja, tvShortMean, tvTitleWord, tvWord);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form for the
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to catch it, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
