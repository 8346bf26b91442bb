/*
 * Shows a group's members as a grid or list of avatar-and-name cells, optionally led by an "edit
 * members" tile when showAdd is true. The owner fills the list through refreshData, which replaces
 * all members, or addMoreData, which appends a page. onBindViewHolder maps each row to a member,
 * shifting the index by one when the tile is present. Tapping the tile opens StaffActivity with
 * the group id, and tapping a member opens MemberCustomerActivity with that member as a parcel
 * extra.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemGroupMemberBinding
import com.pelretra.yuejianghu.helper.GlideEngine

class MemberAdapter(val context: Context, private val showAdd: Boolean, val id: Int):
        RecyclerView.Adapter<MemberAdapter.ItemHolder>() {

    val members = arrayListOf<MemberBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind = ItemGroupMemberBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(bind)
    }

    /**
     * The tile adds one row, so 3 members with showAdd give 4 rows, and an empty member list still
     * shows the tile alone.
     */
    override fun getItemCount() = if (showAdd) members.size + 1 else members.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // With the tile on, row 0 is the tile and row n shows members[n - 1].
        if (showAdd) {
            // Adapter增加了添加成员按钮
            if (position == 0) {
                // 前面添加的按钮
                Glide.with(context).load(R.drawable.dept_member).into(holder.avatar)
                holder.name.text = "编辑成员"

                holder.father.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(context, StaffActivity::class.java)
                    intent.putExtra("id", id)
                    context.startActivity(intent)
                }
            } else {
                // 成员列表
                val member = members[position - 1]
                GlideEngine.loadImage(context, member.avatar, holder.avatar, R.drawable.default_avatar)
                holder.name.text = member.nickname

                // The whole MemberBean goes into the Intent, which works because it is Parcelable.
                holder.father.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(context, MemberCustomerActivity::class.java)
                    intent.putExtra("member", member)
                    context.startActivity(intent)
                }
            }
        } else {
            // Adapter不需要添加成员按钮
            val member = members[position]
            GlideEngine.loadImage(context, member.avatar, holder.avatar, R.drawable.default_avatar)
            holder.name.text = member.nickname

            holder.father.setOnClickListener {
                val intent = Intent()
                intent.setClass(context, MemberCustomerActivity::class.java)
                intent.putExtra("member", member)
                context.startActivity(intent)
            }
        }
    }

    fun refreshData(data: MutableList<MemberBean>) {
        members.clear()
        members.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: MutableList<MemberBean>) {
        members.addAll(data)
        // pos is the index of the first appended member, moved by one when the tile occupies row
        // 0. With 5 members and 3 new ones, size becomes 8 and pos is 5, or 6 with the tile, so
        // rows 6 to 8 are announced as inserted.
        var pos = members.size - data.size
        if (showAdd)
            pos++
        notifyItemRangeInserted(pos, data.size)
    }

    inner class ItemHolder(bind: ItemGroupMemberBinding): RecyclerView.ViewHolder(bind.root) {

        /**
         * The corner radius is set once per holder, not on every bind.
         */
        val avatar = bind.ivAvatar.apply {
            setRadius(5)
        }
        val name = bind.tvName
        val father = bind.llFather

    }

}
