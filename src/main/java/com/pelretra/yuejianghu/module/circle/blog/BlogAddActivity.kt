/*
 * Publishes a blog post made of text, a chosen tag, a location and optional images or video.
 * afterCreate builds the compose instance and the ImageUploadHelper, then loads the tag list,
 * which setChannel turns into clickable chips. Picked images land in mMedia, a list the adapter
 * shares. The location and video arrive as EventBus events. tvNext runs checkNext, which validates
 * the fields and then either calls addTask directly or uploads images first. The helper's
 * completion callback stores mPics and calls addTask, so both paths end in the same blogAdd
 * request.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityBlogAddBinding
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.LocationPickActivity
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlogAddActivity : BaseActivity() {
    private var mCompose: AliyunVodCompose? = null
    private var mAdapter: BlogAddAdapter? = null
    private var mContent: String? = null
    /**
     * Holds one TextView per entry of mTypes in the same order, so an index from setChannel
     * addresses both lists.
     */
    private val mTvs = ArrayList<TextView>()
    private var mTypes: List<BlogTypeBean>? = null
    private var mType: BlogTypeBean? = null
    private var mLocation: LocationBean? = null
    /**
     * The same list instance is handed to BlogAddAdapter, so in-place changes here show in the
     * grid after notifyDataSetChanged.
     */
    private val mMedia = ArrayList<LocalMedia>()
    private var mImageUploadHelper: ImageUploadHelper? = null
    /**
     * Stays null when no images were uploaded; otherwise a JSON array built from the helper's
     * result, passed as-is to blogAdd.
     */
    private var mPics: String? = null
    private lateinit var mViewBinding: ActivityBlogAddBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBlogAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        // The instance must be initialised before ImageUploadHelper receives it on the next line.
        mCompose!!.init(applicationContext)
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            // The helper reports a comma-separated string; for example "a,b" becomes a JSON array
            // holding "a" and "b" before the post is sent.
            mPics = JsonHelper.toJson(it.split(","))
            addTask()
        })
        getTypeTask()
        // Registration enables onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears the picker's cache, then releases the helper before the compose instance it was
        // built with.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // CHOOSE_REQUEST must match the request code passed to forResult in checkCamera.
            PictureConfig.CHOOSE_REQUEST //图片
            -> if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                val list = PictureSelector.obtainMultipleResult(data)
                // The picker was given mMedia as its preselection, so the result is the whole
                // selection and replaces the list rather than adding to it.
                if (list != null) {
                    mMedia.clear()
                    mMedia.addAll(list)
                    mAdapter?.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * MAIN thread mode lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.LOCATION_SELECTED -> {
                // This event type is expected to carry a LocationBean; any other object makes the
                // cast throw.
                mLocation = entity.obj as LocationBean
                mViewBinding.tvPlace.text = mLocation!!.name
            }
            EventType.VIDEO_UPLOADED -> {
                // The video is kept on the adapter, where addTask later reads its id and cover.
                val video = entity.obj as VideoUploadBean
                mAdapter?. let {
                    it.video = video
                    it.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener { v ->
                KeyboardUtils.hideSoftInput(v)
                finish()
            }
            it.tvTitle.text = "发布内容"
        }
        mAdapter = BlogAddAdapter(this, mMedia)
        mViewBinding.gv.adapter = mAdapter
        mViewBinding.tvPlace.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            ActivityUtils.startActivity(LocationPickActivity::class.java)
        }
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
    }

    fun checkCamera() {
        KeyboardUtils.hideSoftInput(this)
        // Both permission groups must be granted before the gallery opens.
        PermissionUtils.permission("CAMERA", "STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                // Opens a multi-select image picker capped at 7 images, preselected with mMedia
                // and compressed, whose result returns to onActivityResult under CHOOSE_REQUEST.
                override fun onGranted() {
                    PictureSelector.create(this@BlogAddActivity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_white_style)// 主题样式设置 R.style.picture.white.style
                        .maxSelectNum(7)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(2)// 多选 or 单选
                        .selectionMedia(mMedia)// 是否传入已选图片 List<LocalMedia> list
                        .previewImage(false)// 是否可预览图片 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .isCamera(true)
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code

                }

                // On denial nothing happens and mMedia is unchanged.
                override fun onDenied() {

                }
            })
            .request()
    }

    private fun setChannel() {
        mViewBinding.fl.removeAllViews()
        mTvs.clear()
        // With no tags the flow stays empty, mType stays null, and checkNext blocks publishing.
        if (mTypes == null || mTypes!!.isEmpty()) return
        for (i in mTypes?.indices!!) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_pop_spec, null)
            val tv = view.findViewById<TextView>(R.id.tv)
            tv.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            tv.setBackgroundResource(R.drawable.gray_20)
            tv.text = mTypes!![i].name
            // Each listener captures its own index i, which refreshSelected uses on both mTvs and
            // mTypes.
            tv.setOnClickListener { refreshSelected(i) }
            mTvs.add(tv)
            mViewBinding.fl.addView(view)
        }
    }

    /**
     * Resets every chip to grey, then highlights chip i in red and records its tag as mType.
     */
    private fun refreshSelected(i: Int) {

        for (tv in mTvs) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
            tv.setBackgroundResource(R.drawable.gray_20)
        }
        mTvs[i].setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mTvs[i].setBackgroundResource(R.drawable.red_stroke_20)
        mType = mTypes!![i]
    }

    private fun checkNext() {
        // Trimming happens before the blank check, so whitespace-only text is rejected.
        mContent = mViewBinding.et.text.trim().toString()
        if (mContent.isNullOrBlank()) {
            ToastUtils.showShort("请填写内容")
            return
        }
        if (mType == null) {
            ToastUtils.showShort("请选择标签")
            return
        }
        if (mLocation == null) {
            ToastUtils.showShort("请选择位置")
            return
        }
        // mMedia is never null, so only emptiness decides between posting directly and uploading
        // images first.
        if (mMedia.isNullOrEmpty()) {
            addTask()
        } else {
            val list = ArrayList<String>()
            for (media in mMedia)
                // compressPath is used because the picker was opened with compress(true).
                list.add(media.compressPath)
            mImageUploadHelper?.startUpload(list)
        }
    }

    private fun getTypeTask() {
        // If netSubscriber is null, no request is made and the tag list stays empty.
        netSubscriber?.blogTypeList(object : NetStateCallback<List<BlogTypeBean>> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // Storing the list before setChannel matters, because setChannel reads mTypes.
            override fun onSuccess(t: List<BlogTypeBean>) {
                mTypes = t
                setChannel()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun addTask() {
        // The non-null assertions rely on checkNext having confirmed content, tag and location;
        // the upload callback path only starts after that same check.
        netSubscriber?.let {
            it.blogAdd(
                mAdapter?.video?.id,
                mLocation!!.city,
                mAdapter?.video?.cover,
                null,
                mContent!!,
                mLocation!!.province,
                mType!!.id.toString(),
                null,
                mPics,
                object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        ToastUtils.showShort("发布成功")
                        // Waits 1000 ms so the success toast is visible before the screen closes.
                        mViewBinding.tvNext.postDelayed({ finish() }, 1000)
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        progressBar?.dismiss()
                    }
                })
        }

    }
}
