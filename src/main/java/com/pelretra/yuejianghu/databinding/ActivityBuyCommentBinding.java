/*
 * Binds the activity_buy_comment layout's nine ids to typed fields under a LinearLayout root, with
 * bar_title wrapped in a nested BarTitleBinding. Both inflate methods inflate the layout and pass
 * its root to bind. bind can also be called directly on a root inflated elsewhere. bind checks
 * each id in a fixed order and throws a NullPointerException naming the first one missing, so a
 * binding is only ever returned with every field set.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * Every public field is final and marked NonNull, because bind refuses to construct an instance
 * while any view is missing.
 */
public final class ActivityBuyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * The SwipeRefreshLayout found under the srl id. Its place among the lookups is fixed by the
   * order in bind.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvPic;

  /**
   * The argument order matches the lookups in bind. Five of them are TextViews, so swapping two
   * would compile but would bind the wrong views.
   */
  private ActivityBuyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull ProgressBar pBar, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvAll, @NonNull TextView tvBad,
      @NonNull TextView tvEmpty, @NonNull TextView tvGood, @NonNull TextView tvPic) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.pBar = pBar;
    this.rv = rv;
    this.srl = srl;
    this.tvAll = tvAll;
    this.tvBad = tvBad;
    this.tvEmpty = tvEmpty;
    this.tvGood = tvGood;
    this.tvPic = tvPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves the root free for the caller to add
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
    // the parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_buy_comment, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id set to the first missing view's id. For example, if tv_bad
    // and tv_pic were both absent, tv_bad would be reported.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested title-bar binding is built before any of the other eight ids are checked.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.p_bar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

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

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView tvBad = rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityBuyCommentBinding((LinearLayout) rootView, binding_barTitle, pBar, rv, srl,
          tvAll, tvBad, tvEmpty, tvGood, tvPic);
    }
    // getResourceName maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
