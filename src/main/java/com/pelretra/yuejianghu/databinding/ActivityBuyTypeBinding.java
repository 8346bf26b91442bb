/*
 * Inflates or wraps the activity_buy_type layout and holds its title bar, two RecyclerViews and a
 * SmoothRefreshLayout. bind resolves the title bar first and wraps it in its own BarTitleBinding,
 * then looks up the remaining views. If any id cannot be found, it throws a NullPointerException
 * that names the first missing one.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityBuyTypeBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, so callers reach the title bar's children through
   * this object's fields.
   */
  public final BarTitleBinding barTitle;

  public final RecyclerView rvLeft;

  public final RecyclerView rvRight;

  public final SmoothRefreshLayout srl;

  private ActivityBuyTypeBinding(LinearLayout rootView, BarTitleBinding barTitle,
      RecyclerView rvLeft, RecyclerView rvRight, SmoothRefreshLayout srl) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.srl = srl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBuyTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent rather than the
    // layout root for bind to search.
    View root = inflater.inflate(R.layout.activity_buy_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBuyTypeBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Runs before rv_left is looked up, so anything BarTitleBinding.bind throws surfaces ahead
      // of the checks on later views.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.rv_left;
      RecyclerView rvLeft = rootView.findViewById(id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = rootView.findViewById(id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.srl;
      SmoothRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // All four lookups passed; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityBuyTypeBinding((LinearLayout) rootView, binding_barTitle, rvLeft, rvRight,
          srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
