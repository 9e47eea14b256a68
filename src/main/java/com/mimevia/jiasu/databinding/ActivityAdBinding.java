/*
 * Gives typed, non-null access to the 26 child views of the activity_ad layout, including a
 * RecyclerView, a ScrollView and a plain View. inflate builds the layout and always passes its
 * root to bind. bind looks up each id in turn and either returns a fully filled instance or throws
 * a NullPointerException naming the first id it could not find. Apart from the root returned by
 * getRoot, the instance keeps no state beyond its final fields.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

/**
 * Implementing ViewBinding lets holders of the interface type reach the root through getRoot
 * without knowing this layout.
 */
public final class ActivityAdBinding implements ViewBinding {
  /**
   * Filled only from the cast in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllTop;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivAdPlay;

  @NonNull
  public final ImageView ivExchangeLong;

  @NonNull
  public final TextView ivToolbarTitle;

  /**
   * Typed as ConstraintLayout despite its name. bind looks it up with the same type, so the
   * element with id linearLayout3 must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * Only the view itself is bound here. Nothing in this class sets an adapter or a layout manager,
   * so the code using the binding must supply them.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topTips;

  @NonNull
  public final ImageView topZ;

  @NonNull
  public final TextView tvAdTimes;

  /**
   * An ImageView although its name starts with tv, as are tvRule and tvToolbarReturn. Their
   * lookups in bind use the same types.
   */
  @NonNull
  public final ImageView tvAdVipTips;

  @NonNull
  public final TextView tvBtnBuyVip;

  @NonNull
  public final TextView tvExchangeTimes;

  @NonNull
  public final TextView tvExchangeTimesTitle;

  @NonNull
  public final TextView tvIc01;

  @NonNull
  public final TextView tvIc02;

  @NonNull
  public final TextView tvIc03;

  @NonNull
  public final TextView tvIc04;

  @NonNull
  public final TextView tvJifen;

  @NonNull
  public final TextView tvJifenTitle;

  @NonNull
  public final ImageView tvRule;

  @NonNull
  public final ImageView tvToolbarReturn;

  /**
   * Declared as a plain View, so any view class under view_ad1 is accepted. Code that needs a
   * subtype must cast it itself.
   */
  @NonNull
  public final View viewAd1;

  /**
   * Private, so instances are built only by bind after every lookup has returned non-null. The
   * argument order must match the call in bind.
   */
  private ActivityAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllTop, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView ivAdPlay, @NonNull ImageView ivExchangeLong,
      @NonNull TextView ivToolbarTitle, @NonNull ConstraintLayout linearLayout3,
      @NonNull RecyclerView rvList, @NonNull ScrollView scrollCenter, @NonNull TextView textView7,
      @NonNull Toolbar toolbar, @NonNull ImageView topTips, @NonNull ImageView topZ,
      @NonNull TextView tvAdTimes, @NonNull ImageView tvAdVipTips, @NonNull TextView tvBtnBuyVip,
      @NonNull TextView tvExchangeTimes, @NonNull TextView tvExchangeTimesTitle,
      @NonNull TextView tvIc01, @NonNull TextView tvIc02, @NonNull TextView tvIc03,
      @NonNull TextView tvIc04, @NonNull TextView tvJifen, @NonNull TextView tvJifenTitle,
      @NonNull ImageView tvRule, @NonNull ImageView tvToolbarReturn, @NonNull View viewAd1) {
    this.rootView = rootView;
    this.clAllTop = clAllTop;
    this.clBottom = clBottom;
    this.ivAdPlay = ivAdPlay;
    this.ivExchangeLong = ivExchangeLong;
    this.ivToolbarTitle = ivToolbarTitle;
    this.linearLayout3 = linearLayout3;
    this.rvList = rvList;
    this.scrollCenter = scrollCenter;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.topTips = topTips;
    this.topZ = topZ;
    this.tvAdTimes = tvAdTimes;
    this.tvAdVipTips = tvAdVipTips;
    this.tvBtnBuyVip = tvBtnBuyVip;
    this.tvExchangeTimes = tvExchangeTimes;
    this.tvExchangeTimesTitle = tvExchangeTimesTitle;
    this.tvIc01 = tvIc01;
    this.tvIc02 = tvIc02;
    this.tvIc03 = tvIc03;
    this.tvIc04 = tvIc04;
    this.tvJifen = tvJifen;
    this.tvJifenTitle = tvJifenTitle;
    this.tvRule = tvRule;
    this.tvToolbarReturn = tvToolbarReturn;
    this.viewAd1 = viewAd1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller places getRoot() in the view tree
   * itself.
   */
  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred (false) so that the inflated root, not the parent, is returned and
    // handed to bind. The parent still lends its layout parameters to the root.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    // When attachToParent is true, a null parent throws at addView. Pass a parent whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it names the view that failed.
    int id;
    // Leaving this block by break skips the return and goes to the error path. Lookups run top to
    // bottom, so with several views missing, only the earliest, starting from cl_all_top, is
    // reported.
    missingId: {
      id = R.id.cl_all_top;
      // findViewById also checks rootView itself and its descendants. A view of a different class
      // under this id throws ClassCastException at the assignment rather than giving null.
      ConstraintLayout clAllTop = rootView.findViewById(id);
      if (clAllTop == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_ad_play;
      ImageView ivAdPlay = rootView.findViewById(id);
      if (ivAdPlay == null) {
        break missingId;
      }

      id = R.id.iv_exchange_long;
      ImageView ivExchangeLong = rootView.findViewById(id);
      if (ivExchangeLong == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      // Unlike most ids here, this one is in camel case. A change to the layout's id must be
      // mirrored in this line.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView scrollCenter = rootView.findViewById(id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_tips;
      ImageView topTips = rootView.findViewById(id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.top_z;
      ImageView topZ = rootView.findViewById(id);
      if (topZ == null) {
        break missingId;
      }

      id = R.id.tv_ad_times;
      TextView tvAdTimes = rootView.findViewById(id);
      if (tvAdTimes == null) {
        break missingId;
      }

      id = R.id.tv_ad_vip_tips;
      ImageView tvAdVipTips = rootView.findViewById(id);
      if (tvAdVipTips == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy_vip;
      TextView tvBtnBuyVip = rootView.findViewById(id);
      if (tvBtnBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_exchange_times;
      TextView tvExchangeTimes = rootView.findViewById(id);
      if (tvExchangeTimes == null) {
        break missingId;
      }

      id = R.id.tv_exchange_times_title;
      TextView tvExchangeTimesTitle = rootView.findViewById(id);
      if (tvExchangeTimesTitle == null) {
        break missingId;
      }

      id = R.id.tv_ic_01;
      TextView tvIc01 = rootView.findViewById(id);
      if (tvIc01 == null) {
        break missingId;
      }

      id = R.id.tv_ic_02;
      TextView tvIc02 = rootView.findViewById(id);
      if (tvIc02 == null) {
        break missingId;
      }

      id = R.id.tv_ic_03;
      TextView tvIc03 = rootView.findViewById(id);
      if (tvIc03 == null) {
        break missingId;
      }

      id = R.id.tv_ic_04;
      TextView tvIc04 = rootView.findViewById(id);
      if (tvIc04 == null) {
        break missingId;
      }

      id = R.id.tv_jifen;
      TextView tvJifen = rootView.findViewById(id);
      if (tvJifen == null) {
        break missingId;
      }

      id = R.id.tv_jifen_title;
      TextView tvJifenTitle = rootView.findViewById(id);
      if (tvJifenTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      ImageView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 26 views were found and the return below
      // runs.
      id = R.id.view_ad1;
      View viewAd1 = rootView.findViewById(id);
      if (viewAd1 == null) {
        break missingId;
      }

      // The root's own type is checked only by this cast. A root that is not a ConstraintLayout
      // throws ClassCastException after all child lookups have passed.
      return new ActivityAdBinding((ConstraintLayout) rootView, clAllTop, clBottom, ivAdPlay,
          ivExchangeLong, ivToolbarTitle, linearLayout3, rvList, scrollCenter, textView7, toolbar,
          topTips, topZ, tvAdTimes, tvAdVipTips, tvBtnBuyVip, tvExchangeTimes, tvExchangeTimesTitle,
          tvIc01, tvIc02, tvIc03, tvIc04, tvJifen, tvJifenTitle, tvRule, tvToolbarReturn, viewAd1);
    }
    // Turns the numeric id into a readable name such as com.mimevia.jiasu:id/tv_rule for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name obtained above. Nothing was
    // dereferenced despite the exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
