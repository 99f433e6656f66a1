/*
 * Holds the maintenance notice: a pop flag plus three language texts that Gson reads. It is
 * parcelled in a fixed order that createFromParcel reads back.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 系统维护通知。pop 为 true 时启动流程停在维护弹窗; 内容按语言取 (越南语用英文)。
 */
data class Notice(
    @SerializedName("pop")
    var pop: Boolean? = false,
    @SerializedName("zh-CN")
    var zhCN: String? = null,
    @SerializedName("zh-HK")
    var zhHK: String? = null,
    @SerializedName("en-US")
    var enUS: String? = null
) : Parcelable {

    // Presence flag (0 = null) followed by the boolean as 0/1, then the three texts.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so that the null check and the write see the same value of the mutable
        // property.
        val pop = pop
        if (pop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pop) 1 else 0)
        }
        parcel.writeString(zhCN)
        parcel.writeString(zhHK)
        parcel.writeString(enUS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        /**
         * A pop written as null comes back as null, not as the constructor default false.
         */
        override fun createFromParcel(parcel: Parcel): Notice {
            // The first int is the presence flag, and a second int is read only when that flag is
            // non-zero. For example, true arrives as 1, 1; false as 1, 0; null as a single 0.
            return Notice(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }
}
