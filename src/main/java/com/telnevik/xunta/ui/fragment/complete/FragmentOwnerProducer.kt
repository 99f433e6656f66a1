/*
 * A no-argument function that returns the same fragment on every call.
 */
package com.telnevik.xunta.ui.fragment.complete

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
