/*
 * Binds the order payment layout (R.layout.activity_order_pay) to six typed views: a close
 * ImageView and five TextViews. inflate builds the tree and defers to bind, which finds each view
 * by id and passes them with the root to the private constructor. Fields are final and set once,
 * and bind either returns a full binding or throws, naming the first id it could not find.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityOrderPayBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the given view to LinearLayout, so the layout must start
   * with a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWx;

  private ActivityOrderPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAli, @NonNull TextView tvMoney, @NonNull TextView tvNext,
      @NonNull TextView tvTime, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAli = tvAli;
    this.tvMoney = tvMoney;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and only borrows parent's layout params. Attaching
    // manually on the next line needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order iv_close, tv_ali, tv_money, tv_next, tv_time, tv_wx. The first
      // null result ends the block with id still set to that entry.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      TextView tvAli = rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all six lookups succeed, so a root of the wrong type
      // raises ClassCastException rather than the missing-view error.
      return new ActivityOrderPayBinding((LinearLayout) rootView, ivClose, tvAli, tvMoney, tvNext,
          tvTime, tvWx);
    }
    // For example, with tv_money and tv_wx both absent, id is R.id.tv_money, so only that name
    // reaches the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
