/*
 * Binds the window_spinner layout to a typed holder: inflate builds the view tree and hands it to
 * bind, which looks up the popup_listview RecyclerView and wraps it together with the root
 * LinearLayout, or throws when that view is absent.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class WindowSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView popupListview;

  private WindowSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popupListview) {
    this.rootView = rootView;
    this.popupListview = popupListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent supplies only layout params; the view
    // is added to parent in the next step only when the caller asks.
    View root = inflater.inflate(R.layout.window_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.popup_listview;
      RecyclerView popupListview = rootView.findViewById(id);
      if (popupListview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new WindowSpinnerBinding((LinearLayout) rootView, popupListview);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
