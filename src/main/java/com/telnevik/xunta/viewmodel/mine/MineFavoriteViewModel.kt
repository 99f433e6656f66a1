/*
 * Defines an empty view model relying entirely on BaseViewModel's inherited behavior.
 */
package com.telnevik.xunta.viewmodel.mine

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MineFavoriteViewModel : BaseViewModel() {

}
