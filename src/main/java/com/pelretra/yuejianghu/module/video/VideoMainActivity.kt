/*
 * Shows a tabbed video screen whose tabs are built only after the video type list arrives from the
 * network. afterCreate reads the saved city, wires the title buttons and requests the type list.
 * On success, initView builds a nearby tab bound to the city, a featured tab and one tab per
 * returned type, all backed by VideoListFragment. A city picked in CityActivity updates the title
 * text and is forwarded only to the nearby fragment.
 */
package com.pelretra.yuejianghu.module.video

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityVideoMainBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.client.CityActivity
import com.pelretra.yuejianghu.module.video.bean.VideoTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback

class VideoMainActivity : BaseActivity() {
    /**
     * Starts as the saved "city" preference or its placeholder text; becomes null if the picker
     * returns RESULT_OK without a "city" extra.
     */
    private var mCity: String? = null
    private lateinit var mViewBinding: ActivityVideoMainBinding
    /**
     * Kept so onActivityResult can push city changes into the nearby tab; it stays null until the
     * type list loads, so a city chosen earlier only changes the title text.
     */
    private var mNearFragment: VideoListFragment? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVideoMainBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    override fun afterCreate() {
        mCity = SPUtils.getInstance().getString("city", "定位中")
        mViewBinding.tvCity.text = mCity
        mViewBinding.ivBack.setOnClickListener { finish() }
        // 0x04 is the request code that onActivityResult matches before reading the chosen city.
        mViewBinding.tvCity.setOnClickListener { ActivityUtils.startActivityForResult(this, CityActivity::class.java, 0x04) }
        mViewBinding.ivSearch.setOnClickListener { }
        getTypeListTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled picker or any other request code leaves the city and
        // the nearby tab untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x04) {
            mCity = data?.getStringExtra("city")
            mViewBinding.tvCity.text = mCity
            mNearFragment?.changeCity(mCity)
        }
    }

    /**
     * Tab order is fixed: index 0 is nearby, index 1 is featured, then the types in the order the
     * server returned them; the page listener below relies on index 0 being nearby.
     */
    private fun initView(list: List<VideoTypeBean>) {
        val titles = ArrayList<String>()
        val fragments = ArrayList<VideoListFragment>()
        titles.add("附近")
        mNearFragment = VideoListFragment.newInstance(null, mCity)
        fragments.add(mNearFragment!!)
        titles.add("精选")
        // The featured tab passes type id "0" and no city, so only the nearby tab is filtered by
        // city.
        fragments.add(VideoListFragment.newInstance("0", null))
        list.forEach {
            titles.add(it.name)
            fragments.add(VideoListFragment.newInstance(it.id.toString(), null))
        }
        // titles and fragments are filled in lockstep, so title i always labels fragment i.
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager, titles, fragments)
        mViewBinding.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            delegatePageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {}
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
                override fun onPageSelected(p0: Int) {
                    // The city selector only applies to the "nearby" tab
                    mViewBinding.tvCity.visibility = if (p0 == 0) View.VISIBLE else View.INVISIBLE
                }
            }
            viewPager = mViewBinding.vp
        }
    }

    private fun getTypeListTask() {
        // netSubscriber is a safe call; if it is null, no request is made, the spinner never shows
        // and the pager gets no adapter.
        netSubscriber?.videoTypeList(object : NetStateCallback<List<VideoTypeBean>> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            // On failure the pager is left without an adapter, so no tabs appear.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: List<VideoTypeBean>) {
                initView(t)
            }

            // Dismisses the progress shown in onStart whether the request succeeded or failed.
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
