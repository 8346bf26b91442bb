/*
 * Gives typed access to the thirteen required children of the item_blog layout, including a
 * RecyclerView rv and a plain divider View vLine. inflate builds the tree and hands its root to
 * bind. bind resolves every child in the order the fields are declared and constructs the binding
 * only when all are present. Otherwise it throws naming the first missing id. Once built, the
 * instance only holds references, and reading a field does no lookup.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ItemBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vLine;

  private ItemBlogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBox, @NonNull ImageView ivGood, @NonNull RecyclerView rv,
      @NonNull TextView tvContent, @NonNull TextView tvFocus, @NonNull TextView tvGood,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvShare,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBox = ivBox;
    this.ivGood = ivGood;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvGood = tvGood;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Creating the root against parent, without attaching it, gives it the parent's layout params.
    // Attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_blog, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, and then parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Thirteen lookups share one exit. If tv_focus and v_line are both missing, the loop stops at
    // tv_focus, the sixth lookup, and reports it. v_line is never searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.rv;
      // The view with id rv must be a RecyclerView or subclass, or the assignment throws
      // ClassCastException.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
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

      id = R.id.v_line;
      // Any View subtype is accepted here, so only a missing v_line id can fail this step.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The argument order must match the private constructor, which assigns each argument to its
      // field by position.
      return new ItemBlogBinding((LinearLayout) rootView, ivAvatar, ivBox, ivGood, rv, tvContent,
          tvFocus, tvGood, tvNickname, tvReply, tvShare, tvTime, tvType, vLine);
    }
    // The exception is thrown only after a failed lookup, with id still set to the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
