/*
 * Describes one purchasable package that Gson decodes from JSON and that moves between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel form a matched pair: each
 * field is written and then read in constructor order. Each nullable Int and the nested TagVo is
 * preceded by a 0/1 presence flag. A field added, removed or reordered in one method must change
 * in the same position in the other, or every later field is read from the wrong offset.
 */
package com.telnevik.xunta.model.consum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * callPrice, selected and monthPrice are var, and a data class's equals and hashCode use every
 * constructor property, so setting them changes both.
 */
data class PackageListItem(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("currencyType")
        val currencyType: String? = null,
        @SerializedName("no")
        val no: String? = null,
        @SerializedName("tagVo")
        val tagVo: TagVo? = null,
        @SerializedName("originalPrice")
        val originalPrice: Double = 1.00,
        @SerializedName("currencySign")
        val currencySign: String? = null,
        @SerializedName("sort")
        val sort: Int? = null,
        @SerializedName("type")
        val type: Int? = -1,
        @SerializedName("imgUrl")
        val imgUrl: String? = null,
        @SerializedName("unit")
        val unit: Int? = null,
        @SerializedName("payMethod")
        val payMethod: Int? = null,
        @SerializedName("price")
        val price: Double = 0.00,
        @SerializedName("callPrice")
        var callPrice: Double = 0.00,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("packageNum")
        val packageNum: Int? = null,
        @SerializedName("groupCode")
        val groupCode: Int? = null,
        var selected: Boolean = false,
        var monthPrice: Double = 0.00
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(currencyType)
        writeString(no)
        // A null tagVo writes a single 0. Otherwise the code writes 1 and then TagVo's own fields
        // inline, which TagVo.CREATOR reads back at the same point.
        if (tagVo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tagVo!!.writeToParcel(dest, flags)
        }
        writeDouble(originalPrice)
        writeString(currencySign)
        // For example, sort = 5 writes 1 and then 5, while sort = null writes only 0. On reading,
        // a 0 flag skips the value read, which keeps later fields aligned.
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sort!!)
        }
        // type defaults to -1 but may still be null, and the flag keeps null distinct from -1
        // across a round trip.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type!!)
        }
        writeString(imgUrl)
        if (unit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(unit!!)
        }
        if (payMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(payMethod!!)
        }
        writeDouble(price)
        writeDouble(callPrice)
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id!!)
        }
        if (packageNum == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(packageNum!!)
        }
        if (groupCode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(groupCode!!)
        }
        // The Boolean is stored as an int, 1 for true, and is read back as true for any nonzero
        // value.
        writeInt((if (selected) 1 else 0))
        writeDouble(monthPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageListItem> = object : Parcelable.Creator<PackageListItem> {
            // Kotlin evaluates arguments from left to right, so these reads run in the listed
            // order, mirroring writeToParcel field by field.
            override fun createFromParcel(source: Parcel): PackageListItem = PackageListItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.let { TagVo.CREATOR.createFromParcel(source) },
                    source.readDouble(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt() != 0,
                    source.readDouble()
            )
            override fun newArray(size: Int): Array<PackageListItem?> = arrayOfNulls(size)
        }
    }
}
