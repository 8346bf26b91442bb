/*
 * Backs a grid of media tiles for composing a post: position 0 is a single video tile, followed by
 * up to seven picked images and, while fewer than seven are picked, a trailing add tile. getCount
 * and getItemViewType derive that layout from the medias list and the video field. getView
 * inflates a binding for each type, whose holder tags itself onto its root view, then fills the
 * holder via setVideo, setImage or setAdd. The remove buttons change medias or clear video and
 * then call notifyDataSetChanged, so the whole grid is redrawn from the new state.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBlogAddPicAddBinding
import com.pelretra.yuejianghu.databinding.ItemBlogAddPicBinding
import com.pelretra.yuejianghu.databinding.ItemBlogAddVideoBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.widget.CornerImageView

/**
 * medias is the caller's own list, so removals made here also change it for the activity.
 */
class BlogAddAdapter(val activity: BlogAddActivity, private val medias: ArrayList<LocalMedia>) :
    BaseAdapter() {

    companion object {
        private const val TYPE_ADD = -1
        private const val TYPE_IMAGE = -2
        private const val TYPE_VIDEO = -3
    }

    /**
     * Assigned from outside this adapter; here it is only read and cleared. While it is null, the
     * video tile shows no image and opens recording on tap.
     */
    var video: VideoUploadBean? = null

    override fun getItem(position: Int): Any {
        return Any()
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Images are capped at seven, plus one add tile while there are fewer than seven, plus the
     * video tile. For example, 3 images give 3+1+1 = 5, 7 images give 7+1 = 8, and 9 images also
     * give 8, so only the first seven are shown.
     */
    override fun getCount(): Int {
        var count = medias.size
        if (count >= 7) {
            count = 7
        } else {
            count += 1
        }
        count += 1
        return count
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_VIDEO
        }
        // With 3 images the count is 5, so position 4 is the add tile and positions 1 to 3 are
        // images; with seven or more images there is no add tile.
        return if (medias.size < 7 && position == count - 1) {
            TYPE_ADD
        } else {
            TYPE_IMAGE
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var type = getItemViewType(position)
        var view = convertView
        // The holder constructors store themselves as a tag on the root view, so the unused result
        // of this when is enough. A recycled view is expected to already carry the holder for its
        // type.
        if (convertView == null) {
            when (type) {
                TYPE_ADD -> {
                    val binding =
                        ItemBlogAddPicAddBinding.inflate(LayoutInflater.from(activity), parent, false)
                    view = binding.root
                    AddHolder(binding)
                }
                TYPE_IMAGE -> {
                    val binding =
                        ItemBlogAddPicBinding.inflate(LayoutInflater.from(activity), parent, false)
                    view = binding.root
                    PicHolder(binding)
                }
                else -> {
                    val binding =
                        ItemBlogAddVideoBinding.inflate(LayoutInflater.from(activity), parent, false)
                    view = binding.root
                    VideoHolder(binding)
                }
            }
        }
        //设置数据显示
        when (type) {
            TYPE_ADD -> {
                val holder = view?.getTag(R.id.TAG_HOLDER) as AddHolder
                setAdd(holder)
            }
            TYPE_IMAGE -> {
                val holder = view?.getTag(R.id.TAG_HOLDER) as PicHolder
                setImage(holder, position)
            }
            else -> {
                val holder = view?.getTag(R.id.TAG_HOLDER) as VideoHolder
                setVideo(holder)
            }
        }
        // view is non-null here because it is either the recycled convertView or a freshly
        // inflated root.
        return view!!
    }

    private fun setVideo(holder: VideoHolder) {
        if (video == null) {
            // INVISIBLE keeps the remove icon's space in the layout, so the tile does not shift.
            holder.ivRemove.visibility = View.INVISIBLE
            holder.ivPic.setImageBitmap(null)
        } else {
            holder.ivRemove.visibility = View.VISIBLE
            GlideEngine.loadImage(activity, video!!.cover, holder.ivPic)
        }
        // A tap opens VideoRecordActivity only when no video is set; when a video is set, it just
        // hides the keyboard.
        holder.ivPic.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            if (video == null) {
                ActivityUtils.startActivity(VideoRecordActivity::class.java)
            }
        }
        holder.ivRemove.setOnClickListener {
            video = null
            notifyDataSetChanged()
        }
    }

    private fun setImage(holder: PicHolder, position: Int) {
        // Images start at position 1 because position 0 is the video tile; position 3 maps to
        // medias[2].
        val index = position - 1
        GlideEngine.loadImage(activity, medias[index].compressPath, holder.ivPic,R.drawable.default_image)
        holder.ivPic.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            PictureSelector.create(activity)
                    .themeStyle(R.style.picture_white_style)
                    .openExternalPreview(index, medias)
        }
        holder.ivRemove.setOnClickListener {
            // After the refresh, later images move down one position, and the add tile comes back
            // once fewer than seven remain.
            medias.removeAt(index)
            notifyDataSetChanged()
        }
    }

    private fun setAdd(holder: AddHolder) {
        holder.ivPic.setOnClickListener {
            activity.checkCamera()
        }
    }

    inner class AddHolder(binding: ItemBlogAddPicAddBinding) {
        val ivPic: ImageView = binding.ivPic

        init {
            // getView reads this tag back under R.id.TAG_HOLDER to reach the holder for both new
            // and recycled views.
            binding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }

    inner class PicHolder(binding: ItemBlogAddPicBinding) {
        val ivPic: CornerImageView = binding.ivPic
        val ivRemove: ImageView = binding.ivRemove

        init {
            binding.root.setTag(R.id.TAG_HOLDER, this)
            ivPic.setRadius(5)
        }
    }

    inner class VideoHolder(binding: ItemBlogAddVideoBinding) {
        val ivPic: CornerImageView = binding.ivPic
        val ivRemove: ImageView = binding.ivRemove

        init {
            binding.root.setTag(R.id.TAG_HOLDER, this)
            ivPic.setRadius(5)
        }
    }
}
