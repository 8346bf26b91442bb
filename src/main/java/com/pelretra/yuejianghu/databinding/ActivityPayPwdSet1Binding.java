/*
 * Binds the second payment password setup layout (R.layout.activity_pay_pwd_set1) to a nested
 * title bar binding, a next TextView and a PasswordView, using the same three ids as the set0
 * binding. inflate creates the tree and passes it to bind, which finds bar_title, tv_next and
 * v_password in order. bind either returns a complete binding with the LinearLayout root, or
 * throws, naming the first id that returned null.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.view.PasswordView;

public final class ActivityPayPwdSet1Binding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout must have a LinearLayout as its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final TextView tvNext;

  /**
   * Holds the PasswordView found under R.id.v_password; reading or clearing its input is left to
   * the code that uses the binding.
   */
  @NonNull
  public final PasswordView vPassword;

  private ActivityPayPwdSet1Binding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull TextView tvNext,
      @NonNull PasswordView vPassword) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.tvNext = tvNext;
    this.vPassword = vPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPwdSet1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPwdSet1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the addView below depends on parent being
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_pwd_set1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPwdSet1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested title bar binding is made before the other two lookups run.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.v_password;
      PasswordView vPassword = rootView.findViewById(id);
      if (vPassword == null) {
        break missingId;
      }

      return new ActivityPayPwdSet1Binding((LinearLayout) rootView, binding_barTitle, tvNext,
          vPassword);
    }
    // For example, when only v_password is absent, id is R.id.v_password, because the two earlier
    // lookups succeeded and left it at that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
