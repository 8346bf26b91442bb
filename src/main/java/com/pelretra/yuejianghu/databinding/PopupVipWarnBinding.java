/*
 * Binds the popup_vip_warn layout, a FrameLayout root with a content text view and a next text
 * view. The inflate overloads build the tree and pass it to bind, which looks up tv_content first
 * and then tv_next. bind throws naming the first one absent, or else returns a binding with both
 * set.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class PopupVipWarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  private PopupVipWarnBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVipWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent, so there is no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVipWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching, if wanted, is done by
    // addView.
    View root = inflater.inflate(R.layout.popup_vip_warn, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVipWarnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException.
      return new PopupVipWarnBinding((FrameLayout) rootView, tvContent, tvNext);
    }
    // If tv_content is missing, tv_next is never looked up, and the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
