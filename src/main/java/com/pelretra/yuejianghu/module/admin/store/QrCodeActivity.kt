/*
 * Shows the current user's payment QR code, logo and name fetched from the server, and can
 * download the QR image to local storage. qrGetTask() runs on creation and stores the response in
 * mQrBean. The save button does nothing until that bean is set, and savePicTask() uses the bean's
 * qrcode URL both for the file name and for the download.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.media.MediaScannerConnection
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.DOWNLOAD_PATH
import com.pelretra.yuejianghu.databinding.ActivityQrCodeBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback

/**
 * 我的收款码
 */
class QrCodeActivity : BaseActivity() {
    private var mQrBean: QrCodeBean? = null
    private lateinit var mViewBinding: ActivityQrCodeBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityQrCodeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "我的收款码"
        }
        // Guards savePicTask(), whose non-null assertions on mQrBean depend on this check.
        mViewBinding.tvSave.setOnClickListener { if (mQrBean != null) savePicTask() }
        qrGetTask()
    }

    private fun qrGetTask() {
        netSubscriber?.qrCodeGet(object
            : NetStateCallback<QrCodeBean> {
            // The progress bar is shown when the request starts and dismissed in onFinish.
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: QrCodeBean) {
                mQrBean = t
                GlideEngine.loadImage(this@QrCodeActivity, t.qrcode, mViewBinding.ivQr)
                GlideEngine.loadRoundImage(this@QrCodeActivity, t.logo, mViewBinding.ivLogo)
                mViewBinding.tvName.text = t.name
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun savePicTask() {
        // The file is named after the last segment of the URL, so saving the same code again
        // writes to the same path.
        val fileName = FileUtils.getFileName(mQrBean!!.qrcode)
        val filePath = DOWNLOAD_PATH + fileName
        netSubscriber?.download(mQrBean!!.qrcode, filePath, object : NetStateCallback<String> {
            override fun onSuccess(t: String) {
                ToastUtils.showShort("保存在/YueJiangHu/Download/目录下")
                // Registers the downloaded file with the media scanner so gallery apps can list
                // it. No completion callback is passed.
                MediaScannerConnection.scanFile(
                    this@QrCodeActivity,
                    arrayOf(filePath),
                    arrayOf("image/png", "image/jpeg"), null
                )
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                ToastUtils.showShort("保存失败")
            }
        })
    }
}
