/*
 * Wraps the fragment_video_tab layout under a RelativeLayout root and exposes fourteen child views
 * as final fields. They include a ProgressBar, two FrameLayouts, two ImageViews, an SVGAImageView
 * from the svgaplayer library, a nested RelativeLayout, a RoundProgressBar and six TextViews.
 * inflate always ends in bind. bind resolves the children by id one after another and returns an
 * instance only when all fourteen are present. The first absent child stops the lookups and
 * produces a NullPointerException carrying that child's resource name.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.module.video.widget.RoundProgressBar;

public final class FragmentVideoTabBinding implements ViewBinding {
  /**
   * The top of the bound hierarchy; getRoot returns it typed as RelativeLayout, and rlTop is a
   * separate RelativeLayout found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bar;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Must be an SVGAImageView or a subclass; findViewById's result is cast to this type in bind.
   */
  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Holds the view of the app's RoundProgressBar class, while bar is a standard ProgressBar found
   * under a different id.
   */
  @NonNull
  public final RoundProgressBar roundBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Private constructor taking the root and fourteen views in the order bind checks them; bind is
   * the only caller.
   */
  private FragmentVideoTabBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar bar,
      @NonNull FrameLayout flCountdown, @NonNull FrameLayout flVideo, @NonNull ImageView ivOption,
      @NonNull ImageView ivSearch, @NonNull SVGAImageView ivSvga, @NonNull RelativeLayout rlTop,
      @NonNull RoundProgressBar roundBar, @NonNull TextView tvCity, @NonNull TextView tvCountdown,
      @NonNull TextView tvFocus, @NonNull TextView tvLive, @NonNull TextView tvMsg,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.bar = bar;
    this.flCountdown = flCountdown;
    this.flVideo = flVideo;
    this.ivOption = ivOption;
    this.ivSearch = ivSearch;
    this.ivSvga = ivSvga;
    this.rlTop = rlTop;
    this.roundBar = roundBar;
    this.tvCity = tvCity;
    this.tvCountdown = tvCountdown;
    this.tvFocus = tvFocus;
    this.tvLive = tvLive;
    this.tvMsg = tvMsg;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root outside any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own RelativeLayout, not the
    // parent, so bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_video_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step first stores the id and then looks it up, so whenever a check breaks out, id
    // already names the view that failed.
    missingId: {
      id = R.id.bar;
      ProgressBar bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.fl_countdown;
      FrameLayout flCountdown = rootView.findViewById(id);
      if (flCountdown == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // Besides a null result, a view of the wrong class under R.id.iv_svga throws a
      // ClassCastException at this assignment rather than reaching the error below.
      id = R.id.iv_svga;
      SVGAImageView ivSvga = rootView.findViewById(id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // If round_bar is missing, the eight lookups before it have succeeded and the error names
      // round_bar; tv_city and later views are not checked.
      id = R.id.round_bar;
      RoundProgressBar roundBar = rootView.findViewById(id);
      if (roundBar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root cast succeeds only when the view passed to bind is a RelativeLayout.
      return new FragmentVideoTabBinding((RelativeLayout) rootView, bar, flCountdown, flVideo,
          ivOption, ivSearch, ivSvga, rlTop, roundBar, tvCity, tvCountdown, tvFocus, tvLive, tvMsg,
          tvRecommend);
    }
    // The exception message is the fixed prefix followed by the resource name, for example one
    // ending in "id/tv_msg" when only tv_msg is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
