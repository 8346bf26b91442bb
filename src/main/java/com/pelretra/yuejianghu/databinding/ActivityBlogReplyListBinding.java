/*
 * Binds the activity_blog_reply_list layout's views to fields under a LinearLayout root. Two of
 * the four ids are wrapped in nested bindings: bar_title becomes a BarTitleBinding and v_header
 * becomes an ItemCommentReplyBinding. inflate creates the layout and delegates to bind. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelretra.yuejianghu.R;

public final class ActivityBlogReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding built from the view with id v_header, so the header's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ItemCommentReplyBinding vHeader;

  /**
   * Private so that every instance is built by bind once all four lookups have passed.
   */
  private ActivityBlogReplyListBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull ProgressBar pBar, @NonNull RecyclerView rv,
      @NonNull ItemCommentReplyBinding vHeader) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.pBar = pBar;
    this.rv = rv;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.activity_blog_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogReplyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out here with id naming that view.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The title bar's nested binding is created before p_bar, rv and v_header are checked.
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

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }
      // The header view is wrapped only after it has been found, so ItemCommentReplyBinding.bind
      // always gets a non-null view.
      ItemCommentReplyBinding binding_vHeader = ItemCommentReplyBinding.bind(vHeader);

      return new ActivityBlogReplyListBinding((LinearLayout) rootView, binding_barTitle, pBar, rv,
          binding_vHeader);
    }
    // Reports the failing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
