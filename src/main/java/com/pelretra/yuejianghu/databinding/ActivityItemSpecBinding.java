/*
 * Holds typed references to the views of the activity_item_spec layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds each required child, wraps the bar_title view in a
 * BarTitleBinding, and creates the object through the private constructor. If a required view is
 * absent, bind throws a NullPointerException naming that view's resource, so any instance it
 * returns has every field set.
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
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivityItemSpecBinding implements ViewBinding {
  /**
   * The root of the bound tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the title bar, produced by BarTitleBinding.bind from the bar_title view
   * rather than stored as a raw widget.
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
  public final EditText etSell;

  @NonNull
  public final EditText etVip;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvUnit;

  private ActivityItemSpecBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etContent, @NonNull EditText etCost, @NonNull EditText etName,
      @NonNull EditText etSell, @NonNull EditText etVip, @NonNull CornerImageView ivCover,
      @NonNull ImageView ivRemove, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etContent = etContent;
    this.etCost = etCost;
    this.etName = etName;
    this.etSell = etSell;
    this.etVip = etVip;
    this.ivCover = ivCover;
    this.ivRemove = ivRemove;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new tree is neither attached nor given layout parameters from a
    // container; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so the inflater can derive
    // layout parameters, and the addView below does the attaching, so bind still gets the layout's
    // own root. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSpecBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are absent the message names the first
    // one; with both et_cost and et_vip gone, it reports et_cost.
    missingId: {
      id = R.id.bar_title;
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
      CornerImageView ivCover = (CornerImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = (ImageView) rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other type fails
      // here with ClassCastException, and only after every child was found.
      return new ActivityItemSpecBinding((LinearLayout) rootView, binding_barTitle, etContent,
          etCost, etName, etSell, etVip, ivCover, ivRemove, tvUnit);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
