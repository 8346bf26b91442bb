/*
 * Holds the views of one item_comment_add_pic layout: a LinearLayout root, a picture view and a
 * remove icon. Both inflate overloads end in bind, which looks up every child id before the
 * private constructor runs. A binding therefore exists only once all its views were found, and its
 * fields never change afterwards.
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

public final class ItemCommentAddPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final ImageView ivPicRemove;

  private ItemCommentAddPicBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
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
  public static ItemCommentAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching waits
    // for the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_add_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentAddPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic_remove;
      ImageView ivPicRemove = rootView.findViewById(id);
      if (ivPicRemove == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemCommentAddPicBinding((LinearLayout) rootView, ivPic, ivPicRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
