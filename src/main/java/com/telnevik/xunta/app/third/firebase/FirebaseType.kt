/*
 * String codes for app sections, task through chat as "1" to "5", plus a wallet type key.
 */
package com.telnevik.xunta.app.third.firebase

object FirebaseType {
    const val TYPE_TASK = "1"
    const val TYPE_DYNAMIC = "2"
    const val TYPE_HOME = "3"
    const val TYPE_MINE = "4"
    const val TYPE_CHAT = "5"
    const val WALLET_TYPE = "wallet_type"

}
