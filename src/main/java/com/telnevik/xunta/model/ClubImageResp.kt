package com.telnevik.xunta.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @描述 技师图片
 */
@Parcelize
data class ClubImageResp(
    val height: Int,
    val path: String,
    val width: Int
) : Parcelable
