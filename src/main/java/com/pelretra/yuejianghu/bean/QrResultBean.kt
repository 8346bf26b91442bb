package com.pelretra.yuejianghu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Answer to a scanned code: a url to open, or, when url is empty, the store (id, name) to pay.
 */
data class QrResultBean(
    val id: Int = 0,
    val name: String = "",
    val url: String? = null
) : Parcelable {

    /**
     * Read in writeToParcel's order: id, name, url. url may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // writeString accepts null, so a missing url survives the round trip.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrResultBean> {
        override fun createFromParcel(parcel: Parcel): QrResultBean {
            return QrResultBean(parcel)
        }

        override fun newArray(size: Int): Array<QrResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
