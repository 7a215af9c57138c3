/*
 * Binds fragment_exam, a layout whose LinearLayout root holds one required RecyclerView, rvExam.
 * Both inflate methods inflate the layout and pass its root to bind, which searches the root's
 * descendants for rv_exam and either builds the binding or throws naming the missing id.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binding for fragment_exam: the list of TOPIK exam levels.
 */
public final class FragmentExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExam;

  private FragmentExamBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvExam) {
    this.rootView = rootView;
    this.rvExam = rvExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out to the throw below, leaving id set to that view.
    missingId: {
      id = R.id.rv_exam;
      RecyclerView rvExam = ViewBindings.findChildViewById(rootView, id);
      if (rvExam == null) {
        break missingId;
      }

      // Reached only when rv_exam was found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentExamBinding((LinearLayout) rootView, rvExam);
    }
    // Turns the numeric id into its resource name, of the form package:id/rv_exam, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
