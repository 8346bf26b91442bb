/*
 * Binds the order comment detail layout (R.layout.activity_order_comment_detail) to typed view
 * references. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * fourteen required child views by id and hands them, with the root, to the private constructor.
 * The title bar is not kept as a raw view but wrapped in its own BarTitleBinding. Every field is
 * final and set once, so bind either returns a complete binding or throws; it never returns one
 * with views missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

public final class ActivityOrderCommentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under R.id.bar_title, so the title bar's own children
   * are reached through it.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final CornerImageView ivCover;

  /**
   * The five star views are separate fields looked up one by one, from iv_star1 to iv_star5, with
   * no array. Code that shows a rating therefore has to address each field by name.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpec;

  private ActivityOrderCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull HorizontalScrollView hsv,
      @NonNull CornerImageView ivCover, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llPic, @NonNull TextView tvContent,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.hsv = hsv;
    this.ivCover = ivCover;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llInfo = llInfo;
    this.llPic = llPic;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSpec = tvSpec;
  }

  /**
   * Returns the same LinearLayout the constructor stored, so callers can attach the whole tree
   * through the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static ActivityOrderCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent for layout params. Attaching is
    // done by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before the lookups, but bind searches only under root, so the result is
    // the same either way.
    return bind(root);
  }

  /**
   * Searches rootView (the view itself and its descendants) for each id in a fixed order, and
   * builds the binding only when all fourteen lookups return a view.
   */
  @NonNull
  public static ActivityOrderCommentDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The raw bar_title view is turned into its nested binding at this point, before hsv and the
      // later ids are looked up.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.hsv;
      HorizontalScrollView hsv = rootView.findViewById(id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of any other type fails here
      // with ClassCastException, not with the missing-view error.
      return new ActivityOrderCommentDetailBinding((LinearLayout) rootView, binding_barTitle, hsv,
          ivCover, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llInfo, llPic, tvContent, tvLevel,
          tvName, tvSpec);
    }
    // Reached only through a break, with id still holding the first id whose lookup returned null.
    // For example, if both iv_star3 and tv_name are absent, id is R.id.iv_star3 and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
