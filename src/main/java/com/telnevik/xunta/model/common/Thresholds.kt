/*
 * Holds up to four optional Double values that Gson fills from the JSON keys "1e-6" through
 * "1e-3", and lets them travel inside an Android Parcel. writeToParcel emits the four values in
 * declaration order, and createFromParcel reads them back in that same order, so the two must
 * change together. A field whose JSON key is missing stays null and is written as a single 0 int
 * with no double after it.
 */
package com.telnevik.xunta.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Thresholds(
    @SerializedName("1e-6")
    val jsonMember1e6: Double? = null,
    @SerializedName("1e-5")
    val jsonMember1e5: Double? = null,
    @SerializedName("1e-4")
    val jsonMember1e4: Double? = null,
    @SerializedName("1e-3")
    val jsonMember1e3: Double? = null
): Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, with only jsonMember1e4 = 0.5 set, the parcel holds int 0, int 0, int 1,
        // double 0.5, int 0.
        if (jsonMember1e6 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(jsonMember1e6)
        }
        if (jsonMember1e5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(jsonMember1e5)
        }
        if (jsonMember1e4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(jsonMember1e4)
        }
        if (jsonMember1e3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(jsonMember1e3)
        }
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thresholds> {
        override fun createFromParcel(parcel: Parcel): Thresholds {
            // Each argument reads a flag and then reads a double only when the flag is nonzero;
            // Kotlin evaluates the arguments left to right, which matches the write order.
            return Thresholds(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Thresholds?> {
            return arrayOfNulls(size)
        }
    }
}
