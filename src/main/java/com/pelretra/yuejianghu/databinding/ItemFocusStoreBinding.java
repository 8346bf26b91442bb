/*
 * Binds the item_focus_store row to typed references for its box, logo, count, distance and name
 * views, so callers need not look each one up by id. Both inflate overloads inflate the layout,
 * may attach it to a parent, and hand the root to bind. bind can also be called directly on a view
 * inflated elsewhere, and it either returns a complete holder or throws.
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

/**
 * Holds the check box, logo, name, count and distance views of the item_focus_store layout.
 */
public final class ItemFocusStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  private ItemFocusStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivLogo, @NonNull TextView tvCount, @NonNull TextView tvDistance,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivLogo = ivLogo;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create layout params for that
    // parent. The add below is left to the flag, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_focus_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_box, iv_logo, tv_count, tv_distance and tv_name in order and throws naming the first
   * missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemFocusStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves behind the id that was not
      // found.
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even when all five
      // views are present.
      return new ItemFocusStoreBinding((LinearLayout) rootView, ivBox, ivLogo, tvCount, tvDistance,
          tvName);
    }
    // getResourceName returns the full name, for example com.pelretra.yuejianghu:id/iv_box, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
