/*
 * Binds the navigation layout's LinearLayout root plus a title TextView, a Toolbar, a RecyclerView
 * and a return ImageView, each held in a final field. inflate expands the layout and passes its
 * root to bind. bind looks up the four IDs in order and throws on the first that is missing, so an
 * instance exists only when all four were found.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final Toolbar navigationLineToolbar;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final ImageView tvToolbarReturn;

  /**
   * Private, so only bind creates instances, and only after it has found every view passed in.
   */
  private ActivityNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivToolbarTitle, @NonNull Toolbar navigationLineToolbar,
      @NonNull RecyclerView rvNavigation, @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.ivToolbarTitle = ivToolbarTitle;
    this.navigationLineToolbar = navigationLineToolbar;
    this.rvNavigation = rvNavigation;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's LayoutParams. Attachment is a separate addView call,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break out of this block, it still names the
    // view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.navigation_line_toolbar;
      Toolbar navigationLineToolbar = rootView.findViewById(id);
      if (navigationLineToolbar == null) {
        break missingId;
      }

      id = R.id.rv_navigation;
      RecyclerView rvNavigation = rootView.findViewById(id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new ActivityNavigationBinding((LinearLayout) rootView, ivToolbarTitle,
          navigationLineToolbar, rvNavigation, tvToolbarReturn);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
