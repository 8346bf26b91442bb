package com.pelretra.yuejianghu.module.video.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One short video with its author and music. The Int flags (isFocus, isLove, isShop, isStore) are
 * 1 for yes; the counters a tap changes are var. Parcel order is fixed: the reading constructor
 * and writeToParcel list the fields in the same order.
 */
data class VideoBean(
    val aliVideoId: String = "",
    val avatar: String = "",
    val cover: String = "",
    val id: Int = 0,
    val introduction: String = "",
    var isFocus: Int = 0,
    var isLove: Int = 0,
    val isShop: Int = 0,
    val isStore: Int = 0,
    var loveCount: Int = 0,
    val musicCover: String? = null,
    val musicId: Int = 0,
    val musicName: String? = null,
    val musicUrl: String? = null,
    val musicUseCount: Int = 0,
    val nickname: String = "",
    var presentCount: Int = 0,
    var replyCount: Int = 0,
    val shareCount: Int = 0,
    val shopId: Int = 0,
    val storeId: Int = 0,
    val userId: Int = 0
) : Parcelable {
    /**
     * Selection in edit mode only; not written to the parcel.
     */
    var checked: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliVideoId)
        parcel.writeString(avatar)
        parcel.writeString(cover)
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeInt(isFocus)
        parcel.writeInt(isLove)
        parcel.writeInt(isShop)
        parcel.writeInt(isStore)
        parcel.writeInt(loveCount)
        parcel.writeString(musicCover)
        parcel.writeInt(musicId)
        parcel.writeString(musicName)
        parcel.writeString(musicUrl)
        parcel.writeInt(musicUseCount)
        parcel.writeString(nickname)
        parcel.writeInt(presentCount)
        parcel.writeInt(replyCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(shopId)
        parcel.writeInt(storeId)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            return VideoBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
