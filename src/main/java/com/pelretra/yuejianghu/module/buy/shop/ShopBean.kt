/*
 * Holds one shop's record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the twenty constructor fields in a fixed order, and the secondary
 * constructor reads them back in that same order. CREATOR calls that constructor to rebuild
 * instances. checked is not part of the parcel.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.os.Parcel
import android.os.Parcelable

data class ShopBean(
    val address: String,
    val aliVideoId: String,
    val city: String,
    val district: String,
    val duration: Int,
    var focusCount: Int,
    val focusTime: String?,
    val goodsCount: Int,
    val id: Int,
    val imageList: List<String>?,
    var isFocus: Int,
    var isOwner: Int,
    val lat: String,
    val lng: String,
    val logo: String,
    val name: String,
    val phone: String,
    val province: String,
    val userId: Int,
    val videoCover: String) : Parcelable {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the parcel; an unparcelled instance always starts unchecked.
     */
    var checked: Boolean = false

    /**
     * Each read must match the write order in writeToParcel one for one; moving or adding a field
     * on only one side shifts every later value, and ints get read as strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(aliVideoId)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeInt(duration)
        parcel.writeInt(focusCount)
        parcel.writeString(focusTime)
        parcel.writeInt(goodsCount)
        parcel.writeInt(id)
        // Pairs with createStringArrayList in the parcel constructor; both handle a null list.
        parcel.writeStringList(imageList)
        parcel.writeInt(isFocus)
        parcel.writeInt(isOwner)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(province)
        parcel.writeInt(userId)
        parcel.writeString(videoCover)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<ShopBean> {
        override fun createFromParcel(parcel: Parcel): ShopBean {
            return ShopBean(parcel)
        }

        override fun newArray(size: Int): Array<ShopBean?> {
            return arrayOfNulls(size)
        }
    }
}
