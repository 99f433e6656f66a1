/*
 * Module-internal lowercase String codes for message kinds, matched case-sensitively by Kotlin
 * String equality.
 */
package com.telnevik.xunta.helper.code

internal object MessageType {
    const val TYPE_MESSAGE_APPLY = "apply"
    const val TYPE_MESSAGE_DYNAMIC = "dynamic"
    const val TYPE_MESSAGE_SYSTEM = "system"
    const val TYPE_MESSAGE_WALLET = "wallet"
    const val TYPE_MESSAGE_UNLOCK_CHARGE_PHOTO = "unlock_charge_photo_get_zbean"
    const val TYPE_MESSAGE_MYSELF_LIKE_COMMENTED = "myself_like_commented"
}
