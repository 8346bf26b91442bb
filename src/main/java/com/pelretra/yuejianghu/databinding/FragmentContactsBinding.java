/*
 * Inflates the fragment_contacts layout and keeps direct references to nine of its views, so
 * callers need not look them up again. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required id under that root and builds an immutable holder
 * only when all of them are found; getRoot then returns the top LinearLayout. A missing id stops
 * the lookups at once and throws an exception that names it, so a layout edit that drops or
 * renames one of these views fails on the first inflation instead of leaving a null field.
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

import com.pelretra.yuejianghu.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFan;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flFriend;

  @NonNull
  public final FrameLayout flOa;

  @NonNull
  public final FrameLayout flTeam;

  @NonNull
  public final View vFan;

  @NonNull
  public final View vFriend;

  @NonNull
  public final View vOa;

  @NonNull
  public final View vTeam;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; every field is final and set once here.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFan,
      @NonNull FrameLayout flFragment, @NonNull FrameLayout flFriend, @NonNull FrameLayout flOa,
      @NonNull FrameLayout flTeam, @NonNull View vFan, @NonNull View vFriend, @NonNull View vOa,
      @NonNull View vTeam) {
    this.rootView = rootView;
    this.flFan = flFan;
    this.flFragment = flFragment;
    this.flFriend = flFriend;
    this.flOa = flOa;
    this.flTeam = flTeam;
    this.vFan = vFan;
    this.vFriend = vFriend;
    this.vOa = vOa;
    this.vTeam = vTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root carries no layout parameters from a container
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false here, so a non-null parent only supplies layout
    // parameters; attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labelled block, leaving id set to the id
    // just tried, so the code after the block knows which view was missing; reaching the return
    // skips the throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; with fl_friend and v_oa both gone, the message names fl_friend.
      id = R.id.fl_fan;
      FrameLayout flFan = rootView.findViewById(id);
      if (flFan == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.fl_friend;
      FrameLayout flFriend = rootView.findViewById(id);
      if (flFriend == null) {
        break missingId;
      }

      id = R.id.fl_oa;
      FrameLayout flOa = rootView.findViewById(id);
      if (flOa == null) {
        break missingId;
      }

      id = R.id.fl_team;
      FrameLayout flTeam = rootView.findViewById(id);
      if (flTeam == null) {
        break missingId;
      }

      id = R.id.v_fan;
      View vFan = rootView.findViewById(id);
      if (vFan == null) {
        break missingId;
      }

      id = R.id.v_friend;
      View vFriend = rootView.findViewById(id);
      if (vFriend == null) {
        break missingId;
      }

      id = R.id.v_oa;
      View vOa = rootView.findViewById(id);
      if (vOa == null) {
        break missingId;
      }

      id = R.id.v_team;
      View vTeam = rootView.findViewById(id);
      if (vTeam == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; bind on any other root throws
      // ClassCastException, and only after all nine lookups have succeeded.
      return new FragmentContactsBinding((LinearLayout) rootView, flFan, flFragment, flFriend, flOa,
          flTeam, vFan, vFriend, vOa, vTeam);
    }
    // getResourceName turns the numeric id into its package:id/name text for the message; an id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
