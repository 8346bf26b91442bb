/*
 * Inflates the fragment_oa0 layout and keeps its LinearLayout root with four required children:
 * fl_fragment, ll_dept, ll_level and ll_sort. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up the four ids in that fixed order and throws on the first
 * one missing, naming its resource. When all four are present, it returns a holder whose fields
 * never change afterwards.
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

public final class FragmentOa0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llDept;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llSort;

  /**
   * Private, so every instance holds four views that bind has confirmed are non-null.
   */
  private FragmentOa0Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull LinearLayout llDept, @NonNull LinearLayout llLevel, @NonNull LinearLayout llSort) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.llDept = llDept;
    this.llLevel = llLevel;
    this.llSort = llSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOa0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOa0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters; attaching is a separate step below,
    // and with attachToParent true and no parent that step fails.
    View root = inflater.inflate(R.layout.fragment_oa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOa0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fl_fragment id is also looked up by other bindings; R.id values are shared across
      // layouts, so the same name resolves in each root separately.
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ll_dept;
      LinearLayout llDept = rootView.findViewById(id);
      if (llDept == null) {
        break missingId;
      }

      // If ll_dept is found but ll_level is not, the block exits here with id equal to
      // R.id.ll_level, and the message names ll_level.
      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; a root of another class
      // throws ClassCastException here.
      return new FragmentOa0Binding((LinearLayout) rootView, flFragment, llDept, llLevel, llSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
