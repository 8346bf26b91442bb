/*
 * Lists department groups fetched with netSubscriber.deptGroupList, inflating one row per group
 * into llItem. The staff level is read from a paramBean on the grandparent ContactsFragment or
 * Contacts0Fragment. That level decides whether the group-management entry and each row's edit
 * icon are shown, which happens only at level 1, and is passed to MemberActivity when a row is
 * tapped. A DEPT_GROUP_OPERATE event only sets mRefreshOnResume, so the list is fetched again the
 * next time the fragment resumes.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.databinding.FragmentDeptBinding
import com.pelretra.yuejianghu.databinding.ItemDeptGroupBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.contacts.Contacts0Fragment
import com.pelretra.yuejianghu.module.circle.contacts.ContactsFragment
import com.pelretra.yuejianghu.network.NetStateCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeptFragment : BaseFragment() {

    private var mViewBinding: FragmentDeptBinding? = null

    /**
     * Set by the bus event and consumed once in onResume, so several group operations lead to a
     * single reload.
     */
    private var mRefreshOnResume = false
    /**
     * The default 2 applies when no paramBean is found; any value other than 1 hides the edit
     * icons.
     */
    var mLevel = 2
    private val mGroups = ArrayList<GroupBean>()


    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentDeptBinding.inflate(inflater, container, false)
        mViewBinding!!.run {
            return root
        }
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            // 获取level
            val systemFrag = parentFragment?.parentFragment
            // Oa0Fragment sits in Contacts0Fragment (the circle's contacts tab), OaFragment in ContactsFragment.
            val paramBean = (systemFrag as? ContactsFragment)?.paramBean ?: (systemFrag as? Contacts0Fragment)?.paramBean
            if (paramBean != null) {
                mLevel = paramBean.staffLevel
                flGroup.visibility = if (mLevel == 1) View.VISIBLE else View.GONE
            }

            flMember.setOnClickListener { }
            flGroup.setOnClickListener {
                val intent = Intent()
                intent.setClass(context!!, GroupActivity::class.java)
                startActivity(intent)
            }

            // 获取分组列表
            getGroupListTask()
        }

        // Events only set the resume flag, so no views are touched from the handler.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads once after a group change, then clears the flag.
        if (mRefreshOnResume) {
            getGroupListTask()
            mRefreshOnResume = false
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.DEPT_GROUP_OPERATE) {
            mRefreshOnResume = true
        }
    }

    private fun refreshLayout(list: List<GroupBean>?) {
        // A null result returns early, so the old rows stay on screen and are not
        // cleared.
        if (list == null) return
        // mGroups keeps a copy of the list last shown.
        mGroups.run {
            clear()
            addAll(list)
        }
        mViewBinding!!.run {
            // Rows are rebuilt from scratch each time, so groups missing from the new list
            // disappear.
            llItem.removeAllViews()
            list.forEach { bean ->
                val itemBinding = ItemDeptGroupBinding.inflate(layoutInflater)
                GroupHolder(itemBinding).apply {
                    llItem.addView(itemBinding.root)
                    name.text = bean.name
                    // INVISIBLE keeps the icon's space, so row layout is the same at every level.
                    edit.visibility = if (mLevel == 1) View.VISIBLE else View.INVISIBLE
                    father.setOnClickListener {
                        val intent = Intent()
                        intent.setClass(llItem.context, MemberActivity::class.java)
                        // putExtra needs GroupBean to be Serializable or Parcelable;
                        // MemberActivity receives both the group and the level.
                        intent.putExtra("group", bean)
                        intent.putExtra("level", mLevel)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun getGroupListTask() {
        // Only success is handled, so after a failed request the current rows stay as they are.
        netSubscriber?.deptGroupList(object : NetStateCallback<List<GroupBean>> {
            override fun onSuccess(t: List<GroupBean>) {
                refreshLayout(t)
            }

        })
    }

    /**
     * Holds a row's three views while refreshLayout fills in the name, the edit icon and the row's
     * click handler.
     */
    inner class GroupHolder(binding: ItemDeptGroupBinding) {
        val name = binding.tvName
        val edit = binding.ivEdit
        val father = binding.llFather
    }


    companion object {
        /**
         * The Bundle is empty; the level comes from the parent fragments instead.
         */
        fun newInstance(): DeptFragment = DeptFragment().apply {
            arguments = Bundle()
        }
    }

}
