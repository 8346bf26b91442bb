/*
 * Wraps the popup_video_comment_list layout, whose LinearLayout root holds a title frame, a close
 * icon, a progress bar, a RecyclerView, count and input text views, and a plain view with id
 * v_blank. The inflate overloads build the tree and pass its root to bind. bind resolves the seven
 * children one by one and stops at the first missing id with an exception naming it. A successful
 * bind yields a binding whose public fields are all non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class PopupVideoCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInput;

  /**
   * Typed only as View, so the layout may use any view class for v_blank.
   */
  @NonNull
  public final View vBlank;

  private PopupVideoCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivClose, @NonNull ProgressBar pBar,
      @NonNull RecyclerView rv, @NonNull TextView tvCount, @NonNull TextView tvInput,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivClose = ivClose;
    this.pBar = pBar;
    this.rv = rv;
    this.tvCount = tvCount;
    this.tvInput = tvInput;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching, if
    // requested, is done separately with addView.
    View root = inflater.inflate(R.layout.popup_video_comment_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoCommentListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order fl_title, iv_close, p_bar, rv, tv_count, tv_input, v_blank fixes which id the
      // error names when more than one view is absent.
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.v_blank;
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupVideoCommentListBinding((LinearLayout) rootView, flTitle, ivClose, pBar, rv,
          tvCount, tvInput, vBlank);
    }
    // id keeps the value set just before the failed lookup. If rv is absent, the message names rv
    // and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
