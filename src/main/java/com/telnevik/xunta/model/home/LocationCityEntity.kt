/*
 * Holds a located city with its coordinates and its country and city identifiers, and makes it
 * Parcelable. The Parcel constructor reads memberNo, lat, lng, countryName, countryId, cityName
 * and cityId in the same order that writeToParcel writes them, so the two must change together.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 首页定位的城市
 */
data class LocationCityEntity(@SerializedName("memberNo")
                              val memberNo: String? = null,
                              @SerializedName("lat")
                              val lat: Double = -1.0,
                              @SerializedName("lng")
                              val lng: Double = -1.0,
                              @SerializedName("countryName")
                              val countryName: String? = null,
                              @SerializedName("countryId")
                              val countryId: Long? = 0,
                              @SerializedName("cityName")
                              val cityName: String? = null,
                              @SerializedName("cityId")
                              val cityId: Long? = -1L) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    /**
     * lat and lng are non-null Doubles and go in without a flag. Each of the two nullable Long ids
     * gets a 0/1 flag, so a null countryId writes only 0, and a cityId of -1 writes 1 and then -1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberNo)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(countryName)
        // Local copies let the compiler smart-cast the nullable ids to Long.
        val countryId = countryId
        if (countryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(countryId)
        }
        parcel.writeString(cityName)
        val cityId = cityId
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(cityId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel passes the Parcel to the Parcel constructor, and newArray returns an array
     * of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<LocationCityEntity> {
        override fun createFromParcel(parcel: Parcel): LocationCityEntity {
            return LocationCityEntity(parcel)
        }

        override fun newArray(size: Int): Array<LocationCityEntity?> {
            return arrayOfNulls(size)
        }
    }
}
