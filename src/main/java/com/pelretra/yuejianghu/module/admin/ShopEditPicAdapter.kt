/*
 * Shows up to nine shop pictures in a grid, followed by an add cell while there is room. getCount
 * and getItemViewType together reserve the last position for the add cell whenever the list holds
 * fewer than nine pictures. getView inflates the layout for that type, whose holder stores itself
 * as the view's tag, then binds it. Removing a picture edits the shared list in place and redraws;
 * tapping a picture opens a full-screen preview of the whole list, and tapping the add cell calls
 * onAdd.
 */
package com.pelretra.yuejianghu.module.admin

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemShopAddPicAddBinding
import com.pelretra.yuejianghu.databinding.ItemShopAddPicBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class ShopEditPicAdapter(
    val context: Context,
    val onAdd:()->Unit,
    val data: ArrayList<PicBean>
):BaseAdapter() {

    companion object{
        private const val TYPE_ADD = -1
        private const val TYPE_IMAGE = -2

        //为了能根据尺寸去显示一定大小的图片，所以采用那固定好的尺寸去显示图片
        private val height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50F)) / 3 * 4 / 5 -SizeUtils.dp2px(5F)
    }

    //这样可以让添加图片方法一直在最后一项
    override fun getItemViewType(position: Int): Int {
        // With 3 pictures the count is 4, so position 3 is the add cell; with 9 pictures no
        // position is.
        return if (data.size<9&&position==count-1){
            TYPE_ADD
        }else{
            TYPE_IMAGE
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewType = getItemViewType(position)
        var convertView = convertView
        //convertView第一次必定是空的
        if (convertView == null){
            if (viewType == TYPE_IMAGE){
                val binding = ItemShopAddPicBinding.inflate(LayoutInflater.from(context), parent, false)
                convertView = binding.root
                // The holder's init stores it as the root's tag, so the result need not be kept.
                PicHolder(binding)
            }else{
                val binding = ItemShopAddPicAddBinding.inflate(LayoutInflater.from(context), parent, false)
                convertView = binding.root
                AddHolder(binding)
            }
        }

        if (viewType==TYPE_ADD){
            setAdd(convertView!!.getTag(R.id.TAG_HOLDER) as AddHolder)
        }else{
            setImage(convertView!!.getTag(R.id.TAG_HOLDER) as PicHolder,position)
        }

       return convertView!!
    }

    override fun getItem(position: Int): Any {
        return Any()
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Caps the grid at nine cells: one cell per picture, plus one add cell until nine pictures
     * fill it.
     */
    override fun getCount(): Int {
        return if (data.size<9){
            data.size+1
        }else{
            9
        }
    }

    inner class PicHolder(binding: ItemShopAddPicBinding){
        val ivPic:CornerImageView
        val ivRemove:ImageView
        init {
            ivPic = binding.ivPic
            ivPic.layoutParams.height = height
            ivPic.setRadius(5)
            ivRemove = binding.ivRemove
            binding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }

    inner class AddHolder(binding: ItemShopAddPicAddBinding){
        val ivPic:ImageView
        init {
            ivPic = binding.ivPic
            ivPic.layoutParams.height = height
            binding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }

    private fun setImage(holder:PicHolder,position: Int){
        val bean = data[position]
        // A local path takes priority over the url; when the path is blank the url must be
        // non-null.
        if (bean.path.isNullOrBlank()){
            GlideEngine.loadImage(context,bean.url!!,holder.ivPic,R.drawable.default_image)

        }else{
            GlideEngine.loadImage(context,bean.path!!,holder.ivPic,R.drawable.default_image)
        }
        holder.ivPic.setOnClickListener{
            KeyboardUtils.hideSoftInput(it)
            showLargePic(position)
        }

        holder.ivRemove.setOnClickListener {
            // position was captured when this view was bound; notifyDataSetChanged rebinds every
            // cell, so later listeners get fresh indexes.
            data.removeAt(position)
            notifyDataSetChanged()
        }

    }

    private fun setAdd(holder:AddHolder){
        holder.ivPic.setOnClickListener {
            onAdd()
        }
    }

    /**
     * 打开大图预览
     */
    private fun showLargePic(i:Int){
        val selectList:MutableList<LocalMedia> = ArrayList<LocalMedia>()
        // Keeps data order, so index i points at the tapped picture.
        data.forEach {
            if (it.path.isNullOrBlank()){
                //没有本地路径时使用url显示
                selectList.add(LocalMedia(it.url,0,PictureMimeType.ofImage(),FileUtils.getFileExtension(it.url)))
            }else{
                //图片存在手机本地，使用本地路径
                selectList.add(LocalMedia(it.path,0,PictureMimeType.ofImage(),FileUtils.getFileExtension(it.path)))
            }
        }
        // context must be an Activity here, or the cast throws.
        PictureSelector.create(context as Activity)
            .themeStyle(R.style.picture_white_style) // xml设置主题
            .openExternalPreview(i,selectList)
    }


}
