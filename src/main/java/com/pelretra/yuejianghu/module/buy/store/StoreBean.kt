/*
 * Carries one store's details between screens as a Parcelable data class. The reading constructor
 * rebuilds what writeToParcel wrote, field by field, and the CREATOR companion is how Android
 * calls that constructor. The checked flag is declared in the class body, so the data class's
 * equals, hashCode, copy and toString ignore it, and a rebuilt bean always starts unchecked.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.os.Parcel
import android.os.Parcelable

/**
 * The store twin of ShopBean. Parcel order is fixed: the reading constructor and writeToParcel
 * list the fields in the same order and with the same types.
 */
data class StoreBean(
    val address: String = "",
    val aliVideoId: String = "",
    val city: String = "",
    val district: String = "",
    var focusCount: Int = 0,
    val id: Int = 0,
    val imageList: List<String>? = null,
    val itemCount: Int = 0,
    var isFocus: Int = 0,
    var isOwner: Int = 0,
    val lat: String = "",
    val lng: String = "",
    val logo: String = "",
    val name: String = "",
    val phone: String = "",
    val province: String = "",
    val videoCover: String = ""
) : Parcelable {
    /**
     * Selection in edit mode only; not written to the parcel.
     */
    var checked: Boolean = false

    /**
     * Reads four strings, two ints, the string list, three ints and then seven strings, which is
     * exactly what writeToParcel writes; any mismatch shifts every field that follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(aliVideoId)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeInt(focusCount)
        parcel.writeInt(id)
        // Pairs with createStringArrayList in the reading constructor, so a null imageList is
        // written as a null list and read back as null.
        parcel.writeStringList(imageList)
        parcel.writeInt(itemCount)
        parcel.writeInt(isFocus)
        parcel.writeInt(isOwner)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(province)
        parcel.writeString(videoCover)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR, because Android finds a Parcelable's creator through the static field
     * of that name, which this companion becomes.
     */
    companion object CREATOR : Parcelable.Creator<StoreBean> {
        override fun createFromParcel(parcel: Parcel): StoreBean {
            return StoreBean(parcel)
        }

        /**
         * The caller fills these slots later, so every entry starts as null.
         */
        override fun newArray(size: Int): Array<StoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
