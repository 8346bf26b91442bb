/*
 * Binds the activity_blog_reply_add layout's three ids (et, tv_add and v_blank) to fields, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, which finds each view
 * in order and throws a NullPointerException naming the first id that is missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityBlogReplyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as a plain View, so any kind of view carrying the v_blank id satisfies the lookup.
   */
  @NonNull
  public final View vBlank;

  /**
   * Private so that only bind, after its checks, creates instances.
   */
  private ActivityBlogReplyAddBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView tvAdd, @NonNull View vBlank) {
    this.rootView = rootView;
    this.et = et;
    this.tvAdd = tvAdd;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogReplyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogReplyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. The parent, if any,
    // only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_blog_reply_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogReplyAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block keeps the id of the failed lookup for the error path below.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.v_blank;
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityBlogReplyAddBinding((LinearLayout) rootView, et, tvAdd, vBlank);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
