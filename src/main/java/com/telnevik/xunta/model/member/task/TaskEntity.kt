/*
 * Carries one task record parsed by Gson through the SerializedName keys and lets it be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * fixed field order. Nullable numbers and booleans are written as a presence flag followed by the
 * value, and strings are written directly. CREATOR is the entry point the Parcel machinery calls
 * to rebuild an instance.
 */
package com.telnevik.xunta.model.member.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 任务实体
 */
data class TaskEntity(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("requireNum") var requireNum: Int? = 0,//任务底层
    @SerializedName("iconPath") var iconPath: String? = null,
    @SerializedName("detailIconPath") var detailIconPath: String? = null,
    @SerializedName("detail") var detail: String? = null,
    @SerializedName("rewardDesc") var rewardDesc: String? = null,
    @SerializedName("finishNum") var finishNum: Int? = 0,//用户完成次数
    @SerializedName("isReceive") val isReceive: Boolean? = false,//是否领取奖励
    @SerializedName("receive") var receive: Boolean? = false,//用户是否领取奖励
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A flag of 0 yields null rather than the
     * property default: an id of 5 is stored as 1, 5 and reads back as 5, while a null id is
     * stored as a lone 0 and reads back as null, not 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel)
        {
            if (id == null) writeInt(0) else writeInt(1).also { writeInt(id) }
            writeString(code)
            writeString(name)
            if (requireNum == null) writeInt(0) else writeInt(1).also { writeInt(requireNum!!) }
            writeString(iconPath)
            writeString(detailIconPath)
            writeString(detail)
            writeString(rewardDesc)
            if (finishNum == null) writeInt(0) else writeInt(1).also { writeInt(finishNum!!) }
            // A boolean becomes flag 1 followed by 1 or 0. So isReceive=false is stored as 1, 0
            // and reads back as false.
            if (isReceive == null) writeInt(0) else writeInt(1).also { writeInt(if (isReceive!!) 1 else 0) }
            if (receive == null) writeInt(0) else writeInt(1).also { writeInt(if (receive!!) 1 else 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that it becomes the static CREATOR field Android looks up when
     * unparcelling. newArray returns an all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TaskEntity> {
        override fun createFromParcel(parcel: Parcel): TaskEntity {
            return TaskEntity(parcel)
        }

        override fun newArray(size: Int): Array<TaskEntity?> {
            return arrayOfNulls(size)
        }
    }
}
