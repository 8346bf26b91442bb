/*
 * Wraps the fragment_store_recommend layout and exposes its FrameLayout root plus nineteen child
 * views: two pagers, two images, four LinearLayout groups, each with an up and a down TextView, a
 * ProgressBar, a RadioGroup and a RecyclerView. Both inflate overloads go through bind, which
 * resolves the children one at a time in alphabetical id order. An instance exists only once all
 * nineteen lookups succeed, so every public field is non-null for as long as the object lives. A
 * missing child makes bind throw a NullPointerException that carries the resource name of that
 * child's id.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.ScaleViewPager;

public final class FragmentStoreRecommendBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, with the narrower FrameLayout type in place of
   * View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ScaleViewPager, unlike vp below, so bind only accepts a view of that class under
   * R.id.banner.
   */
  @NonNull
  public final ScaleViewPager banner;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final LinearLayout llCheap;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLive;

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

  @NonNull
  public final ViewPager vp;

  /**
   * Takes the views in the same order bind finds them; reordering parameters here means reordering
   * the arguments in the bind call too.
   */
  private FragmentStoreRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull ScaleViewPager banner, @NonNull ImageView ivCity, @NonNull ImageView ivStore,
      @NonNull LinearLayout llCheap, @NonNull LinearLayout llFocus, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLive, @NonNull ProgressBar pBar, @NonNull RadioGroup rg,
      @NonNull RecyclerView rv, @NonNull TextView tvCheapDown, @NonNull TextView tvCheapUp,
      @NonNull TextView tvFocusDown, @NonNull TextView tvFocusUp, @NonNull TextView tvLikeDown,
      @NonNull TextView tvLikeUp, @NonNull TextView tvLiveDown, @NonNull TextView tvLiveUp,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCity = ivCity;
    this.ivStore = ivStore;
    this.llCheap = llCheap;
    this.llFocus = llFocus;
    this.llLike = llLike;
    this.llLive = llLive;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's own
    // layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's top view, which is what bind and its
    // FrameLayout cast expect; a given parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_store_recommend, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRecommendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only the earliest missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.banner;
      // Assigning findViewById to a ScaleViewPager variable casts the result, so a view of another
      // class under this id throws a ClassCastException instead of breaking out.
      ScaleViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_city;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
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

      // findViewById searches only within rootView and its children, so the same id name used in
      // other layouts cannot be matched by mistake.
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

      // Reached only after all nineteen checks above pass; the root cast throws a
      // ClassCastException if the bound view is not a FrameLayout.
      return new FragmentStoreRecommendBinding((FrameLayout) rootView, banner, ivCity, ivStore,
          llCheap, llFocus, llLike, llLive, pBar, rg, rv, tvCheapDown, tvCheapUp, tvFocusDown,
          tvFocusUp, tvLikeDown, tvLikeUp, tvLiveDown, tvLiveUp, vp);
    }
    // For example, if tv_like_up alone is absent, the fifteen earlier lookups succeed, id is
    // R.id.tv_like_up, and the message ends in "id/tv_like_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
