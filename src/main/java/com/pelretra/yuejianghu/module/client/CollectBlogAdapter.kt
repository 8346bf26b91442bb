/*
 * Shows collected blog posts as cards in a RecyclerView and lets the user tick them while in edit
 * mode. Rows live in bbs, which refreshData replaces and addMoreData appends to. Tapping a card
 * opens BlogDetailActivity with the post's id, and tapping its box flips that post's checked flag.
 * Edit mode is kept in mState, which is seeded from the constructor and updated by an
 * EditModeObserver and by integer payloads: 1 enters edit mode, 0 leaves it and 2 only redraws the
 * box. After every toggle, onCheck reports whether all rows are now checked.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.databinding.ItemBlogBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.circle.blog.BlogDetailActivity
import com.pelretra.yuejianghu.module.circle.blog.BlogPicAdapter

class CollectBlogAdapter(val context: Context,
                         edit: Boolean, val onCheck: (isAll: Boolean)-> Unit): RecyclerView.Adapter<CollectBlogAdapter.ItemHolder>() {
    /**
     * Caches the binding's views and keeps its own pics list and picAdapter, so the nested picture
     * grid is reused when the holder is rebound.
     */
    inner class ItemHolder(binding: ItemBlogBinding): RecyclerView.ViewHolder(binding.root) {
        val vLine = binding.vLine
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val tvType = binding.tvType
        val tvTime = binding.tvTime
        val tvFocus = binding.tvFocus
        val ivBox = binding.ivBox
        val tvContent = binding.tvContent
        val tvReply = binding.tvReply
        val tvGood = binding.tvGood
        val ivGood = binding.ivGood
        val tvShare = binding.tvShare
        val rv = binding.rv

        /**
         * This same list instance is handed to BlogPicAdapter when it is created. Each bind clears
         * and refills it rather than replacing it.
         */
        val pics = ArrayList<ImageBean>()
        var picAdapter: BlogPicAdapter? = null

        init {
            rv.isNestedScrollingEnabled = false
            // The follow button is hidden for every row in this list.
            tvFocus.visibility = View.GONE
        }
    }

    val bbs = ArrayList<BlogBean>()

    /**
     * 1 means edit mode, with checkboxes shown, and 0 means normal mode. These are the same codes
     * used as payload types.
     */
    private var mState = if(edit) 1 else 0
    init {
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }


    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ItemHolder {
        val holder = ItemBlogBinding.inflate(LayoutInflater.from(context), p0, false).let {
            ItemHolder(it)
        }
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, because holders are recycled. It is -1
            // while the item has no current position.
            val pos = holder.adapterPosition
            if(pos == -1) return@setOnClickListener
            val intent = Intent()
            intent.setClass(context, BlogDetailActivity::class.java)
            intent.putExtra("id", bbs[pos].id)
            context.startActivity(intent)
        }
        holder.ivBox.setOnClickListener {
            val pos = holder.adapterPosition
            if(pos == -1) return@setOnClickListener
            bbs[pos].checked = !bbs[pos].checked
            // Payload 2 makes the partial bind redraw only the box image, without reloading the
            // avatar or pictures.
            notifyItemChanged(pos, 2)
            // 检查是否全选
            checkAll()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return bbs.size
    }

    override fun onBindViewHolder(
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise only the first payload is looked at,
        // and it must be an Int.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val type = payloads[0] as Int
            if(type == 1) { // 状态变成编辑状态
                holder.ivBox.visibility = View.VISIBLE
                mState = type
            } else if(type == 0) { // 状态变成非编辑状态
                // Leaving edit mode clears every check in the data too, including rows that are not
                // rebound, so selections never survive into the next edit session.
                bbs.forEach { it.checked = false }
                holder.ivBox.setImageResource(R.drawable.work_box_n)
                holder.ivBox.visibility = View.GONE
                mState = type
            } else if(type == 2) { // 刷选中状态
                holder.ivBox.setImageResource(if(bbs[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The divider line is hidden only on the first row.
        holder.vLine.visibility = if(position != 0) View.VISIBLE else View.GONE
        val bb = bbs[position]
        // 头像
        GlideEngine.loadRoundImage(context, bb.avatar, holder.ivAvatar, R.drawable.default_avatar)
        // 昵称
        holder.tvNickname.text = bb.nickname
        // 时间
        holder.tvTime.text = bb.createTime
        // 类型
        holder.tvType.text = bb.typeName
        // 内容
        holder.tvContent.text = bb.summary
        // 转发量
        holder.tvShare.text = CommonHelper.convert2w(bb.shareCount.toString(), "w")
        // 回复量
        holder.tvReply.text = CommonHelper.convert2w(bb.replyCount.toString(), "w")
        // 点赞量
        holder.tvGood.text = CommonHelper.convert2w(bb.loveCount.toString(), "w")
        // 是否已点赞
        if(bb.isLove == 1) {
            holder.ivGood.setImageResource(R.drawable.reply_good_y)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            holder.ivGood.setImageResource(R.drawable.reply_good_n)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }
        // 添加图片
        holder.pics.clear()
        bb.imageList?.let { list ->
            for(i in list.indices) {
                holder.pics.add(ImageBean(list[i], false))
            }
        }
        // The video cover is put at index 0 so it comes before the images. For example, 2 images
        // plus a video give 3 pics.
        bb.aliVideoId?.let { id ->
            if(id.isNotBlank()) { // 视频
                holder.pics.add(0, ImageBean(bb.videoCover, true))
            }
        }
        if(holder.pics.isEmpty()) {
            holder.rv.visibility = View.GONE
        } else {
            // A single picture or two pictures use 2 columns. Three or more use 3, so the 3-pic
            // example above gets 3 columns.
            val num = if(holder.pics.size > 2) 3 else 2
            val layoutManager = GridLayoutManager(context, num)
            holder.rv.layoutManager = layoutManager
            // The last decoration is removed before a new one is added, so repeated binds of a
            // reused holder don't stack the spacing.
            if(holder.rv.itemDecorationCount > 0) {
                holder.rv.removeItemDecorationAt(holder.rv.itemDecorationCount - 1)
            }
            holder.rv.addItemDecoration(GridItemDecoration(num, SizeUtils.dp2px(4f), false))
            holder.rv.visibility = View.VISIBLE
            // The first bind creates the adapter. Later binds point the existing adapter at the
            // current post and refresh it from the refilled pics.
            if(holder.picAdapter == null) {
                holder.picAdapter = BlogPicAdapter(context, holder.pics).also { it.blog = bb }
                holder.rv.adapter = holder.picAdapter
            } else {
                holder.picAdapter!!.blog = bb
                holder.picAdapter!!.notifyDataSetChanged()
            }
        }
        // 选框状态
        if(mState == 1) {
            holder.ivBox.visibility = View.VISIBLE
            // 是否已选中
            holder.ivBox.setImageResource(if(bb.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        } else {
            holder.ivBox.visibility = View.GONE
            // Outside edit mode, binding also clears the post's checked flag, so the next edit
            // session starts with empty boxes.
            bb.checked = false
        }
    }

    private fun checkAll() {
        // This is true only when every row is checked. For example, 3 rows with 2 checked give
        // false.
        val isAll = bbs.all { it.checked }
        onCheck(isAll)
    }

    fun refreshData(data: List<BlogBean>) {
        bbs.clear()
        bbs.addAll(data)
        // Replaces all rows and redraws the whole list.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<BlogBean>) {
        bbs.addAll(data)
        // The start index is computed after the append. For example, 10 rows plus 5 new ones give
        // size 15, so the insert runs from index 10 with a count of 5.
        notifyItemRangeInserted(bbs.size - data.size, data.size)
    }
}
