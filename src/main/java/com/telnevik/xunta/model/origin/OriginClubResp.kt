/*
 * Carries the string-to-string map that Gson reads into the club field of OriginLanguageResult.
 */
package com.telnevik.xunta.model.origin

data class OriginClubResp(
    val commentTag: Map<String, String>
)
