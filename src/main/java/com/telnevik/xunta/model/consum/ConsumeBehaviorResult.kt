/*
 * Combines an optional Result, an optional Content and a pass flag parsed from JSON, and flattens
 * them into a Parcel in the order result, content, pass. Nested objects are written inline through
 * their own writeToParcel and rebuilt through their CREATOR. createFromParcel therefore depends on
 * each nested type reading back exactly the bytes it wrote before the next flag can be found.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsumeBehaviorResult(
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("content")
    val content: Content? = null,
    @SerializedName("pass")
    val pass: Boolean? = false
): Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        // pass takes two ints, the presence flag and then 1 for true or 0 for false. null, false
        // and true become 0; 1,0; and 1,1.
        if (pass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pass) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumeBehaviorResult> {
        override fun createFromParcel(parcel: Parcel): ConsumeBehaviorResult {
            // On read, any nonzero second int for pass becomes true.
            return ConsumeBehaviorResult(
                if (parcel.readInt() == 0) null else Result.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ConsumeBehaviorResult?> {
            return arrayOfNulls(size)
        }
    }
}
