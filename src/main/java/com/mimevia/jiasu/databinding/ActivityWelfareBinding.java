/*
 * Binds the activity_welfare layout, a top ConstraintLayout holding a WrapContentGridView, a
 * ListView, a Toolbar with title text and a return ImageView, and three more TextViews. Callers
 * get it from inflate, which always inflates unattached and then adds the root to a parent if
 * asked, or from bind on a view already inflated. bind resolves all eight children in declaration
 * order and throws on the first one missing, so a returned binding never has a null field.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;
import com.galsatix.vpn.ui.widget.WrapContentGridView;

public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * WrapContentGridView is imported from the com.galsatix.vpn.ui.widget package. The view is
   * accepted only if its runtime class is that type; otherwise the assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final WrapContentGridView gvExchange;

  @NonNull
  public final TextView ivToolbarTitle;

  /**
   * Neither the list nor the grid gets an adapter here; the binding only hands out the references.
   */
  @NonNull
  public final ListView lvBanners;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final TextView tvWelfareNo;

  @NonNull
  public final TextView tvXb;

  @NonNull
  public final TextView tvXbTitle;

  private ActivityWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentGridView gvExchange, @NonNull TextView ivToolbarTitle,
      @NonNull ListView lvBanners, @NonNull Toolbar toolbar, @NonNull ImageView tvToolbarReturn,
      @NonNull TextView tvWelfareNo, @NonNull TextView tvXb, @NonNull TextView tvXbTitle) {
    this.rootView = rootView;
    this.gvExchange = gvExchange;
    this.ivToolbarTitle = ivToolbarTitle;
    this.lvBanners = lvBanners;
    this.toolbar = toolbar;
    this.tvToolbarReturn = tvToolbarReturn;
    this.tvWelfareNo = tvWelfareNo;
    this.tvXb = tvXb;
    this.tvXbTitle = tvXbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root gets no layout params derived from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Order matters only for the error message. If both tv_xb and tv_xb_title are absent, id is
    // R.id.tv_xb when the break happens, so only tv_xb is named. Moving a lookup changes which ID
    // a broken layout reports.
    missingId: {
      id = R.id.gv_exchange;
      WrapContentGridView gvExchange = rootView.findViewById(id);
      if (gvExchange == null) {
        break missingId;
      }

      id = R.id.ivToolbarTitle;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.lv_banners;
      ListView lvBanners = rootView.findViewById(id);
      if (lvBanners == null) {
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

      id = R.id.tv_welfare_no;
      TextView tvWelfareNo = rootView.findViewById(id);
      if (tvWelfareNo == null) {
        break missingId;
      }

      id = R.id.tv_xb;
      TextView tvXb = rootView.findViewById(id);
      if (tvXb == null) {
        break missingId;
      }

      id = R.id.tv_xb_title;
      TextView tvXbTitle = rootView.findViewById(id);
      if (tvXbTitle == null) {
        break missingId;
      }

      // The top view is cast here rather than looked up, so its type is checked only at this
      // point.
      return new ActivityWelfareBinding((ConstraintLayout) rootView, gvExchange, ivToolbarTitle,
          lvBanners, toolbar, tvToolbarReturn, tvWelfareNo, tvXb, tvXbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
