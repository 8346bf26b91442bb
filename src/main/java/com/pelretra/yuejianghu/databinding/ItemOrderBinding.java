/*
 * Binds the item_order row to typed fields for a nested RecyclerView and text views for the order
 * number, status, count, total and two action labels. The inflate overloads inflate
 * R.layout.item_order and delegate to bind. bind checks seven ids in a fixed order and returns the
 * holder only when all are present. Nothing here configures the RecyclerView; setting its layout
 * manager and adapter is left to the caller.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * Holds the number, status, goods list, totals and the two buttons of the item_order layout.
 */
public final class ItemOrderBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; the nested list and text views are found by id under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The support-library RecyclerView from the layout, bound as-is with no layout manager or
   * adapter set by this class.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvCount, @NonNull TextView tvLeft, @NonNull TextView tvNumber,
      @NonNull TextView tvRight, @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCount = tvCount;
    this.tvLeft = tvLeft;
    this.tvNumber = tvNumber;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, attachToRoot is false and attachment depends on the flag; calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rv, tv_count, tv_left, tv_number, tv_right, tv_status and tv_total in order and throws
   * naming the first missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A view carrying rv that is not a support RecyclerView throws ClassCastException at this
      // assignment.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_total is the last check; getting past it means all seven views exist.
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast is the final requirement on the root.
      return new ItemOrderBinding((LinearLayout) rootView, rv, tvCount, tvLeft, tvNumber, tvRight,
          tvStatus, tvTotal);
    }
    // The remaining id is the first one that failed, reported by its full resource name, for
    // example ending in id/tv_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
