/*
 * Gives callers typed access to the letter, name and line views of one item_city row; the inflate
 * overloads create the row, and bind finds the three views or throws naming the first one that is
 * absent.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * Holds the letter, name and line views of the item_city layout.
 */
public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any widget class carrying the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlpha,
      @NonNull TextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvAlpha = tvAlpha;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root as the row itself,
    // which bind needs; with attach true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_alpha, tv_name and v_line in order and throws naming the first missing one; the root
   * must be a LinearLayout.
   */
  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_alpha;
      TextView tvAlpha = rootView.findViewById(id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // tvAlpha, tvName and vLine have all been found by now; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemCityBinding((LinearLayout) rootView, tvAlpha, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
