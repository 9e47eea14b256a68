/*
 * Holds typed references to the views of layout fragment_shop, which has the same set of views as
 * the fragment_shop_2 binding plus a bg image view, with tv_wallet_money in place of tv_wallet. An
 * inflate call inflates the layout and forwards its root to bind; bind can also be called on a
 * root inflated elsewhere. bind resolves each id in sequence, stops at the first absent one and
 * throws an exception that names it. Only after every lookup succeeds does it build the object
 * through the private constructor. Besides these references the object carries no state.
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
 * All view fields are final and are assigned once, so a binding always refers to the one tree it
 * was built from; binding another tree means calling bind or inflate again.
 */
public final class FragmentShopBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; it is the same object as the root field,
   * which bind casts from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Present only in this binding; it is the first id bind checks, so a layout without it fails
   * before any other view is looked up.
   */
  @NonNull
  public final ImageView bg;

  @NonNull
  public final CheckBox cbShopWalletChoose;

  @NonNull
  public final ConstraintLayout clShopCoupon;

  @NonNull
  public final ConstraintLayout clShopWallet;

  @NonNull
  public final ConstraintLayout couponGroup;

  /**
   * The cast in bind requires the layout element to be a WrapContentGridView or a subclass; any
   * other grid class throws ClassCastException there.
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
   * Declared as plain View with no cast in bind, so the layout may use any view class for this id.
   */
  @NonNull
  public final View lineSpace;

  /**
   * Taken from rootView by a cast, not by an id lookup, so it never appears in the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView svShopList;

  /**
   * Resolved with an id from com.lu.lulib.R, so the layout must give this view that library id
   * rather than an app id.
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
   * Plain View, so callers can set listeners or visibility on it but must cast for anything more
   * specific.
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
  public final TextView tvWalletDiscount;

  /**
   * Same plain View treatment as the coupon click view above; bind accepts any view class with
   * this id.
   */
  @NonNull
  public final View tvWalletDiscountClick;

  /**
   * Takes the place of tv_wallet in the fragment_shop_2 binding, so code written for one binding
   * needs this field renamed to work with the other.
   */
  @NonNull
  public final TextView tvWalletMoney;

  @NonNull
  public final TextView tvWalletPrefix;

  @NonNull
  public final ConstraintLayout userGroup;

  /**
   * Private: instances come only from bind, which passes every argument after its null check, so
   * each non-null annotation here holds for every instance.
   */
  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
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
      @NonNull TextView tvVipType, @NonNull TextView tvWalletDiscount,
      @NonNull View tvWalletDiscountClick, @NonNull TextView tvWalletMoney,
      @NonNull TextView tvWalletPrefix, @NonNull ConstraintLayout userGroup) {
    this.rootView = rootView;
    this.bg = bg;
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
    this.tvWalletDiscount = tvWalletDiscount;
    this.tvWalletDiscountClick = tvWalletDiscountClick;
    this.tvWalletMoney = tvWalletMoney;
    this.tvWalletPrefix = tvWalletPrefix;
    this.userGroup = userGroup;
  }

  /**
   * Returns the view passed to bind, which for inflate is the layout's own root and not the parent
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the layout's root gets no layout params from a container;
   * the caller adds getRoot() to a hierarchy later.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of the parent, while the
    // parent, when given, still shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated or not, the tree reaches the same bind checks, so a layout missing a view fails
    // here too.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all 36 ids looked up below, each on a view of its
   * declared class; a wrong class throws ClassCastException from a cast, not the missing-view
   * exception.
   */
  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every findViewById, so when a lookup returns null the break leaves id
    // naming that view. For example, if only tv_wallet_money is missing, 32 lookups succeed, id
    // stays R.id.tv_wallet_money, and tv_wallet_prefix and user_group are never searched.
    missingId: {
      id = R.id.bg;
      // findViewById also matches rootView itself, then its descendants, and gives null when no
      // view carries the id; the cast lets null through, so only the null check catches absence.
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cb_shop_wallet_choose;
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

      // Needs no null check because rootView is the object being bound; the cast throws if the
      // layout's top element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_shop_list;
      ScrollView svShopList = (ScrollView) rootView.findViewById(id);
      if (svShopList == null) {
        break missingId;
      }

      // The single id in this method taken from com.lu.lulib.R; all other ids come from the app's
      // R.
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
      // No cast, so this step can only fail because the id is absent, not because of the view's
      // class.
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

      // This lookup sits between the wallet discount click view and the wallet prefix, the slot
      // the fragment_shop_2 binding fills with tv_wallet.
      id = R.id.tv_wallet_money;
      TextView tvWalletMoney = (TextView) rootView.findViewById(id);
      if (tvWalletMoney == null) {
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

      // Only reached after all 36 lookups returned non-null; rootView is cast again for the
      // rootView field, consistent with the earlier cast for root.
      return new FragmentShopBinding((ConstraintLayout) rootView, bg, cbShopWalletChoose,
          clShopCoupon, clShopWallet, couponGroup, gvNormal, gvSenior, ivShopGoCouponView, ivUser,
          ivVipType, lineSpace, root, svShopList, title, tvBuy, tvCoupon, tvCouponDiscount,
          tvCouponDiscountClick, tvCouponPrefix, tvLineTime, tvLineType, tvPrice, tvPriceDiscount,
          tvPriceWallet, tvTitleNormal, tvTitleNormalContent, tvTitleSenior, tvTitleSeniorContent,
          tvTransfer, tvUserId, tvUserName, tvVipType, tvWalletDiscount, tvWalletDiscountClick,
          tvWalletMoney, tvWalletPrefix, userGroup);
    }
    // Reached only by a break, so id names the first view that was not found; getResourceName
    // gives its package:type/entry name, for example ending in ":id/bg" when bg is the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever receives a binding with unset fields;
    // code that may face a layout lacking one of these views must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
