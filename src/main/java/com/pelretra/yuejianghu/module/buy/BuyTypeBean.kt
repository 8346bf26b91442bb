/*
 * Holds a category's id, image URL and name, and carries them through a Parcel. The constructor
 * reads fields in the same order writeToParcel writes them.
 */
package com.pelretra.yuejianghu.module.buy

import android.os.Parcel
import android.os.Parcelable

open class BuyTypeBean(val id: Int, val imageUrl: String, val name: String) : Parcelable {

    override fun toString(): String {
        return "id=$id;name=$name;url=$imageUrl"
    }

    /**
     * Reads the int id, then imageUrl, then name. This order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
    }

    /**
     * Parcel uses this to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<BuyTypeBean> {
        override fun createFromParcel(parcel: Parcel): BuyTypeBean {
            return BuyTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<BuyTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
