package com.telnevik.language.languageModel

import android.os.Parcel
import android.os.Parcelable

/**
 * The "errorTips" section of the language package: one text per server error code, keyed
 * "error" + code (for example "error110306"). It is read as a map, so every code the package
 * carries is kept, also codes this app has no property for.
 */
class ErrorTips : HashMap<String, String?>(), Parcelable {

    /** Text for a server error code such as "110306", or null when the package has none. */
    fun getTips(errorCode: String): String? = get(KEY_PREFIX + errorCode)

    val error110000: String? get() = getTips("110000")
    val error110113: String? get() = getTips("110113")
    val error110306: String? get() = getTips("110306")
    val error110503: String? get() = getTips("110503")
    val error111207: String? get() = getTips("111207")

    override fun describeContents(): Int {
        return 0
    }

    // Size first, then each key and text.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        for ((key, value) in this) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorTips> {
        const val KEY_PREFIX = "error"

        override fun createFromParcel(parcel: Parcel): ErrorTips {
            val tips = ErrorTips()
            repeat(parcel.readInt()) {
                val key = parcel.readString() ?: return@repeat
                tips[key] = parcel.readString()
            }
            return tips
        }

        override fun newArray(size: Int): Array<ErrorTips?> {
            return arrayOfNulls(size)
        }
    }
}
