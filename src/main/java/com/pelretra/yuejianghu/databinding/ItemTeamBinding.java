/*
 * Keeps typed references to the eight child views of an item layout rooted in a LinearLayout: one
 * ImageView and seven TextViews. Either inflate method creates the tree and hands it to bind,
 * which can also wrap a view inflated elsewhere. bind searches iv_avatar first and tv_yesterday
 * last, stopping at the first id it cannot find. The private constructor runs only when all eight
 * lookups succeed, so every field of a returned instance is non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Reached only from bind, after all eight views have been found.
   */
  private ItemTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvCommission, @NonNull TextView tvCount, @NonNull TextView tvJoin,
      @NonNull TextView tvLogin, @NonNull TextView tvMonth, @NonNull TextView tvNickname,
      @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCommission = tvCommission;
    this.tvCount = tvCount;
    this.tvJoin = tvJoin;
    this.tvLogin = tvLogin;
    this.tvMonth = tvMonth;
    this.tvNickname = tvNickname;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a source of layout parameters, so the root has
    // none until it is attached to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters here; the view is added
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so a break keeps the first missing id: with iv_avatar and
    // tv_commission present but tv_count absent, id stays at tv_count and the remaining five are
    // not searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = rootView.findViewById(id);
      if (tvYesterday == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemTeamBinding((LinearLayout) rootView, ivAvatar, tvCommission, tvCount, tvJoin,
          tvLogin, tvMonth, tvNickname, tvYesterday);
    }
    // Only a break reaches this point; the int id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
