/*
 * Holds the CornerImageView picture and the name, on and price labels of the item_off_shelf
 * layout, whose root is a LinearLayout. inflate inflates that layout and passes its root to bind.
 * bind finds the four children by id, stops at the first missing one and throws with its resource
 * name, and otherwise returns a binding whose fields cannot change.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ItemOffShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Requires the project's CornerImageView class under iv_pic; a plain ImageView with that id
   * makes the lookup throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOn;

  @NonNull
  public final TextView tvPrice;

  private ItemOffShelfBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivPic,
      @NonNull TextView tvName, @NonNull TextView tvOn, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvOn = tvOn;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource item_off_shelf fixes which layout this overload inflates; bind itself accepts
    // any view and checks only for the ids it needs.
    View root = inflater.inflate(R.layout.item_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffShelfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_pic;
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_on;
      TextView tvOn = rootView.findViewById(id);
      if (tvOn == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemOffShelfBinding((LinearLayout) rootView, ivPic, tvName, tvOn, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
