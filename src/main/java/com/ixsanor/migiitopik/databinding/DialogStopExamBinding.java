/*
 * Binds the dialog_stop_exam layout, a CardView root holding a CardView, a CircleImageView from
 * the circleimageview library and a TextView. inflate creates the tree and passes it to bind. bind
 * looks up the three children in order and either returns a binding with all fields set or throws
 * a NullPointerException naming the first missing id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogStopExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView txtTilte;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private DialogStopExamBinding(@NonNull CardView rootView, @NonNull CardView cardContinue,
      @NonNull CircleImageView ivAvatar, @NonNull TextView txtTilte) {
    this.rootView = rootView;
    this.cardContinue = cardContinue;
    this.ivAvatar = ivAvatar;
    this.txtTilte = txtTilte;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. The optional addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stop_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopExamBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the break leaves it on the first missing view. For
    // example, card_continue present and iv_avatar absent reports iv_avatar.
    missingId: {
      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Assignment to CircleImageView means a view with this id of another class causes
      // ClassCastException rather than a missing-view error.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.txt_tilte;
      TextView txtTilte = ViewBindings.findChildViewById(rootView, id);
      if (txtTilte == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DialogStopExamBinding((CardView) rootView, cardContinue, ivAvatar, txtTilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
