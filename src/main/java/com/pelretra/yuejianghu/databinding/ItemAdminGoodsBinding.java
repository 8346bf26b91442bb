/*
 * Gives typed access to the views of the item_admin_goods layout. inflate builds the tree and
 * calls bind. bind resolves six required children in a fixed order and then constructs the
 * binding, so every public field is non-null once an instance exists. A root that lacks any of
 * these ids produces an exception instead of a partly filled binding.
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

public final class ItemAdminGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvVipPrice;

  private ItemAdminGoodsBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivCover,
      @NonNull TextView tvBtn, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvSellPrice, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBtn = tvBtn;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSellPrice = tvSellPrice;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Whether the root is added to it is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.item_admin_goods, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but is dereferenced here, so callers that pass true must also
      // pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminGoodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order. If both tv_name and tv_vip_price are absent, the exception
    // reports tv_name, because the block exits at the first failure.
    missingId: {
      id = R.id.iv_cover;
      CornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a LinearLayout.
      return new ItemAdminGoodsBinding((LinearLayout) rootView, ivCover, tvBtn, tvCount, tvName,
          tvSellPrice, tvVipPrice);
    }
    // Runs only after a break. id still holds the id that just failed, so the message reports that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
