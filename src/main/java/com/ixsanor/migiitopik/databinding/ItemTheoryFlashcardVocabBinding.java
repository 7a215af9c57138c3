/*
 * Holds typed references to the item_theory_flashcard_vocab layout: a FrameLayout root containing
 * a ViewFlipper, two groups of word, text and speaker views named front and back, two overlay
 * TextViews, dividers and a RecyclerView. The class stores references only; any flipping, text or
 * click handling is done by whoever holds the binding. inflate produces the tree, and bind
 * resolves all nineteen child ids before the private constructor runs, so a partly filled binding
 * can never be observed.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemTheoryFlashcardVocabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backBtnSpeaker;

  @NonNull
  public final TextView backTvHanja;

  @NonNull
  public final TextView backTvRomaja;

  @NonNull
  public final TextView backTvShortMean;

  @NonNull
  public final TextView backTvWord;

  /**
   * Typed as plain View, so the layout may use any view class under back_view; only View methods
   * are available through this field.
   */
  @NonNull
  public final View backView;

  /**
   * The two dividers are plain View as well, so their lookups apply no cast beyond View.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView frontBtnSpeaker;

  @NonNull
  public final TextView frontTvPronounce;

  @NonNull
  public final TextView frontTvWord;

  @NonNull
  public final View frontView;

  @NonNull
  public final LinearLayout layoutMean;

  @NonNull
  public final TextView leftOverlay;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextView rightOverlay;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Parameters follow the same alphabetical-by-id order as the lookups in bind, and the two must
   * stay aligned. Several adjacent parameters share a type, so a swap would still compile.
   */
  private ItemTheoryFlashcardVocabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backBtnSpeaker, @NonNull TextView backTvHanja,
      @NonNull TextView backTvRomaja, @NonNull TextView backTvShortMean,
      @NonNull TextView backTvWord, @NonNull View backView, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical, @NonNull ImageView frontBtnSpeaker,
      @NonNull TextView frontTvPronounce, @NonNull TextView frontTvWord, @NonNull View frontView,
      @NonNull LinearLayout layoutMean, @NonNull TextView leftOverlay,
      @NonNull RelativeLayout relativeTop, @NonNull TextView rightOverlay,
      @NonNull RecyclerView rvContent, @NonNull TextView tvSeeMore,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.backBtnSpeaker = backBtnSpeaker;
    this.backTvHanja = backTvHanja;
    this.backTvRomaja = backTvRomaja;
    this.backTvShortMean = backTvShortMean;
    this.backTvWord = backTvWord;
    this.backView = backView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.frontBtnSpeaker = frontBtnSpeaker;
    this.frontTvPronounce = frontTvPronounce;
    this.frontTvWord = frontTvWord;
    this.frontView = frontView;
    this.layoutMean = layoutMean;
    this.leftOverlay = leftOverlay;
    this.relativeTop = relativeTop;
    this.rightOverlay = rightOverlay;
    this.rvContent = rvContent;
    this.tvSeeMore = tvSeeMore;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheoryFlashcardVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheoryFlashcardVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because the third argument is false. When attachToParent is true the view
    // is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theory_flashcard_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheoryFlashcardVocabBinding bind(@NonNull View rootView) {
    // id always holds the most recently attempted lookup, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // Lookups are ordered alphabetically by id, from back_btn_speaker to view_flipper; only the
      // first missing one is reported.
      id = R.id.back_btn_speaker;
      ImageView backBtnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (backBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.back_tv_hanja;
      TextView backTvHanja = ViewBindings.findChildViewById(rootView, id);
      if (backTvHanja == null) {
        break missingId;
      }

      id = R.id.back_tv_romaja;
      TextView backTvRomaja = ViewBindings.findChildViewById(rootView, id);
      if (backTvRomaja == null) {
        break missingId;
      }

      id = R.id.back_tv_short_mean;
      TextView backTvShortMean = ViewBindings.findChildViewById(rootView, id);
      if (backTvShortMean == null) {
        break missingId;
      }

      id = R.id.back_tv_word;
      TextView backTvWord = ViewBindings.findChildViewById(rootView, id);
      if (backTvWord == null) {
        break missingId;
      }

      // back_view is fetched as a plain View, so this check fails only when the id is absent,
      // never because of its class.
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.front_btn_speaker;
      ImageView frontBtnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (frontBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.front_tv_pronounce;
      TextView frontTvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (frontTvPronounce == null) {
        break missingId;
      }

      id = R.id.front_tv_word;
      TextView frontTvWord = ViewBindings.findChildViewById(rootView, id);
      if (frontTvWord == null) {
        break missingId;
      }

      id = R.id.front_view;
      View frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.layout_mean;
      LinearLayout layoutMean = ViewBindings.findChildViewById(rootView, id);
      if (layoutMean == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      TextView leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      TextView rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // Example: a layout lacking only tv_see_more passes the first seventeen lookups and breaks
      // here with id set to R.id.tv_see_more. The thrown message then ends in that id's resource
      // name, in the form package:id/tv_see_more.
      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // Looked up last; the view must be a ViewFlipper or a subclass, or the assignment's implied
      // cast throws ClassCastException.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // All nineteen children were found; the arguments must match the constructor's order, and
      // the root must be a FrameLayout for the cast to succeed.
      return new ItemTheoryFlashcardVocabBinding((FrameLayout) rootView, backBtnSpeaker, backTvHanja,
          backTvRomaja, backTvShortMean, backTvWord, backView, dividerHorizontal, dividerVertical,
          frontBtnSpeaker, frontTvPronounce, frontTvWord, frontView, layoutMean, leftOverlay,
          relativeTop, rightOverlay, rvContent, tvSeeMore, viewFlipper);
    }
    // Turns the numeric id left from the failed lookup into package:type/entry text, so the
    // failure names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
