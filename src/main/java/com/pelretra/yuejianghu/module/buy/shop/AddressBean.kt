/*
 * An address record that Android can pass between components as a Parcelable. The secondary
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. Only isDefault is mutable.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.os.Parcel
import android.os.Parcelable

data class AddressBean(
		val address: String,
		val city: String,
		val district: String,
		val id: Int,
		var isDefault: Int,
		val linkman: String,
		val phone: String,
		val province: String,
		val userId: Int
) : Parcelable {
    /**
     * The read order must mirror writeToParcel field for field (three strings, two ints, three
     * strings, one int); reordering either side silently shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeInt(id)
        parcel.writeInt(isDefault)
        parcel.writeString(linkman)
        parcel.writeString(phone)
        parcel.writeString(province)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up this static field to unparcel objects and allocate
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(parcel: Parcel): AddressBean {
            return AddressBean(parcel)
        }

        override fun newArray(size: Int): Array<AddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
