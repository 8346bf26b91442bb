/*
 * Shows picked local images as rounded thumbnails, and opens a full-screen preview of the whole
 * list at the tapped image. Each holder sets its corner radius once when it is created. Binding
 * loads the image path through GlideEngine and attaches the preview click.
 */
package com.pelretra.yuejianghu.module.buy

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCommentPicBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class CommentPicAdapter(
    val activity: Context,
    val data: ArrayList<LocalMedia>
) : RecyclerView.Adapter<CommentPicAdapter.ItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(
            ItemCommentPicBinding.inflate(LayoutInflater.from(activity), parent, false)
        )
        return holder
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.run {
            // Loading uses the image view's own context, while the activity field is used only for
            // the preview.
            GlideEngine.loadImage(ivPic.context, data[position].path, ivPic, R.drawable.default_image)
            ivPic.setOnClickListener {
                // The cast needs the adapter to be built with an Activity context, or a tap
                // throws. Passing all of data lets the preview page through every image, starting
                // at position.
                PictureSelector.create(activity as Activity)
                    .themeStyle(R.style.picture_white_style)
                    .openExternalPreview(position, data)
            }
        }
    }


    inner class ItemHolder(mViewBinding: ItemCommentPicBinding): RecyclerView.ViewHolder(mViewBinding.root) {
        val ivPic: CornerImageView = mViewBinding.ivPic

        init {
            // The radius is set in init rather than on each bind, because recycled holders keep
            // it.
            ivPic.setRadius(5)
        }
    }
}
