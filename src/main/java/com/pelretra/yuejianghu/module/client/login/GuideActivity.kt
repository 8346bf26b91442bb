/*
 * Full-screen onboarding screen. It pages through the guide images supplied by GuideAdapter and
 * shows tvNext only while the last page is selected. On notched devices running API 28 or later,
 * the window is also allowed to draw into the cutout. At creation it asks once for a batch of
 * runtime permission groups.
 */
package com.pelretra.yuejianghu.module.client.login

import android.os.Build
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.pelretra.yuejianghu.databinding.ActivityGuideBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.module.BaseActivity

class GuideActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityGuideBinding

    override fun beforeCreate() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The layoutInDisplayCutoutMode field only exists from API 28, so both the notch check and
        // the version check must pass before it is touched.
        if (BangsHelper.isBangs && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Assigning the attributes back to the window is what applies the changed cutout mode.
            window.attributes = layoutParams
        }
    }

    override fun getLayoutRoot(): View {
        // mViewBinding is lateinit, so it has to be assigned here before afterCreate reads it.
        mViewBinding = ActivityGuideBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        val adapter = GuideAdapter(this)
        mViewBinding.vpGuide.adapter = adapter
        mViewBinding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // With three guide images, count - 1 is 2, so tvNext appears only on the third
                // page. This callback does not fire for the page shown first, so until the first
                // swipe tvNext keeps the visibility set in the layout.
                mViewBinding.tvNext.visibility = if (position == adapter.count - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // No grant or deny callbacks are attached, so this screen does not react to the user's
        // answers.
        PermissionUtils.permission(PermissionConstants.LOCATION, PermissionConstants.CAMERA, PermissionConstants.MICROPHONE,
                PermissionConstants.STORAGE, PermissionConstants.PHONE, PermissionConstants.CONTACTS, PermissionConstants.SMS).request()

    }
}
