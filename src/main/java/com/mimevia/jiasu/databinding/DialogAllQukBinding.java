/*
 * Binds the dialog_all_quk layout. inflate builds the tree and passes its root to bind, which
 * fetches thirteen child views by id in a fixed order and keeps each one in a public final field
 * for the dialog code. Lookup stops at the first id it cannot find and throws, so a layout missing
 * any of these views never yields a binding. The root itself must be a ConstraintLayout, because
 * bind casts it before building the instance.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class DialogAllQukBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnAllQuk;

  @NonNull
  public final RadioButton btnIntelligence;

  @NonNull
  public final ConstraintLayout clAllQukTop;

  @NonNull
  public final ImageView ivAllIcon;

  @NonNull
  public final ImageView ivAutoIcon;

  /**
   * Held as a RadioGroup alongside the two RadioButton fields; the binding does not link them to
   * it, so any grouping is whatever the layout declares.
   */
  @NonNull
  public final RadioGroup rbAll;

  /**
   * Typed ImageView despite its prefix, because bind assigns the view found under
   * tv_all_quick_cancel to an ImageView; the layout must declare an ImageView or a subclass there,
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvAllQuickCancel;

  @NonNull
  public final TextView tvAllQuickTitle;

  @NonNull
  public final TextView tvAllTips1;

  @NonNull
  public final TextView tvAllTips2;

  @NonNull
  public final TextView tvAutoTips1;

  @NonNull
  public final TextView tvAutoTips2;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAllQukBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton btnAllQuk,
      @NonNull RadioButton btnIntelligence, @NonNull ConstraintLayout clAllQukTop,
      @NonNull ImageView ivAllIcon, @NonNull ImageView ivAutoIcon, @NonNull RadioGroup rbAll,
      @NonNull ImageView tvAllQuickCancel, @NonNull TextView tvAllQuickTitle,
      @NonNull TextView tvAllTips1, @NonNull TextView tvAllTips2, @NonNull TextView tvAutoTips1,
      @NonNull TextView tvAutoTips2, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.btnAllQuk = btnAllQuk;
    this.btnIntelligence = btnIntelligence;
    this.clAllQukTop = clAllQukTop;
    this.ivAllIcon = ivAllIcon;
    this.ivAutoIcon = ivAutoIcon;
    this.rbAll = rbAll;
    this.tvAllQuickCancel = tvAllQuickCancel;
    this.tvAllQuickTitle = tvAllQuickTitle;
    this.tvAllTips1 = tvAllTips1;
    this.tvAllTips2 = tvAllTips2;
    this.tvAutoTips1 = tvAutoTips1;
    this.tvAutoTips2 = tvAutoTips2;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllQukBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, the usual choice when the dialog sets the root as
    // its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllQukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; adding the root to it happens
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_all_quk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllQukBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.btn_all_quk;
      RadioButton btnAllQuk = rootView.findViewById(id);
      if (btnAllQuk == null) {
        break missingId;
      }

      id = R.id.btn_intelligence;
      RadioButton btnIntelligence = rootView.findViewById(id);
      if (btnIntelligence == null) {
        break missingId;
      }

      id = R.id.cl_all_quk_top;
      ConstraintLayout clAllQukTop = rootView.findViewById(id);
      if (clAllQukTop == null) {
        break missingId;
      }

      id = R.id.iv_all_icon;
      ImageView ivAllIcon = rootView.findViewById(id);
      if (ivAllIcon == null) {
        break missingId;
      }

      id = R.id.iv_auto_icon;
      ImageView ivAutoIcon = rootView.findViewById(id);
      if (ivAutoIcon == null) {
        break missingId;
      }

      id = R.id.rb_all;
      // findViewById infers the target type from the variable, so a view of another class under
      // rb_all fails with ClassCastException, not through the null check.
      RadioGroup rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.tv_all_quick_cancel;
      ImageView tvAllQuickCancel = rootView.findViewById(id);
      if (tvAllQuickCancel == null) {
        break missingId;
      }

      id = R.id.tv_all_quick_title;
      TextView tvAllQuickTitle = rootView.findViewById(id);
      if (tvAllQuickTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_tips1;
      TextView tvAllTips1 = rootView.findViewById(id);
      if (tvAllTips1 == null) {
        break missingId;
      }

      id = R.id.tv_all_tips2;
      TextView tvAllTips2 = rootView.findViewById(id);
      if (tvAllTips2 == null) {
        break missingId;
      }

      id = R.id.tv_auto_tips1;
      TextView tvAutoTips1 = rootView.findViewById(id);
      if (tvAutoTips1 == null) {
        break missingId;
      }

      id = R.id.tv_auto_tips2;
      TextView tvAutoTips2 = rootView.findViewById(id);
      if (tvAutoTips2 == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have found a view, so every field of the new
      // binding is non-null.
      return new DialogAllQukBinding((ConstraintLayout) rootView, btnAllQuk, btnIntelligence,
          clAllQukTop, ivAllIcon, ivAutoIcon, rbAll, tvAllQuickCancel, tvAllQuickTitle, tvAllTips1,
          tvAllTips2, tvAutoTips1, tvAutoTips2, tvSure);
    }
    // If, for example, only tv_sure is missing, the first twelve lookups pass, id equals
    // R.id.tv_sure, and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
