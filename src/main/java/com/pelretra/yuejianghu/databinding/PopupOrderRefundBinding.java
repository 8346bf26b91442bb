/*
 * Inflates or wraps the popup_order_refund layout, a LinearLayout root holding an EditText under
 * et, a RadioGroup under rg and TextViews under tv_cancel and tv_next. Each inflate overload hands
 * its root to bind, which checks the IDs in that order and throws on the first one missing, so a
 * returned binding always holds all four views.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

/**
 * The fields are final and set once, so they keep pointing at the views found at bind time.
 */
public final class PopupOrderRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  private PopupOrderRefundBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull RadioGroup rg, @NonNull TextView tvCancel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.et = et;
    this.rg = rg;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.popup_order_refund, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if et is found but rg is not, id holds R.id.rg at the break, and the message names
    // rg while tv_cancel and tv_next are never looked up.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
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

      // The root is cast to LinearLayout, and any other root class throws ClassCastException.
      return new PopupOrderRefundBinding((LinearLayout) rootView, et, rg, tvCancel, tvNext);
    }
    // Reached only through a break, with id naming the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
