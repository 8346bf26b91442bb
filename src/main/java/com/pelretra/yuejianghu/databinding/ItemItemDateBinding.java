/*
 * Holds typed references to the date text, weekday text and two plain views of the item_item_date
 * layout. inflate inflates the layout, may attach it to a parent, and calls bind. bind checks the
 * four ids in a fixed order and builds the holder only when every one of them resolves.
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
 * Holds the date, weekday, blank and line views of the item_item_date layout.
 */
public final class ItemItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  /**
   * Typed as plain View, so any view class carrying v_blank satisfies the lookup; only its absence
   * can fail.
   */
  @NonNull
  public final View vBlank;

  @NonNull
  public final View vLine;

  private ItemItemDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvWeek, @NonNull View vBlank, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
    this.vBlank = vBlank;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it is governed by attachToParent,
    // which must not be true with a null parent.
    View root = inflater.inflate(R.layout.item_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_date, tv_week, v_blank and v_line in order and throws naming the first missing one;
   * the root must be a LinearLayout.
   */
  @NonNull
  public static ItemItemDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // No cast is involved for the two View lookups, so the null check is their only failure
      // path.
      id = R.id.v_blank;
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires a LinearLayout root.
      return new ItemItemDateBinding((LinearLayout) rootView, tvDate, tvWeek, vBlank, vLine);
    }
    // The id left in id is the first one not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
