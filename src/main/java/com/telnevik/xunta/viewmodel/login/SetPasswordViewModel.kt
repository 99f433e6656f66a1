/*
 * Holds the new and confirmed password as two observable strings, both starting empty, for binding
 * to a form.
 */
package com.telnevik.xunta.viewmodel.login

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 类 名 称 : SetPasswordViewModel
 * 功能描述 : MVVM ViewModel
 **/
class SetPasswordViewModel : BaseViewModel() {
    val newPassword: StringObservableField = StringObservableField("")
    /**
     * Nothing in this class compares it with newPassword.
     */
    val confirmPassword: StringObservableField = StringObservableField("")
}
