/*
 * Holds one page of the home list together with paging and account fields, and makes it Parcelable
 * so Android can pass it between components. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together. The CREATOR companion hands
 * each Parcel to that constructor. List entries use HomeListEntity's own parceling, with an item
 * count written ahead of them.
 */
package com.telnevik.xunta.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 首页列表数据实体
 */
data class HomeListResult(var list: MutableList<HomeListEntity>? = null,    // 列表
                          @SerializedName("end")
                          val end: Boolean = false,                    // 是否结束
                          @SerializedName("newJoin")
                          val newJoin: Long? = -1L,
                          @SerializedName("lastLoginDate")
                          val lastLoginDate: Long? = -1L,             // 最后登陆时间
                          @SerializedName("joinDate")
                          val joinDate: Long? = -1L,                  // 注册时间
                          @SerializedName("nextRuleKey")
                          val nextRuleKey: String? = null,            // 下一次请求key
                          @SerializedName("key")
                          val key: String? = null,
                          @SerializedName("nextRule")
                          val nextRule: String? = null,
                          @SerializedName("status")
                          val status: Int? = 0
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                // The count written ahead of the entries tells how many HomeListEntity records
                // follow. Each createFromParcel call moves the Parcel past one entry, so a count
                // of 2 reads two entries before the end flag.
                val size = parcel.readInt()
                val items = ArrayList<HomeListEntity>(size)
                for (i in 0 until size) {
                    items.add(HomeListEntity.CREATOR.createFromParcel(parcel))
                }
                items
            },
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Writes the list, then end as 1 or 0, then the three Long fields, the three Strings and
     * status. A null Long or status is written as a single 0; a present value is written as 1 and
     * then the value, so newJoin 5 becomes 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = list
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (entity in items) {
                entity.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (end) 1 else 0)
        // Copying the property into a local lets the compiler smart-cast it to a non-null Long for
        // writeLong.
        val newJoin = newJoin
        if (newJoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(newJoin)
        }
        val lastLoginDate = lastLoginDate
        if (lastLoginDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastLoginDate)
        }
        val joinDate = joinDate
        if (joinDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(joinDate)
        }
        // writeString accepts null, so these three Strings need no presence flag, and readString
        // in the constructor gives the null back.
        parcel.writeString(nextRuleKey)
        parcel.writeString(key)
        parcel.writeString(nextRule)
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeListResult> {
        override fun createFromParcel(parcel: Parcel): HomeListResult {
            return HomeListResult(parcel)
        }

        override fun newArray(size: Int): Array<HomeListResult?> {
            return arrayOfNulls(size)
        }
    }
}
