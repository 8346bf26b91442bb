/*
 * Binds the popup_sort_pick layout: three WheelView instances and two TextViews under a
 * LinearLayout root. Inflating through either inflate overload ends in bind, which finds the five
 * children by id in declaration order. bind throws NullPointerException naming the first absent
 * id. Otherwise it builds the binding that getRoot and the public fields expose.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.WheelView;

public final class PopupSortPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView loop1st;

  @NonNull
  public final WheelView loop2nd;

  @NonNull
  public final WheelView loop3rd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  /**
   * Called only from bind, after all five lookups returned non-null views.
   */
  private PopupSortPickBinding(@NonNull LinearLayout rootView, @NonNull WheelView loop1st,
      @NonNull WheelView loop2nd, @NonNull WheelView loop3rd, @NonNull TextView tvCancel,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.loop1st = loop1st;
    this.loop2nd = loop2nd;
    this.loop3rd = loop3rd;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSortPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSortPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so parent contributes layout params.
    // The root is added below only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.popup_sort_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSortPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run loop_1st, loop_2nd, loop_3rd, tv_cancel, tv_next. For example, a layout missing
    // loop_2nd breaks out on the second check, and the message names loop_2nd.
    missingId: {
      id = R.id.loop_1st;
      WheelView loop1st = rootView.findViewById(id);
      if (loop1st == null) {
        break missingId;
      }

      id = R.id.loop_2nd;
      WheelView loop2nd = rootView.findViewById(id);
      if (loop2nd == null) {
        break missingId;
      }

      id = R.id.loop_3rd;
      WheelView loop3rd = rootView.findViewById(id);
      if (loop3rd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Because the root is cast here, bind rejects a root that is not a LinearLayout with
      // ClassCastException.
      return new PopupSortPickBinding((LinearLayout) rootView, loop1st, loop2nd, loop3rd, tvCancel,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
