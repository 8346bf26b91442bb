/*
 * Binds the payment password code layout (R.layout.activity_pay_pwd_code) to a nested title bar
 * binding, two EditTexts and two TextViews. inflate builds the tree and passes it to bind, which
 * finds bar_title, et_code, et_phone, tv_next and tv_second in that order. Only after all five
 * lookups succeed does bind call the private constructor with the root cast to LinearLayout;
 * otherwise it throws, naming the first id it could not find.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityPayPwdCodeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecond;

  private ActivityPayPwdCodeBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TextView tvNext, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvNext = tvNext;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPwdCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPwdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies layout params here, and attaching
    // by hand requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_pwd_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPwdCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // bar_title is wrapped in its nested binding before any of the other four views are looked
      // up.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      // et_code is searched for before et_phone, even though the constructor's field order follows
      // the same sequence.
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException, only after
      // all five views were found.
      return new ActivityPayPwdCodeBinding((LinearLayout) rootView, binding_barTitle, etCode,
          etPhone, tvNext, tvSecond);
    }
    // For example, with et_phone and tv_second both missing, id is R.id.et_phone, so only that
    // name reaches the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
