package com.jalnevo.ali.media

import android.os.Parcel
import android.os.Parcelable

/**
 * One picked or recorded clip: its file, mime type ("video…" or "image…"), and the part used, from
 * startTime for duration (ms).
 */
class MediaInfo() : Parcelable {
    var filePath: String? = null
    var mimeType: String? = null
    /**
     * MultiMediaView leaves this at 0, so the clip is used from its beginning.
     */
    var startTime: Long = 0
    /**
     * This is in milliseconds. MultiMediaView gives pictures IMAGE_DURATION.
     */
    var duration: Int = 0

    /**
     * Fields are read by position in the order writeToParcel wrote them. Change both together.
     */
    constructor(parcel: Parcel) : this() {
        filePath = parcel.readString()
        mimeType = parcel.readString()
        startTime = parcel.readLong()
        duration = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(mimeType)
        parcel.writeLong(startTime)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(parcel: Parcel): MediaInfo {
            return MediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<MediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
