/*
 * Defines a city record that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. Each JSON key is bound to a constructor property through its
 * SerializedName, while selected has no annotation and holds selection state. writeToParcel and
 * CREATOR.createFromParcel work as a pair. The reader must consume values in exactly the order and
 * shape the writer emits them, so adding or moving a property means changing both sides together.
 */
package com.telnevik.xunta.model.login.region

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults give 0 for several numeric ids and null for strings, coordinates and
 * cityId, so a defaulted id and a real id of 0 look the same.
 */
data class City(@SerializedName("oldCityId")
                val oldCityId: String? = null,
                @SerializedName("latitude")
                val latitude: Double? = null,
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("id")
                val id: Int? = 0,
                @SerializedName("sort")
                val sort: Int? = 0,
                @SerializedName("provinceId")
                val provinceId: Int? = 0,
                @SerializedName("oldProvinceId")
                val oldProvinceId: String? = null,
                @SerializedName("countryId")
                val countryId: Int? = 0,
                @SerializedName("oldCountryId")
                val oldCountryId: String? = null,
                @SerializedName("longitude")
                val longitude: Double? = null,
                var selected: Boolean = false,
                @SerializedName("city")
                val city: String? = null,
                @SerializedName("cityId")
                val cityId: Int? = null,
                @SerializedName("country")
                val country: String? = null,
                @SerializedName("province")
                val province: String? = null) : Area(), Parcelable {
    /**
     * Returns 0 because no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Each nullable number is written as a presence flag, then its value only when present.
     * Strings go straight through writeString, which records null on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oldCityId)
        // Example: a null latitude writes just 0. A latitude of 31.5 writes 1 and then 31.5, and
        // the reader reads a double only after it sees a non-zero flag.
        if (latitude == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        dest.writeString(name)
        if (id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (sort == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        if (provinceId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(provinceId)
        }
        dest.writeString(oldProvinceId)
        if (countryId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(countryId)
        }
        dest.writeString(oldCountryId)
        if (longitude == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        // selected is non-null, so it is stored as a plain 1 or 0 with no presence flag.
        dest.writeInt(if (selected)
            1
        else
            0)
        dest.writeString(city)
        if (cityId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        dest.writeString(country)
        dest.writeString(province)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            // Arguments are read positionally in the same sequence writeToParcel used. Each flag
            // read decides whether the next value is read or the property becomes null. Any
            // mismatch in order or type shifts every later read.
            override fun createFromParcel(source: Parcel) = City(source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble(),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                source.readString(),
                source.readString())

            // Allocates an array of the requested size with every slot null, for Parcelable array
            // handling.
            override fun newArray(size: Int) = arrayOfNulls<City>(size)
        }
    }
}
