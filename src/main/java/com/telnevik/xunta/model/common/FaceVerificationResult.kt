/*
 * Holds the outcome of a face verification request as decoded by Gson, and parcels it field by
 * field. Strings go straight through writeString and readString, which carry null on their own.
 * Nullable Ints and nested objects get a 0/1 presence flag first. The constructor must read back
 * in exactly the order writeToParcel writes. AttackResult is rebuilt through parcelize's
 * parcelableCreator, while Verification and Images use their own CREATOR objects.
 */
package com.telnevik.xunta.model.common

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceVerificationResult(
    @SerializedName("request_id") val request_id: String? = null,
    @SerializedName("biz_no") val biz_no: String? = null,
    @SerializedName("time_used") val time_used: Int? = -1,
    @SerializedName("result_code") val result_code: Int? = -1,
    @SerializedName("result_message") val result_message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("verification") var verification: Verification? = null,
    @SerializedName("attack_result") var attack_result: AttackResult? = null,
    @SerializedName("images") var images: Images? = null
) : Parcelable {
    // Nullable non-string fields are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Verification.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<AttackResult>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(request_id)
        parcel.writeString(biz_no)
        // For example, a time_used of 120 writes 1 then 120, and null writes only 0.
        if (time_used == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(time_used)
        }
        if (result_code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result_code)
        }
        parcel.writeString(result_message)
        parcel.writeString(error)
        // The mutable property is first copied into a local, because Kotlin will not smart-cast a
        // var property to non-null. The later null check then refers to the same value that gets
        // written.
        val verification = this.verification
        if (verification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verification.writeToParcel(parcel, flags)
        }
        val attack_result = this.attack_result
        if (attack_result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attack_result.writeToParcel(parcel, flags)
        }
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so Android can find it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<FaceVerificationResult> {
        override fun createFromParcel(parcel: Parcel): FaceVerificationResult {
            return FaceVerificationResult(parcel)
        }

        override fun newArray(size: Int): Array<FaceVerificationResult?> {
            return arrayOfNulls(size)
        }
    }
}
