/*
 * Binds the activity_video_cover layout: a LinearLayout root holding an included title bar, an
 * indicator image, a cover container and a TextureView. The inflate overloads build the view tree
 * and hand the root to bind. bind resolves the ids in a fixed order and throws, naming the first
 * one that is absent. The included bar_title view is wrapped in its own BarTitleBinding, so its
 * children are reached through barTitle rather than as fields here.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;

public final class ActivityVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. It is built from the view found under bar_title, the id
   * given to the included layout.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final TextureView tv;

  private ActivityVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull ImageView ivIndicator,
      @NonNull LinearLayout llCover, @NonNull TextureView tv) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ivIndicator = ivIndicator;
    this.llCover = llCover;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_cover, parent, false);
    // parent must be non-null on this branch. Inflation never attaches, so the view is added here
    // by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      // Kept as a plain View because only its presence is checked here. BarTitleBinding.bind then
      // resolves the views inside it, and any exception it throws propagates from this method
      // unchanged.
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.iv_indicator;
      ImageView ivIndicator = (ImageView) rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = (LinearLayout) rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.tv;
      TextureView tv = (TextureView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityVideoCoverBinding((LinearLayout) rootView, binding_barTitle, ivIndicator,
          llCover, tv);
    }
    // Reached only by a break, with id still set to the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
