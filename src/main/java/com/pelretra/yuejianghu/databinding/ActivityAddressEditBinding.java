/*
 * Gives typed access to the views of the activity_address_edit layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by ID; the private
 * constructor then stores the views it found. If any child is absent, bind throws with that view's
 * resource name, so no binding is returned with a view missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * This class holds all {@link View}s which have IDs.
 */
@SuppressWarnings("unchecked")
public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a layout whose top element has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title bar. BarTitleBinding.bind builds it from the view found under
   * bar_title.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvNext;

  /**
   * Called only from bind, after every lookup has returned non-null, so the non-null annotations
   * on the fields hold for each instance.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull BarTitleBinding barTitle, @NonNull CheckBox box, @NonNull EditText etAddress,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView ivBook,
      @NonNull TextView tvArea, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.box = box;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBook = ivBook;
    this.tvArea = tvArea;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is false here, so the inflater can use it to
    // build the root's layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID so the error can name it.
    int id;
    // Lookups run in a fixed order and id keeps the last one tried, so the error names the first
    // missing view. For example, with et_name absent, bar_title, box and et_address are found, and
    // id is left at R.id.et_name.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.box;
      CheckBox box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityAddressEditBinding((LinearLayout) rootView, binding_barTitle, box,
          etAddress, etName, etPhone, ivBook, tvArea, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
