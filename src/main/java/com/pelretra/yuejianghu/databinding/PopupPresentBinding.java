/*
 * Collects typed references to the nine views of the popup_present layout, among them a
 * RadioGroup, three RadioButtons and a support-library ViewPager. Either inflate overload inflates
 * the layout and passes its root to bind. bind resolves every id in order and builds the binding
 * only if all nine are found. A caller holding an instance can therefore use any field without
 * null checks.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class PopupPresentBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbNoble;

  @NonNull
  public final RadioButton rbRich;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View vBlank;

  @NonNull
  public final ViewPager vp;

  private PopupPresentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbHot,
      @NonNull RadioButton rbNoble, @NonNull RadioButton rbRich, @NonNull RadioGroup rg,
      @NonNull TextView tvCoin, @NonNull TextView tvRecharge, @NonNull TextView tvSend,
      @NonNull View vBlank, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.rbHot = rbHot;
    this.rbNoble = rbNoble;
    this.rbRich = rbRich;
    this.rg = rg;
    this.tvCoin = tvCoin;
    this.tvRecharge = tvRecharge;
    this.tvSend = tvSend;
    this.vBlank = vBlank;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPresentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so placing the root in a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so parent only shapes the layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPresentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if rb_hot, rb_noble and rb_rich are found but rg is not, id equals R.id.rg at the
    // break, and the exception message names that id's resource.
    missingId: {
      id = R.id.rb_hot;
      RadioButton rbHot = rootView.findViewById(id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_noble;
      RadioButton rbNoble = rootView.findViewById(id);
      if (rbNoble == null) {
        break missingId;
      }

      id = R.id.rb_rich;
      RadioButton rbRich = rootView.findViewById(id);
      if (rbRich == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_blank;
      // vBlank is typed as plain View, so a view of any type carrying v_blank satisfies this
      // lookup.
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupPresentBinding((LinearLayout) rootView, rbHot, rbNoble, rbRich, rg, tvCoin,
          tvRecharge, tvSend, vBlank, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
