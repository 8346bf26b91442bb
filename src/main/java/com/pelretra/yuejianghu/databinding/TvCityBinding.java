/*
 * Binds the tv_city layout, a FrameLayout root containing one text view with id tv_loc. inflate
 * builds the tree, attaches it to the parent only when asked, and calls bind. With a single child,
 * bind checks it directly instead of stepping through a sequence of lookups.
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

public final class TvCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLoc;

  private TvCityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLoc) {
    this.rootView = rootView;
    this.tvLoc = tvLoc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the FrameLayout root itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.tv_city, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCityBinding bind(@NonNull View rootView) {
    TextView tvLoc = rootView.findViewById(R.id.tv_loc);
    if (tvLoc == null) {
      // The exception message is built from the resource name of tv_loc.
      String missingId = rootView.getResources().getResourceName(R.id.tv_loc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new TvCityBinding((FrameLayout) rootView, tvLoc);
  }
}
