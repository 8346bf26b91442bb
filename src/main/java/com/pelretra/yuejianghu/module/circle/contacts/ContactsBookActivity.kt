/*
 * Lists the phone's contacts that match accounts on the server and lets the user follow or
 * unfollow them. After the views are built, the contacts permission is requested. On grant,
 * ReadContactsTask collects phone numbers off the main thread and passes them to getPhoneListTask,
 * whose result fills the adapter. A button tap goes to addFocusTask or removeFocusTask depending
 * on the contact's state. Each success updates that contact in the adapter's list and redraws only
 * its button. onDestroy raises the task's exit flag to stop the read and drop its result.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.os.AsyncTask
import android.provider.ContactsContract
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import java.lang.ref.WeakReference

/**
 * 从通讯录中添加好友的页面
 */
class ContactsBookActivity : BaseActivity() {
    /**
     * Null until initView runs; every callback reaches it through ?., so a missing adapter
     * silently drops results.
     */
    private var mAdapter: ContactsAdapter? = null
    /**
     * Kept so onDestroy can signal the running read to stop.
     */
    private var mReadTask: ReadContactsTask? = null
    /**
     * activity_srl_rv.xml对应的ViewBinding对象
     */
    private lateinit var mViewBinding: ActivitySrlRvBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        // The adapter must exist before the permission flow can deliver contacts, because setData
        // is reached only through mAdapter.
        initView()
        checkPermission()
    }

    override fun onDestroy() {
        // Set before super so the background loops and onPostExecute see it; the task holds the
        // activity only weakly.
        mReadTask?.exit = true
        super.onDestroy()
    }

    private fun initView() {
        with(mViewBinding) {
            barTitle.run {
                ivBack.setOnClickListener { finish() }
                tvTitle.text = "通讯录"
            }
            // Pull-to-refresh is disabled; the list is loaded once per permission grant.
            srl.isEnabled = false
            rv.run {
                setPadding(0, SizeUtils.dp2px(10f), 0, 0)
                layoutManager = LinearLayoutManager(this@ContactsBookActivity)
                adapter = ContactsAdapter(this@ContactsBookActivity) {
                    // State 2 means followed, so the tap unfollows; any other state follows.
                    if (it.state == 2) removeFocusTask(it.id)
                    else addFocusTask(it.id)
                }.also { mAdapter = it }
            }
        }
    }

    private fun checkPermission() {
        PermissionUtils.permission("CONTACTS")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // A new task is created on each grant because an AsyncTask instance can
                    // execute only once.
                    mReadTask = ReadContactsTask(this@ContactsBookActivity)
                    mReadTask!!.execute()
                }

                override fun onDenied() {
                    ToastUtils.showShort("需要通讯录权限才可使用")
                }

            }).request()
    }

    /**
     * 根据电话号码获取对应的个人信息
     */
    private fun getPhoneListTask(phones: List<String>) {
        // Returns silently when the base activity has no netSubscriber, leaving the progress bar
        // visible.
        val netSubscriber = netSubscriber ?: return
        // The numbers are sent as a JSON array of strings.
        val json = JsonHelper.toJson(phones)!!
        netSubscriber.phoneList(json, object : NetStateCallback<List<ContactsLetterBean>> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                // The progress bar is hidden here, not in onSuccess, so hiding it does not depend
                // on a successful result.
                mViewBinding.pBar.visibility = View.GONE
            }

            override fun onStart() {
                super.onStart()
            }

            // The server answers with letter groups, which setData flattens into rows.
            override fun onSuccess(t: List<ContactsLetterBean>) {
                mAdapter?.setData(t)
            }
        })
    }

    /**
     * 添加关注
     */
    private fun addFocusTask(id: Int) {
        val netSubscriber = netSubscriber ?: return
        // Following sends the id directly, while unfollowing sends a JSON array of ids.
        netSubscriber.clientFocusAdd(id, object : NetStateCallback<SimpleResponse> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.let {
                    // Updates the row of the contact the request was sent for, found by id, since a
                    // later tap may have moved operateIndex. The payload limits the redraw to the
                    // button.
                    val index = it.ibs.indexOfFirst { b -> b.id == id }
                    it.ibs[index].state = 2
                    it.notifyItemChanged(index, ContactsAdapter.REFRESH_STATE)
                }
            }

        })
    }

    /**
     * 移除关注
     */
    private fun removeFocusTask(id: Int) {
        val netSubscriber = netSubscriber ?: return
        // The removal call takes a JSON array, here holding the single id.
        netSubscriber.clientFocusRemove(JsonHelper.toJson(arrayOf(id))!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mAdapter?.let {
                        val index = it.ibs.indexOfFirst { b -> b.id == id }
                        // State 0 makes the payload bind show the add-follow button again.
                        it.ibs[index].state = 0
                        it.notifyItemChanged(
                            index,
                            ContactsAdapter.REFRESH_STATE
                        )
                    }
                }

            })
    }

    /**
     * 手机通讯录数据读取任务
     */
    class ReadContactsTask(activity: ContactsBookActivity) :
        AsyncTask<Void, Void, List<String>>() {
        /**
         * A weak reference keeps the task from holding the activity alive. When get() returns
         * null, the query yields null and the loops end.
         */
        private val mReference = WeakReference(activity)
        /**
         * Written on the main thread and read in the background loops and in onPostExecute.
         */
        var exit = false
        override fun doInBackground(vararg p0: Void?): List<String> {
            val phones = ArrayList<String>()
            val cursor = mReference.get()?.run {
                contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null
                )
            }
            // Each contact row triggers a second query for its phone rows, selected by
            // concatenating the contact id into the selection.
            while (!exit && cursor != null && cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val cur = mReference.get()?.run {
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + "=" + contactId,
                        null, null
                    )
                }
                while (!exit && cur != null && cur.moveToNext()) {
                    phones.add(
                        cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            .run { replace("-", "").replace(" ", "") }
                    )
                }
                // Closed on every pass, including when exit ends the inner loop early.
                cur?.close()
            }
            cursor?.close()
            // May hold repeated numbers, and holds only part of the contacts if exit was set
            // mid-read.
            return phones
        }

        override fun onPostExecute(result: List<String>?) {
            super.onPostExecute(result)
            // Skips delivery after onDestroy, even if the activity object is still reachable.
            if (exit) return
            mReference.get()?.let { it.getPhoneListTask(result!!) }
        }
    }
}
