/*
 * Binds the activity_blog_add layout's views to typed fields, and wraps the included title bar in
 * its own nested BarTitleBinding. inflate creates the layout and hands its root to bind. bind can
 * also be called on a root that was inflated elsewhere. bind checks six ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * LinearLayout.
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
import com.pelretra.yuejianghu.widget.FlowLayout;
import com.pelretra.yuejianghu.widget.NoScrollGridView;

public final class ActivityBlogAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a View, built from the view with id bar_title.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText et;

  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final NoScrollGridView gv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlace;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBlogAddBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText et, @NonNull FlowLayout fl, @NonNull NoScrollGridView gv,
      @NonNull TextView tvNext, @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.et = et;
    this.fl = fl;
    this.gv = gv;
    this.tvNext = tvNext;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root that bind expects;
    // the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_blog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first failed lookup breaks out with id set to that view's id. Code after this block runs
    // only on failure.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // The bar_title view goes to BarTitleBinding.bind, so its children are looked up under that
      // view rather than under this root. This happens before et and the later ids are checked.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FlowLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.gv;
      NoScrollGridView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityBlogAddBinding((LinearLayout) rootView, binding_barTitle, et, fl, gv,
          tvNext, tvPlace);
    }
    // Converts the failing id into its resource name so that the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
