/*
 * Inflates or wraps the popup_password layout, a LinearLayout root with an ImageView under
 * iv_close, TextViews under tv_fee and tv_forget, and a PasswordView under v_password. bind checks
 * these four IDs in that order and builds the binding only when all are present. If one is missing
 * it throws NullPointerException naming it.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.view.PasswordView;

public final class PopupPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvForget;

  /**
   * Typed as PasswordView, so the view found under v_password must be that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordView vPassword;

  private PopupPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvFee, @NonNull TextView tvForget, @NonNull PasswordView vPassword) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFee = tvFee;
    this.tvForget = tvForget;
    this.vPassword = vPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the next step so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.popup_password, parent, false);
    if (attachToParent) {
      // Callers passing true must give a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared error path after this block depends on id holding the last ID looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.v_password;
      // Checked last, so it is reported only when the other three views exist.
      PasswordView vPassword = rootView.findViewById(id);
      if (vPassword == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PopupPasswordBinding((LinearLayout) rootView, ivClose, tvFee, tvForget, vPassword);
    }
    // Resolves the failing ID's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
