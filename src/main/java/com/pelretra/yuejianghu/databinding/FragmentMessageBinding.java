/*
 * Inflates the fragment_message layout and keeps its LinearLayout root together with two required
 * children, ll_msg and rv, which is typed as the project's SlideRecyclerView. Both inflate
 * overloads delegate to bind. bind returns a holder when both ids are found and otherwise throws,
 * naming the first one missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.SlideRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final SlideRecyclerView rv;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMsg,
      @NonNull SlideRecyclerView rv) {
    this.rootView = rootView;
    this.llMsg = llMsg;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters only; attaching is a separate step
    // below and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_msg;
      // ll_msg is checked first, so if both views are absent the exception names ll_msg.
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.rv;
      // The rv id found here must belong to a SlideRecyclerView; a plain view of another class
      // under that id throws ClassCastException at this assignment.
      SlideRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, llMsg, rv);
    }
    // The id from the failed lookup is turned into its resource name so the message identifies the
    // view by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
