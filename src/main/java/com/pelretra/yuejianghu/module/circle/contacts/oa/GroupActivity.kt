/*
 * Shows the server's group list as editable rows. Tapping a row renames that group and the add
 * button creates one; both go through a single name dialog. A remove mode shows a checkbox on each
 * row and deletes the checked groups in one request. Data goes from getGroupListTask into
 * refreshLayout, which rebuilds the rows and replaces mGroups. Each successful add, update or
 * remove reloads the list and posts a DEPT_GROUP_OPERATE event on the EventBus. While mRemoveState
 * is true, the add button and row taps do nothing and every row shows its box.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.support.v4.content.ContextCompat
import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityGroupBinding
import com.pelretra.yuejianghu.databinding.ItemDeptGroupBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus

class GroupActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityGroupBinding
    /**
     * Kept in the same order as mGroups, because refreshLayout adds one holder for each list
     * element in turn.
     */
    internal val mHolders = ArrayList<GroupHolder>()
    internal val mGroups = ArrayList<GroupBean>()
    internal var mRemoveState = false
    /**
     * Created on the first showNameDialog call and reused after that.
     */
    private var mNameDialog: GroupNameDialog? = null
    /**
     * Every showNameDialog call overwrites this before its dialog is shown, so the starting value
     * of 1 is never what the callback reads.
     */
    private var mOperateType = 1
    private var mOperateGroup: GroupBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityGroupBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        // Starts the load after initView has set up the views that refreshLayout fills.
        getGroupListTask()
    }

    private fun initView() {
        //bar
        val bar = mViewBinding.barTitle
        bar.tvTitle.text = "编辑小组"
        bar.tvOption.text = "完成"
        bar.ivBack.setOnClickListener {
            finish()
        }
        // Leaves remove mode. It hides every box, resets its image, and clears each group's
        // isChecked and the select-all box, so the next remove pass starts with nothing selected.
        bar.tvOption.setOnClickListener {
            mHolders.forEach {
                it.box.visibility = View.GONE
                it.box.setImageResource(R.drawable.work_box_n)
            }
            mViewBinding.box.isChecked = false
            mGroups.forEach {
                it.isChecked = false
            }
            mViewBinding.flBottom.visibility = View.GONE
            bar.tvOption.visibility = View.GONE
            mViewBinding.tvRemove.setTextColor(ContextCompat.getColor(this@GroupActivity, R.color.txt_black))
            mRemoveState = false
        }
        //bottom
        mViewBinding.tvAdd.setOnClickListener {
            if (!mRemoveState) {
                showNameDialog(GroupNameDialog.TYPE_ADD, null)
            }
        }
        // Only the first tap enters remove mode; later taps while already in it do nothing. Rows
        // built later by refreshLayout still show their boxes because it reads mRemoveState.
        mViewBinding.tvRemove.setOnClickListener {
            if (!mRemoveState) {
                mRemoveState = true
                mViewBinding.flBottom.visibility = View.VISIBLE
                mViewBinding.tvRemove.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
                mViewBinding.barTitle.tvOption.visibility = View.VISIBLE
                mHolders.forEach {
                    it.box.visibility = View.VISIBLE
                }
            }
        }
        //删除组操作
        mViewBinding.box.setOnClickListener {
            mGroups.forEach {
                it.isChecked = mViewBinding.box.isChecked
            }
            mHolders.forEach {
                it.box.setImageResource(if (mViewBinding.box.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
        // Collects the checked ids in mGroups order. For example, checked ids 3 and 7 become the
        // list [3, 7], sent as JSON in one request. If nothing is checked, no request is made.
        // Remove mode stays on afterwards.
        mViewBinding.tvNext.setOnClickListener {
            val ids = ArrayList<Int>()
            mGroups.forEach {
                if (it.isChecked) {
                    ids.add(it.id)
                }
            }
            if (ids.isNotEmpty()) {
                removeGroupTask(JsonHelper.toJson(ids)!!)
            }
        }
    }

    private fun refreshLayout(list: List<GroupBean>) {
        // The previous rows and mGroups are cleared first, so an empty result leaves nothing listed.
        mHolders.clear()
        mViewBinding.llGroup.removeAllViews()
        mGroups.clear()
        if (list.isEmpty()) {
            return
        }
        // Each click listener captures its own GroupBean. These are the same objects later added
        // to mGroups, so a row toggle changes the entry that tvNext reads.
        list.forEach { group ->
            val item = ItemDeptGroupBinding.inflate(layoutInflater)
            val holder = GroupHolder(item)
            holder.name.text = group.name
            holder.father.setOnClickListener {
               if (!mRemoveState) {
                   showNameDialog(GroupNameDialog.TYPE_UPDATE, group)
               }
            }
            // GroupHolder's init always makes the box visible, so this line must follow it to hide
            // the box when not in remove mode.
            holder.box.visibility = if (mRemoveState) View.VISIBLE else View.GONE
            holder.box.setOnClickListener {
                // After the toggle, checkAll recomputes select-all. With 2 of 3 groups checked it
                // becomes false; with all 3 checked it becomes true.
                group.isChecked = !group.isChecked
                holder.box.setImageResource(if (group.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
                //同步全选状态
                checkAll()
            }
            mViewBinding.llGroup.addView(item.root)
            mHolders.add(holder)
        }
        mGroups.clear()
        mGroups.addAll(list)
        //刷新全选按钮状态
        mViewBinding.box.isChecked = false
    }

    /**
     * Wraps one row binding. The init hides the row's divider line.
     */
    inner class GroupHolder(binding: ItemDeptGroupBinding) {
        val name = binding.tvName
        val line = binding.vLine
        val box = binding.ivBox
        val father = binding.llFather
        init {
            line.visibility = View.GONE
            box.visibility = View.VISIBLE
        }
    }

    /**
     * Called after a row toggle, so mGroups has at least one entry here; all returns true on an
     * empty list.
     */
    internal fun checkAll() {
        mViewBinding.box.isChecked = mGroups.all { it.isChecked }
    }

    internal fun showNameDialog(type: Int, bean: GroupBean?) {
        mOperateType = type
        mOperateGroup = bean
        if (mNameDialog == null) {
            // The callback reads mOperateType and mOperateGroup when the user confirms, not when
            // the dialog was created. That lets one reused dialog do both add and update.
            mNameDialog = GroupNameDialog(this) {
                if (mOperateType == GroupNameDialog.TYPE_UPDATE) {
                    // TYPE_UPDATE is only passed from a row tap with a non-null group, so
                    // mOperateGroup is set whenever this branch runs.
                    updateGroupTask(it, mOperateGroup!!.id)
                } else {
                    addGroupTask(it)
                }
            }
        }
        // Passes the group's current name for an update, and null for an add because bean is null
        // then.
        mNameDialog!!.show(type, bean?.name)
    }

    /**
     * 获取组信息列表
     */
    private fun getGroupListTask() {
        // If netSubscriber is null, no request is made and the current rows stay. The other
        // callbacks only defer to their defaults.
        netSubscriber?.deptGroupList(object : NetStateCallback<List<GroupBean>> {
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: List<GroupBean>) {
                refreshLayout(t)
            }
        })
    }

    /**
     * 删除组
     */
    private fun removeGroupTask(id: String) {
        // The id parameter holds the JSON array of all selected ids, not a single id.
        netSubscriber?.deptGroupRemove(id, object : NetStateCallback<SimpleResponse> {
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
                // Reloads this screen's list, then posts the event for any subscriber watching
                // group changes.
                getGroupListTask()
                EventBus.getDefault().post(EventEntity(EventType.DEPT_GROUP_OPERATE))
            }
        })
    }

    /**
     * 添加组
     */
    private fun addGroupTask(name: String) {
        netSubscriber?.deptGroupAdd(name, object : NetStateCallback<SimpleResponse> {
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
                // Same reload-then-post order as after a remove, so the new group appears once the
                // list returns.
                getGroupListTask()
                EventBus.getDefault().post(EventEntity(EventType.DEPT_GROUP_OPERATE))
            }
        })
    }

    /**
     * 更新组信息
     */
    private fun updateGroupTask(name: String, id: Int) {
        // Sends the id first and the new name second, the reverse of this method's own parameter
        // order.
        netSubscriber?.deptGroupUpdate(id, name, object : NetStateCallback<SimpleResponse> {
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
                getGroupListTask()
                EventBus.getDefault().post(EventEntity(EventType.DEPT_GROUP_OPERATE))
            }
        })
    }
}
