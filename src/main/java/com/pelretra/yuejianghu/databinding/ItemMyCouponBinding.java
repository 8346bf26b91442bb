/*
 * Holds typed references to the children of the item_my_coupon layout, whose root is a
 * FrameLayout: an info container, five text labels and a line view. Callers get an instance from
 * inflate, which inflates the layout and passes it to bind, or from bind on an existing view. bind
 * looks up all seven children and constructs the object only once every one is found, so a built
 * instance has no null field.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ItemMyCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOption;

  /**
   * Typed as plain View, so a widget of any kind carrying the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemMyCouponBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull TextView tvCondition, @NonNull TextView tvDate, @NonNull TextView tvFee,
      @NonNull TextView tvName, @NonNull TextView tvOption, @NonNull View vLine) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvCondition = tvCondition;
    this.tvDate = tvDate;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvOption = tvOption;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are dropped; use the three-argument overload when the
    // view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.ll_info;
      // findViewById takes its result type from the variable, so a child with this id but another
      // widget type fails with ClassCastException here rather than with the missing-view message.
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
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

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemMyCouponBinding((FrameLayout) rootView, llInfo, tvCondition, tvDate, tvFee,
          tvName, tvOption, vLine);
    }
    // getResourceName turns the stored id into its full package:type/entry form for the message;
    // it would itself throw Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
