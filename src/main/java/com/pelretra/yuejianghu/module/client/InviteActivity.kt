/*
 * Loads the user's invite info once and drives every action on the screen from it.
 * inviteInfoGetTask shows a progress bar, stores the result in mInvite and passes it to setUi.
 * setUi fills in the code and text and builds one thumbnail per poster, mirroring the posters into
 * mMedias for the preview. The click handlers read mInvite and mMedias, so they only act after
 * that load. Copying goes through the system clipboard, and saving downloads each url into
 * DOWNLOAD_PATH and then asks the media scanner to index the file.
 */
package com.pelretra.yuejianghu.module.client

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaScannerConnection
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.DOWNLOAD_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityInviteBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.InviteBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.QrCodeDialog

/**
 * Invite friends: the user's invite code and link to copy, the QR code to show and save, and the
 * poster images to view and save.
 */
class InviteActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityInviteBinding
    /**
     * Null until the request succeeds.
     */
    private var mInvite: InviteBean? = null
    /**
     * Holds one entry per poster, in thumbnail order, so preview index i is poster i.
     */
    private val mMedias = ArrayList<LocalMedia>()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityInviteBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        inviteInfoGetTask()
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "邀请好友"
        }
        // Every action waits for the invite info; taps before it arrives do nothing.
        mViewBinding.tvCopy.setOnClickListener {
            // Copies jhNo as a string, the same text tvCode shows.
            mInvite?.let { copy(it.jhNo.toString()) }
        }
        mViewBinding.llLink.setOnClickListener {
            mInvite?.let { copy(it.qrcodeLink) }
        }
        mViewBinding.llQr.setOnClickListener {
            // The dialog's save action downloads the same qrcode url the dialog displays.
            mInvite?.let { invite -> QrCodeDialog(this, invite.qrcode) { savePicTask(invite.qrcode) }.show() }
        }
        mViewBinding.llPoster.setOnClickListener {
            // Nothing opens when there are no posters.
            if (mMedias.isNotEmpty()) {
                // Opens the preview at the first poster.
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_white_style)
                    .openExternalPreview(0, mMedias)
            }
        }
        mViewBinding.llSave.setOnClickListener {
            // Starts one download per poster, and each download shows its own toast.
            mInvite?.imageList?.forEach { savePicTask(it) }
        }
    }

    private fun copy(text: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever was on the clipboard.
        clipboardManager.primaryClip = ClipData.newPlainText("yjh", text)
        ToastUtils.showShort("复制成功")
    }

    private fun setUi(invite: InviteBean) {
        mViewBinding.tvCode.text = invite.jhNo.toString()
        mViewBinding.tvContent.text = invite.description
        // The posters fill ll in list order; mMedias keeps the same order for the preview.
        mViewBinding.ll.removeAllViews()
        // Clearing these with the views stops a repeated load from duplicating posters or shifting
        // preview indexes.
        mMedias.clear()
        // Each thumbnail is 100 by 178 dp with 5 dp to its left.
        val params = LinearLayout.LayoutParams(SizeUtils.dp2px(100f), SizeUtils.dp2px(178f))
        params.leftMargin = SizeUtils.dp2px(5f)
        invite.imageList?.forEachIndexed { i, url ->
            val iv = ImageView(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            mViewBinding.ll.addView(iv, params)
            GlideEngine.loadImage(this, url, iv, R.drawable.default_image)
            // Each poster becomes a LocalMedia with its url as the path, the image mime type and
            // the extension taken from the url.
            mMedias.add(LocalMedia(url, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(url)))
            // i is captured per poster, so each thumbnail opens the preview at its own position.
            iv.setOnClickListener {
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_white_style)
                    .openExternalPreview(i, mMedias)
            }
        }
    }

    private fun inviteInfoGetTask() {
        netSubscriber?.inviteInfoGet(object : NetStateCallback<InviteBean> {
            override fun onStart() {
                super.onStart()
                // Shown here and dismissed in onFinish, so the progress bar covers the whole
                // request.
                progressBar?.show()
            }

            override fun onSuccess(t: InviteBean) {
                // Stored before setUi so the click handlers can use it.
                mInvite = t
                setUi(t)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun savePicTask(url: String) {
        // Named after the last path part of the url, as QrCodeActivity saves its code.
        val filePath = DOWNLOAD_PATH + FileUtils.getFileName(url)
        netSubscriber?.download(url, filePath, object : NetStateCallback<String> {
            override fun onSuccess(t: String) {
                ToastUtils.showShort("保存在/YueJiangHu/Download/目录下")
                // Asks the media scanner to index the saved file so it appears in gallery apps.
                MediaScannerConnection.scanFile(this@InviteActivity, arrayOf(filePath), arrayOf("image/png", "image/jpeg"), null)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Shows a failure toast after the callback's default handling.
                ToastUtils.showShort("保存失败")
            }
        })
    }
}
