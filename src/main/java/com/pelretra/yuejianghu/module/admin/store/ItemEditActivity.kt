/*
 * Edits an existing service listing or creates a new one. With no "id" extra it starts a new entry
 * and restores, then clears, a locally saved draft; with an id it fetches the entry from the
 * server. The form state lives in fields such as the category ids, banner and detail picture
 * lists, specs, schedule and video, and other screens fill them through onActivityResult and
 * EventBus. Publishing runs a fixed chain: checkNext validates and serialises the specs, banner
 * pictures without a url are uploaded, then detail pictures, and only after that is the add or
 * edit request sent. For a new entry, finish() saves the form as a draft unless the add request
 * succeeded.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.pelretra.yuejianghu.databinding.ActivityItemEditBinding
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
import com.pelretra.yuejianghu.widget.CornerImageView
import com.jalnevo.ali.player.JzStd
import com.jalnevo.ali.player.JzVd
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemEditActivity : BaseActivity() {
    /**
     * Assigned inside getLayoutRoot, so every other use of the binding depends on that call having
     * run first.
     */
    lateinit var mViewBinding: ActivityItemEditBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityItemEditBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    /**
     * Server id of the entry being edited. Null or blank selects create mode everywhere: the
     * title, category editing, draft saving and whether add or edit is requested.
     */
    private var mId: String? = null

    /**
     * Initialised in afterCreate, handed to mImageUploadHelper and released in onDestroy.
     */
    private var mCompose: AliyunVodCompose? = null
    private var mImageUploadHelper: ImageUploadHelper? = null

    override fun afterCreate() {
        mId = intent.getStringExtra("id")
        initView()
        // Drafts are only read and written for new entries, which is why mDraftSave is switched on
        // here and nowhere else.
        if (mId.isNullOrBlank()) {
            mDraftSave = true
            val draft = SPUtils.getInstance().getString("project_draft")
            mItem = JsonHelper.fromJson(draft, AdminItemBean::class.java)
            // When no draft object comes back, only the trailing add-spec row is built.
            if (mItem == null) {
                setSpecData()
            } else {
                // initUI does not touch the category fields, so they are restored from the draft
                // here.
                m1sort = mItem!!.firstCategoryId
                m2sort = mItem!!.secondCategoryId
                m3sort = mItem!!.thirdCategoryId
                mSortName = mItem!!.sortName
                mViewBinding.tvType.text = mSortName
                initUI()
                // Empties the stored draft once it has been loaded. finish() writes it again while
                // mDraftSave stays true.
                SPUtils.getInstance().put("project_draft", "")
            }
        } else {
            // itemEditTask sends no category ids and checkNext only needs these three to be
            // non-blank, so fixed values fill them and the category label is locked.
            m1sort = "1"
            m2sort = "2"
            m3sort = "3"
            mViewBinding.tvType.text = "分类不可编辑"
            // The form stays empty until the request succeeds and onSuccess calls initUI.
            itemGetTask()
        }
        mCompose = ComposeFactory.INSTANCE.aliyunVodCompose
        // The compose object must be initialised before it goes into the upload helper below.
        mCompose!!.init(applicationContext)
        // Uploaded urls come back comma-separated, in the order of the pics that had no url yet
        mImageUploadHelper = ImageUploadHelper(this, mCompose!!, {
            val pics = it.split(",")
            val picsList = LinkedList<String>()
            picsList.addAll(pics)
            // mUploadType records which stage started the upload. Suppose the banner list is A
            // with a url and B and C with only paths, and the result is "u1,u2": B gets u1, C gets
            // u2, A keeps its url, and the chain moves on to the detail pictures. Stage 2 ends the
            // chain with the network request.
            if (mUploadType == 1) {
                for (p in mBannerPics) {
                    if (p.url.isNullOrBlank()) {
                        p.url = picsList.removeFirst()
                    }
                }
                parseBannerJson()
                checkDetailNeedUpload()
            } else if (mUploadType == 2) {
                for (p in mDetailPics) {
                    if (p.url.isNullOrBlank()) {
                        p.url = picsList.removeFirst()
                    }
                }
                parseDetailJson()
                toRequestNetTask()
            }
        })
        // Registered for VIDEO_UPLOADED events and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        mImageUploadHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any playback started from the video cover before the screen leaves the foreground.
        JzVd.releaseAllVideos()
        mImageUploadHelper?.onPause()
    }

    override fun onDestroy() {
        // Clears PictureSelector's cache directory before the helper and the compose object are
        // released.
        PictureFileUtils.deleteCacheDirFile(this)
        mImageUploadHelper?.onDestroy()
        mCompose?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Delivered on the main thread. Storing the id makes a later tap on the cover play the
        // video instead of opening the recorder, and the remove and play icons appear.
        if (entity.type == EventType.VIDEO_UPLOADED) {
            val video = entity.obj as VideoUploadBean
            mVideoId = video.id
            mVideoCover = video.cover
            GlideEngine.loadImage(
                this,
                mVideoCover!!,
                mViewBinding.ivVideoCover,
                R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = VISIBLE
            mViewBinding.ivVideoPlay.visibility = VISIBLE
        }
    }

    override fun onBackPressed() {
        // The player gets the back press first; when it reports true, the activity stays open.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    private fun initView() {
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = if (mId.isNullOrBlank()) "发布服务" else "编辑服务"
        mViewBinding.barTitle.tvOption.text = "完成"
        mViewBinding.barTitle.tvOption.visibility = VISIBLE
        mViewBinding.barTitle.tvOption.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
        // The fee field is configured by CommonHelper for money input.
        CommonHelper.fixEditTextForMoney(mViewBinding.etFee)
        mViewBinding.ivVideoCover.setRadius(5)
        mViewBinding.tvType.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // The category list is fetched on the first tap only; later taps reuse mTypes and the
            // cached popup.
            if (mId.isNullOrBlank()) {
                if (mTypes == null) {
                    typeGetTask()
                } else {
                    showTypePop()
                }
            } else {
                ToastUtils.showShort("分类不可编辑")
            }
        }
        mViewBinding.ivVideoCover.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // With no video yet, the cover opens the recorder; otherwise it plays full screen,
            // with mVideoId passed as the source argument.
            if (mVideoId.isNullOrBlank()) {
                ActivityUtils.startActivity(VideoRecordActivity::class.java)
            } else {
                JzVd.startFullscreen(this, JzStd::class.java, mVideoId, "")
            }
        }
        mViewBinding.ivVideoRemove.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Clearing both fields makes the add or edit request send a null video id and cover.
            mVideoId = null
            mVideoCover = null
            mViewBinding.ivVideoCover.setImageResource(R.drawable.default_image)
            mViewBinding.ivVideoRemove.visibility = GONE
            mViewBinding.ivVideoPlay.visibility = GONE
        }
        mViewBinding.ivBannerAdd.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // mClick tells onActivityResult which list the shared CHOOSE_REQUEST result belongs
            // to: 1 for banner, 2 for detail.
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
        // Request code 2 sends the current start, end and days to the time screen and reads them
        // back in onActivityResult.
        mViewBinding.tvTime.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            val intent = Intent()
            intent.setClass(this, ItemTimeActivity::class.java)
            intent.putExtra("start", mStartTime)
            intent.putExtra("end", mEndTime)
            // Cast so the ArrayList is passed as a Serializable extra.
            intent.putExtra("days", mDays as java.io.Serializable)
            startActivityForResult(intent, 2)
        }
    }

    /**
     * Fills the form from mItem, which is either a restored draft or the server copy. It is called
     * once per load, because it appends to the picture lists and mDays.
     */
    private fun initUI() {
        val item = mItem!!
        mViewBinding.etName.setText(item.title)
        mViewBinding.etContent.setText(item.description)
        mVideoId = item.aliVideoId
        mVideoCover = item.videoCover
        // The cover is loaded only when a video id exists, so a cover without an id is ignored.
        if (!mVideoId.isNullOrBlank()) {
            GlideEngine.loadImage(
                this,
                mVideoCover!!,
                mViewBinding.ivVideoCover,
                R.drawable.default_image
            )
            mViewBinding.ivVideoRemove.visibility = VISIBLE
            mViewBinding.ivVideoPlay.visibility = VISIBLE
        }
        // Draft entries are local paths, so they are restored as paths and uploaded on publish.
        if (item.imageList != null) {
            for (s in item.imageList!!) {
                addBannerPic(if (mDraftSave) PicBean(s, null) else PicBean(null, s))
            }
        }
        if (item.detailImageList != null) {
            for (s in item.detailImageList!!) {
                addDetailPic(if (mDraftSave) PicBean(s, null) else PicBean(null, s))
            }
        }
        mStartTime = item.startTime
        mEndTime = item.endTime
        if (item.serviceWeekList != null) {
            // Appended rather than replaced, which relies on mDays still being empty at this
            // point.
            mDays.addAll(item.serviceWeekList!!)
        }
        mViewBinding.tvTime.text = "$mStartTime - $mEndTime"
        // Service type codes: "3" means both shop and home, "2" home only, anything else shop
        // only. checkNext writes the same codes back.
        when (item.serviceType) {
            "3" -> {
                mViewBinding.cbShop.isChecked = true
                mViewBinding.cbHome.isChecked = true
            }
            "2" -> mViewBinding.cbHome.isChecked = true
            else -> mViewBinding.cbShop.isChecked = true
        }
        mViewBinding.etFee.setText(item.servicePrice)
        // The sku lists are parallel arrays read at the same index. Each one must be at least as
        // long as skuIdList, or the indexing throws.
        mSpecs.clear()
        if (item.skuIdList != null) {
            for (i in item.skuIdList!!.indices) {
                val id = item.skuIdList!![i]
                val name = item.skuTitleList!![i]
                val content = item.spuContentList!![i]
                val pic = item.skuImageUrlList!![i]
                val costPrice = item.skuCostPriceList!![i]
                val sellPrice = item.skuPriceList!![i]
                val integralStock = item.skuVipPriceList!![i]
                val unit = item.skuUnitList!![i]
                val spec =
                    SpecBean(
                        id,
                        name,
                        content,
                        pic,
                        costPrice,
                        sellPrice,
                        integralStock,
                        unit,
                        null
                    )
                mSpecs.add(spec)
            }
        }
        setSpecData()
    }

    /**
     * Rebuilds every spec row from mSpecs and then appends one add row whose remove icon is
     * hidden. Two specs produce three views.
     */
    private fun setSpecData() {
        mViewBinding.fl.removeAllViews()
        for (i in mSpecs.indices) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.item_goods_edit_spec, null)
            val tvSpec = view.findViewById<TextView>(R.id.tv)
            val ivSpec = view.findViewById<ImageView>(R.id.iv)
            tvSpec.text = mSpecs[i].name
            tvSpec.setOnClickListener {
                // The captured index i tells onActivityResult which spec the edited result
                // overwrites.
                mSpecIndex = i
                toEditSpec(mSpecs[i])
            }
            ivSpec.setOnClickListener {
                // Re-rendering after each removal rebuilds the listeners, so the captured indices
                // match mSpecs again.
                mSpecs.removeAt(i)
                setSpecData()
            }
            mViewBinding.fl.addView(view)
        }
        val view = LayoutInflater.from(this).inflate(R.layout.item_goods_edit_spec, null)
        val tv = view.findViewById<TextView>(R.id.tv)
        val iv = view.findViewById<ImageView>(R.id.iv)
        tv.setOnClickListener {
            // -1 makes the result from the spec screen append a new spec instead of overwriting
            // one.
            mSpecIndex = -1
            toEditSpec(null)
        }
        iv.visibility = GONE
        mViewBinding.fl.addView(view)
    }

    private fun toEditSpec(spec: SpecBean?) {
        val intent = Intent()
        intent.setClass(this, ItemSpecActivity::class.java)
        // A null spec opens the editor blank. The result returns under request code 1.
        intent.putExtra("info", spec as java.io.Serializable?)
        startActivityForResult(intent, 1)
    }

    /**
     * Each list mirrors its LinearLayout child for child, so a picture's list index equals its
     * view index.
     */
    private val mBannerPics = ArrayList<PicBean>()
    private val mDetailPics = ArrayList<PicBean>()
    private fun addBannerPic(pic: PicBean) {
        mBannerPics.add(pic)
        val holder = initPicView(pic)
        mViewBinding.llBanner.addView(holder.root)
        holder.ivPic.setOnClickListener {
            // The index is looked up at click time, because earlier removals shift the positions.
            val index = mBannerPics.indexOf(pic)
            showLargePic(mBannerPics, index)
        }
        holder.ivRemove.setOnClickListener {
            val index = mBannerPics.indexOf(pic)
            // The view is removed at the list index before the list entry goes, which keeps both
            // in step.
            mViewBinding.llBanner.removeViewAt(index)
            mBannerPics.remove(pic)
            checkBannerMax()
        }
        checkBannerMax()
    }

    /**
     * The add button shows while fewer than MAX_PIC_COUNT pictures are present.
     */
    private fun checkBannerMax() {
        mViewBinding.ivBannerAdd.visibility =
            if (mBannerPics.size < MAX_PIC_COUNT) VISIBLE else GONE
    }

    /**
     * Same flow as addBannerPic, for the detail list and llPic.
     */
    private fun addDetailPic(pic: PicBean) {
        mDetailPics.add(pic)
        val holder = initPicView(pic)
        mViewBinding.llPic.addView(holder.root)
        holder.ivPic.setOnClickListener {
            val index = mDetailPics.indexOf(pic)
            showLargePic(mDetailPics, index)
        }
        holder.ivRemove.setOnClickListener {
            val index = mDetailPics.indexOf(pic)
            mViewBinding.llPic.removeViewAt(index)
            mDetailPics.remove(pic)
            checkDetailMax()
        }
        checkDetailMax()
    }

    private fun checkDetailMax() {
        mViewBinding.ivPicAdd.visibility =
            if (mDetailPics.size < MAX_PIC_COUNT) VISIBLE else GONE
    }

    /**
     * Prefers the local path; the url is used only when the path is blank, and the method expects
     * a url then.
     */
    private fun initPicView(pic: PicBean): PicHolder {
        val binding = ItemGoodsEditPicBinding.inflate(layoutInflater)
        val ph = PicHolder(binding)
        if (pic.path.isNullOrBlank()) {
            GlideEngine.loadImage(
                this,
                pic.url!!,
                ph.ivPic,
                R.drawable.default_image
            )
        } else {
            GlideEngine.loadImage(
                this,
                pic.path!!,
                ph.ivPic,
                R.drawable.default_image
            )
        }
        return ph
    }

    /**
     * Wraps one inflated picture cell and sets its corner radius once.
     */
    inner class PicHolder(binding: ItemGoodsEditPicBinding) {
        val root: LinearLayout = binding.root
        val ivPic: CornerImageView = binding.ivPic
        val ivRemove: ImageView = binding.ivPicRemove

        init {
            ivPic.setRadius(5)
        }
    }

    /**
     * Passes the whole list so the preview can page through every picture, opening at the tapped
     * one. Each entry uses its path when present, otherwise its url.
     */
    private fun showLargePic(pics: ArrayList<PicBean>, index: Int) {
        val mediaList = ArrayList<LocalMedia>()
        for (p in pics) {
            if (p.path.isNullOrBlank()) {
                mediaList.add(
                    LocalMedia(
                        p.url,
                        0,
                        PictureMimeType.ofImage(),
                        FileUtils.getFileExtension(p.url)
                    )
                )
            } else {
                mediaList.add(
                    LocalMedia(
                        p.path,
                        0,
                        PictureMimeType.ofImage(),
                        FileUtils.getFileExtension(p.path)
                    )
                )
            }
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_white_style)
            .openExternalPreview(index, mediaList)
    }

    /**
     * Created once on first display and reused, so later openings show the same popup object.
     */
    private var mTypePopup: SortPickPopup? = null
    private var mTypes: List<FirstTypeBean>? = null

    private fun showTypePop() {
        if (mTypePopup == null) {
            mTypePopup = SortPickPopup(this, mTypes!!) { t1, t2, t3 ->
                m1sort = t1.id.toString()
                m2sort = t2.id.toString()
                m3sort = t3.id.toString()
                mSortName = t1.name + "-" + t2.name + "-" + t3.name
                mViewBinding.tvType.text = mSortName
            }
        }
        mTypePopup!!.show()
    }

    /**
     * Each spec's fields are flattened into parallel JSON arrays by checkNext and saveLocalDraft.
     */
    private val mSpecs = ArrayList<SpecBean>()
    private val mDays = ArrayList<String>()
    private var mSortName: String? = null
    private var m1sort: String? = null
    private var m2sort: String? = null
    private var m3sort: String? = null
    /**
     * Set by the video upload event or initUI. Null means no video.
     */
    var mVideoId: String? = null
    var mVideoCover: String? = null
    private var mName: String? = null
    private var mContent: String? = null

    private var mStartTime: String? = null
    private var mEndTime: String? = null
    private var mServiceType: String? = null
    private var mServiceFee: String? = null
    private var mDayJson: String? = null

    /**
     * When true, every finish() stores the form in SharedPreferences under "project_draft".
     */
    var mDraftSave = false
    private var mItem: AdminItemBean? = null
    private var mClick = 1
    /**
     * Index of the spec open in the editor, or -1 when adding.
     */
    private var mSpecIndex = -1

    companion object {
        /**
         * Upper bound for each of the banner and detail picture lists.
         */
        private const val MAX_PIC_COUNT = 9
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, so the user sees
     * only one missing field at a time. On success it starts the upload chain.
     */
    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入名称")
            return
        }
        // In edit mode these hold the fixed values from afterCreate, so this check passes there.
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
        // All three parts of the schedule are required. The days are serialised only after they
        // pass.
        if (mStartTime.isNullOrBlank() || mEndTime.isNullOrBlank() || mDays.isEmpty()) {
            ToastUtils.showShort("请设置时间")
            return
        }
        mDayJson = JsonHelper.toJson(mDays)
        if (!mViewBinding.cbShop.isChecked && !mViewBinding.cbHome.isChecked) {
            ToastUtils.showShort("请选择服务方式")
            return
        }
        // Both boxes give "3", shop only "1", home only "2". The earlier check rules out neither
        // being ticked.
        mServiceType = if (mViewBinding.cbShop.isChecked && mViewBinding.cbHome.isChecked) {
            "3"
        } else if (mViewBinding.cbShop.isChecked) {
            "1"
        } else {
            "2"
        }
        mServiceFee = mViewBinding.etFee.text.toString().trim()
        // A fee is required only for home service. Otherwise a blank fee is sent as "0".
        if (mViewBinding.cbHome.isChecked) {
            if (mServiceFee.isNullOrBlank()) {
                ToastUtils.showShort("请设置上门费")
                return
            }
        } else {
            if (mServiceFee.isNullOrBlank()) {
                mServiceFee = "0"
            }
        }
        if (mSpecs.isEmpty()) {
            ToastUtils.showShort("请设置规格")
            return
        }
        // Each spec adds one element to every list, so position i of each JSON array describes the
        // same spec.
        val idList = ArrayList<String>()
        val nameList = ArrayList<String>()
        val contentList = ArrayList<String>()
        val picList = ArrayList<String>()
        val costPriceList = ArrayList<String>()
        val sellPriceList = ArrayList<String>()
        val integralStockList = ArrayList<String>()
        val unitList = ArrayList<String>()
        for (s in mSpecs) {
            idList.add(s.id)
            nameList.add(s.name!!)
            contentList.add(s.content!!)
            picList.add(s.url!!)
            costPriceList.add(s.costPrice!!)
            sellPriceList.add(s.sellPrice!!)
            integralStockList.add(s.vipPrice!!)
            unitList.add(s.unit!!)
        }
        mSpecIdJson = JsonHelper.toJson(idList)
        mSpecNameJson = JsonHelper.toJson(nameList)
        mSpecContentJson = JsonHelper.toJson(contentList)
        mSpecPicJson = JsonHelper.toJson(picList)
        mSpecCostPriceJson = JsonHelper.toJson(costPriceList)
        mSpecSellPriceJson = JsonHelper.toJson(sellPriceList)
        mSpecVipPriceJson = JsonHelper.toJson(integralStockList)
        mSpecUnitJson = JsonHelper.toJson(unitList)
        // Pictures go last, because an upload can take time and every field must be valid before
        // it starts.
        checkBannerNeedUpload()
    }

    private var mSpecIdJson: String? = null
    private var mSpecNameJson: String? = null
    private var mSpecContentJson: String? = null
    private var mSpecPicJson: String? = null
    private var mSpecCostPriceJson: String? = null
    private var mSpecSellPriceJson: String? = null
    private var mSpecVipPriceJson: String? = null
    private var mSpecUnitJson: String? = null

    private var mBannerPicJson: String? = null
    private var mDetailPicJson: String? = null
    /**
     * 1 while banner pictures upload, 2 while detail pictures upload. The upload callback branches
     * on it.
     */
    private var mUploadType = 1

    /**
     * Collects the local paths of pictures that have no url yet. If there are none, the chain
     * continues right away without uploading.
     */
    private fun checkBannerNeedUpload() {
        val paths = ArrayList<String>()
        for (p in mBannerPics) {
            if (p.url.isNullOrBlank()) {
                paths.add(p.path!!)
            }
        }
        if (paths.isEmpty()) {
            parseBannerJson()
            checkDetailNeedUpload()
        } else {
            mUploadType = 1
            mImageUploadHelper?.startUpload(paths)
        }
    }

    /**
     * Requires every banner picture to have a url at this point, either from the server or from
     * the upload callback.
     */
    private fun parseBannerJson() {
        val pics = ArrayList<String>()
        for (p in mBannerPics) {
            pics.add(p.url!!)
        }
        mBannerPicJson = JsonHelper.toJson(pics)
    }

    /**
     * Second stage of the chain; it ends in toRequestNetTask once all detail pictures have urls.
     */
    private fun checkDetailNeedUpload() {
        val paths = ArrayList<String>()
        for (p in mDetailPics) {
            if (p.url.isNullOrBlank()) {
                paths.add(p.path!!)
            }
        }
        if (paths.isEmpty()) {
            parseDetailJson()
            toRequestNetTask()
        } else {
            mUploadType = 2
            mImageUploadHelper?.startUpload(paths)
        }
    }

    private fun parseDetailJson() {
        val pics = ArrayList<String>()
        for (p in mDetailPics) {
            pics.add(p.url!!)
        }
        mDetailPicJson = JsonHelper.toJson(pics)
    }

    /**
     * Create mode adds a new entry; otherwise the entry with mId is edited.
     */
    private fun toRequestNetTask() {
        if (mId.isNullOrBlank()) {
            itemAddTask()
        } else {
            itemEditTask()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // In edit mode the fields are copied into the existing SpecBean, so it keeps
                    // its id for the edit request.
                    val spec = data?.getSerializableExtra("info") as SpecBean
                    if (mSpecIndex == -1) {
                        mSpecs.add(spec)
                    } else {
                        val s = mSpecs[mSpecIndex]
                        s.name = spec.name
                        s.content = spec.content
                        s.url = spec.url
                        s.costPrice = spec.costPrice
                        s.sellPrice = spec.sellPrice
                        s.vipPrice = spec.vipPrice
                        s.unit = spec.unit
                    }
                    setSpecData()
                    // Posted so the scroll runs after the rebuilt spec rows have been laid out,
                    // bringing them into view.
                    mViewBinding.sv.post {
                        mViewBinding.sv.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
                2 -> {
                    mStartTime = data?.getStringExtra("start")
                    mEndTime = data?.getStringExtra("end")
                    mDays.clear()
                    // The day list from the time screen replaces the old one completely.
                    mDays.addAll(data!!.getStringArrayListExtra("data")!!)
                    mViewBinding.tvTime.text = "$mStartTime - $mEndTime"
                }
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (!selectList.isNullOrEmpty()) {
                        // Routes the compressed files to the list chosen when the picker was
                        // opened.
                        when (mClick) {
                            1 -> {
                                for (m in selectList) {
                                    addBannerPic(PicBean(m.compressPath, null))
                                }
                            }
                            2 -> {
                                for (m in selectList) {
                                    addDetailPic(PicBean(m.compressPath, null))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the current form state without validating it, so partial input is saved too.
     */
    private fun saveLocalDraft() {
        mName = mViewBinding.etName.text.toString().trim()
        mContent = mViewBinding.etContent.text.toString().trim()
        mServiceType = if (mViewBinding.cbShop.isChecked && mViewBinding.cbHome.isChecked) {
            "3"
        } else if (mViewBinding.cbShop.isChecked) {
            "1"
        } else {
            "2"
        }
        mServiceFee = mViewBinding.etFee.text.toString().trim()
        val idList = ArrayList<String>()
        val nameList = ArrayList<String>()
        val contentList = ArrayList<String>()
        val picList = ArrayList<String>()
        val costPriceList = ArrayList<String>()
        val sellPriceList = ArrayList<String>()
        val integralStockList = ArrayList<String>()
        val unitList = ArrayList<String>()
        for (s in mSpecs) {
            idList.add(s.id)
            nameList.add(s.name!!)
            contentList.add(s.content!!)
            picList.add(s.url!!)
            costPriceList.add(s.costPrice!!)
            sellPriceList.add(s.sellPrice!!)
            integralStockList.add(s.vipPrice!!)
            unitList.add(s.unit!!)
        }
        val bannerList = ArrayList<String>()
        for (s in mBannerPics) {
            // The local path wins over the url, so the restored draft treats the picture as not
            // yet uploaded and uploads it on publish. A picture with both keeps its path.
            bannerList.add(if (s.path.isNullOrBlank()) s.url!! else s.path!!)
        }
        val detailList = ArrayList<String>()
        for (s in mDetailPics) {
            detailList.add(if (s.path.isNullOrBlank()) s.url!! else s.path!!)
        }
        val bean =
            AdminItemBean(
                mContent,
                detailList,
                m1sort,
                bannerList,
                m2sort,
                costPriceList,
                idList,
                picList,
                sellPriceList,
                nameList,
                integralStockList,
                contentList,
                m3sort,
                mName,
                mVideoId,
                "0",
                mVideoCover,
                mId,
                mSortName,
                mEndTime,
                mServiceFee,
                mServiceType,
                mDays,
                unitList,
                mStartTime
            )
        // Overwrites any earlier draft under the key that afterCreate reads.
        SPUtils.getInstance().put("project_draft", JsonHelper.toJson(bean))
    }

    /**
     * Both the back arrow and a successful add end here, so the draft is written only while
     * mDraftSave is still true.
     */
    override fun finish() {
        if (mDraftSave) {
            saveLocalDraft()
        }
        super.finish()
    }

    private fun itemGetTask() {
        // When netSubscriber is null, no request is made and the form stays empty.
        netSubscriber?.adminItemGet(
            mId!!,
            object : NetStateCallback<AdminItemBean> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                // mDraftSave is false in edit mode, so initUI treats the stored pictures as server
                // urls.
                override fun onSuccess(t: AdminItemBean) {
                    mItem = t
                    initUI()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
    }

    private fun typeGetTask() {
        netSubscriber?.goodsTypeList(object : NetStateCallback<List<FirstTypeBean>> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // The popup opens straight after the first fetch, so one tap both loads and shows the
            // categories.
            override fun onSuccess(t: List<FirstTypeBean>) {
                mTypes = t
                showTypePop()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun itemAddTask() {
        netSubscriber?.adminItemAdd(
            mContent!!,
            mDetailPicJson!!,
            m1sort!!,
            mBannerPicJson!!,
            m2sort!!,
            mSpecCostPriceJson!!,
            mSpecPicJson!!,
            mSpecSellPriceJson!!,
            mSpecNameJson!!,
            mSpecVipPriceJson!!,
            mSpecContentJson!!,
            m3sort!!,
            mName!!,
            mVideoId,
            "0",
            mVideoCover,
            mEndTime!!,
            mServiceFee!!,
            mServiceType!!,
            mDayJson!!,
            mSpecUnitJson!!,
            mStartTime!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                // Cleared before finish() so a published entry is not saved again as a draft.
                override fun onSuccess(t: SimpleResponse) {
                    mDraftSave = false
                    finish()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }

    private fun itemEditTask() {
        netSubscriber?.adminItemEdit(
            mId!!,
            mContent!!,
            mDetailPicJson!!,
            mBannerPicJson!!,
            mSpecIdJson!!,
            mSpecCostPriceJson!!,
            mSpecPicJson!!,
            mSpecSellPriceJson!!,
            mSpecNameJson!!,
            mSpecVipPriceJson!!,
            mSpecContentJson!!,
            mName!!,
            mVideoId,
            "0",
            mVideoCover,
            mEndTime!!,
            mServiceFee!!,
            mServiceType!!,
            mDayJson!!,
            mSpecUnitJson!!,
            mStartTime!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                // Edit mode never saves drafts, so finishing needs no flag change.
                override fun onSuccess(t: SimpleResponse) {
                    finish()
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }
}
