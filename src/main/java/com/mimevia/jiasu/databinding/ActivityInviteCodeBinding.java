/*
 * Binds the nine views of layout activity_invite_code, plus its root, to typed, final fields.
 * inflate builds the layout, attaches it to a parent only if asked, then passes its root to bind;
 * bind can also be called alone on an existing tree. bind checks each id in declaration order and
 * throws a NullPointerException naming the first one without a view, so a returned binding never
 * has a null field.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * Kept from bind, so getRoot returns the exact view whose descendants were checked. bind casts
   * it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInviteSure;

  @NonNull
  public final EditText inviteInputCode;

  @NonNull
  public final Toolbar inviteToolbar;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final LinearLayout llInviteLy;

  @NonNull
  public final TextView tvInviteDelete;

  @NonNull
  public final TextView tvInviteTips;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final ViewSwitcher vsInvite;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private ActivityInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInviteSure, @NonNull EditText inviteInputCode,
      @NonNull Toolbar inviteToolbar, @NonNull TextView ivToolbarTitle,
      @NonNull LinearLayout llInviteLy, @NonNull TextView tvInviteDelete,
      @NonNull TextView tvInviteTips, @NonNull ImageView tvToolbarReturn,
      @NonNull ViewSwitcher vsInvite) {
    this.rootView = rootView;
    this.btnInviteSure = btnInviteSure;
    this.inviteInputCode = inviteInputCode;
    this.inviteToolbar = inviteToolbar;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llInviteLy = llInviteLy;
    this.tvInviteDelete = tvInviteDelete;
    this.tvInviteTips = tvInviteTips;
    this.tvToolbarReturn = tvToolbarReturn;
    this.vsInvite = vsInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's root rather than the parent;
    // a given parent only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example of the ordering: if tv_invite_tips and vs_invite are both absent, the error names
   * tv_invite_tips, because it is checked first.
   */
  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_invite_sure;
      TextView btnInviteSure = rootView.findViewById(id);
      if (btnInviteSure == null) {
        break missingId;
      }

      id = R.id.invite_input_code;
      EditText inviteInputCode = rootView.findViewById(id);
      if (inviteInputCode == null) {
        break missingId;
      }

      id = R.id.invite_toolbar;
      Toolbar inviteToolbar = rootView.findViewById(id);
      if (inviteToolbar == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_invite_ly;
      LinearLayout llInviteLy = rootView.findViewById(id);
      if (llInviteLy == null) {
        break missingId;
      }

      id = R.id.tv_invite_delete;
      TextView tvInviteDelete = rootView.findViewById(id);
      if (tvInviteDelete == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      TextView tvInviteTips = rootView.findViewById(id);
      if (tvInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.vs_invite;
      // Only the switcher's presence and type are checked; which child it currently shows is not
      // part of the lookup.
      ViewSwitcher vsInvite = rootView.findViewById(id);
      if (vsInvite == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityInviteCodeBinding((ConstraintLayout) rootView, btnInviteSure,
          inviteInputCode, inviteToolbar, ivToolbarTitle, llInviteLy, tvInviteDelete, tvInviteTips,
          tvToolbarReturn, vsInvite);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
