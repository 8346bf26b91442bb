/*
 * Wraps the fragment_buy_live layout, whose only bound view is its FrameLayout root, so bind does
 * no child lookups and just stores the root.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.pelretra.yuejianghu.R;

public final class FragmentBuyLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBuyLiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyLiveBinding bind(@NonNull View rootView) {
    // With no lookups to dereference rootView, a null root would otherwise pass the cast and be
    // stored, so it is rejected here; a non-FrameLayout root still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBuyLiveBinding((FrameLayout) rootView);
  }
}
