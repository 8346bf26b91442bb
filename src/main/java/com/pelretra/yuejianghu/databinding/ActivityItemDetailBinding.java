/*
 * Binds the views of the activity_item_detail layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes the root
 * to bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * each required view by id in a fixed order and hands all of them to the private constructor. A
 * lookup that returns null stops the walk at once and becomes a NullPointerException naming that
 * id, so an instance exists only when every view was found. Instances hold no state beyond these
 * references.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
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
 * Implements ViewBinding, so getRoot exposes the RelativeLayout root while the public fields
 * expose its descendants. Every field is final and is assigned exactly once, in the constructor.
 */
public final class ActivityItemDetailBinding implements ViewBinding {
  /**
   * Calls the three-argument overload with null and false, so the root gets no layout params from
   * a container and stays detached.
   */
  @UiThread
  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @UiThread
  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so inflate returns the
    // layout root rather than the parent and bind receives the right view. A non-null parent still
    // supplies layout params suited to its type.
    @NonNull View root = inflater.inflate(R.layout.activity_item_detail, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so the views are already in the parent's hierarchy when the
      // binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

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

  @NonNull
  public final CornerImageView ivStoreLogo;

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
  public final LinearLayout llSku;

  @NonNull
  public final LinearLayout llStore;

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
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNav;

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
  public final TextView tvSku;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvStoreEntry;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so bind is the only way to create an instance. It stores each reference as given and
   * relies on bind having already rejected nulls.
   */
  private ActivityItemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flReply, @NonNull FrameLayout flTitle, @NonNull FrameLayout flTop,
      @NonNull FrameLayout flVip, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull CornerImageView ivStoreLogo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCart, @NonNull LinearLayout llChat, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llPic, @NonNull LinearLayout llSku, @NonNull LinearLayout llStore,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rv, @NonNull TextView tvAddCart,
      @NonNull TextView tvAddress, @NonNull TextView tvBuy, @NonNull TextView tvContent,
      @NonNull TextView tvCoupon, @NonNull TextView tvItemCount, @NonNull TextView tvLove,
      @NonNull TextView tvName, @NonNull TextView tvNav, @NonNull TextView tvPicCount,
      @NonNull TextView tvPoint, @NonNull TextView tvReplyCount, @NonNull TextView tvReplyMore,
      @NonNull TextView tvSellPrice, @NonNull TextView tvSku, @NonNull TextView tvSold,
      @NonNull TextView tvStoreEntry, @NonNull TextView tvStoreName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVipPrice, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.flReply = flReply;
    this.flTitle = flTitle;
    this.flTop = flTop;
    this.flVip = flVip;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivStoreLogo = ivStoreLogo;
    this.llBottom = llBottom;
    this.llCart = llCart;
    this.llChat = llChat;
    this.llCoupon = llCoupon;
    this.llPic = llPic;
    this.llSku = llSku;
    this.llStore = llStore;
    this.nsv = nsv;
    this.rv = rv;
    this.tvAddCart = tvAddCart;
    this.tvAddress = tvAddress;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvCoupon = tvCoupon;
    this.tvItemCount = tvItemCount;
    this.tvLove = tvLove;
    this.tvName = tvName;
    this.tvNav = tvNav;
    this.tvPicCount = tvPicCount;
    this.tvPoint = tvPoint;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyMore = tvReplyMore;
    this.tvSellPrice = tvSellPrice;
    this.tvSku = tvSku;
    this.tvSold = tvSold;
    this.tvStoreEntry = tvStoreEntry;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVipPrice = tvVipPrice;
    this.vp = vp;
  }

  /**
   * Returns the narrower RelativeLayout type, which Java's covariant return rules allow in place
   * of ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Typed RelativeLayout because bind casts the bound root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looks up every required view under rootView in a fixed order; findViewById also matches
   * rootView itself. The first null result stops the walk, so only one id is reported even when
   * several views are absent.
   */
  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported below.
    @IdRes int id;
    // The block ends in a return, so control reaches the code after it only through a break. At
    // that point id holds the id of the lookup that failed.
    missingId: {
      // id is reassigned before each lookup so that on a break it names exactly the view that was
      // not found. For example, if both fl_reply and tv_name are absent, the walk stops here and
      // tv_name is never checked.
      id = R.id.fl_reply;
      FrameLayout flReply = rootView.findViewById(id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_store_logo;
      // The generic findViewById result is cast to CornerImageView on assignment. A view of
      // another class under this id therefore fails with ClassCastException rather than the
      // missing-view error.
      CornerImageView ivStoreLogo = rootView.findViewById(id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cart;
      LinearLayout llCart = rootView.findViewById(id);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_sku;
      LinearLayout llSku = rootView.findViewById(id);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = rootView.findViewById(id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = rootView.findViewById(id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = rootView.findViewById(id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = rootView.findViewById(id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_more;
      TextView tvReplyMore = rootView.findViewById(id);
      if (tvReplyMore == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = rootView.findViewById(id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tv_store_entry;
      TextView tvStoreEntry = rootView.findViewById(id);
      if (tvStoreEntry == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many of the arguments are
      // TextViews, so a swap would still compile but bind the wrong views. The RelativeLayout cast
      // on the root is not checked by the lookups above and throws ClassCastException for a root
      // of another type.
      return new ActivityItemDetailBinding((RelativeLayout) rootView, flReply, flTitle, flTop,
          flVip, ivBack, ivShare, ivStoreLogo, llBottom, llCart, llChat, llCoupon, llPic, llSku,
          llStore, nsv, rv, tvAddCart, tvAddress, tvBuy, tvContent, tvCoupon, tvItemCount, tvLove,
          tvName, tvNav, tvPicCount, tvPoint, tvReplyCount, tvReplyMore, tvSellPrice, tvSku,
          tvSold, tvStoreEntry, tvStoreName, tvTime, tvTitle, tvVipPrice, vp);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
