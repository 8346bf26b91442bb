/*
 * Binds the activity_scan_pay layout's LinearLayout root to fields for its title bar, one EditText
 * and five TextViews, each found by id under that root. The two inflate overloads build the views
 * from the layout and pass them to bind, and bind can also be called directly on a view inflated
 * elsewhere. Every field is final and set once in the private constructor, so a binding either has
 * all seven views or is never created.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityScanPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvWx;

  private ActivityScanPayBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etMoney, @NonNull TextView tvAli, @NonNull TextView tvFee,
      @NonNull TextView tvName, @NonNull TextView tvPay, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etMoney = etMoney;
    this.tvAli = tvAli;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses the parent only for layout params. The optional
    // addView below then attaches the root, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_scan_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bar_title first and tv_wx last, and the first null jumps past
    // the return. For example, if tv_fee is missing, the tv_name, tv_pay and tv_wx lookups never
    // run and the exception names tv_fee.
    missingId: {
      View barTitle;
      id = R.id.bar_title;
      barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      TextView tvAli = rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a root of that type; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityScanPayBinding((LinearLayout) rootView, binding_barTitle, etMoney, tvAli,
          tvFee, tvName, tvPay, tvWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
