/*
 * Binds the third password reset layout (R.layout.activity_password_reset2) to a nested title bar
 * binding, two EditTexts and a next TextView. inflate builds the tree and passes it to bind, which
 * finds bar_title, et_password, et_repeat and tv_next in that order. bind then either constructs
 * the binding with all four plus the root, or throws, naming the first id that returned null.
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

public final class ActivityPasswordReset2Binding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etPassword;

  /**
   * Looked up separately from etPassword; the binding only holds both fields and does not compare
   * their text.
   */
  @NonNull
  public final EditText etRepeat;

  @NonNull
  public final TextView tvNext;

  private ActivityPasswordReset2Binding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etPassword, @NonNull EditText etRepeat,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etPassword = etPassword;
    this.etRepeat = etRepeat;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordReset2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordReset2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and the addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password_reset2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordReset2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested title bar binding is created before et_password is searched for.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat;
      EditText etRepeat = rootView.findViewById(id);
      if (etRepeat == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityPasswordReset2Binding((LinearLayout) rootView, binding_barTitle,
          etPassword, etRepeat, tvNext);
    }
    // id still holds the failing entry. For example, if et_repeat is the first absent view, the
    // exception names R.id.et_repeat even when tv_next is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
