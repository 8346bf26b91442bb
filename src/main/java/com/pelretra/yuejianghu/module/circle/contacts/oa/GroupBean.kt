/*
 * Carries a group's id and name between screens as a Parcelable, written and read back in the
 * order id then name.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.os.Parcel
import android.os.Parcelable

data class GroupBean(var id: Int, var name: String) : Parcelable {
    /**
     * Outside the primary constructor, so equals, hashCode and the parcel all ignore it; an
     * unparcelled copy starts false.
     */
    var isChecked: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
        )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(id)
        parcel?.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupBean> {
        override fun createFromParcel(parcel: Parcel): GroupBean {
            return GroupBean(parcel)
        }

        override fun newArray(size: Int): Array<GroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
