/*
 * Holds one code stored as a String, not an Int.
 */
package com.telnevik.xunta.helper.code

object AlwaysLoadingCode {
    const val CODE_110012 = "110012"
}
