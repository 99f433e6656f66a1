/*
 * One area entry that Gson fills from the code, name and index keys; parcelable, and missing keys
 * stay null.
 */
package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AreaListItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("index")
    val index: String? = null
) : Parcelable
