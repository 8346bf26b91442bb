/*
 * Binds each MusicTypeBean's icon and name into a row, using the default image while Glide loads.
 * One click listener is attached per holder when it is created, and it reads the position at tap
 * time. It passes the type's id to MusicMainActivity.typeTask, which drops the tap while a load is
 * running.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemMusicTypeBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.MusicTypeBean

/**
 * Shows one row per music type with its icon and name. The list is fixed at construction; a tap
 * lists that type's music in the picker.
 */
class MusicTypeAdapter(val context: Context, val data: List<MusicTypeBean>) : RecyclerView.Adapter<MusicTypeAdapter.ItemHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val dataBean = data[position]
        GlideEngine.loadImage(context, dataBean.icon, holder.ivIcon, R.drawable.default_image)
        holder.tvName.text = dataBean.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val viewBinding = ItemMusicTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        val itemHolder = ItemHolder(viewBinding)
        // The listener casts context to MusicMainActivity, so this adapter must be created with
        // that activity as its context.
        itemHolder.itemView.setOnClickListener {
            // -1 is RecyclerView.NO_POSITION, e.g. for a row being removed; indexing data with it
            // would throw.
            if (itemHolder.adapterPosition == -1) return@setOnClickListener
            (context as MusicMainActivity).typeTask(data[itemHolder.adapterPosition].id)
        }
        return itemHolder
    }

    inner class ItemHolder(binding: ItemMusicTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivIcon = binding.ivIcon
        val tvName = binding.tvName
    }
}
