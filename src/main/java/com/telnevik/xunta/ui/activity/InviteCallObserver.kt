/*
 * Ignores the received value and runs InviteCallStateAction on the main dispatcher, which reads
 * the invite from MainActivity.inviteCallData instead.
 */
package com.telnevik.xunta.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * function:对方邀请Observer
 */
class InviteCallObserver(private val activity: MainActivity): (Any?) -> Unit {


    override fun invoke(it: Any?) {
        GlobalScope.launch(Dispatchers.Main) {
            InviteCallStateAction(activity).run()
        }
    }
}
