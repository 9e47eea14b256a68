/*
 * Binds the activity_vpn_main layout, a top ConstraintLayout holding two LinearLayout rows, a
 * FrameLayout container, a bottom ImageView, three SVGAImageView views and three TextView labels.
 * Callers create it through inflate, which inflates the layout and hands the root to bind, or call
 * bind on a view that already exists. bind resolves all ten children in declaration order and
 * either returns a binding with every field filled or throws. Every field is final, so no
 * reference changes after construction.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.mimevia.jiasu.R;

public final class ActivityVpnMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clMainButton;

  @NonNull
  public final LinearLayout clMainButtonSvga;

  @NonNull
  public final FrameLayout fragmentGroup;

  @NonNull
  public final ImageView ivBottomBack;

  /**
   * SVGAImageView comes from the com.opensource.svgaplayer library. The type is enforced only by
   * the assignment from findViewById, so a view of another class under svga_link fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SVGAImageView svgaLink;

  @NonNull
  public final SVGAImageView svgaMine;

  @NonNull
  public final SVGAImageView svgaShop;

  @NonNull
  public final TextView tvMainLink;

  @NonNull
  public final TextView tvMainMine;

  @NonNull
  public final TextView tvMainShop;

  private ActivityVpnMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clMainButton, @NonNull LinearLayout clMainButtonSvga,
      @NonNull FrameLayout fragmentGroup, @NonNull ImageView ivBottomBack,
      @NonNull SVGAImageView svgaLink, @NonNull SVGAImageView svgaMine,
      @NonNull SVGAImageView svgaShop, @NonNull TextView tvMainLink, @NonNull TextView tvMainMine,
      @NonNull TextView tvMainShop) {
    this.rootView = rootView;
    this.clMainButton = clMainButton;
    this.clMainButtonSvga = clMainButtonSvga;
    this.fragmentGroup = fragmentGroup;
    this.ivBottomBack = ivBottomBack;
    this.svgaLink = svgaLink;
    this.svgaMine = svgaMine;
    this.svgaShop = svgaShop;
    this.tvMainLink = tvMainLink;
    this.tvMainMine = tvMainMine;
    this.tvMainShop = tvMainShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned View is the layout root itself.
    // When attachToParent is true, the root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_vpn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnMainBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the throw, with id still holding the ID tried last. For example, if
    // cl_main_button and cl_main_button_svga are found but fragment_group is not, id is
    // R.id.fragment_group and the message names that resource, even if later children are also
    // absent.
    missingId: {
      id = R.id.cl_main_button;
      LinearLayout clMainButton = rootView.findViewById(id);
      if (clMainButton == null) {
        break missingId;
      }

      id = R.id.cl_main_button_svga;
      LinearLayout clMainButtonSvga = rootView.findViewById(id);
      if (clMainButtonSvga == null) {
        break missingId;
      }

      id = R.id.fragment_group;
      FrameLayout fragmentGroup = rootView.findViewById(id);
      if (fragmentGroup == null) {
        break missingId;
      }

      id = R.id.iv_bottom_back;
      ImageView ivBottomBack = rootView.findViewById(id);
      if (ivBottomBack == null) {
        break missingId;
      }

      id = R.id.svga_link;
      SVGAImageView svgaLink = rootView.findViewById(id);
      if (svgaLink == null) {
        break missingId;
      }

      id = R.id.svga_mine;
      SVGAImageView svgaMine = rootView.findViewById(id);
      if (svgaMine == null) {
        break missingId;
      }

      id = R.id.svga_shop;
      SVGAImageView svgaShop = rootView.findViewById(id);
      if (svgaShop == null) {
        break missingId;
      }

      id = R.id.tv_main_link;
      TextView tvMainLink = rootView.findViewById(id);
      if (tvMainLink == null) {
        break missingId;
      }

      id = R.id.tv_main_mine;
      TextView tvMainMine = rootView.findViewById(id);
      if (tvMainMine == null) {
        break missingId;
      }

      id = R.id.tv_main_shop;
      TextView tvMainShop = rootView.findViewById(id);
      if (tvMainShop == null) {
        break missingId;
      }

      return new ActivityVpnMainBinding((ConstraintLayout) rootView, clMainButton, clMainButtonSvga,
          fragmentGroup, ivBottomBack, svgaLink, svgaMine, svgaShop, tvMainLink, tvMainMine,
          tvMainShop);
    }
    // getResourceName turns the integer ID back into its full package:type/entry name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
