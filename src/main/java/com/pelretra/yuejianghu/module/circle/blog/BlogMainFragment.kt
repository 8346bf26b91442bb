/*
 * Builds the blog home screen by fetching the list of blog types and then placing one
 * BlogListFragment per type in a ViewPager joined to a tab strip. The add button sends logged-out
 * users to login. Otherwise it requests camera, microphone and storage permissions before opening
 * BlogAddActivity. The pager is filled only after the type request succeeds, so until then the
 * screen shows the add button and a progress indicator.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentBlogMainBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class BlogMainFragment : BaseFragment() {
    private var mViewBinding: FragmentBlogMainBinding? = null

    companion object {
        /**
         * Creates the fragment with an empty argument bundle, since it takes no parameters.
         */
        fun newInstance(): BlogMainFragment {
            val fragment = BlogMainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentBlogMainBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            tvAdd.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (noLogin()) {
                        ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                    } else {
                        // The add screen opens only from onGranted; onDenied is empty, so a
                        // refused permission leaves the tap with no visible effect.
                        PermissionUtils.permission("CAMERA", "MICROPHONE", "STORAGE")
                                .callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        ActivityUtils.startActivity(BlogAddActivity::class.java)
                                    }

                                    override fun onDenied() {
                                    }

                                }).request()
                    }
                }
            })
        }

        // initView runs only from onSuccess, so a failed type request leaves the pager without an
        // adapter.
        getTypeListTask()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Titles and fragments are built in the same order, so tab i shows the name of type i and
     * lists the posts for that type's id.
     */
    private fun initView(list: List<BlogTypeBean>) {
        val titleList = ArrayList<String>()
        val fragmentList = ArrayList<BlogListFragment>()
        list.forEach { t ->
            titleList.add(t.name)
            fragmentList.add(BlogListFragment.newInstance(t.id))
        }

        // Uses childFragmentManager because the pages are nested inside this fragment.
        mViewBinding!!.vp.adapter = BaseFragmentVpAdapter(childFragmentManager, titleList, fragmentList)
        mViewBinding!!.tab.apply {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(context, R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context, R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            // This is assigned after the adapter above, so the tab strip is linked to a pager that
            // already holds its pages.
            viewPager = mViewBinding!!.vp
        }
    }

    private fun getTypeListTask() {
        netSubscriber?.blogTypeList(object : NetStateCallback<List<BlogTypeBean>> {
            override fun onStart() {
                super.onStart()
                // The progress indicator shown here is dismissed in onFinish.
                progressBar?.show()
            }

            override fun onSuccess(t: List<BlogTypeBean>) {
                initView(t)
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
