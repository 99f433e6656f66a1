/*
 * Groups five optional privacy setting objects, which Gson maps from the annotated JSON keys, and
 * moves them between Android components as a Parcelable. Each setting is stored as a 0 or 1
 * presence int followed, when present, by that type's own parcel data. The Parcel constructor
 * reads the settings in exactly the order writeToParcel writes them.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPrivacyDetailResult(
    @SerializedName("contactSetting") val contactSetting: ContactSetting? = null,
    @SerializedName("dictanceSetting") val dictanceSetting: DictanceSetting? = null,
    @SerializedName("onlineSetting") val onlineSetting: OnlineSetting? = null,
    @SerializedName("personalInfoSetting") val personalInfoSetting: PersonalInfoSetting? = null,
    @SerializedName("greetSetting") val greetSetting: GreetSetting? = null
) : Parcelable {
    /**
     * Each readInt must consume the flag written for the same field. Reordering these arguments or
     * writeToParcel's blocks would make later settings read another type's bytes.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else ContactSetting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else DictanceSetting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else OnlineSetting.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) {
            null
        } else PersonalInfoSetting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else GreetSetting.CREATOR.createFromParcel(parcel)
    )

    /**
     * When only onlineSetting is set, this writes 0, 0, 1, the online data, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contactSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contactSetting.writeToParcel(dest, flags)
        }
        if (dictanceSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dictanceSetting.writeToParcel(dest, flags)
        }
        if (onlineSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            onlineSetting.writeToParcel(dest, flags)
        }
        if (personalInfoSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            personalInfoSetting.writeToParcel(dest, flags)
        }
        if (greetSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            greetSetting.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find the creator when unparceling. createFromParcel simply
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserPrivacyDetailResult> {
        override fun createFromParcel(parcel: Parcel): UserPrivacyDetailResult {
            return UserPrivacyDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<UserPrivacyDetailResult?> {
            return arrayOfNulls(size)
        }
    }

}
