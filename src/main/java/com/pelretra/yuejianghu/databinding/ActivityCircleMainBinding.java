/*
 * Inflates or wraps the activity_circle_main layout, whose root is a RelativeLayout. It holds
 * sixteen views from that layout as final fields: a FrameLayout, five ImageViews, seven
 * LinearLayouts and three TextViews. Both inflate overloads end in bind, which resolves each id in
 * field order. Bind either returns an instance with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pelretra.yuejianghu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

public final class ActivityCircleMainBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout to match the cast in bind, so getRoot gives callers that type without
   * a further cast.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flFragment;

  public final ImageView ivBack;

  public final ImageView ivBlog;

  public final ImageView ivContacts;

  public final ImageView ivMessage;

  public final ImageView ivOption;

  public final LinearLayout llBlog;

  public final LinearLayout llContacts;

  public final LinearLayout llMessage;

  public final LinearLayout llMy;

  public final LinearLayout llSearch;

  public final LinearLayout llTab;

  public final LinearLayout llTitle;

  public final TextView tvBlog;

  public final TextView tvContacts;

  public final TextView tvMessage;

  /**
   * Private; only bind constructs an instance, and only after all sixteen lookups have succeeded.
   */
  private ActivityCircleMainBinding(RelativeLayout rootView, FrameLayout flFragment,
      ImageView ivBack, ImageView ivBlog, ImageView ivContacts, ImageView ivMessage,
      ImageView ivOption, LinearLayout llBlog, LinearLayout llContacts, LinearLayout llMessage,
      LinearLayout llMy, LinearLayout llSearch, LinearLayout llTab, LinearLayout llTitle,
      TextView tvBlog, TextView tvContacts, TextView tvMessage) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivBlog = ivBlog;
    this.ivContacts = ivContacts;
    this.ivMessage = ivMessage;
    this.ivOption = ivOption;
    this.llBlog = llBlog;
    this.llContacts = llContacts;
    this.llMessage = llMessage;
    this.llMy = llMy;
    this.llSearch = llSearch;
    this.llTab = llTab;
    this.llTitle = llTitle;
    this.tvBlog = tvBlog;
    this.tvContacts = tvContacts;
    this.tvMessage = tvMessage;
  }

  /**
   * The ViewBinding contract only promises a View; this covariant override narrows the return type
   * to RelativeLayout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root comes back detached and without container
   * layout params.
   */
  public static ActivityCircleMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCircleMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's own root. With attach set,
    // the inflater would return parent instead, and bind would search and cast that.
    View root = inflater.inflate(R.layout.activity_circle_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind an existing hierarchy. findViewById searches rootView and all its descendants,
   * so nesting depth does not matter.
   */
  public static ActivityCircleMainBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run from fl_fragment through tv_message. If both ll_my and tv_blog were absent,
    // ll_my stops the bind and is the one named.
    missingId: {
      id = R.id.fl_fragment;
      // findViewById casts its result to the declared type, so a view with this id but of another
      // class throws ClassCastException here rather than breaking out.
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blog;
      ImageView ivBlog = rootView.findViewById(id);
      if (ivBlog == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageView ivContacts = rootView.findViewById(id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ll_blog;
      LinearLayout llBlog = rootView.findViewById(id);
      if (llBlog == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = rootView.findViewById(id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_blog;
      TextView tvBlog = rootView.findViewById(id);
      if (tvBlog == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView tvContacts = rootView.findViewById(id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException instead.
      return new ActivityCircleMainBinding((RelativeLayout) rootView, flFragment, ivBack, ivBlog,
          ivContacts, ivMessage, ivOption, llBlog, llContacts, llMessage, llMy, llSearch, llTab,
          llTitle, tvBlog, tvContacts, tvMessage);
    }
    // getResourceName turns the raw int into the package:type/entry form, for example ending in
    // id/tv_message, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though no dereference failed, so
    // code catching it should expect this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
