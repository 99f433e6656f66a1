/*
 * Wraps the PublishDynamicResult that Gson reads from a "result" key.
 */
package com.telnevik.xunta.model.dynamic

import com.google.gson.annotations.SerializedName

data class CheckPublishDynamicPermission(
    @SerializedName("result") val result: PublishDynamicResult? = null
)
