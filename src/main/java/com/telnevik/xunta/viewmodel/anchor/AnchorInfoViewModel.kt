package com.telnevik.xunta.viewmodel.anchor

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @description: 主播个人信息视图模型
 */
class AnchorInfoViewModel : BaseViewModel() {
}
