/*
 * Uploads a list of local image files one after another and hands back the resulting image URLs
 * joined by commas. For each path, an upload address and auth are fetched through the activity's
 * netSubscriber, then the file is passed to client, and a successful upload moves on through
 * toNext. The activity's progress bar is shown when a batch starts and is dismissed on a failure
 * or in onDestroy. Pause and resume are forwarded to client only while a file is in flight.
 */
package com.pelretra.yuejianghu.helper

import com.aliyun.qupai.editor.AliyunIVodCompose.AliyunIVodUploadCallBack
import com.aliyun.qupai.editor.impl.AliyunVodCompose
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.video.bean.ImageAuthBean
import com.pelretra.yuejianghu.network.NetStateCallback

/**
 * When ownCallback is given it replaces mCallback for every file, so the batch advances only if
 * that callback calls toNext itself.
 */
class ImageUploadHelper(
    val activity: BaseActivity,
    val client: AliyunVodCompose,
    val onFinish: (String) -> Unit,
    val ownCallback: AliyunIVodUploadCallBack? = null
) {

    /**
     * Position in mPaths of the file now being uploaded; it is reset to 0 by startUpload and
     * onDestroy.
     */
    private var mIndex = 0

    /**
     * True from the start of a file's auth request until the batch ends or fails; onResume and
     * onPause act only while it is set.
     */
    private var mIsUpload = false

    private var mSb: StringBuilder? = null

    private val mPaths = ArrayList<String>()

    /**
     * Holds imageUrl from the latest auth response; toNext appends it once that file's upload has
     * succeeded.
     */
    private var mUrl: String? = null

    fun onResume() {
        if (mIsUpload) client.resumeUpload()
    }

    fun onPause() {
        if (mIsUpload) client.pauseUpload()
    }

    fun onDestroy() {
        activity.progressBar?.dismiss()
        mIndex = 0
        mIsUpload = false
        mPaths.clear()
    }

    fun startUpload(paths: ArrayList<String>) {
        mPaths.clear()
        mPaths.addAll(paths)
        mIndex = 0
        mIsUpload = false
        mSb = StringBuilder()
        activity.progressBar?.show()
        picUpload()
    }

    fun toNext() {
        // Each URL is added with a leading comma. For example, with URLs u1 then u2 the builder
        // becomes ",u1,u2", which picUpload trims to "u1,u2".
        mSb!!.append(",").append(mUrl)
        mIndex++
        picUpload()
    }

    /**
     * With an empty path list this goes straight to onFinish with an empty string; drop(1) is
     * safe there because the builder is empty and drop(1) of "" returns "".
     */
    private fun picUpload() {
        if (mIndex < mPaths.size) {
            mIsUpload = true
            val path = mPaths[mIndex]
            getAuthTask(path)
        } else {
            mIsUpload = false
            // Drop the leading comma of the joined URL list
            onFinish(mSb!!.toString().drop(1))
        }
    }

    private fun getAuthTask(path: String) {
        activity.netSubscriber?.imageUploadAuthGet(path, object : NetStateCallback<ImageAuthBean> {

            override fun onSuccess(t: ImageAuthBean) {
                mUrl = t.imageUrl
                client.uploadImageWithVod(
                    path, t.uploadAddress, t.uploadAuth,
                    ownCallback ?: mCallback
                )
            }

            // An auth failure stops the batch where it is: mIndex keeps its value and onFinish is
            // not called.
            override fun onFail(e: Throwable) {
                super.onFail(e)
                mIsUpload = false
                activity.progressBar?.dismiss()
            }

        })
    }

    private val mCallback = object : AliyunIVodUploadCallBack {
        // A failed upload also ends the batch without calling onFinish, and shows the SDK's
        // message as a toast.
        override fun onUploadFailed(code: String?, message: String?) {
            mIsUpload = false
            activity.progressBar?.dismiss()
            ToastUtils.showShort(message)
        }

        override fun onUploadSucceed() = toNext()

        override fun onUploadProgress(uploadedSize: Long, totalSize: Long) {}

        override fun onUploadRetry(code: String?, message: String?) {}

        override fun onUploadRetryResume() {}

        override fun onUploadTokenExpired() {}
    }

}
