/*
 * Binds the single title view of an item_buy_type_title row; inflate creates the row, and bind
 * checks that tv_title exists before wrapping it.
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

/**
 * Holds the single title view of the item_buy_type_title layout.
 */
public final class ItemBuyTypeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemBuyTypeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyTypeTitleBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; its id goes straight into the message.
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    // Only an absent id lands here; the message carries the resource's full name rather than the
    // raw int, for example a name ending in id/tv_title.
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the lookup, so a root that is not a LinearLayout fails only once
    // tv_title has been found.
    return new ItemBuyTypeTitleBinding((LinearLayout) rootView, tvTitle);
  }
}
