/*
 * Keeps typed references to the eight child views of an item layout rooted in a LinearLayout: one
 * CornerImageView and seven TextViews. Both inflate methods build the tree and pass it to bind,
 * which also accepts a view inflated elsewhere. bind looks up each id in a fixed order, from
 * iv_avatar to tv_time, and stops at the first one it cannot find. The private constructor runs
 * only after all eight are found, so a returned instance never holds a null view.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ItemTeam0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, once every one of the eight lookups has succeeded.
   */
  private ItemTeam0Binding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivAvatar,
      @NonNull TextView tvCount, @NonNull TextView tvCurrent, @NonNull TextView tvLast,
      @NonNull TextView tvLevel, @NonNull TextView tvNickname, @NonNull TextView tvReward,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvCurrent = tvCurrent;
    this.tvLast = tvLast;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeam0Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout parameters to derive, so the returned root has none until
    // it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeam0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout parameters suited to it without
    // adding the view; the addView below runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_team0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeam0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because each step sets id before searching, the exception names the first missing view in
    // this order: if iv_avatar, tv_count and tv_current exist but tv_last does not, the message
    // names tv_last and tv_level onward is never searched.
    missingId: {
      id = R.id.iv_avatar;
      CornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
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

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTeam0Binding((LinearLayout) rootView, ivAvatar, tvCount, tvCurrent, tvLast,
          tvLevel, tvNickname, tvReward, tvTime);
    }
    // Only a break reaches here; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
