/*
 * Binds the four controls of the activity_ad_play layout, whose root is a ScrollView, into an
 * object with non-null fields. inflate builds the layout and passes its root to bind. bind looks
 * up three buttons and a radio group in order and throws a NullPointerException naming the first
 * id it cannot find. A root that is not a ScrollView fails at the cast in bind.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityAdPlayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button isAdReadyBtn;

  @NonNull
  public final Button loadAdBtn;

  @NonNull
  public final RadioGroup placementSelectGroup;

  @NonNull
  public final Button showAdBtn;

  private ActivityAdPlayBinding(@NonNull ScrollView rootView, @NonNull Button isAdReadyBtn,
      @NonNull Button loadAdBtn, @NonNull RadioGroup placementSelectGroup,
      @NonNull Button showAdBtn) {
    this.rootView = rootView;
    this.isAdReadyBtn = isAdReadyBtn;
    this.loadAdBtn = loadAdBtn;
    this.placementSelectGroup = placementSelectGroup;
    this.showAdBtn = showAdBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_ad_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below can name whichever view was missing.
      id = R.id.is_ad_ready_btn;
      Button isAdReadyBtn = rootView.findViewById(id);
      if (isAdReadyBtn == null) {
        break missingId;
      }

      // This id mixes case, unlike the others here. It must match the layout's id exactly, or bind
      // fails here.
      id = R.id.loadAd_btn;
      Button loadAdBtn = rootView.findViewById(id);
      if (loadAdBtn == null) {
        break missingId;
      }

      id = R.id.placement_select_group;
      RadioGroup placementSelectGroup = rootView.findViewById(id);
      if (placementSelectGroup == null) {
        break missingId;
      }

      id = R.id.show_ad_btn;
      Button showAdBtn = rootView.findViewById(id);
      if (showAdBtn == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. It throws ClassCastException if the root is
      // not a ScrollView.
      return new ActivityAdPlayBinding((ScrollView) rootView, isAdReadyBtn, loadAdBtn,
          placementSelectGroup, showAdBtn);
    }
    // Reached only after a break, with id still holding the failed lookup's id, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
