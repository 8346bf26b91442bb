/*
 * Gives typed access to the views of the activity_search_history layout: an EditText, a
 * FlowLayout, a GridView, two ImageViews, an inner LinearLayout and a TextView, all under a
 * LinearLayout root. It holds no title bar binding, so every field is a plain view found by
 * findViewById. inflate builds the view tree and hands it to bind, which either returns a complete
 * binding or throws.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final FlowLayout flHot;

  @NonNull
  public final GridView gv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull FlowLayout flHot, @NonNull GridView gv, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull LinearLayout llTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.et = et;
    this.flHot = flHot;
    this.gv = gv;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llTitle = llTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params, while attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and read only after a break, so the thrown message
    // names exactly the missing view. For example, a layout without iv_clear fails with that name
    // after et, fl_hot, gv and iv_back were found.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl_hot;
      FlowLayout flHot = rootView.findViewById(id);
      if (flHot == null) {
        break missingId;
      }

      id = R.id.gv;
      GridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySearchHistoryBinding((LinearLayout) rootView, et, flHot, gv, ivBack,
          ivClear, llTitle, tvSearch);
    }
    // The numeric id is turned back into its resource name so the NullPointerException message
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
