/*
 * Maps the item_group_member layout onto typed fields for an avatar, an inner frame and a name.
 * Each inflate overload inflates the layout and delegates to bind. bind finds every id under the
 * given root in a fixed order and throws as soon as one is missing, so a holder that is returned
 * never has null fields.
 */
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
 * Holds the frame, avatar and name views of the item_group_member layout.
 */
public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivAvatar;

  /**
   * Resolved by id like the others, so this is whatever LinearLayout in the tree carries
   * ll_father, which may include the root itself.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView tvName;

  private ItemGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivAvatar,
      @NonNull LinearLayout llFather, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFather = llFather;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, leaving it to the caller to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the flag decides the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_avatar, ll_father and tv_name in order and throws naming the first missing one; the
   * root must be a LinearLayout.
   */
  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only after iv_avatar was found, which keeps the reported id equal to the first one
      // missing.
      id = R.id.ll_father;
      LinearLayout llFather = rootView.findViewById(id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the layout's top view is of another type.
      return new ItemGroupMemberBinding((LinearLayout) rootView, ivAvatar, llFather, tvName);
    }
    // For example, a missing ll_father yields a message ending in id/ll_father.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
