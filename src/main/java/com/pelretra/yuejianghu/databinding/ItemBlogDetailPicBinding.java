/*
 * Wraps the item_blog_detail_pic layout: a LinearLayout root holding a rounded image iv_pic and an
 * ImageView iv_play. inflate builds the tree and bind looks up both views in order before
 * constructing the binding. If either view is missing, the result is an exception rather than a
 * binding.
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

public final class ItemBlogDetailPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  private ItemBlogDetailPicBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView ivPic, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the exact root view that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemBlogDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. The attach decision is made below.
    View root = inflater.inflate(R.layout.item_blog_detail_pic, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogDetailPicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // iv_pic is looked up before iv_play, so if both are absent the reported id is iv_pic.
    missingId: {
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The cast limits this binding to roots that are LinearLayouts. Other root types throw
      // ClassCastException.
      return new ItemBlogDetailPicBinding((LinearLayout) rootView, ivPic, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
