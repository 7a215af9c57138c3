/*
 * Wraps an inflated fragment_register_on_board view tree in an object whose final fields point at
 * its required child views. inflate builds the tree from the layout resource, attaches it to a
 * parent if asked, and passes the root to bind. bind looks up each required id in turn and either
 * builds the binding or throws, naming the first id it could not find. Because the constructor is
 * private and only bind calls it, every public field of a returned instance is non-null and lies
 * in the tree that getRoot returns. The object holds no state beyond these references, and none of
 * them is ever reassigned.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;

/**
 * Binds fragment_register_on_board.
 */
public final class FragmentRegisterOnBoardBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to FrameLayout, so a root of another class fails with ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is set once in the constructor. It holds whatever bind found for
   * the id with the matching snake_case name, for example tvWarningEmail for tv_warning_email.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final ImageView bgOnboarding51;

  @NonNull
  public final ImageView bgOnboard52;

  @NonNull
  public final ImageView bgOnboard53;

  @NonNull
  public final ImageView ivMigii;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvTitleSignIn2;

  @NonNull
  public final LinearLayout linearRegister;

  /**
   * EditText fields are fetched as EditText, so the layout must declare an EditText, or a subclass
   * of it, under these ids. Any other class fails at bind's assignment.
   */
  @NonNull
  public final EditText edtNameRegister;

  @NonNull
  public final TextView tvWarningName;

  @NonNull
  public final EditText edtEmailRegister;

  @NonNull
  public final TextView tvWarningEmail;

  @NonNull
  public final EditText edtPhoneRegister;

  @NonNull
  public final EditText edtPassRegister1;

  @NonNull
  public final TextView tvWarningPass1;

  @NonNull
  public final EditText edtPassRegister2;

  @NonNull
  public final TextView tvWarningPass2;

  @NonNull
  public final TextView tvPolicyRegister;

  @NonNull
  public final TextView tvFillRegister;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ProgressBar pbRegister;

  @NonNull
  public final LinearLayout linearOrRegister;

  @NonNull
  public final TextView btnLoginGoogle;

  @NonNull
  public final LinearLayout layoutHasAccount;

  @NonNull
  public final TextView btnHasAccount;

  @NonNull
  public final LinearLayout linearLogin;

  @NonNull
  public final EditText edtEmailSignIn;

  @NonNull
  public final TextView tvErrorEmailSignIn;

  @NonNull
  public final EditText edtPassSignIn;

  @NonNull
  public final TextView tvErrorPassSignIn;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ProgressBar pbSignIn;

  @NonNull
  public final LinearLayout lineOrSignIn;

  @NonNull
  public final TextView btnLoginGoogle2;

  @NonNull
  public final LinearLayout layoutNotHasAccount;

  @NonNull
  public final TextView btnNotHasAccount;

  @NonNull
  public final TextView btnLaterRegister;

  @NonNull
  public final TextView btnLaterSignIn;

  @NonNull
  public final LinearLayout linearLayoutNotHasAccount;

  /**
   * Copies the references without checking them and relies on bind having rejected every null
   * lookup first. Many parameters share a type, so a swapped argument would still compile but wire
   * the wrong view to a field; the order here must match the call in bind exactly.
   */
  private FragmentRegisterOnBoardBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout viewContainer, @NonNull RelativeLayout relativeNested, @NonNull ImageView bgOnboarding51, @NonNull ImageView bgOnboard52, @NonNull ImageView bgOnboard53, @NonNull ImageView ivMigii, @NonNull TextView tvCreateAccount, @NonNull TextView tvTitleSignIn2, @NonNull LinearLayout linearRegister, @NonNull EditText edtNameRegister, @NonNull TextView tvWarningName, @NonNull EditText edtEmailRegister, @NonNull TextView tvWarningEmail, @NonNull EditText edtPhoneRegister, @NonNull EditText edtPassRegister1, @NonNull TextView tvWarningPass1, @NonNull EditText edtPassRegister2, @NonNull TextView tvWarningPass2, @NonNull TextView tvPolicyRegister, @NonNull TextView tvFillRegister, @NonNull TextView btnRegister, @NonNull ProgressBar pbRegister, @NonNull LinearLayout linearOrRegister, @NonNull TextView btnLoginGoogle, @NonNull LinearLayout layoutHasAccount, @NonNull TextView btnHasAccount, @NonNull LinearLayout linearLogin, @NonNull EditText edtEmailSignIn, @NonNull TextView tvErrorEmailSignIn, @NonNull EditText edtPassSignIn, @NonNull TextView tvErrorPassSignIn, @NonNull TextView btnSignIn, @NonNull ProgressBar pbSignIn, @NonNull LinearLayout lineOrSignIn, @NonNull TextView btnLoginGoogle2, @NonNull LinearLayout layoutNotHasAccount, @NonNull TextView btnNotHasAccount, @NonNull TextView btnLaterRegister, @NonNull TextView btnLaterSignIn, @NonNull LinearLayout linearLayoutNotHasAccount) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
    this.relativeNested = relativeNested;
    this.bgOnboarding51 = bgOnboarding51;
    this.bgOnboard52 = bgOnboard52;
    this.bgOnboard53 = bgOnboard53;
    this.ivMigii = ivMigii;
    this.tvCreateAccount = tvCreateAccount;
    this.tvTitleSignIn2 = tvTitleSignIn2;
    this.linearRegister = linearRegister;
    this.edtNameRegister = edtNameRegister;
    this.tvWarningName = tvWarningName;
    this.edtEmailRegister = edtEmailRegister;
    this.tvWarningEmail = tvWarningEmail;
    this.edtPhoneRegister = edtPhoneRegister;
    this.edtPassRegister1 = edtPassRegister1;
    this.tvWarningPass1 = tvWarningPass1;
    this.edtPassRegister2 = edtPassRegister2;
    this.tvWarningPass2 = tvWarningPass2;
    this.tvPolicyRegister = tvPolicyRegister;
    this.tvFillRegister = tvFillRegister;
    this.btnRegister = btnRegister;
    this.pbRegister = pbRegister;
    this.linearOrRegister = linearOrRegister;
    this.btnLoginGoogle = btnLoginGoogle;
    this.layoutHasAccount = layoutHasAccount;
    this.btnHasAccount = btnHasAccount;
    this.linearLogin = linearLogin;
    this.edtEmailSignIn = edtEmailSignIn;
    this.tvErrorEmailSignIn = tvErrorEmailSignIn;
    this.edtPassSignIn = edtPassSignIn;
    this.tvErrorPassSignIn = tvErrorPassSignIn;
    this.btnSignIn = btnSignIn;
    this.pbSignIn = pbSignIn;
    this.lineOrSignIn = lineOrSignIn;
    this.btnLoginGoogle2 = btnLoginGoogle2;
    this.layoutNotHasAccount = layoutNotHasAccount;
    this.btnNotHasAccount = btnNotHasAccount;
    this.btnLaterRegister = btnLaterRegister;
    this.btnLaterSignIn = btnLaterSignIn;
    this.linearLayoutNotHasAccount = linearLayoutNotHasAccount;
  }

  /**
   * Covariant override of the ViewBinding root accessor, so callers receive the FrameLayout type
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container generates layout params for the root and nothing is
   * attached. The caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentRegisterOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it uses parent only to build the root's layout
   * params and returns the root, not the parent. Attaching is left to the explicit addView. When
   * attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static FragmentRegisterOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_on_board, parent, false);
    if (attachToParent) {
      // Appends the root as parent's last child, carrying the layout params the inflater derived
      // from parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required id throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one produced by inflate.
   * ViewBindings.findChildViewById searches the views below rootView, so rootView's own id plays
   * no part.
   */
  @NonNull
  public static FragmentRegisterOnBoardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so when a
    // search fails and the block is left, id still names the missing view.
    int id;
    // Labeled block that gives all failures a single exit. Any null result breaks out to the throw
    // after the block, and only the path on which every lookup succeeds reaches the return inside
    // it.
    missingId: {
      id = R.id.view_container;
      // The result type is inferred from the local variable. A view of a different class under
      // this id therefore fails with ClassCastException at the assignment, before the null check
      // runs.
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      // The first missing view ends the search and later ids are never examined. With several
      // views absent, only the earliest one in this order is reported.
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.relative_nested;
      RelativeLayout relativeNested = ViewBindings.findChildViewById(rootView, id);
      if (relativeNested == null) {
        break missingId;
      }

      id = R.id.bg_onboarding_51;
      ImageView bgOnboarding51 = ViewBindings.findChildViewById(rootView, id);
      if (bgOnboarding51 == null) {
        break missingId;
      }

      id = R.id.bg_onboard_52;
      ImageView bgOnboard52 = ViewBindings.findChildViewById(rootView, id);
      if (bgOnboard52 == null) {
        break missingId;
      }

      id = R.id.bg_onboard_53;
      ImageView bgOnboard53 = ViewBindings.findChildViewById(rootView, id);
      if (bgOnboard53 == null) {
        break missingId;
      }

      id = R.id.iv_migii;
      ImageView ivMigii = ViewBindings.findChildViewById(rootView, id);
      if (ivMigii == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_title_sign_in_2;
      TextView tvTitleSignIn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSignIn2 == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under rootView again, independently of the others.
      // Their order therefore affects only which missing id gets reported, not whether the views
      // are found.
      id = R.id.linear_register;
      LinearLayout linearRegister = ViewBindings.findChildViewById(rootView, id);
      if (linearRegister == null) {
        break missingId;
      }

      id = R.id.edt_name_register;
      EditText edtNameRegister = ViewBindings.findChildViewById(rootView, id);
      if (edtNameRegister == null) {
        break missingId;
      }

      id = R.id.tv_warning_name;
      TextView tvWarningName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningName == null) {
        break missingId;
      }

      id = R.id.edt_email_register;
      EditText edtEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailRegister == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_warning_email, every earlier lookup succeeds and this one
      // returns null. id stays R.id.tv_warning_email, and the exception message ends with that
      // id's resource name in package:id/tv_warning_email form.
      id = R.id.tv_warning_email;
      TextView tvWarningEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningEmail == null) {
        break missingId;
      }

      id = R.id.edt_phone_register;
      EditText edtPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneRegister == null) {
        break missingId;
      }

      id = R.id.edt_pass_register_1;
      EditText edtPassRegister1 = ViewBindings.findChildViewById(rootView, id);
      if (edtPassRegister1 == null) {
        break missingId;
      }

      id = R.id.tv_warning_pass_1;
      TextView tvWarningPass1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningPass1 == null) {
        break missingId;
      }

      id = R.id.edt_pass_register_2;
      EditText edtPassRegister2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPassRegister2 == null) {
        break missingId;
      }

      id = R.id.tv_warning_pass_2;
      TextView tvWarningPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningPass2 == null) {
        break missingId;
      }

      id = R.id.tv_policy_register;
      TextView tvPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyRegister == null) {
        break missingId;
      }

      id = R.id.tv_fill_register;
      TextView tvFillRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvFillRegister == null) {
        break missingId;
      }

      // A TextView is requested for btn_register, so the layout may declare any TextView subclass
      // under this id, a Button included.
      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.pb_register;
      ProgressBar pbRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbRegister == null) {
        break missingId;
      }

      id = R.id.linear_or_register;
      LinearLayout linearOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (linearOrRegister == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      TextView btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.layout_has_account;
      LinearLayout layoutHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasAccount == null) {
        break missingId;
      }

      id = R.id.btn_has_account;
      TextView btnHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnHasAccount == null) {
        break missingId;
      }

      id = R.id.linear_login;
      LinearLayout linearLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLogin == null) {
        break missingId;
      }

      // The sign-in ids follow the same rule as the rest: a missing one aborts the whole bind, so
      // no binding exists for a layout that has only part of these views.
      id = R.id.edt_email_sign_in;
      EditText edtEmailSignIn = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailSignIn == null) {
        break missingId;
      }

      id = R.id.tv_error_email_sign_in;
      TextView tvErrorEmailSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailSignIn == null) {
        break missingId;
      }

      id = R.id.edt_pass_sign_in;
      EditText edtPassSignIn = ViewBindings.findChildViewById(rootView, id);
      if (edtPassSignIn == null) {
        break missingId;
      }

      id = R.id.tv_error_pass_sign_in;
      TextView tvErrorPassSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPassSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.pb_sign_in;
      ProgressBar pbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (pbSignIn == null) {
        break missingId;
      }

      id = R.id.line_or_sign_in;
      LinearLayout lineOrSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lineOrSignIn == null) {
        break missingId;
      }

      id = R.id.btn_login_google_2;
      TextView btnLoginGoogle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle2 == null) {
        break missingId;
      }

      id = R.id.layout_not_has_account;
      LinearLayout layoutNotHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotHasAccount == null) {
        break missingId;
      }

      id = R.id.btn_not_has_account;
      TextView btnNotHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnNotHasAccount == null) {
        break missingId;
      }

      id = R.id.btn_later_register;
      TextView btnLaterRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterRegister == null) {
        break missingId;
      }

      id = R.id.btn_later_sign_in;
      TextView btnLaterSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterSignIn == null) {
        break missingId;
      }

      // Last required lookup. Passing this check means every lookup above returned non-null.
      id = R.id.linear_layout_not_has_account;
      LinearLayout linearLayoutNotHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNotHasAccount == null) {
        break missingId;
      }

      // rootView is cast only here, after all ids were found, so a root of the wrong class passes
      // every lookup and then fails with ClassCastException. The arguments must follow the
      // constructor's parameter order exactly.
      return new FragmentRegisterOnBoardBinding((FrameLayout) rootView, viewContainer, relativeNested, bgOnboarding51, bgOnboard52, bgOnboard53, ivMigii, tvCreateAccount, tvTitleSignIn2, linearRegister, edtNameRegister, tvWarningName, edtEmailRegister, tvWarningEmail, edtPhoneRegister, edtPassRegister1, tvWarningPass1, edtPassRegister2, tvWarningPass2, tvPolicyRegister, tvFillRegister, btnRegister, pbRegister, linearOrRegister, btnLoginGoogle, layoutHasAccount, btnHasAccount, linearLogin, edtEmailSignIn, tvErrorEmailSignIn, edtPassSignIn, tvErrorPassSignIn, btnSignIn, pbSignIn, lineOrSignIn, btnLoginGoogle2, layoutNotHasAccount, btnNotHasAccount, btnLaterRegister, btnLaterSignIn, linearLayoutNotHasAccount);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // the number into package:type/entry text, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of bind and inflate without a throws
    // clause, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
