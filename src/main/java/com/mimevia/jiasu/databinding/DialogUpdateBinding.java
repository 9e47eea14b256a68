/*
 * Wraps the dialog_update layout, giving typed access to ten required children under a
 * ConstraintLayout root: a nested ConstraintLayout, a LinearLayout, a ProgressBar, two ImageViews
 * and five TextViews. inflate and bind both end in one constructor call, so an instance only
 * exists once every child has been found. Nothing in the class changes after construction.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpdateMsg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownloaded;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * Named after its layout ID versionchecklib_version_dialog_cancel. It is an ImageView, while the
   * matching commit view below is a TextView.
   */
  @NonNull
  public final ImageView versionchecklibVersionDialogCancel;

  @NonNull
  public final TextView versionchecklibVersionDialogCommit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpdateMsg, @NonNull ImageView ivTop,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDownloaded, @NonNull TextView tvProgress, @NonNull TextView tvSpeed,
      @NonNull TextView tvUpdateContent, @NonNull ImageView versionchecklibVersionDialogCancel,
      @NonNull TextView versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.clUpdateMsg = clUpdateMsg;
    this.ivTop = ivTop;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.tvDownloaded = tvDownloaded;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
    this.tvUpdateContent = tvUpdateContent;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it size the root without attaching it. Attaching, when
    // asked, is the separate addView, which dereferences parent and so needs it non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all ten checks. Any null breaks out with id left
    // on the failing lookup; otherwise the return inside the block is reached and the throw below
    // never runs.
    missingId: {
      id = R.id.cl_update_msg;
      ConstraintLayout clUpdateMsg = rootView.findViewById(id);
      if (clUpdateMsg == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // IDs here mix camelCase (llProgress, progressBar, tvDownloaded, tvProgress, tvSpeed) with
      // snake_case. Each constant must match the layout's ID exactly for R.id to contain it.
      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDownloaded;
      TextView tvDownloaded = rootView.findViewById(id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      ImageView versionchecklibVersionDialogCancel = rootView.findViewById(id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      TextView versionchecklibVersionDialogCommit = rootView.findViewById(id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      return new DialogUpdateBinding((ConstraintLayout) rootView, clUpdateMsg, ivTop, llProgress,
          progressBar, tvDownloaded, tvProgress, tvSpeed, tvUpdateContent,
          versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommit);
    }
    // Example: if the layout lacks tvSpeed, id is R.id.tvSpeed at this point and the message ends
    // in id/tvSpeed. tv_update_content and the two versionchecklib views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
