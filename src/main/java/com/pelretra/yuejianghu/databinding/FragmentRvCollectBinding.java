/*
 * Inflates the fragment_rv_collect layout and keeps seven required views under its LinearLayout
 * root: a CheckBox, a FrameLayout, a ProgressBar, a RecyclerView, a SwipeRefreshLayout and two
 * TextViews. Both inflate overloads pass the inflated root to bind. bind looks up box, fl_bottom,
 * p_bar, rv, srl, tv_delete and tv_empty in that order. The first absent id ends the lookups with
 * an exception naming it; only a complete set produces a holder, whose fields are final and
 * non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class FragmentRvCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances exist only after bind has checked all seven views.
   */
  private FragmentRvCollectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox box,
      @NonNull FrameLayout flBottom, @NonNull ProgressBar pBar, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvDelete, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.box = box;
    this.flBottom = flBottom;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRvCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRvCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching, when the flag is set, is done by addView below and requires a parent.
    View root = inflater.inflate(R.layout.fragment_rv_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRvCollectBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this block with id still set to that step's id,
    // which the exception after the block reports.
    missingId: {
      id = R.id.box;
      // A view under box that is not a CheckBox throws ClassCastException at this assignment
      // instead of being reported as missing.
      CheckBox box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // If everything up to srl is found but tv_delete is not, the exception names tv_delete even
      // when tv_empty is missing too, because that lookup is never reached.
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed, and throws
      // ClassCastException for any other root class.
      return new FragmentRvCollectBinding((LinearLayout) rootView, box, flBottom, pBar, rv, srl,
          tvDelete, tvEmpty);
    }
    // The resource name of the missing id is appended to a fixed prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
