/*
 * Loads images into ImageViews through Glide, with one overload per lifecycle owner (Context,
 * Activity, support Fragment, View) so each request follows that owner's lifecycle. Overloads
 * taking defResId apply the same drawable resource as both placeholder and error image. The
 * loadRoundImage overloads deliver the result to an anonymous ImageViewTarget that turns the
 * loaded Drawable into a bitmap, rounds it with ImageUtils and sets it on the view. The object
 * keeps no state; each call starts an independent request and passes url to Glide unchanged, null
 * included.
 */
package com.pelretra.yuejianghu.helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget

object GlideEngine {
    /**
     * Glide resolves the lifecycle from this context, so an Activity context ties the request to
     * that activity while an application context keeps it alive for the whole process.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Passing the Activity lets Glide pause and clear the request as the activity stops and is
     * destroyed.
     */
    fun loadImage(activity: Activity, url: String?, imageView: ImageView) {
        Glide.with(activity).load(url).into(imageView)
    }

    /**
     * Takes the support-library Fragment, so the request follows that fragment's lifecycle rather
     * than its host activity's.
     */
    fun loadImage(fragment: Fragment, url: String?, imageView: ImageView) {
        Glide.with(fragment).load(url).into(imageView)
    }

    /**
     * Glide looks up the Fragment or Activity that contains root and scopes the request to it.
     */
    fun loadImage(root: View, url: String?, imageView: ImageView) {
        Glide.with(root).load(url).into(imageView)
    }

    /**
     * Because one resource serves both options, the view shows the same image while loading and
     * after a failure, so the two states look alike on screen.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(imageView)
    }

    fun loadImage(activity: Activity, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(activity)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(imageView)
    }

    fun loadImage(fragment: Fragment, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(fragment)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(imageView)
    }

    fun loadImage(root: View, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(root)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(imageView)
    }

    /**
     * Unlike into(imageView), a custom target skips the transformation Glide would pick from the
     * ImageView's scale type, so the whole decoded image is what gets rounded.
     */
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
                .load(url)
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    // ImageViewTarget also calls this with null when a load starts, fails or is
                    // cleared, just before it sets any placeholder or error drawable itself; the
                    // early return leaves the view alone then.
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        // Rounding runs here on every delivery, because Glide caches the unrounded
                        // drawable, not the bitmap built from it.
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        // toRound keeps the bitmap's size and draws a centred circle whose
                        // diameter is the shorter side, so a 200 by 100 image becomes a circle 100
                        // across.
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    fun loadRoundImage(activity: Activity, url: String?, imageView: ImageView) {
        Glide.with(activity)
                .load(url)
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    fun loadRoundImage(fragment: Fragment, url: String?, imageView: ImageView) {
        Glide.with(fragment)
                .load(url)
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    /**
     * Glide finds the Fragment or Activity holding root and ties this rounded load to it.
     */
    fun loadRoundImage(root: View, url: String?, imageView: ImageView) {
        Glide.with(root)
                .load(url)
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    /**
     * Placeholder and error images are set on the view by the target directly, not through
     * setResource, so they appear unrounded while only the loaded image is rounded.
     */
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    fun loadRoundImage(activity: Activity, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(activity)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    fun loadRoundImage(fragment: Fragment, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(fragment)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }

    /**
     * The target body is the same in all eight loadRoundImage overloads, so any change to the
     * rounding must be repeated in each of them.
     */
    fun loadRoundImage(root: View, url: String?, imageView: ImageView, defResId: Int) {
        Glide.with(root)
                .load(url)
                .apply(RequestOptions.placeholderOf(defResId))
                .apply(RequestOptions.errorOf(defResId))
                .into(object : ImageViewTarget<Drawable>(imageView) {
                    // With defResId set, the placeholder or error image is already on the view
                    // when null arrives here, and returning keeps it shown.
                    override fun setResource(resource: Drawable?) {
                        if (resource == null) {
                            return
                        }
                        val bitmap = ImageUtils.drawable2Bitmap(resource)
                        view.setImageBitmap(ImageUtils.toRound(bitmap))
                    }
                })
    }
}
