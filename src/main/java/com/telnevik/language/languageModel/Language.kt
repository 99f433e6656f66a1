/*
 * Top-level language text that Gson fills from the errorTips, location and universal keys; each
 * section is nullable and parcels with its nested types.
 */
package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    @SerializedName("errorTips")
    val errorTips: ErrorTips? = null,
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("universal")
    val universal: Universal? = null
) : Parcelable
