/*
 * Wraps the dialog_shop_choose_way layout, holding its ConstraintLayout root and five required
 * child views as final fields. inflate builds the view tree and passes it to bind, while bind
 * alone can wrap a tree inflated elsewhere. Either way each child is found once, so callers read
 * fields instead of searching the tree again.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class DialogShopChooseWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ListView lvChannels;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWayPrefix;

  @NonNull
  public final View vLine;

  private DialogShopChooseWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull ListView lvChannels, @NonNull TextView tvTitle,
      @NonNull TextView tvWayPrefix, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.lvChannels = lvChannels;
    this.tvTitle = tvTitle;
    this.tvWayPrefix = tvWayPrefix;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopChooseWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopChooseWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shop_choose_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopChooseWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out at the first null leaves it naming that view.
    // If lv_channels is absent, the three views after it are never searched and the message ends
    // in id/lv_channels.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.lv_channels;
      ListView lvChannels = rootView.findViewById(id);
      if (lvChannels == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_way_prefix;
      TextView tvWayPrefix = rootView.findViewById(id);
      if (tvWayPrefix == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-ID error, if the layout root is not a
      // ConstraintLayout.
      return new DialogShopChooseWayBinding((ConstraintLayout) rootView, ivDialogClose, lvChannels,
          tvTitle, tvWayPrefix, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
