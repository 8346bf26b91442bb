/*
 * Binds the one picture view of an item_buy_type_header row, whether it was created through either
 * inflate overload or handed in from elsewhere through bind.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Holds the single picture view of the item_buy_type_header layout.
 */
public final class ItemBuyTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  private ItemBuyTypeHeaderBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and carries
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyTypeHeaderBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; its id goes straight into the message.
    CornerImageView ivPic = rootView.findViewById(R.id.iv_pic);
    // findViewById also checks rootView itself, so a root carrying the iv_pic id would satisfy
    // this; a view of another type under that id throws ClassCastException at the assignment
    // instead of reaching here.
    if (ivPic == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_pic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; any other root type fails this cast with
    // ClassCastException.
    return new ItemBuyTypeHeaderBinding((LinearLayout) rootView, ivPic);
  }
}
