/*
 * Binds the tv_search_hot layout, a FrameLayout root containing one text view with id tv_hot.
 * inflate builds the tree, attaches it only on request, and returns bind's result. bind locates
 * tv_hot and throws with that id's resource name if it is absent.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class TvSearchHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHot;

  private TvSearchHotBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so there is no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned and handed to bind.
    View root = inflater.inflate(R.layout.tv_search_hot, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSearchHotBinding bind(@NonNull View rootView) {
    TextView tvHot = rootView.findViewById(R.id.tv_hot);
    if (tvHot == null) {
      // The message names tv_hot through its resource name.
      String missingId = rootView.getResources().getResourceName(R.id.tv_hot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new TvSearchHotBinding((FrameLayout) rootView, tvHot);
  }
}
