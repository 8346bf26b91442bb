/*
 * Wraps the activity_order_comment_add layout, rooted in a LinearLayout, in final fields for
 * twelve required views: a nested BarTitleBinding, an EditText, a CornerImageView, six ImageViews,
 * a LinearLayout and two TextViews. The inflate overloads inflate the layout without attaching it,
 * attach it on request, and hand the root to bind, which callers may also use on their own root.
 * bind checks each ID in sequence and throws NullPointerException with the resource name of the
 * first one missing. The binding only references views and holds no other state.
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

/**
 * Instances exist only through bind, so none of the twelve public fields or the root is ever null.
 */
@SuppressWarnings("unused")
public final class ActivityOrderCommentAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarTitleBinding barTitle;

    @NonNull
    public final EditText et;

    @NonNull
    public final CornerImageView ivCover;

    @NonNull
    public final ImageView ivPicAdd;

    /**
     * The five star views are separate fields with separate IDs and separate null checks, so code
     * that wants to treat them as a group has to collect them itself.
     */
    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final ImageView ivStar3;

    @NonNull
    public final ImageView ivStar4;

    @NonNull
    public final ImageView ivStar5;

    /**
     * Looked up as a LinearLayout, so the ll_pic view must be a LinearLayout; a view of an
     * unrelated class under that ID would fail the assignment with ClassCastException.
     */
    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSpec;

    /**
     * Private, with arguments in field order, and called only after bind has null-checked every
     * one of them.
     */
    private ActivityOrderCommentAddBinding(@NonNull LinearLayout rootView,
                                           @NonNull BarTitleBinding barTitle,
                                           @NonNull EditText et,
                                           @NonNull CornerImageView ivCover,
                                           @NonNull ImageView ivPicAdd,
                                           @NonNull ImageView ivStar1,
                                           @NonNull ImageView ivStar2,
                                           @NonNull ImageView ivStar3,
                                           @NonNull ImageView ivStar4,
                                           @NonNull ImageView ivStar5,
                                           @NonNull LinearLayout llPic,
                                           @NonNull TextView tvName,
                                           @NonNull TextView tvSpec) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.et = et;
        this.ivCover = ivCover;
        this.ivPicAdd = ivPicAdd;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.llPic = llPic;
        this.tvName = tvName;
        this.tvSpec = tvSpec;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), which returns a detached root without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderCommentAddBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // false makes inflate return the layout root, not the parent, so bind receives the
        // LinearLayout it expects.
        View root = inflater.inflate(R.layout.activity_order_comment_add, parent, false);
        // addView is called directly on parent, so true is only meaningful with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderCommentAddBinding bind(@NonNull View rootView) {
        // Shared by all twelve lookups, so the error message always names the ID from the branch
        // that failed.
        int id;

        id = R.id.bar_title;
        View barTitleBinding_barTitle = rootView.findViewById(id);
        if (barTitleBinding_barTitle == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // A failure inside BarTitleBinding.bind propagates immediately, so et and every later ID
        // go unchecked.
        BarTitleBinding binTitle = BarTitleBinding.bind(barTitleBinding_barTitle);

        id = R.id.et;
        // findViewById checks the root and all descendants, so et may sit at any depth; a missing
        // one yields a message ending in id/et.
        EditText et = rootView.findViewById(id);
        if (et == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_cover;
        CornerImageView ivCover = rootView.findViewById(id);
        if (ivCover == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_pic_add;
        ImageView ivPicAdd = rootView.findViewById(id);
        if (ivPicAdd == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The stars are looked up in order from iv_star1 to iv_star5; if only iv_star3 were
        // missing, the exception would come after stars 1 and 2 had passed.
        id = R.id.iv_star1;
        ImageView ivStar1 = rootView.findViewById(id);
        if (ivStar1 == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_star2;
        ImageView ivStar2 = rootView.findViewById(id);
        if (ivStar2 == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_star3;
        ImageView ivStar3 = rootView.findViewById(id);
        if (ivStar3 == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_star4;
        ImageView ivStar4 = rootView.findViewById(id);
        if (ivStar4 == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.iv_star5;
        ImageView ivStar5 = rootView.findViewById(id);
        if (ivStar5 == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // ll_pic is checked only after all five stars, so a missing star is reported before a
        // missing ll_pic.
        id = R.id.ll_pic;
        LinearLayout llPic = rootView.findViewById(id);
        if (llPic == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        id = R.id.tv_spec;
        TextView tvSpec = rootView.findViewById(id);
        if (tvSpec == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast requires a LinearLayout root and throws ClassCastException otherwise, which
        // happens only after all twelve lookups succeed.
        return new ActivityOrderCommentAddBinding((LinearLayout) rootView, binTitle, et, ivCover,
                ivPicAdd, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llPic, tvName, tvSpec);
    }
}
