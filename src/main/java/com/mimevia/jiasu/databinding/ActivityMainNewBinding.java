/*
 * Holds the seven child views of a layout whose root is a FrameLayout, each found once by bind and
 * stored in a final field. The inflate overloads expand the layout resource and hand its root to
 * bind, which throws at the first absent ID, so a returned instance has no null fields. One field
 * is a ViewStub, and the stub's state decides when bind may run.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout background2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgSplash;

  /**
   * Refers to the stub itself, not to whatever it later inflates. Once inflated, the stub removes
   * itself from the hierarchy, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub mainView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final ImageView tvTitleBack;

  private ActivityMainNewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout background2, @NonNull FrameLayout frame,
      @NonNull ImageView imgSplash, @NonNull ViewStub mainView, @NonNull TextView textView,
      @NonNull TextView tvEnter, @NonNull ImageView tvTitleBack) {
    this.rootView = rootView;
    this.background2 = background2;
    this.frame = frame;
    this.imgSplash = imgSplash;
    this.mainView = mainView;
    this.textView = textView;
    this.tvEnter = tvEnter;
    this.tvTitleBack = tvTitleBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.background_2;
      ConstraintLayout background2 = rootView.findViewById(id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.main_view;
      // A ViewStub is found only while it is still in the tree. After it has been inflated and
      // replaced, this lookup no longer yields a ViewStub, so bind must run before the stub is
      // inflated.
      ViewStub mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title_back;
      ImageView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or ClassCastException is thrown
      // after all seven lookups succeed.
      return new ActivityMainNewBinding((FrameLayout) rootView, background2, frame, imgSplash,
          mainView, textView, tvEnter, tvTitleBack);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
