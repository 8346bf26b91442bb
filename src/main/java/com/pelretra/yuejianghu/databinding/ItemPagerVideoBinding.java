package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.module.video.widget.VideoInfoView;

/**
 * Holds the frame, thumbnail and info views of the item_pager_video layout (one page of the video
 * feed).
 */
public final class ItemPagerVideoBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as the layout's FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root; it is the root itself only if the root carries fl_father.
   */
  @NonNull
  public final FrameLayout flFather;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final VideoInfoView vInfo;

  private ItemPagerVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFather,
      @NonNull ImageView ivThumb, @NonNull VideoInfoView vInfo) {
    this.rootView = rootView;
    this.flFather = flFather;
    this.ivThumb = ivThumb;
    this.vInfo = vInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until something adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still provides layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pager_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks fl_father, iv_thumb and v_info in order and throws naming the first missing one; the
   * root must be a FrameLayout.
   */
  @NonNull
  public static ItemPagerVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_father;
      // findViewById returns the first match in the subtree, so a repeated id deeper down is never
      // bound.
      FrameLayout flFather = rootView.findViewById(id);
      if (flFather == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.v_info;
      VideoInfoView vInfo = rootView.findViewById(id);
      if (vInfo == null) {
        break missingId;
      }

      return new ItemPagerVideoBinding((FrameLayout) rootView, flFather, ivThumb, vInfo);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
