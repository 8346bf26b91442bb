/*
 * Holds the activity_login_pwd_change layout's title bar, three edit fields and one text view as
 * typed fields. inflate loads the layout and calls bind, which resolves the views in declaration
 * order and throws a NullPointerException naming the first one that is absent. A binding exists
 * only after all five lookups succeed.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityLoginPwdChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by BarTitleBinding.bind from the bar_title view found in this tree.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final EditText etRepeat;

  @NonNull
  public final TextView tvNext;

  private ActivityLoginPwdChangeBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etNew, @NonNull EditText etOld,
      @NonNull EditText etRepeat, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etNew = etNew;
    this.etOld = etOld;
    this.etRepeat = etRepeat;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, which needs a non-null
    // parent, and bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_login_pwd_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order of lookups decides which name is reported: if et_old and tv_next are both missing,
    // the message names et_old.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_new;
      EditText etNew = (EditText) rootView.findViewById(id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_old;
      EditText etOld = (EditText) rootView.findViewById(id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.et_repeat;
      EditText etRepeat = (EditText) rootView.findViewById(id);
      if (etRepeat == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every child was found.
      return new ActivityLoginPwdChangeBinding((LinearLayout) rootView, binding_barTitle, etNew,
          etOld, etRepeat, tvNext);
    }
    // The exception message carries the resource name resolved from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
