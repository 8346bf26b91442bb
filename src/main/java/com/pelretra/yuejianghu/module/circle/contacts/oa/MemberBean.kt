/*
 * A member record carried between screens as an Intent extra through Parcelable. writeToParcel and
 * the Parcel constructor must use the same field order (avatar, id, nickname, staffLevel), or the
 * values come back in the wrong fields.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.os.Parcel
import android.os.Parcelable

data class MemberBean(var avatar: String,
                      var id: Int,
                      var nickname: String,
                      var staffLevel: Int): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeInt(staffLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild a MemberBean from a parcel. newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<MemberBean> {
        override fun createFromParcel(parcel: Parcel): MemberBean {
            return MemberBean(parcel)
        }

        override fun newArray(size: Int): Array<MemberBean?> {
            return arrayOfNulls(size)
        }
    }
}
