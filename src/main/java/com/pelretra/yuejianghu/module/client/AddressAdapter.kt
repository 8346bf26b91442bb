/*
 * Shows the address list and sends each row's clicks back to the hosting AddressListActivity.
 * Click listeners are attached once per holder, look up the row at click time, record it in
 * addressBean, then call the activity: edit, delete, or, when needBack is set, return the address
 * as the result and close.
 */
package com.pelretra.yuejianghu.module.client

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelretra.yuejianghu.databinding.ItemAddressBinding
import com.pelretra.yuejianghu.module.buy.shop.AddressBean

import java.util.ArrayList

class AddressAdapter(val activity: AddressListActivity, val data: ArrayList<AddressBean>) : RecyclerView.Adapter<AddressAdapter.ItemHolder>() {
    // the address the last clicked row refers to
    var addressBean: AddressBean? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(activity)
        val binding = ItemAddressBinding.inflate(inflater, parent, false)


        val itemHolder = ItemHolder(binding)

        // Listeners are set here, not in onBindViewHolder, so each holder gets them only once; the
        // position is read at click time so that rows that have moved still map to the right item.
        itemHolder.tvEdit.setOnClickListener {
            val position = itemHolder.adapterPosition
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a row,
            // such as during a removal; skipping the click avoids indexing data[-1].
            if (position == -1) return@setOnClickListener
            addressBean = data[position]
            activity.toEdit(addressBean)
        }
        itemHolder.ivDelete.setOnClickListener {
            val position = itemHolder.adapterPosition
            if (position == -1) return@setOnClickListener
            addressBean = data[position]
            activity.deleteTask()
        }

        itemHolder.llInfo.setOnClickListener {
            val position = itemHolder.adapterPosition
            if (position == -1) return@setOnClickListener
            addressBean = data[position]
            // When needBack is false, a tap only records the selection.
            if (activity.needBack){
                val intent = Intent()
                intent.putExtra("address",addressBean)
                activity.setResult(Activity.RESULT_OK,intent)
                activity.finish()
            }
        }
        return itemHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = data[position]
        // Only the value 1 shows the default label; GONE also frees the label's space.
        if (item.isDefault == 1) {
            holder.tvDefault.visibility = View.VISIBLE
        } else {
            holder.tvDefault.visibility = View.GONE
        }
        holder.tvName.text = item.linkman + "    " + item.phone
        // The parts are joined with no separator, so "A", "B", "C", "D" shows as "ABCD".
        holder.tvAddress.text = item.province + item.city + item.district + item.address
    }

    /**
     * Views are cached from the binding so binding them does not repeat the lookups.
     */
    inner class ItemHolder(binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {

        val tvName: TextView = binding.tvName
        val tvDefault: TextView = binding.tvDefault
        val tvAddress: TextView = binding.tvAddress
        val tvEdit: TextView = binding.tvEdit
        val ivDelete: ImageView  = binding.ivDelete
        val llInfo: LinearLayout = binding.llInfo
    }
}
