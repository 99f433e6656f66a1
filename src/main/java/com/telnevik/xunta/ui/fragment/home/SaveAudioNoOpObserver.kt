/*
 * Result callback with an empty body, for places where a callback is required.
 */
package com.telnevik.xunta.ui.fragment.home

/**
 * Ignores the result.
 */
object SaveAudioNoOpObserver : (Any?)->Unit  {
    override fun invoke(it: Any?) {

    }

}
