/*
 * Gives typed access to the views of the activity_group layout: the bar_title binding, a CheckBox,
 * a FrameLayout, a LinearLayout and three TextViews under a LinearLayout root. The inflate
 * overloads build the tree and defer to bind, which resolves each id in order and throws on the
 * first absent one. Only bind reaches the private constructor.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view under bar_title by BarTitleBinding.bind; the bare view is not kept.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRemove;

  private ActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull CheckBox box, @NonNull FrameLayout flBottom, @NonNull LinearLayout llGroup,
      @NonNull TextView tvAdd, @NonNull TextView tvNext, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.box = box;
    this.flBottom = flBottom;
    this.llGroup = llGroup;
    this.tvAdd = tvAdd;
    this.tvNext = tvNext;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree comes back unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done below by hand so the value
    // returned here is the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.box;
      // Each lookup overwrites id before searching, so at a break id names exactly the view that
      // failed, e.g. box if the CheckBox is the first one missing.
      CheckBox box = (CheckBox) rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = (FrameLayout) rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ll_group;
      // A container of another class under ll_group would throw ClassCastException on this cast.
      LinearLayout llGroup = (LinearLayout) rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = (TextView) rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. tvAdd, tvNext and tvRemove share
      // one type, so swapping them would still compile.
      return new ActivityGroupBinding((LinearLayout) rootView, binding_barTitle, box, flBottom,
          llGroup, tvAdd, tvNext, tvRemove);
    }
    // Reached only through a break; the resource name, of the form package:id/name, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
