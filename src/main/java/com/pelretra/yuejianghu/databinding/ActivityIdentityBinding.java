/*
 * Gives typed access to the seventeen views of the activity_identity layout under a LinearLayout
 * root. They are the nested bar_title binding, two EditTexts, five ImageViews, two LinearLayouts,
 * five TextViews and two plain Views. The inflate overloads build the tree and hand it to bind,
 * which resolves every id in a fixed order, casts each result to its field's type and throws on
 * the first id not found. Only bind constructs the class, so every field is set once and stays
 * final for the binding's life.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivIng;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvIng;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvPre;

  /**
   * Declared as plain View because bind looks it up without a cast, so any view class under v_left
   * is accepted.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * Parameters are positional and many share a type, such as five ImageViews in a row, so bind
   * must pass them in exactly this order. A swap compiles but points a field at the wrong view.
   */
  private ActivityIdentityBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etCard, @NonNull EditText etName, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardFront, @NonNull ImageView ivIng, @NonNull ImageView ivPost,
      @NonNull ImageView ivPre, @NonNull LinearLayout llEt, @NonNull LinearLayout llFail,
      @NonNull TextView tvBtn, @NonNull TextView tvFail, @NonNull TextView tvIng,
      @NonNull TextView tvPost, @NonNull TextView tvPre, @NonNull View vLeft,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etCard = etCard;
    this.etName = etName;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivIng = ivIng;
    this.ivPost = ivPost;
    this.ivPre = ivPre;
    this.llEt = llEt;
    this.llFail = llFail;
    this.tvBtn = tvBtn;
    this.tvFail = tvFail;
    this.tvIng = tvIng;
    this.tvPost = tvPost;
    this.tvPre = tvPre;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root, which bind casts to
    // LinearLayout; with true it would return parent. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // Wraps the included bar in its own binding; the barTitle field keeps that object, not the
      // raw view.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_card;
      // Lookups continue in field order, so a view late in the list, such as v_right, is reached
      // only after all seventeen earlier checks pass.
      EditText etCard = (EditText) rootView.findViewById(id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = (ImageView) rootView.findViewById(id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = (ImageView) rootView.findViewById(id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_ing;
      ImageView ivIng = (ImageView) rootView.findViewById(id);
      if (ivIng == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = (ImageView) rootView.findViewById(id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = (ImageView) rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout llEt = (LinearLayout) rootView.findViewById(id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = (LinearLayout) rootView.findViewById(id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = (TextView) rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_ing;
      TextView tvIng = (TextView) rootView.findViewById(id);
      if (tvIng == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = (TextView) rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = (TextView) rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.v_left;
      // Kept uncast, matching the View field type, so only absence can fail here.
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ActivityIdentityBinding((LinearLayout) rootView, binding_barTitle, etCard, etName,
          ivCardBack, ivCardFront, ivIng, ivPost, ivPre, llEt, llFail, tvBtn, tvFail, tvIng, tvPost,
          tvPre, vLeft, vRight);
    }
    // id still holds the failed lookup's id, and getResourceName gives its package:id/name form,
    // e.g. the name for iv_pre if that was the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
