/*
 * Binds the item_order_add_sku layout to typed fields for a picture, a bottom row, and text views
 * for count, name, price and time. The inflate overloads create the view tree and call bind. bind
 * resolves the six ids one after another under the root and stops at the first that is absent. It
 * returns the holder only when every lookup succeeds and the root is a LinearLayout.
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
 * Holds the picture, texts and bottom row of the item_order_add_sku layout.
 */
public final class ItemOrderAddSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  /**
   * A LinearLayout found by the ll_bottom id; its children are not bound here, so callers must
   * reach them through this view.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private ItemOrderAddSkuBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
      @NonNull LinearLayout llBottom, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderAddSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater with attachToRoot false keeps the layout params, while
    // attachment depends on the flag. addView is called on parent, so it must be non-null if the
    // flag is true.
    View root = inflater.inflate(R.layout.item_order_add_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_pic, ll_bottom, tv_count, tv_name, tv_price and tv_time in order and throws naming
   * the first missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemOrderAddSkuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast to CornerImageView happens at this assignment; a different view class under
      // iv_pic throws here.
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // If ll_bottom resolves to a view that is not a LinearLayout, this assignment throws
      // ClassCastException.
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All six lookups are non-null at this point; the root cast is the last check.
      return new ItemOrderAddSkuBinding((LinearLayout) rootView, ivPic, llBottom, tvCount, tvName,
          tvPrice, tvTime);
    }
    // id names the first missing view; getResourceName converts it to a readable name such as
    // com.pelretra.yuejianghu:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
