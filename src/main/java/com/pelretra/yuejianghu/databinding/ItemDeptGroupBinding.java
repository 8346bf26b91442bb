/*
 * Holds five child views of one item_dept_group layout under a FrameLayout root: the image views
 * ivBox and ivEdit, the LinearLayout llFather, the tvName text and a plain View vLine. Instances
 * come only from bind, reached directly or through inflate, and the private constructor sets each
 * field once.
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

public final class ItemDeptGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivEdit;

  /**
   * A LinearLayout found inside the FrameLayout root. It is one of the looked-up children, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  private ItemDeptGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llFather, @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivEdit = ivEdit;
    this.llFather = llFather;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeptGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeptGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. attachToParent true
    // with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.item_dept_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeptGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // A view with id ll_father that is not a LinearLayout would throw ClassCastException here,
      // before the null check.
      id = R.id.ll_father;
      LinearLayout llFather = rootView.findViewById(id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemDeptGroupBinding((FrameLayout) rootView, ivBox, ivEdit, llFather, tvName,
          vLine);
    }
    // Any absent id from iv_box to v_line ends here. It is named through getResourceName, so the
    // message shows the resource name instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
