/*
 * Binds the dialog_share_help layout. inflate builds the tree from the layout and bind looks up
 * one ImageView and two TextViews by id, throwing on the first that is missing. The resulting
 * object exposes the ConstraintLayout root and those three children as final fields.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class DialogShareHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareDialogClose;

  @NonNull
  public final TextView tvShareDialogContext;

  @NonNull
  public final TextView tvShareDialogTitle;

  private DialogShareHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareDialogClose, @NonNull TextView tvShareDialogContext,
      @NonNull TextView tvShareDialogTitle) {
    this.rootView = rootView;
    this.ivShareDialogClose = ivShareDialogClose;
    this.tvShareDialogContext = tvShareDialogContext;
    this.tvShareDialogTitle = tvShareDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that the caller attaches or sets as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand means a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_share_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_share_dialog_close;
      // The view must be an ImageView or a subclass; a different class throws ClassCastException
      // instead of taking the missing-view path.
      ImageView ivShareDialogClose = rootView.findViewById(id);
      if (ivShareDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_share_dialog_context;
      TextView tvShareDialogContext = rootView.findViewById(id);
      if (tvShareDialogContext == null) {
        break missingId;
      }

      id = R.id.tv_share_dialog_title;
      // Last check; getting past it means every field of the new binding is non-null.
      TextView tvShareDialogTitle = rootView.findViewById(id);
      if (tvShareDialogTitle == null) {
        break missingId;
      }

      // Built only after all three views are found.
      return new DialogShareHelpBinding((ConstraintLayout) rootView, ivShareDialogClose,
          tvShareDialogContext, tvShareDialogTitle);
    }
    // id names the first lookup that failed, for example tv_share_dialog_context when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
