/*
 * Wraps the popup_shortcut layout, whose root is a FrameLayout, and its six LinearLayout children
 * in one object with final fields. Both inflate overloads feed the inflated root to bind. bind
 * resolves the children by id one after another and builds the binding only if all six exist.
 * Otherwise it reports the first missing id through a NullPointerException.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;

public final class PopupShortcutBinding implements ViewBinding {
  /**
   * Unlike the other fields this one has FrameLayout type, matching the root that bind casts and
   * getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBlog;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVip;

  private PopupShortcutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBlog,
      @NonNull LinearLayout llFriend, @NonNull LinearLayout llScan, @NonNull LinearLayout llSign,
      @NonNull LinearLayout llVideo, @NonNull LinearLayout llVip) {
    this.rootView = rootView;
    this.llBlog = llBlog;
    this.llFriend = llFriend;
    this.llScan = llScan;
    this.llSign = llSign;
    this.llVideo = llVideo;
    this.llVip = llVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. It receives the root only through the
    // explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with ll_blog, ll_friend and ll_scan present and ll_sign absent, the break after the
    // fourth lookup leaves id at R.id.ll_sign, and ll_video and ll_vip are never searched.
    missingId: {
      id = R.id.ll_blog;
      LinearLayout llBlog = rootView.findViewById(id);
      if (llBlog == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = rootView.findViewById(id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is anything other than a FrameLayout.
      return new PopupShortcutBinding((FrameLayout) rootView, llBlog, llFriend, llScan, llSign,
          llVideo, llVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
