/*
 * Binds the activity_item_order_time layout as a nested BarTitleBinding plus two further views,
 * all kept as final fields. inflate hands the inflated root to bind. bind looks up the three ids
 * in order and throws a NullPointerException naming the first one not found, so no partial
 * instance is ever returned.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;

public final class ActivityItemOrderTimeBinding implements ViewBinding {
  @UiThread
  @NonNull
  public static ActivityItemOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching. If attachToParent is true, parent must be non-null, because
   * addView is then called on it.
   */
  @UiThread
  @NonNull
  public static ActivityItemOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.activity_item_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final GridView gv;

  @NonNull
  public final LinearLayout ll;

  private ActivityItemOrderTimeBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull GridView gv, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.gv = gv;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemOrderTimeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported below.
    @IdRes int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Built before gv and ll are looked up, so this work is already done even when one of them
      // is missing and the method throws.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.gv;
      GridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. The LinearLayout cast on the root
      // throws ClassCastException if the layout's root is another type.
      return new ActivityItemOrderTimeBinding((LinearLayout) rootView, binding_barTitle, gv, ll);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
