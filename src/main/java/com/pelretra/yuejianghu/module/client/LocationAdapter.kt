/*
 * Shows a list of places in the address row layout and reports taps by position. Callers replace
 * the list with refreshData, add a page with addMoreData or empty it with clearData. onClick gets
 * only an index, so the caller reads the item from locations at that index.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.databinding.ItemAddressBinding
import com.pelretra.yuejianghu.module.client.bean.LocationBean

/**
 * Places to pick from, shown in the address row (its edit, delete and default parts hidden); a
 * tap passes the row's position to onClick.
 */
class LocationAdapter(val context: Context, val onClick: (position: Int) -> Unit) :
    RecyclerView.Adapter<LocationAdapter.ItemHolder>() {
    /**
     * Public so the caller can fetch the tapped item at the position onClick gives.
     */
    val locations: ArrayList<LocationBean> = arrayListOf()

    override fun getItemCount() = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemAddressBinding.inflate(LayoutInflater.from(context), parent, false)
        // Hidden once per created row, so binding never has to reset these views.
        binding.tvDefault.visibility = View.GONE
        binding.tvEdit.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        val holder = ItemHolder(binding)
        binding.llInfo.setOnClickListener {
            val position = holder.adapterPosition
            // -1 is RecyclerView.NO_POSITION: the row is leaving or the data has just changed.
            if (position == -1) return@setOnClickListener
            onClick(position)
        }
        return holder
    }

    inner class ItemHolder(binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName: TextView = binding.tvName
        val tvAddress: TextView = binding.tvAddress
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val location = locations[position]
        holder.tvName.text = location.name
        // The parts are joined with no separator, so province, city, district and street run
        // together as one string.
        holder.tvAddress.text = location.province + location.city + location.district + location.address
    }

    fun refreshData(data: List<LocationBean>) {
        locations.clear()
        locations.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<LocationBean>) {
        locations.addAll(data)
        // The insert starts at the old size: with 20 items and 10 new ones, it notifies 10
        // insertions starting at position 20.
        notifyItemRangeInserted(locations.size - data.size, data.size)
    }

    fun clearData() {
        locations.clear()
        notifyDataSetChanged()
    }
}
