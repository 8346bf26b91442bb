/*
 * Binds the activity_item_edit layout's views to typed final fields, including a nested
 * BarTitleBinding for the view with id bar_title. Either inflate overload inflates without
 * attaching, optionally adds the root to the given parent, and passes it to bind. bind checks each
 * required id in order and builds the instance only when all of them are found. The first id that
 * resolves to no view ends the lookups and becomes a NullPointerException naming that id.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class ActivityItemEditBinding implements ViewBinding {
  @UiThread
  @NonNull
  public static ActivityItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation. Inflation itself never attaches, so bind always receives the layout root.
   */
  @UiThread
  @NonNull
  public static ActivityItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.activity_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Typed LinearLayout because bind casts the bound root to that type; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the BarTitleBinding that bind builds from the bar_title view, not the raw view.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CheckBox cbHome;

  @NonNull
  public final CheckBox cbShop;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etFee;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final ImageView ivBannerAdd;

  @NonNull
  public final ImageView ivPicAdd;

  @NonNull
  public final CornerImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView ivVideoRemove;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityItemEditBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull CheckBox cbHome, @NonNull CheckBox cbShop,
      @NonNull EditText etContent, @NonNull EditText etFee, @NonNull EditText etName,
      @NonNull FlowLayout fl, @NonNull ImageView ivBannerAdd, @NonNull ImageView ivPicAdd,
      @NonNull CornerImageView ivVideoCover, @NonNull ImageView ivVideoPlay,
      @NonNull ImageView ivVideoRemove, @NonNull LinearLayout llBanner,
      @NonNull LinearLayout llPic, @NonNull ScrollView sv, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.cbHome = cbHome;
    this.cbShop = cbShop;
    this.etContent = etContent;
    this.etFee = etFee;
    this.etName = etName;
    this.fl = fl;
    this.ivBannerAdd = ivBannerAdd;
    this.ivPicAdd = ivPicAdd;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoRemove = ivVideoRemove;
    this.llBanner = llBanner;
    this.llPic = llPic;
    this.sv = sv;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Follows the same ordered lookup walk as the detail binding, with one extra step: the bar_title
   * view is found as a plain View and wrapped in its own binding before the next lookup.
   */
  @NonNull
  public static ActivityItemEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported below.
    @IdRes int id;
    missingId: {
      id = R.id.bar_title;
      // Typed as View rather than a concrete widget, because the object kept is the nested
      // binding, not this view.
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built immediately, so its bind runs even if a later lookup here
      // fails and this method throws. Any exception it raises propagates before cb_home is
      // checked.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.cb_home;
      CheckBox cbHome = rootView.findViewById(id);
      if (cbHome == null) {
        break missingId;
      }

      id = R.id.cb_shop;
      CheckBox cbShop = rootView.findViewById(id);
      if (cbShop == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_fee;
      EditText etFee = rootView.findViewById(id);
      if (etFee == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl;
      FlowLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_banner_add;
      ImageView ivBannerAdd = rootView.findViewById(id);
      if (ivBannerAdd == null) {
        break missingId;
      }

      id = R.id.iv_pic_add;
      ImageView ivPicAdd = rootView.findViewById(id);
      if (ivPicAdd == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      CornerImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_remove;
      ImageView ivVideoRemove = rootView.findViewById(id);
      if (ivVideoRemove == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even though every id was found.
      return new ActivityItemEditBinding((LinearLayout) rootView, binding_barTitle, cbHome, cbShop,
          etContent, etFee, etName, fl, ivBannerAdd, ivPicAdd, ivVideoCover, ivVideoPlay,
          ivVideoRemove, llBanner, llPic, sv, tvTime, tvType);
    }
    // id still holds the id of the lookup that broke out, for example tv_type if only that view is
    // absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
