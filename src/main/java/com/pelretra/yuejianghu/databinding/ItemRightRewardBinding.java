/*
 * Keeps typed references to four child views of an item layout rooted in a LinearLayout: one
 * CornerImageView and three TextViews. The inflate methods build the tree and pass it to bind,
 * which is also usable on a view inflated elsewhere. bind looks up iv_cover, tv_content, tv_name
 * and tv_ope in turn and constructs the object only when all four are found.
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

public final class ItemRightRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpe;

  private ItemRightRewardBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivCover,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvOpe) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOpe = tvOpe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout parameters; adding
    // to the parent is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_right_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so the first lookup that fails decides the message: with
    // iv_cover present and tv_content absent, id is left at tv_content.
    missingId: {
      id = R.id.iv_cover;
      CornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ope;
      TextView tvOpe = rootView.findViewById(id);
      if (tvOpe == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a LinearLayout.
      return new ItemRightRewardBinding((LinearLayout) rootView, ivCover, tvContent, tvName, tvOpe);
    }
    // getResourceName turns the int id into its resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
