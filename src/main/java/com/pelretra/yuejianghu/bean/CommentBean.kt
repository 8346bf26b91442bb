package com.pelretra.yuejianghu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * isOwner and isTop are Int flags (1 = yes), as in ReplyBean; isTop and topCount are var so a
 * like can change them in place.
 */
data class CommentBean(
    val avatar: String = "",
    val content: String = "",
    val createTime: String = "",
    val id: Int = 0,
    val isOwner: Int = 0,
    var isTop: Int = 0,
    val nickname: String = "",
    val replyCount: Int = 0,
    var topCount: Int = 0
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The order must match the Parcel constructor. A new field goes at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeInt(isOwner)
        parcel.writeInt(isTop)
        parcel.writeString(nickname)
        parcel.writeInt(replyCount)
        parcel.writeInt(topCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs the name CREATOR; a named companion object becomes the static field the
     * platform reads.
     */
    companion object CREATOR : Parcelable.Creator<CommentBean> {
        override fun createFromParcel(parcel: Parcel): CommentBean {
            return CommentBean(parcel)
        }

        override fun newArray(size: Int): Array<CommentBean?> {
            return arrayOfNulls(size)
        }
    }
}
