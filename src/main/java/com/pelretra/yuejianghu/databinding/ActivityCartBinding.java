/*
 * Inflates or wraps the activity_cart layout and holds a nested title-bar binding, a
 * PagerTabLayout and a ViewPager. Both inflate overloads end in bind, which checks ids in the
 * order bar_title, tab, vp. It throws a NullPointerException naming the first one that is missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.PagerTabLayout;

public final class ActivityCartBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final BarTitleBinding barTitle;

  public final PagerTabLayout tab;

  public final ViewPager vp;

  private ActivityCartBinding(LinearLayout rootView, BarTitleBinding barTitle, PagerTabLayout tab,
      ViewPager vp) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller adds it.
   */
  public static ActivityCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCartBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The title bar is wrapped before tab and vp are checked, so its own failures come ahead of
      // theirs.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.tab;
      PagerTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityCartBinding((LinearLayout) rootView, binding_barTitle, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
