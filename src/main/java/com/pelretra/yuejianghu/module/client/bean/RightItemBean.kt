/*
 * Carries one rights entry and implements Parcelable by hand so it can be passed through a Parcel,
 * with the Parcel constructor and writeToParcel sharing one fixed field order.
 */
package com.pelretra.yuejianghu.module.client.bean

import android.os.Parcel
import android.os.Parcelable

data class RightItemBean(val description: String, val icon: String, val id: Int, val title: String, val content: String): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Because of !!, a null
     * string in the parcel throws here.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<RightItemBean> {
        override fun createFromParcel(parcel: Parcel): RightItemBean {
            return RightItemBean(parcel)
        }

        override fun newArray(size: Int): Array<RightItemBean?> {
            return arrayOfNulls<RightItemBean>(size)
        }
    }
}
