/*
 * Binds the activity_exchange layout to a LinearLayout-rooted ViewBinding: one EditText, four
 * TextViews and a nested BarTitleBinding for bar_title. Both inflate overloads end in bind. bind
 * walks the ids alphabetically and builds the binding only when all of them resolve; otherwise it
 * throws NullPointerException naming the first absent id.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding; the views inside bar_title are reached through it rather than through this
   * class.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRate;

  private ActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText et, @NonNull TextView tvAll, @NonNull TextView tvCoin,
      @NonNull TextView tvNext, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.et = et;
    this.tvAll = tvAll;
    this.tvCoin = tvCoin;
    this.tvNext = tvNext;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root; attaching is done below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Built immediately after bar_title is found, so it is created even if one of the later
      // lookups then fails.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException here.
      return new ActivityExchangeBinding((LinearLayout) rootView, binding_barTitle, et, tvAll,
          tvCoin, tvNext, tvRate);
    }
    // If tv_coin is the only missing view, bar_title, et and tv_all succeed, id is R.id.tv_coin at
    // the break, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
