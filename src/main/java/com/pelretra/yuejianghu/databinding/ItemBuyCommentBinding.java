/*
 * Gives typed access to the views of the item_buy_comment layout: an avatar, a LinearLayout
 * llStar, a RecyclerView rv and four TextViews. inflate creates the tree and bind resolves the
 * seven children in field order. The binding is built only when every child is found with the
 * expected class, so its public fields are never null. A missing id raises an exception naming the
 * first absent view.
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

public final class ItemBuyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTime;

  private ItemBuyCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llStar, @NonNull RecyclerView rv, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvSpec, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llStar = llStar;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvSpec = tvSpec;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only uses parent for layout params. The root is added below
    // when asked.
    View root = inflater.inflate(R.layout.item_buy_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null for attachToParent true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each lookup sets id first. When a lookup comes back null, the break leaves id on that view
    // for the error path.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_star;
      // ll_star must be a LinearLayout or subclass. Another layout type here fails the assignment
      // cast.
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, and the root must be a LinearLayout
      // for the cast to succeed.
      return new ItemBuyCommentBinding((LinearLayout) rootView, ivAvatar, llStar, rv, tvContent,
          tvNickname, tvSpec, tvTime);
    }
    // Runs only on a missing view. The resource name of the id left from the failed lookup goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
