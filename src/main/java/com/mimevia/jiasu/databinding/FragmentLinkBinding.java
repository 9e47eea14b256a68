/*
 * Wraps the fragment_link layout: nineteen required children under a ConstraintLayout root, namely
 * four ImageViews, two nested ConstraintLayouts, a ListView, an SVGAImageView from the SVGA player
 * library and eleven TextViews. inflate builds the tree and passes it to bind, which searches for
 * each child once in field order. Only when all nineteen are found does the private constructor
 * run, so every public field of an instance is non-null and fixed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.mimevia.jiasu.R;

public final class FragmentLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineArrow;

  @NonNull
  public final ImageView ivLinkLogo;

  @NonNull
  public final ImageView ivModeArrow;

  @NonNull
  public final ImageView ivVipType;

  /**
   * Typed as ConstraintLayout despite the ll prefix, as is llLineMode, so code using them must
   * treat them as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llLineChange;

  @NonNull
  public final ConstraintLayout llLineMode;

  @NonNull
  public final ListView lvBanners;

  /**
   * SVGAImageView comes from com.opensource.svgaplayer, so this layout and binding need that
   * library on the classpath.
   */
  @NonNull
  public final SVGAImageView svgaLink;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvFuli;

  @NonNull
  public final TextView tvLineText;

  @NonNull
  public final TextView tvLineTextPrefix;

  @NonNull
  public final TextView tvLineTime;

  @NonNull
  public final TextView tvLineType;

  @NonNull
  public final TextView tvModeTxt;

  @NonNull
  public final TextView tvModeValue;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipType;

  /**
   * The argument order must match the constructor call at the end of bind, which passes the
   * nineteen children in the same order as the fields.
   */
  private FragmentLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLineArrow,
      @NonNull ImageView ivLinkLogo, @NonNull ImageView ivModeArrow, @NonNull ImageView ivVipType,
      @NonNull ConstraintLayout llLineChange, @NonNull ConstraintLayout llLineMode,
      @NonNull ListView lvBanners, @NonNull SVGAImageView svgaLink, @NonNull TextView tvConnect,
      @NonNull TextView tvFuli, @NonNull TextView tvLineText, @NonNull TextView tvLineTextPrefix,
      @NonNull TextView tvLineTime, @NonNull TextView tvLineType, @NonNull TextView tvModeTxt,
      @NonNull TextView tvModeValue, @NonNull TextView tvTransfer, @NonNull TextView tvUserId,
      @NonNull TextView tvVipType) {
    this.rootView = rootView;
    this.ivLineArrow = ivLineArrow;
    this.ivLinkLogo = ivLinkLogo;
    this.ivModeArrow = ivModeArrow;
    this.ivVipType = ivVipType;
    this.llLineChange = llLineChange;
    this.llLineMode = llLineMode;
    this.lvBanners = lvBanners;
    this.svgaLink = svgaLink;
    this.tvConnect = tvConnect;
    this.tvFuli = tvFuli;
    this.tvLineText = tvLineText;
    this.tvLineTextPrefix = tvLineTextPrefix;
    this.tvLineTime = tvLineTime;
    this.tvLineType = tvLineType;
    this.tvModeTxt = tvModeTxt;
    this.tvModeValue = tvModeValue;
    this.tvTransfer = tvTransfer;
    this.tvUserId = tvUserId;
    this.tvVipType = tvVipType;
  }

  /**
   * Returns the same root that bind received, so callers attach or show this view rather than
   * inflating the layout again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params for the root during inflation. Attaching is
    // done by the explicit addView, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nineteen sequential lookups share one exit, and each sets id first, so the first null breaks
    // out with id identifying it. For example, a layout without svga_link reports id/svga_link
    // after the seven earlier views were found, and the eleven after it are not searched.
    missingId: {
      id = R.id.iv_line_arrow;
      ImageView ivLineArrow = rootView.findViewById(id);
      if (ivLineArrow == null) {
        break missingId;
      }

      id = R.id.iv_link_logo;
      ImageView ivLinkLogo = rootView.findViewById(id);
      if (ivLinkLogo == null) {
        break missingId;
      }

      id = R.id.iv_mode_arrow;
      ImageView ivModeArrow = rootView.findViewById(id);
      if (ivModeArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_type;
      ImageView ivVipType = rootView.findViewById(id);
      if (ivVipType == null) {
        break missingId;
      }

      id = R.id.ll_line_change;
      ConstraintLayout llLineChange = rootView.findViewById(id);
      if (llLineChange == null) {
        break missingId;
      }

      id = R.id.ll_line_mode;
      ConstraintLayout llLineMode = rootView.findViewById(id);
      if (llLineMode == null) {
        break missingId;
      }

      id = R.id.lv_banners;
      ListView lvBanners = rootView.findViewById(id);
      if (lvBanners == null) {
        break missingId;
      }

      id = R.id.svga_link;
      // findViewById is generic, so the result is typed by this declaration. A view with this ID
      // that is not an SVGAImageView fails here with ClassCastException, not with the missing-ID
      // error.
      SVGAImageView svgaLink = rootView.findViewById(id);
      if (svgaLink == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_fuli;
      TextView tvFuli = rootView.findViewById(id);
      if (tvFuli == null) {
        break missingId;
      }

      id = R.id.tv_line_text;
      TextView tvLineText = rootView.findViewById(id);
      if (tvLineText == null) {
        break missingId;
      }

      id = R.id.tv_line_text_prefix;
      TextView tvLineTextPrefix = rootView.findViewById(id);
      if (tvLineTextPrefix == null) {
        break missingId;
      }

      id = R.id.tv_line_time;
      TextView tvLineTime = rootView.findViewById(id);
      if (tvLineTime == null) {
        break missingId;
      }

      id = R.id.tv_line_type;
      TextView tvLineType = rootView.findViewById(id);
      if (tvLineType == null) {
        break missingId;
      }

      id = R.id.tv_mode_txt;
      TextView tvModeTxt = rootView.findViewById(id);
      if (tvModeTxt == null) {
        break missingId;
      }

      id = R.id.tv_mode_value;
      TextView tvModeValue = rootView.findViewById(id);
      if (tvModeValue == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = rootView.findViewById(id);
      if (tvVipType == null) {
        break missingId;
      }

      // The root cast holds only when the layout's top element is a ConstraintLayout; otherwise
      // this line throws ClassCastException.
      return new FragmentLinkBinding((ConstraintLayout) rootView, ivLineArrow, ivLinkLogo,
          ivModeArrow, ivVipType, llLineChange, llLineMode, lvBanners, svgaLink, tvConnect, tvFuli,
          tvLineText, tvLineTextPrefix, tvLineTime, tvLineType, tvModeTxt, tvModeValue, tvTransfer,
          tvUserId, tvVipType);
    }
    // Reached only through a break, so id is always one of the looked-up IDs, and getResourceName
    // turns it into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
