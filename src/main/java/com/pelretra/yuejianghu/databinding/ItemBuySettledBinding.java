/*
 * Inflates or wraps the item_buy_settled layout and exposes its five child views as fields. Both
 * inflate overloads end in bind, which looks up each id once and builds the binding only when all
 * five are found.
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
 * Holds the logo, name, count, distance and placeholder views of the item_buy_settled layout (one
 * settled shop or store).
 */
public final class ItemBuySettledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlaceholder;

  private ItemBuySettledBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvCount, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuySettledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, and its root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuySettledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent's LayoutParams still apply while bind
    // receives the layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_buy_settled, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_logo, tv_count, tv_distance, tv_name and tv_placeholder in order and throws naming
   * the first missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemBuySettledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all five ids
      // were found.
      return new ItemBuySettledBinding((LinearLayout) rootView, ivLogo, tvCount, tvDistance, tvName,
          tvPlaceholder);
    }
    // Turns the id into its full resource name, package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException; for example, a layout without tv_distance fails here
    // after iv_logo and tv_count were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
