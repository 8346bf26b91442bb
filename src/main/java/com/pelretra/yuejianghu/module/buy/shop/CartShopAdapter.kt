/*
 * Shows the cart grouped by shop: each row has a shop checkbox, the shop name and a nested list of
 * its goods drawn by CartGoodsAdapter. Ticking a shop sets every goods item in it to the same
 * state. A goods-level listener sets the shop back to checked only when all its goods are checked.
 * Every change to data or to a checkbox ends in fragment.calculateTotal(). Goods taps store the
 * tapped item in operateItem, then call back into the fragment.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCartBinding
import com.pelretra.yuejianghu.module.buy.OnCartItemOptionListener

class CartShopAdapter(val fragment: GoodsCartFragment):RecyclerView.Adapter<CartShopAdapter.ItemHolder>() {

    /**
     * Replacing the list redraws all rows and recomputes the total at once.
     */
    var data:List<CartShopBean>?=null
        set(value) {
            field=value
            notifyDataSetChanged()
            fragment.calculateTotal()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding=ItemCartBinding.inflate(LayoutInflater.from(fragment.context),parent,false)
        val holder=ItemHolder(binding)

        holder.ivBox.setOnClickListener{

            val index=holder.adapterPosition
            // -1 means the holder has no current position, for example during a pending layout, so
            // the tap is ignored.
            if (index==-1) return@setOnClickListener

            data!![index].checked=!data!![index].checked

            // 同时选中/取消所有子商品
            for(item in holder.items)
                // holder.items holds the same CartGoodsBean objects as cartList, so this changes
                // the data itself.
                item.checked=data!![index].checked

            notifyDataSetChanged()

            fragment.calculateTotal()

        }

        return holder

    }

    override fun getItemCount(): Int {
        return data?.size ?:0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        data!![position].apply{
            holder.ivBox.setImageResource(
                    if(checked) R.drawable.work_box_y else R.drawable.work_box_n)

            holder.tvName.text=shopName

            // Holders are recycled across shops, so the list is refilled on each bind. The goods
            // adapter was built on this same list and sees the new contents.
            holder.items.clear()
            if(cartList!=null)
                holder.items.addAll(cartList)
        }

        if(holder.itemAdapter==null){
            val items= holder.items
            holder.itemAdapter= CartGoodsAdapter(fragment.context!!,items)
            holder.rv.adapter=holder.itemAdapter
        }
        else holder.itemAdapter!!.notifyDataSetChanged()

        // Replaced on every bind so the listener's position matches the shop now shown.
        holder.itemAdapter!!.onItemOptionListener = OnGoodsOptionListener(position)

    }


    inner class OnGoodsOptionListener(val position: Int):OnCartItemOptionListener{

        override fun judgeParentAllCheck() {
            // 判断父菜单是否应该显示为选中
            data!![position].apply{
                // Stays true if every item is checked, or if cartList is empty.
                var s=true
                for(item in this.cartList!!){
                    if(!item.checked) { s=false; break }
                }
                checked=s
            }

            notifyDataSetChanged()

            fragment.calculateTotal()

        }

        override fun clickWhole(index: Int) {
            operateItem=data!![position].cartList!![index]
            // In edit state a tap only records operateItem. Otherwise it opens the goods detail
            // with its id.
            if (!fragment.editState) {

                val intent = Intent()
                intent.setClass(fragment.context!!, GoodsDetailActivity::class.java)
                intent.putExtra("id", operateItem!!.id)
                fragment.startActivity(intent)
            }
        }

        override fun clickSku(index: Int) {
            operateItem=data!![position].cartList!![index]
            fragment.clickSku()
        }

        override fun clickPlus(index: Int) {
            operateItem=data!![position].cartList!![index]

            fragment.cartPlusTask()
        }

        override fun clickMinus(index: Int) {
            operateItem=data!![position].cartList!![index]

            // At quantity 1 the minus tap does nothing, so the count does not drop below 1 this
            // way.
            if (operateItem!!.buyNum>1)
                fragment.cartMinusTask()
        }

    }

    /**
     * Set on each goods tap before the fragment callback runs.
     */
    var operateItem:CartGoodsBean?=null

    inner class ItemHolder(binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root) {

        val ivBox=binding.ivBox
        val ivLogo=binding.ivLogo
        val tvName=binding.tvName
        val rv=binding.rv

        /**
         * The same list instance is handed to itemAdapter, so it is cleared and refilled, never
         * reassigned.
         */
        val items=ArrayList<CartGoodsBean>()

        init {
            // Turns off nested scrolling so the inner goods list moves with the outer list.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager=LinearLayoutManager(fragment.context)
        }

        var itemAdapter:CartGoodsAdapter?=null
    }

}
