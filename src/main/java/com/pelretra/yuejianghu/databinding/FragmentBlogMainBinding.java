/*
 * Binds the fragment_blog_main layout, whose RelativeLayout root holds a PagerTabLayout, a text
 * view and a ViewPager, to public final fields. inflate builds the tree and always funnels into
 * bind, which looks the three children up by id in the order tab, tv_add, vp. Only a fully
 * resolved set reaches the private constructor; otherwise the first missing child produces a
 * NullPointerException with its resource name.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.PagerTabLayout;

public final class FragmentBlogMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerTabLayout tab;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ViewPager vp;

  private FragmentBlogMainBinding(@NonNull RelativeLayout rootView, @NonNull PagerTabLayout tab,
      @NonNull TextView tvAdd, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.tvAdd = tvAdd;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab;
      // findViewById is generic, so the assignment casts the found view; a view with this id that
      // is not a PagerTabLayout throws ClassCastException here instead of reaching the null check.
      PagerTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is checked only after all lookups succeed.
      return new FragmentBlogMainBinding((RelativeLayout) rootView, tab, tvAdd, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
