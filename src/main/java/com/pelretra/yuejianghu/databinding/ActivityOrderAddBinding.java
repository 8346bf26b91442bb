/*
 * Wraps the activity_order_add layout, rooted in a LinearLayout, in final fields for twelve
 * required views: a nested BarTitleBinding, two CheckBoxes, three LinearLayouts and six TextViews.
 * inflate(inflater) forwards to the three-argument inflate, which inflates without attaching, adds
 * the root to the parent if asked, and then calls bind; bind alone serves a root that already
 * exists. bind resolves IDs one by one in the order of its code, so the exception names the first
 * one that is missing. No state is held beyond these view references.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

/**
 * Built only through bind, so all twelve public fields and the root are non-null on every
 * instance.
 */
@SuppressWarnings("unused")
public final class ActivityOrderAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarTitleBinding barTitle;

    /**
     * A CheckBox, so its checked state lives in the view itself and is read through this
     * reference; the binding stores no copy.
     */
    @NonNull
    public final CheckBox cbBalance;

    @NonNull
    public final CheckBox cbPoint;

    @NonNull
    public final LinearLayout llAddressAdd;

    @NonNull
    public final LinearLayout llAddressInfo;

    /**
     * Found by the ID ll_parent through findViewById, which also checks the root itself, so this
     * may be the same object as rootView; getRoot returns only rootView.
     */
    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvAddressDetail;

    @NonNull
    public final TextView tvAddressName;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPoint;

    /**
     * Private, with arguments in the same order as the fields, and called only from the end of
     * bind once every lookup has passed.
     */
    private ActivityOrderAddBinding(@NonNull LinearLayout rootView,
                                    @NonNull BarTitleBinding barTitle,
                                    @NonNull CheckBox cbBalance,
                                    @NonNull CheckBox cbPoint,
                                    @NonNull LinearLayout llAddressAdd,
                                    @NonNull LinearLayout llAddressInfo,
                                    @NonNull LinearLayout llParent,
                                    @NonNull TextView tvAddressDetail,
                                    @NonNull TextView tvAddressName,
                                    @NonNull TextView tvBalance,
                                    @NonNull TextView tvNext,
                                    @NonNull TextView tvPay,
                                    @NonNull TextView tvPoint) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.cbBalance = cbBalance;
        this.cbPoint = cbPoint;
        this.llAddressAdd = llAddressAdd;
        this.llAddressInfo = llAddressInfo;
        this.llParent = llParent;
        this.tvAddressDetail = tvAddressDetail;
        this.tvAddressName = tvAddressName;
        this.tvBalance = tvBalance;
        this.tvNext = tvNext;
        this.tvPay = tvPay;
        this.tvPoint = tvPoint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent, which is what bind
        // needs; a non-null parent still sets the layout parameters.
        View root = inflater.inflate(R.layout.activity_order_add, parent, false);
        // The flag alone decides whether the view is attached, and addView is called on parent
        // without a null check, so true needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderAddBinding bind(@NonNull View rootView) {
        // One id variable serves all twelve lookups, so getResourceName in each branch resolves
        // the ID that just failed.
        int id;

        id = R.id.bar_title;
        View barTitleBinding_barTitle = rootView.findViewById(id);
        if (barTitleBinding_barTitle == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // The nested binding is created straight after its root is found; if BarTitleBinding.bind
        // throws, the checkbox lookups never run.
        BarTitleBinding binTitle = BarTitleBinding.bind(barTitleBinding_barTitle);

        id = R.id.cb_balance;
        CheckBox cbBalance = rootView.findViewById(id);
        if (cbBalance == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.cb_point;
        CheckBox cbPoint = rootView.findViewById(id);
        if (cbPoint == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.ll_address_add;
        // The two address containers are looked up separately, and each must exist even if only
        // one is shown at a time.
        LinearLayout llAddressAdd = rootView.findViewById(id);
        if (llAddressAdd == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.ll_address_info;
        LinearLayout llAddressInfo = rootView.findViewById(id);
        if (llAddressInfo == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.ll_parent;
        LinearLayout llParent = rootView.findViewById(id);
        if (llParent == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // If tv_address_detail is absent, bind stops here with a message ending in
        // id/tv_address_detail, and ll_parent has already passed its check.
        id = R.id.tv_address_detail;
        TextView tvAddressDetail = rootView.findViewById(id);
        if (tvAddressDetail == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_address_name;
        TextView tvAddressName = rootView.findViewById(id);
        if (tvAddressName == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_balance;
        TextView tvBalance = rootView.findViewById(id);
        if (tvBalance == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_next;
        TextView tvNext = rootView.findViewById(id);
        if (tvNext == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_pay;
        TextView tvPay = rootView.findViewById(id);
        if (tvPay == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // Last lookup before construction; its success means all twelve required IDs exist under
        // this root.
        id = R.id.tv_point;
        TextView tvPoint = rootView.findViewById(id);
        if (tvPoint == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast needs a LinearLayout root; any other root type throws ClassCastException only
        // after every child has been found.
        return new ActivityOrderAddBinding((LinearLayout) rootView, binTitle, cbBalance, cbPoint,
                llAddressAdd, llAddressInfo, llParent, tvAddressDetail, tvAddressName, tvBalance,
                tvNext, tvPay, tvPoint);
    }
}
