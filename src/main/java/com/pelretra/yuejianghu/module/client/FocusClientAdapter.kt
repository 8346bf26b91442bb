/*
 * Shows UserBean rows with avatar and nickname; tapping a row opens ClientCenterActivity for that
 * user, and tapping the box toggles the row's checked flag. mState holds the mode, where 1 shows
 * boxes and 0 hides them, and is set from the constructor flag, the EditModeObserver callback and
 * payload binds. After each toggle, checkAll reports through onCheck whether every row is checked.
 * refreshData replaces the list and addMoreData appends to it.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemFocusClientBinding
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.bean.UserBean

class FocusClientAdapter(
    val context: Context, edit: Boolean,
    val onCheck: (Boolean) -> Unit
) : RecyclerView.Adapter<FocusClientAdapter.ItemHolder>() {
    /**
     * refreshData and addMoreData change this list and send the matching notify calls.
     */
    val clients = ArrayList<UserBean>()
    private var mState: Int = if (edit) 1 else 0
    init {
        // The callback's value replaces mState; what it reports and when depends on
        // EditModeObserver.
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    inner class ItemHolder(binding: ItemFocusClientBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val ivBox = binding.ivBox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(
            ItemFocusClientBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while the row is being removed or is not yet laid
            // out, and indexing clients with it would throw.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val intent = Intent(context, ClientCenterActivity::class.java)
            intent.putExtra("id", clients[position].id)
            context.startActivity(intent)
        }
        holder.ivBox.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            clients[position].checked = !clients[position].checked
            // Payload 2 rebinds only the box image and leaves the avatar and name untouched.
            notifyItemChanged(position, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount() = clients.size

    // Payload 1 shows the check boxes, 0 hides and unchecks them, 2 refreshes a single box.
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()){
            onBindViewHolder(holder, position)
        }else{
            // Only the first payload is read, and it must be an Int or the cast throws.
            val data=payloads[0] as Int
            if (data==1){
                holder.ivBox.visibility=View.VISIBLE
                mState=data
            }else if (data==0){
                // Payload 0 clears checked on every row, also those that are not bound now.
                clients.forEach { it.checked=false }
                holder.ivBox.setImageResource(R.drawable.work_box_n)
                holder.ivBox.visibility=View.GONE
                mState=data
            }else if (data==2){
                holder.ivBox.setImageResource(if (clients[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val client = clients[position]
        GlideEngine.loadRoundImage(
            context,
            client.avatar!!,
            holder.ivPic,
            R.drawable.default_avatar
        )
        holder.tvName.text = client.nickname
        if (mState == 1) {
            holder.ivBox.visibility = View.VISIBLE
            holder.ivBox.setImageResource(if (client.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        } else {
            holder.ivBox.visibility = View.GONE
            // Full binds outside edit mode also reset checked, so rows come back unchecked after
            // edit mode ends.
            client.checked=false
        }
    }

    private fun checkAll() {
        // An empty list leaves state true, so onCheck(true) is reported.
        var state = true
        for (i in clients) {
            if (!i.checked) {
                state = false
                break
            }
        }
        onCheck(state)
    }

    fun refreshData(data: List<UserBean>) {
        this.clients.clear()
        this.clients.addAll(data)
        // notifyDataSetChanged rebinds every row through the full bind, so boxes follow the
        // current mState.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<UserBean>) {
        this.clients.addAll(data)
        // The inserted range starts at the old size: 10 rows plus 5 new ones gives start 10 and
        // count 5.
        notifyItemRangeInserted(this.clients.size - data.size, data.size)
    }
}
