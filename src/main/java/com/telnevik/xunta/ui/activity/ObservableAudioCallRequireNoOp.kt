/*
 * Handler that accepts any value, including null, and does nothing.
 */
package com.telnevik.xunta.ui.activity

object ObservableAudioCallRequireNoOp : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = Unit
}
