/*
 * Groups the eighteen child views of the view_video_info layout under a RelativeLayout root: three
 * ImageViews, four LinearLayouts and eleven TextViews. inflate creates the tree without attaching
 * it, adds it to the parent only when asked, and passes it to bind. bind looks up each child by ID
 * in a fixed order and stops at the first one missing. It then throws NullPointerException
 * carrying that ID's resource name, so a binding is only ever built with every field non-null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ViewVideoInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout only after all eighteen lookups have
   * passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPresent;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShot;

  @NonNull
  public final TextView tvStore;

  /**
   * Reached only through bind, so every argument here has already been checked.
   */
  private ViewVideoInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFocus, @NonNull ImageView ivLike, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llPresent,
      @NonNull LinearLayout llShare, @NonNull TextView tvCart, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvMusic,
      @NonNull TextView tvNickname, @NonNull TextView tvPresent, @NonNull TextView tvShare,
      @NonNull TextView tvShop, @NonNull TextView tvShot, @NonNull TextView tvStore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFocus = ivFocus;
    this.ivLike = ivLike;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llPresent = llPresent;
    this.llShare = llShare;
    this.tvCart = tvCart;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvMusic = tvMusic;
    this.tvNickname = tvNickname;
    this.tvPresent = tvPresent;
    this.tvShare = tvShare;
    this.tvShop = tvShop;
    this.tvShot = tvShot;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot in every case, so inflate returns the layout's root and not
    // the parent. The parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.view_video_info, parent, false);
    // With attachToParent true, parent must not be null, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view being searched for when a break happens.
    int id;
    // Order decides which ID is reported. If both tv_cart and tv_store are absent, the break
    // happens at tv_cart, since it is checked first, and tv_store is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = rootView.findViewById(R.id.iv_focus);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(R.id.iv_like);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(R.id.ll_like);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_present;
      LinearLayout llPresent = rootView.findViewById(R.id.ll_present);
      if (llPresent == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      TextView tvCart = rootView.findViewById(R.id.tv_cart);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(R.id.tv_music);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_present;
      TextView tvPresent = rootView.findViewById(R.id.tv_present);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(R.id.tv_shop);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shot;
      TextView tvShot = rootView.findViewById(R.id.tv_shot);
      if (tvShot == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = rootView.findViewById(R.id.tv_store);
      if (tvStore == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout throws ClassCastException here, after all
      // lookups succeed.
      return new ViewVideoInfoBinding((RelativeLayout) rootView, ivAvatar, ivFocus, ivLike,
          llComment, llLike, llPresent, llShare, tvCart, tvComment, tvContent, tvLike, tvMusic,
          tvNickname, tvPresent, tvShare, tvShop, tvShot, tvStore);
    }
    // Converts the recorded numeric ID to its resource name, so the message can be matched against
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
