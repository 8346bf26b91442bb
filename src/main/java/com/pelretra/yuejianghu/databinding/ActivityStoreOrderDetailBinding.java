/*
 * Wraps the activity_store_order_detail layout, a LinearLayout root with twenty-five required
 * children: two FrameLayouts, two ImageViews, three LinearLayouts and eighteen TextViews. inflate
 * creates the tree detached, optionally attaches it to a parent, and passes it to bind. bind looks
 * up every child by id, in alphabetical order of the id names. The first miss ends the search and
 * its resource name goes into a NullPointerException, so a caller gets either a complete holder or
 * an exception.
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
 * Only bind can construct instances, so each of the twenty-five public fields is set once from a
 * successful lookup and stays non-null for the holder's life.
 */
public final class ActivityStoreOrderDetailBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llRemark;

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
  public final TextView tvProjectFee;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvShipFee;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. Eighteen of them share
   * the TextView type, so swapping two, for example tvLeft and tvRight, still compiles but binds
   * each field to the other's view.
   */
  private ActivityStoreOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCoupon, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layout, @NonNull LinearLayout llAddressInfo,
      @NonNull LinearLayout llRemark, @NonNull TextView tvAddTime,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressName, @NonNull TextView tvCall,
      @NonNull TextView tvChat, @NonNull TextView tvCouponFee, @NonNull TextView tvLeft,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPayFee, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayType, @NonNull TextView tvProjectFee, @NonNull TextView tvRemark,
      @NonNull TextView tvRight, @NonNull TextView tvService, @NonNull TextView tvServiceType,
      @NonNull TextView tvShipFee, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flCoupon = flCoupon;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.llAddressInfo = llAddressInfo;
    this.llRemark = llRemark;
    this.tvAddTime = tvAddTime;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvCall = tvCall;
    this.tvChat = tvChat;
    this.tvCouponFee = tvCouponFee;
    this.tvLeft = tvLeft;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayFee = tvPayFee;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvProjectFee = tvProjectFee;
    this.tvRemark = tvRemark;
    this.tvRight = tvRight;
    this.tvService = tvService;
    this.tvServiceType = tvServiceType;
    this.tvShipFee = tvShipFee;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received as its root, not the child found under
    // R.id.layout.
    return rootView;
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and a non-null parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_store_order_detail, parent, false);
    // Attaching is done here instead, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still names the view that failed.
    missingId: {
      id = R.id.fl_coupon;
      FrameLayout flCoupon = rootView.findViewById(id);
      if (flCoupon == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_coupon_fee;
      TextView tvCouponFee = rootView.findViewById(id);
      if (tvCouponFee == null) {
        break missingId;
      }

      // Example: if tv_left is absent, the break happens here with id equal to R.id.tv_left. The
      // eleven lookups from tv_order_number to tv_status never run, and the message ends in
      // id/tv_left.
      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee;
      TextView tvPayFee = rootView.findViewById(id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_project_fee;
      TextView tvProjectFee = rootView.findViewById(id);
      if (tvProjectFee == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_ship_fee;
      TextView tvShipFee = rootView.findViewById(id);
      if (tvShipFee == null) {
        break missingId;
      }

      // tv_status is the last lookup, and the holder is built only after it passes.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast succeeds only when the bound root is a LinearLayout. A root of another type
      // throws ClassCastException here, after all twenty-five lookups have passed.
      return new ActivityStoreOrderDetailBinding((LinearLayout) rootView, flCoupon, flTitle, ivBack,
          ivLogo, layout, llAddressInfo, llRemark, tvAddTime, tvAddressDetail, tvAddressName,
          tvCall, tvChat, tvCouponFee, tvLeft, tvOrderNumber, tvPayFee, tvPayTime, tvPayType,
          tvProjectFee, tvRemark, tvRight, tvService, tvServiceType, tvShipFee, tvStatus);
    }
    // getResourceName expands the numeric id into its full resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the first miss. Restoring
    // it may expose another missing view on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
