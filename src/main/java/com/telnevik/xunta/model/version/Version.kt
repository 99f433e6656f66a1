/*
 * Holds a version and configuration payload that Gson fills from JSON using the @SerializedName
 * keys, and lets it pass between Android components as a Parcelable. writeToParcel flattens the
 * constructor fields in declaration order, and CREATOR.createFromParcel reads them back in exactly
 * that order, then rebuilds the object through the primary constructor. Most nested objects are
 * preceded by an int flag, 0 for null and 1 for present, while the two ApiDomain fields go through
 * writeParcelable and readParcelable instead. The update-check properties declared in the class
 * body are outside this round trip.
 */
package com.telnevik.xunta.model.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zentevel.dynamicdomain.ApiDomain

/**
 * Every constructor field is nullable with a null default, so Gson can leave out any key that is
 * missing from the JSON.
 */
data class Version(
    @SerializedName("note")
    var note: Note? = null,
    @SerializedName("func")
    var func: Func? = null,
    @SerializedName("IosAppStore")
    var iosAppStore: IosAppStore? = null,
    @SerializedName("i18n-android")
    var i18nAndroid: I18nAndroid? = null,
    @SerializedName("AndroidGoogle")
    var androidGoogle: AndroidGoogle? = null,
    @SerializedName("androidIncrementalUpdate")
    var androidIncrementalUpdate: List<AndroidIncrementalUpdateItem>? = null,
    @SerializedName("api-domain")
    var apiDomain: ApiDomain? = null,
    @SerializedName("resource-domain")
    var resourceDomain: ApiDomain? = null,
    @SerializedName("Ios")
    var ios: Ios? = null,
    @SerializedName("i18n")
    var i18n: I18n? = null,
    @SerializedName("Android")
    var android: Android? = null,
    @SerializedName("android-channel-map")
    var androidChannelMap: Map<String, String>? = null,
    @SerializedName("notice")
    var notice: Notice? = null,
    @SerializedName("chat-paid")
    var chatPaid: ChatPaid? = null,
    @SerializedName("customer-center")
    var customerCenter: CustomerCenter? = null,
) : Parcelable {
    // The update check's answer (MainFragment); not kept through the parcel.
    var isUpdate: Int? = null
    /**
     * Like isUpdate, these are body properties rather than constructor parameters, so the
     * data-class equals, hashCode, copy and toString ignore them.
     */
    var isForce: Int? = null
    var targetVersion: String? = null
    var url: String? = null

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is a contract with createFromParcel, since a parcel has no field names.
     * Adding, removing or reordering a field on only one side shifts every later read onto the
     * wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag lets the reader skip nested creation for null. For example, a null
        // note writes just 0, while a set note writes 1 followed by the note's own fields.
        if (note == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            note!!.writeToParcel(parcel, flags)
        }
        if (func == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            func!!.writeToParcel(parcel, flags)
        }
        if (iosAppStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iosAppStore!!.writeToParcel(parcel, flags)
        }
        if (i18nAndroid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18nAndroid!!.writeToParcel(parcel, flags)
        }
        if (androidGoogle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            androidGoogle!!.writeToParcel(parcel, flags)
        }
        // The list is written as a presence flag, then the size, then a per-item flag. For
        // example, two items with the second null write 1, 2, 1, the first item, then 0.
        if (androidIncrementalUpdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(androidIncrementalUpdate!!.size)
            for (androidIncrementalUpdateItem in androidIncrementalUpdate!!) {
                if (androidIncrementalUpdateItem == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    androidIncrementalUpdateItem.writeToParcel(parcel, flags)
                }
            }
        }
        // writeParcelable also records the class name, which readParcelable needs in order to find
        // the right creator, and it handles null without a separate flag.
        parcel.writeParcelable(apiDomain, flags)
        parcel.writeParcelable(resourceDomain, flags)
        if (ios == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ios!!.writeToParcel(parcel, flags)
        }
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n!!.writeToParcel(parcel, flags)
        }
        if (android == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            android!!.writeToParcel(parcel, flags)
        }
        // The map is written as a flag, then the entry count, then alternating key and value
        // strings. For example, {"a"="b"} writes 1, 1, "a", "b".
        if (androidChannelMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(androidChannelMap!!.size)
            for (entry in androidChannelMap!!.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        if (notice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notice!!.writeToParcel(parcel, flags)
        }
        if (chatPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chatPaid!!.writeToParcel(parcel, flags)
        }
        if (customerCenter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerCenter!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = object : Parcelable.Creator<Version> {
            // Each read consumes the presence flag first, then calls the nested creator only when
            // the flag is nonzero, mirroring writeToParcel step by step.
            override fun createFromParcel(parcel: Parcel): Version {
                val note: Note? =
                    if (parcel.readInt() == 0) null else Note.CREATOR.createFromParcel(parcel)
                val func: Func? =
                    if (parcel.readInt() == 0) null else Func.CREATOR.createFromParcel(parcel)
                val iosAppStore: IosAppStore? =
                    if (parcel.readInt() == 0) null else IosAppStore.CREATOR.createFromParcel(parcel)
                val i18nAndroid: I18nAndroid? =
                    if (parcel.readInt() == 0) null else I18nAndroid.CREATOR.createFromParcel(
                        parcel
                    )
                val androidGoogle: AndroidGoogle? =
                    if (parcel.readInt() == 0) null else AndroidGoogle.CREATOR.createFromParcel(
                        parcel
                    )
                // Items may have been written as null markers, so the list is read with nullable elements
                @Suppress("UNCHECKED_CAST")
                val androidIncrementalUpdate: List<AndroidIncrementalUpdateItem>? =
                    if (parcel.readInt() == 0) null else buildList<AndroidIncrementalUpdateItem?> {
                        // The size read here is the count written by writeToParcel. With a size of
                        // 0 the loop does not run, giving an empty list rather than null.
                        val androidIncrementalUpdateSize = parcel.readInt()
                        for (index in 0..<androidIncrementalUpdateSize) {
                            val androidIncrementalUpdateItem: AndroidIncrementalUpdateItem? =
                                if (parcel.readInt() == 0) null else AndroidIncrementalUpdateItem.CREATOR.createFromParcel(
                                    parcel
                                )
                            add(androidIncrementalUpdateItem)
                        }
                    } as List<AndroidIncrementalUpdateItem>
                // Version's class loader is passed so the ApiDomain class named in the parcel can
                // be resolved.
                val apiDomain: ApiDomain? =
                    parcel.readParcelable(Version::class.java.classLoader)
                val resourceDomain: ApiDomain? =
                    parcel.readParcelable(Version::class.java.classLoader)
                val ios: Ios? = if (parcel.readInt() == 0) null else Ios.CREATOR.createFromParcel(
                    parcel
                )
                val i18n: I18n? =
                    if (parcel.readInt() == 0) null else I18n.CREATOR.createFromParcel(parcel)
                val android: Android? =
                    if (parcel.readInt() == 0) null else Android.CREATOR.createFromParcel(parcel)
                @Suppress("UNCHECKED_CAST")
                val androidChannelMap: Map<String, String>? = if (parcel.readInt() == 0) null
                else {
                    // The count comes before the pairs, so repeat reads exactly as many key and
                    // value strings as were written.
                    val androidChannelMapSize = parcel.readInt()
                    buildMap<String?, String?> {
                        repeat(androidChannelMapSize) {
                            // Each key is read before its value, matching the write loop.
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                }
                val notice: Notice? =
                    if (parcel.readInt() == 0) null else Notice.CREATOR.createFromParcel(parcel)
                val chatPaid: ChatPaid? =
                    if (parcel.readInt() == 0) null else ChatPaid.CREATOR.createFromParcel(
                        parcel
                    )
                val customerCenter: CustomerCenter? =
                    if (parcel.readInt() == 0) null else CustomerCenter.CREATOR.createFromParcel(
                        parcel
                    )
                // Arguments are passed positionally, so their order must follow the primary
                // constructor's parameter list.
                return Version(
                    note,
                    func,
                    iosAppStore,
                    i18nAndroid,
                    androidGoogle,
                    androidIncrementalUpdate,
                    apiDomain,
                    resourceDomain,
                    ios,
                    i18n,
                    android,
                    androidChannelMap,
                    notice,
                    chatPaid,
                    customerCenter
                )
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays of
            // Version.
            override fun newArray(size: Int): Array<Version?> {
                return arrayOfNulls(size)
            }
        }
    }
}
