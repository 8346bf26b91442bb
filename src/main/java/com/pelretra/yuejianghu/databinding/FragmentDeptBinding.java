/*
 * Inflates the fragment_dept layout, whose top view is a ScrollView, and holds the three views
 * found under it. The inflate overloads build the tree and delegate to bind, which resolves
 * fl_group, fl_member and ll_item in that order. bind returns a holder only if all three are
 * present and otherwise throws, naming the first missing id.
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
import android.widget.ScrollView;

import com.pelretra.yuejianghu.R;

public final class FragmentDeptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flGroup;

  @NonNull
  public final FrameLayout flMember;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Reached only from bind, after each lookup returned non-null.
   */
  private FragmentDeptBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flGroup,
      @NonNull FrameLayout flMember, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.flGroup = flGroup;
    this.flMember = flMember;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout parameters without attaching; attaching with
    // a null parent would fail at addView below.
    View root = inflater.inflate(R.layout.fragment_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_group;
      FrameLayout flGroup = rootView.findViewById(id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.fl_member;
      FrameLayout flMember = rootView.findViewById(id);
      if (flMember == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // ll_item is looked up anywhere under the root, not only among its direct children, since
      // findViewById searches the whole subtree.
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException even though all
      // three ids were found.
      return new FragmentDeptBinding((ScrollView) rootView, flGroup, flMember, llItem);
    }
    // id still holds the value from the lookup that failed, which makes the message name that
    // view, for example fl_member when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
