/*
 * Wraps the activity_store_home layout, a LinearLayout root with nine required children: a
 * FrameLayout, four ImageViews, three LinearLayouts and a TextView. Both inflate overloads inflate
 * the tree detached and then call bind, which checks every id in sequence before building the
 * holder. A missing child stops the sequence at once and throws a NullPointerException whose
 * message carries that child's resource name. Nothing partial is returned.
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

/**
 * The constructor is private, so instances exist only through bind. Every public field is
 * therefore non-null and never reassigned.
 */
public final class ActivityStoreHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCity;

  private ActivityStoreHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAll, @NonNull ImageView ivBack,
      @NonNull ImageView ivCart, @NonNull ImageView ivOption, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTitle, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivOption = ivOption;
    this.llSearch = llSearch;
    this.llTab = llTab;
    this.llTitle = llTitle;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: with no parent, no layout params come from one and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent, when present, only shapes layout
    // params. addView below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fl_container, iv_all, iv_back, iv_cart, iv_option, ll_search,
    // ll_tab, ll_title, tv_city, and id is updated before each one. If iv_cart is absent, the
    // break leaves id at R.id.iv_cart and the five later lookups are skipped.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = rootView.findViewById(id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityStoreHomeBinding((LinearLayout) rootView, flContainer, ivAll, ivBack,
          ivCart, ivOption, llSearch, llTab, llTitle, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
