/*
 * Shows music tracks in a RecyclerView, with an optional first row holding a four-column grid of
 * music types drawn by MusicTypeAdapter. The header exists only when types is non-null and
 * non-empty, and that same check shifts positions by one in getItemViewType, getItemCount and
 * setItem. Tapping a row stops playback, marks only that track checked and streams its playUrl.
 * The use button posts MUSIC_SELECTED with a file under MUSIC_PATH named by track id, and
 * downloads that file first if it is missing. Like toggles go through activity.netSubscriber and
 * change isLove only on success.
 */
package com.pelretra.yuejianghu.module.video

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.MUSIC_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.HeaderMusicBinding
import com.pelretra.yuejianghu.databinding.ItemMusicBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.helper.VoicePlayer
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.video.bean.MusicBean
import com.pelretra.yuejianghu.module.video.bean.MusicTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.widget.CornerImageView
import org.greenrobot.eventbus.EventBus

class MusicAdapter(val activity: BaseActivity, private val types: List<MusicTypeBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds tracks only, so with a header a track's adapter position is its index plus one.
     */
    val musics: ArrayList<MusicBean> = arrayListOf()

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header only when there are types to show.
        return if (types == null || types.isEmpty()) TYPE_ITEM
        else if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != TYPE_HEADER) {
            val itemBinding = ItemMusicBinding.inflate(LayoutInflater.from(activity), parent, false)
            ItemHolder(itemBinding)
        } else {
            val headBinding = HeaderMusicBinding.inflate(LayoutInflater.from(activity), parent, false)
            HeaderHolder(headBinding)
        }
    }

    override fun getItemCount(): Int {
        val size = musics.size
        // For example, 10 tracks with types gives 11 rows.
        return if (types == null || types.isEmpty()) size else size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != TYPE_HEADER) {
            setItem(holder as ItemHolder, position)
        } else {
            setHeader(holder as HeaderHolder)
        }
    }

    fun refreshData(data: List<MusicBean>) {
        musics.clear()
        musics.addAll(data)
        // The list is replaced outright, so the whole list is redrawn rather than updated per
        // item.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<MusicBean>) {
        musics.addAll(data)
        // itemCount already counts the new tracks and the header. With 10 old tracks, 5 new ones
        // and a header, itemCount is 16 and insertion starts at 11, the position of the first new
        // track.
        notifyItemRangeInserted(itemCount - data.size, data.size)
    }

    inner class HeaderHolder(binding: HeaderMusicBinding) : RecyclerView.ViewHolder(binding.root) {
        val rv: RecyclerView = binding.rv
        var adapter: MusicTypeAdapter? = null

        init {
            // The inner grid does not scroll on its own, so the outer list handles scrolling.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = GridLayoutManager(activity, 4)
            rv.addItemDecoration(GridItemDecoration(4, SizeUtils.dp2px(10f), false))
        }
    }

    private fun setHeader(holder: HeaderHolder) {
        // The adapter is built once per holder. types!! holds because TYPE_HEADER only arises when
        // types is non-empty.
        if (holder.adapter == null) {
            holder.adapter = MusicTypeAdapter(activity, types!!)
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.notifyDataSetChanged()
        }
    }

    inner class ItemHolder(binding: ItemMusicBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSinger: TextView = binding.tvSinger
        val tvDuration: TextView = binding.tvDuration
        val tvUse: TextView = binding.tvUse
        val ivLove: ImageView = binding.ivLove
    }

    private fun setItem(holder: ItemHolder, position: Int) {
        // Converts the adapter position into an index into musics by removing the header offset.
        val cur = if (types == null || types.isEmpty()) position else position - 1
        val bean = musics[cur]
        GlideEngine.loadImage(activity, bean.cover, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.name
        holder.tvSinger.text = bean.author
        holder.tvDuration.text = dealDuration(bean.duration)
        holder.ivLove.setImageResource(if (bean.isLove == 1) R.drawable.comment_star_y else R.drawable.comment_star_n)
        // Listeners read musics[cur] when clicked, so they act on whatever track sits at that
        // index then.
        holder.ivLove.setOnClickListener {
            if (musics[cur].isLove == 0) loveAddTask(musics[cur])
            else loveRemoveTask(musics[cur])
        }
        // Only the checked, meaning currently playing, row offers the use button.
        holder.tvUse.visibility = if (bean.checked) View.VISIBLE else View.GONE
        holder.tvUse.setOnClickListener {
            val local = getLocalPath(musics[cur].id.toString())
            if (local == null) downloadTask(musics[cur].playUrl, musics[cur].id)
            else EventBus.getDefault().post(EventEntity(EventType.MUSIC_SELECTED, local))
        }
        holder.itemView.setOnClickListener {
            VoicePlayer.stopPlay()
            // Every track is cleared first, so exactly one stays checked after the redraw.
            for (m in musics) {
                m.checked = false
            }
            musics[cur].checked = true
            notifyDataSetChanged()
            VoicePlayer.startPlay(musics[cur].playUrl)
        }
    }

    /**
     * Returns the first file in MUSIC_PATH whose name without extension equals id, such as 42.mp3
     * for id 42, or null if none matches.
     */
    internal fun getLocalPath(id: String): String? {
        val list = FileUtils.listFilesInDir(MUSIC_PATH)
        if (list.isEmpty()) return null
        for (f in list) {
            if (FileUtils.getFileNameNoExtension(f) == id) return f.absolutePath
        }
        return null
    }

    /**
     * For example, 125 seconds is 2 minutes and 5 seconds, giving 02:05. Minutes are not capped,
     * so 6000 seconds gives 100:00.
     */
    private fun dealDuration(total: Int): String {
        val minute = total / 60
        val second = total % 60
        return "${transTwo(minute)}:${transTwo(second)}"
    }

    /**
     * Pads 0 to 9 with a leading zero.
     */
    private fun transTwo(i: Int) = if (i < 10) "0$i" else "$i"

    internal fun loveAddTask(bean: MusicBean) {
        activity.netSubscriber?.musicLikeAdd(bean.id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                // isLove changes only after the server reports success, and the full redraw then
                // updates the star.
                bean.isLove = 1
                notifyDataSetChanged()
            }
        })
    }

    internal fun loveRemoveTask(bean: MusicBean) {
        // The remove call takes a JSON array of ids, here with a single element.
        val ids = arrayOf(bean.id)
        activity.netSubscriber?.musicLikeRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                bean.isLove = 0
                notifyDataSetChanged()
            }
        })
    }

    internal fun downloadTask(url: String, id: Int) {
        // The name is id plus .mp3, matching what getLocalPath looks for, so a later tap uses the
        // stored file instead of downloading again.
        val path = MUSIC_PATH + id + ".mp3"
        activity.netSubscriber?.download(url, path, object : NetStateCallback<String> {
            override fun onStart() {
                super.onStart()
                // The progress bar is shown when the download starts and dismissed in onFinish.
                activity.progressBar?.show()
            }

            override fun onSuccess(t: String) {
                // Posts the callback's result string as the selection, the same event the
                // local-file branch sends.
                EventBus.getDefault().post(EventEntity(EventType.MUSIC_SELECTED, t))
            }

            override fun onFinish() {
                super.onFinish()
                activity.progressBar?.dismiss()
            }
        })
    }

    companion object {
        /**
         * These are distinct view type codes, so onCreateViewHolder can pick the holder.
         */
        const val TYPE_HEADER = -1
        const val TYPE_ITEM = -3
    }
}
