/*
 * Builds a typed holder of the views in the fragment_client_tab layout, so callers reach each
 * child view through a final field instead of repeated lookups. Both inflate overloads lead into
 * bind. bind looks up every required id under the given root in a fixed order and hands the found
 * views to the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding always has every field set. The binding
 * only stores references; it adds no listeners and keeps no other state.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class FragmentClientTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is a child view found by id under the root, assigned once in the
   * constructor and never reassigned. Callers read and configure these views directly.
   */
  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llBean;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llCart;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final LinearLayout llFan;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llPresent;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llShip;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final LinearLayout llWorks;

  /**
   * The list view found under the plain id rv. bind only checks that it exists and attaches no
   * adapter to it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null. Many parameters share a type, so a swapped pair would still compile; the
   * parameter order must stay in step with the argument order of the call in bind.
   */
  private FragmentClientTabBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout cLayout, @NonNull FrameLayout flVip, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull ImageView ivInvite, @NonNull ImageView ivScan,
      @NonNull ImageView ivSet, @NonNull ImageView ivSign, @NonNull ImageView ivTeam,
      @NonNull ImageView ivVip, @NonNull LinearLayout llBalance, @NonNull LinearLayout llBean,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llCart, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llDone, @NonNull LinearLayout llFan,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llGood, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llPoint, @NonNull LinearLayout llPresent,
      @NonNull LinearLayout llReceipt, @NonNull LinearLayout llReply, @NonNull LinearLayout llShip,
      @NonNull LinearLayout llShop, @NonNull LinearLayout llStore, @NonNull LinearLayout llWorks,
      @NonNull RecyclerView rv, @NonNull TextView tvAge, @NonNull TextView tvBean,
      @NonNull TextView tvCity, @NonNull TextView tvConstellation, @NonNull TextView tvCopy,
      @NonNull TextView tvCoupon, @NonNull TextView tvFan, @NonNull TextView tvFocus,
      @NonNull TextView tvGood, @NonNull TextView tvHistory, @NonNull TextView tvMore,
      @NonNull TextView tvNickname, @NonNull TextView tvNumber, @NonNull TextView tvPoint,
      @NonNull TextView tvPresent, @NonNull TextView tvReply, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.cLayout = cLayout;
    this.flVip = flVip;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivInvite = ivInvite;
    this.ivScan = ivScan;
    this.ivSet = ivSet;
    this.ivSign = ivSign;
    this.ivTeam = ivTeam;
    this.ivVip = ivVip;
    this.llBalance = llBalance;
    this.llBean = llBean;
    this.llCancel = llCancel;
    this.llCart = llCart;
    this.llComment = llComment;
    this.llCoupon = llCoupon;
    this.llDone = llDone;
    this.llFan = llFan;
    this.llFocus = llFocus;
    this.llGood = llGood;
    this.llHistory = llHistory;
    this.llPay = llPay;
    this.llPoint = llPoint;
    this.llPresent = llPresent;
    this.llReceipt = llReceipt;
    this.llReply = llReply;
    this.llShip = llShip;
    this.llShop = llShop;
    this.llStore = llStore;
    this.llWorks = llWorks;
    this.rv = rv;
    this.tvAge = tvAge;
    this.tvBean = tvBean;
    this.tvCity = tvCity;
    this.tvConstellation = tvConstellation;
    this.tvCopy = tvCopy;
    this.tvCoupon = tvCoupon;
    this.tvFan = tvFan;
    this.tvFocus = tvFocus;
    this.tvGood = tvGood;
    this.tvHistory = tvHistory;
    this.tvMore = tvMore;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvPoint = tvPoint;
    this.tvPresent = tvPresent;
    this.tvReply = tvReply;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy. When called through
    // inflate, this is the freshly inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentClientTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root therefore gets no layout parameters
    // from a container, and the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always false here and is done separately below, so bind receives the layout
    // root itself rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_client_tab, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent. Because
      // the inflater's own attach is turned off, this is the step that actually inserts the root
      // into the parent.
      parent.addView(root);
    }
    // bind checks the tree and throws if a required id is absent. In the attached case the root
    // has already been added to the parent by the time that throw happens.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, and performs no inflation. findViewById
   * searches the view and its descendants, so ids nested at any depth are found. If two views
   * share an id, the first one found is used.
   */
  @NonNull
  public static FragmentClientTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below, with id
    // still holding the id that failed. Reaching the end of the block without a break means every
    // lookup succeeded, and the method returns from inside the block.
    missingId: {
      // Each step sets id before its lookup, which is what makes the error message name the right
      // view. Lookups run in this fixed order, so when several ids are missing only the first one
      // checked is reported.
      id = R.id.c_layout;
      CoordinatorLayout cLayout = rootView.findViewById(id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_team;
      ImageView ivTeam = rootView.findViewById(id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_bean;
      LinearLayout llBean = rootView.findViewById(id);
      if (llBean == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_cart;
      LinearLayout llCart = rootView.findViewById(id);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_done;
      LinearLayout llDone = rootView.findViewById(id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.ll_fan;
      LinearLayout llFan = rootView.findViewById(id);
      if (llFan == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_good;
      LinearLayout llGood = rootView.findViewById(id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_present;
      LinearLayout llPresent = rootView.findViewById(id);
      if (llPresent == null) {
        break missingId;
      }

      id = R.id.ll_receipt;
      LinearLayout llReceipt = rootView.findViewById(id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.ll_ship;
      LinearLayout llShip = rootView.findViewById(id);
      if (llShip == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = rootView.findViewById(id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = rootView.findViewById(id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.ll_works;
      LinearLayout llWorks = rootView.findViewById(id);
      if (llWorks == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_bean;
      TextView tvBean = rootView.findViewById(id);
      if (tvBean == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_present;
      TextView tvPresent = rootView.findViewById(id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new FragmentClientTabBinding((FrameLayout) rootView, cLayout, flVip, ivAvatar, ivEdit,
          ivInvite, ivScan, ivSet, ivSign, ivTeam, ivVip, llBalance, llBean, llCancel, llCart,
          llComment, llCoupon, llDone, llFan, llFocus, llGood, llHistory, llPay, llPoint, llPresent,
          llReceipt, llReply, llShip, llShop, llStore, llWorks, rv, tvAge, tvBean, tvCity,
          tvConstellation, tvCopy, tvCoupon, tvFan, tvFocus, tvGood, tvHistory, tvMore, tvNickname,
          tvNumber, tvPoint, tvPresent, tvReply, tvSign);
    }
    // Reached only through a break, so id is the first required id not found. For example, if
    // every view up to ll_cancel exists but ll_cart does not, id equals R.id.ll_cart and the
    // message ends with a name of the form package:id/ll_cart.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding with a null field is never returned. Callers see the problem at
    // bind time instead of on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
