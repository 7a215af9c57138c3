/*
 * Binds the fragment_explain_question layout, whose root is a NestedScrollView, to four typed
 * child fields. Both inflate overloads feed the inflated root into bind. bind checks fr_layout,
 * relative_content, rl_flow and tv_explain in that order and throws naming the first absent id, so
 * no field is ever null.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentExplainQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A FlowLayout from the com.nex3z.flowlayout library; the element with this id must be of that
   * type, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final FlowLayout frLayout;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout rlFlow;

  @NonNull
  public final TextView tvExplain;

  private FragmentExplainQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowLayout frLayout, @NonNull RelativeLayout relativeContent,
      @NonNull RelativeLayout rlFlow, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.frLayout = frLayout;
    this.relativeContent = relativeContent;
    this.rlFlow = rlFlow;
    this.tvExplain = tvExplain;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplainQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, rather than the parent, is what bind receives;
    // the branch below adds the root itself.
    View root = inflater.inflate(R.layout.fragment_explain_question, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplainQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    missingId: {
      id = R.id.fr_layout;
      FlowLayout frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.rl_flow;
      RelativeLayout rlFlow = ViewBindings.findChildViewById(rootView, id);
      if (rlFlow == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all four children were found.
      return new FragmentExplainQuestionBinding((NestedScrollView) rootView, frLayout,
          relativeContent, rlFlow, tvExplain);
    }
    // id still holds the lookup that failed, and it is turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
