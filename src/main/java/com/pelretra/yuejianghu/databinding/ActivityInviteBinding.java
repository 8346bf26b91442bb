/*
 * Gives typed access to the activity_invite layout's views: the bar_title binding, five
 * LinearLayouts and three TextViews under a LinearLayout root. The inflate overloads create the
 * tree and pass its top view to bind. bind looks up each id in a fixed order and either builds the
 * binding or throws naming the first missing view. Only bind calls the private constructor.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by BarTitleBinding.bind from the view under bar_title.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  /**
   * Five LinearLayouts and three TextViews follow in positional order, so bind's call must match
   * it exactly; a swap among same-typed arguments still compiles.
   */
  private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull LinearLayout ll, @NonNull LinearLayout llLink, @NonNull LinearLayout llPoster,
      @NonNull LinearLayout llQr, @NonNull LinearLayout llSave, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.ll = ll;
    this.llLink = llLink;
    this.llPoster = llPoster;
    this.llQr = llQr;
    this.llSave = llSave;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, not parent, and
    // bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.ll;
      // ll is the first plain LinearLayout checked, so if it and llLink are both absent the error
      // names only ll.
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = (LinearLayout) rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_poster;
      LinearLayout llPoster = (LinearLayout) rootView.findViewById(id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      LinearLayout llQr = (LinearLayout) rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = (TextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      // Last lookup: once it passes, every required view was found and cast, so the constructor
      // call below gets no null.
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityInviteBinding((LinearLayout) rootView, binding_barTitle, ll, llLink,
          llPoster, llQr, llSave, tvCode, tvContent, tvCopy);
    }
    // getResourceName converts the int id to package:id/name so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
