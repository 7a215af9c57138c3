/*
 * Binds the item_vocabulary layout, whose root is a CardView holding three ImageViews, a
 * LinearLayout, a RelativeLayout and five TextViews. bind resolves the children by id in a fixed
 * order and throws a NullPointerException naming the first one missing; inflate just produces the
 * root and hands it over. The itemView field is not a child at all: it is the root CardView
 * itself, so itemView and getRoot() return the same object.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

public final class ItemVocabularyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final ImageView btnSpeakerRight;

  /**
   * Same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final RelativeLayout relativeWord;

  @NonNull
  public final TextView tvHanja;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvRomaja;

  @NonNull
  public final TextView tvWord;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * itemView.
   */
  private ItemVocabularyBinding(@NonNull CardView rootView, @NonNull ImageView btnSave,
      @NonNull ImageView btnSpeaker, @NonNull ImageView btnSpeakerRight, @NonNull CardView itemView,
      @NonNull LinearLayout lineOption, @NonNull RelativeLayout relativeWord,
      @NonNull TextView tvHanja, @NonNull TextView tvMean, @NonNull TextView tvPhonetic,
      @NonNull TextView tvRomaja, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSpeaker = btnSpeaker;
    this.btnSpeakerRight = btnSpeakerRight;
    this.itemView = itemView;
    this.lineOption = lineOption;
    this.relativeWord = relativeWord;
    this.tvHanja = tvHanja;
    this.tvMean = tvMean;
    this.tvPhonetic = tvPhonetic;
    this.tvRomaja = tvRomaja;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the CardView root instead of
    // parent; parent still supplies layout parameters, and a true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.item_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks: btn_save, btn_speaker, btn_speaker_right, then the root cast, then
   * line_option through tv_word; the first failure decides what is reported.
   */
  @NonNull
  public static ItemVocabularyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_speaker_right;
      ImageView btnSpeakerRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakerRight == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById only searches
      // below the root and would never find it; a root that is not a CardView throws
      // ClassCastException here, before the later lookups run.
      CardView itemView = (CardView) rootView;

      id = R.id.line_option;
      LinearLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.relative_word;
      RelativeLayout relativeWord = ViewBindings.findChildViewById(rootView, id);
      if (relativeWord == null) {
        break missingId;
      }

      id = R.id.tv_hanja;
      TextView tvHanja = ViewBindings.findChildViewById(rootView, id);
      if (tvHanja == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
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

      return new ItemVocabularyBinding((CardView) rootView, btnSave, btnSpeaker, btnSpeakerRight,
          itemView, lineOption, relativeWord, tvHanja, tvMean, tvPhonetic, tvRomaja, tvWord);
    }
    // Only reached from a break, with id naming the missing child; getResourceName turns it into
    // the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
