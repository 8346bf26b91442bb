/*
 * Binds the activity_blog_detail layout's twenty-one ids to typed fields. One of them, bar_title,
 * is wrapped in a nested BarTitleBinding instead of being stored as a view. Both inflate methods
 * inflate the layout and delegate to bind, and bind can also be used on a root inflated elsewhere.
 * bind looks each id up in a fixed order and builds the binding only when every view is present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * RelativeLayout.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityBlogDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  /**
   * Holds the nested binding for the title bar, not the bar_title view itself.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvType;

  /**
   * Arguments arrive in the same order as the lookups in bind. Several share a type, such as
   * tvReply and tvReport, so swapping two of them would still compile but would wire fields to the
   * wrong views.
   */
  private ActivityBlogDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull BarTitleBinding barTitle,
      @NonNull CoordinatorLayout cLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivTop,
      @NonNull LinearLayout layout, @NonNull LinearLayout llBottom, @NonNull LinearLayout llReply,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llTop, @NonNull RecyclerView rv,
      @NonNull TextView tvContent, @NonNull TextView tvFocus, @NonNull TextView tvInput,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvReport,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTop,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.barTitle = barTitle;
    this.cLayout = cLayout;
    this.ivAvatar = ivAvatar;
    this.ivTop = ivTop;
    this.layout = layout;
    this.llBottom = llBottom;
    this.llReply = llReply;
    this.llShare = llShare;
    this.llTop = llTop;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvInput = tvInput;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns this layout's root rather than the
    // parent. That keeps bind working on the view it expects.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still naming that
    // view. If both tv_focus and tv_type were missing, tv_focus would be reported, because it is
    // checked earlier.
    missingId: {
      id = R.id.bar_layout;
      AppBarLayout barLayout = rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.bar_title;
      // Looked up as a plain View, because only BarTitleBinding needs its concrete type.
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as bar_title is found, before the remaining nineteen
      // ids are checked.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.c_layout;
      CoordinatorLayout cLayout = rootView.findViewById(id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityBlogDetailBinding((RelativeLayout) rootView, barLayout, binding_barTitle,
          cLayout, ivAvatar, ivTop, layout, llBottom, llReply, llShare, llTop, rv, tvContent,
          tvFocus, tvInput, tvNickname, tvReply, tvReport, tvShare, tvTime, tvTop, tvType);
    }
    // getResourceName converts the numeric id held in id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
