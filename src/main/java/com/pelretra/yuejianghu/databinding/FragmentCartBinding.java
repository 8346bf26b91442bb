/*
 * Binds the fragment_cart layout, a LinearLayout root with eight required children: a CheckBox, a
 * ProgressBar, a RecyclerView, a SwipeRefreshLayout and four TextViews. inflate creates the views
 * and passes the root to bind, which resolves each child by id and constructs the binding only
 * when all eight are present. Otherwise it throws a NullPointerException naming the first missing
 * id in the order box, p_bar, rv, srl, tv_delete, tv_empty, tv_next, tv_total.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as the support SwipeRefreshLayout; the view with this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTotal;

  /**
   * The four trailing TextView parameters are matched only by position, so the argument list in
   * bind has to stay in delete, empty, next, total order.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox box,
      @NonNull ProgressBar pBar, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvDelete, @NonNull TextView tvEmpty, @NonNull TextView tvNext,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.box = box;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvNext = tvNext;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, the view bind expects; attaching is
    // done below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.box;
      CheckBox box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      // rv is searched for separately from srl, so this lookup works whether or not the
      // RecyclerView sits inside the refresh container.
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

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, after all eight children are found; a root of another
      // type throws ClassCastException here.
      return new FragmentCartBinding((LinearLayout) rootView, box, pBar, rv, srl, tvDelete,
          tvEmpty, tvNext, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
