/*
 * Holds one task record, with its fields mapped to JSON keys by Gson, and lets it be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in that same order, so any change to one must be made in the other
 * too. Strings are written directly. The nullable numbers and the Boolean are written as a flag
 * followed by a value.
 */
package com.telnevik.xunta.model.member.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 任务
 */
data class DailyTaskEntity(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("detail")
    var detail: String? = null,
    @SerializedName("finishNum")
    var finishNum: Int? = 0,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("receive")
    var receive: Boolean? = false,
    @SerializedName("requireNum")
    var requireNum: Int? = 0,
    @SerializedName("rewardCode")
    var rewardCode: String? = null,
    @SerializedName("rewardNum")
    var rewardNum: String? = null
) : Parcelable {
    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(detail)
        // For example, finishNum 5 writes 1 then 5, while null writes only 0, so the reader takes
        // a single int for that field.
        finishNum.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        id.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(name)
        // The Boolean is stored as an int: true writes 1,1, false writes 1,0 and null writes 0.
        receive.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        requireNum.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(rewardCode)
        writeString(rewardNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyTaskEntity> = object : Parcelable.Creator<DailyTaskEntity> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // its value, in the order writeToParcel used.
                DailyTaskEntity(
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString()
                )
            }

            // Returns an array of nulls that the framework fills when it unparcels arrays.
            override fun newArray(size: Int) = arrayOfNulls<DailyTaskEntity>(size)
        }
    }
}
