/*
 * Binds the activity_fragment layout to a LinearLayout-rooted ViewBinding holding a nested
 * BarTitleBinding for bar_title and a FrameLayout under fl_fragment. inflate delegates to bind,
 * which finds both views by id and either builds the binding or throws, naming the id not found.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  /**
   * A FrameLayout found under fl_fragment; the view there must be a FrameLayout or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final FrameLayout flFragment;

  private ActivityFragmentBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that root stays the layout's root; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built before fl_fragment is looked up, so it exists even when that
      // lookup fails.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFragmentBinding((LinearLayout) rootView, binding_barTitle, flFragment);
    }
    // With bar_title present and fl_fragment missing, id is R.id.fl_fragment here, and that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
