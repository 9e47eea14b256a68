/*
 * Wraps the login layout by finding each of its twenty child views once and holding them, with the
 * ConstraintLayout root, in final fields. Callers get an instance through either inflate overload,
 * which expands the layout resource and passes the resulting root to bind. They can also call bind
 * directly on a view tree they already have. bind checks every ID in a fixed order and throws
 * instead of returning a partial object, so each field of a constructed instance is non-null and
 * lies in the tree returned by getRoot.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginGetCode;

  @NonNull
  public final EditText inputAccount;

  @NonNull
  public final EditText inputPass;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llLoginLayout;

  @NonNull
  public final LinearLayout llLoginLayoutEmail;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final Spinner spLoginPhoneNum;

  @NonNull
  public final TextView tvForgetPass;

  @NonNull
  public final TextView tvLoginLogout;

  @NonNull
  public final TextView tvLoginOtherTip;

  @NonNull
  public final TextView tvLoginTypeEmail;

  @NonNull
  public final TextView tvLoginTypePhone;

  @NonNull
  public final ImageView tvPasswordClean;

  @NonNull
  public final ImageView tvPasswordEye;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final View vPhoneLine;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor performs no checks of its own and only stores the references.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnLoginGetCode, @NonNull EditText inputAccount, @NonNull EditText inputPass,
      @NonNull ImageView ivPass, @NonNull TextView ivToolbarTitle, @NonNull ImageView ivUser,
      @NonNull LinearLayout llLoginLayout, @NonNull LinearLayout llLoginLayoutEmail,
      @NonNull Toolbar loginToolbar, @NonNull Spinner spLoginPhoneNum, @NonNull TextView tvForgetPass,
      @NonNull TextView tvLoginLogout, @NonNull TextView tvLoginOtherTip,
      @NonNull TextView tvLoginTypeEmail, @NonNull TextView tvLoginTypePhone,
      @NonNull ImageView tvPasswordClean, @NonNull ImageView tvPasswordEye,
      @NonNull ImageView tvToolbarReturn, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginGetCode = btnLoginGetCode;
    this.inputAccount = inputAccount;
    this.inputPass = inputPass;
    this.ivPass = ivPass;
    this.ivToolbarTitle = ivToolbarTitle;
    this.ivUser = ivUser;
    this.llLoginLayout = llLoginLayout;
    this.llLoginLayoutEmail = llLoginLayoutEmail;
    this.loginToolbar = loginToolbar;
    this.spLoginPhoneNum = spLoginPhoneNum;
    this.tvForgetPass = tvForgetPass;
    this.tvLoginLogout = tvLoginLogout;
    this.tvLoginOtherTip = tvLoginOtherTip;
    this.tvLoginTypeEmail = tvLoginTypeEmail;
    this.tvLoginTypePhone = tvLoginTypePhone;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPasswordEye = tvPasswordEye;
    this.tvToolbarReturn = tvToolbarReturn;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached, and the root's layout_ attributes
   * get no LayoutParams until the caller adds it to a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams suited
    // to the parent's type. It still returns the inflated root rather than parent, and the root is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is a separate step here; with attachToParent true, parent must not be null, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so when a null result breaks out of this labelled
    // block, id names the view that was missing. Lookups run in field order and stop at the first
    // one not found, leaving later views unchecked.
    missingId: {
      id = R.id.btn_login;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // TextView at this assignment. A view with this ID but an unrelated class therefore throws
      // ClassCastException rather than reaching the null check.
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_get_code;
      TextView btnLoginGetCode = rootView.findViewById(id);
      if (btnLoginGetCode == null) {
        break missingId;
      }

      id = R.id.input_account;
      // Typed as EditText, so a plain TextView carrying this ID would fail the cast even though it
      // can show text.
      EditText inputAccount = rootView.findViewById(id);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.input_pass;
      EditText inputPass = rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      ImageView ivPass = rootView.findViewById(id);
      if (ivPass == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_login_layout;
      LinearLayout llLoginLayout = rootView.findViewById(id);
      if (llLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_layout_email;
      LinearLayout llLoginLayoutEmail = rootView.findViewById(id);
      if (llLoginLayoutEmail == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      // This is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar with this ID
      // would not pass the cast.
      Toolbar loginToolbar = rootView.findViewById(id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.sp_login_phone_num;
      Spinner spLoginPhoneNum = rootView.findViewById(id);
      if (spLoginPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass;
      TextView tvForgetPass = rootView.findViewById(id);
      if (tvForgetPass == null) {
        break missingId;
      }

      id = R.id.tv_login_logout;
      TextView tvLoginLogout = rootView.findViewById(id);
      if (tvLoginLogout == null) {
        break missingId;
      }

      id = R.id.tv_login_other_tip;
      TextView tvLoginOtherTip = rootView.findViewById(id);
      if (tvLoginOtherTip == null) {
        break missingId;
      }

      id = R.id.tv_login_type_email;
      TextView tvLoginTypeEmail = rootView.findViewById(id);
      if (tvLoginTypeEmail == null) {
        break missingId;
      }

      id = R.id.tv_login_type_phone;
      TextView tvLoginTypePhone = rootView.findViewById(id);
      if (tvLoginTypePhone == null) {
        break missingId;
      }

      id = R.id.tv_password_clean;
      ImageView tvPasswordClean = rootView.findViewById(id);
      if (tvPasswordClean == null) {
        break missingId;
      }

      id = R.id.tv_password_eye;
      ImageView tvPasswordEye = rootView.findViewById(id);
      if (tvPasswordEye == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.v_phone_line;
      // Declared as plain View, so any view class with this ID is accepted and only its presence
      // is checked.
      View vPhoneLine = rootView.findViewById(id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast then requires the layout's root
      // to be a ConstraintLayout, so binding a tree with another root class throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnLoginGetCode,
          inputAccount, inputPass, ivPass, ivToolbarTitle, ivUser, llLoginLayout, llLoginLayoutEmail,
          loginToolbar, spLoginPhoneNum, tvForgetPass, tvLoginLogout, tvLoginOtherTip,
          tvLoginTypeEmail, tvLoginTypePhone, tvPasswordClean, tvPasswordEye, tvToolbarReturn,
          vPhoneLine);
    }
    // id still holds the ID of the first view not found, and getResourceName turns it into
    // readable form. For example, a missing btnLogin gives "Missing required view with ID:
    // com.mimevia.jiasu:id/btnLogin".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view even though nothing was dereferenced, so
    // code that wants to catch this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
