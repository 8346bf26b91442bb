/*
 * Binds the second password reset layout (R.layout.activity_password_reset1) to a nested title bar
 * binding, a code EditText and two TextViews. Either inflate overload builds the tree and passes
 * it to bind, which looks up bar_title, et_code, tv_next and tv_username in that order. Only when
 * all four are found does bind call the private constructor; otherwise it throws, naming the first
 * missing id.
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

public final class ActivityPasswordReset1Binding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUsername;

  private ActivityPasswordReset1Binding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText etCode, @NonNull TextView tvNext,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etCode = etCode;
    this.tvNext = tvNext;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordReset1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordReset1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the manual addView below then
    // depends on parent being non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password_reset1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordReset1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The raw bar_title view is turned into a BarTitleBinding immediately, before the remaining
      // three lookups.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a wrong root type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityPasswordReset1Binding((LinearLayout) rootView, binding_barTitle, etCode,
          tvNext, tvUsername);
    }
    // For example, if et_code is present but tv_next and tv_username are not, id is R.id.tv_next
    // and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
