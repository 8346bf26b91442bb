/*
 * Wraps the fragment_team layout, whose root is a LinearLayout, and exposes ten child views: a
 * ProgressBar, a RecyclerView, a SwipeRefreshLayout, four TextViews and three plain Views. Both
 * inflate overloads finish in bind. bind looks up each child by id in a fixed order and builds the
 * object only when none is missing; otherwise it throws a NullPointerException naming the id that
 * failed.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class FragmentTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast to use layout methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tv1st;

  @NonNull
  public final TextView tv2nd;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTeam;

  /**
   * Declared as plain View, so bind accepts a view of any class under R.id.v_1st; only its
   * presence is checked.
   */
  @NonNull
  public final View v1st;

  @NonNull
  public final View v2nd;

  @NonNull
  public final View vTeam;

  /**
   * Private; callers obtain instances through inflate or bind, which supply only non-null views.
   */
  private FragmentTeamBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pBar,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl, @NonNull TextView tv1st,
      @NonNull TextView tv2nd, @NonNull TextView tvEmpty, @NonNull TextView tvTeam,
      @NonNull View v1st, @NonNull View v2nd, @NonNull View vTeam) {
    this.rootView = rootView;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tv1st = tv1st;
    this.tv2nd = tv2nd;
    this.tvEmpty = tvEmpty;
    this.tvTeam = tvTeam;
    this.v1st = v1st;
    this.v2nd = v2nd;
    this.vTeam = vTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left detached and the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout's top view as the return value, which bind needs; a given
    // parent only contributes layout params at this step.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order matters only for reporting: the first null result ends the search, and later views
      // are never looked up.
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

      // If tv_1st is missing, id is left at R.id.tv_1st when the block is exited, and that is the
      // id named in the exception.
      id = R.id.tv_1st;
      TextView tv1st = rootView.findViewById(id);
      if (tv1st == null) {
        break missingId;
      }

      id = R.id.tv_2nd;
      TextView tv2nd = rootView.findViewById(id);
      if (tv2nd == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = rootView.findViewById(id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.v_1st;
      View v1st = rootView.findViewById(id);
      if (v1st == null) {
        break missingId;
      }

      id = R.id.v_2nd;
      View v2nd = rootView.findViewById(id);
      if (v2nd == null) {
        break missingId;
      }

      id = R.id.v_team;
      View vTeam = rootView.findViewById(id);
      if (vTeam == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if a view whose root is not a LinearLayout is passed
      // to bind.
      return new FragmentTeamBinding((LinearLayout) rootView, pBar, rv, srl, tv1st, tv2nd, tvEmpty,
          tvTeam, v1st, v2nd, vTeam);
    }
    // getResourceName turns the numeric id back into its full package:id/entry name, so the
    // message shows a readable name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
