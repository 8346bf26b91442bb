/*
 * Gives typed access to the fifteen views of the activity_shop_goods layout, whose root must be a
 * RelativeLayout. Callers either use one of the two inflate overloads or pass an existing root to
 * bind. Both paths reach bind, which looks each view up by id, casts it to its declared class and
 * builds the binding only when every lookup succeeds. Fields are final and set once in the private
 * constructor, so a binding never changes which views it points to. The first id that cannot be
 * found is reported through a NullPointerException carrying its resource name.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.ScaleViewPager;

public final class ActivityShopGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ScaleViewPager vp;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * view is found.
   */
  private ActivityShopGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ProgressBar pBar, @NonNull RadioGroup rg, @NonNull RecyclerView rv,
      @NonNull TextView tvEmpty, @NonNull TextView tvName, @NonNull TextView tvNew,
      @NonNull TextView tvOption, @NonNull TextView tvPrice, @NonNull TextView tvRecommend,
      @NonNull TextView tvSell, @NonNull TextView tvTitle, @NonNull ScaleViewPager vp) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.pBar = pBar;
    this.rg = rg;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvOption = tvOption;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.tvSell = tvSell;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, any layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true returns the parent.
    // bind needs the root itself, so attaching is done afterward by addView.
    View root = inflater.inflate(R.layout.activity_shop_goods, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Breaking out of this labeled block skips the return and falls to the exception, with id
    // still holding the lookup that failed. Lookups follow alphabetical id order, so if both
    // tv_empty and tv_title are absent, the error names tv_empty.
    missingId: {
      id = R.id.bar_layout;
      // findViewById searches rootView and its descendants, so a null result means no view in that
      // tree has this id.
      AppBarLayout barLayout = (AppBarLayout) rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.p_bar;
      ProgressBar pBar = (ProgressBar) rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = (RadioGroup) rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = (TextView) rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = (TextView) rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = (TextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = (TextView) rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      // Last lookup; if vp is missing, all fourteen earlier lookups have already succeeded.
      ScaleViewPager vp = (ScaleViewPager) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when the inflated layout has
      // a different root class.
      return new ActivityShopGoodsBinding((RelativeLayout) rootView, barLayout, flTitle, ivBack,
          pBar, rg, rv, tvEmpty, tvName, tvNew, tvOption, tvPrice, tvRecommend, tvSell, tvTitle,
          vp);
    }
    // The message joins the fixed prefix with the full resource name of the missing id, for
    // example one ending in id/p_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
