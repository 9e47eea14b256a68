/*
 * Gives typed, non-null access to the views of the activity_account_add layout. A caller either
 * inflates the layout through one of the two inflate methods or hands an existing root to bind.
 * Both paths end in bind, which looks up all 24 child views by id in a fixed order, stops at the
 * first one it cannot find, and throws a NullPointerException naming it. Only when every lookup
 * succeeds is the private constructor called, so each public field of a built instance holds a
 * view. The instance keeps no other state, and getRoot returns the ConstraintLayout the views were
 * found under.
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
import com.galsatix.vpn.ui.spinner.SpinnerTextView;

/**
 * Implementing ViewBinding lets code that holds only the interface type reach the root view
 * through getRoot.
 */
public final class ActivityAccountAddBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it was given to ConstraintLayout, so a root
   * of any other type fails there with ClassCastException and no instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccountAddAccount;

  @NonNull
  public final EditText etAccountAddCode;

  @NonNull
  public final EditText etAccountAddName;

  @NonNull
  public final EditText etAccountAddPhone;

  /**
   * Held as a LinearLayout even though its name starts with iv. bind uses the same type for its
   * lookup, so changing this view's class in the layout means changing both places.
   */
  @NonNull
  public final LinearLayout ivAccountAddBack;

  @NonNull
  public final ImageView ivAccountAddTapBank;

  @NonNull
  public final ImageView ivAccountAddTapBankChoose;

  @NonNull
  public final ImageView ivAccountAddTapSz;

  @NonNull
  public final ImageView ivAccountAddTapSzChoose;

  @NonNull
  public final ImageView ivAccountAddTapZfb;

  @NonNull
  public final ImageView ivAccountAddTapZfbChoose;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final LinearLayout llAccountAddBankInfo;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * A custom view type from another package. The layout must declare this class or a subclass
   * under sptv_account_add_phone_num, or the assignment in bind fails.
   */
  @NonNull
  public final SpinnerTextView sptvAccountAddPhoneNum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountAddAccount;

  @NonNull
  public final TextView tvAccountAddButton;

  @NonNull
  public final TextView tvAccountAddCode;

  @NonNull
  public final TextView tvAccountAddName;

  @NonNull
  public final TextView tvAccountAddPhone;

  /**
   * An ImageView although its name starts with tv. Its id in bind, tv_accountAdd_toolbar_return,
   * mixes case, unlike the other ids used here.
   */
  @NonNull
  public final ImageView tvAccountAddToolbarReturn;

  @NonNull
  public final TextView tvSzTip;

  /**
   * Private, so instances come only from bind. It stores the already-checked views without
   * checking them again, and takes them in the same order bind passes them.
   */
  private ActivityAccountAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAccountAddAccount, @NonNull EditText etAccountAddCode,
      @NonNull EditText etAccountAddName, @NonNull EditText etAccountAddPhone,
      @NonNull LinearLayout ivAccountAddBack, @NonNull ImageView ivAccountAddTapBank,
      @NonNull ImageView ivAccountAddTapBankChoose, @NonNull ImageView ivAccountAddTapSz,
      @NonNull ImageView ivAccountAddTapSzChoose, @NonNull ImageView ivAccountAddTapZfb,
      @NonNull ImageView ivAccountAddTapZfbChoose, @NonNull TextView ivToolbarTitle,
      @NonNull LinearLayout llAccountAddBankInfo, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llPhone, @NonNull SpinnerTextView sptvAccountAddPhoneNum,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountAddAccount,
      @NonNull TextView tvAccountAddButton, @NonNull TextView tvAccountAddCode,
      @NonNull TextView tvAccountAddName, @NonNull TextView tvAccountAddPhone,
      @NonNull ImageView tvAccountAddToolbarReturn, @NonNull TextView tvSzTip) {
    this.rootView = rootView;
    this.etAccountAddAccount = etAccountAddAccount;
    this.etAccountAddCode = etAccountAddCode;
    this.etAccountAddName = etAccountAddName;
    this.etAccountAddPhone = etAccountAddPhone;
    this.ivAccountAddBack = ivAccountAddBack;
    this.ivAccountAddTapBank = ivAccountAddTapBank;
    this.ivAccountAddTapBankChoose = ivAccountAddTapBankChoose;
    this.ivAccountAddTapSz = ivAccountAddTapSz;
    this.ivAccountAddTapSzChoose = ivAccountAddTapSzChoose;
    this.ivAccountAddTapZfb = ivAccountAddTapZfb;
    this.ivAccountAddTapZfbChoose = ivAccountAddTapZfbChoose;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llAccountAddBankInfo = llAccountAddBankInfo;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.sptvAccountAddPhoneNum = sptvAccountAddPhoneNum;
    this.toolbar = toolbar;
    this.tvAccountAddAccount = tvAccountAddAccount;
    this.tvAccountAddButton = tvAccountAddButton;
    this.tvAccountAddCode = tvAccountAddCode;
    this.tvAccountAddName = tvAccountAddName;
    this.tvAccountAddPhone = tvAccountAddPhone;
    this.tvAccountAddToolbarReturn = tvAccountAddToolbarReturn;
    this.tvSzTip = tvSzTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot() to a window or a view itself.
   */
  @NonNull
  public static ActivityAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is always left to the next step (false), so the new root, not the parent, is the
    // view handed to bind.
    View root = inflater.inflate(R.layout.activity_account_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout that lacks any required id fails during inflation
    // rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAddBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup. When a lookup fails and the block is left, id still
    // holds the id that was not found.
    int id;
    // A labeled block: any break jumps past the return to the error path below. Only the first
    // missing view is reported; for example, if both ll_code and ll_phone are absent, the message
    // names ll_code, because it is looked up first.
    missingId: {
      id = R.id.et_account_add_account;
      // findViewById searches rootView and its descendants. The result's type comes from the
      // variable, so a view of the wrong class under this id throws ClassCastException here
      // instead of reaching the null check.
      EditText etAccountAddAccount = rootView.findViewById(id);
      if (etAccountAddAccount == null) {
        break missingId;
      }

      id = R.id.et_account_add_code;
      EditText etAccountAddCode = rootView.findViewById(id);
      if (etAccountAddCode == null) {
        break missingId;
      }

      id = R.id.et_account_add_name;
      EditText etAccountAddName = rootView.findViewById(id);
      if (etAccountAddName == null) {
        break missingId;
      }

      id = R.id.et_account_add_phone;
      EditText etAccountAddPhone = rootView.findViewById(id);
      if (etAccountAddPhone == null) {
        break missingId;
      }

      id = R.id.iv_account_add_back;
      LinearLayout ivAccountAddBack = rootView.findViewById(id);
      if (ivAccountAddBack == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_bank;
      ImageView ivAccountAddTapBank = rootView.findViewById(id);
      if (ivAccountAddTapBank == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_bank_choose;
      ImageView ivAccountAddTapBankChoose = rootView.findViewById(id);
      if (ivAccountAddTapBankChoose == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_sz;
      ImageView ivAccountAddTapSz = rootView.findViewById(id);
      if (ivAccountAddTapSz == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_sz_choose;
      ImageView ivAccountAddTapSzChoose = rootView.findViewById(id);
      if (ivAccountAddTapSzChoose == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_zfb;
      ImageView ivAccountAddTapZfb = rootView.findViewById(id);
      if (ivAccountAddTapZfb == null) {
        break missingId;
      }

      id = R.id.iv_account_add_tap_zfb_choose;
      ImageView ivAccountAddTapZfbChoose = rootView.findViewById(id);
      if (ivAccountAddTapZfbChoose == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_account_add_bank_info;
      LinearLayout llAccountAddBankInfo = rootView.findViewById(id);
      if (llAccountAddBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.sptv_account_add_phone_num;
      SpinnerTextView sptvAccountAddPhoneNum = rootView.findViewById(id);
      if (sptvAccountAddPhoneNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_add_account;
      TextView tvAccountAddAccount = rootView.findViewById(id);
      if (tvAccountAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_add_button;
      TextView tvAccountAddButton = rootView.findViewById(id);
      if (tvAccountAddButton == null) {
        break missingId;
      }

      id = R.id.tv_account_add_code;
      TextView tvAccountAddCode = rootView.findViewById(id);
      if (tvAccountAddCode == null) {
        break missingId;
      }

      id = R.id.tv_account_add_name;
      TextView tvAccountAddName = rootView.findViewById(id);
      if (tvAccountAddName == null) {
        break missingId;
      }

      id = R.id.tv_account_add_phone;
      TextView tvAccountAddPhone = rootView.findViewById(id);
      if (tvAccountAddPhone == null) {
        break missingId;
      }

      // This id mixes camel case into its name. It must match the layout's id exactly, or the
      // lookup returns null and bind fails at this point.
      id = R.id.tv_accountAdd_toolbar_return;
      ImageView tvAccountAddToolbarReturn = rootView.findViewById(id);
      if (tvAccountAddToolbarReturn == null) {
        break missingId;
      }

      id = R.id.tv_sz_tip;
      TextView tvSzTip = rootView.findViewById(id);
      if (tvSzTip == null) {
        break missingId;
      }

      // The child lookups above never check the root's own type, so a root of another type passes
      // all of them and fails only at this cast.
      return new ActivityAccountAddBinding((ConstraintLayout) rootView, etAccountAddAccount,
          etAccountAddCode, etAccountAddName, etAccountAddPhone, ivAccountAddBack,
          ivAccountAddTapBank, ivAccountAddTapBankChoose, ivAccountAddTapSz, ivAccountAddTapSzChoose,
          ivAccountAddTapZfb, ivAccountAddTapZfbChoose, ivToolbarTitle, llAccountAddBankInfo,
          llCode, llPhone, sptvAccountAddPhoneNum, toolbar, tvAccountAddAccount, tvAccountAddButton,
          tvAccountAddCode, tvAccountAddName, tvAccountAddPhone, tvAccountAddToolbarReturn,
          tvSzTip);
    }
    // Reached only through a break. The name has the form package:id/entry, for example
    // com.mimevia.jiasu:id/ll_code.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // cannot tell a missing view apart by type; only the message says which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
