/*
 * Gives typed access to the seventeen ID-bearing views of the activity_admin_manage layout, whose
 * root is a FrameLayout. inflate builds the tree, adds it to a parent when asked, and hands it to
 * bind. bind resolves the children one by one and builds the binding only if every lookup
 * succeeds. Unlike the address screens, the title area here is a plain FrameLayout found by ID
 * rather than a nested binding, so its images are separate fields.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * This class holds all {@link View}s which have IDs.
 */
@SuppressWarnings("unchecked")
public final class ActivityAdminManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than as
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById searches the root and all of its descendants, so this view and its siblings need
   * not be direct children of the root.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llTrade;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the call at the end of bind. Most parameters share the type
   * LinearLayout or TextView, so swapping two would still compile but bind the wrong view to a
   * field.
   */
  private ActivityAdminManageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAdd, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llIncome, @NonNull LinearLayout llOff, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llRefund, @NonNull LinearLayout llScan, @NonNull LinearLayout llTrade,
      @NonNull TextView tvAdd, @NonNull TextView tvIncome, @NonNull TextView tvName,
      @NonNull TextView tvOff, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivLogo = ivLogo;
    this.llAdd = llAdd;
    this.llCoupon = llCoupon;
    this.llIncome = llIncome;
    this.llOff = llOff;
    this.llOrder = llOrder;
    this.llRefund = llRefund;
    this.llScan = llScan;
    this.llTrade = llTrade;
    this.tvAdd = tvAdd;
    this.tvIncome = tvIncome;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to build its layout params from. The
    // caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only so the inflater can build layout params; the inflater does not
    // attach the view itself.
    View root = inflater.inflate(R.layout.activity_admin_manage, parent, false);
    // addView runs only on request; with attachToParent true and a null parent, the call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminManageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    // The seventeen lookups run in declaration order, and the first failure ends the block. For
    // example, if ll_refund is absent, the nine views before it are found, and id stays at
    // R.id.ll_refund. Views after it are never looked up.
    missingId: {
      id = R.id.fl_title;
      // If two views in the tree share this ID, findViewById returns the first one it finds, and
      // that view is the one bound.
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = rootView.findViewById(id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = rootView.findViewById(id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = rootView.findViewById(id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      LinearLayout llTrade = rootView.findViewById(id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = rootView.findViewById(id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root needs a cast here, because each child was typed by its own assignment. A
      // root other than FrameLayout fails with ClassCastException.
      return new ActivityAdminManageBinding((FrameLayout) rootView, flTitle, ivBack, ivEdit, ivLogo,
          llAdd, llCoupon, llIncome, llOff, llOrder, llRefund, llScan, llTrade, tvAdd, tvIncome,
          tvName, tvOff, tvTitle);
    }
    // Only the first missing ID is reported, because the block is left as soon as one lookup
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
