/*
 * Binds the tv_item_time layout, a FrameLayout root wrapping one text view with id tv. inflate
 * creates the tree and optionally attaches it. bind then finds the text view by id and throws with
 * its resource name if it is absent.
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

public final class TvItemTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  private TvItemTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent: no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root comes back rather than the parent.
    View root = inflater.inflate(R.layout.tv_item_time, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemTimeBinding bind(@NonNull View rootView) {
    TextView tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      // The message uses the resource name for R.id.tv.
      String missingId = rootView.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
    return new TvItemTimeBinding((FrameLayout) rootView, tv);
  }
}
