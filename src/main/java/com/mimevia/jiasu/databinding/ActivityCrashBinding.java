/*
 * Binds the views of the crash layout, a toolbar, a RecyclerView and a few text and image views,
 * to typed fields. inflate creates the layout, optionally attaches it to a parent and passes its
 * root to bind, which returns a binding only when every id is found.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

/**
 * Its fields are non-null because bind stops before the constructor if any lookup fails.
 */
public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar crashLineToolbar;

  @NonNull
  public final RecyclerView crashRecycle;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final TextView tvCrashNo;

  @NonNull
  public final ImageView tvToolbarReturn;

  private ActivityCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar crashLineToolbar, @NonNull RecyclerView crashRecycle,
      @NonNull TextView ivToolbarTitle, @NonNull TextView tvCrashNo,
      @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.crashLineToolbar = crashLineToolbar;
    this.crashRecycle = crashRecycle;
    this.ivToolbarTitle = ivToolbarTitle;
    this.tvCrashNo = tvCrashNo;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  /**
   * Returns the ConstraintLayout root passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only affects layout params during inflation; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in order and stops at the first miss. Example: if crash_line_toolbar and
   * crash_recycle exist but iv_toolbar_title does not, the exception names iv_toolbar_title.
   */
  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.crash_line_toolbar;
      Toolbar crashLineToolbar = rootView.findViewById(id);
      if (crashLineToolbar == null) {
        break missingId;
      }

      id = R.id.crash_recycle;
      RecyclerView crashRecycle = rootView.findViewById(id);
      if (crashRecycle == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_crash_no;
      TextView tvCrashNo = rootView.findViewById(id);
      if (tvCrashNo == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityCrashBinding((ConstraintLayout) rootView, crashLineToolbar, crashRecycle,
          ivToolbarTitle, tvCrashNo, tvToolbarReturn);
    }
    // Names the first missing id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
