/*
 * Clears the video chosen in ItemEditActivity by hiding the keyboard and nulling mVideoId and
 * mVideoCover. It then blanks the cover image and hides the remove and play icons.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.pelretra.yuejianghu.databinding.ActivityItemEditBinding

class VideoRemoveListener(private val binding: ActivityItemEditBinding,
                          private val activity: ItemEditActivity)
    : View.OnClickListener {
    override fun onClick(view: View) {
        KeyboardUtils.hideSoftInput(view)
        activity.mVideoId = null
        activity.mVideoCover = null
        binding.ivVideoCover.setImageBitmap(null)
        // INVISIBLE keeps both icons' layout space.
        binding.ivVideoRemove.visibility = View.INVISIBLE
        binding.ivVideoPlay.visibility = View.INVISIBLE
    }
}
