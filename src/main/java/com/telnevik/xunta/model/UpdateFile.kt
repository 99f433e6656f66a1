/*
 * Holds one upload item: base64 content and a duration defaulting to 0.
 */
package com.telnevik.xunta.model

data class UpdateFile(var base64: String? = null, var duration: Int? = 0)
