/*
 * Holds one wallet change record that Gson fills through the SerializedName keys, and flattens it
 * into an Android Parcel. writeToParcel emits the nine fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must be changed together. CREATOR is
 * what Android calls to rebuild instances.
 */
package com.telnevik.xunta.model.member.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON therefore keep 0 or null.
 */
data class WalletConsumeEntity(
        @SerializedName("type") val type: Int? = 0,//来源，
        @SerializedName("typeName") val typeName: String? = null,
        @SerializedName("addType") val addType: Int? = 0,//1为+  非1为-，
        @SerializedName("amount") val amount: Int? = 0,//改变价值
        @SerializedName("createDate") val createDate: Long? = 0,
        @SerializedName("isAvatarDisplay") val isAvatarDisplay: Int? = 0,//是否显示头像，
        @SerializedName("walletDetailAvatarUrl") val walletDetailAvatarUrl: String? = null,//头像地址，
        @SerializedName("avatarGender") val avatarGender: Int? = 0,//性别，
        @SerializedName("targetName") val targetName: String? = null//头像持有者名字
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * A null number writes the flag 0 alone. For example, amount = 50 writes 1 and then 50.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type)
        }
        // Strings carry no separate flag because writeString records null itself and readString
        // returns it.
        writeString(typeName)
        if (addType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(addType)
        }
        if (amount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(amount)
        }
        if (createDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // createDate is the only Long, so the reader must use readLong here to keep later
            // fields aligned.
            writeLong(createDate)
        }
        if (isAvatarDisplay == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isAvatarDisplay)
        }
        writeString(walletDetailAvatarUrl)
        if (avatarGender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(avatarGender)
        }
        writeString(targetName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletConsumeEntity> = object : Parcelable.Creator<WalletConsumeEntity> {
            override fun createFromParcel(source: Parcel): WalletConsumeEntity =
                    WalletConsumeEntity(source)

            override fun newArray(size: Int): Array<WalletConsumeEntity?> = arrayOfNulls(size)
        }
    }
}
