/*
 * Binds the activity_recharge layout, exposing its title bar, a GridView and three TextViews under
 * a LinearLayout root. inflate builds the views from the layout resource and then calls bind, and
 * bind can also be called directly on a root that already contains these ids. Either way, an
 * instance is built only when all five lookups succeed.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final GridView gv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNext;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull GridView gv, @NonNull TextView tvAgreement, @NonNull TextView tvCoin,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.gv = gv;
    this.tvAgreement = tvAgreement;
    this.tvCoin = tvCoin;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes this call return the
    // inflated view itself rather than the parent, which is the root that bind expects.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return, so control reaches the error path below
    // only when some lookup has failed.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.gv;
      GridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      // tv_coin is checked after tv_agreement, so if both were absent the error would name
      // tv_agreement.
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, binding_barTitle, gv, tvAgreement,
          tvCoin, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
