/*
 * Binds the first password reset layout (R.layout.activity_password_reset0) to three typed views:
 * a nested title bar binding, a phone EditText and a next TextView. inflate creates the tree and
 * hands it to bind, which finds the views in that order. bind either returns a complete binding or
 * throws, naming the first id that is missing.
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

public final class ActivityPasswordReset0Binding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvNext;

  private ActivityPasswordReset0Binding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etPhone, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etPhone = etPhone;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordReset0Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordReset0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only supplies layout params, and adding the view by hand
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password_reset0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordReset0Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The title bar view is wrapped in its nested binding before et_phone is looked up.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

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

      return new ActivityPasswordReset0Binding((LinearLayout) rootView, binding_barTitle, etPhone,
          tvNext);
    }
    // id holds the last value assigned before the break. For example, it is R.id.et_phone when the
    // title bar exists but the phone field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
