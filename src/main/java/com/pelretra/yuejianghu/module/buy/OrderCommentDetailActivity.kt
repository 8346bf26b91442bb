/*
 * Shows one buy comment. It reads type and id from the intent, requests the comment through
 * netSubscriber, and on success stores it in mComment and fills the views in setUI. The type
 * chooses the request, itemCommentGet for 2 and goodsCommentGet otherwise. It also chooses the
 * detail screen opened from the info row, which responds only once a comment has loaded. Each
 * review picture becomes an 80dp CornerImageView in llPic and a LocalMedia in mMedias, so tapping
 * a picture opens the preview at that index.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityOrderCommentDetailBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsDetailActivity
import com.pelretra.yuejianghu.module.buy.store.ItemDetailActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.widget.CornerImageView

class OrderCommentDetailActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityOrderCommentDetailBinding
    private var mType = 1 //1商品 2门店商品
    private var mId = 0
    /**
     * Stays null until a request succeeds; the info-row click and setUI both do nothing while it
     * is null.
     */
    private var mComment: BuyCommentBean? = null

    override fun getLayoutRoot(): View {
        val root = ActivityOrderCommentDetailBinding.inflate(layoutInflater)
        mViewBinding = root
        return root.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Missing extras fall back to type 1 and id 0, and every branch below treats any type
        // other than 2 as type 1.
        mType = intent.getIntExtra("type", 1)
        mId = intent.getIntExtra("id", 0)
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "查看评价"
        }
        // Rounds the cover corners with radius 5, the same radius the review thumbnails get.
        mViewBinding.ivCover.setRadius(5)
        mViewBinding.llInfo.setOnClickListener {
            // The value is copied to a local val so the null check smart-casts inside the
            // listener; mComment itself is a mutable property.
            val comment = mComment
            if (comment != null) {
                val intent = Intent()
                if (mType == 2) {
                    intent.setClass(this, ItemDetailActivity::class.java)
                } else {
                    intent.setClass(this, GoodsDetailActivity::class.java)
                }
                // Both detail screens receive the comment's skuId under the same "id" key.
                intent.putExtra("id", comment.skuId)
                startActivity(intent)
            }
        }
        commentGetTask()
    }

    /**
     * Both requests share this callback. onStart and onFinish show and dismiss the progress dialog
     * around the request, and onFail only delegates to the default handling.
     */
    private val mCallback = object : NetStateCallback<BuyCommentBean> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        // The result is stored before setUI is called, because setUI reads mComment instead of
        // taking the bean as a parameter.
        override fun onSuccess(t: BuyCommentBean) {
            mComment = t
            setUI()
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }

    /**
     * When netSubscriber is null, no request is made and no callback runs, so the screen stays
     * unfilled.
     */
    private fun commentGetTask() {
        if (mType == 2) {
            netSubscriber?.itemCommentGet(mId, mCallback)
        } else {
            netSubscriber?.goodsCommentGet(mId, mCallback)
        }
    }

    /**
     * Preview list for PictureSelector. Entries are added in the same loop and order as the image
     * views, so view i matches media i.
     */
    private val mMedias = ArrayList<LocalMedia>()
    private fun setUI() {
        mComment?.let { item ->
            //商品信息
            val url = item.skuImageUrl
            GlideEngine.loadImage(this, url, mViewBinding.ivCover, R.drawable.default_image)
            mViewBinding.tvName.text = item.skuTitle
            mViewBinding.tvSpec.text = item.spuContent
            //评价级别
            mViewBinding.tvLevel.text = when (item.type) {
                // Type 1 shows as a good review and 3 as a bad one. Every other value, such as 2
                // or 0, shows as a medium review.
                1 -> "好评"
                3 -> "差评"
                else -> "中评"
            }
            // A star level n lights the first n stars and greys the rest. A level outside 1 to 5
            // matches no branch, so the stars keep the images they already show.
            when (item.starLevel) {
                1 -> {
                    mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
                }
                2 -> {
                    mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
                }
                3 -> {
                    mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_n)
                    mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
                }
                4 -> {
                    mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_n)
                }
                5 -> {
                    mViewBinding.ivStar1.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar2.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar3.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar4.setImageResource(R.drawable.comment_star_y)
                    mViewBinding.ivStar5.setImageResource(R.drawable.comment_star_y)
                }
            }
            //评价内容
            mViewBinding.tvContent.text = item.content
            //评价图片
            val pictures = item.imageList
            // With a null or empty list, hsv's visibility is left unchanged and no views are
            // added.
            if (!pictures.isNullOrEmpty()) {
                val size = pictures.size
                mViewBinding.hsv.visibility = View.VISIBLE
                //添加图片
                val params = LinearLayout.LayoutParams(SizeUtils.dp2px(80F), SizeUtils.dp2px(80F))
                // All pictures share one LayoutParams instance: an 80dp square with a 5dp right
                // margin, each converted to pixels by SizeUtils.
                params.rightMargin = SizeUtils.dp2px(5F)
                for (i in 0 until size) {
                    val iv = CornerImageView(this)
                    iv.setRadius(5)
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP

                    iv.layoutParams = params
                    mViewBinding.llPic.addView(iv)

                    val pathLocal = pictures[i]
                    GlideEngine.loadImage(this, pathLocal, iv, R.drawable.default_image)
                    // Builds the preview entry from the same path, with duration 0,
                    // PictureMimeType.ofImage() and the extension FileUtils takes from the path.
                    val media = LocalMedia(pathLocal, 0L,
                        PictureMimeType.ofImage(), FileUtils.getFileExtension(pathLocal))
                    mMedias.add(media)

                    // Each listener captures its own loop index, so tapping the third picture
                    // opens the preview at index 2 of mMedias.
                    iv.setOnClickListener {
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_white_style)
                            .openExternalPreview(i, mMedias)
                    }
                }
            }
        }
    }

}
