/*
 * Holds the nine views of one item_coupon layout under a FrameLayout root: a ConstraintLayout
 * Barrier, a DividerView named line, several text views and a plain View vLeft. bind checks each
 * id in declaration order. It either builds the binding with all of them or throws, naming the
 * first absent id. The inflate overloads only inflate, optionally attach, and defer to bind.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.DividerView;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * looked up by id like any other child even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final DividerView line;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOption;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View vLeft;

  private ItemCouponBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull DividerView line, @NonNull TextView tvCondition, @NonNull TextView tvDate,
      @NonNull TextView tvFlag, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvOption, @NonNull View vLeft) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.line = line;
    this.tvCondition = tvCondition;
    this.tvDate = tvDate;
    this.tvFlag = tvFlag;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOption = tvOption;
    this.vLeft = vLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but never attached by the inflater. With
    // attachToParent true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The barrier is the first id checked, so a layout missing it reports barrier even if other
      // views are also absent.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.line;
      DividerView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.v_left;
      // Because the target type is View, any view with id v_left passes, so this lookup fails only
      // when the id is absent.
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      // The cast requires item_coupon to have a FrameLayout root.
      return new ItemCouponBinding((FrameLayout) rootView, barrier, line, tvCondition, tvDate,
          tvFlag, tvMoney, tvName, tvOption, vLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
