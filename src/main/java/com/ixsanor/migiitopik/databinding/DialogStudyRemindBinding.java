/*
 * Gives typed access to dialog_study_remind: a LinearLayout root holding a SwitchCompat, the
 * project's own TimePicker and two TextViews. inflate creates the layout unattached, adds it to
 * the parent when asked, then calls bind, which finds the four children by id and throws
 * NullPointerException naming the first one absent.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.timepicker.TimePicker;

/**
 * Binds dialog_study_remind.
 */
public final class DialogStudyRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat scRemind;

  /**
   * This is the TimePicker imported from view.custom_view.timepicker, not the platform widget of
   * the same simple name.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvTimeSave;

  @NonNull
  public final TextView btnSave;

  private DialogStudyRemindBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat scRemind, @NonNull TimePicker timePicker, @NonNull TextView tvTimeSave, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.scRemind = scRemind;
    this.timePicker = timePicker;
    this.tvTimeSave = tvTimeSave;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root rather than the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_study_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyRemindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sc_remind, time_picker, tv_time_save, btn_save; id keeps the one last tried, so
    // a break leaves it naming the missing view.
    missingId: {
      id = R.id.sc_remind;
      SwitchCompat scRemind = ViewBindings.findChildViewById(rootView, id);
      if (scRemind == null) {
        break missingId;
      }

      id = R.id.time_picker;
      // A view under time_picker of any class other than the imported TimePicker throws
      // ClassCastException here instead of breaking out.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_time_save;
      TextView tvTimeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSave == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DialogStudyRemindBinding((LinearLayout) rootView, scRemind, timePicker, tvTimeSave, btnSave);
    }
    // getResourceName renders the failing id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
