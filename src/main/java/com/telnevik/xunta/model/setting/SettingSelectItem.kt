/*
 * Plain holder for one settings row: icon, text, tip, tag and unread count.
 */
package com.telnevik.xunta.model.setting

data class SettingSelectItem(
    var itemIcon: Int,
    var itemText: String,
    var itemTip: String? = null,
    var itemTag: String? = null,
    var itemUnReadCount: Int? = 0
)
