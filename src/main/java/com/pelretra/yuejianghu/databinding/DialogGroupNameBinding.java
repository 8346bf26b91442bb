/*
 * Binds the dialog_group_name layout: a FrameLayout root holding an EditText, an ImageView and
 * three TextViews. inflate inflates detached, optionally adds the root to a parent, then calls
 * bind. bind resolves every child by ID and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelretra.yuejianghu.R;

public final class DialogGroupNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * etName maps to et_name; ivClear, tvCancel, tvNext and tvTitle likewise map to their snake-case
   * IDs.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private DialogGroupNameBinding(@NonNull FrameLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull TextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupNameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run as et_name, iv_clear, tv_cancel, tv_next, tv_title, and the first null ends the
    // block through break.
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException. Every argument is
      // non-null by this point.
      return new DialogGroupNameBinding((FrameLayout) rootView, etName, ivClear, tvCancel, tvNext,
          tvTitle);
    }
    // Worked case: if iv_clear is absent, the et_name lookup succeeds, id becomes R.id.iv_clear,
    // and the message ends with that ID's full name in package:id/iv_clear form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
