/*
 * Wraps one inflated item_buy_shop_sku row so callers reach its picture, name and member price
 * views through fields instead of repeated lookups. Either inflate overload creates the row and
 * hands it to bind, which finds each required view and throws if one is absent. bind can also take
 * a view inflated elsewhere.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Holds the picture, name and member price views of the item_buy_shop_sku layout.
 */
public final class ItemBuyShopSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipPrice;

  private ItemBuyShopSkuBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
      @NonNull TextView tvName, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyShopSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has none to build the root's layout params from, so the
    // returned row is detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyShopSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here and attaching is done by hand below, so parent only supplies
    // layout params and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_shop_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_pic, tv_name and tv_vip_price in order and throws naming the first missing one; the
   * root must be a LinearLayout.
   */
  @NonNull
  public static ItemBuyShopSkuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast runs last, so a missing view is
      // reported before a wrong root type fails with ClassCastException.
      return new ItemBuyShopSkuBinding((LinearLayout) rootView, ivPic, tvName, tvVipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
