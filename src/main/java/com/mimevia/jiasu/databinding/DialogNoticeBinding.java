/*
 * Binds the dialog_notice layout. inflate builds the tree and bind looks up a back ImageView and
 * three TextViews by id, throwing on the first one missing. The returned object holds the
 * ConstraintLayout root and these children as final fields for the notice dialog code.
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

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvNoticeDialogContent;

  @NonNull
  public final TextView tvNoticeDialogTitle;

  private DialogNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBtnLeft, @NonNull TextView tvNoticeDialogContent,
      @NonNull TextView tvNoticeDialogTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBtnLeft = tvBtnLeft;
    this.tvNoticeDialogContent = tvNoticeDialogContent;
    this.tvNoticeDialogTitle = tvNoticeDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is inflated detached and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      // If the view under iv_back is not an ImageView, this line throws ClassCastException before
      // the null check runs.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_notice_dialog_content;
      TextView tvNoticeDialogContent = rootView.findViewById(id);
      if (tvNoticeDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_dialog_title;
      // Final lookup; reaching the constructor below means all four views were found.
      TextView tvNoticeDialogTitle = rootView.findViewById(id);
      if (tvNoticeDialogTitle == null) {
        break missingId;
      }

      // rootView is cast here, so a top-level view of any other class fails with
      // ClassCastException after all four lookups have passed.
      return new DialogNoticeBinding((ConstraintLayout) rootView, ivBack, tvBtnLeft,
          tvNoticeDialogContent, tvNoticeDialogTitle);
    }
    // The exception names only the first missing id; with iv_back and tv_btn_left both absent,
    // only iv_back is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
