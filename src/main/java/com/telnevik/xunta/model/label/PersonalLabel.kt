package com.telnevik.xunta.model.label

import com.google.gson.annotations.SerializedName

/**
 * 个人标签。value 为标签编码; 自定义标签 (isCustom / edit = 1) 只有文字, 没有编码。
 * selectedState: 1 已选, 0 未选, -1 错误提示。
 */
data class PersonalLabel(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("moduleCode")
    val moduleCode: String? = null,
    @SerializedName("moduleName")
    val moduleName: String? = null,
    @SerializedName("labelDesc")
    val labelDesc: String? = null,
    @SerializedName("customLabel")
    val customLabel: String? = null,
    @SerializedName("isCustom")
    val isCustom: Boolean = false,
    @SerializedName("edit")
    val edit: Int = 0,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("selectedState")
    var selectedState: Int = 0
)
