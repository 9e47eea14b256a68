/*
 * Binds the activity_order layout: a ConstraintLayout root with a title TextView, a Toolbar, a
 * RecyclerView and a return ImageView, each kept in a final field. Either inflate overload expands
 * the layout resource and passes its root to bind. bind checks the four IDs in sequence and throws
 * on the first one absent, so a built instance never holds a null view.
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

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final Toolbar orderLineToolbar;

  @NonNull
  public final RecyclerView orderRecycle;

  @NonNull
  public final ImageView tvToolbarReturn;

  /**
   * Private so instances are made only by bind, once all four views have been found.
   */
  private ActivityOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivToolbarTitle, @NonNull Toolbar orderLineToolbar,
      @NonNull RecyclerView orderRecycle, @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.ivToolbarTitle = ivToolbarTitle;
    this.orderLineToolbar = orderLineToolbar;
    this.orderRecycle = orderRecycle;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent type
    // while still returning the root itself. A true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.order_line_toolbar;
      // This is the androidx.appcompat Toolbar class, so a framework Toolbar with this ID fails
      // the cast.
      Toolbar orderLineToolbar = rootView.findViewById(id);
      if (orderLineToolbar == null) {
        break missingId;
      }

      id = R.id.order_recycle;
      RecyclerView orderRecycle = rootView.findViewById(id);
      if (orderRecycle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityOrderBinding((ConstraintLayout) rootView, ivToolbarTitle, orderLineToolbar,
          orderRecycle, tvToolbarReturn);
    }
    // Only reached by a break, when id still holds the ID of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
