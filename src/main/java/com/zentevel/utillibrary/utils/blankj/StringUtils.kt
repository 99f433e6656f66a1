/*
 * Null and zero-length sequences both count as empty; whitespace counts as content.
 */
package com.zentevel.utillibrary.utils.blankj

object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()
}
