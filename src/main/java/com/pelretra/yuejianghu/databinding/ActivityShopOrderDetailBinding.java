/*
 * Collects the twenty-nine views of the activity_shop_order_detail layout into typed final fields
 * on a LinearLayout root. inflate builds the layout and passes its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind checks the ids one at a time, so a binding exists
 * only when all twenty-nine lookups succeed. Otherwise the first absent id is reported through a
 * NullPointerException. The instance only holds references; it sets no text or listeners on the
 * views it finds.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * getRoot is narrowed here to return LinearLayout, so callers need no cast.
 */
public final class ActivityShopOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCoupon;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the view whose id is layout, cast to LinearLayout. It can be the root itself only if the
   * root carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llShipName;

  @NonNull
  public final LinearLayout llShipNumber;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCouponFee;

  @NonNull
  public final TextView tvGoodsFee;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShipFee;

  @NonNull
  public final TextView tvShipName;

  @NonNull
  public final TextView tvShipNumber;

  @NonNull
  public final TextView tvShipType;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the root plus the twenty-nine views in the same order as the fields. bind passes them by
   * position, so adding a view means changing the fields, this parameter list and the call in bind
   * together.
   */
  private ActivityShopOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCoupon, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layout, @NonNull LinearLayout llAddressInfo,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llShipName,
      @NonNull LinearLayout llShipNumber, @NonNull TextView tvAddTime,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressName, @NonNull TextView tvCall,
      @NonNull TextView tvChat, @NonNull TextView tvCouponFee, @NonNull TextView tvGoodsFee,
      @NonNull TextView tvLeft, @NonNull TextView tvOrderNumber, @NonNull TextView tvPayFee,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvRemark,
      @NonNull TextView tvRight, @NonNull TextView tvShipFee, @NonNull TextView tvShipName,
      @NonNull TextView tvShipNumber, @NonNull TextView tvShipType, @NonNull TextView tvShop,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flCoupon = flCoupon;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.llAddressInfo = llAddressInfo;
    this.llRemark = llRemark;
    this.llShipName = llShipName;
    this.llShipNumber = llShipNumber;
    this.tvAddTime = tvAddTime;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvCall = tvCall;
    this.tvChat = tvChat;
    this.tvCouponFee = tvCouponFee;
    this.tvGoodsFee = tvGoodsFee;
    this.tvLeft = tvLeft;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayFee = tvPayFee;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvRemark = tvRemark;
    this.tvRight = tvRight;
    this.tvShipFee = tvShipFee;
    this.tvShipName = tvShipName;
    this.tvShipNumber = tvShipNumber;
    this.tvShipType = tvShipType;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true, LayoutInflater would
    // return parent, and the LinearLayout cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_shop_order_detail, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view. The labeled block lets one shared throw serve all twenty-nine checks.
    missingId: {
      id = R.id.fl_coupon;
      // First lookup. If fl_coupon is absent, no other view is searched for, and the message names
      // fl_coupon even when later views are missing too.
      FrameLayout flCoupon = (FrameLayout) rootView.findViewById(id);
      if (flCoupon == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      // A view found under this id but of a different class makes the cast throw
      // ClassCastException, which escapes bind instead of the missing-view message.
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = (LinearLayout) rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = (LinearLayout) rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_ship_name;
      // Container lookups are required exactly like the TextView ones; a missing ll_ship_name
      // stops bind the same way.
      LinearLayout llShipName = (LinearLayout) rootView.findViewById(id);
      if (llShipName == null) {
        break missingId;
      }

      id = R.id.ll_ship_number;
      LinearLayout llShipNumber = (LinearLayout) rootView.findViewById(id);
      if (llShipNumber == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      // Ids are checked in alphabetical order of their names, not by position in the layout. For
      // instance, a missing tv_add_time is reported before a missing tv_status.
      TextView tvAddTime = (TextView) rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = (TextView) rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = (TextView) rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = (TextView) rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = (TextView) rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_coupon_fee;
      TextView tvCouponFee = (TextView) rootView.findViewById(id);
      if (tvCouponFee == null) {
        break missingId;
      }

      id = R.id.tv_goods_fee;
      TextView tvGoodsFee = (TextView) rootView.findViewById(id);
      if (tvGoodsFee == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee;
      TextView tvPayFee = (TextView) rootView.findViewById(id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = (TextView) rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = (TextView) rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_ship_fee;
      TextView tvShipFee = (TextView) rootView.findViewById(id);
      if (tvShipFee == null) {
        break missingId;
      }

      id = R.id.tv_ship_name;
      TextView tvShipName = (TextView) rootView.findViewById(id);
      if (tvShipName == null) {
        break missingId;
      }

      id = R.id.tv_ship_number;
      TextView tvShipNumber = (TextView) rootView.findViewById(id);
      if (tvShipNumber == null) {
        break missingId;
      }

      id = R.id.tv_ship_type;
      TextView tvShipType = (TextView) rootView.findViewById(id);
      if (tvShipType == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = (TextView) rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // Last of the twenty-nine lookups; once it passes, every local is non-null and the return
      // below runs.
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. The
      // arguments follow the constructor's parameter order.
      return new ActivityShopOrderDetailBinding((LinearLayout) rootView, flCoupon, flTitle, ivBack,
          ivLogo, layout, llAddressInfo, llRemark, llShipName, llShipNumber, tvAddTime,
          tvAddressDetail, tvAddressName, tvCall, tvChat, tvCouponFee, tvGoodsFee, tvLeft,
          tvOrderNumber, tvPayFee, tvPayTime, tvPayType, tvRemark, tvRight, tvShipFee, tvShipName,
          tvShipNumber, tvShipType, tvShop, tvStatus);
    }
    // getResourceName expands the int id to its full name, such as one ending in id/ll_remark. It
    // throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
