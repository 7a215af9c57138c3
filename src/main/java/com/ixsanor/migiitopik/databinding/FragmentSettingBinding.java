/*
 * Collects typed references to the views of the fragment_setting layout, whose root is a
 * NestedScrollView. Either inflate method inflates the layout unattached, adds it to the parent
 * when asked, and hands the root to bind; bind may also be called directly on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order and throws on the first one
 * absent, naming it, so a returned instance never holds a null field. The root is stored twice: as
 * the private rootView returned by getRoot, and as the public layoutScroll field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * This is the same object as layoutScroll. It is kept private and reached through getRoot, which
   * narrows the ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnHideOtherApp;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnSignin;

  @NonNull
  public final TextView btnSignout;

  @NonNull
  public final RelativeLayout itemAppOther;

  /**
   * The field is typed as CircleImageView, so bind's lookup for iv_avatar is cast to that class. A
   * plain ImageView with this id in the layout would throw ClassCastException in bind rather than
   * being reported as missing.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutEasyKorean;

  @NonNull
  public final LinearLayout layoutHeyKorean;

  @NonNull
  public final LinearLayout layoutJaemy;

  @NonNull
  public final RelativeLayout layoutLanguage;

  /**
   * This field is not looked up by id: bind assigns the root itself here, so it and rootView
   * always refer to the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final LinearLayout layoutSignin;

  @NonNull
  public final RelativeLayout layoutUpgrade;

  @NonNull
  public final RelativeLayout layoutVersion;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvInfoJlpt;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMigiiInstruction;

  @NonNull
  public final TextView tvNameUser;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeVersion;

  @NonNull
  public final TextView tvUserProfile;

  @NonNull
  public final TextView tvVersion;

  /**
   * These fields are typed only as View, so callers need a cast to reach any widget-specific
   * method.
   */
  @NonNull
  public final View viewFacebook;

  @NonNull
  public final View viewSetting;

  @NonNull
  public final View viewUserProfile;

  /**
   * Because the constructor is private, bind is the only way to build an instance. The argument
   * order must match the fields exactly: many neighbouring parameters share a type, such as the
   * long run of TextViews, so a swapped pair would still compile but bind the wrong views.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnHideOtherApp, @NonNull TextView btnRegister,
      @NonNull TextView btnSignin, @NonNull TextView btnSignout,
      @NonNull RelativeLayout itemAppOther, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout layoutEasyKorean, @NonNull LinearLayout layoutHeyKorean,
      @NonNull LinearLayout layoutJaemy, @NonNull RelativeLayout layoutLanguage,
      @NonNull NestedScrollView layoutScroll, @NonNull LinearLayout layoutSignin,
      @NonNull RelativeLayout layoutUpgrade, @NonNull RelativeLayout layoutVersion,
      @NonNull TextView tvContact, @NonNull TextView tvFacebook, @NonNull TextView tvFeedback,
      @NonNull TextView tvInfoJlpt, @NonNull TextView tvLanguage,
      @NonNull TextView tvMigiiInstruction, @NonNull TextView tvNameUser,
      @NonNull TextView tvNotification, @NonNull TextView tvPolicy,
      @NonNull TextView tvQuestion, @NonNull TextView tvRate, @NonNull TextView tvSetting,
      @NonNull TextView tvShare, @NonNull TextView tvStudy, @NonNull TextView tvTutorial,
      @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeVersion,
      @NonNull TextView tvUserProfile, @NonNull TextView tvVersion, @NonNull View viewFacebook,
      @NonNull View viewSetting, @NonNull View viewUserProfile) {
    this.rootView = rootView;
    this.btnHideOtherApp = btnHideOtherApp;
    this.btnRegister = btnRegister;
    this.btnSignin = btnSignin;
    this.btnSignout = btnSignout;
    this.itemAppOther = itemAppOther;
    this.ivAvatar = ivAvatar;
    this.layoutEasyKorean = layoutEasyKorean;
    this.layoutHeyKorean = layoutHeyKorean;
    this.layoutJaemy = layoutJaemy;
    this.layoutLanguage = layoutLanguage;
    this.layoutScroll = layoutScroll;
    this.layoutSignin = layoutSignin;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutVersion = layoutVersion;
    this.tvContact = tvContact;
    this.tvFacebook = tvFacebook;
    this.tvFeedback = tvFeedback;
    this.tvInfoJlpt = tvInfoJlpt;
    this.tvLanguage = tvLanguage;
    this.tvMigiiInstruction = tvMigiiInstruction;
    this.tvNameUser = tvNameUser;
    this.tvNotification = tvNotification;
    this.tvPolicy = tvPolicy;
    this.tvQuestion = tvQuestion;
    this.tvRate = tvRate;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
    this.tvStudy = tvStudy;
    this.tvTutorial = tvTutorial;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeVersion = tvUpgradeVersion;
    this.tvUserProfile = tvUserProfile;
    this.tvVersion = tvVersion;
    this.viewFacebook = viewFacebook;
    this.viewSetting = viewSetting;
    this.viewUserProfile = viewUserProfile;
  }

  /**
   * Returns the root that was given to bind, typed as NestedScrollView so callers can scroll it
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params. addView below
    // does the attaching, and it throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this block to the throw after it, skipping the
    // constructor. Only a run in which all lookups succeed reaches the return.
    missingId: {
      id = R.id.btn_hide_other_app;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its result is cast to the declared local type, so a view with the right id but the wrong
      // class fails here with ClassCastException instead of taking the missing-view path.
      ImageView btnHideOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (btnHideOtherApp == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      TextView btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btn_signout;
      TextView btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.item_app_other;
      RelativeLayout itemAppOther = ViewBindings.findChildViewById(rootView, id);
      if (itemAppOther == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_easy_korean;
      LinearLayout layoutEasyKorean = ViewBindings.findChildViewById(rootView, id);
      if (layoutEasyKorean == null) {
        break missingId;
      }

      id = R.id.layout_heyKorean;
      LinearLayout layoutHeyKorean = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeyKorean == null) {
        break missingId;
      }

      id = R.id.layout_jaemy;
      LinearLayout layoutJaemy = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaemy == null) {
        break missingId;
      }

      id = R.id.layout_language;
      RelativeLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      // The root is reused as layoutScroll with no lookup, so this step cannot take the
      // missing-view path. A root that is not a NestedScrollView throws ClassCastException here
      // instead.
      NestedScrollView layoutScroll = (NestedScrollView) rootView;

      id = R.id.layout_signin;
      LinearLayout layoutSignin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignin == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      RelativeLayout layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_version;
      RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_info_jlpt;
      TextView tvInfoJlpt = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoJlpt == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_migii_instruction;
      TextView tvMigiiInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvMigiiInstruction == null) {
        break missingId;
      }

      id = R.id.tv_name_user;
      TextView tvNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version;
      TextView tvUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_profile;
      TextView tvUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfile == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_facebook;
      View viewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (viewFacebook == null) {
        break missingId;
      }

      id = R.id.view_setting;
      View viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.view_user_profile;
      View viewUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewUserProfile == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is cast again for rootView; it
      // is the same object already held in layoutScroll.
      return new FragmentSettingBinding((NestedScrollView) rootView, btnHideOtherApp, btnRegister,
          btnSignin, btnSignout, itemAppOther, ivAvatar, layoutEasyKorean, layoutHeyKorean,
          layoutJaemy, layoutLanguage, layoutScroll, layoutSignin, layoutUpgrade, layoutVersion,
          tvContact, tvFacebook, tvFeedback, tvInfoJlpt, tvLanguage, tvMigiiInstruction, tvNameUser,
          tvNotification, tvPolicy, tvQuestion, tvRate, tvSetting, tvShare, tvStudy, tvTutorial,
          tvUpgrade, tvUpgradeVersion, tvUserProfile, tvVersion, viewFacebook, viewSetting,
          viewUserProfile);
    }
    // id is still the value from the lookup that broke out, so the message names the first missing
    // view in lookup order. For example, if both tv_rate and tv_share are absent, only tv_rate is
    // reported, as a package:id/tv_rate style name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so callers of inflate or bind need no try
    // block, and an absent view surfaces at binding time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
