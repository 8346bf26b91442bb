/*
 * Binds the activity_coupon_add layout to a LinearLayout-rooted ViewBinding with two EditTexts,
 * two TextViews and a nested BarTitleBinding for the bar_title view. inflate always delegates to
 * bind. bind checks the ids alphabetically and either builds the binding from all of them or
 * throws, naming the first id it could not find.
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

public final class ActivityCouponAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a plain view; the views inside bar_title are reached
   * through it.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etCondition;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private ActivityCouponAddBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etCondition, @NonNull EditText etValue, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etCondition = etCondition;
    this.etValue = etValue;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root and not parent; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as bar_title is found, so it is created even if a
      // later lookup in this method fails.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_condition;
      EditText etCondition = rootView.findViewById(id);
      if (etCondition == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The root of the bound tree must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCouponAddBinding((LinearLayout) rootView, binding_barTitle, etCondition,
          etValue, tvEnd, tvStart);
    }
    // If et_value is missing, bar_title and et_condition succeed and id is R.id.et_value here, so
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
