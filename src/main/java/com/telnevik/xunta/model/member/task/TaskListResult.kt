/*
 * Groups the newbie and daily task lists with the two flags that mark whether daily and newbie
 * tasks show a red dot, and parcels them by nesting TaskEntity records. Each list is written as a
 * presence flag, its size, and then every entity's own parcel data back to back. The constructor
 * rebuilds the lists by reading in that same sequence.
 */
package com.telnevik.xunta.model.member.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaskListResult(
    var newbieTask: List<TaskEntity>? = null,
    var dailyTask: List<TaskEntity>? = null,
    var dailyTasks: List<TaskEntity>? = null,
    @SerializedName("dailyPop") var dailyPop: Boolean? = false,//每日任务是否显示红点
    @SerializedName("newbiePop") var newbiePop: Boolean? = null//新手任务是否显示红点
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { TaskEntity.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { TaskEntity.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { TaskEntity.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel)
        {
            // The write order newbieTask, dailyTask, dailyTasks, dailyPop, newbiePop must match
            // the constructor's reads, because any shift misreads every later field.
            if (newbieTask == null) writeInt(0) else writeInt(1).also {
                writeInt(newbieTask!!.size)
                // Each entity writes itself directly into the same parcel using the outer flags,
                // leaving no separator between records.
                newbieTask!!.map {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (dailyTask == null) writeInt(0) else writeInt(1).also {
                writeInt(dailyTask!!.size)
                dailyTask!!.map {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (dailyTasks == null) writeInt(0) else writeInt(1).also {
                writeInt(dailyTasks!!.size)
                dailyTasks!!.map {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (dailyPop == null) writeInt(0) else writeInt(1).also { writeInt(if (dailyPop!!) 1 else 0) }
            if (newbiePop == null) writeInt(0) else writeInt(1).also { writeInt(if (newbiePop!!) 1 else 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskListResult> {
        override fun createFromParcel(parcel: Parcel): TaskListResult {
            return TaskListResult(parcel)
        }

        override fun newArray(size: Int): Array<TaskListResult?> {
            return arrayOfNulls(size)
        }
    }
}
