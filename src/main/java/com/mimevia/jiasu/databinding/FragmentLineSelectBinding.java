/*
 * Wraps the fragment_line_select layout, whose ConstraintLayout root must contain one RecyclerView
 * with ID line_recycle. inflate creates the tree and passes it to bind. bind finds that
 * RecyclerView and builds the binding, or throws naming line_recycle if it is absent.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class FragmentLineSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lineRecycle;

  private FragmentLineSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lineRecycle) {
    this.rootView = rootView;
    this.lineRecycle = lineRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only shapes the root's layout params.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_line_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only ID this block can break out with is R.id.line_recycle.
    missingId: {
      id = R.id.line_recycle;
      RecyclerView lineRecycle = rootView.findViewById(id);
      if (lineRecycle == null) {
        break missingId;
      }

      return new FragmentLineSelectBinding((ConstraintLayout) rootView, lineRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
