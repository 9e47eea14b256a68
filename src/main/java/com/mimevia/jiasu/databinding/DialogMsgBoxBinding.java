/*
 * Binds the dialog_msg_box layout. inflate turns the layout into a view tree and bind collects an
 * ImageView and four TextViews by id, failing on the first one absent. Callers use the returned
 * object's fields and getRoot to fill in and show the box; no state is kept beyond these final
 * references.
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

public final class DialogMsgBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvBtnSure;

  /**
   * A separate TextView found under tv_btn_sure2; bind requires both it and tvBtnSure to be
   * present in the tree.
   */
  @NonNull
  public final TextView tvBtnSure2;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvTitle;

  private DialogMsgBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvBtnSure, @NonNull TextView tvBtnSure2,
      @NonNull TextView tvDialogContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvBtnSure = tvBtnSure;
    this.tvBtnSure2 = tvBtnSure2;
    this.tvDialogContent = tvDialogContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; a true attachToParent then adds the root to parent
    // itself, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_msg_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_dialog_close, tv_dialog_content and tv_title are also looked up by
      // DialogProgressbarBinding; R.id values are app-wide, so both layouts can reuse these names.
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_btn_sure;
      TextView tvBtnSure = rootView.findViewById(id);
      if (tvBtnSure == null) {
        break missingId;
      }

      id = R.id.tv_btn_sure2;
      TextView tvBtnSure2 = rootView.findViewById(id);
      if (tvBtnSure2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last lookup; if it fails, id is R.id.tv_title and that is what the exception names.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only once all five children are found, so every public field is non-null.
      return new DialogMsgBoxBinding((ConstraintLayout) rootView, ivDialogClose, tvBtnSure,
          tvBtnSure2, tvDialogContent, tvTitle);
    }
    // Converts the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
