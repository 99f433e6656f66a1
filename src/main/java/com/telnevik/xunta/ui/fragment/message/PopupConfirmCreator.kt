/*
 * Builds a fresh PopupThemeConfirm from the fragment's context on every call; requireContext
 * throws if the fragment is detached.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.ui.popup.PopupThemeConfirm

class PopupConfirmCreator(private val fragment: TimChatFragment) :
    () -> PopupThemeConfirm {
    override fun invoke(): PopupThemeConfirm {
        return PopupThemeConfirm(fragment.requireContext())
    }

}
