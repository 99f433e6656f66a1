/*
 * Holds two optional City values that Gson fills from the JSON keys defaultData and matchData, and
 * makes them Parcelable. writeToParcel writes the default city first and the match city second,
 * each behind its flag, and createFromParcel reads them back in that same order.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.login.region.City

data class CityResult(
    @SerializedName("defaultData")
    var defaultCityData: City? = null,
    @SerializedName("matchData")
    var matchCityData: City? = null
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each city is preceded by a 0/1 presence flag
        val defaultCityData = this.defaultCityData
        if (defaultCityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultCityData.writeToParcel(parcel, flags)
        }
        val matchCityData = this.matchCityData
        if (matchCityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            matchCityData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityResult> {
        override fun createFromParcel(parcel: Parcel): CityResult {
            // Kotlin evaluates these arguments left to right, so the first flag read belongs to
            // defaultCityData. Swapping the arguments or the write order would give each city the
            // other's bytes.
            return CityResult(
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CityResult?> {
            return arrayOfNulls(size)
        }
    }


}
