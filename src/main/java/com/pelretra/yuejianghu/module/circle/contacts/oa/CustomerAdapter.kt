/*
 * Binds a list of CustomerBean records to RecyclerView rows and wires each row's actions. Tapping
 * the name opens CustomerInfoActivity. The node view opens NodeActivity with the isOwner flag. The
 * message and call views act on the customer's mobile number. refreshData replaces the whole list
 * and redraws every row, while addMoreData appends a page and notifies only the new range, so the
 * first page should go through refreshData and later pages through addMoreData.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.PermissionUtils
import com.pelretra.yuejianghu.databinding.ItemOaCustomerBinding
import com.pelretra.yuejianghu.helper.CommonHelper

/**
 * context both inflates rows and starts every activity here; isOwner is only forwarded to
 * NodeActivity as the "owner" extra.
 */
class CustomerAdapter(val context: Context, private val isOwner: Boolean)
    : RecyclerView.Adapter<CustomerAdapter.ItemHolder>() {

    /**
     * Public so callers can read items, but changing it directly skips the adapter's change
     * notifications.
     */
    val customers = ArrayList<CustomerBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOaCustomerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = customers[position]

        holder.name.text = bean.name
        holder.name.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, CustomerInfoActivity::class.java)
            // Both detail screens receive the customer by its id under the "id" key.
            intent.putExtra("id", bean.id)
            context.startActivity(intent)
        }
        holder.level.text = bean.rank
        holder.state.text = bean.followInfo
        // The content view and the time view both show followTime, each parsed as
        // "yyyy-MM-dd HH:mm" and shown as "yyyy.MM.dd".
        holder.content.text = CommonHelper.convertTime(bean.followTime, "yyyy-MM-dd HH:mm", "yyyy.MM.dd")
        holder.time.text = CommonHelper.convertTime(bean.followTime, "yyyy-MM-dd HH:mm", "yyyy.MM.dd")
        holder.create.text = "新增: " + CommonHelper.convertTime(bean.createTime, "yyyy.MM.dd")

        holder.chat.setOnClickListener {
        }
        holder.message.setOnClickListener {
            sendSms(bean.mobile)
        }
        holder.call.setOnClickListener {
            CommonHelper.dial(bean.mobile)
        }
        holder.node.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, NodeActivity::class.java)
            intent.putExtra("id", bean.id)
            intent.putExtra("owner", isOwner)
            context.startActivity(intent)
        }
    }

    fun refreshData(data: List<CustomerBean>) {
        customers.clear()
        customers.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<CustomerBean>) {
        customers.addAll(data)
        // Computed after addAll: with 10 rows and 5 appended, size is 15, so the range starts at
        // 15 - 5 = 10 and covers 5 rows.
        notifyItemRangeInserted(customers.size - data.size, data.size)
    }

    internal fun sendSms(mobile: String) {
        val utils = PermissionUtils.permission("SMS")
        // The request runs asynchronously, so the SMS screen opens only from onGranted, and a
        // denial leaves the row unchanged.
        utils.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // An ACTION_VIEW intent on a smsto: URI opens a messaging app addressed to the
                // number without sending anything.
                val uri = Uri.parse("smsto:" + mobile)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }

            override fun onDenied() {

            }
        })
        // The callback is attached before request() so the permission result reaches it.
        utils.request()
    }

    /**
     * Looks up the row's views once per holder, so onBindViewHolder only sets text and listeners.
     */
    inner class ItemHolder(binding: ItemOaCustomerBinding) : RecyclerView.ViewHolder(binding.root) {
        val name = binding.tvName
        val level = binding.tvLevel
        val state = binding.tvState
        val content = binding.tvContent
        val time = binding.tvTime
        val chat = binding.tvChat
        val message = binding.tvMessage
        val call = binding.tvCall
        val node = binding.tvNode
        val create = binding.tvCreate
    }
}
