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
 * Holds the name and marker line of the item_buy_type_index layout (one entry of the category
 * index).
 */
public final class ItemBuyTypeIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view with the v_line id is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind passes it views already checked for null, so the fields are never null.
   */
  private ItemBuyTypeIndexBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyTypeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped; the caller must set layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyTypeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still provides layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_buy_type_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_name and v_line in order and throws naming the first missing one; the root must be a
   * LinearLayout.
   */
  @NonNull
  public static ItemBuyTypeIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Both lookups run before this cast, so a wrong root type gives ClassCastException, not the
      // missing-view message.
      return new ItemBuyTypeIndexBinding((LinearLayout) rootView, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
