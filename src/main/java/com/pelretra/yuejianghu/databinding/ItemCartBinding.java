/*
 * Wraps one item_cart row (a check box, a logo, a nested RecyclerView and a name) so callers can
 * fill it through fields. The inflate overloads inflate the layout and feed the root to bind. bind
 * finds the four views in a fixed order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
 * Holds the check box, logo, name and goods list views of the item_cart layout (one shop in the
 * cart).
 */
public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final CornerImageView ivLogo;

  /**
   * The nested list view; this binding only holds it, and setting its adapter and layout manager
   * is left to the caller.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName;

  private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBox,
      @NonNull CornerImageView ivLogo, @NonNull RecyclerView rv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivLogo = ivLogo;
    this.rv = rv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      // The row is attached before bind runs, so if a view is missing, the exception is thrown
      // with the row already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_box, iv_logo, rv and tv_name in order and throws naming the first missing one; the
   * root must be a LinearLayout.
   */
  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CornerImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCartBinding((LinearLayout) rootView, ivBox, ivLogo, rv, tvName);
    }
    // With four checks, id is whichever check failed first: if iv_box and iv_logo are found but rv
    // is not, id is R.id.rv, and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
