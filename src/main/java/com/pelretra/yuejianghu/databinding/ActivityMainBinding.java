/*
 * Maps the activity_main layout onto typed fields: a FrameLayout fragment container, image views,
 * linear layouts and text views in matching groups, an extra image, a tab row and a plain mask
 * view. Its root is a FrameLayout rather than a LinearLayout, so getRoot and the final cast in
 * bind use that type. inflate loads the layout and calls bind. bind looks up all sixteen ids in
 * sequence and, if one is absent, throws a NullPointerException with that view's resource name.
 * Only a complete set of views yields an instance.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the override of getRoot below; code that expects a LinearLayout
   * root would not compile against this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container inside the root, kept separate from rootView itself.
   */
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClient;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llClient;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvClient;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMessage;

  /**
   * Held as a plain View, so no cast is applied in bind, and any view class in the layout under
   * v_mask is accepted.
   */
  @NonNull
  public final View vMask;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClient, @NonNull ImageView ivHome,
      @NonNull ImageView ivMessage, @NonNull ImageView ivPublish, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llClient, @NonNull LinearLayout llHome, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llTab, @NonNull TextView tvBuy, @NonNull TextView tvClient,
      @NonNull TextView tvHome, @NonNull TextView tvMessage, @NonNull View vMask) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivBuy = ivBuy;
    this.ivClient = ivClient;
    this.ivHome = ivHome;
    this.ivMessage = ivMessage;
    this.ivPublish = ivPublish;
    this.llBuy = llBuy;
    this.llClient = llClient;
    this.llHome = llHome;
    this.llMessage = llMessage;
    this.llTab = llTab;
    this.tvBuy = tvBuy;
    this.tvClient = tvClient;
    this.tvHome = tvHome;
    this.tvMessage = tvMessage;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so its return value is the layout root that bind
    // expects. addView then performs the attach and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Ids are tried in field order, from fl_fragment to v_mask. A break leaves id on the view that
    // failed, so if iv_home and tv_home are both absent, iv_home is the name reported.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = (FrameLayout) rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      // The typed lookups cast directly, so a view of the wrong class under any of these ids fails
      // with ClassCastException instead of the missing-view exception.
      ImageView ivBuy = (ImageView) rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_client;
      ImageView ivClient = (ImageView) rootView.findViewById(id);
      if (ivClient == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = (ImageView) rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = (ImageView) rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = (LinearLayout) rootView.findViewById(id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_client;
      LinearLayout llClient = (LinearLayout) rootView.findViewById(id);
      if (llClient == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = (LinearLayout) rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = (LinearLayout) rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = (LinearLayout) rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = (TextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_client;
      TextView tvClient = (TextView) rootView.findViewById(id);
      if (tvClient == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = (TextView) rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // The only untyped lookup in this method, matching the View field it fills.
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found; a root of another
      // type fails at this point.
      return new ActivityMainBinding((FrameLayout) rootView, flFragment, ivBuy, ivClient, ivHome,
          ivMessage, ivPublish, llBuy, llClient, llHome, llMessage, llTab, tvBuy, tvClient, tvHome,
          tvMessage, vMask);
    }
    // Turns the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
