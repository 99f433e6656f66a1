/*
 * Describes a map place: a name and address from Gson, coordinates with no JSON keys, and a
 * selection flag. writeToParcel writes the strings directly, each coordinate as a presence marker
 * plus a double, and the flag as an int. createFromParcel reads the same sequence back.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MapAdressItem(
    @SerializedName("name") var name: String? = null,
    @SerializedName("address") var address: String? = null,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        }
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapAdressItem> {
        override fun createFromParcel(parcel: Parcel): MapAdressItem {
            return MapAdressItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MapAdressItem?> {
            return arrayOfNulls(size)
        }
    }


}
