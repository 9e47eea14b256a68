/*
 * Binds the views of layout activity_forget_psd to typed, final fields so callers can reach them
 * without doing their own lookups. A binding comes from one of two places: inflate builds the
 * layout and hands its root to bind, or bind is called alone on a view tree that already exists.
 * bind looks up twenty-one ids in a fixed order. It stops at the first absent one and throws a
 * NullPointerException naming it, so a returned binding always holds every view. getRoot gives
 * back the view that bind received, narrowed to ConstraintLayout.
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

public final class ActivityForgetPsdBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, so getRoot can return it without another
   * lookup. bind casts it, so a root that is not a ConstraintLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, in the constructor, from bind's lookup of the id with the
   * matching name. bind reaches the constructor only when every lookup found a view, so none of
   * these fields is null.
   */
  @NonNull
  public final TextView btnForgetGetCode;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final Toolbar forgetToolbar;

  @NonNull
  public final EditText inputForgetAccount;

  @NonNull
  public final EditText inputForgetCode;

  @NonNull
  public final EditText inputForgetNewPass;

  @NonNull
  public final EditText inputForgetSurePass;

  @NonNull
  public final ImageView ivNewPassLogo;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final ImageView ivSurePassLogo;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llForgetLayoutAccount;

  @NonNull
  public final LinearLayout llForgetLayoutCode;

  @NonNull
  public final LinearLayout llForgetLayoutPass;

  @NonNull
  public final LinearLayout llForgetLayoutSurePass;

  @NonNull
  public final ImageView tvNewPasswordClean;

  @NonNull
  public final ImageView tvNewPasswordEye;

  @NonNull
  public final ImageView tvSurePasswordClean;

  @NonNull
  public final ImageView tvSurePasswordEye;

  @NonNull
  public final ImageView tvToolbarReturn;

  /**
   * Private, so bind is the only way to get an instance. The constructor does no checks of its own
   * and relies on bind to pass non-null views in field order.
   */
  private ActivityForgetPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForgetGetCode, @NonNull TextView btnSure, @NonNull Toolbar forgetToolbar,
      @NonNull EditText inputForgetAccount, @NonNull EditText inputForgetCode,
      @NonNull EditText inputForgetNewPass, @NonNull EditText inputForgetSurePass,
      @NonNull ImageView ivNewPassLogo, @NonNull ImageView ivPass,
      @NonNull ImageView ivSurePassLogo, @NonNull TextView ivToolbarTitle,
      @NonNull ImageView ivUser, @NonNull LinearLayout llForgetLayoutAccount,
      @NonNull LinearLayout llForgetLayoutCode, @NonNull LinearLayout llForgetLayoutPass,
      @NonNull LinearLayout llForgetLayoutSurePass, @NonNull ImageView tvNewPasswordClean,
      @NonNull ImageView tvNewPasswordEye, @NonNull ImageView tvSurePasswordClean,
      @NonNull ImageView tvSurePasswordEye, @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.btnForgetGetCode = btnForgetGetCode;
    this.btnSure = btnSure;
    this.forgetToolbar = forgetToolbar;
    this.inputForgetAccount = inputForgetAccount;
    this.inputForgetCode = inputForgetCode;
    this.inputForgetNewPass = inputForgetNewPass;
    this.inputForgetSurePass = inputForgetSurePass;
    this.ivNewPassLogo = ivNewPassLogo;
    this.ivPass = ivPass;
    this.ivSurePassLogo = ivSurePassLogo;
    this.ivToolbarTitle = ivToolbarTitle;
    this.ivUser = ivUser;
    this.llForgetLayoutAccount = llForgetLayoutAccount;
    this.llForgetLayoutCode = llForgetLayoutCode;
    this.llForgetLayoutPass = llForgetLayoutPass;
    this.llForgetLayoutSurePass = llForgetLayoutSurePass;
    this.tvNewPasswordClean = tvNewPasswordClean;
    this.tvNewPasswordEye = tvNewPasswordEye;
    this.tvSurePasswordClean = tvSurePasswordClean;
    this.tvSurePasswordEye = tvSurePasswordEye;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction; repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout attributes in the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. This way the inflater
    // returns the layout's own root rather than the parent, which is what bind needs. The parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_forget_psd, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach. A layout missing a required id therefore throws here even though its
    // root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Checks ids in the order the fields are declared, and findViewById searches rootView and its
   * descendants. With two views missing, the error names the earlier one: if btn_sure and iv_user
   * both lack a view, the message names btn_sure.
   */
  @NonNull
  public static ActivityForgetPsdBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_forget_get_code;
      // findViewById is generic and the result is cast to the declared type on assignment. A view
      // that has this id but is of another class fails with a ClassCastException, not the
      // missing-view error.
      TextView btnForgetGetCode = rootView.findViewById(id);
      if (btnForgetGetCode == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.forget_toolbar;
      Toolbar forgetToolbar = rootView.findViewById(id);
      if (forgetToolbar == null) {
        break missingId;
      }

      id = R.id.input_forget_account;
      EditText inputForgetAccount = rootView.findViewById(id);
      if (inputForgetAccount == null) {
        break missingId;
      }

      id = R.id.input_forget_code;
      EditText inputForgetCode = rootView.findViewById(id);
      if (inputForgetCode == null) {
        break missingId;
      }

      id = R.id.input_forget_new_pass;
      EditText inputForgetNewPass = rootView.findViewById(id);
      if (inputForgetNewPass == null) {
        break missingId;
      }

      id = R.id.input_forget_sure_pass;
      EditText inputForgetSurePass = rootView.findViewById(id);
      if (inputForgetSurePass == null) {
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

      id = R.id.ll_forget_layout_account;
      LinearLayout llForgetLayoutAccount = rootView.findViewById(id);
      if (llForgetLayoutAccount == null) {
        break missingId;
      }

      id = R.id.ll_forget_layout_code;
      LinearLayout llForgetLayoutCode = rootView.findViewById(id);
      if (llForgetLayoutCode == null) {
        break missingId;
      }

      id = R.id.ll_forget_layout_pass;
      LinearLayout llForgetLayoutPass = rootView.findViewById(id);
      if (llForgetLayoutPass == null) {
        break missingId;
      }

      id = R.id.ll_forget_layout_sure_pass;
      LinearLayout llForgetLayoutSurePass = rootView.findViewById(id);
      if (llForgetLayoutSurePass == null) {
        break missingId;
      }

      id = R.id.tv_new_password_clean;
      ImageView tvNewPasswordClean = rootView.findViewById(id);
      if (tvNewPasswordClean == null) {
        break missingId;
      }

      id = R.id.tv_new_password_eye;
      ImageView tvNewPasswordEye = rootView.findViewById(id);
      if (tvNewPasswordEye == null) {
        break missingId;
      }

      id = R.id.tv_sure_password_clean;
      ImageView tvSurePasswordClean = rootView.findViewById(id);
      if (tvSurePasswordClean == null) {
        break missingId;
      }

      id = R.id.tv_sure_password_eye;
      ImageView tvSurePasswordEye = rootView.findViewById(id);
      if (tvSurePasswordEye == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast of the root to
      // ConstraintLayout throws a ClassCastException if the layout's top view is of another type.
      return new ActivityForgetPsdBinding((ConstraintLayout) rootView, btnForgetGetCode, btnSure,
          forgetToolbar, inputForgetAccount, inputForgetCode, inputForgetNewPass,
          inputForgetSurePass, ivNewPassLogo, ivPass, ivSurePassLogo, ivToolbarTitle, ivUser,
          llForgetLayoutAccount, llForgetLayoutCode, llForgetLayoutPass, llForgetLayoutSurePass,
          tvNewPasswordClean, tvNewPasswordEye, tvSurePasswordClean, tvSurePasswordEye,
          tvToolbarReturn);
    }
    // Gives the package:type/entry form of the id, e.g. com.mimevia.jiasu:id/btn_sure, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception names exactly one id, the first found
    // missing, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
