/*
 * Binds the activity_video_edit layout, whose root is a FrameLayout, to three typed fields: an
 * info container, a percent label and an AlivcEditView. Both inflate overloads end in bind. bind
 * looks the ids up in order and either constructs the binding or throws, naming the first absent
 * id.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.jalnevo.ali.editor.AlivcEditView;

public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final AlivcEditView vEdit;

  private ActivityVideoEditBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull TextView tvPercent, @NonNull AlivcEditView vEdit) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvPercent = tvPercent;
    this.vEdit = vEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment set to false gives the root LayoutParams from parent while
    // still returning the inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path, with id identifying the lookup that
    // failed.
    missingId: {
      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.v_edit;
      // AlivcEditView comes from an external editor library. The cast requires the layout to
      // declare that class under v_edit.
      AlivcEditView vEdit = (AlivcEditView) rootView.findViewById(id);
      if (vEdit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another class fails here with a
      // ClassCastException, even when all three ids were found.
      return new ActivityVideoEditBinding((FrameLayout) rootView, llInfo, tvPercent, vEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
