/*
 * Wraps the activity_client_center layout in a ViewBinding that holds typed references to
 * twenty-one of its views plus the FrameLayout root. Both inflate overloads end in bind, which can
 * also be called directly on a view tree that is already inflated. bind looks up every view by id
 * and builds the binding only after all of them are found; otherwise it throws. Every reference is
 * final and set once in the private constructor, so pointing at a different view tree means
 * calling bind on that tree and getting a new instance.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;
import com.pelretra.yuejianghu.widget.PagerTabLayout;

public final class ActivityClientCenterBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is a FrameLayout because bind casts the supplied
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * CornerImageView comes from the app's widget package; the view under iv_avatar must be that
   * class or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final CornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final PagerTabLayout tab;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTop;

  /**
   * This is the support-library ViewPager (android.support.v4), not the AndroidX one, so adapters
   * and listeners attached to it must come from the same library.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityClientCenterBinding(@NonNull FrameLayout rootView, @NonNull CornerImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivNotice, @NonNull RelativeLayout rlTitle,
      @NonNull PagerTabLayout tab, @NonNull TextView tvAge, @NonNull TextView tvAttention,
      @NonNull TextView tvBlack, @NonNull TextView tvCity, @NonNull TextView tvConstellation,
      @NonNull TextView tvFan, @NonNull TextView tvFocus, @NonNull TextView tvGift,
      @NonNull TextView tvNickname, @NonNull TextView tvNumber, @NonNull TextView tvReport,
      @NonNull TextView tvService, @NonNull TextView tvShop, @NonNull TextView tvSign,
      @NonNull TextView tvTop, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivNotice = ivNotice;
    this.rlTitle = rlTitle;
    this.tab = tab;
    this.tvAge = tvAge;
    this.tvAttention = tvAttention;
    this.tvBlack = tvBlack;
    this.tvCity = tvCity;
    this.tvConstellation = tvConstellation;
    this.tvFan = tvFan;
    this.tvFocus = tvFocus;
    this.tvGift = tvGift;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvReport = tvReport;
    this.tvService = tvService;
    this.tvShop = tvShop;
    this.tvSign = tvSign;
    this.tvTop = tvTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Every child reference in this binding was found by searching this view's subtree, so they
    // all belong to the tree returned here.
    return rootView;
  }

  @NonNull
  public static ActivityClientCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without attaching. Attaching separately below keeps root as the layout's own root,
    // because inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.activity_client_center, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup break straight to the error path after it,
    // skipping the constructor; only a complete set of views reaches the return.
    missingId: {
      id = R.id.iv_avatar;
      // If a view exists under this id but has an incompatible class, the implicit cast throws
      // ClassCastException instead of taking the missing-view path.
      CornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      PagerTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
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

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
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

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // This cast requires the bound root to be a FrameLayout; any other root type fails here with
      // ClassCastException, and only after all twenty-one lookups have succeeded.
      return new ActivityClientCenterBinding((FrameLayout) rootView, ivAvatar, ivBack, ivNotice,
          rlTitle, tab, tvAge, tvAttention, tvBlack, tvCity, tvConstellation, tvFan, tvFocus,
          tvGift, tvNickname, tvNumber, tvReport, tvService, tvShop, tvSign, tvTop, vp);
    }
    // id still holds the id whose lookup returned null. For example, if only tv_age is missing,
    // the five lookups before it succeed, id is R.id.tv_age when the break fires, and the message
    // carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
