/*
 * Inflates or wraps the activity_buy_refund_detail layout and holds sixteen of its views, plus the
 * LinearLayout root, as final fields. Both inflate overloads end in bind, which looks up every id
 * in a fixed order. It either builds an instance or throws a NullPointerException naming the first
 * id it could not find. After bind returns, every public field is non-null and is never
 * reassigned.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityBuyRefundDetailBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final FrameLayout flTitle;

  public final ImageView ivBack;

  public final ImageView ivLogo;

  public final LinearLayout layout;

  public final LinearLayout llPic;

  public final TextView tvCall;

  public final TextView tvCancel;

  public final TextView tvChat;

  public final TextView tvFee;

  public final TextView tvNumber;

  public final TextView tvOrder;

  public final TextView tvReason;

  public final TextView tvShop;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance, and bind null-checks every argument
   * first.
   */
  private ActivityBuyRefundDetailBinding(LinearLayout rootView, FrameLayout flTitle,
      ImageView ivBack, ImageView ivLogo, LinearLayout layout, LinearLayout llPic, TextView tvCall,
      TextView tvCancel, TextView tvChat, TextView tvFee, TextView tvNumber, TextView tvOrder,
      TextView tvReason, TextView tvShop, TextView tvStatus, TextView tvTime, TextView tvType) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.llPic = llPic;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvChat = tvChat;
    this.tvFee = tvFee;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvReason = tvReason;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root comes back unattached and without container layout params; the
   * caller must add it somewhere, for example with setContentView(getRoot()).
   */
  public static ActivityBuyRefundDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyRefundDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, inflate returns the parent
    // instead of the layout root, and bind would then search and cast the wrong view. A non-null
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_buy_refund_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts an already inflated hierarchy. findViewById searches rootView and all its
   * descendants, so how deep a view sits does not matter.
   */
  public static ActivityBuyRefundDetailBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null at any step jumps past the return to the throw below. The lookups run top to bottom,
    // so a layout missing both iv_logo and tv_fee reports only iv_logo.
    missingId: {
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

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; if rootView is not a LinearLayout, this
      // cast throws ClassCastException.
      return new ActivityBuyRefundDetailBinding((LinearLayout) rootView, flTitle, ivBack, ivLogo,
          layout, llPic, tvCall, tvCancel, tvChat, tvFee, tvNumber, tvOrder, tvReason, tvShop,
          tvStatus, tvTime, tvType);
    }
    // getResourceName turns the raw int into the package:type/entry form, so a missing tv_type
    // shows up as an entry name ending in id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
