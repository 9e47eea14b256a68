/*
 * Binds the views of the bind-phone layout to typed final fields. inflate builds the layout
 * without attaching it during inflation, attaches it afterwards only on request, and then hands
 * the root to bind. bind checks each id in turn and either returns a complete binding or throws on
 * the first id it cannot find.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

/**
 * Every field is non-null, because the only way to build an instance is through bind's checks.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText inputCode;

  /**
   * Here the iv_pass id resolves to a TextView, while the bind-email binding types its iv_pass as
   * ImageView; each binding reads its own layout, so the two types do not depend on each other.
   */
  @NonNull
  public final TextView ivPass;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final EditText phoneInputAccount;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final TextView tvTouristCode;

  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetCode, @NonNull TextView btnLogin, @NonNull EditText inputCode,
      @NonNull TextView ivPass, @NonNull TextView ivToolbarTitle, @NonNull ImageView ivUser,
      @NonNull Toolbar loginToolbar, @NonNull EditText phoneInputAccount,
      @NonNull ImageView tvToolbarReturn, @NonNull TextView tvTouristCode) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.inputCode = inputCode;
    this.ivPass = ivPass;
    this.ivToolbarTitle = ivToolbarTitle;
    this.ivUser = ivUser;
    this.loginToolbar = loginToolbar;
    this.phoneInputAccount = phoneInputAccount;
    this.tvToolbarReturn = tvToolbarReturn;
    this.tvTouristCode = tvTouristCode;
  }

  /**
   * Returns the ConstraintLayout root that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params for inflation; attaching happens through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first null breaks out with id still set to that
   * view. Example: with btn_get_code and btn_login present but input_code absent, the exception
   * names input_code, and views checked after it are never looked up.
   */
  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      TextView ivPass = rootView.findViewById(id);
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

      id = R.id.login_toolbar;
      Toolbar loginToolbar = rootView.findViewById(id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.phone_input_account;
      EditText phoneInputAccount = rootView.findViewById(id);
      if (phoneInputAccount == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.tv_tourist_code;
      TextView tvTouristCode = rootView.findViewById(id);
      if (tvTouristCode == null) {
        break missingId;
      }

      // All lookups have passed at this point; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnGetCode, btnLogin,
          inputCode, ivPass, ivToolbarTitle, ivUser, loginToolbar, phoneInputAccount,
          tvToolbarReturn, tvTouristCode);
    }
    // Resolves the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
