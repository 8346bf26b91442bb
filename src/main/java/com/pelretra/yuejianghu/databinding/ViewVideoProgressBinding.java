/*
 * Groups the view_video_progress layout into a FrameLayout root with three children: a
 * ProgressBar, a SeekBar and a plain View, each found by ID. The inflate overloads inflate without
 * attaching, optionally add to the parent, and defer to bind. bind either returns a binding with
 * every field set or throws NullPointerException naming the first missing ID.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.pelretra.yuejianghu.R;

public final class ViewVideoProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final SeekBar barSeek;

  /**
   * Typed as plain View, so any view class with the v_blank ID satisfies bind.
   */
  @NonNull
  public final View vBlank;

  private ViewVideoProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar barProgress,
      @NonNull SeekBar barSeek, @NonNull View vBlank) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.barSeek = barSeek;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated FrameLayout is returned. Attaching is done below by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bar_progress, bar_seek, v_blank. The first null breaks out with id
    // holding that ID.
    missingId: {
      id = R.id.bar_progress;
      ProgressBar barProgress = rootView.findViewById(R.id.bar_progress);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.bar_seek;
      SeekBar barSeek = rootView.findViewById(R.id.bar_seek);
      if (barSeek == null) {
        break missingId;
      }

      id = R.id.v_blank;
      View vBlank = rootView.findViewById(R.id.v_blank);
      if (vBlank == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all three lookups succeed.
      return new ViewVideoProgressBinding((FrameLayout) rootView, barProgress, barSeek, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
