/*
 * Holds the daily and newbie task lists and makes them Parcelable by handing each element to
 * DailyTaskEntity's writer and CREATOR. Each list is written as a presence flag, then its size,
 * then its entries, and the reader follows that same order.
 */
package com.telnevik.xunta.model.member.task

import android.os.Parcel
import android.os.Parcelable

/**
 * 每日任务列表
 */
data class DailyTaskListResult(
    var dailyTaskList: List<DailyTaskEntity>? = null,
    var newbieTaskList: List<DailyTaskEntity>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A two-item list writes 1, 2 and then two entity records, an empty list writes 1, 0, and
        // null writes only 0.
        if (dailyTaskList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dailyTaskList!!.size)
            dailyTaskList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (newbieTaskList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(newbieTaskList!!.size)
            newbieTaskList!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyTaskListResult> = object : Parcelable.Creator<DailyTaskListResult> {
            // List(readInt()) reads the size and then calls CREATOR that many times in order, so
            // the daily list is fully read before the newbie flag.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DailyTaskListResult(
                    if (readInt() == 0) null else List(readInt()) { DailyTaskEntity.CREATOR.createFromParcel(parcel) },
                    if (readInt() == 0) null else List(readInt()) { DailyTaskEntity.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DailyTaskListResult>(size)
        }
    }
}
