/*
 * Binds the activity_video_play layout, rooted in a RelativeLayout, to four fields: a video
 * container, a back image, an SVGAImageView from the SVGA player library, and a comment label.
 * inflate builds the view tree and delegates to bind. bind looks up four ids in order and either
 * constructs the binding or throws, naming the first id it could not find.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelretra.yuejianghu.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the SVGA library's image view, so the cast in bind needs the layout to declare that
   * class under iv_svga.
   */
  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final TextView tvComment;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivBack, @NonNull SVGAImageView ivSvga, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivBack = ivBack;
    this.ivSvga = ivSvga;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so that root is the inflated layout. A true attachToParent then
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. If both iv_back and tv_comment were absent, only iv_back
    // would be reported.
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = (FrameLayout) rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_svga;
      SVGAImageView ivSvga = (SVGAImageView) rootView.findViewById(id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other class fails with a
      // ClassCastException after all ids have been found.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, flVideo, ivBack, ivSvga,
          tvComment);
    }
    // Turns the failing id into its package:type/entry name. For example, the name ends in
    // id/fl_video when the video container is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
