/*
 * Navigates UserDetailFragment up when the user data's remainderCount is below zero.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.member.UserDetailData
import me.hgj.jetpackmvvm.ext.nav

class PushIsReadCheck(
  private val info: UserDetailData,
  private val fragment: UserDetailFragment,
) : () -> Unit {
  override fun invoke() {
    // A null count throws through !!; for example, -1 navigates up while 0 stays.
    if (info.remainderCount!! < 0) {
      fragment.nav().navigateUp()
    }
  }

}
