/*
 * Maps the activity_admin_refund_detail layout onto seventeen typed view fields under a
 * LinearLayout root. The static inflate methods create the tree from the layout and pass it to
 * bind. bind searches the tree for each required ID in declaration order and calls the private
 * constructor only if none is missing; otherwise it throws with the missing view's resource name.
 * The fields are final, so each binding stays tied to the tree it was made from.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * This class holds all {@link View}s which have IDs.
 */
@SuppressWarnings("unchecked")
public final class ActivityAdminRefundDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the View given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A separate field from rootView. Because findViewById also matches the view it is called on, if
   * the root itself carried the ID layout, both fields would refer to the same view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Stores the references exactly as bind found them; no view is changed or configured here.
   */
  private ActivityAdminRefundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layout, @NonNull LinearLayout llPic, @NonNull TextView tvCall,
      @NonNull TextView tvChat, @NonNull TextView tvFee, @NonNull TextView tvLeft,
      @NonNull TextView tvNumber, @NonNull TextView tvOrder, @NonNull TextView tvReason,
      @NonNull TextView tvRight, @NonNull TextView tvShop, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.llPic = llPic;
    this.tvCall = tvCall;
    this.tvChat = tvChat;
    this.tvFee = tvFee;
    this.tvLeft = tvLeft;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvReason = tvReason;
    this.tvRight = tvRight;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be resolved to layout params, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_admin_refund_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminRefundDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    // id always holds the ID being searched, so breaking out leaves it naming the failed view. For
    // example, with tv_reason absent, the eleven views from fl_title to tv_order are found first,
    // and id ends at R.id.tv_reason.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      // findViewById does not check the view's class; if the view under this ID is not a
      // LinearLayout, the assignment throws ClassCastException rather than reaching the null
      // check.
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found; the cast of the root is the last
      // point at which bind can fail.
      return new ActivityAdminRefundDetailBinding((LinearLayout) rootView, flTitle, ivBack, ivLogo,
          layout, llPic, tvCall, tvChat, tvFee, tvLeft, tvNumber, tvOrder, tvReason, tvRight, tvShop,
          tvStatus, tvTime, tvType);
    }
    // getResourceName yields the package:type/entry form of the ID, so the message shows the
    // missing view's name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
