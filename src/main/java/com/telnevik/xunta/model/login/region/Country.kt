/*
 * Defines a country record that Gson parses and that is passed as a Parcelable, using the same
 * flag-then-value layout as City. The writer and CREATOR must stay in lockstep: showClient, code,
 * name, id, sort, then selected.
 */
package com.telnevik.xunta.model.login.region

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Country(@SerializedName("showClient")
                   val showClient: Int? = 0,
                   @SerializedName("code")
                   val code: String? = null,
                   @SerializedName("name")
                   val name: String? = null,
                   @SerializedName("id")
                   val id: Long? = 0,
                   @SerializedName("sort")
                   val sort: Int? = 0,
                   var selected: Boolean = false) : Area(), Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable number gets a 0 or 1 presence flag before its value. code and name go through
     * writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (showClient == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(showClient)
        }
        dest.writeString(code)
        dest.writeString(name)
        // id is a Long, so its value uses writeLong, and the reader must call readLong to keep
        // later reads aligned.
        if (id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (sort == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        // selected is always present and is stored as 1 or 0 with no flag.
        dest.writeInt(if (selected)
            1
        else
            0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            // The first argument is showClient: a 0 flag yields null, otherwise the next int is
            // read.
            override fun createFromParcel(source: Parcel) = Country(if (source.readInt() == 0)
                null
            else
                source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readLong(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                source.readInt() != 0)

            // Allocates an array of the requested size with every slot null, for Parcelable array
            // handling.
            override fun newArray(size: Int) = arrayOfNulls<Country>(size)
        }
    }
}
