/*
 * Wraps the activity_shop_edit layout so callers reach its eleven views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds each view by id
 * under the given root and only then calls the private constructor, so every view an instance
 * holds was actually found. The root must be a LinearLayout. The bar_title view is handed to
 * BarTitleBinding.bind, so this binding keeps a nested binding for it rather than the raw view. A
 * missing view stops bind with a NullPointerException naming that view's resource.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;
import com.pelretra.yuejianghu.widget.NoScrollGridView;

public final class ActivityShopEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final NoScrollGridView gv;

  @NonNull
  public final CornerImageView ivLogo;

  @NonNull
  public final ImageView ivLogoRemove;

  @NonNull
  public final CornerImageView ivVideo;

  @NonNull
  public final ImageView ivVideoRemove;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlace;

  private ActivityShopEditBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull NoScrollGridView gv, @NonNull CornerImageView ivLogo, @NonNull ImageView ivLogoRemove,
      @NonNull CornerImageView ivVideo, @NonNull ImageView ivVideoRemove, @NonNull TextView tvNext,
      @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.gv = gv;
    this.ivLogo = ivLogo;
    this.ivLogoRemove = ivLogoRemove;
    this.ivVideo = ivVideo;
    this.ivVideoRemove = ivVideoRemove;
    this.tvNext = tvNext;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, and it is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent rather than the layout's root, and bind needs the root. A non-null parent still
    // supplies layout params. attachToParent true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_shop_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was not
    // found. Lookups run in alphabetical id order and stop at the first miss.
    missingId: {
      id = R.id.bar_title;
      View barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.et_address;
      // The cast throws ClassCastException if a view with this id exists but is not an EditText, a
      // different failure from the missing-view exception below.
      EditText etAddress = (EditText) rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.gv;
      NoScrollGridView gv = (NoScrollGridView) rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CornerImageView ivLogo = (CornerImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_remove;
      ImageView ivLogoRemove = (ImageView) rootView.findViewById(id);
      if (ivLogoRemove == null) {
        break missingId;
      }

      id = R.id.iv_video;
      CornerImageView ivVideo = (CornerImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_remove;
      ImageView ivVideoRemove = (ImageView) rootView.findViewById(id);
      if (ivVideoRemove == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = (TextView) rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityShopEditBinding((LinearLayout) rootView, binding_barTitle, etAddress,
          etName, etPhone, gv, ivLogo, ivLogoRemove, ivVideo, ivVideoRemove, tvNext, tvPlace);
    }
    // getResourceName turns the int id into its full resource name. For example, if et_name is
    // absent, the message ends with id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
