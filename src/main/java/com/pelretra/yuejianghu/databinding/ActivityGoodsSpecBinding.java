/*
 * Gives typed access to the views of the activity_goods_spec layout, whose root is a LinearLayout.
 * Either inflate overload builds the view tree and passes its top view to bind. bind looks up each
 * required child by id and stops at the first one absent; otherwise it hands all of them to the
 * private constructor. bind can also be called on a tree inflated elsewhere, and getRoot returns
 * that tree's top view.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivityGoodsSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object that BarTitleBinding.bind builds from the view under bar_title, not
   * the bare view itself.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etCost;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOverage;

  @NonNull
  public final EditText etSell;

  @NonNull
  public final EditText etVip;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final ImageView ivRemove;

  private ActivityGoodsSpecBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etContent, @NonNull EditText etCost, @NonNull EditText etName,
      @NonNull EditText etOverage, @NonNull EditText etSell, @NonNull EditText etVip,
      @NonNull CornerImageView ivCover, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etContent = etContent;
    this.etCost = etCost;
    this.etName = etName;
    this.etOverage = etOverage;
    this.etSell = etSell;
    this.etVip = etVip;
    this.ivCover = ivCover;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return parent instead of the layout's own top view, and bind needs the latter. parent is
    // still passed so the view gets layout params that fit it.
    View root = inflater.inflate(R.layout.activity_goods_spec, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsSpecBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      // findViewById searches rootView and all its descendants. The lookups run in a fixed order,
      // so if several views are absent only the first in that order is reported.
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_cost;
      EditText etCost = (EditText) rootView.findViewById(id);
      if (etCost == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_overage;
      EditText etOverage = (EditText) rootView.findViewById(id);
      if (etOverage == null) {
        break missingId;
      }

      id = R.id.et_sell;
      EditText etSell = (EditText) rootView.findViewById(id);
      if (etSell == null) {
        break missingId;
      }

      id = R.id.et_vip;
      EditText etVip = (EditText) rootView.findViewById(id);
      if (etVip == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // A view under iv_cover of another class would fail this cast with ClassCastException rather
      // than the missing-view error.
      CornerImageView ivCover = (CornerImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = (ImageView) rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout, the type getRoot returns.
      return new ActivityGoodsSpecBinding((LinearLayout) rootView, binding_barTitle, etContent,
          etCost, etName, etOverage, etSell, etVip, ivCover, ivRemove);
    }
    // getResourceName turns the numeric id into a name of the form package:id/name, so a missing
    // et_sell shows up by its full id name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
