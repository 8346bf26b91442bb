/*
 * Binds the activity_video_publish layout to eleven fields: an included title bar, a text input, a
 * FlowLayout, two frame containers with matching text labels, a cover image, two linear
 * containers, and the root. Callers reach it through either inflate overload or by passing an
 * existing root to bind. bind resolves all ten ids in a fixed order and wraps the included
 * bar_title view in its own BarTitleBinding. It constructs the binding only when every id is
 * found; otherwise it throws with the first missing id's resource name.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class ActivityVideoPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included bar_title view. The title bar's children are reached
   * through it rather than as fields of this class.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText et;

  /**
   * FlowLayout is a project widget. The cast in bind needs the layout to declare that class under
   * fl.
   */
  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final FrameLayout flPlace;

  @NonNull
  public final FrameLayout flSecret;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSecret;

  /**
   * Receives only views that bind has already found. It stores them without further checks.
   */
  private ActivityVideoPublishBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText et, @NonNull FlowLayout fl,
      @NonNull FrameLayout flPlace, @NonNull FrameLayout flSecret,
      @NonNull CornerImageView ivCover, @NonNull LinearLayout llChannel,
      @NonNull LinearLayout llContent, @NonNull TextView tvPlace, @NonNull TextView tvSecret) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.et = et;
    this.fl = fl;
    this.flPlace = flPlace;
    this.flSecret = flSecret;
    this.ivCover = ivCover;
    this.llChannel = llChannel;
    this.llContent = llContent;
    this.tvPlace = tvPlace;
    this.tvSecret = tvSecret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root but is never attached during inflation. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_video_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later id is missing, it is
      // discarded along with the partial results when the block is left.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et;
      // A view under et that is not an EditText fails this cast with a ClassCastException, not
      // with the missing-view error.
      EditText et = (EditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FlowLayout fl = (FlowLayout) rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_place;
      FrameLayout flPlace = (FrameLayout) rootView.findViewById(id);
      if (flPlace == null) {
        break missingId;
      }

      id = R.id.fl_secret;
      FrameLayout flSecret = (FrameLayout) rootView.findViewById(id);
      if (flSecret == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CornerImageView ivCover = (CornerImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      LinearLayout llChannel = (LinearLayout) rootView.findViewById(id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = (TextView) rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      TextView tvSecret = (TextView) rootView.findViewById(id);
      if (tvSecret == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten ids are resolved, so a wrong root
      // class surfaces here.
      return new ActivityVideoPublishBinding((LinearLayout) rootView, binding_barTitle, et, fl,
          flPlace, flSecret, ivCover, llChannel, llContent, tvPlace, tvSecret);
    }
    // For example, if bar_title, et and fl are found but fl_place is not, id still holds
    // R.id.fl_place and the message ends with id/fl_place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
