/*
 * Hosts three tabs (message, contacts and blog) in one container, switching between them by
 * showing one fragment, hiding the rest and recoloring the tab bar. Each tab fragment is created
 * only on its first selection and then kept in a field for reuse. afterCreate wires the clicks and
 * opens the blog tab first. The message and contacts tabs, the option button and the "my" entry
 * all send logged-out users to the login screen instead. A QR scan started from the shortcut popup
 * comes back through onActivityResult to qrScanTask, which asks the server and then opens either a
 * payment screen or the returned URL.
 */
package com.pelretra.yuejianghu.module.circle

import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.ActivityCircleMainBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogMainFragment
import com.pelretra.yuejianghu.module.circle.contacts.Contacts0Fragment
import com.pelretra.yuejianghu.module.client.ScanActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.ShortcutPopup
import android.support.v4.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class CircleMainActivity : BaseActivity() {

    /**
     * Assigned in getLayoutRoot. getViews2addMargin and every click handler read it, so they only
     * work after getLayoutRoot has run.
     */
    private lateinit var mViewBinding: ActivityCircleMainBinding
    /**
     * Built on the first showShortcut call and reused on later calls.
     */
    private var mShortcutPop: ShortcutPopup? = null
    /**
     * Each tab fragment stays null until its tab is first chosen. After that, the same instance is
     * shown or hidden and never added again.
     */
    private var mMessageFragment: MessageFragment? = null
    private var mContactsFragment: Contacts0Fragment? = null
    private var mBlogFragment: BlogMainFragment? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityCircleMainBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.llTitle)

    override fun afterCreate() {
        // clickBlog has no login check, so the blog tab always opens. This leaves mBlogFragment
        // non-null before the search button can be tapped.
        initClick()
        clickBlog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // activity results are ignored here.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        result?.let {
            // A cancelled scan gives null contents and lands in this branch too, showing the
            // failure toast.
            if (it.contents.isNullOrBlank()) {
                ToastUtils.showShort("扫码失败")
            } else {
                qrScanTask(result.contents)
            }
        }

    }

    private fun initClick() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.llSearch.setOnClickListener {
            // Throws if tapped before clickBlog has created the blog fragment, but afterCreate
            // always calls clickBlog first, so the fragment exists here. Search mode INDEX_BLOG is used
            // while the blog tab shows, INDEX_CLIENT for the message and contacts tabs.
            if (mBlogFragment!!.isVisible)
                SearchHistoryActivity.jump(this, SearchHistoryActivity.INDEX_BLOG)
            else {
                SearchHistoryActivity.jump(this, SearchHistoryActivity.INDEX_CLIENT)
            }
        }

        mViewBinding.ivOption.setOnClickListener {
            // Logged-out users go to login, while logged-in users get the shortcut popup.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                showShortcut()
            }
        }

        mViewBinding.llMessage.setOnClickListener { clickMessage() }
        mViewBinding.llContacts.setOnClickListener { clickContacts() }
        mViewBinding.llBlog.setOnClickListener { clickBlog() }

        mViewBinding.llMy.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                // Posts TO_MINE on the default EventBus and then closes this screen instead of
                // opening a tab.
                EventEntity(EventType.TO_MINE).run {
                    EventBus.getDefault().post(this)
                }
                finish()
            }

        }
    }

    /**
     * 聊天消息界面
     */
    private fun clickMessage() {
        // Returning here leaves the current tab and its highlight untouched, and no message
        // fragment is created.
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            return
        }
        // The fragment is added to fl_fragment only once. showHide then shows it and hides every
        // other fragment the manager holds.
        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mMessageFragment!!, R.id.fl_fragment)
        }

        FragmentUtils.showHide(
            mMessageFragment!!,
            FragmentUtils.getFragments(supportFragmentManager)
        )
        // Each click method sets all three tabs: the chosen tab gets red text and its _y icon, the
        // others black text and _n icons. The result therefore never depends on which tab was
        // shown before.
        mViewBinding.tvMessage.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_red
            )
        )
        mViewBinding.ivMessage.setImageResource(R.drawable.circle_msg_y)

        mViewBinding.tvContacts.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivContacts.setImageResource(R.drawable.circle_contacts_n)

        mViewBinding.tvBlog.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivBlog.setImageResource(R.drawable.circle_blog_n)
    }

    /**
     * 通讯录界面
     */
    private fun clickContacts() {
        // Same login gate as clickMessage: logged-out users never create or see this fragment.
        if (noLogin()) {
            ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            return
        }
        if (mContactsFragment == null) {
            mContactsFragment = Contacts0Fragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mContactsFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(
            mContactsFragment!!,
            FragmentUtils.getFragments(supportFragmentManager)
        )
        mViewBinding.tvMessage.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivMessage.setImageResource(R.drawable.circle_msg_n)
        mViewBinding.tvContacts.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_red
            )
        )
        mViewBinding.ivContacts.setImageResource(R.drawable.circle_contacts_y)
        mViewBinding.tvBlog.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivBlog.setImageResource(R.drawable.circle_blog_n)

    }

    /**
     * 日志界面
     */
    private fun clickBlog() {
        // Unlike the other tabs, this one is reachable without login, since afterCreate opens it
        // unconditionally.
        if (mBlogFragment == null) {
            mBlogFragment = BlogMainFragment.newInstance()
            FragmentUtils.add(supportFragmentManager, mBlogFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(
            mBlogFragment!!,
            FragmentUtils.getFragments(supportFragmentManager)
        )
        mViewBinding.tvMessage.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivMessage.setImageResource(R.drawable.circle_msg_n)
        mViewBinding.tvContacts.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_black
            )
        )
        mViewBinding.ivContacts.setImageResource(R.drawable.circle_contacts_n)
        mViewBinding.tvBlog.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.txt_red
            )
        )
        mViewBinding.ivBlog.setImageResource(R.drawable.circle_blog_y)
    }

    private fun showShortcut() {
        if (mShortcutPop == null) {
            // The callback given to the popup starts a ZXing scan with ScanActivity as the capture
            // screen. Its result arrives in onActivityResult.
            mShortcutPop = ShortcutPopup(this) {
                IntentIntegrator(this)
                    .setCaptureActivity(ScanActivity::class.java)
                    .initiateScan()
            }
        }
        // The popup is anchored to the option button.
        mShortcutPop!!.show(mViewBinding.ivOption)
    }

    private fun qrScanTask(content: String) {
        // The safe call means nothing happens, not even the progress bar, when netSubscriber is
        // null.
        netSubscriber?.qrScan(content, object : NetStateCallback<QrResultBean> {
            override fun onStart() {
                super.onStart()
                // Shown on start and dismissed in onFinish, so the spinner covers the whole
                // request.
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            // Only the default handling runs, and this screen shows nothing extra on failure.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: QrResultBean) {
                // Without a URL, the whole result bean is handed to ScanPayActivity under the
                // "data" extra. With a URL, the system VIEW action opens it in whatever app
                // handles that link.
                if (t.url.isNullOrBlank()) {
                    Intent(this@CircleMainActivity, ScanPayActivity::class.java).apply {
                        putExtra("data", t)
                    }.let {
                        startActivity(it)
                    }
                } else {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(t.url);
                    startActivity(intent);
                }
            }
        })
    }

}
