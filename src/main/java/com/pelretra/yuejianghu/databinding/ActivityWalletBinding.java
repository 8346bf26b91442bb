/*
 * Binds the activity_wallet layout: a LinearLayout root, a nested title-bar binding, five
 * LinearLayout rows and two TextViews. inflate inflates detached, optionally adds the root to a
 * parent, then calls bind. bind looks up each view in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the bar's children are reached through it, for example
   * barTitle.tvTitle.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llRechargeRecord;

  @NonNull
  public final LinearLayout llWithdrawRecord;

  /**
   * tvCoin and tvOver map to tv_coin and tv_over, and both are required.
   */
  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOver;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull LinearLayout llExchange, @NonNull LinearLayout llOver,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llRechargeRecord,
      @NonNull LinearLayout llWithdrawRecord, @NonNull TextView tvCoin, @NonNull TextView tvOver) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.llExchange = llExchange;
    this.llOver = llOver;
    this.llRecharge = llRecharge;
    this.llRechargeRecord = llRechargeRecord;
    this.llWithdrawRecord = llWithdrawRecord;
    this.tvCoin = tvCoin;
    this.tvOver = tvOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView below does that when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Resolves the bar's own children inside bar_title. A missing one there fails inside
      // BarTitleBinding.bind with that inner ID in the message.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.ll_exchange;
      LinearLayout llExchange = rootView.findViewById(id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.ll_over;
      LinearLayout llOver = rootView.findViewById(id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_recharge_record;
      LinearLayout llRechargeRecord = rootView.findViewById(id);
      if (llRechargeRecord == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_record;
      LinearLayout llWithdrawRecord = rootView.findViewById(id);
      if (llWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityWalletBinding((LinearLayout) rootView, binding_barTitle, llExchange,
          llOver, llRecharge, llRechargeRecord, llWithdrawRecord, tvCoin, tvOver);
    }
    // Worked case: if ll_recharge_record is absent, lookups for bar_title, ll_exchange, ll_over
    // and ll_recharge succeed. id then holds R.id.ll_recharge_record when the break fires, so the
    // message ends with that ID's full name in package:id/ll_recharge_record form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
