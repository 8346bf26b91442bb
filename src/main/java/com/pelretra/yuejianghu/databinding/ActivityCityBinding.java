/*
 * Inflates or wraps the activity_city layout and holds an EditText, an ImageView, a LinearLayout,
 * a ListView, a TextView and a LetterListView. bind checks their ids in field order and throws a
 * NullPointerException naming the first one missing. Otherwise it returns an instance whose fields
 * are all non-null.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.LetterListView;

public final class ActivityCityBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final EditText et;

  public final ImageView ivBack;

  public final LinearLayout llTitle;

  public final ListView lv;

  public final TextView tvSearch;

  public final LetterListView vLetter;

  private ActivityCityBinding(LinearLayout rootView, EditText et, ImageView ivBack,
      LinearLayout llTitle, ListView lv, TextView tvSearch, LetterListView vLetter) {
    this.rootView = rootView;
    this.et = et;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.lv = lv;
    this.tvSearch = tvSearch;
    this.vLetter = vLetter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives back a detached root with no parent layout params; the caller attaches it.
   */
  public static ActivityCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not parent; bind
    // depends on that.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCityBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // et is checked first, so a layout missing it fails at once without any further lookups.
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv;
      // If the view with this id is not a ListView, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_letter;
      LetterListView vLetter = rootView.findViewById(id);
      if (vLetter == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityCityBinding((LinearLayout) rootView, et, ivBack, llTitle, lv, tvSearch,
          vLetter);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
