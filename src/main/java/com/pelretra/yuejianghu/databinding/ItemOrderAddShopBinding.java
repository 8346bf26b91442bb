/*
 * Collects the thirteen child views of the item_order_add_shop layout under a FrameLayout root: a
 * text input, a logo image, three linear containers, a radio group with two radio buttons and five
 * text labels. inflate builds that layout and hands its root to bind, which finds every child by
 * id in declaration order and throws a NullPointerException naming the first id it cannot find. An
 * instance is created only when all thirteen lookups succeed, so each field is non-null for its
 * whole life.
 */
package com.pelretra.yuejianghu.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ItemOrderAddShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llType;

  /**
   * rbGet and rbSend are looked up from the root like every other child, not through rg, so bind
   * does not check that they sit inside that radio group.
   */
  @NonNull
  public final RadioButton rbGet;

  @NonNull
  public final RadioButton rbSend;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCouponFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShipFee;

  @NonNull
  public final TextView tvTotalFee;

  /**
   * Private, so instances come only from bind, which passes in thirteen views that all passed the
   * null checks.
   */
  private ItemOrderAddShopBinding(@NonNull FrameLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCoupon, @NonNull LinearLayout llGoods,
      @NonNull LinearLayout llType, @NonNull RadioButton rbGet, @NonNull RadioButton rbSend,
      @NonNull RadioGroup rg, @NonNull TextView tvCouponFee, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvShipFee, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.et = et;
    this.ivLogo = ivLogo;
    this.llCoupon = llCoupon;
    this.llGoods = llGoods;
    this.llType = llType;
    this.rbGet = rbGet;
    this.rbSend = rbSend;
    this.rg = rg;
    this.tvCouponFee = tvCouponFee;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvShipFee = tvShipFee;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderAddShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the XML are not applied,
    // since LayoutInflater has no container to build parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_add_shop, parent, false);
    if (attachToParent) {
      // The single-argument addView appends the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAddShopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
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

      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rb_get;
      RadioButton rbGet = rootView.findViewById(id);
      if (rbGet == null) {
        break missingId;
      }

      id = R.id.rb_send;
      RadioButton rbSend = rootView.findViewById(id);
      if (rbSend == null) {
        break missingId;
      }

      // Example: a layout that has rb_get and rb_send but no rg breaks out here with id equal to
      // R.id.rg, so the error names rg even if later views such as tv_total_fee are also missing.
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

      id = R.id.tv_ship_fee;
      TextView tvShipFee = rootView.findViewById(id);
      if (tvShipFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      return new ItemOrderAddShopBinding((FrameLayout) rootView, et, ivLogo, llCoupon, llGoods,
          llType, rbGet, rbSend, rg, tvCouponFee, tvName, tvRemark, tvShipFee, tvTotalFee);
    }
    // Only the first missing id is reported; after adding it, binding again may reveal the next
    // missing one further down the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
