/*
 * Builds a typed holder for the item_goods_edit_pic layout, which contains a picture and a remove
 * button. inflate creates the views and passes the root to bind. bind resolves both ids in order
 * and either returns the holder or throws, naming the first id it could not find.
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

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Holds the picture and remove button of the item_goods_edit_pic layout.
 */
public final class ItemGoodsEditPicBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivPicRemove;

  private ItemGoodsEditPicBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
      @NonNull ImageView ivPicRemove) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPicRemove = ivPicRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; adding the root to it happens below, and only
    // when the flag is set.
    View root = inflater.inflate(R.layout.item_goods_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_pic and iv_pic_remove in order and throws naming the first missing one; the root must
   * be a LinearLayout.
   */
  @NonNull
  public static ItemGoodsEditPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // The assignment casts to CornerImageView, so a view of another type carrying iv_pic throws
      // ClassCastException here instead of returning null.
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic_remove;
      ImageView ivPicRemove = rootView.findViewById(id);
      if (ivPicRemove == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemGoodsEditPicBinding((LinearLayout) rootView, ivPic, ivPicRemove);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
