/*
 * Binds the fragment_buy_tab layout, a RelativeLayout root with 25 required child views, to public
 * final fields: a ScaleViewPager, six image views, six linear layouts, a progress bar, a radio
 * group, a recycler view, eight text views and a ViewPager. inflate creates the tree and passes
 * its root to bind, which resolves the children one id at a time and only then calls the private
 * constructor. Nothing is cached or shared between instances; each bind call repeats all 25
 * searches over the given subtree.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.ScaleViewPager;

public final class FragmentBuyTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the app's own ScaleViewPager type, so the view with id banner must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ScaleViewPager banner;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout llCheap;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCheapDown;

  @NonNull
  public final TextView tvCheapUp;

  @NonNull
  public final TextView tvFocusDown;

  @NonNull
  public final TextView tvFocusUp;

  @NonNull
  public final TextView tvLikeDown;

  @NonNull
  public final TextView tvLikeUp;

  @NonNull
  public final TextView tvLiveDown;

  @NonNull
  public final TextView tvLiveUp;

  /**
   * Distinct from banner: this is a plain support ViewPager, found by the vp id that
   * FragmentBlogMainBinding also uses; ids are global constants, so the same number can be bound
   * in several layouts.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Takes the root plus the 25 views in field order. Several parameters share a type, such as the
   * eight TextViews, so the compiler cannot catch a swapped argument; the call in bind must list
   * them in exactly this order.
   */
  private FragmentBuyTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleViewPager banner, @NonNull ImageView ivCart, @NonNull ImageView ivCity,
      @NonNull ImageView ivHot, @NonNull ImageView ivNew, @NonNull ImageView ivOption,
      @NonNull ImageView ivShop, @NonNull LinearLayout llCheap, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llLive, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar pBar, @NonNull RadioGroup rg,
      @NonNull RecyclerView rv, @NonNull TextView tvCheapDown, @NonNull TextView tvCheapUp,
      @NonNull TextView tvFocusDown, @NonNull TextView tvFocusUp, @NonNull TextView tvLikeDown,
      @NonNull TextView tvLikeUp, @NonNull TextView tvLiveDown, @NonNull TextView tvLiveUp,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCart = ivCart;
    this.ivCity = ivCity;
    this.ivHot = ivHot;
    this.ivNew = ivNew;
    this.ivOption = ivOption;
    this.ivShop = ivShop;
    this.llCheap = llCheap;
    this.llFocus = llFocus;
    this.llLike = llLike;
    this.llLive = llLive;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.pBar = pBar;
    this.rg = rg;
    this.rv = rv;
    this.tvCheapDown = tvCheapDown;
    this.tvCheapUp = tvCheapUp;
    this.tvFocusDown = tvFocusDown;
    this.tvFocusUp = tvFocusUp;
    this.tvLikeDown = tvLikeDown;
    this.tvLikeUp = tvLikeUp;
    this.tvLiveDown = tvLiveDown;
    this.tvLiveUp = tvLiveUp;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes the inflater return the layout's root; with true, the
    // inflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_buy_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in id-name order, and the block exits at the first null, so only one missing
    // view is ever reported. With both iv_hot and tv_like_up absent, binding stops at the fifth
    // lookup and the message names iv_hot; tv_like_up is not checked until iv_hot is present.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants; a match of a class other than the
      // declared type fails the implicit cast with ClassCastException rather than the null check.
      ScaleViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = rootView.findViewById(id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_city;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_cheap;
      LinearLayout llCheap = rootView.findViewById(id);
      if (llCheap == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The p_bar id is also bound by FragmentCartBinding, and each binding declares it as a
      // ProgressBar, so both layouts must keep that type under this id.
      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cheap_down;
      TextView tvCheapDown = rootView.findViewById(id);
      if (tvCheapDown == null) {
        break missingId;
      }

      id = R.id.tv_cheap_up;
      TextView tvCheapUp = rootView.findViewById(id);
      if (tvCheapUp == null) {
        break missingId;
      }

      id = R.id.tv_focus_down;
      TextView tvFocusDown = rootView.findViewById(id);
      if (tvFocusDown == null) {
        break missingId;
      }

      id = R.id.tv_focus_up;
      TextView tvFocusUp = rootView.findViewById(id);
      if (tvFocusUp == null) {
        break missingId;
      }

      id = R.id.tv_like_down;
      TextView tvLikeDown = rootView.findViewById(id);
      if (tvLikeDown == null) {
        break missingId;
      }

      id = R.id.tv_like_up;
      TextView tvLikeUp = rootView.findViewById(id);
      if (tvLikeUp == null) {
        break missingId;
      }

      id = R.id.tv_live_down;
      TextView tvLiveDown = rootView.findViewById(id);
      if (tvLiveDown == null) {
        break missingId;
      }

      id = R.id.tv_live_up;
      TextView tvLiveUp = rootView.findViewById(id);
      if (tvLiveUp == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null, so a root that is not a RelativeLayout
      // fails here with ClassCastException, after the child searches rather than before them.
      return new FragmentBuyTabBinding((RelativeLayout) rootView, banner, ivCart, ivCity, ivHot,
          ivNew, ivOption, ivShop, llCheap, llFocus, llLike, llLive, llSearch, llTitle, pBar, rg,
          rv, tvCheapDown, tvCheapUp, tvFocusDown, tvFocusUp, tvLikeDown, tvLikeUp, tvLiveDown,
          tvLiveUp, vp);
    }
    // id still holds the value from the last assignment before the break, which is the lookup that
    // failed; getResourceName converts it to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
