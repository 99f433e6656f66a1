/*
 * Holds five boolean flags, read by Gson from upper-case JSON keys, that mark whether voice, text,
 * image, video and location chat messages are paid, and passes them between Android components as
 * a Parcelable. Each flag is written as an int, 1 or 0, and the CREATOR reads them back into the
 * constructor.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatPaid(
    @SerializedName("ENABLE_VOICE_PAID")
    var eNABLEVOICEPAID: Boolean = false,
    @SerializedName("ENABLE_TEXT_PAID")
    var eNABLETEXTPAID: Boolean = false,
    @SerializedName("ENABLE_IMAGE_PAID")
    var eNABLEIMAGEPAID: Boolean = false,
    @SerializedName("ENABLE_VIDEO_PAID")
    var eNABLEVIDEOPAID: Boolean = false,
    @SerializedName("ENABLE_LOCATION_PAID")
    var eNABLELOCATIONPAID: Boolean = false
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel, because swapping two lines
     * would silently swap those flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (eNABLEVOICEPAID) 1 else 0)
        parcel.writeInt(if (eNABLETEXTPAID) 1 else 0)
        parcel.writeInt(if (eNABLEIMAGEPAID) 1 else 0)
        parcel.writeInt(if (eNABLEVIDEOPAID) 1 else 0)
        parcel.writeInt(if (eNABLELOCATIONPAID) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatPaid> {
        override fun createFromParcel(parcel: Parcel): ChatPaid {
            // Any nonzero int reads as true, so the ints 1,0,0,0,1 give a paid voice and a paid
            // location.
            return ChatPaid(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatPaid?> {
            return arrayOfNulls(size)
        }
    }
}
