/*
 * Keeps typed references to the seven child views of an item layout rooted in a LinearLayout: one
 * ImageView, one CornerImageView and five TextViews. Either inflate method builds the tree and
 * passes it to bind, which may also be given a view inflated elsewhere. bind searches the seven
 * ids in a fixed order and stops at the first absent one. Only when all seven are found does it
 * call the private constructor, so each field of a returned instance is non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ItemTaobaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this constructor, after all seven lookups have returned non-null views.
   */
  private ItemTaobaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull CornerImageView ivCover, @NonNull TextView tvCount, @NonNull TextView tvCoupon,
      @NonNull TextView tvEarn, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
    this.tvCoupon = tvCoupon;
    this.tvEarn = tvEarn;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaobaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive layout parameters from, so the root has
    // none until it is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaobaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; the view is attached below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_taobao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaobaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is iv_box, iv_cover, tv_count, tv_coupon, tv_earn, tv_name, tv_price; if iv_box
    // and iv_cover are found but tv_count is not, id is left at tv_count and later views are never
    // searched.
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_earn;
      TextView tvEarn = rootView.findViewById(id);
      if (tvEarn == null) {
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

      // The cast requires the root itself to be a LinearLayout, otherwise ClassCastException.
      return new ItemTaobaoBinding((LinearLayout) rootView, ivBox, ivCover, tvCount, tvCoupon,
          tvEarn, tvName, tvPrice);
    }
    // Reached only through a break; the int id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
