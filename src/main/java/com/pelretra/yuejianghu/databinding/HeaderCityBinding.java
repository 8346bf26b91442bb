/*
 * Wraps the header_city layout, exposing its LinearLayout root, two FlowLayouts, two LinearLayouts
 * and one TextView. The inflate overloads pass the inflated root to bind. bind checks the five ids
 * in order and builds the object only when all are found; the first missing one becomes the
 * subject of a NullPointerException.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class HeaderCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's FlowLayout, so bind requires a view of that class under R.id.fl_history.
   */
  @NonNull
  public final FlowLayout flHistory;

  @NonNull
  public final FlowLayout flHot;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final TextView tvLoc;

  /**
   * Reached only from bind, so each argument has already passed a null check.
   */
  private HeaderCityBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flHistory,
      @NonNull FlowLayout flHot, @NonNull LinearLayout llHistory, @NonNull LinearLayout llHot,
      @NonNull TextView tvLoc) {
    this.rootView = rootView;
    this.flHistory = flHistory;
    this.flHot = flHot;
    this.llHistory = llHistory;
    this.llHot = llHot;
    this.tvLoc = tvLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout params come from the layout file
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.header_city, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // For example, if fl_hot is missing, fl_history is found first, then id becomes R.id.fl_hot
    // and the block exits, so ll_history, ll_hot and tv_loc are never looked up.
    missingId: {
      id = R.id.fl_history;
      FlowLayout flHistory = rootView.findViewById(id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_hot;
      FlowLayout flHot = rootView.findViewById(id);
      if (flHot == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = rootView.findViewById(id);
      if (tvLoc == null) {
        break missingId;
      }

      // Casting requires the bound view to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new HeaderCityBinding((LinearLayout) rootView, flHistory, flHot, llHistory, llHot,
          tvLoc);
    }
    // Turns the stored numeric id into its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
