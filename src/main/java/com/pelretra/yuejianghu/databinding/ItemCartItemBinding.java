/*
 * Wraps one item_cart_item row so callers reach its nine views (a check box, a picture, the count
 * buttons and five texts) through fields. The inflate overloads inflate the layout and pass the
 * root to bind, which also accepts a row inflated elsewhere. Nothing is built unless all nine ids
 * are found.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Holds the check box, picture, texts and count buttons of the item_cart_item layout.
 */
public final class ItemCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivBox, ivMinus and ivPlus are typed as plain ImageView, while ivPic must be a CornerImageView;
   * a view of the wrong class under these ids fails at lookup with ClassCastException.
   */
  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  private ItemCartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivMinus, @NonNull CornerImageView ivPic, @NonNull ImageView ivPlus,
      @NonNull TextView tvCost, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivMinus = ivMinus;
    this.ivPic = ivPic;
    this.ivPlus = ivPlus;
    this.tvCost = tvCost;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_item, parent, false);
    if (attachToParent) {
      // The row is attached before bind runs, so if a view is missing, the exception comes after
      // the row is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_box, iv_minus, iv_pic, iv_plus, tv_cost, tv_count, tv_name, tv_price and tv_sku in
   * order and throws naming the first missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemCartItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in alphabetical order of the ids, and that order decides which id is reported
    // when several are absent: with both iv_minus and tv_sku missing, only iv_minus is named.
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the LinearLayout cast is the last check.
      return new ItemCartItemBinding((LinearLayout) rootView, ivBox, ivMinus, ivPic, ivPlus, tvCost,
          tvCount, tvName, tvPrice, tvSku);
    }
    // getResourceName turns the int id back into its full resource name; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
