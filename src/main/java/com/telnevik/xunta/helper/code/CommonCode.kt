/*
 * Public String constants whose values equal their names; the three list variants extend the
 * COMMON_LIST_TYPE prefix.
 */
package com.telnevik.xunta.helper.code

object CommonCode {
    const val COMMON_LIST_TYPE = "COMMON_LIST_TYPE"
    const val COMMON_LIST_TYPE_FAVORITE = "COMMON_LIST_TYPE_FAVORITE"
    const val COMMON_LIST_TYPE_VISTOR = "COMMON_LIST_TYPE_VISTOR"
    const val COMMON_LIST_TYPE_BLACK = "COMMON_LIST_TYPE_BLACK"
    const val LADY_VERIFICATION_TYPE = "LADY_VERIFICATION_TYPE"
}
