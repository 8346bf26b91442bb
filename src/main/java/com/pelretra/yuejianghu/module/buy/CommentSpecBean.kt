/*
 * Carries six values across Parcel boundaries, such as Intent extras. writeToParcel and the Parcel
 * constructor must use the same field order. CREATOR is what Android calls to rebuild instances.
 */
package com.pelretra.yuejianghu.module.buy

import android.os.Parcel
import android.os.Parcelable

class CommentSpecBean(
    val type: Int,
    val skuId: Int,
    val title: String,
    val url: String,
    val content: String,
    val orderId: Int
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: int, int, three strings, then int. The !!
     * throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(skuId)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(content)
        parcel.writeInt(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentSpecBean> {
        override fun createFromParcel(parcel: Parcel): CommentSpecBean {
            return CommentSpecBean(parcel)
        }

        override fun newArray(size: Int): Array<CommentSpecBean?> {
            return arrayOfNulls(size)
        }
    }

}
