/*
 * Binds the activity_location_pick layout's views to typed fields: a title bar, an edit field, a
 * progress bar, a RecyclerView inside a SwipeRefreshLayout area, and three text views. Callers
 * obtain an instance through inflate, which loads the layout and defers to bind, or by calling
 * bind on an existing tree. bind checks the views one at a time in a fixed order and builds the
 * object only when every view is found. Otherwise it throws a NullPointerException that names the
 * first absent id.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityLocationPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding created from the bar_title view, not a plain view reference.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText et;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as SwipeRefreshLayout from the support library, so the layout must use that same class
   * under this id for the cast in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  private ActivityLocationPickBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull EditText et, @NonNull ProgressBar pBar,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl, @NonNull TextView tvCity,
      @NonNull TextView tvEmpty, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.et = et;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tvCity = tvCity;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attaching, so the returned root has no
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; addView below attaches it afterward
    // so bind receives the layout's root. With attachToParent true, the parent cannot be null.
    View root = inflater.inflate(R.layout.activity_location_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Leaving this block early skips the constructor and falls through to the error, with id still
    // pointing at the failed lookup.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et;
      EditText et = (EditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = (ProgressBar) rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      // A wrong view class under srl triggers ClassCastException at this cast, not the
      // missing-view exception.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all seven child lookups succeed; a root of another
      // type fails only at this point.
      return new ActivityLocationPickBinding((LinearLayout) rootView, binding_barTitle, et, pBar,
          rv, srl, tvCity, tvEmpty, tvSearch);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
