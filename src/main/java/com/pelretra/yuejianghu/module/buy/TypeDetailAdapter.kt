/*
 * Flattens one FirstTypeBean into a single RecyclerView list: an optional header row for
 * topCategory, then, for each second-level category, a title row followed by one row per
 * third-level category. The constructor counts the rows, sizes three parallel arrays and fills
 * them once, so binding can map a position straight to its section and index without walking the
 * sections. Every position lookup first removes the header slot when topCategory is non-null,
 * because the arrays hold only title and child rows. Tapping the header or a child row starts
 * GoodsListActivity or ItemListActivity, depending on from, with the chosen category as the "type"
 * extra.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.GoodsListActivity
import com.pelretra.yuejianghu.module.buy.store.ItemListActivity

class TypeDetailAdapter(val context: Context, val from: Int, val data: FirstTypeBean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Total row count, header included; only countItems writes it, and getItemCount returns it
     * unchanged.
     */
    private var mCount = 0
    /**
     * Indexed by position with the header removed; holds the second-level section each title or
     * child row belongs to.
     */
    private var mSectionForPosition:IntArray? = null
    /**
     * Child rows hold their index in thirdCategoryList; title rows always hold 0.
     */
    private var mIndexInSection: IntArray? = null
    /**
     * true ---> Title, false --->Child
     */
    private var mTitleBoolean: BooleanArray? = null

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_TITLE = -2
        const val TYPE_ITEM = -3
    }

    /**
     * The order matters: allocateAuxiliaryArrays sizes the arrays from mCount, so countItems must
     * run first, and preComputeIndices writes into those arrays. Nothing recomputes them later, so
     * changes to data's lists after construction are not reflected.
     */
    init {
        data.topCategory?.let { System.out.println(it) }
        countItems()
        allocateAuxiliaryArrays()
        preComputeIndices()
    }

    /**
     * Example: with a header and sections of 2 and 1 children, positions 0 to 5 give HEADER,
     * TITLE, ITEM, ITEM, TITLE, ITEM, because positions 1 to 5 read mTitleBoolean indices 0 to 4.
     */
    override fun getItemViewType(position: Int): Int {
        var mPosition = position
        if (hasHeader()) {
            if (mPosition == 0) {
                return TYPE_HEADER
            }
            mPosition -= 1
        }
        return if (mTitleBoolean!![mPosition]) TYPE_TITLE else TYPE_ITEM
    }

    /**
     * viewType is one of the constants from getItemViewType; anything other than header or title
     * gets a child row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_HEADER -> {
                val binding = com.pelretra.yuejianghu.databinding.ItemBuyTypeHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = HeaderHolder(binding)
            }
            TYPE_TITLE -> {
                val binding = com.pelretra.yuejianghu.databinding.ItemBuyTypeTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = TitleHolder(binding)
            }
            else -> {
                val binding = com.pelretra.yuejianghu.databinding.ItemBuyTypeChildBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = ItemHolder(binding)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mCount
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder class that matches the same
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> setHeader(holder as HeaderHolder)
            TYPE_TITLE -> setTitle(holder as TitleHolder, position)
            else -> setItem(holder as ItemHolder, position)
        }
    }


    /**
     * Example: a header plus sections with 2 and 1 children gives 1 + (1 + 2) + (1 + 1) = 6. A
     * null secondCategoryList gives 0 sections, so the count is only the header, if any.
     */
    private fun countItems() {
        mCount = 0
        if (hasHeader()) {
            mCount += 1
        }
        val sections = getSectionCount()
        for (i in 0 until sections) {
            mCount += 1 + getItemCountForSection(i)
        }
    }

    private fun hasHeader(): Boolean {
        return data.topCategory != null
    }

    private fun getSectionCount(): Int {
        return data.secondCategoryList?.size ?: 0
    }

    /**
     * A null third-level list counts as zero children, but the section still gets its title row.
     */
    private fun getItemCountForSection(section: Int): Int {
        return data.secondCategoryList?.get(section)?.thirdCategoryList?.size ?: 0
    }

    /**
     * The arrays skip the header row, so their length is mCount minus one when topCategory is
     * present.
     */
    private fun allocateAuxiliaryArrays() {
        var count = mCount
        if (hasHeader()) {
            count -= 1
        }
        // This helps us to avoid having to iterate over all sections
        // every time we need to map a position to its section
        mSectionForPosition = IntArray(count)
        // For each position within the list, what's the position within the section?
        mIndexInSection = IntArray(count)
        mTitleBoolean = BooleanArray(count)
    }

    /**
     * position walks the header-free index. With sections of 2 and 1 children, it writes a title
     * at 0, children at 1 and 2 (indices 0 and 1), a title at 3 and a child at 4 (index 0).
     */
    private fun preComputeIndices() {
        var position = 0

        // Each section contributes one title row followed by its child rows
        val sections = getSectionCount()
        for (section in 0 until sections) {
            println(data.secondCategoryList!![section])
            setPrecomputedItem(position, true, section, 0)
            position++
            val itemSections = getItemCountForSection(section)
            // When itemSections is 0, the range 0..-1 is empty, so no child rows are written.
            for (i in 0..(itemSections - 1)) {
                println(data.secondCategoryList!![section].thirdCategoryList!![i])
                setPrecomputedItem(position, false, section, i)
                position++
            }
        }
    }

    private fun setPrecomputedItem(
            location: Int, isTitle: Boolean, sectionIndex: Int, indexinSection: Int) {
        mTitleBoolean!![location] = isTitle
        mSectionForPosition!![location] = sectionIndex
        mIndexInSection!![location] = indexinSection
    }

    /**
     * The !! holds because TYPE_HEADER is returned only when hasHeader is true.
     */
    private fun setHeader(holder: HeaderHolder) {
        GlideEngine.loadImage(context, data.topCategory!!.imageUrl, holder.ivPic)
        holder.ivPic.setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("type", data.topCategory)
            // A from value of BuyTypeActivity.FROM_GOODS opens the goods list as FROM_TYPE; any
            // other value opens the item list without a "from" extra.
            if (from == BuyTypeActivity.FROM_GOODS) {
                intent.putExtra("from", GoodsListActivity.FROM_TYPE)
                intent.setClass(context, GoodsListActivity::class.java)
            } else {
                intent.setClass(context, ItemListActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    private fun setTitle(holder: TitleHolder, position: Int) {
        var mPosition = position
        if (hasHeader()) {
            mPosition -= 1
        }
        val section = mSectionForPosition!![mPosition]
        holder.tvTitle.text = "——  ${data.secondCategoryList!![section].name}  ——"
    }

    /**
     * The section and in-section index come from the precomputed arrays. The click listener
     * captures this row's bean, and each rebind replaces the listener.
     */
    private fun setItem(holder: ItemHolder, position: Int) {
        var mPosition = position
        if (hasHeader()) {
            mPosition -= 1
        }
        val section = mSectionForPosition!![mPosition]
        val index = mIndexInSection!![mPosition]
        val type = data.secondCategoryList!![section].thirdCategoryList!![index]
        GlideEngine.loadImage(context, type.imageUrl, holder.ivPic)
        holder.tvName.text = type.name
        holder.itemView.setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra("type", type)
            if (from == BuyTypeActivity.FROM_GOODS) {
                intent.putExtra("from", GoodsListActivity.FROM_TYPE)
                intent.setClass(context, GoodsListActivity::class.java)
            } else {
                intent.setClass(context, ItemListActivity::class.java)
            }
            context.startActivity(intent)
        }
    }


    /**
     * The radius is set once, when the holder is created, not on every bind.
     */
    inner class HeaderHolder(binding: com.pelretra.yuejianghu.databinding.ItemBuyTypeHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        init {
            ivPic.setRadius(10)
        }
    }

    inner class TitleHolder(binding: com.pelretra.yuejianghu.databinding.ItemBuyTypeTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTitle = binding.tvTitle
    }

    inner class ItemHolder(binding: com.pelretra.yuejianghu.databinding.ItemBuyTypeChildBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
    }


}
