/*
 * Inflates or wraps the popup_main_add layout, a LinearLayout root with TextView children under
 * tv_blog, tv_cancel and tv_video. Both inflate paths go through bind, which builds the binding
 * only after all three lookups succeed and otherwise throws, naming the first ID not found.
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

/**
 * The private constructor means instances come only from bind.
 */
public final class PopupMainAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideo;

  private PopupMainAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlog,
      @NonNull TextView tvCancel, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvBlog = tvBlog;
    this.tvCancel = tvCancel;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMainAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the root returned here is the layout's own
    // LinearLayout.
    View root = inflater.inflate(R.layout.popup_main_add, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMainAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order tv_blog, tv_cancel, tv_video; a break at any of them skips the
    // rest.
    missingId: {
      id = R.id.tv_blog;
      TextView tvBlog = rootView.findViewById(id);
      if (tvBlog == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new PopupMainAddBinding((LinearLayout) rootView, tvBlog, tvCancel, tvVideo);
    }
    // The message built here names the missing view by resource name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
