/*
 * Location section of the language text: the selectLoaction label plus the areaList entries, both
 * null when absent.
 */
package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    @SerializedName("selectLoaction")
    val selectLoaction: String? = null,
    @SerializedName("areaList")
    val areaList: List<AreaListItem>? = null
) : Parcelable
