/*
 * Shows users in a vertical list, with each row holding a rounded avatar (falling back to a
 * default image), the nickname and a "江湖号" number. The owning screen fills the backing list
 * through the replace, clear and append methods, and each of them notifies the adapter so rows
 * redraw. Appending notifies only the new range. Tapping a row opens ClientCenterActivity with
 * that user's id, unless the row is the logged-in user.
 */
package com.pelretra.yuejianghu.module.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemSearchClientBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.ClientCenterActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean

class SearchClientAdapter(val context: Context) :
    RecyclerView.Adapter<SearchClientAdapter.ItemHolder>() {
    /**
     * Every bind and click reads this list; change it only through clearData, refreshData or
     * addMoreData so the notifications match its contents.
     */
    val clients: ArrayList<UserBean> = ArrayList<UserBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemSearchClientBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        val holder = ItemHolder(binding)
        // The listener is set once per holder, and the position is read at click time so it stays
        // right after rows are added or removed.
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a row just now.
            if (adapterPosition == -1) return@setOnClickListener
            // 点击的是自己时不跳转
            if (BaseApplication.baseApplication.loginBean != null && BaseApplication.baseApplication.userBean!!.id == clients[adapterPosition].id) return@setOnClickListener
            val intent = Intent(context, ClientCenterActivity::class.java)
            // The receiving screen reads the user id under the "id" key.
            intent.putExtra("id",clients[adapterPosition].id)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = clients[position]
        // Called on every bind, so a reused holder gets the new user's avatar rather than the
        // previous one.
        GlideEngine.loadRoundImage(
            context,
            bean.avatar,
            holder.ivAvatar,
            R.drawable.default_avatar
        )
        holder.tvName.text = bean.nickname
        holder.tvNumber.text = "江湖号: " + bean.jhNo
    }


    fun clearData() {
        clients.clear()
        notifyDataSetChanged()

    }

    fun refreshData(data: List<UserBean>) {
        clients.clear()
        clients.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<UserBean>) {
        clients.addAll(data)
        // The start index is the size before the append: for example, 20 rows plus 10 new ones
        // gives notifyItemRangeInserted(20, 10).
        notifyItemRangeInserted(clients.size - data.size, data.size)

    }

    inner class ItemHolder(binding: ItemSearchClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvName: TextView = binding.tvName
        val tvNumber: TextView = binding.tvNumber

    }
}
