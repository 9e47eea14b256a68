/*
 * Gives typed access to the children of the dialog_line_change layout. inflate creates the tree
 * and bind resolves a plain View and three TextViews by id, throwing on the first one it cannot
 * find. The ConstraintLayout root and the four children are fixed at construction and never
 * change.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class DialogLineChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineChangeLine;

  @NonNull
  public final TextView tvAllQuickTitle;

  @NonNull
  public final TextView tvLineChangeContent;

  @NonNull
  public final TextView tvLineChangeOk;

  private DialogLineChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineChangeLine, @NonNull TextView tvAllQuickTitle,
      @NonNull TextView tvLineChangeContent, @NonNull TextView tvLineChangeOk) {
    this.rootView = rootView;
    this.lineChangeLine = lineChangeLine;
    this.tvAllQuickTitle = tvAllQuickTitle;
    this.tvLineChangeContent = tvLineChangeContent;
    this.tvLineChangeOk = tvLineChangeOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller must attach or show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same tree as attaching
    // directly, but keeps the returned root as the layout's own view instead of the parent.
    View root = inflater.inflate(R.layout.dialog_line_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_change_line;
      // findViewById also matches rootView itself when its id equals the one asked for, so the
      // search covers the root as well as its descendants.
      View lineChangeLine = rootView.findViewById(id);
      if (lineChangeLine == null) {
        break missingId;
      }

      id = R.id.tv_all_quick_title;
      TextView tvAllQuickTitle = rootView.findViewById(id);
      if (tvAllQuickTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_change_content;
      TextView tvLineChangeContent = rootView.findViewById(id);
      if (tvLineChangeContent == null) {
        break missingId;
      }

      id = R.id.tv_line_change_ok;
      TextView tvLineChangeOk = rootView.findViewById(id);
      if (tvLineChangeOk == null) {
        break missingId;
      }

      // Every lookup succeeded by now; only the cast of rootView can still fail, with
      // ClassCastException.
      return new DialogLineChangeBinding((ConstraintLayout) rootView, lineChangeLine,
          tvAllQuickTitle, tvLineChangeContent, tvLineChangeOk);
    }
    // Reports the id of the first failed lookup; with line_change_line present but
    // tv_line_change_content absent, the message names tv_line_change_content even if
    // tv_line_change_ok is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
