/*
 * Hosts a barcode scan screen by handing the vBarcode view to a zxing-android-embedded
 * CaptureManager. Each lifecycle, state-saving, permission-result and key callback is forwarded to
 * that manager, which opens the camera and runs the decode. The manager is created once in
 * onCreate. Every later callback dereferences it with !!, so they all depend on onCreate having
 * run first.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.journeyapps.barcodescanner.CaptureManager
import com.pelretra.yuejianghu.databinding.ActivityScanBinding
import com.pelretra.yuejianghu.module.BaseActivity

class ScanActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityScanBinding
    private var mCapture: CaptureManager? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityScanBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "扫一扫"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first, because vBarcode is read through the binding that
        // getLayoutRoot assigns, and reading the lateinit field before then throws.
        super.onCreate(savedInstanceState)
        mCapture = CaptureManager(this, mViewBinding.vBarcode)
        // Applies the scan settings carried by the starting intent, plus any state saved before
        // the activity was recreated.
        mCapture!!.initializeFromIntent(intent, savedInstanceState)
        // Starts decoding, so scanning begins as soon as the screen is created without any extra
        // user action.
        mCapture!!.decode()
    }

    override fun onResume() {
        super.onResume()
        mCapture!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCapture!!.onPause()
    }

    override fun onDestroy() {
        // The capture manager is released before the base class tears the activity down.
        mCapture!!.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the manager save its own state into the same bundle, which initializeFromIntent
        // reads back on recreation.
        mCapture!!.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera permission result is passed on so the manager can react when the user grants
        // or denies access.
        mCapture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view gets the key first; otherwise fall back to the default handling
        return mViewBinding.vBarcode.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

}
