/*
 * Defines an empty model class relying entirely on inherited BaseViewModel behavior.
 */
package com.telnevik.xunta.viewmodel.mine

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VerificationModel : BaseViewModel() {

}
