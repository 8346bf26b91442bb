/*
 * Gives typed access to the item_music row: a favourite button, a cover picture, and text views
 * for duration, name, singer and use. inflate inflates R.layout.item_music, optionally adds it to
 * a parent, and passes the root to bind. bind finds the six ids in a fixed order and either
 * returns an immutable holder or throws with the resource name of the first id missing.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Holds the cover, texts and favourite button of the item_music layout.
 */
public final class ItemMusicBinding implements ViewBinding {
  /**
   * The top LinearLayout of the row, available through getRoot; all public fields sit in the tree
   * under it or are the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final CornerImageView ivPic;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvUse;

  private ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLove,
      @NonNull CornerImageView ivPic, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvSinger, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivLove = ivLove;
    this.ivPic = ivPic;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSinger = tvSinger;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this method controls attachment. Its only effect is addView
    // on parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_love, iv_pic, tv_duration, tv_name, tv_singer and tv_use in order and throws naming
   * the first missing one; the root must be a LinearLayout.
   */
  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the right view.
      id = R.id.iv_love;
      ImageView ivLove = rootView.findViewById(id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The result is cast to CornerImageView at this assignment, so a wrong view type under
      // iv_pic throws ClassCastException, not the NullPointerException below.
      CornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = rootView.findViewById(id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all six views resolved; a non-LinearLayout root throws at the cast.
      return new ItemMusicBinding((LinearLayout) rootView, ivLove, ivPic, tvDuration, tvName,
          tvSinger, tvUse);
    }
    // For example, a missing tv_singer produces a message ending in id/tv_singer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
