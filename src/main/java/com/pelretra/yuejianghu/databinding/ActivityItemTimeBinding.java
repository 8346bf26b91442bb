/*
 * Gives typed access to the views of the activity_item_time layout: a title bar, a container, two
 * text views and two WheelViews. The inflate overloads build the tree and hand it to bind, which
 * resolves each child by id in a fixed order and then calls the private constructor. The first
 * absent view ends bind with a NullPointerException that carries its resource name.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.WheelView;

public final class ActivityItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the bar_title view through BarTitleBinding.bind, so its children are reached through
   * this nested object.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  private ActivityItemTimeBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull LinearLayout ll, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ll = ll;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose: attaching here would make the inflater return the
    // parent instead of the layout's root, and bind needs that root. Attaching is done separately
    // below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup overwrites id before searching, so at the break id holds exactly the view that
    // was not found; if wv_hour is missing, the error names wv_hour, and wv_minute is never
    // checked.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      // A view that exists under this id but is not a WheelView throws ClassCastException from
      // this cast instead of the missing-view error.
      WheelView wvHour = (WheelView) rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = (WheelView) rootView.findViewById(id);
      if (wvMinute == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded.
      return new ActivityItemTimeBinding((LinearLayout) rootView, binding_barTitle, ll, tvEnd,
          tvStart, wvHour, wvMinute);
    }
    // The id becomes a readable resource name here before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
