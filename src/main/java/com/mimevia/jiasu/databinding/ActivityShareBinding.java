/*
 * Wraps the share layout by finding each of its nineteen child views once and holding them, with
 * the ConstraintLayout root, in final fields. Instances come from the inflate overloads, which
 * expand the layout resource and hand its root to bind, or from calling bind on an existing tree.
 * bind looks the IDs up in a fixed order and throws at the first absent one. A constructed
 * instance therefore has every field non-null, all within the tree returned by getRoot.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCopyShareCode;

  @NonNull
  public final TextView btnCopyShareLink;

  @NonNull
  public final ConstraintLayout clShareCode;

  @NonNull
  public final ImageView ivShareErweima;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final LinearLayout llLoginLayout;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvShareHelpTips;

  @NonNull
  public final TextView tvShareHelpTips2;

  @NonNull
  public final TextView tvShareInvitePeople;

  @NonNull
  public final TextView tvShareRollingText;

  @NonNull
  public final TextView tvShareSaveErweima;

  @NonNull
  public final TextView tvShareTuiguangLogo;

  @NonNull
  public final TextView tvShareWallet;

  @NonNull
  public final TextView tvShareXb;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final View vPhoneLine;

  /**
   * Private so instances come only from bind; it stores the references without checking them,
   * relying on bind having found each one.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCopyShareCode,
      @NonNull TextView btnCopyShareLink, @NonNull ConstraintLayout clShareCode,
      @NonNull ImageView ivShareErweima, @NonNull TextView ivToolbarTitle,
      @NonNull LinearLayout llLoginLayout, @NonNull LinearLayout llShareInfo,
      @NonNull Toolbar loginToolbar, @NonNull TextView tvShareCode, @NonNull TextView tvShareHelpTips,
      @NonNull TextView tvShareHelpTips2, @NonNull TextView tvShareInvitePeople,
      @NonNull TextView tvShareRollingText, @NonNull TextView tvShareSaveErweima,
      @NonNull TextView tvShareTuiguangLogo, @NonNull TextView tvShareWallet,
      @NonNull TextView tvShareXb, @NonNull ImageView tvToolbarReturn, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btnCopyShareCode = btnCopyShareCode;
    this.btnCopyShareLink = btnCopyShareLink;
    this.clShareCode = clShareCode;
    this.ivShareErweima = ivShareErweima;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llLoginLayout = llLoginLayout;
    this.llShareInfo = llShareInfo;
    this.loginToolbar = loginToolbar;
    this.tvShareCode = tvShareCode;
    this.tvShareHelpTips = tvShareHelpTips;
    this.tvShareHelpTips2 = tvShareHelpTips2;
    this.tvShareInvitePeople = tvShareInvitePeople;
    this.tvShareRollingText = tvShareRollingText;
    this.tvShareSaveErweima = tvShareSaveErweima;
    this.tvShareTuiguangLogo = tvShareTuiguangLogo;
    this.tvShareWallet = tvShareWallet;
    this.tvShareXb = tvShareXb;
    this.tvToolbarReturn = tvToolbarReturn;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams matching the parent's
    // type while returning the root itself. The attach step below then needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before the lookup, so a break out of this labelled block
    // leaves id naming the missing view. Lookups after the first failure are never run.
    missingId: {
      id = R.id.btn_copy_share_code;
      // The generic findViewById result is cast to TextView at this assignment, so a view with
      // this ID but an unrelated class throws ClassCastException instead of returning null.
      TextView btnCopyShareCode = rootView.findViewById(id);
      if (btnCopyShareCode == null) {
        break missingId;
      }

      id = R.id.btn_copy_share_link;
      TextView btnCopyShareLink = rootView.findViewById(id);
      if (btnCopyShareLink == null) {
        break missingId;
      }

      id = R.id.cl_share_code;
      // findViewById also checks rootView itself, so this field is the root only if the root
      // carries this ID; otherwise it is a nested ConstraintLayout.
      ConstraintLayout clShareCode = rootView.findViewById(id);
      if (clShareCode == null) {
        break missingId;
      }

      id = R.id.iv_share_erweima;
      ImageView ivShareErweima = rootView.findViewById(id);
      if (ivShareErweima == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_login_layout;
      LinearLayout llLoginLayout = rootView.findViewById(id);
      if (llLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_info;
      LinearLayout llShareInfo = rootView.findViewById(id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      // Typed as the androidx.appcompat Toolbar, so a framework android.widget.Toolbar under this
      // ID would not pass the cast.
      Toolbar loginToolbar = rootView.findViewById(id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = rootView.findViewById(id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tv_share_help_tips;
      TextView tvShareHelpTips = rootView.findViewById(id);
      if (tvShareHelpTips == null) {
        break missingId;
      }

      id = R.id.tv_share_help_tips2;
      TextView tvShareHelpTips2 = rootView.findViewById(id);
      if (tvShareHelpTips2 == null) {
        break missingId;
      }

      id = R.id.tv_share_invite_people;
      TextView tvShareInvitePeople = rootView.findViewById(id);
      if (tvShareInvitePeople == null) {
        break missingId;
      }

      id = R.id.tv_share_rolling_text;
      TextView tvShareRollingText = rootView.findViewById(id);
      if (tvShareRollingText == null) {
        break missingId;
      }

      id = R.id.tv_share_save_erweima;
      TextView tvShareSaveErweima = rootView.findViewById(id);
      if (tvShareSaveErweima == null) {
        break missingId;
      }

      id = R.id.tv_share_tuiguang_logo;
      TextView tvShareTuiguangLogo = rootView.findViewById(id);
      if (tvShareTuiguangLogo == null) {
        break missingId;
      }

      id = R.id.tv_share_wallet;
      TextView tvShareWallet = rootView.findViewById(id);
      if (tvShareWallet == null) {
        break missingId;
      }

      id = R.id.tv_share_xb;
      TextView tvShareXb = rootView.findViewById(id);
      if (tvShareXb == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.v_phone_line;
      // Declared as plain View, so its class is not constrained and only its presence is checked.
      View vPhoneLine = rootView.findViewById(id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have succeeded; the cast then requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityShareBinding((ConstraintLayout) rootView, btnCopyShareCode,
          btnCopyShareLink, clShareCode, ivShareErweima, ivToolbarTitle, llLoginLayout, llShareInfo,
          loginToolbar, tvShareCode, tvShareHelpTips, tvShareHelpTips2, tvShareInvitePeople,
          tvShareRollingText, tvShareSaveErweima, tvShareTuiguangLogo, tvShareWallet, tvShareXb,
          tvToolbarReturn, vPhoneLine);
    }
    // id still holds the ID of the first view not found, and getResourceName turns it into
    // readable form. For example, a missing tvShareCode gives "Missing required view with ID:
    // com.mimevia.jiasu:id/tvShareCode".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the missing view even though nothing was dereferenced, so a
    // caller that wants to handle this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
