/*
 * Binds StaffBean rows to an avatar, a name and an add/remove button, and reports button taps
 * through onOption with the bean's id and whether it should be added. The activity reads
 * staffBeans directly and finds the tapped row through operateIndex, which is set just before
 * onOption runs. A change of isAdd is redrawn by notifying with the REFRESH_STATE payload, which
 * rebinds only the button; an empty payload list does a full bind.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOaStaffBinding
import com.pelretra.yuejianghu.helper.GlideEngine

class StaffAdapter(val context: Context, val onOption: (uid:Int, add: Boolean) -> Unit): RecyclerView.Adapter<StaffAdapter.ItemHolder>() {

    /**
     * Changed in place by refreshData, addMoreData and the activity's isAdd updates; each change
     * must be followed by a notify call.
     */
    val staffBeans : ArrayList<StaffBean> = ArrayList()

    companion object{
        const val REFRESH_STATE = 7
    }

    /**
     * Position of the last tapped button, taken from the position passed at bind time.
     */
    var operateIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemOaStaffBinding.inflate(LayoutInflater.from(context),parent,false))

    }

    override fun getItemCount(): Int = staffBeans.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        }else{
            // Only the first payload is checked; any payload other than REFRESH_STATE leaves the
            // row as it is.
            when(payloads[0]){
                REFRESH_STATE -> {
                    val bean = staffBeans[position]
                    holder.option.apply {
                        // isAdd 1 means the staff member is already in the group, so the button
                        // offers removal; any other value offers adding.
                        if (bean.isAdd == 1){
                            text = "删除"
                            setTextColor(ContextCompat.getColor(context,R.color.txt_gray))
                            setBackgroundResource(R.drawable.gray_stroke_20)
                        }else{
                            text = "添加"
                            setTextColor(ContextCompat.getColor(context,R.color.white))
                            setBackgroundResource(R.drawable.red_30)

                        }
                    }
                }
            }
        }

    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = staffBeans[position]
        GlideEngine.loadRoundImage(context,bean.avatar,holder.avatar,R.drawable.default_avatar)

        holder.name.text = bean.nickname


        holder.option.apply {
            if (bean.isAdd == 1){
                text = "删除"
                setTextColor(ContextCompat.getColor(context,R.color.txt_gray))
                setBackgroundResource(R.drawable.gray_stroke_20)
            }else{
                text = "添加"
                setTextColor(ContextCompat.getColor(context,R.color.white))
                setBackgroundResource(R.drawable.red_30)

            }

            setOnClickListener {
                // Set before onOption because the activity reads operateIndex synchronously inside
                // that call.
                operateIndex = position
                onOption(bean.id,bean.isAdd == 0)
            }

        }



    }

    fun refreshData(data : List<StaffBean>){
        staffBeans.clear()
        staffBeans.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data : List<StaffBean>){

        staffBeans.addAll(data)
        val itemCount= staffBeans.size
        // Notifies only the appended range: with 20 rows and 10 new ones, positions 20 to 29 are
        // inserted.
        notifyItemRangeInserted(itemCount - data.size,data.size)

    }

    inner class ItemHolder(binding: ItemOaStaffBinding): RecyclerView.ViewHolder(binding.root){
        val avatar = binding.ivAvatar
        val name = binding.tvName
        val option = binding.tvOption
    }
}
