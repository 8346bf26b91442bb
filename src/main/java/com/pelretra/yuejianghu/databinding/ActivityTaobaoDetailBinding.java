/*
 * Binds the views of the activity_taobao_detail layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both routes end in bind, which resolves all
 * twenty-seven required ids under the root and calls the private constructor only after every one
 * has been found. The resulting object holds view references only and keeps no mutable state. If
 * any id is absent, bind throws instead of returning a partly filled binding.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from the static factories, because the constructor is private.
 */
public final class ActivityTaobaoDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied root to LinearLayout, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager banner;

  @NonNull
  public final FrameLayout flBar;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  /**
   * CornerImageView is a project widget. The cast in bind requires the layout to declare that
   * class, or a subclass of it, under iv_shop_logo.
   */
  @NonNull
  public final CornerImageView ivShopLogo;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCouponFee;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvGoodsEntry;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvShopEntry;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked for null. It performs no checks of its own, which
   * is why it stays private.
   */
  private ActivityTaobaoDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager banner,
      @NonNull FrameLayout flBar, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare, @NonNull CornerImageView ivShopLogo,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llHome, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShop, @NonNull ProgressBar pBar, @NonNull RecyclerView rv,
      @NonNull AppBarLayout topBar, @NonNull TextView tvBuy, @NonNull TextView tvCostPrice,
      @NonNull TextView tvCount, @NonNull TextView tvCouponFee, @NonNull TextView tvCouponTime,
      @NonNull TextView tvGoodsEntry, @NonNull TextView tvLove, @NonNull TextView tvName,
      @NonNull TextView tvPicCount, @NonNull TextView tvSellPrice, @NonNull TextView tvShopEntry,
      @NonNull TextView tvShopName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBar = flBar;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivShopLogo = ivShopLogo;
    this.llCoupon = llCoupon;
    this.llHome = llHome;
    this.llLike = llLike;
    this.llShop = llShop;
    this.pBar = pBar;
    this.rv = rv;
    this.topBar = topBar;
    this.tvBuy = tvBuy;
    this.tvCostPrice = tvCostPrice;
    this.tvCount = tvCount;
    this.tvCouponFee = tvCouponFee;
    this.tvCouponTime = tvCouponTime;
    this.tvGoodsEntry = tvGoodsEntry;
    this.tvLove = tvLove;
    this.tvName = tvName;
    this.tvPicCount = tvPicCount;
    this.tvSellPrice = tvSellPrice;
    this.tvShopEntry = tvShopEntry;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, narrowed from View so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone root, such as an activity content view. With no parent
   * given, the XML root's parent-dependent layout attributes get no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityTaobaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivityTaobaoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent is still passed so that its LayoutParams type is used for the root's XML
    // layout attributes.
    View root = inflater.inflate(R.layout.activity_taobao_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as inflating with attachment,
      // while root keeps pointing at the new layout instead of the parent.
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Expects a root inflated from activity_taobao_detail or an equivalent layout. findViewById
   * searches the root and all its descendants, and the first id not found ends the search.
   */
  @NonNull
  public static ActivityTaobaoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the error path, with id still
    // holding the id that failed. On success the block is left only by returning.
    missingId: {
      // The lookup order decides which id is reported. If both fl_title and tv_title were missing,
      // only fl_title would appear, because the scan stops at the first gap.
      id = R.id.banner;
      // Each cast is checked only at runtime. If a view exists under this id but has a different
      // class, a ClassCastException is raised here instead of the missing-view error.
      ViewPager banner = (ViewPager) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_bar;
      FrameLayout flBar = (FrameLayout) rootView.findViewById(id);
      if (flBar == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shop_logo;
      CornerImageView ivShopLogo = (CornerImageView) rootView.findViewById(id);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = (LinearLayout) rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = (LinearLayout) rootView.findViewById(id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = (ProgressBar) rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppBarLayout topBar = (AppBarLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = (TextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = (TextView) rootView.findViewById(id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_fee;
      TextView tvCouponFee = (TextView) rootView.findViewById(id);
      if (tvCouponFee == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = (TextView) rootView.findViewById(id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_entry;
      TextView tvGoodsEntry = (TextView) rootView.findViewById(id);
      if (tvGoodsEntry == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = (TextView) rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = (TextView) rootView.findViewById(id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = (TextView) rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_entry;
      TextView tvShopEntry = (TextView) rootView.findViewById(id);
      if (tvShopEntry == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only here, after all children are found, so a
      // wrong root type surfaces only once every id lookup has succeeded.
      return new ActivityTaobaoDetailBinding((LinearLayout) rootView, banner, flBar, flTitle,
          ivBack, ivLike, ivShare, ivShopLogo, llCoupon, llHome, llLike, llShop, pBar, rv, topBar,
          tvBuy, tvCostPrice, tvCount, tvCouponFee, tvCouponTime, tvGoodsEntry, tvLove, tvName,
          tvPicCount, tvSellPrice, tvShopEntry, tvShopName, tvTitle);
    }
    // getResourceName turns the integer id back into its full name of the form package:type/entry.
    // For example, the name ends in id/fl_title when that view was absent. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent fields and
    // the @NonNull return contract holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
