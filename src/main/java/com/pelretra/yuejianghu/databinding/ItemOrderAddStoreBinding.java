/*
 * Holds typed references to every control of the item_order_add_store layout: the store logo and
 * name, a service-type row with a radio group of home and shop buttons, coupon, service and total
 * fee texts, a remark text and an edit field. inflate builds the tree and passes its root to bind.
 * bind resolves fourteen ids in a fixed order. Unlike the LinearLayout-rooted item bindings, the
 * root here must be a FrameLayout, and getRoot returns that type.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * Holds the store, service type, fee and remark views of the item_order_add_store layout; unlike
 * item_order_add_shop it offers home or in-store service.
 */
public final class ItemOrderAddStoreBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; callers that add it to a container get this type back,
   * not LinearLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single edit field, bound by the id et; no other EditText in this layout is exposed.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbShop;

  /**
   * The group and its two buttons are bound separately, so a caller can read the checked id from
   * rg or query rbHome and rbShop directly. bind does not check that the buttons are children of
   * rg.
   */
  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCouponFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvType;

  private ItemOrderAddStoreBinding(@NonNull FrameLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCoupon, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llType, @NonNull RadioButton rbHome, @NonNull RadioButton rbShop,
      @NonNull RadioGroup rg, @NonNull TextView tvCouponFee, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvServiceFee, @NonNull TextView tvTotalFee,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.et = et;
    this.ivLogo = ivLogo;
    this.llCoupon = llCoupon;
    this.llItem = llItem;
    this.llType = llType;
    this.rbHome = rbHome;
    this.rbShop = rbShop;
    this.rg = rg;
    this.tvCouponFee = tvCouponFee;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvServiceFee = tvServiceFee;
    this.tvTotalFee = tvTotalFee;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached FrameLayout root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent influences only the layout params; attachment follows attachToParent below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_add_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks et, iv_logo, ll_coupon, ll_item, ll_type, rb_home, rb_shop, rg, tv_coupon_fee, tv_name,
   * tv_remark, tv_service_fee, tv_total_fee and tv_type in order and throws naming the first
   * missing one; the root must be a FrameLayout.
   */
  @NonNull
  public static ItemOrderAddStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup so the exception can name it; with fourteen lookups,
      // the first missing id in this order is reported even if later ones are also absent.
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      // rb_home and rb_shop are looked up under the root, not under rg; either one missing stops
      // bind before rg is checked.
      id = R.id.rb_home;
      RadioButton rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_shop;
      RadioButton rbShop = rootView.findViewById(id);
      if (rbShop == null) {
        break missingId;
      }

      // A view carrying rg that is not a RadioGroup throws ClassCastException at this assignment,
      // not the NullPointerException below.
      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_fee;
      TextView tvCouponFee = rootView.findViewById(id);
      if (tvCouponFee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = rootView.findViewById(id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The root must be a FrameLayout
      // or this cast throws.
      return new ItemOrderAddStoreBinding((FrameLayout) rootView, et, ivLogo, llCoupon, llItem,
          llType, rbHome, rbShop, rg, tvCouponFee, tvName, tvRemark, tvServiceFee, tvTotalFee,
          tvType);
    }
    // getResourceName turns the failing id into a full name such as
    // com.pelretra.yuejianghu:id/tv_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
