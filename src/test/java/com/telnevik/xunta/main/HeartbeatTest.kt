package com.telnevik.xunta.main

import android.os.Looper
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen beats every 30 s while the app is in front, and stops once it is behind; the posts dot. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatTest {
    private val host = AppHost()
    private val beats get() = host.server.state().heartbeats

    @After
    fun stop() = host.stop()

    /** Lets [seconds] pass on the main looper, then waits for the beats to reach [expected]. */
    private fun after(seconds: Long, expected: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        host.settle(2) { beats >= expected }
        assertEquals(expected, beats)
    }

    @Test
    fun theHeartbeatGoesOnInFrontStopsBehindAndComesBackWithTheApp() {
        host.signIn()
        // The unread-posts answer at start hides the posts tab's dot.
        assertTrue(host.server.requests("GET", "/api/v2/radio/unreadStatus").isNotEmpty())
        assertEquals(View.INVISIBLE, host.current.findViewById<View>(R.id.view_dynamic_red).visibility)

        val first = beats
        after(30, first + 1)
        after(30, first + 2)

        // The beat already on its way still goes; none follows it.
        host.leave()
        after(30, first + 3)
        after(90, first + 3)

        host.comeBack()
        after(30, first + 4)
    }
}
