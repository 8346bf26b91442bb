/*
 * Connects the goods-edit screen layout to typed references. inflate builds the tree from the
 * layout resource, and bind collects fourteen child views plus a nested BarTitleBinding for the
 * bar_title view. The private constructor stores them with the LinearLayout root. Callers use
 * getRoot() as the content view and reach the title bar's own views through barTitle. An instance
 * exists only when every lookup succeeded.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;
import com.pelretra.yuejianghu.widget.FlowLayout;

public final class ActivityGoodsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view; views inside the title bar are read through it.
   */
  @NonNull
  public final BarTitleBinding barTitle;

  @NonNull
  public final CheckBox box;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etShip;

  /**
   * Typed as the custom FlowLayout, so the view with this id must be of that class.
   */
  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final ImageView ivBannerAdd;

  @NonNull
  public final ImageView ivPicAdd;

  @NonNull
  public final CornerImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView ivVideoRemove;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind, after every reference has been checked non-null.
   */
  private ActivityGoodsEditBinding(@NonNull LinearLayout rootView, @NonNull BarTitleBinding barTitle,
      @NonNull CheckBox box, @NonNull EditText etContent, @NonNull EditText etName,
      @NonNull EditText etShip, @NonNull FlowLayout fl, @NonNull ImageView ivBannerAdd,
      @NonNull ImageView ivPicAdd, @NonNull CornerImageView ivVideoCover, @NonNull ImageView ivVideoPlay,
      @NonNull ImageView ivVideoRemove, @NonNull LinearLayout llBanner, @NonNull LinearLayout llPic,
      @NonNull ScrollView sv, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.box = box;
    this.etContent = etContent;
    this.etName = etName;
    this.etShip = etShip;
    this.fl = fl;
    this.ivBannerAdd = ivBannerAdd;
    this.ivPicAdd = ivPicAdd;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoRemove = ivVideoRemove;
    this.llBanner = llBanner;
    this.llPic = llPic;
    this.sv = sv;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind needs for its lookups and
    // its LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_goods_edit, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsEditBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id naming it; success returns from inside.
    missingId: {
      id = R.id.bar_title;
      // Found as a plain View because it is handed to BarTitleBinding.bind instead of being stored
      // directly.
      View barTitle = rootView.findViewById(R.id.bar_title);
      if (barTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it throws is raised
      // before box and the later ids are checked.
      BarTitleBinding binding_barTitle = BarTitleBinding.bind(barTitle);

      id = R.id.box;
      CheckBox box = rootView.findViewById(R.id.box);
      if (box == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_ship;
      EditText etShip = rootView.findViewById(R.id.et_ship);
      if (etShip == null) {
        break missingId;
      }

      id = R.id.fl;
      // The assignment casts to FlowLayout; a view of another class with this id raises
      // ClassCastException, not the missing-view message.
      FlowLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_banner_add;
      ImageView ivBannerAdd = rootView.findViewById(R.id.iv_banner_add);
      if (ivBannerAdd == null) {
        break missingId;
      }

      id = R.id.iv_pic_add;
      ImageView ivPicAdd = rootView.findViewById(R.id.iv_pic_add);
      if (ivPicAdd == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      CornerImageView ivVideoCover = rootView.findViewById(R.id.iv_video_cover);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(R.id.iv_video_play);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_remove;
      ImageView ivVideoRemove = rootView.findViewById(R.id.iv_video_remove);
      if (ivVideoRemove == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = rootView.findViewById(R.id.ll_banner);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(R.id.ll_pic);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, after all lookups
      // succeed.
      return new ActivityGoodsEditBinding((LinearLayout) rootView, binding_barTitle, box, etContent,
          etName, etShip, fl, ivBannerAdd, ivPicAdd, ivVideoCover, ivVideoPlay, ivVideoRemove, llBanner,
          llPic, sv, tvType);
    }
    // The first failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
