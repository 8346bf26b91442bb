/*
 * Wraps the view_video_pager layout, whose root is a SwipeRefreshLayout holding a RecyclerView
 * found by ID. bind looks up only rv_video. It exposes the root twice: through getRoot and through
 * the public srl field, both the same object.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.pelretra.yuejianghu.R;

public final class ViewVideoPagerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * rootView and srl receive the same reference from bind.
   */
  private ViewVideoPagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvVideo, @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the SwipeRefreshLayout root is returned. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPagerBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup can break to the exception. The cast of the root below is not an ID
    // lookup, so a wrong root type throws ClassCastException instead.
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(R.id.rv_video);
      if (rvVideo == null) {
        break missingId;
      }

      // srl is the root cast to SwipeRefreshLayout, not a separate child found by ID.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new ViewVideoPagerBinding((SwipeRefreshLayout) rootView, rvVideo, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
