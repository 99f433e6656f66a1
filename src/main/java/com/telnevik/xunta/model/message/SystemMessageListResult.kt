/*
 * Holds an unread count and a list of SystemListBean items, filled by Gson from the "unreadCount"
 * and "list" keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or every later value is read
 * from the wrong place.
 */
package com.telnevik.xunta.model.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zentevel.utillibrary.model.conversation.SystemListBean

data class SystemMessageListResult(
    @SerializedName("unreadCount")
    val unreadCount: Int? = null,
    @SerializedName("list")
    val list: List<SystemListBean>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 marker before each nullable field lets null survive the round trip; for
        // example, an unreadCount of 5 is written as 1 then 5, and null is written as a lone 0.
        if (unreadCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(unreadCount)
        }
        if (list == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SystemMessageListResult> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SystemMessageListResult =
            SystemMessageListResult(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                if (parcel.readInt() != 0) ArrayList<SystemListBean?>().apply {
                    // Reads the item count that writeToParcel wrote and then that many items,
                    // using this class's class loader to resolve each one.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(SystemMessageListResult::class.java.classLoader))
                    }
                } as List<SystemListBean> else null
            )

        override fun newArray(size: Int): Array<SystemMessageListResult?> = arrayOfNulls(size)
    }
}
