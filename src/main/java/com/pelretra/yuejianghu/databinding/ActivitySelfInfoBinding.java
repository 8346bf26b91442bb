/*
 * Binds the activity_self_info layout, a LinearLayout root holding a title bar, a CornerImageView,
 * an ImageView and ten TextViews, to final public fields. inflate creates the tree from the layout
 * and forwards it to bind. bind finds each view by id and calls the private constructor only when
 * all thirteen lookups succeed. The title bar is kept as a nested BarTitleBinding created from the
 * bar_title view rather than as a raw view.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivitySelfInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CornerImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSign;

  private ActivitySelfInfoBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull CornerImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull TextView tvAddress,
      @NonNull TextView tvBirthday, @NonNull TextView tvCity, @NonNull TextView tvConstellation,
      @NonNull TextView tvIdentity, @NonNull TextView tvIn, @NonNull TextView tvNickname,
      @NonNull TextView tvNumber, @NonNull TextView tvSex, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvConstellation = tvConstellation;
    this.tvIdentity = tvIdentity;
    this.tvIn = tvIn;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterward
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for thirteen lookups. Each lookup assigns id first,
    // so a break leaves id naming the failed view, and the code after the block turns it into a
    // resource name for the message.
    missingId: {
      View barTitle;
      id = R.id.bar_title;
      // bar_title is fetched as a plain View because only BarTitleBinding.bind receives it. The
      // null check comes before that call so that a missing title bar is reported as bar_title.
      barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.iv_avatar;
      CornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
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

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      // Lookups stop at the first failure. For example, if both tv_in and tv_sex are missing, only
      // tv_in is reported, because tv_sex is never searched.
      id = R.id.tv_in;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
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

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // All thirteen views go to the constructor in its parameter order, and the cast requires the
      // root to be a LinearLayout.
      return new ActivitySelfInfoBinding((LinearLayout) rootView, binding_barTitle, ivAvatar,
          ivEdit, tvAddress, tvBirthday, tvCity, tvConstellation, tvIdentity, tvIn, tvNickname,
          tvNumber, tvSex, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
