/*
 * Wraps the activity_member_customer layout, rooted in a LinearLayout, in final fields for eight
 * required children, one of which is held as a nested BarTitleBinding. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent if asked, and pass the root to
 * bind. bind resolves each ID in a fixed order, so the first absent view is the one named in the
 * thrown NullPointerException, and the later lookups never run. The object stores no state beyond
 * references into the inflated tree.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;
import com.pelretra.yuejianghu.widget.CornerImageView;

/**
 * Because the constructor is private and only bind calls it, every public field is non-null
 * whenever an instance exists.
 */
@SuppressWarnings("unused")
public final class ActivityMemberCustomerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a nested binding for the bar_title subtree, not as a raw view, so its own children
     * are reached through it.
     */
    @NonNull
    public final BarTitleBinding barTitle;

    @NonNull
    public final CornerImageView ivAvatar;

    @NonNull
    public final ProgressBar pBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvName;

    private ActivityMemberCustomerBinding(@NonNull LinearLayout rootView,
                                          @NonNull BarTitleBinding barTitle,
                                          @NonNull CornerImageView ivAvatar,
                                          @NonNull ProgressBar pBar,
                                          @NonNull RecyclerView rv,
                                          @NonNull SwipeRefreshLayout srl,
                                          @NonNull TextView tvChat,
                                          @NonNull TextView tvEmpty,
                                          @NonNull TextView tvName) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.ivAvatar = ivAvatar;
        this.pBar = pBar;
        this.rv = rv;
        this.srl = srl;
        this.tvChat = tvChat;
        this.tvEmpty = tvEmpty;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a null parent with no attaching: the root gets no layout parameters from a
     * parent and is returned detached.
     */
    @NonNull
    public static ActivityMemberCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root rather than
        // the parent; a non-null parent still sets the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_member_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMemberCustomerBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each failure branch names exactly the
        // resource that was just searched for.
        int id;

        id = R.id.bar_title;
        // findViewById checks the root itself and then all descendants, so a required ID may sit
        // at any depth in the tree.
        View barTitleBinding_barTitle = rootView.findViewById(id);
        if (barTitleBinding_barTitle == null) {
            // The message is "Missing required view with ID: " followed by the full resource name,
            // which ends in id/bar_title for this branch.
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // The found subtree is passed to BarTitleBinding.bind; any exception from it propagates
        // before iv_avatar and the remaining IDs are checked.
        BarTitleBinding binTitle = BarTitleBinding.bind(barTitleBinding_barTitle);

        id = R.id.iv_avatar;
        CornerImageView ivAvatar = rootView.findViewById(id);
        if (ivAvatar == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.p_bar;
        ProgressBar pBar = rootView.findViewById(id);
        if (pBar == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.srl;
        SwipeRefreshLayout srl = rootView.findViewById(id);
        if (srl == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_chat;
        TextView tvChat = rootView.findViewById(id);
        if (tvChat == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_empty;
        TextView tvEmpty = rootView.findViewById(id);
        if (tvEmpty == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast requires the root to be a LinearLayout; any other type raises
        // ClassCastException, and only after all eight lookups have passed.
        return new ActivityMemberCustomerBinding((LinearLayout) rootView, binTitle, ivAvatar,
                pBar, rv, srl, tvChat, tvEmpty, tvName);
    }
}
