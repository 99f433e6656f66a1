/*
 * Listens for navigation destination changes. Whenever the new destination's class is
 * TimChatFragment, it asks that fragment to recheck the member lock state.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import me.hgj.jetpackmvvm.navigation.FragmentNavigator

class DestinationChangeListener(private val fragment: TimChatFragment) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The FragmentNavigator.Destination cast exposes the fragment class name, which is
        // compared below with TimChatFragment's name.
        val currentFragment: String = (destination as FragmentNavigator.Destination)
            .className
        Log.e("TimChatFragment", "currentFragment + $currentFragment")
        if (currentFragment == TimChatFragment::class.java.name) {
            // 回到聊天界面时，检测锁定状态是否有变化
            fragment.checkMemberLockState()
        }
    }
}
