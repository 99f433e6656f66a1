/*
 * A click handler whose invoke ignores the given view and does nothing.
 */
package com.telnevik.xunta.ui.fragment.home

import android.view.View

internal object AudioNoOpViewClickHandler : (View) -> Unit {

    override fun invoke(it: View) {

    }
}
