/*
 * Binds the activity_web layout: a LinearLayout root with a nested title-bar binding and a
 * ClientWebView. inflate inflates detached, optionally attaches, then calls bind. bind requires
 * both views and throws a NullPointerException naming the first one missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.ClientWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  /**
   * Typed as the app's ClientWebView, so the view found at R.id.web is returned as that type
   * without a cast.
   */
  @NonNull
  public final ClientWebView web;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull ClientWebView web) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The bar's five children are looked up inside bar_title. A missing one there is reported by
      // BarTitleBinding.bind under its own ID.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.web;
      ClientWebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, binding_barTitle, web);
    }
    // Reached only through a break, with id holding either bar_title or web, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
