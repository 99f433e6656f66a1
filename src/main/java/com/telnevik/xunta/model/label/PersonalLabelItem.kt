package com.telnevik.xunta.model.label

import com.google.gson.annotations.SerializedName

/**
 * 个人标签分组 (moduleCode: character / like / predilection / age)。
 */
data class PersonalLabelItem(
    @SerializedName("moduleCode")
    val moduleCode: String? = null,
    @SerializedName("moduleName")
    val moduleName: String? = null,
    @SerializedName("labels")
    val labels: MutableList<PersonalLabel>? = null
)
