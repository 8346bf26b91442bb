/*
 * Binds the activity_real_name layout: a title bar, two EditTexts, three CornerImageViews and two
 * TextViews under a LinearLayout root. inflate creates the view tree and hands its root to bind,
 * which resolves each child by id in a fixed order and builds the instance only when all eight are
 * found. The constructor is private and is called only from bind, so every public field is
 * non-null once an instance exists.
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
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CornerImageView ivCardBack;

  @NonNull
  public final CornerImageView ivCardFront;

  @NonNull
  public final CornerImageView ivLicense;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNext;

  /**
   * Stores views that bind has already checked; it does no validation of its own, which is why it
   * stays private behind bind.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etCard, @NonNull EditText etName, @NonNull CornerImageView ivCardBack,
      @NonNull CornerImageView ivCardFront, @NonNull CornerImageView ivLicense,
      @NonNull TextView tvAgreement, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etCard = etCard;
    this.etName = etName;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivLicense = ivLicense;
    this.tvAgreement = tvAgreement;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The included title bar is resolved before any other view, so a failure from
      // BarTitleBinding.bind surfaces before the remaining ids are looked up.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_card;
      // findViewById searches rootView and its descendants; a view that has this id but is not an
      // EditText passes the null check and then fails with ClassCastException on this assignment,
      // not through the missing-id path.
      EditText etCard = rootView.findViewById(id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      CornerImageView ivCardBack = rootView.findViewById(id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      CornerImageView ivCardFront = rootView.findViewById(id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_license;
      CornerImageView ivLicense = rootView.findViewById(id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityRealNameBinding((LinearLayout) rootView, binding_barTitle, etCard, etName,
          ivCardBack, ivCardFront, ivLicense, tvAgreement, tvNext);
    }
    // Example: if et_card and iv_license are both absent, id still holds et_card because the block
    // is left at the first null, so only that resource name reaches the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
