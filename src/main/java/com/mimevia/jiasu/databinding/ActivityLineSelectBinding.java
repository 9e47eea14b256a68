/*
 * Binds the thirteen views of layout activity_line_select, plus its root, to typed, final fields.
 * These include library widgets: a SmartRefreshLayout, a flyco SegmentTabLayout and an AndroidX
 * ViewPager. inflate builds the layout, attaches it to a parent only on request, then passes the
 * root to bind; bind can also wrap an existing tree. bind finds each id in declaration order and
 * throws a NullPointerException naming the first missing one, so every field of a returned binding
 * is non-null. Nothing here configures the widgets; callers do that through the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mimevia.jiasu.R;

public final class ActivityLineSelectBinding implements ViewBinding {
  /**
   * Kept from bind, so getRoot returns the view that was searched; it is cast to ConstraintLayout
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout like the root, but looked up by id group_cur_line rather than taken
   * from bind's argument.
   */
  @NonNull
  public final ConstraintLayout groupCurLine;

  @NonNull
  public final ImageView ivShandian;

  @NonNull
  public final TextView ivToolbarTitle;

  /**
   * Only checked for presence and type; refresh listeners, tabs and the pager adapter are not set
   * anywhere in this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SegmentTabLayout tabLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvCurLine;

  @NonNull
  public final TextView tvCurLinePrefix;

  @NonNull
  public final ImageView tvRefresh;

  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final ViewPager viewpagerLineSelect;

  /**
   * Private, so instances only come from bind once all thirteen lookups have returned a view.
   */
  private ActivityLineSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupCurLine, @NonNull ImageView ivShandian,
      @NonNull TextView ivToolbarTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SegmentTabLayout tabLine, @NonNull Toolbar toolbar, @NonNull TextView tvAuto,
      @NonNull TextView tvCurLine, @NonNull TextView tvCurLinePrefix, @NonNull ImageView tvRefresh,
      @NonNull ImageView tvTitleBack, @NonNull ImageView tvToolbarReturn,
      @NonNull ViewPager viewpagerLineSelect) {
    this.rootView = rootView;
    this.groupCurLine = groupCurLine;
    this.ivShandian = ivShandian;
    this.ivToolbarTitle = ivToolbarTitle;
    this.refreshLayout = refreshLayout;
    this.tabLine = tabLine;
    this.toolbar = toolbar;
    this.tvAuto = tvAuto;
    this.tvCurLine = tvCurLine;
    this.tvCurLinePrefix = tvCurLinePrefix;
    this.tvRefresh = tvRefresh;
    this.tvTitleBack = tvTitleBack;
    this.tvToolbarReturn = tvToolbarReturn;
    this.viewpagerLineSelect = viewpagerLineSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters built by a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which is what bind needs;
    // a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_line_select, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws even when the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * With several views missing, only the first in the order below is reported. For example, if
   * tv_auto and tv_refresh are both absent, the message names tv_auto.
   */
  @NonNull
  public static ActivityLineSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.group_cur_line;
      ConstraintLayout groupCurLine = rootView.findViewById(id);
      if (groupCurLine == null) {
        break missingId;
      }

      id = R.id.iv_shandian;
      ImageView ivShandian = rootView.findViewById(id);
      if (ivShandian == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      // This id is written refreshLayout, in camel case unlike the other ids, so a rename in the
      // XML changes this constant's name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      SegmentTabLayout tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_cur_line;
      TextView tvCurLine = rootView.findViewById(id);
      if (tvCurLine == null) {
        break missingId;
      }

      id = R.id.tv_cur_line_prefix;
      TextView tvCurLinePrefix = rootView.findViewById(id);
      if (tvCurLinePrefix == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ImageView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title_back;
      ImageView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.viewpager_line_select;
      // The cast on assignment means a view with this id that is not a ViewPager fails with a
      // ClassCastException, not the missing-view error.
      ViewPager viewpagerLineSelect = rootView.findViewById(id);
      if (viewpagerLineSelect == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Casting the root throws a ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityLineSelectBinding((ConstraintLayout) rootView, groupCurLine, ivShandian,
          ivToolbarTitle, refreshLayout, tabLine, toolbar, tvAuto, tvCurLine, tvCurLinePrefix,
          tvRefresh, tvTitleBack, tvToolbarReturn, viewpagerLineSelect);
    }
    // Produces the package:type/entry form, e.g. com.mimevia.jiasu:id/tab_line, for the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable through a break, so exactly one id is reported and no partly filled binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
