/*
 * Holds paging state for a message detail list, without methods.
 */
package com.telnevik.xunta.viewmodel.message

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SystemMessageDetailListViewModel : BaseViewModel() {
    var messageType: String = "system"
    var messagePageSize: Int = 15
    /**
     * A string cursor, unlike the numeric pageIndex.
     */
    var lastMessageID: String = "0"
    var pageIndex: Int = 1
    var helperLastMessageModule: String = "system"
}
