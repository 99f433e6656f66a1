package com.telnevik.xunta.ui.fragment.message

import kotlinx.coroutines.delay

class DelayedSystemMessageRequest(
    private val fragment: MainMessageFragment
) {
    suspend fun execute() {
        delay(100)
        fragment.requireSystemMessage()
    }
}
