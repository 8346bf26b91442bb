/*
 * Runs the admin form for publishing a new goods item or editing an existing one: name, category,
 * description, an optional video, up to nine banner and nine detail pictures, shipping fee and a
 * list of specs. With no "id" extra it works in draft mode: it restores a JSON draft from SPUtils
 * and writes a new one on finish unless publishing succeeded. With an id it loads the item from
 * the server instead. Publishing is a chain: checkNext validates and serializes the specs, banner
 * pictures with only a local path are uploaded, the shared upload listener fills in their urls,
 * then detail pictures go through the same steps, and finally the add or edit request is sent.
 * mUploadType tells that listener which list the returned urls belong to, mClick tells
 * onActivityResult which list picked images join, and a recorded video's id and cover arrive
 * through an EventBus event.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityGoodsEditBinding
import com.pelretra.yuejianghu.databinding.ItemGoodsEditPicBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.ComposeFactory
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.ImageUploadHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.PicBean
import com.pelretra.yuejianghu.module.admin.SortPickPopup
import com.pelretra.yuejianghu.module.admin.SpecBean
import com.pelretra.yuejianghu.module.buy.FirstTypeBean
import com.pelretra.yuejianghu.module.video.VideoRecordActivity
import com.pelretra.yuejianghu.module.video.bean.VideoUploadBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzStd
import com.jalnevo.ali.player.JzVd
import java.util.ArrayList
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsEditActivity : BaseActivity() {
    lateinit var mViewBinding: ActivityGoodsEditBinding
    /**
     * A null or blank id selects create mode, which also turns on draft saving; any other value
     * selects edit mode.
     */
    private var mId: String? = null//商品id
    private var mImageUploadHelper: ImageUploadHelper? = null
    /**
     * Obtained from ComposeFactory in afterCreate, shared with ImageUploadHelper, and released in
     * onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    /**
     * Loaded on the first category tap only; the popup is then built once from this list.
     */
    private var mTypes: List<FirstTypeBean>? = null
    private var mTypePopup: SortPickPopup? = null
    /**
     * The three category ids are kept as strings. They come from the draft, from the popup
     * callback, or from fixed values in edit mode.
     */
    private var m1sort: String? = null
    private var m2sort: String? = null
    private var m3sort: String? = null
    private var mVideoCover: String? = null//视频封面
    private var mVideoId: String? = null//视频id
    /**
     * Each PicBean holds a local path while it waits for upload, or a url once uploaded or loaded
     * from the server. The list order always matches the child views of llBanner.
     */
    private val mBannerPics = ArrayList<PicBean>()
    private val mDetailPics = ArrayList<PicBean>()
    private val mSpecs = ArrayList<SpecBean>()
    /**
     * A value of -1 means the next spec result is appended. Any other value is the index of the
     * spec being edited, set by the cell tap handlers in setSpecData.
     */
    private var mSpecIndex = -1
    private var mClick = 1//1:轮播图，2：详情图
    private var mContent: String? = null//描述
    private var mShipFee: String? = null//运费
    private var mName: String? = null
    /**
     * Filled by checkNext and read by the add and edit requests. Each spec field is a JSON array
     * with one entry per spec in mSpecs order, so the same index refers to the same spec in every
     * array.
     */
    private var mSpecIdJson: String? = null
    private var mSpecNameJson: String? = null
    private var mSpecContentJson: String? = null
    private var mSpecPicJson: String? = null
    private var mSpecCostPriceJson: String? = null
    private var mSpecSellPriceJson: String? = null
    private var mSpecVipPriceJson: String? = null
    private var mSpecOverageJson: String? = null
    /**
     * Set to 1 before banner uploads and to 2 before detail uploads, so the shared listener knows
     * which list to fill.
     */
    private var mUploadType = 1
    /**
     * Set by parseBannerJson only once every banner has a url; mDetailPicJson follows the same
     * rule for detail pictures.
     */
    private var mBannerPicJson: String? = null
    private var mDetailPicJson: String? = null
    /**
     * The three category names joined with "-". Draft mode saves it so tvType can show it again
     * after a restore.
     */
    private var mSortName: String? = null

    /**
     * 是否草稿保存，退出页面需要保存数据
     */
    private var mDraftSave = false
    /**
     * The data source for initUI: either the parsed draft or the item returned by goodsGetTask.
     */
    private var mGoods: AdminGoodsBean? = null

    override fun getLayoutRoot(): View {
        // mViewBinding is lateinit, so this inflation must run before any other method touches the
        // binding.
        mViewBinding = ActivityGoodsEditBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // mId has to be read before initView, because the title and the category tap handler
        // depend on it.
        mId = intent.getStringExtra("id")
        initView()
        // Create mode: draft saving is switched on whether or not a draft exists.
        if (mId.isNullOrBlank()) {
            mDraftSave = true
            val goodsDraft = SPUtils.getInstance().getString("goods_draft")
            mGoods = JsonHelper.fromJson(goodsDraft, AdminGoodsBean::class.java)
            if (mGoods == null) {
                // With no parsable draft, only the trailing "add spec" cell is built.
                setSpecData()
            } else {
                m1sort = mGoods!!.firstCategoryId
                m2sort = mGoods!!.secondCategoryId
                m3sort = mGoods!!.thirdCategoryId
                mSortName = mGoods!!.sortName
                mViewBinding.tvType.text = mSortName
                initUI()
                // The stored draft is cleared once restored, so it is used only once. finish
                // writes a fresh one because mDraftSave is true.
                SPUtils.getInstance().put("goods_draft", "")
            }
        } else {
            // In edit mode these fixed values only have to pass the non-blank check in checkNext.
            // goodsEditTask sends no category ids, and tvType tells the user the category is
            // locked.
            m1sort = "1"
            m2sort = "2"
            m3sort = "3"
            mViewBinding.tvType.text = "分类不可编辑"
            goodsGetTask()
        }

        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        // The compose instance is initialised with the application context before
        // ImageUploadHelper receives it.
        mCompose!!.init(applicationContext)
        // Gets the uploaded urls as one comma-joined string, in the order the paths were
        // collected, and fills every blank url in list order. Example: banners [A(url), B(path),
        // C(path)] upload [B, C]; a result of "u1,u2" sets B.url=u1 and C.url=u2. It then moves
        // the chain on to the next stage.
        val listener: (String) -> Unit = { urlText: String ->
            val urls = LinkedList(urlText.split(","))
            //轮播图上传结束
            if (mUploadType == 1) {
                for (pic in mBannerPics) {
                    if (pic.url.isNullOrBlank()) {
                        pic.url = urls.removeFirst()
                    }
                }
                parseBannerJson()
                // Banners are done, so detail pictures are checked next; that step may start a
                // second upload through this same listener.
                checkDetailNeedUpload()
                //详情图上传结束
            } else if (mUploadType == 2) {
                for (pic in mDetailPics) {
                    if (pic.url.isNullOrBlank()) {
                        pic.url = urls.removeFirst()
                    }
                }
                parseDetailJson()
                toRequestNetTask()
            }
        }
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, listener)
        // Paired with the unregister call in onDestroy; onMessageEvent receives events only
        // between the two.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the upload helper, as onPause and onDestroy also do.
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any video played through JzVd when the screen leaves the foreground.
        JzVd.releaseAllVideos()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        //清空视频、图片缓存
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        // The compose instance is released only after the helper that uses it has been torn down.
        mCompose?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When JzVd.backPress() reports true, the back press is consumed there and the activity
        // stays open.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker or spec screen leaves every list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val medias = PictureSelector.obtainMultipleResult(data)
                if (medias != null && medias.isNotEmpty()) {
                    if (mClick == 1) {//轮播图
                        for (media in medias) {
                            // compressPath is used because the picker runs with compress(true).
                            // PicBean(path, null) marks the picture as needing upload.
                            val bean = PicBean(media.compressPath, null)
                            addBannerPic(bean)
                        }
                    } else if (mClick == 2) {//详情图
                        for (media in medias) {
                            val bean = PicBean(media.compressPath, null)
                            addDetailPic(bean)
                        }
                    }
                }
            } else if (requestCode == 1) {
                // Request code 1 comes from toEditSpec. An index of -1 appends the returned spec.
                // Otherwise its fields are copied onto the existing bean, which keeps that bean's
                // id for the edit request.
                val specBean = data?.getSerializableExtra("info") as SpecBean
                if (mSpecIndex == -1) {
                    mSpecs.add(specBean)
                } else {
                    val bean = mSpecs[mSpecIndex]
                    bean.name = specBean.name
                    bean.content = specBean.content
                    bean.url = specBean.url
                    bean.costPrice = specBean.costPrice
                    bean.sellPrice = specBean.sellPrice
                    bean.vipPrice = specBean.vipPrice
                    bean.overage = specBean.overage
                }
                setSpecData()
                // The scroll is posted so it runs after the rebuilt spec cells are laid out, which
                // shows the last spec.
                mViewBinding.sv.post { mViewBinding.sv.fullScroll(ScrollView.FOCUS_DOWN) }
            }
        }
    }

    override fun finish() {
        // Every close that goes through finish stores the form. A successful publish clears
        // mDraftSave first, so no draft is written then.
        if (mDraftSave) saveLocalDraft()
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Only VIDEO_UPLOADED is handled; the event object carries the video id and cover. It
        // shows the cover plus the remove and play icons.
        if (entity.type == EventType.VIDEO_UPLOADED) {
            val bean = entity.obj as VideoUploadBean
            mVideoId = bean.id
            mVideoCover = bean.cover
            GlideEngine.loadImage(
                this,
                mVideoCover!!,
                mViewBinding.ivVideoCover,
                R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = View.VISIBLE
            mViewBinding.ivVideoPlay.visibility = View.VISIBLE
        }
    }


    private fun initView() {
        val bar = mViewBinding.barTitle
        bar.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        // The title depends on the mode, so mId must already be set.
        bar.tvTitle.text = if (mId.isNullOrBlank()) "发布商品" else "编辑商品"
        bar.tvOption.text = "完成"
        bar.tvOption.visibility = View.VISIBLE
        bar.tvOption.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
        CommonHelper.fixEditTextForMoney(mViewBinding.etShip)
        mViewBinding.ivVideoCover.setRadius(5)
        mViewBinding.tvType.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // The category can only be picked in create mode. The first tap loads the types and
            // later taps reuse them.
            if (mId.isNullOrBlank()) {
                if (mTypes == null) typeGetTask() else showTypePop()
            } else ToastUtils.showShort("分类不可编辑")
        }
        mViewBinding.ivVideoCover.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // With no video, the tap opens the recorder, whose result comes back through
            // onMessageEvent. With a video, it plays mVideoId fullscreen.
            if (mVideoId.isNullOrBlank()) {
                ActivityUtils.startActivity(VideoRecordActivity::class.java)
            } else {
                JzVd.startFullscreen(this, JzStd::class.java, mVideoId, "")
            }
        }
        mViewBinding.ivVideoRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Clearing both fields means the next request sends null for the video id and cover.
            mVideoId = null
            mVideoCover = null
            mViewBinding.ivVideoCover.setImageBitmap(null)
            mViewBinding.ivVideoRemove.visibility = View.INVISIBLE
            mViewBinding.ivVideoPlay.visibility = View.INVISIBLE
        }
        mViewBinding.ivBannerAdd.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // mClick must be set before the picker opens so onActivityResult adds the results to
            // the banner list.
            mClick = 1
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(MAX_PIC_COUNT - mBannerPics.size)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isGif(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        mViewBinding.ivPicAdd.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Detail pictures follow the banner flow, with mClick = 2 and their own nine-slot
            // limit.
            mClick = 2
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(MAX_PIC_COUNT - mDetailPics.size)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isGif(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /**
     * Fills the whole form from mGoods, so callers must set mGoods first.
     */
    private fun initUI() {
        mViewBinding.etName.setText(mGoods!!.title)
        mViewBinding.etContent.setText(mGoods!!.description)
        mVideoId = mGoods!!.aliVideoId
        mVideoCover = mGoods!!.videoCover
        // The cover is loaded only when a video id exists, so a cover without a video is not
        // shown.
        if (!mVideoId.isNullOrBlank()) {
            GlideEngine.loadImage(
                this,
                mVideoCover!!,
                mViewBinding.ivVideoCover,
                R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = View.VISIBLE
            mViewBinding.ivVideoPlay.visibility = View.VISIBLE
        }

        // Server images have a url and no path, so they never count as needing upload. Draft
        // entries are local paths, so they are restored as paths and uploaded on publish.
        mGoods!!.imageList?.run {
            for (url in this) {
                addBannerPic(if (mDraftSave) PicBean(url, null) else PicBean(null, url))
            }
        }
        mGoods!!.detailImageList?.run {
            for (url in this) {
                addDetailPic(if (mDraftSave) PicBean(url, null) else PicBean(null, url))
            }
        }
        mViewBinding.etShip.setText(mGoods!!.freightPrice)
        // Specs are rebuilt from parallel sku lists. Index i reads entry i of every list, so each
        // list must be at least as long as skuIdList.
        mSpecs.clear()
        mGoods!!.skuIdList?.run {
            for (i in indices) {
                val id = this[i]
                val name = mGoods!!.skuTitleList!![i]
                val content = mGoods!!.spuContentList!![i]
                val url = mGoods!!.skuImageUrlList!![i]
                val costPrice = mGoods!!.skuCostPriceList!![i]
                val sellPrice = mGoods!!.skuPriceList!![i]
                val vipPrice = mGoods!!.skuVipPriceList!![i]
                val overage = mGoods!!.skuStockCountList!![i]
                val specBean = SpecBean(
                    id,
                    name,
                    content,
                    url,
                    costPrice,
                    sellPrice,
                    vipPrice,
                    null,
                    overage
                )
                mSpecs.add(specBean)
            }
        }
        setSpecData()
    }

    /**
     * Rebuilds every spec cell plus a trailing add cell. Example: 3 specs give 4 cells, and only
     * the last has no delete icon and opens an empty spec form.
     */
    private fun setSpecData() {
        mViewBinding.fl.removeAllViews()
        val size = mSpecs.size
        for (i in 0 until size) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_goods_edit_spec, null)
            val tv = view.findViewById<TextView>(R.id.tv)
            val iv = view.findViewById<ImageView>(R.id.iv)
            tv.text = mSpecs[i].name
            tv.setOnClickListener {
                // Each handler captures its own index i. Deleting rebuilds all cells, so the
                // captured indices stay in line with mSpecs.
                mSpecIndex = i
                toEditSpec(mSpecs[i])
            }
            iv.setOnClickListener {
                mSpecs.removeAt(i)
                setSpecData()//规格改变，删除后重新布局
            }
            mViewBinding.fl.addView(view)
        }
        val view = LayoutInflater.from(this).inflate(R.layout.item_goods_edit_spec, null)
        val tv = view.findViewById<TextView>(R.id.tv)
        val iv = view.findViewById<ImageView>(R.id.iv)
        tv.setOnClickListener {
            mSpecIndex = -1
            toEditSpec(null)
        }
        iv.visibility = View.GONE
        mViewBinding.fl.addView(view)
    }

    /**
     * Request code 1 is matched in onActivityResult. A null bean opens the form for a new spec.
     */
    private fun toEditSpec(bean: SpecBean?) {
        val intent = Intent()
        intent.setClass(this, GoodsSpecActivity::class.java)
        intent.putExtra("info", bean)
        startActivityForResult(intent, 1)
    }

    /**
     * The bean and its view are appended together, so a bean's list index equals its child index
     * in llBanner.
     */
    private fun addBannerPic(bean: PicBean) {
        mBannerPics.add(bean)
        val viewHolder = initPicView(bean)
        mViewBinding.llBanner.addView(viewHolder.root)
        viewHolder.ivPic.setOnClickListener {
            // The position is looked up at click time, not when the view was created, because
            // earlier removals shift it. Removing the first of three pictures moves the second to
            // index 0.
            val pos: Int = mBannerPics.indexOf(bean)
            showLargePic(mBannerPics, pos)
        }
        viewHolder.ivRemove.setOnClickListener {
            val pos: Int = mBannerPics.indexOf(bean)
            // The view is removed before the bean because the index comes from the list.
            mViewBinding.llBanner.removeViewAt(pos)
            mBannerPics.remove(bean)
            checkBannerMax()
        }
        // Hides the add button once the list holds MAX_PIC_COUNT pictures and shows it again below
        // that count.
        checkBannerMax()
    }

    private fun checkBannerMax() {
        mViewBinding.ivBannerAdd.visibility = if (mBannerPics.size < MAX_PIC_COUNT) View.VISIBLE
        else View.GONE
    }

    /**
     * Works like addBannerPic, using mDetailPics and llPic.
     */
    private fun addDetailPic(bean: PicBean) {
        mDetailPics.add(bean)
        val viewHolder = initPicView(bean)
        mViewBinding.llPic.addView(viewHolder.root)
        viewHolder.ivPic.setOnClickListener {
            val pos: Int = mDetailPics.indexOf(bean)
            showLargePic(mDetailPics, pos)
        }
        viewHolder.ivRemove.setOnClickListener {
            val pos: Int = mDetailPics.indexOf(bean)
            mViewBinding.llPic.removeViewAt(pos)
            mDetailPics.remove(bean)
            checkDetailMax()
        }
        checkDetailMax()
    }

    private fun checkDetailMax() {
        mViewBinding.ivPicAdd.visibility = if (mDetailPics.size < MAX_PIC_COUNT) View.VISIBLE
        else View.GONE
    }

    /**
     * Shows the local path when there is one, otherwise the url.
     */
    private fun initPicView(bean: PicBean): PicHolder {
        val binding = ItemGoodsEditPicBinding.inflate(layoutInflater)
        val holder = PicHolder(binding)
        if (bean.path.isNullOrBlank()) {
            GlideEngine.loadImage(this, bean.url!!, holder.ivPic, R.drawable.default_image)
        } else {
            GlideEngine.loadImage(this, bean.path!!, holder.ivPic, R.drawable.default_image)
        }
        return holder
    }

    /**
     * Wraps one picture cell's views and rounds the picture's corners.
     */
    inner class PicHolder(binding: ItemGoodsEditPicBinding) {
        val root = binding.root
        val ivPic = binding.ivPic
        val ivRemove = binding.ivPicRemove

        init {
            ivPic.setRadius(5)
        }
    }

    /**
     * Converts the whole list into LocalMedia, using the path when present and the url otherwise,
     * and opens the picker's preview at the tapped position.
     */
    private fun showLargePic(pics: ArrayList<PicBean>, pos: Int) {
        val list = ArrayList<LocalMedia>()
        for (bean in pics) {
            val localMedia = if (bean.path.isNullOrBlank()) {
                LocalMedia(
                    bean.url,
                    0,
                    PictureMimeType.ofImage(),
                    FileUtils.getFileExtension(bean.url)
                )
            } else {
                LocalMedia(
                    bean.path,
                    0,
                    PictureMimeType.ofImage(),
                    FileUtils.getFileExtension(bean.path)
                )
            }
            list.add(localMedia)
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_white_style)
            .openExternalPreview(pos, list)
    }

    private fun showTypePop() {
        // The popup is created once from mTypes and reused on later taps.
        if (mTypePopup == null) {
            mTypePopup = SortPickPopup(this, mTypes!!) { firstTypeBean, secondTypeBean, buyTypeBean ->
                m1sort = firstTypeBean.id.toString()
                m2sort = secondTypeBean.id.toString()
                m3sort = buyTypeBean.id.toString()
                // Example: the names "A", "B" and "C" give "A-B-C".
                mSortName =
                    firstTypeBean.name + "-" + secondTypeBean.name + "-" + buyTypeBean.name
                mViewBinding.tvType.text = mSortName
            }
        }
        mTypePopup!!.show()
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. After that the specs are
     * turned into parallel JSON arrays and the upload chain starts.
     */
    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入名称")
            return
        }
        if (m1sort.isNullOrBlank() || m2sort.isNullOrBlank() || m3sort.isNullOrBlank()) {
            ToastUtils.showShort("请选择分类")
            return
        }
        mContent = mViewBinding.etContent.text.toString().trim()
        if (mContent.isNullOrBlank()) {
            ToastUtils.showShort("请输入描述")
            return
        }
        if (mBannerPics.isEmpty()) {
            ToastUtils.showShort("请选择轮播图")
            return
        }
        if (mDetailPics.isEmpty()) {
            ToastUtils.showShort("请选择详情图")
            return
        }
        mShipFee = mViewBinding.etShip.text.toString().trim()
        if (mShipFee.isNullOrBlank()) {
            ToastUtils.showShort("请设置运费")
            return
        }
        if (mSpecs.isEmpty()) {
            ToastUtils.showShort("请设置规格")
            return
        }
        // Ids are nullable because a newly added spec has no id yet.
        val specIdList = ArrayList<String?>()
        val specNameList = ArrayList<String>()
        val specContentList = ArrayList<String>()
        val specPicList = ArrayList<String>()
        val specCostPriceList = ArrayList<String>()
        val specSellPriceList = ArrayList<String>()
        val specVipPriceList = ArrayList<String>()
        val specOverageList = ArrayList<String>()
        for (bean in mSpecs) {
            specIdList.add(bean.id)
            specNameList.add(bean.name!!)
            specContentList.add(bean.content!!)
            specPicList.add(bean.url!!)
            specCostPriceList.add(bean.costPrice!!)
            specSellPriceList.add(bean.sellPrice!!)
            specVipPriceList.add(bean.vipPrice!!)
            specOverageList.add(bean.overage!!)
        }
        mSpecIdJson = JsonHelper.toJson(specIdList)
        mSpecNameJson = JsonHelper.toJson(specNameList)
        mSpecContentJson = JsonHelper.toJson(specContentList)
        mSpecPicJson = JsonHelper.toJson(specPicList)
        mSpecCostPriceJson = JsonHelper.toJson(specCostPriceList)
        mSpecSellPriceJson = JsonHelper.toJson(specSellPriceList)
        mSpecVipPriceJson = JsonHelper.toJson(specVipPriceList)
        mSpecOverageJson = JsonHelper.toJson(specOverageList)

        checkBannerNeedUpload()
    }

    /**
     * Collects the paths of banners that have no url. If there are none, it goes straight to the
     * detail step; otherwise the upload listener continues the chain.
     */
    private fun checkBannerNeedUpload() {
        val imagePaths = ArrayList<String>()
        for (bean in mBannerPics) {
            if (bean.url.isNullOrBlank()) imagePaths.add(bean.path!!)
        }
        if (imagePaths.isEmpty()) {//不需要上传
            parseBannerJson()
            checkDetailNeedUpload()
        } else {//上传图片
            mUploadType = 1
            mImageUploadHelper?.startUpload(imagePaths)
        }
    }

    private fun parseBannerJson() {
        val bannerUrls = ArrayList<String>()
        // Reached only after every banner has a url, either from the start or from the upload
        // listener.
        for (bean in mBannerPics) bannerUrls.add(bean.url!!)
        mBannerPicJson = JsonHelper.toJson(bannerUrls)
    }

    /**
     * The same step for detail pictures, ending in the add or edit request.
     */
    private fun checkDetailNeedUpload() {
        val imagePaths = ArrayList<String>()
        for (bean in mDetailPics) {
            if (bean.url.isNullOrBlank()) imagePaths.add(bean.path!!)
        }
        if (imagePaths.isEmpty()) {//不需要上传
            parseDetailJson()
            toRequestNetTask()
        } else {//上传图片
            mUploadType = 2
            mImageUploadHelper?.startUpload(imagePaths)
        }
    }

    private fun parseDetailJson() {
        val detailUrls = ArrayList<String>()
        for (bean in mDetailPics) detailUrls.add(bean.url!!)
        mDetailPicJson = JsonHelper.toJson(detailUrls)
    }

    private fun toRequestNetTask() {
        // The mode decides the request: create mode adds, edit mode edits by id.
        if (mId.isNullOrBlank()) goodsAddTask() else goodsEditTask()
    }

    /**
     * This saves the current form as an AdminGoodsBean under "goods_draft", so afterCreate() can
     * restore it through initUI(). Image lists hold each picture's path, or its url without one.
     */
    private fun saveLocalDraft() {
        // The fields are read again here because the draft can be saved without checkNext ever
        // running.
        mName = mViewBinding.etName.text.toString().trim()
        mContent = mViewBinding.etContent.text.toString().trim()
        mShipFee = mViewBinding.etShip.text.toString().trim()

        val skuIdList = ArrayList<String>()
        val titleList = ArrayList<String>()
        val spuContentList = ArrayList<String>()
        val urlList = ArrayList<String>()
        val costPriceList = ArrayList<String>()
        val priceList = ArrayList<String>()
        val vipPriceList = ArrayList<String>()
        val stockList = ArrayList<String>()
        for (bean in mSpecs) {
            skuIdList.add(bean.id)
            titleList.add(bean.name!!)
            spuContentList.add(bean.content!!)
            urlList.add(bean.url!!)
            costPriceList.add(bean.costPrice!!)
            priceList.add(bean.sellPrice!!)
            vipPriceList.add(bean.vipPrice!!)
            stockList.add(bean.overage!!)
        }

        val bannerPaths = ArrayList<String>()
        for (bean in mBannerPics) {
            // The path is preferred over the url. A picture holding both, e.g. path /a.jpg and an
            // uploaded url, is saved as /a.jpg.
            bannerPaths.add(bean.path ?: bean.url!!)
        }
        val detailPaths = ArrayList<String>()
        for (bean in mDetailPics) detailPaths.add(bean.path ?: bean.url!!)
        val goodsBean = AdminGoodsBean(
            mContent,
            detailPaths,
            m1sort,
            mShipFee,
            bannerPaths,
            m2sort,
            costPriceList,
            skuIdList,
            urlList,
            priceList,
            stockList,
            titleList,
            vipPriceList,
            spuContentList,
            m3sort,
            mName,
            mVideoId,
            "0",
            mVideoCover,
            mId,
            mSortName
        )
        // The key is the same one afterCreate reads and clears.
        SPUtils.getInstance().put("goods_draft", JsonHelper.toJson(goodsBean))
    }

    /**
     * Loads the item by mId and fills the form on success. The progress bar spans onStart to
     * onFinish, and failures go only to the default handling.
     */
    private fun goodsGetTask() {
        netSubscriber?.adminGoodsGet(
            mId!!,
            object : NetStateCallback<AdminGoodsBean> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(data: AdminGoodsBean) {
                    mGoods = data
                    initUI()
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

    private fun typeGetTask() {
        netSubscriber?.goodsTypeList(object : NetStateCallback<List<FirstTypeBean>> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // The list is cached in mTypes so later taps skip the request, then the popup opens.
            override fun onSuccess(data: List<FirstTypeBean>) {
                mTypes = data
                showTypePop()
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

    /**
     * Every non-null argument is set by checkNext and the parse steps, so this must only be
     * reached through the upload chain.
     */
    private fun goodsAddTask() {
        netSubscriber?.adminGoodsAdd(
            mContent!!,
            mDetailPicJson!!,
            m1sort!!,
            mShipFee!!,
            mBannerPicJson!!,
            m2sort!!,
            mSpecCostPriceJson!!,
            mSpecPicJson!!,
            mSpecSellPriceJson!!,
            mSpecOverageJson!!,
            mSpecNameJson!!,
            mSpecVipPriceJson!!,
            mSpecContentJson!!,
            m3sort!!,
            mName!!,
            mVideoId,
            "0",
            mVideoCover,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(data: SimpleResponse) {
                    ToastUtils.showShort("发布成功")
                    // Cleared before the delayed finish so a published item is not saved again as
                    // a draft. finish runs 1000 ms later, after the toast appears.
                    mDraftSave = false
                    mViewBinding.sv.postDelayed({
                        finish()
                    }, 1000)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }

    private fun goodsEditTask() {
        // Sends the spec ids so existing specs can be told apart from new ones; no category ids
        // are sent.
        netSubscriber?.adminGoodsEdit(
            mId!!,
            mContent!!,
            mDetailPicJson!!,
            mShipFee!!,
            mBannerPicJson!!,
            mSpecIdJson!!,
            mSpecCostPriceJson!!,
            mSpecPicJson!!,
            mSpecSellPriceJson!!,
            mSpecOverageJson!!,
            mSpecNameJson!!,
            mSpecVipPriceJson!!,
            mSpecContentJson!!,
            mName!!,
            mVideoId,
            "0",
            mVideoCover,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(data: SimpleResponse) {
                    ToastUtils.showShort("编辑成功")
                    // The same rule as after adding: no draft is written, and finish runs 1000 ms
                    // later.
                    mDraftSave = false
                    mViewBinding.sv.postDelayed({
                        finish()
                    }, 1000)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }

    companion object {
        /**
         * Each list has its own limit, so banners and details can each hold nine pictures.
         */
        private const val MAX_PIC_COUNT = 9//轮播图和详情图的最大数量
    }
}
