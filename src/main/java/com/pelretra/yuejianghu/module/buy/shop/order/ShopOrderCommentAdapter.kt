/*
 * Shows an order's goods in a RecyclerView, one row per OrderGoodsBean with image, title, spec and
 * a button. The click listener is attached once per holder in onCreateViewHolder and looks up its
 * row only when clicked, so a recycled holder always acts on the row it currently shows. A bean
 * with isComment == 1 opens the existing comment (OrderCommentDetailActivity). Any other value
 * opens the comment form (OrderCommentAddActivity). onBindViewHolder runs the same test for the
 * button label, so the text always matches what the click does.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderCommentBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.CommentSpecBean
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.OrderCommentDetailActivity
import com.pelretra.yuejianghu.widget.CornerImageView

class ShopOrderCommentAdapter(val context: Context, val orderId: Int,
        private val data: ArrayList<OrderGoodsBean>)
    : RecyclerView.Adapter<ShopOrderCommentAdapter.ItemHolder>() {

    inner class ItemHolder(binding: ItemOrderCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvBtn: TextView = binding.tvBtn

        init {
            // The radius is the same for every row, so it is set once when the holder is built
            // rather than on each bind.
            ivPic.setRadius(5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)

        holder.tvBtn.setOnClickListener {
            // The position is read at click time, not captured at creation. It is NO_POSITION
            // while the row is being removed or a layout is pending, and indexing data with it
            // would throw.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

            val bean = data[adapterPosition]

            if (bean.isComment == 1) {
                val intent = Intent()
                intent.setClass(context, OrderCommentDetailActivity::class.java)
                // The detail screen gets type 1 and the bean's commentId as "id".
                intent.putExtra("type", 1)
                intent.putExtra("id", bean.commentId)
                context.startActivity(intent)
            } else {
                // Every argument except the leading 1 comes from the clicked row's bean, including
                // its own orderId.
                val item = CommentSpecBean(
                    1,
                    bean.skuId,
                    bean.skuTitle,
                    bean.skuImageUrl,
                    bean.spuContent,
                    bean.orderId
                )
                val intent = Intent()
                intent.setClass(context, OrderCommentAddActivity::class.java)
                // CommentSpecBean is Parcelable, so the bean is passed under "info" as a parcel.
                intent.putExtra("info", item)
                context.startActivity(intent)
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = data[position]

        GlideEngine.loadImage(context, bean.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.skuTitle
        holder.tvSpec.text = bean.spuContent
        // Same isComment == 1 test as the click handler, so the label and the action cannot
        // disagree.
        holder.tvBtn.text = if (bean.isComment == 1) {
            "看评论"
        } else {
            "去评论"
        }
    }
}
