/*
 * Holds plain mutable fields with no LiveData or methods, so callers read and write them directly
 * and no observer is told of changes.
 */
package com.telnevik.xunta.viewmodel.mine

import com.telnevik.xunta.model.DynamicInfoRes

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MainDynamicViewModel : BaseViewModel() {

    var targetAssociateComment = 0

    var commentContent: String? = null

    /**
     * 目标动态的性别 可能没有
     */
    var targetDynamicMemberGender: Int? = null

    /**
     * 目标动态的会员ID
     */
    var targetDynamicMemberId: Int? = null

    var lastDynamicId = 0

    /**
     * Stays null until a caller stores a loaded DynamicInfoRes.
     */
    var dynamicDetail: DynamicInfoRes? = null

    var memberId: Int = 0

    var memberGender: Int = 0

    var memberNo: String? = null

}
