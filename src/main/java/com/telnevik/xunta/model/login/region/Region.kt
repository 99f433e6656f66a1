/*
 * Holds a region's id, name and optional list of cities, read from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: id, name, then the city
 * list. Any new field has to be added to both methods at the same position.
 */
package com.telnevik.xunta.model.login.region

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Region(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("cityList")
        val cityList: MutableList<City>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Presence flag, then size and each element
        if (cityList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityList.size)
            for (city in cityList) {
                city.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            val id = parcel.readString()
            val name = parcel.readString()
            val cityList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<City>(size)
                var i = 0
                while (i != size) {
                    // Each City is read through City.CREATOR, which must consume exactly what
                    // City.writeToParcel wrote, or every later read shifts.
                    list.add(City.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            return Region(id, name, cityList)
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }
}
