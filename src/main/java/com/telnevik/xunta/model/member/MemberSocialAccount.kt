/*
 * Holds a member's social account handles, a display-permission status and two counters, read from
 * JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. defaultSocialAccount derives which handle to show, either from the explicit
 * defaultDisplaySocialAccounts key or from the first filled-in handle. writeToParcel writes
 * strings directly and each nullable Int or Boolean behind a 0/1 presence marker. createFromParcel
 * reads that same sequence by position, so the field order in both methods must stay matched.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zentevel.utillibrary.model.social.DefaultSocialAccount

data class MemberSocialAccount (
    @SerializedName("whatsapp")
    val whatsapp: String? = null,
    @SerializedName("weChat")
    val weChat: String? = null,
    @SerializedName("qq")
    val qq: String? = null,
    @SerializedName("whatsAppAccount")
    val whatsAppAccount: String? = null,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("facebook")
    val facebook: String? = null,
    @SerializedName("telegram")
    val telegram: String? = null,
    @SerializedName("status")
    val status: Int? = -1, // 是否开启展示社交账号权限 0开启
    @SerializedName("socialAccountsFlag")
    val socialAccountsFlag: Boolean? = null,
    @SerializedName("defaultDisplaySocialAccounts")
    val defaultDisplaySocialAccounts: String? = null, //默认展示的社交账号
    @SerializedName("beanCounts")
    val beanCounts: Int? = 100,
    @SerializedName("remainderRightCount")
    val remainderRightCount: Int? = 0,

) : Parcelable {

    /*默认展示的社交账号*/
    val defaultSocialAccount: DefaultSocialAccount
        get() {
            // With no explicit choice (null, empty, or the literal text "null"), the first
            // non-empty handle wins, in the order weChat, qq, whatsAppAccount, line, telegram,
            // facebook. For example, weChat = "" and qq = "123" returns the qq entry.
            if(defaultDisplaySocialAccounts.isNullOrEmpty() || defaultDisplaySocialAccounts == "null"){
                if (weChat.isNullOrEmpty().not()){
                    // The third argument is true only when status is exactly 0; a null status or
                    // the default -1 gives false.
                    return DefaultSocialAccount("we_chat", weChat, status == 0, true)
                }

                if (qq.isNullOrEmpty().not()){
                    return DefaultSocialAccount("qq", qq, status == 0, true)
                }

                if (whatsAppAccount.isNullOrEmpty().not()){
                    return DefaultSocialAccount("whats_app", whatsAppAccount, status == 0, true)
                }

                if (line.isNullOrEmpty().not()){
                    return DefaultSocialAccount("line", line, status == 0, true)
                }

                if (telegram.isNullOrEmpty().not()){
                    return DefaultSocialAccount("telegram", telegram, status == 0, true)
                }

                if (facebook.isNullOrEmpty().not()){
                    return DefaultSocialAccount("facebook", facebook, status == 0, true)
                }
            }else{
                // An explicit key returns that account even when its handle is null or empty. For
                // example, "qq" with qq = null gives DefaultSocialAccount("qq", null, ...). An
                // unknown key falls through to the empty result below.
                if (defaultDisplaySocialAccounts == "we_chat"){
                    return DefaultSocialAccount("we_chat", weChat, status == 0, true)
                }else if (defaultDisplaySocialAccounts == "qq"){
                    return DefaultSocialAccount("qq", qq, status == 0, true)
                }else if (defaultDisplaySocialAccounts == "whats_app"){
                    return DefaultSocialAccount("whats_app", whatsAppAccount, status == 0, true)
                }else if (defaultDisplaySocialAccounts == "line"){
                    return DefaultSocialAccount("line", line, status == 0, true)
                }else if (defaultDisplaySocialAccounts == "telegram"){
                    return DefaultSocialAccount("telegram", telegram, status == 0, true)
                }else if (defaultDisplaySocialAccounts == "facebook"){
                    return DefaultSocialAccount("facebook", facebook, status == 0, true)
                }
            }
            // Reached when the fallback finds no non-empty handle or the key matches none of the
            // six names; both flags are false.
            return DefaultSocialAccount(null, null, false, false)
        }

    /**
     * The write order here is the read order in createFromParcel. Strings need no marker because
     * writeString and readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(whatsapp)
        parcel.writeString(weChat)
        parcel.writeString(qq)
        parcel.writeString(whatsAppAccount)
        parcel.writeString(line)
        parcel.writeString(facebook)
        parcel.writeString(telegram)

        // Smart cast works because status is a val, so the marker and the value come from the same
        // non-null read.
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }

        if (socialAccountsFlag == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null
            // writes only 0.
            parcel.writeInt(if(socialAccountsFlag) 1 else 0)
        }

        parcel.writeString(defaultDisplaySocialAccounts)

        if (beanCounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(beanCounts)
        }

        if (remainderRightCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(remainderRightCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the static CREATOR field that a named companion object
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<MemberSocialAccount> {
        override fun createFromParcel(parcel: Parcel): MemberSocialAccount {
            // Positions 8, 9, 11 and 12 read a marker and then an optional value. A null Int stays
            // null on read, even though the constructor defaults are -1, 100 and 0.
            return MemberSocialAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Gives Android an empty array of the requested size for unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<MemberSocialAccount?> {
            return arrayOfNulls(size)
        }
    }

}
