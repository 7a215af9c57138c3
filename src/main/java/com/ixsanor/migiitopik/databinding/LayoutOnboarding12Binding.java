/*
 * Gives typed access to a FrameLayout root and eighteen of its child views, from the notify
 * screens to the reminder time picker and its save row. inflate creates the tree and passes the
 * root to bind. bind finds each child by id in declaration order and calls the constructor only
 * after all eighteen are present. The first absent id stops the search and ends in a
 * NullPointerException that names it, so no partly filled binding can exist.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.ixsanor.migiitopik.view.custom_view.timepicker.TimePicker;

/**
 * Binds layout_onboarding_1_2.
 */
public final class LayoutOnboarding12Binding implements ViewBinding {
  /**
   * Private and set once; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout relativeOnboarding12;

  @NonNull
  public final LinearLayout layoutNotify;

  @NonNull
  public final ImageView iconNotifyOnboard1;

  @NonNull
  public final ImageView iconNotifyOnboard2;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPhone2;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final LinearLayout layoutNotify2;

  @NonNull
  public final LinearLayout layoutTimePicker;

  @NonNull
  public final CardView cardTimePicker;

  /**
   * Typed as the AppCompat SwitchCompat; a platform android.widget.Switch under sc_remind would
   * fail the cast in bind, since it is not a subclass.
   */
  @NonNull
  public final SwitchCompat scRemind;

  /**
   * The app's own TimePicker from view.custom_view.timepicker, not android.widget.TimePicker; the
   * time_picker view must be an instance of that class.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvDesSaveTime;

  @NonNull
  public final TextView tvTimeSave;

  @NonNull
  public final TextView btnSave;

  /**
   * Takes the root and the eighteen children in the same order that bind finds them, so a new view
   * has to be added to the field list, this parameter list and the bind sequence together.
   */
  private LayoutOnboarding12Binding(@NonNull FrameLayout rootView, @NonNull RelativeLayout relativeOnboarding12, @NonNull LinearLayout layoutNotify, @NonNull ImageView iconNotifyOnboard1, @NonNull ImageView iconNotifyOnboard2, @NonNull ImageView ivPhone, @NonNull ImageView ivPhone2, @NonNull TextView tvTitle2, @NonNull TextView tvDes2, @NonNull TextView btnYes, @NonNull TextView btnNo, @NonNull LinearLayout layoutNotify2, @NonNull LinearLayout layoutTimePicker, @NonNull CardView cardTimePicker, @NonNull SwitchCompat scRemind, @NonNull TimePicker timePicker, @NonNull TextView tvDesSaveTime, @NonNull TextView tvTimeSave, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.relativeOnboarding12 = relativeOnboarding12;
    this.layoutNotify = layoutNotify;
    this.iconNotifyOnboard1 = iconNotifyOnboard1;
    this.iconNotifyOnboard2 = iconNotifyOnboard2;
    this.ivPhone = ivPhone;
    this.ivPhone2 = ivPhone2;
    this.tvTitle2 = tvTitle2;
    this.tvDes2 = tvDes2;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
    this.layoutNotify2 = layoutNotify2;
    this.layoutTimePicker = layoutTimePicker;
    this.cardTimePicker = cardTimePicker;
    this.scRemind = scRemind;
    this.timePicker = timePicker;
    this.tvDesSaveTime = tvDesSaveTime;
    this.tvTimeSave = tvTimeSave;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboarding12Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboarding12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root's layout params
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.layout_onboarding_1_2, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding12Binding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups run in order, and the first null breaks out. If only btn_no and btn_save
    // are absent, the error names btn_no and the later ids are never tried.
    missingId: {
      id = R.id.relative_onboarding_12;
      RelativeLayout relativeOnboarding12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeOnboarding12 == null) {
        break missingId;
      }

      id = R.id.layout_notify;
      LinearLayout layoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.icon_notify_onboard_1;
      ImageView iconNotifyOnboard1 = ViewBindings.findChildViewById(rootView, id);
      if (iconNotifyOnboard1 == null) {
        break missingId;
      }

      id = R.id.icon_notify_onboard_2;
      ImageView iconNotifyOnboard2 = ViewBindings.findChildViewById(rootView, id);
      if (iconNotifyOnboard2 == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_2;
      ImageView ivPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone2 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.layout_notify_2;
      LinearLayout layoutNotify2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify2 == null) {
        break missingId;
      }

      id = R.id.layout_time_picker;
      LinearLayout layoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.card_time_picker;
      CardView cardTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (cardTimePicker == null) {
        break missingId;
      }

      id = R.id.sc_remind;
      SwitchCompat scRemind = ViewBindings.findChildViewById(rootView, id);
      if (scRemind == null) {
        break missingId;
      }

      id = R.id.time_picker;
      // A found view of the wrong class throws ClassCastException at this assignment, not the
      // missing-view NullPointerException.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_des_save_time;
      TextView tvDesSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDesSaveTime == null) {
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

      // Reached only after all eighteen lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutOnboarding12Binding((FrameLayout) rootView, relativeOnboarding12, layoutNotify, iconNotifyOnboard1, iconNotifyOnboard2, ivPhone, ivPhone2, tvTitle2, tvDes2, btnYes, btnNo, layoutNotify2, layoutTimePicker, cardTimePicker, scRemind, timePicker, tvDesSaveTime, tvTimeSave, btnSave);
    }
    // id holds the failed lookup; getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
