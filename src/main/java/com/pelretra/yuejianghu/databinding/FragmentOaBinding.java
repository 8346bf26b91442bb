/*
 * Inflates the fragment_oa layout and holds six of its views beside the LinearLayout root: a
 * FrameLayout, a LinearLayout, two TextViews and two plain Views. Both inflate overloads pass the
 * inflated root to bind. bind looks up fl_fragment, ll_tab, tv_customer, tv_dept, v_customer and
 * v_dept in that order and stops at the first one that is absent, throwing with its resource name.
 * It constructs the holder only when all six are found, so every public field of an instance is
 * non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class FragmentOaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final View vCustomer;

  @NonNull
  public final View vDept;

  /**
   * Private, so construction happens only in bind after each argument has been checked against
   * null.
   */
  private FragmentOaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull LinearLayout llTab, @NonNull TextView tvCustomer, @NonNull TextView tvDept,
      @NonNull View vCustomer, @NonNull View vDept) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.llTab = llTab;
    this.tvCustomer = tvCustomer;
    this.tvDept = tvDept;
    this.vCustomer = vCustomer;
    this.vDept = vDept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, so any attaching is done by the explicit addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_oa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, including rootView itself, so a
      // matching id at any depth satisfies it.
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      // A view under tv_customer that is not a TextView fails this assignment with
      // ClassCastException instead of taking the missing-view path.
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.v_customer;
      // v_customer and v_dept are kept as plain View, so any view class under these ids is
      // accepted.
      View vCustomer = rootView.findViewById(id);
      if (vCustomer == null) {
        break missingId;
      }

      id = R.id.v_dept;
      View vDept = rootView.findViewById(id);
      if (vDept == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and runs only once all six lookups pass.
      return new FragmentOaBinding((LinearLayout) rootView, flFragment, llTab, tvCustomer, tvDept,
          vCustomer, vDept);
    }
    // id holds the id of the failed lookup, for example R.id.tv_dept when only that view is
    // absent, and getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
