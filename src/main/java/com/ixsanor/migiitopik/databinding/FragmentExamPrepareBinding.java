/*
 * Gives typed, null-checked access to seventeen views of fragment_exam_prepare under a
 * RelativeLayout root. The two inflate methods inflate that layout and hand the root to bind, and
 * bind may also be called alone on a root inflated elsewhere. bind searches for each view by id in
 * a fixed order, alphabetical by id name, and either builds the binding with all of them or throws
 * a NullPointerException naming the first one not found. The fields are final, so a binding keeps
 * pointing at the views of one inflated tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds fragment_exam_prepare: the exam's title, time, question count and pass score, the count-time
 * switch, the start / continue buttons and the reload card. toolBar sits in an AppBarLayout.
 */
public final class FragmentExamPrepareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final CardView btnStart2;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout linearContinue;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as the appcompat SwitchCompat, so the layout must declare that class or a subclass under
   * sc_count_time for bind's assignment to succeed.
   */
  @NonNull
  public final SwitchCompat scCountTime;

  /**
   * This is androidx.appcompat.widget.Toolbar, not the platform Toolbar; a platform Toolbar under
   * tool_bar makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNumerQuestion;

  @NonNull
  public final TextView tvPassScore;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvTimeExam;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only through bind, after every view has been found non-null.
   */
  private FragmentExamPrepareBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnContinue, @NonNull CardView btnStart, @NonNull CardView btnStart2, @NonNull CardView cardReload, @NonNull ImageView icBack, @NonNull LinearLayout layoutButton, @NonNull LinearLayout linearContinue, @NonNull ProgressBar pbLoading, @NonNull SwitchCompat scCountTime, @NonNull Toolbar toolBar, @NonNull TextView tvContinue, @NonNull TextView tvError, @NonNull TextView tvNumerQuestion, @NonNull TextView tvPassScore, @NonNull TextView tvStart2, @NonNull TextView tvTimeExam, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.btnStart2 = btnStart2;
    this.cardReload = cardReload;
    this.icBack = icBack;
    this.layoutButton = layoutButton;
    this.linearContinue = linearContinue;
    this.pbLoading = pbLoading;
    this.scCountTime = scCountTime;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvError = tvError;
    this.tvNumerQuestion = tvNumerQuestion;
    this.tvPassScore = tvPassScore;
    this.tvStart2 = tvStart2;
    this.tvTimeExam = tvTimeExam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentExamPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; the parent only supplies layout params, and a true
    // flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_exam_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the missing-view check runs however the binding is
    // created.
    return bind(root);
  }

  @NonNull
  public static FragmentExamPrepareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; each later step stores its id in id before searching so the shared throw
      // below can name it.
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

      id = R.id.btn_start_2;
      CardView btnStart2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart2 == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.linear_continue;
      LinearLayout linearContinue = ViewBindings.findChildViewById(rootView, id);
      if (linearContinue == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sc_count_time;
      SwitchCompat scCountTime = ViewBindings.findChildViewById(rootView, id);
      if (scCountTime == null) {
        break missingId;
      }

      // findChildViewById searches each child's subtree, which is how a toolbar nested below the
      // root is still found.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_numer_question;
      TextView tvNumerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumerQuestion == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      TextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_start_2;
      TextView tvStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_time_exam;
      TextView tvTimeExam = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExam == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentExamPrepareBinding((RelativeLayout) rootView, btnContinue, btnStart, btnStart2, cardReload, icBack, layoutButton, linearContinue, pbLoading, scCountTime, toolBar, tvContinue, tvError, tvNumerQuestion, tvPassScore, tvStart2, tvTimeExam, tvTitle);
    }
    // Example: if btn_continue through card_reload are present but ic_back is absent, id is
    // R.id.ic_back and the message reads Missing required view with ID: followed by a name of the
    // form package:id/ic_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
