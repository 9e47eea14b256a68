/*
 * Wraps the widget_switch layout: a LinearLayout root holding a LinearLayout with id
 * layout_switch. Both inflate overloads end in bind, which throws if that view is absent.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class WidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwitch;

  private WidgetSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSwitch) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. addView below attaches it on request and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitchBinding bind(@NonNull View rootView) {
    // The lookup happens before the root cast, so a missing layout_switch is reported even when
    // the root has the wrong type. A root that is not a LinearLayout throws ClassCastException
    // afterwards.
    LinearLayout layoutSwitch = rootView.findViewById(R.id.layout_switch);
    if (layoutSwitch == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_switch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetSwitchBinding((LinearLayout) rootView, layoutSwitch);
  }
}
