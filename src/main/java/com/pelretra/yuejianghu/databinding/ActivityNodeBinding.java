/*
 * Wraps the activity_node layout, rooted in a LinearLayout, in final fields for a nested
 * BarTitleBinding, an EditText, a RecyclerView and five TextViews. The inflate overloads create
 * the tree and pass its root to bind, which can also wrap a root created elsewhere. Each lookup
 * runs in the order written, and the first missing ID aborts with a NullPointerException that
 * carries its resource name, so a partly bound object is never returned. The binding keeps only
 * references into the tree, so it reflects whatever state those views hold.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * The fields are public and final: callers read views straight from them, and none can be
 * reassigned after bind.
 */
@SuppressWarnings("unused")
public final class ActivityNodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarTitleBinding barTitle;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvNode;

    @NonNull
    public final TextView tvEditInfo;

    @NonNull
    public final TextView tvEditTime;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so bind is the only way to get an instance, and bind null-checks every argument
     * before calling it.
     */
    private ActivityNodeBinding(@NonNull LinearLayout rootView,
                                @NonNull BarTitleBinding barTitle,
                                @NonNull EditText etContent,
                                @NonNull RecyclerView rvNode,
                                @NonNull TextView tvEditInfo,
                                @NonNull TextView tvEditTime,
                                @NonNull TextView tvLevel,
                                @NonNull TextView tvName,
                                @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.etContent = etContent;
        this.rvNode = rvNode;
        this.tvEditInfo = tvEditInfo;
        this.tvEditTime = tvEditTime;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, which yields a detached root
        // without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false makes inflate return the layout root itself; with a non-null parent, that parent
        // still decides the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_node, parent, false);
        // A true flag relies on a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNodeBinding bind(@NonNull View rootView) {
        // Reused across all eight lookups so each error branch reports the ID that was just
        // searched.
        int id;

        id = R.id.bar_title;
        View barTitleBinding_barTitle = rootView.findViewById(id);
        if (barTitleBinding_barTitle == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // Built from the bar_title subtree; an exception from BarTitleBinding.bind skips every
        // lookup from et_content onward.
        BarTitleBinding binTitle = BarTitleBinding.bind(barTitleBinding_barTitle);

        id = R.id.et_content;
        EditText etContent = rootView.findViewById(id);
        if (etContent == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.rv_node;
        // A missing rv_node fails here, after et_content has passed; for example, the message
        // would end in id/rv_node.
        RecyclerView rvNode = rootView.findViewById(id);
        if (rvNode == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_edit_info;
        TextView tvEditInfo = rootView.findViewById(id);
        if (tvEditInfo == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_edit_time;
        TextView tvEditTime = rootView.findViewById(id);
        if (tvEditTime == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_level;
        TextView tvLevel = rootView.findViewById(id);
        if (tvLevel == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // This is the last lookup, so reaching the constructor below means all eight IDs resolved
        // under this root.
        id = R.id.tv_time;
        TextView tvTime = rootView.findViewById(id);
        if (tvTime == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise,
        // after all lookups have succeeded.
        return new ActivityNodeBinding((LinearLayout) rootView, binTitle, etContent, rvNode,
                tvEditInfo, tvEditTime, tvLevel, tvName, tvTime);
    }
}
