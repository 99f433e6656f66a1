/*
 * Click handler that passes the clicked view to the caller's block under the tag
 * TAG_GO_TO_VERIFICATION.
 */
package com.telnevik.xunta.ui.window.audio

import android.view.View

internal class VerificationTipListener(
    private val block: (tag: String, data: Any?) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        //进行认证
        block("TAG_GO_TO_VERIFICATION", view)
    }
}
