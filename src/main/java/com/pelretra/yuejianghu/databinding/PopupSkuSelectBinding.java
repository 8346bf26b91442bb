/*
 * Holds typed references to the ten views of the popup_sku_select layout: a FlowLayout, four
 * ImageViews and five TextViews, all under a LinearLayout root. Either inflate overload inflates
 * the layout and delegates to bind. bind fetches the ten views by id in a fixed order and
 * constructs the binding only when all of them are present. An absent view aborts binding with a
 * NullPointerException naming its id.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class PopupSkuSelectBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private: the only way in is through bind, so no field can hold null.
   */
  private PopupSkuSelectBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout fl,
      @NonNull ImageView ivClose, @NonNull ImageView ivMinus, @NonNull ImageView ivPic,
      @NonNull ImageView ivPlus, @NonNull TextView tvBtn, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivClose = ivClose;
    this.ivMinus = ivMinus;
    this.ivPic = ivPic;
    this.ivPlus = ivPlus;
    this.tvBtn = tvBtn;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSkuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSkuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true assumes a non-null parent. Otherwise parent is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.popup_sku_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSkuSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten ids are tried from fl to tv_price, and the first null result breaks out with id
    // pointing at that view. For example, if tv_name were absent, the exception would name
    // tv_name, and tv_number and tv_price would not be searched.
    missingId: {
      id = R.id.fl;
      // A view under this id that is not a FlowLayout throws ClassCastException on assignment
      // rather than breaking out.
      FlowLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new PopupSkuSelectBinding((LinearLayout) rootView, fl, ivClose, ivMinus, ivPic, ivPlus,
          tvBtn, tvCount, tvName, tvNumber, tvPrice);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
