package com.telnevik.xunta.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.message.TimChatFragment
import com.tencent.imsdk.ImCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ChatState

/** From the settings' help, a man and a woman each write to the customer service. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    private val host = AppHost()

    /** The IM stand-in lives as long as the JVM: no conversations from the other test. */
    @Before
    fun freshIm() = ImCloud.get().reset()

    @After
    fun stop() = host.stop()

    private fun twoMessagesToTheCustomerService(gender: Int) {
        val me = host.signInAs("912345678", gender, "Kim")
        host.openMe()
        host.tap(R.id.iv_mind_setting)
        host.tapRow(R.id.rv_setting_item_list, "Help and feedback")
        // Waits until the help screen shows the customer-service entry before tapping it.
        host.settle(2) { "Online customer service" in host.texts() }
        host.tap("Online customer service")
        host.settle(2)
        // The single chat screen's text input, which the loop fills before each tap on send.
        val input = host.fragments().filterIsInstance<TimChatFragment>().single().chatFragment!!.chatLayout.inputLayout.inputText
        for (text in listOf("Hello", "I can't find my album")) {
            input.setText(text)
            host.tap(R.id.send_btn)
        }

        // Messages this member sent, read from the server's chat state under its lock.
        val sent = synchronized(host.server.state()) { host.server.state().area(ChatState::class.java) { ChatState() }.sentBy(me.no) }
        assertEquals(listOf("Hello", "I can't find my album"), sent.map { it.content })
        // Each message must be flagged for customer service, not only delivered.
        assertEquals(listOf(true, true), sent.map { it.service })
    }

    @Test
    fun aMansMessagesReachTheCustomerService() = twoMessagesToTheCustomerService(gender = 1)

    @Test
    fun aWomansMessagesReachTheCustomerService() = twoMessagesToTheCustomerService(gender = 2)
}
