package com.telnevik.xunta.host

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the program in its host until it is idle, printing each screen
 * it reaches and saving it under build/app/target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val host = AppHost(File("target/screens").apply { deleteRecursively() })
        host.start()
        host.settle()
        host.screen()
        host.stop()
    }
}
