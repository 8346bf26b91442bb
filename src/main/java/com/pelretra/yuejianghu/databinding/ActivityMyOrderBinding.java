/*
 * Wraps the activity_my_order layout, rooted in a LinearLayout, in final fields for a nested
 * BarTitleBinding, a FrameLayout, two TextViews and two Views typed only as View. The inflate
 * overloads create the tree and pass its root to bind, and bind can also wrap an existing root.
 * bind checks each ID in turn and throws NullPointerException naming the first missing one, so a
 * constructed instance never holds a null field.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelretra.yuejianghu.R;

@SuppressWarnings("unused")
public final class ActivityMyOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarTitleBinding barTitle;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvStore;

    /**
     * Declared as plain View, so the lookup accepts whatever view class the layout uses for
     * v_shop, and callers get only View methods without a cast.
     */
    @NonNull
    public final View vShop;

    @NonNull
    public final View vStore;

    private ActivityMyOrderBinding(@NonNull LinearLayout rootView,
                                   @NonNull BarTitleBinding barTitle,
                                   @NonNull FrameLayout flContainer,
                                   @NonNull TextView tvShop,
                                   @NonNull TextView tvStore,
                                   @NonNull View vShop,
                                   @NonNull View vStore) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.flContainer = flContainer;
        this.tvShop = tvShop;
        this.tvStore = tvStore;
        this.vShop = vShop;
        this.vStore = vStore;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating without attaching guarantees bind receives the layout's own root, because
        // attaching would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.activity_my_order, parent, false);
        // Attaching calls addView on parent directly, so it depends on the caller passing a
        // non-null parent along with true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyOrderBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.bar_title;
        View barTitleBinding_barTitle = rootView.findViewById(id);
        if (barTitleBinding_barTitle == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // The nested binding is built right after the bar_title check, so any failure inside it
        // stops bind before fl_container is looked up.
        BarTitleBinding binTitle = BarTitleBinding.bind(barTitleBinding_barTitle);

        id = R.id.fl_container;
        FrameLayout flContainer = rootView.findViewById(id);
        if (flContainer == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_shop;
        TextView tvShop = rootView.findViewById(id);
        if (tvShop == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_store;
        TextView tvStore = rootView.findViewById(id);
        if (tvStore == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.v_shop;
        // The target type is View, so no narrowing happens here and the null check is the only
        // requirement on v_shop.
        View vShop = rootView.findViewById(id);
        if (vShop == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.v_store;
        View vStore = rootView.findViewById(id);
        if (vStore == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast fails with ClassCastException when bind gets a root that is not a LinearLayout,
        // even though every child was found.
        return new ActivityMyOrderBinding((LinearLayout) rootView, binTitle, flContainer, tvShop,
                tvStore, vShop, vStore);
    }
}
