/*
 * Groups the view_video_surface layout into a FrameLayout root with four children found by ID,
 * among them a VideoProgressBar and a TextureView. Callers inflate through either overload or pass
 * an existing tree to bind. bind resolves the children in order and throws NullPointerException
 * naming the first missing ID, so every field of a returned binding is non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.module.video.widget.VideoProgressBar;

public final class ViewVideoSurfaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoProgressBar bar;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextureView tvSurface;

  /**
   * Private, so construction goes through bind, which has checked all four children.
   */
  private ViewVideoSurfaceBinding(@NonNull FrameLayout rootView, @NonNull VideoProgressBar bar,
      @NonNull ImageView ivPlay, @NonNull TextView tvPercent, @NonNull TextureView tvSurface) {
    this.rootView = rootView;
    this.bar = bar;
    this.ivPlay = ivPlay;
    this.tvPercent = tvPercent;
    this.tvSurface = tvSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the FrameLayout root. addView
    // below attaches it, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoSurfaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      // findViewById casts to the assigned type, so a view with this ID that is not a
      // VideoProgressBar throws ClassCastException instead of yielding null.
      VideoProgressBar bar = rootView.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_surface;
      // Declared as TextureView, so the view with ID tv_surface must be a TextureView.
      TextureView tvSurface = rootView.findViewById(R.id.tv_surface);
      if (tvSurface == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all four lookups pass.
      return new ViewVideoSurfaceBinding((FrameLayout) rootView, bar, ivPlay, tvPercent, tvSurface);
    }
    // Turns the ID recorded before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
