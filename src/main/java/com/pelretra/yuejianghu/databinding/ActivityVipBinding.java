/*
 * Binds the activity_vip layout: a LinearLayout root, a nested title-bar binding, five
 * LinearLayout containers and twenty-six TextViews, all exposed as final public fields. inflate
 * always inflates detached, optionally adds the root to a parent, then calls bind. bind looks up
 * every view in a fixed order under the root. It stops at the first ID that findViewById cannot
 * find and throws a NullPointerException carrying that ID's full resource name. A binding is only
 * ever built when all lookups have succeeded, so callers can use each field without null checks.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a BarTitleBinding rather than a view, so the bar's children are reached through it, for
   * example barTitle.tvTitle or barTitle.ivBack.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  /**
   * The five LinearLayout fields (llBig, llSmall, llVip1 to llVip3) map to IDs of the same names
   * in snake case, such as ll_vip2. bind requires each of them.
   */
  @NonNull
  public final LinearLayout llBig;

  @NonNull
  public final LinearLayout llSmall;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final LinearLayout llVip2;

  @NonNull
  public final LinearLayout llVip3;

  @NonNull
  public final TextView tvBottomContent;

  @NonNull
  public final TextView tvBottomName;

  @NonNull
  public final TextView tvBottomNext;

  @NonNull
  public final TextView tvBottomPrice;

  /**
   * Each numbered pair here (tvDay1 and tvDay2, up to tvSec1 and tvSec2) maps to two separate IDs,
   * such as tv_day1 and tv_day2. Removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvMin1;

  @NonNull
  public final TextView tvMin2;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSec1;

  @NonNull
  public final TextView tvSec2;

  @NonNull
  public final TextView tvTopContent;

  @NonNull
  public final TextView tvTopCost;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final TextView tvTopPrice;

  /**
   * Three parallel groups of condition, name and right fields follow. The digit in each field name
   * matches the digit in its ID, such as tv_vip3_right, and the matching container field, such as
   * llVip3.
   */
  @NonNull
  public final TextView tvVip1Condition;

  @NonNull
  public final TextView tvVip1Name;

  @NonNull
  public final TextView tvVip1Right;

  @NonNull
  public final TextView tvVip2Condition;

  @NonNull
  public final TextView tvVip2Name;

  @NonNull
  public final TextView tvVip2Right;

  @NonNull
  public final TextView tvVip3Condition;

  @NonNull
  public final TextView tvVip3Name;

  @NonNull
  public final TextView tvVip3Right;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * succeeded. The parameter order must match the argument order in bind's return statement,
   * because adjacent parameters share a type and a swap would still compile.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull LinearLayout llBig, @NonNull LinearLayout llSmall, @NonNull LinearLayout llVip1,
      @NonNull LinearLayout llVip2, @NonNull LinearLayout llVip3,
      @NonNull TextView tvBottomContent, @NonNull TextView tvBottomName,
      @NonNull TextView tvBottomNext, @NonNull TextView tvBottomPrice, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvHour1, @NonNull TextView tvHour2,
      @NonNull TextView tvMin1, @NonNull TextView tvMin2, @NonNull TextView tvNext,
      @NonNull TextView tvSec1, @NonNull TextView tvSec2, @NonNull TextView tvTopContent,
      @NonNull TextView tvTopCost, @NonNull TextView tvTopName, @NonNull TextView tvTopPrice,
      @NonNull TextView tvVip1Condition, @NonNull TextView tvVip1Name,
      @NonNull TextView tvVip1Right, @NonNull TextView tvVip2Condition,
      @NonNull TextView tvVip2Name, @NonNull TextView tvVip2Right,
      @NonNull TextView tvVip3Condition, @NonNull TextView tvVip3Name,
      @NonNull TextView tvVip3Right) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.llBig = llBig;
    this.llSmall = llSmall;
    this.llVip1 = llVip1;
    this.llVip2 = llVip2;
    this.llVip3 = llVip3;
    this.tvBottomContent = tvBottomContent;
    this.tvBottomName = tvBottomName;
    this.tvBottomNext = tvBottomNext;
    this.tvBottomPrice = tvBottomPrice;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvMin1 = tvMin1;
    this.tvMin2 = tvMin2;
    this.tvNext = tvNext;
    this.tvSec1 = tvSec1;
    this.tvSec2 = tvSec2;
    this.tvTopContent = tvTopContent;
    this.tvTopCost = tvTopCost;
    this.tvTopName = tvTopName;
    this.tvTopPrice = tvTopPrice;
    this.tvVip1Condition = tvVip1Condition;
    this.tvVip1Name = tvVip1Name;
    this.tvVip1Right = tvVip1Right;
    this.tvVip2Condition = tvVip2Condition;
    this.tvVip2Name = tvVip2Name;
    this.tvVip2Right = tvVip2Right;
    this.tvVip3Condition = tvVip3Condition;
    this.tvVip3Name = tvVip3Name;
    this.tvVip3Right = tvVip3Right;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the top view of activity_vip.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attaching is done by addView below, so the same
    // detached root reaches bind either way. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from anywhere inside the labeled block skips the return and lands on the error path,
    // where id still holds the ID whose lookup failed.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Binding the included bar looks up its own five views inside bar_title. If one of those is
      // missing, the exception comes from BarTitleBinding.bind and names the inner ID, not
      // bar_title.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      // The remaining lookups run in a fixed order, and only the first missing ID is reported. For
      // example, if both tv_day1 and tv_sec2 are absent, the message names tv_day1.
      id = R.id.ll_big;
      LinearLayout llBig = rootView.findViewById(id);
      if (llBig == null) {
        break missingId;
      }

      id = R.id.ll_small;
      LinearLayout llSmall = rootView.findViewById(id);
      if (llSmall == null) {
        break missingId;
      }

      id = R.id.ll_vip1;
      LinearLayout llVip1 = rootView.findViewById(id);
      if (llVip1 == null) {
        break missingId;
      }

      id = R.id.ll_vip2;
      LinearLayout llVip2 = rootView.findViewById(id);
      if (llVip2 == null) {
        break missingId;
      }

      id = R.id.ll_vip3;
      LinearLayout llVip3 = rootView.findViewById(id);
      if (llVip3 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_content;
      TextView tvBottomContent = rootView.findViewById(id);
      if (tvBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_name;
      TextView tvBottomName = rootView.findViewById(id);
      if (tvBottomName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_next;
      TextView tvBottomNext = rootView.findViewById(id);
      if (tvBottomNext == null) {
        break missingId;
      }

      id = R.id.tv_bottom_price;
      TextView tvBottomPrice = rootView.findViewById(id);
      if (tvBottomPrice == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_hour1;
      TextView tvHour1 = rootView.findViewById(id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour2;
      TextView tvHour2 = rootView.findViewById(id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_min1;
      TextView tvMin1 = rootView.findViewById(id);
      if (tvMin1 == null) {
        break missingId;
      }

      id = R.id.tv_min2;
      TextView tvMin2 = rootView.findViewById(id);
      if (tvMin2 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_sec1;
      TextView tvSec1 = rootView.findViewById(id);
      if (tvSec1 == null) {
        break missingId;
      }

      id = R.id.tv_sec2;
      TextView tvSec2 = rootView.findViewById(id);
      if (tvSec2 == null) {
        break missingId;
      }

      id = R.id.tv_top_content;
      TextView tvTopContent = rootView.findViewById(id);
      if (tvTopContent == null) {
        break missingId;
      }

      id = R.id.tv_top_cost;
      TextView tvTopCost = rootView.findViewById(id);
      if (tvTopCost == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = rootView.findViewById(id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_price;
      TextView tvTopPrice = rootView.findViewById(id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip1_condition;
      TextView tvVip1Condition = rootView.findViewById(id);
      if (tvVip1Condition == null) {
        break missingId;
      }

      id = R.id.tv_vip1_name;
      TextView tvVip1Name = rootView.findViewById(id);
      if (tvVip1Name == null) {
        break missingId;
      }

      id = R.id.tv_vip1_right;
      TextView tvVip1Right = rootView.findViewById(id);
      if (tvVip1Right == null) {
        break missingId;
      }

      id = R.id.tv_vip2_condition;
      TextView tvVip2Condition = rootView.findViewById(id);
      if (tvVip2Condition == null) {
        break missingId;
      }

      id = R.id.tv_vip2_name;
      TextView tvVip2Name = rootView.findViewById(id);
      if (tvVip2Name == null) {
        break missingId;
      }

      id = R.id.tv_vip2_right;
      TextView tvVip2Right = rootView.findViewById(id);
      if (tvVip2Right == null) {
        break missingId;
      }

      id = R.id.tv_vip3_condition;
      TextView tvVip3Condition = rootView.findViewById(id);
      if (tvVip3Condition == null) {
        break missingId;
      }

      id = R.id.tv_vip3_name;
      TextView tvVip3Name = rootView.findViewById(id);
      if (tvVip3Name == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-two required lookups
      // found a view.
      id = R.id.tv_vip3_right;
      TextView tvVip3Right = rootView.findViewById(id);
      if (tvVip3Right == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A root of any other type
      // throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, binding_barTitle, llBig, llSmall,
          llVip1, llVip2, llVip3, tvBottomContent, tvBottomName, tvBottomNext, tvBottomPrice,
          tvDay1, tvDay2, tvHour1, tvHour2, tvMin1, tvMin2, tvNext, tvSec1, tvSec2, tvTopContent,
          tvTopCost, tvTopName, tvTopPrice, tvVip1Condition, tvVip1Name, tvVip1Right,
          tvVip2Condition, tvVip2Name, tvVip2Right, tvVip3Condition, tvVip3Name, tvVip3Right);
    }
    // Worked case: if tv_sec1 is absent, every lookup through tv_next succeeds. id is then set to
    // R.id.tv_sec1, findViewById returns null, and the break lands here. getResourceName returns
    // the full name in package:id/tv_sec1 form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
