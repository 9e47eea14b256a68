/*
 * Binds the activity_web layout, a top ConstraintLayout holding a toolbar title, a Toolbar, a
 * return ImageView, a plain View and a WebView. The inflate overloads create the view tree and
 * delegate to bind. bind looks up the five children in order and either returns a binding holding
 * their references or throws, naming the first absent ID.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvToolbarReturn;

  /**
   * Declared as a plain View, so a widget of any class under R.id.web_line satisfies the lookup.
   */
  @NonNull
  public final View webLine;

  /**
   * The WebView is only located here; the binding does not touch its settings, its clients or the
   * loading of content.
   */
  @NonNull
  public final WebView webview;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ImageView tvToolbarReturn, @NonNull View webLine,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivToolbarTitle = ivToolbarTitle;
    this.toolbar = toolbar;
    this.tvToolbarReturn = tvToolbarReturn;
    this.webLine = webLine;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // This uses R.id.iv_toolbar_title, a different ID from the R.id.ivToolbarTitle used in the
      // shop, wallet and welfare layouts, so the two title IDs cannot be swapped between these
      // layouts.
      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.web_line;
      View webLine = rootView.findViewById(id);
      if (webLine == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebBinding((ConstraintLayout) rootView, ivToolbarTitle, toolbar,
          tvToolbarReturn, webLine, webview);
    }
    // This is reached only through a break, so id is always the lookup that returned null.
    // getResourceName turns it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
