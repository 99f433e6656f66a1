package com.telnevik.xunta.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @描述 俱乐部列表项 / 详情
 */
@Parcelize
data class ClubItemResp(
    val id: Int = 0,
    val cityName: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val score: Float = 0f,
    val technicianNum: Int = 0,
    val unlockedTotal: Int = 0,
    val tags: List<String> = emptyList(),
    val images: MutableList<ClubImageResp>? = null,
    val clubHideInfo: ClubHideResp? = null,
    var unlocked: Boolean = false,
    var evaluated: Boolean = false
) : Parcelable
