/*
 * Gives typed access to the views of the bind-email layout, so screen code can reach them without
 * its own lookups. Callers either use inflate, which builds the layout and passes its root to
 * bind, or call bind directly on a view tree they already hold. bind looks up each required view
 * in a fixed order and creates the binding only if every lookup succeeds; otherwise it throws and
 * names the first id it could not find. All fields are final and set once by the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is non-null once a binding exists.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the class of the view with that id in the layout;
   * findViewById is generic, so a mismatch ends in a ClassCastException inside bind, not in the
   * missing-view error.
   */
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnEmailGetCode;

  @NonNull
  public final EditText emailInputAccount;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordAgain;

  @NonNull
  public final ImageView ivNewPassLogo;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final ImageView ivPasswordAgainError;

  @NonNull
  public final ImageView ivPasswordAgainEye;

  @NonNull
  public final ImageView ivPasswordError;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final ImageView ivSurePassLogo;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llBindLayoutEmailAccount;

  @NonNull
  public final LinearLayout llBindLayoutEmailCode;

  @NonNull
  public final LinearLayout llBindLayoutPass;

  @NonNull
  public final LinearLayout llBindLayoutSurePass;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final TextView tvTouristCode;

  /**
   * Only stores references; bind has already null-checked every argument before it calls this.
   */
  private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBind,
      @NonNull TextView btnEmailGetCode, @NonNull EditText emailInputAccount,
      @NonNull EditText inputCode, @NonNull EditText inputPassword,
      @NonNull EditText inputPasswordAgain, @NonNull ImageView ivNewPassLogo,
      @NonNull ImageView ivPass, @NonNull ImageView ivPasswordAgainError,
      @NonNull ImageView ivPasswordAgainEye, @NonNull ImageView ivPasswordError,
      @NonNull ImageView ivPasswordEye, @NonNull ImageView ivSurePassLogo,
      @NonNull TextView ivToolbarTitle, @NonNull ImageView ivUser,
      @NonNull LinearLayout llBindLayoutEmailAccount, @NonNull LinearLayout llBindLayoutEmailCode,
      @NonNull LinearLayout llBindLayoutPass, @NonNull LinearLayout llBindLayoutSurePass,
      @NonNull Toolbar loginToolbar, @NonNull ImageView tvToolbarReturn,
      @NonNull TextView tvTouristCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnEmailGetCode = btnEmailGetCode;
    this.emailInputAccount = emailInputAccount;
    this.inputCode = inputCode;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.ivNewPassLogo = ivNewPassLogo;
    this.ivPass = ivPass;
    this.ivPasswordAgainError = ivPasswordAgainError;
    this.ivPasswordAgainEye = ivPasswordAgainEye;
    this.ivPasswordError = ivPasswordError;
    this.ivPasswordEye = ivPasswordEye;
    this.ivSurePassLogo = ivSurePassLogo;
    this.ivToolbarTitle = ivToolbarTitle;
    this.ivUser = ivUser;
    this.llBindLayoutEmailAccount = llBindLayoutEmailAccount;
    this.llBindLayoutEmailCode = llBindLayoutEmailCode;
    this.llBindLayoutPass = llBindLayoutPass;
    this.llBindLayoutSurePass = llBindLayoutSurePass;
    this.loginToolbar = loginToolbar;
    this.tvToolbarReturn = tvToolbarReturn;
    this.tvTouristCode = tvTouristCode;
  }

  /**
   * Returns the top view of this layout, not the parent that may have been given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only supplies layout params, because inflation always passes false for
   * attaching; addView runs afterwards so that bind gets the layout's own root rather than the
   * parent. attachToParent set to true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks rootView and its descendants and returns the first match, so a duplicated
   * id binds whichever view it finds first. Example: if btn_bind is found but btn_email_get_code
   * is not, id still holds R.id.btn_email_get_code at the break, and the exception names that
   * entry; any later missing views go unreported.
   */
  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Reaching the return at the end of this block proves every lookup succeeded; any break skips
    // the return and falls through to the throw.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_email_get_code;
      TextView btnEmailGetCode = rootView.findViewById(id);
      if (btnEmailGetCode == null) {
        break missingId;
      }

      id = R.id.email_input_account;
      EditText emailInputAccount = rootView.findViewById(id);
      if (emailInputAccount == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      EditText inputPasswordAgain = rootView.findViewById(id);
      if (inputPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_new_pass_logo;
      ImageView ivNewPassLogo = rootView.findViewById(id);
      if (ivNewPassLogo == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      ImageView ivPass = rootView.findViewById(id);
      if (ivPass == null) {
        break missingId;
      }

      id = R.id.iv_password_again_error;
      ImageView ivPasswordAgainError = rootView.findViewById(id);
      if (ivPasswordAgainError == null) {
        break missingId;
      }

      id = R.id.iv_password_again_eye;
      ImageView ivPasswordAgainEye = rootView.findViewById(id);
      if (ivPasswordAgainEye == null) {
        break missingId;
      }

      id = R.id.iv_password_error;
      ImageView ivPasswordError = rootView.findViewById(id);
      if (ivPasswordError == null) {
        break missingId;
      }

      id = R.id.iv_password_eye;
      ImageView ivPasswordEye = rootView.findViewById(id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.iv_sure_pass_logo;
      ImageView ivSurePassLogo = rootView.findViewById(id);
      if (ivSurePassLogo == null) {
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

      id = R.id.ll_bind_layout_email_account;
      LinearLayout llBindLayoutEmailAccount = rootView.findViewById(id);
      if (llBindLayoutEmailAccount == null) {
        break missingId;
      }

      id = R.id.ll_bind_layout_email_code;
      LinearLayout llBindLayoutEmailCode = rootView.findViewById(id);
      if (llBindLayoutEmailCode == null) {
        break missingId;
      }

      id = R.id.ll_bind_layout_pass;
      LinearLayout llBindLayoutPass = rootView.findViewById(id);
      if (llBindLayoutPass == null) {
        break missingId;
      }

      id = R.id.ll_bind_layout_sure_pass;
      LinearLayout llBindLayoutSurePass = rootView.findViewById(id);
      if (llBindLayoutSurePass == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      Toolbar loginToolbar = rootView.findViewById(id);
      if (loginToolbar == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; a tree with another root type gets
      // through every lookup and then fails here with ClassCastException.
      return new ActivityBindEmailBinding((ConstraintLayout) rootView, btnBind, btnEmailGetCode,
          emailInputAccount, inputCode, inputPassword, inputPasswordAgain, ivNewPassLogo, ivPass,
          ivPasswordAgainError, ivPasswordAgainEye, ivPasswordError, ivPasswordEye, ivSurePassLogo,
          ivToolbarTitle, ivUser, llBindLayoutEmailAccount, llBindLayoutEmailCode, llBindLayoutPass,
          llBindLayoutSurePass, loginToolbar, tvToolbarReturn, tvTouristCode);
    }
    // getResourceName turns the numeric id into the package:id/entry form so the message is
    // readable; an id unknown to these resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise, so callers never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
