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
 * Holds the picture, name, spec and button views of the item_order_comment layout.
 */
public final class ItemOrderCommentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as the layout's LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpec;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ItemOrderCommentBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
      @NonNull TextView tvBtn, @NonNull TextView tvName, @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvBtn = tvBtn;
    this.tvName = tvName;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until something adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still provides layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks iv_pic, tv_btn, tv_name and tv_spec in order and throws naming the first missing one;
   * the root must be a LinearLayout.
   */
  @NonNull
  public static ItemOrderCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // findViewById also matches the root itself and returns the first hit, so a repeated id
      // deeper down is never bound.
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      return new ItemOrderCommentBinding((LinearLayout) rootView, ivPic, tvBtn, tvName, tvSpec);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
