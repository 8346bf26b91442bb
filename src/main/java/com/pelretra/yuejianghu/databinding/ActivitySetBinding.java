/*
 * Collects the views of the activity_set layout into final fields under a LinearLayout root: a
 * nested BarTitleBinding for the title bar, a FrameLayout, an inner LinearLayout and eleven
 * TextViews. Construction goes one way: inflate produces the tree and calls bind. bind looks up
 * fourteen ids in turn and only then calls the private constructor, so a caller never sees a
 * partly filled binding.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRuin;

  @NonNull
  public final TextView tvShare;

  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull FrameLayout flPay, @NonNull LinearLayout llClear, @NonNull TextView tvAbout,
      @NonNull TextView tvAdvice, @NonNull TextView tvAgreement, @NonNull TextView tvCache,
      @NonNull TextView tvCall, @NonNull TextView tvInfo, @NonNull TextView tvLogout,
      @NonNull TextView tvPay, @NonNull TextView tvPwd, @NonNull TextView tvRuin,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.flPay = flPay;
    this.llClear = llClear;
    this.tvAbout = tvAbout;
    this.tvAdvice = tvAdvice;
    this.tvAgreement = tvAgreement;
    this.tvCache = tvCache;
    this.tvCall = tvCall;
    this.tvInfo = tvInfo;
    this.tvLogout = tvLogout;
    this.tvPay = tvPay;
    this.tvPwd = tvPwd;
    this.tvRuin = tvRuin;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places getRoot() in a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here because attachToRoot is false.
    // Attachment happens in the branch below, which dereferences parent, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen lookups sets id before searching, and a null result breaks to the code
    // after this block with id still set. For example, a missing tv_cache stops the search after
    // bar_title, fl_pay, ll_clear, tv_about, tv_advice and tv_agreement were found, and the
    // message names tv_cache.
    missingId: {
      View barTitle;
      id = R.id.bar_title;
      barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The title bar's view is wrapped only after its null check passes, so BarTitleBinding.bind
      // always receives a non-null view.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      // fl_pay and tv_pay are separate ids and separate fields, one a FrameLayout and one a
      // TextView, and both must be present for bind to succeed.
      id = R.id.fl_pay;
      FrameLayout flPay = rootView.findViewById(id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      TextView tvAdvice = rootView.findViewById(id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_ruin;
      TextView tvRuin = rootView.findViewById(id);
      if (tvRuin == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      return new ActivitySetBinding((LinearLayout) rootView, binding_barTitle, flPay, llClear,
          tvAbout, tvAdvice, tvAgreement, tvCache, tvCall, tvInfo, tvLogout, tvPay, tvPwd, tvRuin,
          tvShare);
    }
    // Converts the failed id back to its resource name so the NullPointerException text identifies
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
