/*
 * Binds the activity_same_music layout, pairing a title bar with three image views, a ProgressBar,
 * a RecyclerView and two TextViews under a LinearLayout root. inflate turns the layout resource
 * into views and passes the root to bind. bind looks up eight ids one after another and builds the
 * binding only when all of them are present. The first absent id is converted to its resource name
 * and thrown.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivitySameMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar pBar;

  /**
   * This is the support-library RecyclerView, matching the android.support imports, so it must be
   * paired with support-library adapters and layout managers.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ActivitySameMusicBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull ImageView ivAdd, @NonNull CornerImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull ProgressBar pBar, @NonNull RecyclerView rv,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.pBar = pBar;
    this.rv = rv;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySameMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout parameters derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySameMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_same_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySameMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // A view with id iv_cover that is not a CornerImageView passes the null check but fails with
      // ClassCastException on this assignment.
      CornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rv;
      // The RecyclerView lookup comes after the progress bar, so a layout missing both reports
      // p_bar.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed, so every public field of the returned instance
      // is non-null.
      return new ActivitySameMusicBinding((LinearLayout) rootView, binding_barTitle, ivAdd, ivCover,
          ivPlay, pBar, rv, tvCount, tvName);
    }
    // Converts the numeric id back to its resource name, for example one ending in id/tv_count
    // when that view is absent, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
