/*
 * Binds the activity_data_pick layout to a LinearLayout-rooted ViewBinding with three TextViews
 * and a WheelView from the app's widget package. inflate delegates to bind, which finds each view
 * by id in alphabetical order and either builds the binding or throws, naming the first missing
 * id.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.WheelView;

public final class ActivityDataPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view under v_loop must be a WheelView or a subclass, or the implicit cast in bind throws
   * ClassCastException rather than reporting it as missing.
   */
  @NonNull
  public final WheelView vLoop;

  private ActivityDataPickBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull WheelView vLoop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.vLoop = vLoop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's root and not parent; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // v_loop sorts last, so it is checked only after tv_cancel, tv_next and tv_title have all
      // been found.
      id = R.id.v_loop;
      WheelView vLoop = rootView.findViewById(id);
      if (vLoop == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDataPickBinding((LinearLayout) rootView, tvCancel, tvNext, tvTitle, vLoop);
    }
    // id is the one whose lookup failed. If tv_title is missing, tv_cancel and tv_next succeed,
    // and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
