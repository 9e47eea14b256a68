/*
 * Binds the views of layout fragment_shop_2 to the typed fields of one object, so calling code can
 * reach its check box, grids, images and text views without repeated lookups. Callers start with
 * one of the inflate methods, which inflate the layout and pass its root to bind, or they call
 * bind directly on a root that is already inflated. bind looks up each required id in a fixed
 * order, and only when all of them are found does it hand the views to the private constructor.
 * The first absent id ends the search and raises an exception that names it. Apart from these
 * references the object keeps no state.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;
import com.galsatix.vpn.ui.widget.WrapContentGridView;

/**
 * Every public field is final and set once by the private constructor, so the references stay
 * fixed for the life of the binding; each inflate or bind call yields a separate object.
 */
public final class FragmentShop2Binding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; bind sets it from the same object
   * it casts for the root field, so both fields point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbShopWalletChoose;

  @NonNull
  public final ConstraintLayout clShopCoupon;

  @NonNull
  public final ConstraintLayout clShopWallet;

  @NonNull
  public final ConstraintLayout couponGroup;

  /**
   * Typed as WrapContentGridView, so the element in the layout must be that class or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentGridView gvNormal;

  @NonNull
  public final WrapContentGridView gvSenior;

  @NonNull
  public final ImageView ivShopGoCouponView;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivVipType;

  /**
   * Kept as a plain View because bind does no cast for it; only View methods are available here
   * unless the caller casts.
   */
  @NonNull
  public final View lineSpace;

  /**
   * Not looked up by id: bind takes it from rootView itself, so it can never be the view reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView svShopList;

  /**
   * Its id comes from com.lu.lulib.R rather than the app's R, so the layout must give this view
   * that library id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDiscount;

  /**
   * Plain View, like the wallet counterpart below, so any view class in the layout satisfies bind
   * for this id.
   */
  @NonNull
  public final View tvCouponDiscountClick;

  @NonNull
  public final TextView tvCouponPrefix;

  @NonNull
  public final TextView tvLineTime;

  @NonNull
  public final TextView tvLineType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceWallet;

  @NonNull
  public final TextView tvTitleNormal;

  @NonNull
  public final TextView tvTitleNormalContent;

  @NonNull
  public final TextView tvTitleSenior;

  @NonNull
  public final TextView tvTitleSeniorContent;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWalletDiscount;

  @NonNull
  public final View tvWalletDiscountClick;

  @NonNull
  public final TextView tvWalletPrefix;

  @NonNull
  public final ConstraintLayout userGroup;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * reference has passed its null check; the constructor itself only stores them.
   */
  private FragmentShop2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShopWalletChoose, @NonNull ConstraintLayout clShopCoupon,
      @NonNull ConstraintLayout clShopWallet, @NonNull ConstraintLayout couponGroup,
      @NonNull WrapContentGridView gvNormal, @NonNull WrapContentGridView gvSenior,
      @NonNull ImageView ivShopGoCouponView, @NonNull ImageView ivUser, @NonNull ImageView ivVipType,
      @NonNull View lineSpace, @NonNull ConstraintLayout root, @NonNull ScrollView svShopList,
      @NonNull TextView title, @NonNull TextView tvBuy, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponDiscount, @NonNull View tvCouponDiscountClick,
      @NonNull TextView tvCouponPrefix, @NonNull TextView tvLineTime, @NonNull TextView tvLineType,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceWallet,
      @NonNull TextView tvTitleNormal, @NonNull TextView tvTitleNormalContent,
      @NonNull TextView tvTitleSenior, @NonNull TextView tvTitleSeniorContent,
      @NonNull TextView tvTransfer, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvVipType, @NonNull TextView tvWallet, @NonNull TextView tvWalletDiscount,
      @NonNull View tvWalletDiscountClick, @NonNull TextView tvWalletPrefix,
      @NonNull ConstraintLayout userGroup) {
    this.rootView = rootView;
    this.cbShopWalletChoose = cbShopWalletChoose;
    this.clShopCoupon = clShopCoupon;
    this.clShopWallet = clShopWallet;
    this.couponGroup = couponGroup;
    this.gvNormal = gvNormal;
    this.gvSenior = gvSenior;
    this.ivShopGoCouponView = ivShopGoCouponView;
    this.ivUser = ivUser;
    this.ivVipType = ivVipType;
    this.lineSpace = lineSpace;
    this.root = root;
    this.svShopList = svShopList;
    this.title = title;
    this.tvBuy = tvBuy;
    this.tvCoupon = tvCoupon;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponDiscountClick = tvCouponDiscountClick;
    this.tvCouponPrefix = tvCouponPrefix;
    this.tvLineTime = tvLineTime;
    this.tvLineType = tvLineType;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceWallet = tvPriceWallet;
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleNormalContent = tvTitleNormalContent;
    this.tvTitleSenior = tvTitleSenior;
    this.tvTitleSeniorContent = tvTitleSeniorContent;
    this.tvTransfer = tvTransfer;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipType = tvVipType;
    this.tvWallet = tvWallet;
    this.tvWalletDiscount = tvWalletDiscount;
    this.tvWalletDiscountClick = tvWalletDiscountClick;
    this.tvWalletPrefix = tvWalletPrefix;
    this.userGroup = userGroup;
  }

  /**
   * This is the view bind received, which is not the parent passed to inflate, even when
   * attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to build layout params from,
   * and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // the parent; the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_shop_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as a view passed to bind from
    // outside.
    return bind(root);
  }

  /**
   * Expects the root of a fragment_shop_2 hierarchy: rootView must itself be a ConstraintLayout
   * and each id must resolve to a view of the declared class, otherwise a cast throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentShop2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup leave with one break; id is assigned before each
    // findViewById, so after a break it still holds the id that was not found. For example, if
    // cl_shop_wallet is absent, the first two lookups succeed, id stays R.id.cl_shop_wallet, and
    // no later id is searched.
    missingId: {
      id = R.id.cb_shop_wallet_choose;
      // findViewById searches rootView and its descendants and returns null when nothing has the
      // id; a null passes the cast unchanged, so the check that follows is what detects absence.
      CheckBox cbShopWalletChoose = (CheckBox) rootView.findViewById(id);
      if (cbShopWalletChoose == null) {
        break missingId;
      }

      id = R.id.cl_shop_coupon;
      ConstraintLayout clShopCoupon = (ConstraintLayout) rootView.findViewById(id);
      if (clShopCoupon == null) {
        break missingId;
      }

      id = R.id.cl_shop_wallet;
      ConstraintLayout clShopWallet = (ConstraintLayout) rootView.findViewById(id);
      if (clShopWallet == null) {
        break missingId;
      }

      id = R.id.coupon_group;
      ConstraintLayout couponGroup = (ConstraintLayout) rootView.findViewById(id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.gv_normal;
      WrapContentGridView gvNormal = (WrapContentGridView) rootView.findViewById(id);
      if (gvNormal == null) {
        break missingId;
      }

      id = R.id.gv_senior;
      WrapContentGridView gvSenior = (WrapContentGridView) rootView.findViewById(id);
      if (gvSenior == null) {
        break missingId;
      }

      id = R.id.iv_shop_go_coupon_view;
      ImageView ivShopGoCouponView = (ImageView) rootView.findViewById(id);
      if (ivShopGoCouponView == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = (ImageView) rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_vip_type;
      ImageView ivVipType = (ImageView) rootView.findViewById(id);
      if (ivVipType == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = rootView.findViewById(id);
      if (lineSpace == null) {
        break missingId;
      }

      // The cast is placed here so the local exists for the constructor call; it needs no null
      // check because rootView is the view being bound.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_shop_list;
      ScrollView svShopList = (ScrollView) rootView.findViewById(id);
      if (svShopList == null) {
        break missingId;
      }

      // The only lookup in this method that uses an id from com.lu.lulib.R; every other id comes
      // from the app's R.
      id = com.lu.lulib.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = (TextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = (TextView) rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = (TextView) rootView.findViewById(id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount_click;
      // No cast is made here, so this lookup fails only when the id is absent, never on a type
      // mismatch.
      View tvCouponDiscountClick = rootView.findViewById(id);
      if (tvCouponDiscountClick == null) {
        break missingId;
      }

      id = R.id.tv_coupon_prefix;
      TextView tvCouponPrefix = (TextView) rootView.findViewById(id);
      if (tvCouponPrefix == null) {
        break missingId;
      }

      id = R.id.tv_line_time;
      TextView tvLineTime = (TextView) rootView.findViewById(id);
      if (tvLineTime == null) {
        break missingId;
      }

      id = R.id.tv_line_type;
      TextView tvLineType = (TextView) rootView.findViewById(id);
      if (tvLineType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = (TextView) rootView.findViewById(id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_wallet;
      TextView tvPriceWallet = (TextView) rootView.findViewById(id);
      if (tvPriceWallet == null) {
        break missingId;
      }

      id = R.id.tv_title_normal;
      TextView tvTitleNormal = (TextView) rootView.findViewById(id);
      if (tvTitleNormal == null) {
        break missingId;
      }

      id = R.id.tv_title_normal_content;
      TextView tvTitleNormalContent = (TextView) rootView.findViewById(id);
      if (tvTitleNormalContent == null) {
        break missingId;
      }

      id = R.id.tv_title_senior;
      TextView tvTitleSenior = (TextView) rootView.findViewById(id);
      if (tvTitleSenior == null) {
        break missingId;
      }

      id = R.id.tv_title_senior_content;
      TextView tvTitleSeniorContent = (TextView) rootView.findViewById(id);
      if (tvTitleSeniorContent == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = (TextView) rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = (TextView) rootView.findViewById(id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = (TextView) rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_discount;
      TextView tvWalletDiscount = (TextView) rootView.findViewById(id);
      if (tvWalletDiscount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_discount_click;
      View tvWalletDiscountClick = rootView.findViewById(id);
      if (tvWalletDiscountClick == null) {
        break missingId;
      }

      id = R.id.tv_wallet_prefix;
      TextView tvWalletPrefix = (TextView) rootView.findViewById(id);
      if (tvWalletPrefix == null) {
        break missingId;
      }

      id = R.id.user_group;
      ConstraintLayout userGroup = (ConstraintLayout) rootView.findViewById(id);
      if (userGroup == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the rootView
      // field, matching the earlier cast for root.
      return new FragmentShop2Binding((ConstraintLayout) rootView, cbShopWalletChoose, clShopCoupon,
          clShopWallet, couponGroup, gvNormal, gvSenior, ivShopGoCouponView, ivUser, ivVipType,
          lineSpace, root, svShopList, title, tvBuy, tvCoupon, tvCouponDiscount,
          tvCouponDiscountClick, tvCouponPrefix, tvLineTime, tvLineType, tvPrice, tvPriceDiscount,
          tvPriceWallet, tvTitleNormal, tvTitleNormalContent, tvTitleSenior, tvTitleSeniorContent,
          tvTransfer, tvUserId, tvUserName, tvVipType, tvWallet, tvWalletDiscount,
          tvWalletDiscountClick, tvWalletPrefix, userGroup);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:type/entry name, so a missing tv_buy gives a message ending in
    // ":id/tv_buy".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a partly filled binding; a caller whose
    // layout may lack one of these views has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
