package com.pelretra.yuejianghu.module.video

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalnevo.ali.editor.bean.AlivcEditInputParam
import com.pelretra.yuejianghu.databinding.ActivityMediaBinding
import com.pelretra.yuejianghu.module.BaseActivity

/**
 * Imports clips from the gallery: the media view picks them, then the editor opens on them with
 * the caller's edit settings. "from" is handed on to the editor unchanged.
 */
class MediaActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityMediaBinding
    private var mInputParam: AlivcEditInputParam? = null
    /**
     * Passed on to the editor unchanged; 0 when the caller sent none.
     */
    private var mFrom = 0

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityMediaBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        // Without "param" the next button does nothing, because the picked clips have no settings
        // to go into.
        mInputParam = intent.getParcelableExtra("param")
        mFrom = intent.getIntExtra("from", 0)
        mViewBinding.vMedia.setOnNextListener { mediaInfos ->
            mInputParam?.let {
                // The picked clips replace the caller's empty clip list; the other settings stay.
                it.mediaInfos = mediaInfos
                VideoEditActivity.startEdit(this, it, mFrom, null)
            }
        }
        mViewBinding.vMedia.loadMedia()
    }

    companion object {
        fun startImport(activity: Activity, inputParam: AlivcEditInputParam, from: Int) {
            val intent = Intent(activity, MediaActivity::class.java)
            // These keys must match the reads in afterCreate.
            intent.putExtra("param", inputParam)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }
}
