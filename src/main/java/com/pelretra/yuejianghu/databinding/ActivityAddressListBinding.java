/*
 * Binds the activity_address_list layout to five typed child views under a LinearLayout root.
 * inflate creates the tree and hands it to bind, which finds each child by ID and passes them to
 * the private constructor. bind throws instead of returning if any of the five is absent.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.SlideRecyclerView;

/**
 * This class holds all {@link View}s which have IDs.
 */
@SuppressWarnings("unchecked")
public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final SlideRecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvEmpty;

  private ActivityAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull ProgressBar pBar,
      @NonNull SlideRecyclerView rv, @NonNull SwipeRefreshLayout srl, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.barTitle = barTitle;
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
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, and its layout_ attributes have no parent
    // to resolve against. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only lets the inflater build matching layout params; the view is
    // added to the parent on the next lines when requested.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The included title bar is wrapped only after its view is found, so BarTitleBinding.bind
      // never receives null here.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rv;
      // findViewById does not check the view's class, so this assignment throws ClassCastException
      // if the view under rv is not a SlideRecyclerView.
      SlideRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast fails if the layout's top
      // element is not a LinearLayout.
      return new ActivityAddressListBinding((LinearLayout) rootView, binding_barTitle, pBar, rv,
          srl, tvEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view, such as p_bar, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
