/*
 * Gives typed access to one inflated layout_detail_word tree: its root plus ten child views.
 * inflate builds the tree from the layout resource and hands the root to bind. bind looks up each
 * child by id in a fixed order and creates the object only once all ten are found, so every public
 * field stays non-null for the object's life. Each call produces a fresh binding over the views it
 * is given.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds layout_detail_word, the quick word panel included by the question and exam screens.
 * relative_detail_word sits in the RelativeLayout root, whose layout params callers cast.
 */
public final class LayoutDetailWordBinding implements ViewBinding {
  /**
   * Set once in the constructor; getRoot returns it already typed as RelativeLayout, so callers
   * need no cast of their own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final ProgressBar pbQuickSearch;

  @NonNull
  public final RelativeLayout relativeDetailWord;

  @NonNull
  public final TextView tvJaemy;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvRomaja;

  @NonNull
  public final TextView tvShortMean;

  @NonNull
  public final TextView tvWord;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private LayoutDetailWordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnDetail, @NonNull ImageView ivSpeak, @NonNull ProgressBar pbQuickSearch, @NonNull RelativeLayout relativeDetailWord, @NonNull TextView tvJaemy, @NonNull TextView tvNotData, @NonNull TextView tvRomaja, @NonNull TextView tvShortMean, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDetail = btnDetail;
    this.ivSpeak = ivSpeak;
    this.pbQuickSearch = pbQuickSearch;
    this.relativeDetailWord = relativeDetailWord;
    this.tvJaemy = tvJaemy;
    this.tvNotData = tvNotData;
    this.tvRomaja = tvRomaja;
    this.tvShortMean = tvShortMean;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false still lets LayoutInflater build the root's
    // layout params from that parent; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.layout_detail_word, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow the field order, and the first null result breaks out, so a layout lacking
    // both btn_detail and tv_word is reported as missing btn_detail only.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the views under rootView; if a match is not an ImageView, this
      // assignment throws ClassCastException rather than the NullPointerException below.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.pb_quick_search;
      ProgressBar pbQuickSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbQuickSearch == null) {
        break missingId;
      }

      id = R.id.relative_detail_word;
      RelativeLayout relativeDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetailWord == null) {
        break missingId;
      }

      id = R.id.tv_jaemy;
      TextView tvJaemy = ViewBindings.findChildViewById(rootView, id);
      if (tvJaemy == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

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

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView itself must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new LayoutDetailWordBinding((RelativeLayout) rootView, btnClose, btnDetail, ivSpeak, pbQuickSearch, relativeDetailWord, tvJaemy, tvNotData, tvRomaja, tvShortMean, tvWord);
    }
    // id still holds the id that failed; getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
