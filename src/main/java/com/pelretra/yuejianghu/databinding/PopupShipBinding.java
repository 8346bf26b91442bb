/*
 * Gives typed access to the popup_ship layout's two EditTexts and two TextViews. Callers inflate
 * through either inflate overload or pass an existing root to bind. bind finds each child by id
 * and throws NullPointerException naming the first missing id. Otherwise it stores all four views
 * together with the root, which getRoot returns.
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

public final class PopupShipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFirm;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  /**
   * Every argument has already passed a null check in bind, the only caller.
   */
  private PopupShipBinding(@NonNull LinearLayout rootView, @NonNull EditText etFirm,
      @NonNull EditText etNumber, @NonNull TextView tvCancel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etFirm = etFirm;
    this.etNumber = etNumber;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_firm;
      // The generic findViewById result is assigned straight to EditText, so a view of another
      // type under et_firm throws ClassCastException instead of breaking out.
      EditText etFirm = rootView.findViewById(id);
      if (etFirm == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupShipBinding((LinearLayout) rootView, etFirm, etNumber, tvCancel, tvNext);
    }
    // At this point id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
