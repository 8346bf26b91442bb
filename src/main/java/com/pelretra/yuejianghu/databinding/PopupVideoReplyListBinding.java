/*
 * Binds the popup_video_reply_list layout: a LinearLayout root with a close icon, a progress bar,
 * a RecyclerView, a title, a v_blank view and a header view. The header is wrapped in its own
 * ItemCommentReplyBinding rather than kept as a bare view. inflate creates the tree and hands it
 * to bind. bind checks each direct child in turn, builds the nested header binding last, and
 * throws naming the first id it cannot find.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class PopupVideoReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBlank;

  /**
   * Holds a nested binding for the header subtree, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final ItemCommentReplyBinding vHeader;

  private PopupVideoReplyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ProgressBar pBar, @NonNull RecyclerView rv, @NonNull TextView tvTitle,
      @NonNull View vBlank, @NonNull ItemCommentReplyBinding vHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pBar = pBar;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.vBlank = vBlank;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVideoReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back; the optional attach is done by
    // the addView below.
    View root = inflater.inflate(R.layout.popup_video_reply_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoReplyListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_blank;
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      id = R.id.v_header;
      // The header is found as a plain View before being wrapped, so this check only confirms that
      // v_header exists.
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }
      // Runs only after every direct lookup has succeeded; whatever the nested bind requires of
      // the header's children is enforced there.
      ItemCommentReplyBinding binding_vHeader = ItemCommentReplyBinding.bind(vHeader);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupVideoReplyListBinding((LinearLayout) rootView, ivClose, pBar, rv, tvTitle,
          vBlank, binding_vHeader);
    }
    // Names the id tried just before the break. For example, a missing tv_title is reported even
    // if v_blank and v_header are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
