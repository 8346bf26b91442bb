/*
 * Connects the goods-detail screen layout to typed view references. inflate builds the view tree
 * from the layout resource. bind then looks up thirty-seven child views by id under that root, and
 * the private constructor stores them with the root in final fields. Callers use getRoot() as the
 * screen's content view and read the public fields directly instead of calling findViewById again.
 * bind either finds every view and returns an instance, or throws an exception naming the first id
 * it could not find, so no field of a constructed instance is null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Instances only hold references and keep no other state; every field is assigned once in the
 * constructor and never reassigned.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), typed as RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as the custom CornerImageView, so bind needs the view with this id to be that class, not
   * a plain ImageView.
   */
  @NonNull
  public final CornerImageView ivShopLogo;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCart;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llSku;

  /**
   * The scrolling container of the screen; the other views are looked up from the root, not from
   * this view.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParam;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyMore;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvShopEntry;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every lookup
   * returned non-null; parameters follow the same order as the argument list at the end of bind.
   */
  private ActivityGoodsDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flReply,
      @NonNull FrameLayout flTitle, @NonNull FrameLayout flTop, @NonNull FrameLayout flVip,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull CornerImageView ivShopLogo,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBottom, @NonNull LinearLayout llCart,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llCoupon, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llShop, @NonNull LinearLayout llSku, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rv, @NonNull TextView tvAddCart, @NonNull TextView tvAddress,
      @NonNull TextView tvBuy, @NonNull TextView tvContent, @NonNull TextView tvCoupon,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvLove, @NonNull TextView tvName,
      @NonNull TextView tvParam, @NonNull TextView tvPicCount, @NonNull TextView tvPoint,
      @NonNull TextView tvReplyCount, @NonNull TextView tvReplyMore, @NonNull TextView tvSellPrice,
      @NonNull TextView tvShopEntry, @NonNull TextView tvShopName, @NonNull TextView tvSku,
      @NonNull TextView tvTitle, @NonNull TextView tvVipPrice, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.flReply = flReply;
    this.flTitle = flTitle;
    this.flTop = flTop;
    this.flVip = flVip;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivShopLogo = ivShopLogo;
    this.llAddress = llAddress;
    this.llBottom = llBottom;
    this.llCart = llCart;
    this.llChat = llChat;
    this.llCoupon = llCoupon;
    this.llPic = llPic;
    this.llShop = llShop;
    this.llSku = llSku;
    this.nsv = nsv;
    this.rv = rv;
    this.tvAddCart = tvAddCart;
    this.tvAddress = tvAddress;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvCoupon = tvCoupon;
    this.tvGoodsCount = tvGoodsCount;
    this.tvLove = tvLove;
    this.tvName = tvName;
    this.tvParam = tvParam;
    this.tvPicCount = tvPicCount;
    this.tvPoint = tvPoint;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyMore = tvReplyMore;
    this.tvSellPrice = tvSellPrice;
    this.tvShopEntry = tvShopEntry;
    this.tvShopName = tvShopName;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.tvVipPrice = tvVipPrice;
    this.vp = vp;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the layout's root is not given layout parameters from
   * any parent container.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater build layout parameters for the root; attaching is done
   * separately below.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root rather than parent, which bind
    // needs both for its lookups and for the RelativeLayout cast.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, for example one inflated by other code, as long as it holds every
   * required id and its root is a RelativeLayout.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the lookup that
    // failed.
    int id;
    // A successful pass returns from inside this block, so control reaches the code after it only
    // through a break on a null lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is reported; if
      // both fl_reply and vp are absent, the message names fl_reply.
      id = R.id.fl_reply;
      FrameLayout flReply = rootView.findViewById(R.id.fl_reply);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(R.id.fl_title);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(R.id.fl_vip);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shop_logo;
      // The assignment casts the found view to CornerImageView; a view of another class with this
      // id raises ClassCastException here, not the missing-view message.
      CornerImageView ivShopLogo = rootView.findViewById(R.id.iv_shop_logo);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(R.id.ll_address);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cart;
      LinearLayout llCart = rootView.findViewById(R.id.ll_cart);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = rootView.findViewById(R.id.ll_chat);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(R.id.ll_coupon);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(R.id.ll_pic);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = rootView.findViewById(R.id.ll_shop);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.ll_sku;
      LinearLayout llSku = rootView.findViewById(R.id.ll_sku);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(R.id.nsv);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // below the root.
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = rootView.findViewById(R.id.tv_add_cart);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = rootView.findViewById(R.id.tv_goods_count);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(R.id.tv_love);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_param;
      TextView tvParam = rootView.findViewById(R.id.tv_param);
      if (tvParam == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = rootView.findViewById(R.id.tv_pic_count);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(R.id.tv_point);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = rootView.findViewById(R.id.tv_reply_count);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_more;
      TextView tvReplyMore = rootView.findViewById(R.id.tv_reply_more);
      if (tvReplyMore == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(R.id.tv_sell_price);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_entry;
      TextView tvShopEntry = rootView.findViewById(R.id.tv_shop_entry);
      if (tvShopEntry == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(R.id.tv_shop_name);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(R.id.tv_sku);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout raises
      // ClassCastException here.
      return new ActivityGoodsDetailBinding((RelativeLayout) rootView, flReply, flTitle, flTop, flVip,
          ivBack, ivShare, ivShopLogo, llAddress, llBottom, llCart, llChat, llCoupon, llPic, llShop, llSku,
          nsv, rv, tvAddCart, tvAddress, tvBuy, tvContent, tvCoupon, tvGoodsCount, tvLove, tvName, tvParam,
          tvPicCount, tvPoint, tvReplyCount, tvReplyMore, tvSellPrice, tvShopEntry, tvShopName, tvSku, tvTitle,
          tvVipPrice, vp);
    }
    // Turns the failing numeric id into its resource name, in the package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the id name, e.g. naming vp when only that view is
    // missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
