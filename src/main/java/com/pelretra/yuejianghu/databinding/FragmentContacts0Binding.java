/*
 * Holds the views of the fragment_contacts0 layout, whose root is a LinearLayout, in final fields
 * filled once through bind. Both inflate overloads hand the inflated root to bind. bind finds each
 * required id under the root in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a returned instance has no null fields.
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

public final class FragmentContacts0Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the view it is given to LinearLayout, so this
   * binding fits only layouts whose top element is one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFan;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flFriend;

  @NonNull
  public final FrameLayout flOa;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOa;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  /**
   * vFan, vFriend and vOa are typed only as View. bind therefore accepts any view class under
   * those ids, and callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View vFan;

  @NonNull
  public final View vFriend;

  @NonNull
  public final View vOa;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed. Several
   * parameters share a type, so their order must stay in step with the call in bind.
   */
  private FragmentContacts0Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFan,
      @NonNull FrameLayout flFragment, @NonNull FrameLayout flFriend, @NonNull FrameLayout flOa,
      @NonNull ImageView ivAvatar, @NonNull TextView tvBtn, @NonNull TextView tvCurrent,
      @NonNull TextView tvFan, @NonNull TextView tvFriend, @NonNull TextView tvLast,
      @NonNull TextView tvLevel, @NonNull TextView tvNickname, @NonNull TextView tvOa,
      @NonNull TextView tvReward, @NonNull TextView tvTime, @NonNull View vFan,
      @NonNull View vFriend, @NonNull View vOa) {
    this.rootView = rootView;
    this.flFan = flFan;
    this.flFragment = flFragment;
    this.flFriend = flFriend;
    this.flOa = flOa;
    this.ivAvatar = ivAvatar;
    this.tvBtn = tvBtn;
    this.tvCurrent = tvCurrent;
    this.tvFan = tvFan;
    this.tvFriend = tvFriend;
    this.tvLast = tvLast;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvOa = tvOa;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
    this.vFan = vFan;
    this.vFriend = vFriend;
    this.vOa = vOa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContacts0Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContacts0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root and not
    // the parent. The parent, when given, only supplies layout parameters. Passing true for
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_contacts0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContacts0Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Any break leaves with id set to the lookup that failed. Falling through to the code after
    // the block cannot happen on success, because the block ends in a return.
    missingId: {
      id = R.id.fl_fan;
      FrameLayout flFan = rootView.findViewById(id);
      if (flFan == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.fl_friend;
      FrameLayout flFriend = rootView.findViewById(id);
      if (flFriend == null) {
        break missingId;
      }

      id = R.id.fl_oa;
      FrameLayout flOa = rootView.findViewById(id);
      if (flOa == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_oa;
      TextView tvOa = rootView.findViewById(id);
      if (tvOa == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_fan;
      View vFan = rootView.findViewById(id);
      if (vFan == null) {
        break missingId;
      }

      id = R.id.v_friend;
      View vFriend = rootView.findViewById(id);
      if (vFriend == null) {
        break missingId;
      }

      id = R.id.v_oa;
      View vOa = rootView.findViewById(id);
      if (vOa == null) {
        break missingId;
      }

      // The cast happens after all lookups. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentContacts0Binding((LinearLayout) rootView, flFan, flFragment, flFriend,
          flOa, ivAvatar, tvBtn, tvCurrent, tvFan, tvFriend, tvLast, tvLevel, tvNickname, tvOa,
          tvReward, tvTime, vFan, vFriend, vOa);
    }
    // For example, if fl_fan is absent the very first check breaks, id is R.id.fl_fan, and the
    // message ends with a name of the form package:id/fl_fan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
