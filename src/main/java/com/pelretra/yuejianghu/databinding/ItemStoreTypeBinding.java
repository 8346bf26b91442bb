/*
 * Keeps typed references to the two TextViews of an item layout rooted in a RelativeLayout. Both
 * inflate methods end in bind, which looks up tab_big, then tab_small, and constructs the object
 * only when both are present. bind can also wrap an already inflated view whose root and ids
 * match.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class ItemStoreTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabBig;

  @NonNull
  public final TextView tabSmall;

  private ItemStoreTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabBig,
      @NonNull TextView tabSmall) {
    this.rootView = rootView;
    this.tabBig = tabBig;
    this.tabSmall = tabSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; it receives the view below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so the thrown message names tab_big if it is absent,
    // and tab_small only when tab_big was found.
    missingId: {
      id = R.id.tab_big;
      TextView tabBig = rootView.findViewById(id);
      if (tabBig == null) {
        break missingId;
      }

      id = R.id.tab_small;
      TextView tabSmall = rootView.findViewById(id);
      if (tabSmall == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemStoreTypeBinding((RelativeLayout) rootView, tabBig, tabSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
