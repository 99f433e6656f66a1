/*
 * Carries the per-language update notes that Gson fills from the zh-CN, zh-HK and en-US keys. As a
 * Parcelable it writes and reads back the three strings in one fixed order.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 版本更新说明, 按语言给出。
 */
data class Note(
    @SerializedName("zh-CN")
    var zhCN: String? = null,
    @SerializedName("zh-HK")
    var zhHK: String? = null,
    @SerializedName("en-US")
    var enUS: String? = null
) : Parcelable {

    /**
     * The field order here must match the order createFromParcel reads. writeString also carries a
     * null text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhCN)
        parcel.writeString(zhHK)
        parcel.writeString(enUS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Note> {
        override fun createFromParcel(parcel: Parcel): Note {
            // The reads are positional in the order written, so swapping two of them would
            // silently mix up the languages.
            return Note(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Note?> {
            return arrayOfNulls(size)
        }
    }
}
