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

/**
 * Holds the frame, icon, name and count views of the item_present layout.
 */
public final class ItemPresentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as the layout's LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by id under the root; it is the root itself only if the root carries ll_father.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemPresentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llFather, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llFather = llFather;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until something adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still provides layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks iv_icon, ll_father, tv_count and tv_name in order and throws naming the first missing
   * one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemPresentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById also matches the root itself and returns the first hit, so a repeated id
      // deeper down is never bound.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_father;
      LinearLayout llFather = rootView.findViewById(id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPresentBinding((LinearLayout) rootView, ivIcon, llFather, tvCount, tvName);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
