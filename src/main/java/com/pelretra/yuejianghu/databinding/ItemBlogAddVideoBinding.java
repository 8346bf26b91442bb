/*
 * Wraps the item_blog_add_video layout, whose ConstraintLayout root holds iv_pic and iv_remove.
 * inflate produces the tree, and bind finds both views before constructing the binding. The
 * lookups match those of ItemBlogAddPicBinding, so the two bindings differ only in which layout
 * inflate loads.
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

public final class ItemBlogAddVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivRemove;

  private ItemBlogAddVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBlogAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. parent, if given, only supplies its layout params, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_blog_add_video, parent, false);
    if (attachToParent) {
      // Calling addView here means parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogAddVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // A missing iv_pic breaks out before iv_remove is looked up, so only the first missing id
    // appears in the error.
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

      // This is reached only after both views are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemBlogAddVideoBinding((ConstraintLayout) rootView, ivPic, ivRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
