/*
 * Wraps the activity_tab_vp layout, a LinearLayout root holding the bar_title child, a
 * PagerTabLayout and a ViewPager. inflate builds the tree detached, attaches it on request, and
 * hands it to bind. bind finds the three children by id in order and binds bar_title through
 * BarTitleBinding. It throws a NullPointerException naming the first id it cannot find.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.PagerTabLayout;

public final class ActivityTabVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final PagerTabLayout tab;

  @NonNull
  public final ViewPager vp;

  private ActivityTabVpBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull PagerTabLayout tab, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the addView below does it instead, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tab_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Runs only after the bar_title view is found, so BarTitleBinding.bind receives a non-null
      // view, and it runs before tab and vp are checked.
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

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityTabVpBinding((LinearLayout) rootView, binding_barTitle, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
