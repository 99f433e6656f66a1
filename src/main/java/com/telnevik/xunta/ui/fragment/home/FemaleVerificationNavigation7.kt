/*
 * Suspending action that waits 200 ms, then navigates the held UserDetailFragment to the female
 * verification centre; cancelling the coroutine during the wait skips navigation.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class FemaleVerificationNavigation7(private val fragment: UserDetailFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(200)
    fragment.nav().navigateAction(R.id.action_to_female_verification_center_fragment)
  }

}
