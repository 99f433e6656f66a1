/*
 * Gson model whose optional "club" key maps to an OriginClubResp and stays null when that key is
 * absent.
 */
package com.telnevik.xunta.model.origin

import com.google.gson.annotations.SerializedName

data class OriginLanguageResult(
    @SerializedName("club")
    val club: OriginClubResp? = null
)
