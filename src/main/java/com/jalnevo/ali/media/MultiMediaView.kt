/*
 * Lists media-store videos and images into mMedias, shows them through an inline adapter, and
 * tracks picks in mSelected, whose order gives the number drawn on each cell. loadMedia resets
 * both lists before it queries, so calling it again drops any selection. The next button passes a
 * copy of mSelected, so the listener can keep that list while later taps keep changing the
 * original.
 */
package com.jalnevo.ali.media

import android.content.Context
import android.graphics.Color
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.io.File

/**
 * The gallery for importing clips: the device's videos and pictures, newest first, four to a row.
 * A tap selects or unselects one (its number in the order shows on it); next hands the selected
 * ones, in that order, to the next listener. A picture lasts IMAGE_DURATION.
 */
class MultiMediaView : FrameLayout {
    private val mGridView = GridView(context)
    private val mNextView = TextView(context)
    /**
     * Picks are matched with MediaInfo's default equality, which is identity, so each selected
     * entry is the same object as its grid item.
     */
    private val mMedias = ArrayList<MediaInfo>()
    private val mSelected = ArrayList<MediaInfo>()
    private var mOnNextListener: ((ArrayList<MediaInfo>) -> Unit)? = null

    private val mAdapter = object : BaseAdapter() {
        override fun getCount(): Int = mMedias.size

        override fun getItem(position: Int): Any = mMedias[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled cells are reused as they are. A new cell is square, with its height a
            // quarter of the grid's current width, and holds the image first and the number label
            // second, the order getChildAt relies on.
            val item = convertView as FrameLayout? ?: FrameLayout(context).apply {
                layoutParams = AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, parent.width / COLUMNS)
                addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
                addView(TextView(context).apply { setTextColor(Color.WHITE) },
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            }
            val info = mMedias[position]
            // filePath cannot be null here because loadMedia adds only entries that have a path.
            Glide.with(item).load(File(info.filePath!!)).into(item.getChildAt(0) as ImageView)
            // A cell picked third shows 3; an unpicked cell gets an empty label, which also clears
            // a number left on a recycled cell.
            val index = mSelected.indexOf(info)
            (item.getChildAt(1) as TextView).text = if (index >= 0) "${index + 1}" else ""
            return item
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setBackgroundColor(Color.BLACK)
        mGridView.numColumns = COLUMNS
        mGridView.adapter = mAdapter
        mGridView.setOnItemClickListener { _, _, position, _ ->
            val info = mMedias[position]
            // remove returns false when the item was not picked, so one tap toggles it in or out;
            // unpicking shifts every later number down by one.
            if (!mSelected.remove(info)) mSelected.add(info)
            mAdapter.notifyDataSetChanged()
        }
        // The grid's bottom margin equals the bar height, so the last row is not hidden under the
        // next button.
        val barHeight = (48 * resources.displayMetrics.density).toInt()
        addView(mGridView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { bottomMargin = barHeight })
        mNextView.text = "下一步"
        mNextView.gravity = Gravity.CENTER
        mNextView.setTextColor(Color.WHITE)
        // Does nothing while no item is picked.
        mNextView.setOnClickListener { if (mSelected.isNotEmpty()) mOnNextListener?.invoke(ArrayList(mSelected)) }
        addView(mNextView, LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM))
    }

    fun setOnNextListener(listener: (ArrayList<MediaInfo>) -> Unit) {
        mOnNextListener = listener
    }

    /**
     * Reads the videos and pictures from the media store (the caller holds the storage permission).
     */
    fun loadMedia() {
        mMedias.clear()
        mSelected.clear()
        // The cursor indexes 0, 1 and 2 used below follow this array's order.
        val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATE_ADDED)
        val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)"
        val args = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        // A null cursor leaves the list empty; the grid is still refreshed.
        context.contentResolver.query(MediaStore.Files.getContentUri("external"), columns, selection, args,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val info = MediaInfo()
                info.filePath = cursor.getString(0)
                info.mimeType = cursor.getString(1)
                // Videos take the store's duration in ms, and images get IMAGE_DURATION, 3000.
                info.duration = if (info.mimeType?.startsWith("video") == true) cursor.getInt(2) else IMAGE_DURATION
                // Rows missing a path or a type are dropped.
                if (info.filePath != null && info.mimeType != null) mMedias.add(info)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        const val COLUMNS = 4
        const val IMAGE_DURATION = 3000
    }
}
