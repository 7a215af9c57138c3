/*
 * Holds typed references to the dialog_feedback_bs layout: a LinearLayout root with a title and
 * two TextViews used as buttons. inflate creates the layout and hands its root to bind, which
 * checks the three children in order and throws a NullPointerException naming the first absent id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds dialog_feedback_bs.
 */
public final class DialogFeedbackBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnFacebook;

  private DialogFeedbackBsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView btnEmail, @NonNull TextView btnFacebook) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root, not the parent, reaches bind; the parent only
    // supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.dialog_feedback_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, email, facebook; id holds the one last tried, so after a break it names
    // the missing view.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_email;
      TextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFeedbackBsBinding((LinearLayout) rootView, tvTitle, btnEmail, btnFacebook);
    }
    // getResourceName gives the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
