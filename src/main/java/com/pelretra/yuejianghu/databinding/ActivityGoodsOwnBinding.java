/*
 * Connects the goods-list screen layout to typed references. inflate builds the tree, and bind
 * finds seven child views by id, including a PagerTabLayout and a ViewPager, then stores them with
 * the LinearLayout root. bind throws, naming the first absent id, instead of returning an instance
 * with null fields.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.PagerTabLayout;

public final class ActivityGoodsOwnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as the custom PagerTabLayout, so the view with this id must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PagerTabLayout tab;

  @NonNull
  public final ViewPager vp;

  private ActivityGoodsOwnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAll,
      @NonNull ImageView ivBack, @NonNull ImageView ivOption, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTitle, @NonNull PagerTabLayout tab, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivOption = ivOption;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind searches and casts.
    View root = inflater.inflate(R.layout.activity_goods_own, parent, false);
    // Requires a non-null parent; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsOwnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; the first null one breaks out with id set to it.
    missingId: {
      id = R.id.iv_all;
      ImageView ivAll = rootView.findViewById(R.id.iv_all);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(R.id.iv_option);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      PagerTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityGoodsOwnBinding((LinearLayout) rootView, ivAll, ivBack, ivOption, llSearch,
          llTitle, tab, vp);
    }
    // Reports only the first missing id, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
