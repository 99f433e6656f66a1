/*
 * Declares an empty view model that only inherits BaseViewModel's behavior.
 */
package com.telnevik.xunta.viewmodel.mine

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WithdrawViewModel : BaseViewModel() {
}
