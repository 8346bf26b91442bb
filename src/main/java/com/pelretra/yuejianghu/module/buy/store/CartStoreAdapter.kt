/*
 * Lists the cart grouped by store. Each row shows a checkbox, the store name and a nested list of
 * that store's items. Row checkbox taps and item callbacks flip checked flags on the shared bean
 * objects, then redraw and ask the fragment to recompute totals. Item actions store the tapped
 * item in operateItem before calling the fragment's clickSku, cartPlusTask or cartMinusTask.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCartBinding
import com.pelretra.yuejianghu.module.buy.OnCartItemOptionListener
import com.pelretra.yuejianghu.widget.CornerImageView

class CartStoreAdapter(val fragment: ItemCartFragment) : RecyclerView.Adapter<CartStoreAdapter.ItemHolder>() {


    /**
     * Assigning a list redraws every row and recomputes totals; null shows zero rows.
     */
    var data: List<CartStoreBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
            fragment.calculateTotal()
        }

    /**
     * Last item touched in any nested list, overwritten by each click, sku, plus or minus
     * callback.
     */
    var operateItem: CartItemBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCartBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val holder: ItemHolder = ItemHolder(binding)
        holder.ivBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Taps are ignored while the holder has no adapter position.
                val adp = holder.adapterPosition
                if (adp == RecyclerView.NO_POSITION) return

                val item = data!![adp];
                item.checked = !item.checked;
                // holder.items holds the same objects as the store's cartList, so every item there
                // takes the store's new flag.
                holder.items.forEach {
                    it.checked = item.checked
                }
                notifyDataSetChanged()
                fragment.calculateTotal()
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }


    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = data!![position];

        holder.ivBox.setImageResource(
            if (item.checked)
                R.drawable.work_box_y
            else
                R.drawable.work_box_n
        )

        holder.tvName.text = item.storeName

        // The list is refilled in place because the nested adapter got this list at creation and
        // is only notified afterwards.
        holder.items.clear()
        item.cartList?.let { holder.items.addAll(it) }
        if (holder.itemAdapter == null) {
            holder.itemAdapter = CartItemAdapter(fragment.context!!, holder.items)
            holder.rv.adapter = holder.itemAdapter
        } else {
            holder.itemAdapter!!.notifyDataSetChanged()
        }
        // Replaced on each bind so callbacks use the position this holder now shows.
        holder.itemAdapter!!.onItemOptionListener = OnGoodsOptionListener(position)

    }

    inner class OnGoodsOptionListener(val position: Int) : OnCartItemOptionListener {

        /**
         * The store is checked only when every item is checked; an empty cartList counts as all
         * checked.
         */
        override fun judgeParentAllCheck() {
            val item = data!![position];
            var allCheck = true
            val list = item.cartList!!
            list.forEach {
                if (!it.checked) {
                    allCheck = false
                    return@forEach
                }
            }
            item.checked = allCheck
            notifyDataSetChanged()
            fragment.calculateTotal()
        }

        override fun clickWhole(index: Int) {

            val item = data!![position]
            val list = item.cartList!!
            operateItem = list[index]

            // In edit mode a tap only records the item; otherwise the item's id opens the detail
            // screen.
            if (!fragment.editState) {
                val intent = Intent()
                intent.setClass(fragment.context!!, ItemDetailActivity::class.java)
                intent.putExtra("id", operateItem!!.id)
                fragment.startActivity(intent)
            }
        }

        override fun clickSku(index: Int) {
            val item = data!![position]
            val list = item.cartList!!
            operateItem = list[index]
            fragment.clickSku()
        }

        override fun clickPlus(index: Int) {
            val item = data!![position]
            val list = item.cartList!!
            operateItem = list[index]
            fragment.cartPlusTask()
        }

        override fun clickMinus(index: Int) {
            val item = data!![position]
            val list = item.cartList!!
            operateItem = list[index]
            // Minus does nothing at quantity 1; with buyNum 2 it calls cartMinusTask.
            if (operateItem!!.buyNum > 1) {
                fragment.cartMinusTask()
            }
        }
    }

    inner class ItemHolder(binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivBox: ImageView = binding.ivBox
        val ivLogo: CornerImageView = binding.ivLogo
        val tvName: TextView = binding.tvName
        val rv: RecyclerView = binding.rv
        val items: ArrayList<CartItemBean> = ArrayList()
        var itemAdapter: CartItemAdapter? = null

        init {
            rv.isNestedScrollingEnabled = false;
            rv.layoutManager = LinearLayoutManager(fragment.context)
        }
    }
}
