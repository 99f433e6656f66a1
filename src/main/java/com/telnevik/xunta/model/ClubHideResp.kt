package com.telnevik.xunta.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @描述 隐藏列
 */
@Parcelize
data class ClubHideResp(
    val detailAddress: String,
    val line: String,
    val name: String,
    val phone: String,
    val serviceTypes: String?,
    val technicianRecommends: String
) : Parcelable
