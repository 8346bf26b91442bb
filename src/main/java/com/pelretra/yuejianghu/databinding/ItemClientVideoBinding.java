/*
 * Wraps one item_client_video row, a cover picture with a check box and a count, so callers set
 * those views through fields. Rows come either from an inflate overload, which inflates and then
 * binds, or from bind on an existing view. bind stops at the first absent id and throws.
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
 * Holds the cover, check box and count views of the item_client_video layout.
 */
public final class ItemClientVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBox;

  /**
   * Must be a CornerImageView under iv_cover; the generic findViewById casts to this type, so
   * another class under that id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvCount;

  private ItemClientVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull CornerImageView ivCover, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_client_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_box, iv_cover and tv_count in order and throws naming the first missing one; the root
   * must be a LinearLayout.
   */
  @NonNull
  public static ItemClientVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      return new ItemClientVideoBinding((LinearLayout) rootView, ivBox, ivCover, tvCount);
    }
    // Example: with iv_box present and iv_cover absent, id is R.id.iv_cover, tv_count is never
    // looked up, and the message names iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
