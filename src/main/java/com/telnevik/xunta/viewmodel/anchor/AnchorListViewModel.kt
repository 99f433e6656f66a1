package com.telnevik.xunta.viewmodel.anchor

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @description: 主播列表视图模型
 */
class AnchorListViewModel : BaseViewModel() {
}
