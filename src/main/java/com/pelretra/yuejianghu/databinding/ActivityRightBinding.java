/*
 * Binds the activity_right layout, whose root is a FrameLayout and which has no title-bar include;
 * it holds a FrameLayout, three ImageViews, three LinearLayouts, a ProgressBar, ten TextViews and
 * an included item bound through ItemRightRewardBinding. bind walks nineteen ids in a fixed order,
 * wraps the last one in a nested binding, and jumps to one error path at the first id it cannot
 * find. inflate only builds the tree and optionally attaches it before handing the root to bind,
 * so an instance exists only after every lookup passes.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityRightBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts the supplied root to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llCondition;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView tvConditionContent;

  @NonNull
  public final TextView tvConditionName;

  @NonNull
  public final TextView tvConditionOpe;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRight;

  /**
   * Holds the included item as its own binding, so its children are reached through vPoint rather
   * than as fields of this class.
   */
  @NonNull
  public final ItemRightRewardBinding vPoint;

  /**
   * Takes twenty arguments, the root plus one for each lookup in bind; ten of them are TextViews,
   * so the compiler can check their order only by position, not by type.
   */
  private ActivityRightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivWarn,
      @NonNull LinearLayout llCondition, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llRight, @NonNull ProgressBar pBar,
      @NonNull TextView tvConditionContent, @NonNull TextView tvConditionName,
      @NonNull TextView tvConditionOpe, @NonNull TextView tvCurrent, @NonNull TextView tvLevel,
      @NonNull TextView tvNext, @NonNull TextView tvNickname, @NonNull TextView tvNumber,
      @NonNull TextView tvReward, @NonNull TextView tvRight,
      @NonNull ItemRightRewardBinding vPoint) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.llCondition = llCondition;
    this.llReward = llReward;
    this.llRight = llRight;
    this.pBar = pBar;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionName = tvConditionName;
    this.tvConditionOpe = tvConditionOpe;
    this.tvCurrent = tvCurrent;
    this.tvLevel = tvLevel;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvReward = tvReward;
    this.tvRight = tvRight;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned value is the layout's own FrameLayout; addView
    // then attaches it when asked, and bind still receives that FrameLayout.
    View root = inflater.inflate(R.layout.activity_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // No nested binding is created until the last lookup, so any earlier failure reports a plain
    // view id.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      LinearLayout llCondition = rootView.findViewById(id);
      if (llCondition == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // If any of the three LinearLayouts is missing, the checks stop there and the progress bar
      // and text views are never searched for.
      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.tv_condition_content;
      TextView tvConditionContent = rootView.findViewById(id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tv_condition_name;
      TextView tvConditionName = rootView.findViewById(id);
      if (tvConditionName == null) {
        break missingId;
      }

      id = R.id.tv_condition_ope;
      TextView tvConditionOpe = rootView.findViewById(id);
      if (tvConditionOpe == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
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

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v_point;
      // Looked up as a plain View because it is passed to ItemRightRewardBinding.bind, which
      // returns the typed binding stored in vPoint.
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }
      // Runs only after the eighteen other views were found, so v_point is the last id that can be
      // reported as missing from this root.
      ItemRightRewardBinding binding_vPoint = ItemRightRewardBinding.bind(vPoint);

      // The cast to FrameLayout throws ClassCastException if bind is given a root of any other
      // type, even when every id is present.
      return new ActivityRightBinding((FrameLayout) rootView, flTitle, ivAvatar, ivBack, ivWarn,
          llCondition, llReward, llRight, pBar, tvConditionContent, tvConditionName, tvConditionOpe,
          tvCurrent, tvLevel, tvNext, tvNickname, tvNumber, tvReward, tvRight, binding_vPoint);
    }
    // Example: a root lacking tv_level stops after tv_current, leaving id at tv_level, so the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
