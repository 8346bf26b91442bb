/*
 * Wraps one item_focus_shop row so callers set its check box, picture, name and time views through
 * fields instead of finding them each time. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks four ids in a fixed order and builds the binding only when every one
 * is found.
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
 * Holds the check box, picture, name and time views of the item_focus_shop layout.
 */
public final class ItemFocusShopBinding implements ViewBinding {
  /**
   * The same view bind received, held as a LinearLayout and returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  /**
   * The last view checked in bind, so it is reported missing only when the three before it are all
   * present.
   */
  @NonNull
  public final TextView tvTime;

  private ItemFocusShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_focus_shop, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing view throws with the row already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_box, iv_pic, tv_name and tv_time in order and throws naming the first missing one;
   * the root must be a LinearLayout.
   */
  @NonNull
  public static ItemFocusShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast is last; a root that is not a LinearLayout fails here with ClassCastException
      // even though every view was found.
      return new ItemFocusShopBinding((LinearLayout) rootView, ivBox, ivPic, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
