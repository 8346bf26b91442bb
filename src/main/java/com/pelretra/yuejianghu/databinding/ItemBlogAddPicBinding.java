/*
 * Wraps the item_blog_add_pic layout: a ConstraintLayout root with a rounded image iv_pic and an
 * ImageView iv_remove. inflate creates the tree and bind finds both children in order before
 * building the binding. Because bind checks only ids and types under the given root, it accepts
 * any view tree that has those two ids with matching classes.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ItemBlogAddPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivRemove;

  private ItemBlogAddPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerImageView ivPic, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The parent, when present, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_blog_add_pic, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogAddPicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // iv_pic is checked before iv_remove, so if both are missing the message reports iv_pic.
    missingId: {
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // Both children have been found, so the binding is built. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemBlogAddPicBinding((ConstraintLayout) rootView, ivPic, ivRemove);
    }
    // id holds whichever lookup failed last, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
