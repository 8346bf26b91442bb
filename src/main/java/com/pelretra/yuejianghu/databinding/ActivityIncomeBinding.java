/*
 * Gives typed access to the views of the activity_income layout under a FrameLayout root. These
 * are three EditTexts, a FrameLayout, an ImageView, two RadioButtons with a RadioGroup, and five
 * TextViews. Unlike the other bindings in this package shown here, it holds no nested
 * BarTitleBinding: every field is a direct view. The inflate overloads build the tree and call
 * bind, which resolves each id in order and throws on the first absent one; only bind constructs
 * the class.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityIncomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * rbAli and rbWx are looked up on their own rather than through rg, so each must carry its own
   * id in the layout.
   */
  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvActual;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTotal;

  /**
   * Five TextViews close the parameter list, so bind must keep this exact order or fields get the
   * wrong views without a compile error.
   */
  private ActivityIncomeBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etMoney, @NonNull EditText etName, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull RadioButton rbAli, @NonNull RadioButton rbWx,
      @NonNull RadioGroup rg, @NonNull TextView tvActual, @NonNull TextView tvAll,
      @NonNull TextView tvNext, @NonNull TextView tvRate, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etMoney = etMoney;
    this.etName = etName;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rbAli = rbAli;
    this.rbWx = rbWx;
    this.rg = rg;
    this.tvActual = tvActual;
    this.tvAll = tvAll;
    this.tvNext = tvNext;
    this.tvRate = tvRate;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree returns detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts to FrameLayout; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.activity_income, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.et_account;
      // findViewById checks rootView and every descendant. The first lookup to return null ends
      // the block with id still set to that lookup's id.
      EditText etAccount = (EditText) rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = (EditText) rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton rbAli = (RadioButton) rootView.findViewById(id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rb_wx;
      RadioButton rbWx = (RadioButton) rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rg;
      // rg is searched from rootView just like the buttons; this code does not check whether the
      // buttons are its children.
      RadioGroup rg = (RadioGroup) rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_actual;
      TextView tvActual = (TextView) rootView.findViewById(id);
      if (tvActual == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is anything but a FrameLayout.
      return new ActivityIncomeBinding((FrameLayout) rootView, etAccount, etMoney, etName, flTitle,
          ivBack, rbAli, rbWx, rg, tvActual, tvAll, tvNext, tvRate, tvTotal);
    }
    // For a missing rb_wx, for example, the message would end in its full name of the form
    // package:id/rb_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
