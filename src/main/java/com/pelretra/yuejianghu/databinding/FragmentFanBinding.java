/*
 * Inflates the fragment_fan layout and keeps its five required views next to the LinearLayout
 * root. Callers use either inflate overload; both hand the inflated root to bind, which resolves
 * ll_contacts, p_bar, rv, srl and tv_empty in that order. If every lookup succeeds, bind returns
 * an immutable holder. Otherwise it throws an exception naming the first id it could not find, so
 * a mismatch between this class and the layout shows up on the first inflation.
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

public final class FragmentFanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private so that the only path to an instance runs through bind's null checks.
   */
  private FragmentFanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContacts,
      @NonNull ProgressBar pBar, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llContacts = llContacts;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself here; when attachToParent is true, the explicit
    // addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id pointing at the view that failed
      // and not at the last one that succeeded.
      id = R.id.ll_contacts;
      LinearLayout llContacts = rootView.findViewById(id);
      if (llContacts == null) {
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
      // The found view is assigned to SwipeRefreshLayout; a view of another class under srl fails
      // this assignment with ClassCastException rather than breaking out.
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass.
      return new FragmentFanBinding((LinearLayout) rootView, llContacts, pBar, rv, srl, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
