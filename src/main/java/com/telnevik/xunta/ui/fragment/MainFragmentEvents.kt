package com.telnevik.xunta.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telnevik.xunta.helper.code.EventBusTag
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.ui.fragment.club.MainRadioFragment
import com.telnevik.xunta.ui.fragment.home.MainHomeFragment
import com.telnevik.xunta.ui.fragment.message.MainMessageFragment
import com.telnevik.xunta.ui.fragment.mine.MainMineFragment

/**
 * MainFragment's EventBus work: the chat-invite tick asks the server for an invitation, which the
 * fragment's observer shows.
 */
fun responseAudioEventTask(event: Event, fragment: MainFragment) {
    if (event.tag == EventBusTag.TAG_SHOW_CHAT_INVITE) {
        fragment.requestMemberInfoViewModel.requireGetChatInvite()
        fragment.isClickd = false
    }
}

/** The four pages under MainFragment's bottom bar: home, dynamics, messages, me. */
fun pagerAdapter(fragment: Fragment) = object : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> MainRadioFragment()
        2 -> MainMessageFragment()
        3 -> MainMineFragment()
        else -> MainHomeFragment()
    }
}
