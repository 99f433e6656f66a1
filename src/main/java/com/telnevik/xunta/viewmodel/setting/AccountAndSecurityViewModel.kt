/*
 * Holds three string tags for account and security actions; as var fields, callers can reassign
 * them.
 */
package com.telnevik.xunta.viewmodel.setting

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AccountAndSecurityViewModel : BaseViewModel() {
    var TAG_MODIFY_PASSWORD = "TAG_MODIFY_PASSWORD"
    var TAG_LOGOUT = "TAG_LOGOUT"
    var TAG_UNREGISTER = "TAG_UNREGISTER"
}
