/*
 * Wraps the activity_media layout, whose root is a FrameLayout, in an object that exposes its one
 * required child, the view with ID v_media. Both inflate overloads end in bind, and bind can also
 * be called on a root inflated elsewhere. bind looks the child up once and throws
 * NullPointerException if it is absent, so every instance holds non-null references.
 */
package com.pelretra.yuejianghu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.pelretra.yuejianghu.R;
import com.jalnevo.ali.media.MultiMediaView;

/**
 * Instances come only from bind through the private constructor, and both references are final.
 */
@SuppressWarnings("unused")
public final class ActivityMediaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MultiMediaView vMedia;

    private ActivityMediaBinding(@NonNull FrameLayout rootView,
                                 @NonNull MultiMediaView vMedia) {
        this.rootView = rootView;
        this.vMedia = vMedia;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the layout's own root comes back; a
        // non-null parent still supplies its layout parameters, and the addView below attaches it
        // only on request.
        View root = inflater.inflate(R.layout.activity_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.v_media;
        MultiMediaView vMedia = rootView.findViewById(id);
        if (vMedia == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The cast throws ClassCastException if the given root is not a FrameLayout, and it runs
        // only after the child lookup has succeeded.
        return new ActivityMediaBinding((FrameLayout) rootView, vMedia);
    }
}
