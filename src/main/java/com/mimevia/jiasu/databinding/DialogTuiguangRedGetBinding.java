/*
 * Wraps the dialog_tuiguang_red_get layout: a ConstraintLayout root with six required children,
 * three ImageViews and three TextViews. Instances come from inflate, which creates the tree and
 * delegates to bind, or from bind on an existing tree. All six fields are filled once and never
 * change.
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

public final class DialogTuiguangRedGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvTuiguangDialogContent;

  /**
   * Typed as ImageView despite its tv prefix, so it takes an image, not text; the lookup in bind
   * also declares it as ImageView.
   */
  @NonNull
  public final ImageView tvTuiguangDialogTitle;

  private DialogTuiguangRedGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBtnClose, @NonNull TextView tvBtnLeft,
      @NonNull TextView tvBtnRight, @NonNull TextView tvTuiguangDialogContent,
      @NonNull ImageView tvTuiguangDialogTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBtnClose = ivBtnClose;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvTuiguangDialogContent = tvTuiguangDialogContent;
    this.tvTuiguangDialogTitle = tvTuiguangDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTuiguangRedGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTuiguangRedGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // shapes the root's layout params. The add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tuiguang_red_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTuiguangRedGetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are searched in field order, ivBack first. The first null jumps past the return to
    // the throw with id still holding that child's ID, so a layout missing both iv_btn_close and
    // tv_btn_right reports only iv_btn_close.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = rootView.findViewById(id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_tuiguang_dialog_content;
      TextView tvTuiguangDialogContent = rootView.findViewById(id);
      if (tvTuiguangDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_tuiguang_dialog_title;
      ImageView tvTuiguangDialogTitle = rootView.findViewById(id);
      if (tvTuiguangDialogTitle == null) {
        break missingId;
      }

      return new DialogTuiguangRedGetBinding((ConstraintLayout) rootView, ivBack, ivBtnClose,
          tvBtnLeft, tvBtnRight, tvTuiguangDialogContent, tvTuiguangDialogTitle);
    }
    // getResourceName gives the full package:type/entry name, which makes the message more
    // readable than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
