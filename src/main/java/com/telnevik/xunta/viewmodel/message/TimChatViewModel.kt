/*
 * Holds chat screen state in public mutable fields; this class has no methods.
 */
package com.telnevik.xunta.viewmodel.message

import com.telnevik.xunta.model.member.MemberSocialAccount
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TimChatViewModel : BaseViewModel() {
    var socialAccount: MemberSocialAccount? = null
    /**
     * Both click fields start null until callers assign them.
     */
    var currentClickMessageID: String? = null
    var currentClickMessageType: String? = null
    var needTipPaidMessage: Boolean = true
}
