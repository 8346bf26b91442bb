/*
 * Gives typed access to the activity_advice layout. inflate creates the tree, and bind looks up
 * the included title bar, the EditText under et and the TextView under tv_next; the constructor
 * stores them with the LinearLayout root. If any of the three is missing, bind throws with its
 * resource name instead of returning.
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

/**
 * This class holds all {@link View}s which have IDs.
 */
@SuppressWarnings("unchecked")
public final class ActivityAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView tvNext;

  private ActivityAdviceBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText et, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.et = et;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout_ attributes
    // against. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building layout params; whether to attach is decided on the
    // next line.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    // The three lookups run in order and stop at the first null. For example, if only tv_next is
    // missing, bar_title and et are found first, and the error names tv_next.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      // BarTitleBinding.bind runs before et is looked up, so any error it raises for the included
      // layout surfaces before the checks below.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityAdviceBinding((LinearLayout) rootView, binding_barTitle, et, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
