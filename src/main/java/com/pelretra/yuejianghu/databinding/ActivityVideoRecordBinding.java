/*
 * Wraps the inflated activity_video_record layout, a FrameLayout root holding one recording view,
 * and exposes that view as vVideo. Both inflate overloads route into bind, which looks up the
 * child by ID and returns a ready binding. If the child is absent, bind throws a
 * NullPointerException that names the missing resource.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.jalnevo.ali.recorder.view.AliyunSVideoRecordView;

public final class ActivityVideoRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AliyunSVideoRecordView vVideo;

  private ActivityVideoRecordBinding(@NonNull FrameLayout rootView,
      @NonNull AliyunSVideoRecordView vVideo) {
    this.rootView = rootView;
    this.vVideo = vVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when a parent is given: the parent only supplies
    // layout parameters, and attaching is done by addView below. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.v_video;
      AliyunSVideoRecordView vVideo = rootView.findViewById(id);
      if (vVideo == null) {
        break missingId;
      }

      // The cast requires that the view passed in is a FrameLayout, as the root of this layout is.
      // Any other root type throws ClassCastException.
      return new ActivityVideoRecordBinding((FrameLayout) rootView, vVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
